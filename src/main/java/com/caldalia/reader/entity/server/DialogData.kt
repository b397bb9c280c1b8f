/*
 * Dialog settings; both secondary constructors fix mode at 1 and pass empty hint and errorMsg.
 */
package com.caldalia.reader.entity.server

data class DialogData(
    val mode: Int,          //-1-等待提示弹窗 0-输入和一排,1-只有一排
    val title: String,
    val subTitle: String,
    val hint: String,
    val errorMsg: String,
    val leftText: String,
    val rightText: String
) {
    constructor(title: String, subTitle: String, leftText: String, rightText: String) : this(
        1, title, subTitle, "", "", leftText, rightText
    )

    /**
     * Same as the four-text form, but leftText is also left empty.
     */
    constructor(title: String, subTitle: String, rightText: String) : this(
        1, title, subTitle, "", "", "", rightText
    )
}
