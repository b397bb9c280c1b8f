package com.caldalia.reader.entity.pdf

//PDF阅读相关
/**
 * PDF文字转换模板的数据
 */
class PdfTextResetDatas {
    var keepRouse = false   //启用队针
    /**
     * -1 matches no position in the list below, so no theme is picked by default.
     */
    var themeBg = -1        //主题色(对应position)[[0,0],[245,235,203],[204,232,207],[203,229,238],[238, 238, 238],[51, 51, 51]]
    var fontSize = 1f       //字体大小
    /**
     * The default of 8 sits at the lower end of the 8-60 range.
     */
    var lineSpace = 8F      //行距8-60
}
