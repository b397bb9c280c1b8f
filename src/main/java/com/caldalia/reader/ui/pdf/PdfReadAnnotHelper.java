/*
 * Holds the annotation style for each drawing tool in reading mode and moves it between storage,
 * the edit screen, the toolbar views and the PDF view. getAnnotationStylingData fills every style
 * field from MMKV JSON, or from defaults built on GlobalData.colorData, and
 * setAnnotationStylingData writes them back under the same keys. toEditStyleData turns a chosen
 * annotation's real colors and sizes into editColorData, and getUpdateCopy turns a style back into
 * a PDFAnnotationCopy holding the changed properties. setAnnotationStylingView repaints the
 * toolbar swatches and then calls setPdfviewEditParams, which copies the active style into the
 * PDFView's edit fields. Every method except the popup helpers reads fields that stay null until
 * getAnnotationStylingData has run.
 */
package com.caldalia.reader.ui.pdf;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ConvertUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.data.StampSelectData;
import com.github.barteksc.pdfviewer.helper.PDFViewAnnotation;
import com.github.barteksc.pdfviewer.util.ShapeCalcUtils;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.databinding.ActivityPdfGroupBinding;
import com.caldalia.reader.entity.edit.PDFAnnotationCopy;
import com.caldalia.reader.entity.pdf.AnnotationFontData;
import com.caldalia.reader.entity.server.AnnotationStylingColorData;
import com.caldalia.reader.ui.base.MyBasePopuWindow;
import com.caldalia.reader.utils.EditPdfUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 阅读模式注释样式
 */
public class PdfReadAnnotHelper {

    /** 样式  */
    public AnnotationStylingColorData editColorData; // 用于标注样式界面保存样式
    /**
     * Per-tool styles, each replaced as a whole by getAnnotationStylingData. getStylingData picks
     * among them by edit-mode number (2 highlight through 12 note).
     */
    public AnnotationStylingColorData highlightColorData;
    public AnnotationStylingColorData strikeThroughColorData;
    public AnnotationStylingColorData underlineColorData;
    public AnnotationStylingColorData breakLineColorData;
    public AnnotationStylingColorData markpenColorData;
    public AnnotationStylingColorData pencilColorData;
    public AnnotationStylingColorData eraserColorData;
    public AnnotationStylingColorData textColorData;
    public AnnotationStylingColorData noteColorData;
    /**
     * Four shape styles, indexed by shape type minus one (rectangle, circle, line, arrow). With
     * defaults, only the first two carry a colorDatas fill entry.
     */
    public AnnotationStylingColorData[] shapeColorData;
    /**
     * Shape type 1 to 4 used by getShapeColorData, setAnnotationStylingShape and
     * setPdfviewEditParams. A value outside 1 to 4 makes getShapeColorData throw
     * ArrayIndexOutOfBoundsException.
     */
    public int selectShapeType;
    /**
     * Shape type 1 to 4 read only by getStylingData for edit mode 14. It is kept apart from
     * selectShapeType, and both are reset to 1 on each load.
     */
    public int selectShapeTypeCopy;
    public StampSelectData stampSelectData;
    /** 文字编辑相关  */
    public List<AnnotationFontData> annotationFontList;

    /** 操作管理相关  */
    public MyBasePopuWindow selectStylePopu3 = null;

    public boolean isShowTextTip = false;
    public boolean isShowNoteTip = false;
    public boolean isShowShapeTip = false;
    public boolean isShowStampTip = false;

    private Context context;

    // 默认的构造方法
    public PdfReadAnnotHelper() {
    }
    public PdfReadAnnotHelper(Context context) {
        this.context = context;
    }

    /**
     * Does nothing when the popup was never created or is already closed, so it can be called at
     * any time.
     */
    public void dismissSelectStylePopu() {
        if ((selectStylePopu3 != null) && selectStylePopu3.isShowing()) {
            selectStylePopu3.dismiss();
        }
    }

    // 隐藏popupwindow
    public void hideSelectStylePopu() {
        // Shrinks the popup instead of dismissing it, so selectStylePopuIsShow still reports it as
        // showing. Unlike dismissSelectStylePopu, this has no null check, so the popup must
        // already exist.
        selectStylePopu3.update(0, 0);
        selectStylePopu3.update(1.0F, 1.0F);
    }

    /**
     * Returns false when the popup was never created, and otherwise reports its live showing
     * state.
     */
    public boolean selectStylePopuIsShow() {
        boolean isShow = false;
        if (selectStylePopu3 != null)
            isShow = selectStylePopu3.isShowing();
        return isShow;
    }

    /**
     * Maps an edit-mode number to the style object that mode edits. 6 and 7 share the pencil
     * style, 9 and 10 share the eraser style, and 13 or any unlisted number returns null. For 14
     * the index comes from selectShapeTypeCopy, for example 3 gives shapeColorData[2], the line
     * style.
     */
    public AnnotationStylingColorData getStylingData(int editModel2) {
        switch (editModel2) {
            case 1:
                return editColorData;
            case 2:
                return highlightColorData;
            case 3:
                return strikeThroughColorData;
            case 4:
                return underlineColorData;
            case 5:
                return breakLineColorData;
            case 6:
            case 7:
                return pencilColorData;
            case 8:
                return markpenColorData;
            case 9:
            case 10:
                return eraserColorData;
            case 11:
                return textColorData;
            case 12:
                return noteColorData;
            case 14:
                return shapeColorData[selectShapeTypeCopy - 1];
            default:
                return null;
        }
    }

    /**
     * Copies title, type, the six color slots, alpha and select from data1 into data2. model,
     * size, font and colorDatas are not copied, so data2 keeps its own values for them. Both
     * arguments must be non-null.
     */
    public void colorDataCopy(AnnotationStylingColorData data1, AnnotationStylingColorData data2) {
        data2.title = data1.title;
        data2.type = data1.type;
        data2.c1 = data1.c1;
        data2.c2 = data1.c2;
        data2.c3 = data1.c3;
        data2.c4 = data1.c4;
        data2.c5 = data1.c5;
        data2.c6 = data1.c6;
        data2.alpha = data1.alpha;
        data2.select = data1.select;
    }

    /**
     * For each tool it reads a JSON string from MMKV with "" as the fallback. An empty or missing
     * value builds a default from GlobalData.colorData; anything else is handed to Gson, which
     * throws JsonSyntaxException on malformed text. Each key must match the one used in
     * setAnnotationStylingData, or saved styles are never read back.
     */
    public void getAnnotationStylingData(MMKV kv) {
        Gson gson = new Gson();

        // Reset to an empty object on every load; toEditStyleData fills it later from a selected
        // annotation.
        editColorData = new AnnotationStylingColorData();

        String highlightStyl = kv.decodeString("EDIT_ANNOTATION_HIGHLIGHT_STYLING", "");
        if (TextUtils.isEmpty(highlightStyl)) {
            highlightColorData = new AnnotationStylingColorData();
            // The copy must come before the type, title and select assignments, because
            // colorDataCopy overwrites those three fields with the global values.
            colorDataCopy(GlobalData.colorData, highlightColorData);
            highlightColorData.type = 2;
            highlightColorData.title = EditPdfUtils.getEditTitle(highlightColorData.type);
            // For highlight (type 2), getStylingDefaultSelect returns 3, so the third color slot
            // starts selected.
            highlightColorData.select = getStylingDefaultSelect(highlightColorData.type);
        } else {
            highlightColorData = gson.fromJson(highlightStyl, AnnotationStylingColorData.class);
        }

        String strikeThroughStyl = kv.decodeString("EDIT_ANNOTATION_STRIKETHROUGH_STYLING", "");
        if (TextUtils.isEmpty(strikeThroughStyl)) {
            strikeThroughColorData = new AnnotationStylingColorData();
            colorDataCopy(GlobalData.colorData, strikeThroughColorData);
            strikeThroughColorData.type = 3;
            strikeThroughColorData.title = EditPdfUtils.getEditTitle(strikeThroughColorData.type);
            strikeThroughColorData.select = getStylingDefaultSelect(strikeThroughColorData.type);
        } else {
            strikeThroughColorData = gson.fromJson(strikeThroughStyl, AnnotationStylingColorData.class);
        }

        String underlineStyl = kv.decodeString("EDIT_ANNOTATION_UNDERLINE_STYLING", "");
        if (TextUtils.isEmpty(underlineStyl)) {
            underlineColorData = new AnnotationStylingColorData();
            colorDataCopy(GlobalData.colorData, underlineColorData);
            underlineColorData.type = 4;
            underlineColorData.title = EditPdfUtils.getEditTitle(underlineColorData.type);
            underlineColorData.select = getStylingDefaultSelect(underlineColorData.type);
        } else {
            underlineColorData = gson.fromJson(underlineStyl, AnnotationStylingColorData.class);
        }

        String breaklineStyl = kv.decodeString("EDIT_ANNOTATION_BREAKLINE_STYLING", "");
        if (TextUtils.isEmpty(breaklineStyl)) {
            breakLineColorData = new AnnotationStylingColorData();
            colorDataCopy(GlobalData.colorData, breakLineColorData);
            breakLineColorData.type = 5;
            breakLineColorData.title = EditPdfUtils.getEditTitle(breakLineColorData.type);
            breakLineColorData.select = getStylingDefaultSelect(breakLineColorData.type);
        } else {
            breakLineColorData = gson.fromJson(breaklineStyl, AnnotationStylingColorData.class);
        }

        String pencilStyl = kv.decodeString("EDIT_ANNOTATION_PENCIL_STYLING", "");
        if (TextUtils.isEmpty(pencilStyl)) {
            pencilColorData = new AnnotationStylingColorData();
            colorDataCopy(GlobalData.colorData, pencilColorData);
            pencilColorData.type = 6;
            pencilColorData.title = EditPdfUtils.getEditTitle(pencilColorData.type);
            // Pencil defaults to model 2 and a thin 1.0 stroke, while the marker below uses a wide
            // 18.0 stroke at half alpha.
            pencilColorData.model = 2;
            pencilColorData.size = 1.0f;
            pencilColorData.select = getStylingDefaultSelect(pencilColorData.type);
        } else {
            pencilColorData = gson.fromJson(pencilStyl, AnnotationStylingColorData.class);
        }

        String markpenStyl = kv.decodeString("EDIT_ANNOTATION_MARKPEN_STYLING", "");
        if (TextUtils.isEmpty(markpenStyl)) {
            markpenColorData = new AnnotationStylingColorData();
            colorDataCopy(GlobalData.colorData, markpenColorData);
            markpenColorData.type = 8;
            markpenColorData.title = EditPdfUtils.getEditTitle(markpenColorData.type);
            markpenColorData.size = 18.0f;
            markpenColorData.alpha = 0.5f;
            markpenColorData.select = getStylingDefaultSelect(markpenColorData.type);
        } else {
            markpenColorData = gson.fromJson(markpenStyl, AnnotationStylingColorData.class);
        }

        String eraseStyl = kv.decodeString("EDIT_ANNOTATION_ERASE_STYLING", "");
        if (TextUtils.isEmpty(eraseStyl)) {
            // The eraser default does not copy GlobalData.colorData. It sets its own single color
            // in c1 and selects slot 1 directly.
            eraserColorData = new AnnotationStylingColorData();
            eraserColorData.type = 9;
            eraserColorData.title = EditPdfUtils.getEditTitle(eraserColorData.type);
            eraserColorData.model = 1;
            eraserColorData.size = 36.0f;
            eraserColorData.c1 = "#B4B4B4";
            eraserColorData.select = 1;
        } else {
            eraserColorData = gson.fromJson(eraseStyl, AnnotationStylingColorData.class);
        }

        // 先初始化字体数据，否则后面会报错
        initFontList();
        // Must run after initFontList, because the default font below is read from element 0 of
        // that list.
        String textStyl = kv.decodeString("EDIT_ANNOTATION_TEXT_STYLING", "");
        if (TextUtils.isEmpty(textStyl)) {
            textColorData = new AnnotationStylingColorData();
            colorDataCopy(GlobalData.colorData, textColorData);
            textColorData.type = 11;
            textColorData.title = EditPdfUtils.getEditTitle(textColorData.type);
            textColorData.size = 12.0f;
            textColorData.select = getStylingDefaultSelect(textColorData.type);
            textColorData.font = annotationFontList.get(0).getFontAlias();                        // 默认为 "Helv"
        } else {
            textColorData = gson.fromJson(textStyl, AnnotationStylingColorData.class);
        }

        String noteStyl = kv.decodeString("EDIT_ANNOTATION_NOTE_STYLING", "");
        if (TextUtils.isEmpty(noteStyl)) {
            noteColorData = new AnnotationStylingColorData();
            colorDataCopy(GlobalData.colorData, noteColorData);
            noteColorData.type = 12;
            noteColorData.title = EditPdfUtils.getEditTitle(noteColorData.type);
            noteColorData.alpha = 0.2f;
            noteColorData.select = getStylingDefaultSelect(noteColorData.type);
        } else {
            noteColorData = gson.fromJson(noteStyl, AnnotationStylingColorData.class);
        }

        // 四类图形
        selectShapeTypeCopy = selectShapeType = 1;
        String shapeStyl = kv.decodeString("EDIT_ANNOTATION_SHAPE_STYING", "");
        if (TextUtils.isEmpty(shapeStyl)) {
            // Builds four shape defaults. Only the rectangle and circle get a one-element
            // colorDatas fill entry, which toEditStyleData and setAnnotationStylingShape index
            // directly for those shapes.
            shapeColorData = new AnnotationStylingColorData[4];
            shapeColorData[0] = new AnnotationStylingColorData();
            shapeColorData[1] = new AnnotationStylingColorData();
            shapeColorData[2] = new AnnotationStylingColorData();
            shapeColorData[3] = new AnnotationStylingColorData();
            colorDataCopy(GlobalData.colorData, shapeColorData[0]);
            colorDataCopy(GlobalData.colorData, shapeColorData[1]);
            colorDataCopy(GlobalData.colorData, shapeColorData[2]);
            colorDataCopy(GlobalData.colorData, shapeColorData[3]);
            // 矩形
            shapeColorData[0].type = 14;
            shapeColorData[0].model = 1;
            shapeColorData[0].title = EditPdfUtils.getEditTitle(shapeColorData[0].type);
            shapeColorData[0].alpha = 1.0f;
            shapeColorData[0].size = 1.0f;
            shapeColorData[0].select = getStylingDefaultSelect(shapeColorData[0].type);
            shapeColorData[0].colorDatas = new AnnotationStylingColorData[1];
            shapeColorData[0].colorDatas[0] = new AnnotationStylingColorData();
            colorDataCopy(GlobalData.colorData, shapeColorData[0].colorDatas[0]);
            // select -1 marks "no fill". toEditStyleData switches it to 1 when the annotation
            // being edited has a fill color, and back to -1 when it has none.
            shapeColorData[0].colorDatas[0].select = -1;
            // 圆形
            shapeColorData[1].type = 14;
            shapeColorData[1].model = 1;
            shapeColorData[1].title = EditPdfUtils.getEditTitle(shapeColorData[1].type);
            shapeColorData[1].alpha = 1.0f;
            shapeColorData[1].size = 1.0f;
            shapeColorData[1].select = getStylingDefaultSelect(shapeColorData[1].type);
            shapeColorData[1].colorDatas = new AnnotationStylingColorData[1];
            shapeColorData[1].colorDatas[0] = new AnnotationStylingColorData();
            colorDataCopy(GlobalData.colorData, shapeColorData[1].colorDatas[0]);
            shapeColorData[1].colorDatas[0].select = -1;
            // 直线
            shapeColorData[2].type = 14;
            shapeColorData[2].model = 1;
            shapeColorData[2].title = EditPdfUtils.getEditTitle(shapeColorData[2].type);
            shapeColorData[2].alpha = 1.0f;
            shapeColorData[2].size = 1.0f;
            shapeColorData[2].select = getStylingDefaultSelect(shapeColorData[2].type);
            // 箭头
            shapeColorData[3].type = 14;
            shapeColorData[3].model = 1;
            shapeColorData[3].title = EditPdfUtils.getEditTitle(shapeColorData[3].type);
            shapeColorData[3].alpha = 1.0f;
            shapeColorData[3].size = 1.0f;
            shapeColorData[3].select = getStylingDefaultSelect(shapeColorData[3].type);
        } else {
            // The saved array replaces all four shape entries; its length comes from the stored
            // JSON, not from the default of four.
            shapeColorData = gson.fromJson(shapeStyl, AnnotationStylingColorData[].class);
        }
    }

    /**
     * Fills the font list once; later calls return early, so a second load keeps the same list.
     * Order matters, because element 0 supplies the default text font.
     */
    private void initFontList() {
        if (annotationFontList != null)
            return;
        annotationFontList = new ArrayList<>();
        annotationFontList.add(new AnnotationFontData("Helvetica", "Helv"));
        annotationFontList.add(new AnnotationFontData("Helvetica Bold", "HelvB"));
        annotationFontList.add(new AnnotationFontData("Helvetica Bold Oblique", "HelvBO"));
        annotationFontList.add(new AnnotationFontData("Helvetica Oblique", "HelvO"));
        annotationFontList.add(new AnnotationFontData("Courier", "Cour"));
        annotationFontList.add(new AnnotationFontData("Courier Bold", "CourB"));
        annotationFontList.add(new AnnotationFontData("Courier Bold Oblique", "CourBO"));
        annotationFontList.add(new AnnotationFontData("Courier Oblique", "CourO"));
        annotationFontList.add(new AnnotationFontData("Times New Roman", "TiRo"));
        annotationFontList.add(new AnnotationFontData("Times New Roman Bold","TiBo"));
        annotationFontList.add(new AnnotationFontData("Times New Roman Bold Italic", "TiBoI"));
        annotationFontList.add(new AnnotationFontData("Times New Roman Italic", "TiIt"));
    }

    /**
     * Looks up a display name by font alias and returns "" when none matches. The list must
     * already be filled, or iterating the null list throws NullPointerException.
     */
    public String getFontName(String font) {
        for (AnnotationFontData data:annotationFontList) {
            if (data.getFontAlias().equals(font))
                return data.getFontName();
        }
        return "";
    }

    /**
     * Same lookup as getFontName, but it returns the literal "未知字体" instead of "" when the alias
     * is not in the list.
     */
    public String findFontName(String font) {
        for (int i = 0; i < annotationFontList.size(); i++) {
            if (annotationFontList.get(i).getFontAlias().equals(font))
                return annotationFontList.get(i).getFontName();
        }
        return "未知字体";
    }

    /**
     * Writes every tool style except editColorData as JSON under the same keys that
     * getAnnotationStylingData reads. The whole shape array goes under a single key.
     */
    public void setAnnotationStylingData(MMKV kv) {
        kv.encode("EDIT_ANNOTATION_HIGHLIGHT_STYLING", new Gson().toJson(highlightColorData));

        kv.encode("EDIT_ANNOTATION_STRIKETHROUGH_STYLING", new Gson().toJson(strikeThroughColorData));

        kv.encode("EDIT_ANNOTATION_UNDERLINE_STYLING", new Gson().toJson(underlineColorData));

        kv.encode("EDIT_ANNOTATION_BREAKLINE_STYLING", new Gson().toJson(breakLineColorData));

        kv.encode("EDIT_ANNOTATION_PENCIL_STYLING", new Gson().toJson(pencilColorData));

        kv.encode("EDIT_ANNOTATION_MARKPEN_STYLING", new Gson().toJson(markpenColorData));

        kv.encode("EDIT_ANNOTATION_ERASE_STYLING", new Gson().toJson(eraserColorData));

        kv.encode("EDIT_ANNOTATION_TEXT_STYLING", new Gson().toJson(textColorData));

        kv.encode("EDIT_ANNOTATION_NOTE_STYLING", new Gson().toJson(noteColorData));

        kv.encode("EDIT_ANNOTATION_SHAPE_STYING", new Gson().toJson(shapeColorData));
    }

    /**
     * Starts editColorData from the saved style of the matching tool, so title, type, color slots
     * and select come from that style. It then overwrites color, opacity and sizes with the
     * annotation's real values. The type numbers tested here are annotation types, not edit modes:
     * 8 highlight, 11 strike-through, 9 underline, 10 wavy line, 15 ink, 2 text, 0 note, 4 and 5
     * rectangle and circle, 3 line or arrow. Any other type leaves editColorData unchanged.
     */
    public void toEditStyleData(PDFAnnotationCopy item) {
        int type = item.getType();
        // For each of the four text-markup types, only color and opacity come from the annotation;
        // the other fields keep the copied tool style.
        if (type == 8) {
            colorDataCopy(highlightColorData, editColorData);
            float[] colors = item.getColor();
            float alpha = item.getOpacity();
            editColorData.alpha = alpha;
            editColorData.setSelectColor(EditPdfUtils.rgb2Hex(colors));
        } else if (type == 11) {
            colorDataCopy(strikeThroughColorData, editColorData);
            float[] colors = item.getColor();
            float alpha = item.getOpacity();
            editColorData.alpha = alpha;
            editColorData.setSelectColor(EditPdfUtils.rgb2Hex(colors));
        } else if (type == 9) {
            colorDataCopy(underlineColorData, editColorData);
            float[] colors = item.getColor();
            float alpha = item.getOpacity();
            editColorData.alpha = alpha;
            editColorData.setSelectColor(EditPdfUtils.rgb2Hex(colors));
        } else if (type == 10) {
            colorDataCopy(breakLineColorData, editColorData);
            float[] colors = item.getColor();
            float alpha = item.getOpacity();
            editColorData.alpha = alpha;
            editColorData.setSelectColor(EditPdfUtils.rgb2Hex(colors));
        } else if (type == 15) {
            float[] colors = item.getColor();
            float alpha = item.getOpacity();
            if (alpha == 1.0f) {
                colorDataCopy(pencilColorData, editColorData);
                editColorData.model = 1;
            } else {
                colorDataCopy(markpenColorData, editColorData);
                editColorData.model = 2;
            }
            editColorData.size = item.getBorder();
            editColorData.alpha = alpha;
            editColorData.setSelectColor(EditPdfUtils.rgb2Hex(colors));
        } else if (type == 2) {
            colorDataCopy(textColorData, editColorData);
            editColorData.font = item.getFont();
            editColorData.size = item.getFontSize();
            editColorData.setSelectColor(EditPdfUtils.rgb2Hex(item.getFontColor()));
        } else if (type == 0) {
            colorDataCopy(noteColorData, editColorData);
            float[] colors = item.getColor();
            editColorData.setSelectColor(EditPdfUtils.rgb2Hex(colors));
        } else if (type == 4) {
            colorDataCopy(shapeColorData[0], editColorData);
            editColorData.colorDatas = new AnnotationStylingColorData[1];
            editColorData.colorDatas[0] = new AnnotationStylingColorData();
            colorDataCopy(shapeColorData[0].colorDatas[0], editColorData.colorDatas[0]);
            float[] colors = item.getColor();
            editColorData.setSelectColor(EditPdfUtils.rgb2Hex(colors));
            editColorData.size = item.getBorder();
            editColorData.model = item.getModel();
            float[] fillColor = item.getFillColor();
            if (fillColor != null) {
                // An annotation with a fill keeps any slot already chosen in the stored fill entry
                // and switches "no fill" (-1) to slot 1 before setting the color. An annotation
                // with no fill sets -1.
                if (editColorData.colorDatas[0].select == -1) {
                    editColorData.colorDatas[0].select = 1;
                }
                editColorData.colorDatas[0].setSelectColor(EditPdfUtils.rgb2Hex(fillColor));
            } else {
                editColorData.colorDatas[0].select = -1;
            }
            // 透明度相同
            editColorData.alpha = item.getOpacity();
            editColorData.colorDatas[0].alpha = item.getOpacity();
        } else if (type == 5) {
            colorDataCopy(shapeColorData[1], editColorData);
            editColorData.colorDatas = new AnnotationStylingColorData[1];
            editColorData.colorDatas[0] = new AnnotationStylingColorData();
            colorDataCopy(shapeColorData[1].colorDatas[0], editColorData.colorDatas[0]);
            float[] colors = item.getColor();
            editColorData.setSelectColor(EditPdfUtils.rgb2Hex(colors));
            editColorData.size = item.getBorder();
            editColorData.model = item.getModel();
            float[] fillColor = item.getFillColor();
            if (fillColor != null) {
                if (editColorData.colorDatas[0].select == -1) {
                    editColorData.colorDatas[0].select = 1;
                }
                editColorData.colorDatas[0].setSelectColor(EditPdfUtils.rgb2Hex(fillColor));
            } else {
                editColorData.colorDatas[0].select = -1;
            }
            // 透明度相同
            editColorData.alpha = item.getOpacity();
            editColorData.colorDatas[0].alpha = item.getOpacity();
        } else if (type == 3) {
            // typeCopy 4 selects the arrow style (index 3); any other value uses the straight-line
            // style (index 2). Neither path touches colorDatas.
            if (item.getTypeCopy() == 4) {
                colorDataCopy(shapeColorData[3], editColorData);
                float[] colors = item.getColor();
                editColorData.setSelectColor(EditPdfUtils.rgb2Hex(colors));
                editColorData.size = item.getBorder();
                editColorData.model = item.getModel();
                editColorData.alpha = item.getOpacity();
            } else {
                colorDataCopy(shapeColorData[2], editColorData);
                float[] colors = item.getColor();
                editColorData.setSelectColor(EditPdfUtils.rgb2Hex(colors));
                editColorData.size = item.getBorder();
                editColorData.model = item.getModel();
                editColorData.alpha = item.getOpacity();
            }
        }
    }

    /**
     * Uses selectShapeType, whereas getStylingData uses selectShapeTypeCopy. For example,
     * selectShapeType 2 returns shapeColorData[1], the circle style.
     */
    public AnnotationStylingColorData getShapeColorData() {
        return shapeColorData[selectShapeType - 1];
    }

    /**
     * Builds a fresh PDFAnnotationCopy holding a new modification date plus only the properties
     * the style controls. It maps the annotation's type into edit-mode numbers first, so the
     * ranges below follow getStylingData's numbering. Returns null for any type outside the
     * handled groups.
     */
    public PDFAnnotationCopy getUpdateCopy(AnnotationStylingColorData colorData, PDFAnnotationCopy annotation, PDFViewAnnotation pdfView, int pageIndex) {
        PDFAnnotationCopy update = new PDFAnnotationCopy();
        update.setModificationDate(new Date());
        int annotationType = EditPdfUtils.getAnnotationType(annotation.getType());
        // Edit modes 2 to 5 (highlight, strike-through, underline, wavy line) change only color
        // and opacity.
        if (annotationType >= 2 && annotationType <= 5) {
            update.setColor(EditPdfUtils.hex2RGB(colorData.selectColor()));
            update.setOpacity(colorData.alpha);
        } else if (annotationType >= 6 && annotationType <= 10) {
            update.setColor(EditPdfUtils.hex2RGB(colorData.selectColor()));
            update.setOpacity(colorData.alpha);
            update.setBorder(colorData.size);
            update.setInkList(annotation.getInkList());
        } else if (annotationType == 11) {
            update.setContents(pdfView.getTextContents());
            update.setLanguage(14093);
            update.setRect(pdfView.getTextRect(pageIndex));
            update.setFontColor(EditPdfUtils.hex2RGB(colorData.selectColor()));
            update.setFontSize(colorData.size);
            update.setFont(colorData.font);
        } else if (annotationType == 12) {
            update.setColor(EditPdfUtils.hex2RGB(colorData.selectColor()));
            update.setRect(annotation.getRect());
            update.setContents(pdfView.textContents);
        } else if (annotationType == 14) {
            update.setTypeCopy(annotation.getTypeCopy());
            if (!pdfView.operationState.isShapeOperation) {
                update.setRect(annotation.getRect());
                // Rectangle (1) and circle (2) get a fill color only when the style has a
                // colorDatas entry. Line (3) keeps its endpoints, and arrow (4) also keeps its
                // line endings.
                if (annotation.getTypeCopy() == 1) {
                    if (colorData.colorDatas != null)
                        update.setFillColor(EditPdfUtils.hex2RGB(colorData.colorDatas[0].selectColor()));
                } else if (annotation.getTypeCopy() == 2) {
                    if (colorData.colorDatas != null)
                        update.setFillColor(EditPdfUtils.hex2RGB(colorData.colorDatas[0].selectColor()));
                } else if (annotation.getTypeCopy() == 3) {
                    update.setLine(annotation.getLine());
                } else if (annotation.getTypeCopy() == 4) {
                    update.setLineEnding(annotation.getLineEnding());
                    update.setLine(annotation.getLine());
                }
                update.setColor(EditPdfUtils.hex2RGB(colorData.selectColor()));
                update.setBorder(colorData.size);
                update.setOpacity(colorData.alpha);
                update.setModel(colorData.model);
                // The dash pattern is derived from the same model value that setModel stores, so
                // the two stay consistent.
                update.setDash(ShapeCalcUtils.getPDFAnnotationDash(colorData.model));
            }
        } else {
            return null;
        }
        return update;
    }

    private int parseColor(String r) {
        return EditPdfUtils.parseColor(r);
    }

    /**
     * Repaints the swatch views for one edit mode. When the selected color is exactly "#FEFFFE",
     * the first swatch gets a 1 dp stroke and the second uses edit_clolor_bd_select; any other
     * color gets no stroke and a white card. The color then goes to the triangle, both swatches
     * and the icon. Pencil, eraser, text and note never set an alpha here.
     */
    public void setAnnotationStylingView(ActivityPdfGroupBinding binding, int editModel, int edit_clolor_bd_select, int white, PDFView pdfView, int fontNumber) {
        switch (editModel) {
            case 2:
                if ("#FEFFFE".equals(highlightColorData.selectColor())) {
                    binding.highlightColor1.setStrokeWidth(ConvertUtils.dp2px(1.0f));
                    binding.highlightColor2.setCardBackgroundColor(edit_clolor_bd_select);
                } else {
                    binding.highlightColor1.setStrokeWidth(0);
                    binding.highlightColor2.setCardBackgroundColor(white);
                }
                int color = parseColor(highlightColorData.selectColor());
                binding.highlightTriangle.setBackgroundColor(color);
                binding.highlightColor1.setCardBackgroundColor(color);
                binding.highlightColor3.setCardBackgroundColor(color);
                binding.highlightImg.setBackgroundColor(color);
                binding.highlightColor.setAlpha(highlightColorData.alpha);
                break;
            case 3:
                if ("#FEFFFE".equals(strikeThroughColorData.selectColor())) {
                    binding.strikeThroughColor1.setStrokeWidth(ConvertUtils.dp2px(1.0f));
                    binding.strikeThroughColor2.setCardBackgroundColor(edit_clolor_bd_select);
                } else {
                    binding.strikeThroughColor1.setStrokeWidth(0);
                    binding.strikeThroughColor2.setCardBackgroundColor(white);
                }
                int color1 = parseColor(strikeThroughColorData.selectColor());
                binding.strikeThroughTriangle.setBackgroundColor(color1);
                binding.strikeThroughColor1.setCardBackgroundColor(color1);
                binding.strikeThroughColor3.setCardBackgroundColor(color1);
                binding.strikeThroughImg.setBackgroundColor(color1);
                binding.strikeThroughColor.setAlpha(strikeThroughColorData.alpha);
                break;
            case 4:
                if ("#FEFFFE".equals(underlineColorData.selectColor())) {
                    binding.underlineColor1.setStrokeWidth(ConvertUtils.dp2px(1.0f));
                    binding.underlineColor2.setCardBackgroundColor(edit_clolor_bd_select);
                } else {
                    binding.underlineColor1.setStrokeWidth(0);
                    binding.underlineColor2.setCardBackgroundColor(white);
                }
                int color2 = parseColor(underlineColorData.selectColor());
                binding.underlineTriangle.setBackgroundColor(color2);
                binding.underlineColor1.setCardBackgroundColor(color2);
                binding.underlineColor3.setCardBackgroundColor(color2);
                binding.underlineImg.setBackgroundColor(color2);
                binding.underlineColor.setAlpha(underlineColorData.alpha);
                break;
            case 5:
                if ("#FEFFFE".equals(breakLineColorData.selectColor())) {
                    binding.breaklineColor1.setStrokeWidth(ConvertUtils.dp2px(1.0f));
                    binding.breaklineColor2.setCardBackgroundColor(edit_clolor_bd_select);
                } else {
                    binding.breaklineColor1.setStrokeWidth(0);
                    binding.breaklineColor2.setCardBackgroundColor(white);
                }
                int color3 = parseColor(breakLineColorData.selectColor());
                binding.breaklineTriangle.setBackgroundColor(color3);
                binding.breaklineColor1.setCardBackgroundColor(color3);
                binding.breaklineColor3.setCardBackgroundColor(color3);
                binding.breaklineImg.setBackgroundColor(color3);
                binding.breaklineColor.setAlpha(breakLineColorData.alpha);
                break;
            case 6:
            case 7:
                if ("#FEFFFE".equals(pencilColorData.selectColor())) {
                    binding.pencilColor1.setStrokeWidth(ConvertUtils.dp2px(1.0f));
                    binding.pencilColor2.setCardBackgroundColor(edit_clolor_bd_select);
                } else {
                    binding.pencilColor1.setStrokeWidth(0);
                    binding.pencilColor2.setCardBackgroundColor(white);
                }
                int color4 = parseColor(pencilColorData.selectColor());
                binding.pencilTriangle.setBackgroundColor(color4);
                binding.pencilColor1.setCardBackgroundColor(color4);
                binding.pencilColor3.setCardBackgroundColor(color4);
                binding.pencilImg.setBackgroundColor(color4);
                break;
            case 8:
                if ("#FEFFFE".equals(markpenColorData.selectColor())) {
                    binding.markpenColor1.setStrokeWidth(ConvertUtils.dp2px(1.0f));
                    binding.markpenColor2.setCardBackgroundColor(edit_clolor_bd_select);
                } else {
                    binding.markpenColor1.setStrokeWidth(0);
                    binding.markpenColor2.setCardBackgroundColor(white);
                }
                int color5 = parseColor(markpenColorData.selectColor());
                binding.markpenTriangle.setBackgroundColor(color5);
                binding.markpenColor1.setCardBackgroundColor(color5);
                binding.markpenColor3.setCardBackgroundColor(color5);
                binding.markpenImg.setBackgroundColor(color5);
                // 完全不透明时改用 0.999
                if (markpenColorData.alpha == 1.0f)
                    binding.markpenColor.setAlpha(0.999f);
                else
                    binding.markpenColor.setAlpha(markpenColorData.alpha);
                break;
            case 9:
            case 10:
                if ("#FEFFFE".equals(eraserColorData.selectColor())) {
                    binding.eraserColor1.setStrokeWidth(ConvertUtils.dp2px(1.0f));
                    binding.eraserColor2.setCardBackgroundColor(edit_clolor_bd_select);
                } else {
                    binding.eraserColor1.setStrokeWidth(0);
                    binding.eraserColor2.setCardBackgroundColor(white);
                }
                int color6 = parseColor(eraserColorData.selectColor());
                binding.eraserTriangle.setBackgroundColor(color6);
                binding.eraserColor1.setCardBackgroundColor(color6);
                binding.eraserColor3.setCardBackgroundColor(color6);
                break;
            case 11:
                if ("#FEFFFE".equals(textColorData.selectColor())) {
                    binding.textColor1.setStrokeWidth(ConvertUtils.dp2px(1.0f));
                    binding.textColor2.setCardBackgroundColor(edit_clolor_bd_select);
                } else {
                    binding.textColor1.setStrokeWidth(0);
                    binding.textColor2.setCardBackgroundColor(white);
                }
                int color7 = parseColor(textColorData.selectColor());
                binding.textTriangle.setBackgroundColor(color7);
                binding.textColor1.setCardBackgroundColor(color7);
                binding.textColor3.setCardBackgroundColor(color7);
                binding.textImg.setBackgroundColor(color7);
                break;
            case 12:
                if ("#FEFFFE".equals(noteColorData.selectColor())) {
                    binding.noteColor1.setStrokeWidth(ConvertUtils.dp2px(1.0f));
                    binding.noteColor2.setCardBackgroundColor(edit_clolor_bd_select);
                } else {
                    binding.noteColor1.setStrokeWidth(0);
                    binding.noteColor2.setCardBackgroundColor(white);
                }
                int color12 = parseColor(noteColorData.selectColor());
                binding.noteTriangle.setBackgroundColor(color12);
                binding.noteColor1.setCardBackgroundColor(color12);
                binding.noteColor3.setCardBackgroundColor(color12);
                binding.noteImg.setBackgroundColor(color12);
                break;
            case 14:
                // Shapes only color the triangle here and leave the preview to
                // setAnnotationStylingShape, which reads the same getShapeColorData entry.
                AnnotationStylingColorData colorData = getShapeColorData();
                int color8 = parseColor(colorData.selectColor());
                binding.shapeTriangle.setBackgroundColor(color8);
                setAnnotationStylingShape(binding);
                break;
            default:
                break;
        }
        // Runs for every editModel, unknown ones included. It reads pdfView.editPageModel rather
        // than the editModel argument, so the two can select different styles.
        setPdfviewEditParams(pdfView, fontNumber);
    }

    /**
     * Copies the active style into the view's edit fields. The else-if chain is checked in order,
     * so the editPageModel tests for 1 to 10 win over the build-status flags. For example,
     * editPageModel 0 with buildNoteStatus 1 reaches the note branch, while editPageModel 1 with
     * any flag stops at the empty first branch and changes nothing.
     */
    public void setPdfviewEditParams(PDFView pdfView, int fontNumber) {
        if (pdfView.editPageModel == 1) {                                                      // 选择文本
        } else if (pdfView.editPageModel == 2) {                                               // 高亮
            pdfView.editSelectTextColorHex = highlightColorData.selectColor();
            pdfView.editSelectTextColor = parseColor(pdfView.editSelectTextColorHex);
            pdfView.editSelectTextAlphaHex = highlightColorData.alpha;
            // The Hex field gets the saved highlight alpha, but the view's working alpha is fixed
            // at 0.5 whatever the saved value is.
            pdfView.editSelectTextAlpha = 0.5f;
        } else if (pdfView.editPageModel == 3) {                                             // 删除线
            pdfView.editSelectTextColorHex = strikeThroughColorData.selectColor();
            pdfView.editSelectTextColor = parseColor(strikeThroughColorData.selectColor());
            pdfView.editSelectTextAlphaHex = strikeThroughColorData.alpha;
            pdfView.editSelectTextAlpha = strikeThroughColorData.alpha;
        } else if (pdfView.editPageModel == 4) {                                               // 下划线
            pdfView.editSelectTextColorHex = underlineColorData.selectColor();
            pdfView.editSelectTextColor = parseColor(underlineColorData.selectColor());
            pdfView.editSelectTextAlphaHex = underlineColorData.alpha;
            pdfView.editSelectTextAlpha = underlineColorData.alpha;
        } else if (pdfView.editPageModel == 5) {                                               // 波浪线
            pdfView.editSelectTextColorHex = breakLineColorData.selectColor();
            pdfView.editSelectTextColor = parseColor(breakLineColorData.selectColor());
            pdfView.editSelectTextAlphaHex = breakLineColorData.alpha;
            pdfView.editSelectTextAlpha = breakLineColorData.alpha;
        } else if (pdfView.editPageModel == 6 || pdfView.editPageModel == 7) {     // 画笔
            pdfView.editSelectTextColorHex = pencilColorData.selectColor();
            pdfView.editSelectTextColor = parseColor(pencilColorData.selectColor());
            pdfView.editSelectTextAlphaHex = pencilColorData.alpha;
            pdfView.editSelectTextAlpha = pencilColorData.alpha;
            pdfView.editSelectTextBorder = pencilColorData.size;
            pdfView.editSelectTextBorderHex = pencilColorData.size;
        } else if (pdfView.editPageModel == 8) {                                         // 马克笔
            pdfView.editSelectTextColorHex = markpenColorData.selectColor();
            pdfView.editSelectTextColor = parseColor(markpenColorData.selectColor());
            // 完全不透明时改用 0.999
            if (markpenColorData.alpha == 1.0f) {
                pdfView.editSelectTextAlphaHex = 0.999f;
                pdfView.editSelectTextAlpha = 0.999f;
            } else {
                pdfView.editSelectTextAlphaHex = markpenColorData.alpha;
                pdfView.editSelectTextAlpha = markpenColorData.alpha;
            }
            pdfView.editSelectTextBorder = markpenColorData.size;
            pdfView.editSelectTextBorderHex = markpenColorData.size;
        } else if (pdfView.editPageModel == 9 || pdfView.editPageModel == 10) {            // 橡皮
            pdfView.editSelectTextColorHex = eraserColorData.selectColor();
            pdfView.editSelectTextColor = parseColor(eraserColorData.selectColor());
            pdfView.editSelectTextAlphaHex = eraserColorData.alpha;
            pdfView.editSelectTextAlpha = eraserColorData.alpha;
            pdfView.editSelectTextBorder = eraserColorData.size;
            pdfView.editSelectTextBorderHex = eraserColorData.size;
        } else if (pdfView.editPageModel == 11 || pdfView.operationState.buildTextAttStatus == 1) {               // 富文本
            pdfView.editSelectTextColorHex = textColorData.selectColor();
            pdfView.editSelectTextColor = parseColor(textColorData.selectColor());
            pdfView.editSelectTextBorder = textColorData.size;
            pdfView.editSelectTextBorderHex = textColorData.size;
            // The view receives the font alias, its display name from getFontName ("" when
            // unknown) and the caller's fontNumber.
            pdfView.setEditSelectTextFont(textColorData.font, getFontName(textColorData.font), fontNumber);
        } else if (pdfView.editPageModel == 12 || pdfView.operationState.buildNoteStatus == 1) {                // 便签
            pdfView.editSelectTextColorHex = noteColorData.selectColor();
            pdfView.editSelectTextColor = parseColor(noteColorData.selectColor());
        } else if (pdfView.editPageModel == 13 || pdfView.operationState.buildStampStatus == 1) {                // 印章
        } else if (pdfView.editPageModel == 14) {                                                  // 图形
            AnnotationStylingColorData colorData = getShapeColorData();
            pdfView.editSelectShapeType = selectShapeType;
            pdfView.editSelectShapeModel = colorData.model;
            pdfView.editBorderShapeColor = colorData.selectColor2();
            pdfView.editBorderShapeColorHex = colorData.selectColor();
            pdfView.editSelectShapeBorderHex = colorData.size;
            pdfView.editSelectShapeAlphaHex = colorData.alpha;
            // Only rectangle (1) and circle (2) set fill colors, because only their default styles
            // have a colorDatas entry. Line and arrow leave the view's previous fill values in
            // place.
            if (selectShapeType <= 2) {
                pdfView.editFillShapeColor = colorData.colorDatas[0].selectColor2();
                pdfView.editFillShapeColorHex = colorData.colorDatas[0].selectColor();
            }
        }
    }

    /**
     * Draws the shape preview for selectShapeType with a fixed 2 dp stroke, whatever the style's
     * size. For rectangle and circle it first sets the fill entry's alpha to the stroke alpha.
     * That changes the stored style, so the change is persisted on the next
     * setAnnotationStylingData. invalidate makes the view redraw with the new values.
     */
    public void setAnnotationStylingShape(ActivityPdfGroupBinding binding) {
        AnnotationStylingColorData colorData = getShapeColorData();
        switch (selectShapeType) {
            case 1:
                binding.shapeView.type = 1;
                binding.shapeView.dashType = colorData.model;
                binding.shapeView.strokeWidth = ConvertUtils.dp2px(2.0f);
                binding.shapeView.strokeColor = colorData.selectColor2();
                colorData.colorDatas[0].setAlpha(colorData.getAlpha());
                binding.shapeView.interiorColor = colorData.colorDatas[0].selectColor2();
                binding.shapeView.alpha = colorData.getAlpha();
                binding.shapeView.invalidate();
                break;
            case 2:
                binding.shapeView.type = 2;
                binding.shapeView.dashType = colorData.model;
                binding.shapeView.strokeWidth = ConvertUtils.dp2px(2.0f);
                binding.shapeView.strokeColor = colorData.selectColor2();
                colorData.colorDatas[0].setAlpha(colorData.getAlpha());
                binding.shapeView.interiorColor = colorData.colorDatas[0].selectColor2();
                binding.shapeView.alpha = colorData.getAlpha();
                binding.shapeView.invalidate();
                break;
            case 3:
                binding.shapeView.type = 3;
                binding.shapeView.dashType = colorData.model;
                binding.shapeView.strokeWidth = ConvertUtils.dp2px(2.0f);
                binding.shapeView.strokeColor = colorData.selectColor2();
                binding.shapeView.alpha = colorData.getAlpha();
                binding.shapeView.invalidate();
                break;
            case 4:
                binding.shapeView.type = 4;
                binding.shapeView.dashType = colorData.model;
                binding.shapeView.strokeWidth = ConvertUtils.dp2px(2.0f);
                binding.shapeView.strokeColor = colorData.selectColor2();
                binding.shapeView.alpha = colorData.getAlpha();
                binding.shapeView.invalidate();
                break;
            default:
                break;
        }
    }

    /**
     * Returns the color slot selected by default for an edit mode. Highlight (2), text (11) and
     * note (12) give 3, underline (4) and marker (8) give 4's neighbour 5, wavy line (5) gives 4,
     * and every other mode, including strike-through, pencil and shapes, gives 1.
     */
    public int getStylingDefaultSelect(int editModel) {
        switch (editModel) {
            case 2:
                return 3;
            case 8:
            case 4:
                return 5;
            case 11:
            case 12:
                return 3;
            case 5:
                return 4;
            default:
                return 1;
        }
    }
}
