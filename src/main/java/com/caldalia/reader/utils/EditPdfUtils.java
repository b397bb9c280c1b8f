/*
 * Converts MuPDF PDF annotations into detached PDFAnnotationCopy snapshots and renders them to
 * bitmaps. It also supplies the color, title and comparison helpers the editor uses around those
 * snapshots. getAnnotationType turns the library's annotation type into an internal editor code,
 * and that code decides which fields getCopyPDFAnnotation copies, which fields annotationEqual
 * compares and which title getEditTitle shows. The static fields are process-wide settings read at
 * call time: xScale and yScale are stamped into new snapshots, zoom and viewWidth size rendered
 * images, and imgPath with imgCachePath name saved stamp files. Set them before snapshots are made
 * or rendered.
 */
package com.caldalia.reader.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.core.graphics.drawable.DrawableCompat;

import com.cynovel.task.TinyTaskExecutor;
import com.artifex.mupdf.fitz.Cookie;
import com.artifex.mupdf.fitz.DefaultAppearance;
import com.artifex.mupdf.fitz.Matrix;
import com.artifex.mupdf.fitz.PDFAnnotation;
import com.artifex.mupdf.fitz.Point;
import com.artifex.mupdf.fitz.Quad;
import com.artifex.mupdf.fitz.Rect;
import com.artifex.mupdf.fitz.android.AndroidDrawDevice;
import com.blankj.utilcode.util.ImageUtils;
import com.github.barteksc.pdfviewer.mupdf.MuPDFCore;
import com.tencent.bugly.crashreport.CrashReport;
import com.caldalia.reader.callback.AnnotationThumbCallBack;
import com.caldalia.reader.entity.edit.PDFAnnotationCopy;

import java.util.Date;

public class EditPdfUtils {
    /**
     * When non-zero, renderPDFAnnotationImage rescales its output so the bitmap width equals this
     * value; zero keeps the rect-times-scale size.
     */
    public static float viewWidth;
    public static float viewHeight;
    /**
     * Joined as imgPath/imgCachePath/<millis>.png to name the file a stamp without contents is
     * saved to.
     */
    public static String imgCachePath = "";
    public static String imgPath = "";
    /**
     * Passed as the zoom argument to the background render started by getAnnotationImageCallback.
     */
    public static float zoom = 1f;
    /**
     * Copied into each snapshot by getCopyPDFAnnotation, which later uses it, together with
     * yScale, as the render scale for that snapshot.
     */
    public static float xScale = 1f;
    public static float yScale = 1f;

    /**
     * For internal code 11 (text annotation) the color lives in the default appearance, so the
     * font color is returned; every other kind returns the annotation color. Any failure, such as
     * a missing appearance, prints the stack trace and yields null.
     */
    public static float[] getColors(PDFAnnotation pdfAnnotation) {
        try {
            if (EditPdfUtils.getAnnotationType(pdfAnnotation.getType()) == 11) {
                return pdfAnnotation.getDefaultAppearance().getColor();
            } else {
                return pdfAnnotation.getColor();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Snapshot counterpart of the overload above: code 11 returns the stored font color and other
     * kinds return the stored color. Errors yield null.
     */
    public static float[] getColors(PDFAnnotationCopy pdfAnnotationCopy) {
        try {
            if (EditPdfUtils.getAnnotationType(pdfAnnotationCopy.getType()) == 11) {
                return pdfAnnotationCopy.getFontColor();
            } else {
                return pdfAnnotationCopy.getColor();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds #AARRGGBB. The color channels are truncated while alpha is rounded, so {1, 0.5, 0}
     * with alpha 0.5 gives FF, 7F (127.5 truncated) and 00 for the color, and 80 (round 127.5 =
     * 128) for alpha: "#80FF7F00". A one-digit alpha such as 0 is padded to "00". A null or short
     * array yields null.
     */
    public static String rgb2Hex2(float[] rgb, float alpha) {
        try {
            String strHex = String.format("#%02X%02X%02X", (int) (rgb[0] * 255), (int) (rgb[1] * 255), (int) (rgb[2] * 255));
            String hexString = Integer.toHexString(Math.round(alpha * 255)).toUpperCase();

            if (hexString.length() == 1) {
                hexString = "0" + hexString;
            }

            hexString = "#" + hexString + strHex.replace("#", "");

            return hexString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Gives the same #RRGGBB part without alpha, with channels truncated, so 0.999 becomes FE. A
     * null or short array yields null.
     */
    public static String rgb2Hex(float[] rgb) {
        try {
            return String.format("#%02X%02X%02X", (int) (rgb[0] * 255), (int) (rgb[1] * 255), (int) (rgb[2] * 255));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Maps a MuPDF annotation type to the editor's internal code, with each case labelled by kind.
     * -1 marks kinds the editor does not handle, and checkAnnotation treats those as unsupported.
     * Types 3, 4 and 5 (line, rectangle and ellipse, as labelled in getCopyPDFAnnotation) all
     * collapse into 14, so the snapshot keeps the exact shape separately in typeCopy.
     */
    public static int getAnnotationType(int type) {
        switch (type) {
            case 8:
                return 2;//高亮
            case 13:
                return 13;//印章
            case 9:
                return 4;//下划线
            case 10:
                return 5;//波浪线
            case 11:
                return 3;//删除线
            case 3:
            case 4:
            case 5:
                return 14;//形状
            case 15:
                return 6;//钢笔
            case 0:
                return 12;//便签
            case 2:
                return 11;//文本注释
            default:
                return -1;
        }
    }

    /**
     * Reverses getAnnotationType, going from internal code back to MuPDF type. Codes 6, 7 and 8
     * (pencil and marker in getEditTitle) all become 15. Code 14 always becomes 3, so a rectangle
     * or ellipse is not recovered here. Codes 9, 10 and unknown codes give -1.
     */
    public static int toAnnotationType(int copyAnnotationType) {

        switch (copyAnnotationType) {
            case 2:
                return 8;
            case 3:
                return 11;
            case 4:
                return 9;
            case 5:
                return 10;
            case 6:
                return 15;
            case 7:
                return 15;
            case 8:
                return 15;
            case 11:
                return 2;
            case 12:
                return 0;
            case 13:
                return 13;
            case 14:
                return 3;
            default:
                return -1;
        }
    }

    /**
     * Loads fonts/<fontName>.ttf from the app assets. A missing asset or a bad font prints the
     * error and returns null.
     */
    public static Typeface getTypeface(Context context, String fontName) {
        try {
            String typefaceSource = "fonts/" + fontName + ".ttf";
            AssetManager assets = context.getAssets();
            return Typeface.createFromAsset(assets, typefaceSource);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a detached snapshot of the annotation, copying only the fields its internal code
     * uses; for shapes it also derives a line model and a shape kind. Exceptions are printed and
     * reported to Bugly, and the partly filled snapshot is still returned. haveImage starts an
     * asynchronous render, so the image and loadType arrive later. haveStampImageSave and
     * isImageRecycle are passed through to that render.
     */
    public static PDFAnnotationCopy getCopyPDFAnnotation(MuPDFCore muPDFCore, PDFAnnotation pdfAnnotation, boolean haveImage, boolean isImageRecycle, boolean haveStampImageSave) {
        PDFAnnotationCopy pdfAnnotationCopy = new PDFAnnotationCopy();
        try {
            pdfAnnotationCopy.setPage(pdfAnnotation.getPage());
            pdfAnnotationCopy.setType(pdfAnnotation.getType());

            // The internal code picks the branch below. Unknown kinds (-1) fall to the last else
            // and keep only the rect and the author data.
            int annotationType = getAnnotationType(pdfAnnotationCopy.getType());
            if (annotationType >= 2 && annotationType <= 5) {//高亮，下滑海波浪
                getAuthor(pdfAnnotationCopy, pdfAnnotation);
                pdfAnnotationCopy.setColor(pdfAnnotation.getColor());
                pdfAnnotationCopy.setOpacity(pdfAnnotation.getOpacity());
                pdfAnnotationCopy.setRect(pdfAnnotation.getRect());
                pdfAnnotationCopy.setQuadPoints(pdfAnnotation.getQuadPoints());
            } else if (annotationType >= 6 && annotationType <= 10) {//自由书写
                getAuthor(pdfAnnotationCopy, pdfAnnotation);
                pdfAnnotationCopy.setColor(pdfAnnotation.getColor());
                pdfAnnotationCopy.setOpacity(pdfAnnotation.getOpacity());
                pdfAnnotationCopy.setRect(pdfAnnotation.getRect());
                pdfAnnotationCopy.setInkList(pdfAnnotation.getInkList());
                pdfAnnotationCopy.setBorder(pdfAnnotation.getBorder());
            } else if (annotationType == 11) {//批注
                getAuthor(pdfAnnotationCopy, pdfAnnotation);
                pdfAnnotationCopy.setContents(pdfAnnotation.getContents());
                pdfAnnotationCopy.setLanguage(pdfAnnotation.getLanguage());
                pdfAnnotationCopy.setRect(pdfAnnotation.getRect());

                // Font, size and font color are copied only when the annotation has a default
                // appearance; otherwise they stay at the snapshot's defaults.
                DefaultAppearance defaultAppearance = pdfAnnotation.getDefaultAppearance();
                if (defaultAppearance != null) {
                    pdfAnnotationCopy.setFont(defaultAppearance.getFont());
                    pdfAnnotationCopy.setFontSize(defaultAppearance.getSize());
                    pdfAnnotationCopy.setFontColor(defaultAppearance.getColor());
                }
            } else if (annotationType == 12) {//便签
                getAuthor(pdfAnnotationCopy, pdfAnnotation);
                pdfAnnotationCopy.setIcon(pdfAnnotation.getIcon());
                pdfAnnotationCopy.setColor(pdfAnnotation.getColor());
                pdfAnnotationCopy.setContents(pdfAnnotation.getContents());
                pdfAnnotationCopy.setRect(pdfAnnotation.getRect());
            } else if (annotationType == 13) {//印章
                getAuthor(pdfAnnotationCopy, pdfAnnotation);
                pdfAnnotationCopy.setRect(pdfAnnotation.getRect());
                pdfAnnotationCopy.setColor(pdfAnnotation.getColor());
                pdfAnnotationCopy.setContents(pdfAnnotation.getContents());
                pdfAnnotationCopy.setIcon(pdfAnnotation.getIcon());
                pdfAnnotationCopy.setStampInfo(pdfAnnotation.getStampInfoXd());
                // A stamp without contents gets a unique PNG path named by the current time in
                // milliseconds. getAnnotationImageCallback writes the rendered stamp there when
                // saving is requested; stamps with contents get no path, so nothing is saved for
                // them.
                if (TextUtils.isEmpty(pdfAnnotationCopy.getContents())) {
                    pdfAnnotationCopy.setStampImage(imgPath + "/" + imgCachePath + "/" + System.currentTimeMillis() + ".png");
                }
            } else if (annotationType == 14) {//形状
                getAuthor(pdfAnnotationCopy, pdfAnnotation);
                pdfAnnotationCopy.setRect(pdfAnnotation.getRect());
                pdfAnnotationCopy.setColor(pdfAnnotation.getColor());
                pdfAnnotationCopy.setBorder(pdfAnnotation.getBorder());
                pdfAnnotationCopy.setOpacity(pdfAnnotation.getOpacity());
                pdfAnnotationCopy.setDash(pdfAnnotation.getDash());
                // 根据虚线样式推断线条模式
                if (pdfAnnotationCopy.getDash() == null) {
                    pdfAnnotationCopy.setModel(1);
                } else if (pdfAnnotationCopy.getDash().length == 2) {
                    if (pdfAnnotationCopy.getDash()[0] == 2) {
                        pdfAnnotationCopy.setModel(2);
                    } else if (pdfAnnotationCopy.getDash()[0] == 3) {
                        pdfAnnotationCopy.setModel(3);
                    } else if (pdfAnnotationCopy.getDash()[0] == 4) {
                        pdfAnnotationCopy.setModel(4);
                    } else {
                        pdfAnnotationCopy.setModel(1);
                    }
                } else if (pdfAnnotationCopy.getDash().length == 4) {
                    if (pdfAnnotationCopy.getDash()[2] == 2) {
                        pdfAnnotationCopy.setModel(5);
                    } else if (pdfAnnotationCopy.getDash()[2] == 16) {
                        pdfAnnotationCopy.setModel(6);
                    } else {
                        pdfAnnotationCopy.setModel(1);
                    }
                } else {
                    pdfAnnotationCopy.setModel(1);
                }

                // Model 1 is solid, so an unrecognised pattern is replaced by an empty dash array.
                // The snapshot then does not keep a pattern its model does not describe.
                if (pdfAnnotationCopy.getModel() == 1) {
                    pdfAnnotationCopy.setDash(new int[0]);
                }

                // typeCopy records the exact shape that the shared code 14 loses: 1 rectangle, 2
                // ellipse, 3 line and 4 arrow, matching getShapeTitle. A fill color is copied only
                // when the interior color is present and non-empty.
                if (pdfAnnotationCopy.getType() == 4) {//矩形
                    float[] interiorColor = pdfAnnotation.getInteriorColor();
                    if (interiorColor != null && interiorColor.length > 0) {
                        pdfAnnotationCopy.setFillColor(interiorColor);
                    }
                    pdfAnnotationCopy.setTypeCopy(1);
                } else if (pdfAnnotationCopy.getType() == 5) {//椭圆
                    float[] interiorColor = pdfAnnotation.getInteriorColor();
                    if (interiorColor != null && interiorColor.length > 0) {
                        pdfAnnotationCopy.setFillColor(interiorColor);
                    }
                    pdfAnnotationCopy.setTypeCopy(2);
                } else if (pdfAnnotationCopy.getType() == 3) {//线
                    pdfAnnotationCopy.setLineEnding(pdfAnnotation.getLineEndingStyles());

                    // Only endings of exactly {0, 4} count as an arrow. Any other or missing
                    // ending is normalised to {0, 0} and the shape is treated as a plain line.
                    if (pdfAnnotationCopy.getLineEnding() != null && pdfAnnotationCopy.getLineEnding().length == 2
                            && pdfAnnotationCopy.getLineEnding()[0] == 0 && pdfAnnotationCopy.getLineEnding()[1] == 4) {
                        pdfAnnotationCopy.setTypeCopy(4);
                    } else {
                        pdfAnnotationCopy.setLineEnding(new int[]{0, 0});
                        pdfAnnotationCopy.setTypeCopy(3);
                    }
                    pdfAnnotationCopy.setLine(pdfAnnotation.getLine());
                }
            } else {
                pdfAnnotationCopy.setRect(pdfAnnotation.getRect());
                getAuthor(pdfAnnotationCopy, pdfAnnotation);
            }

            // The scales come from the static fields at copy time, so later changes to xScale and
            // yScale do not alter existing snapshots.
            pdfAnnotationCopy.setxScale(xScale);
            pdfAnnotationCopy.setyScale(yScale);
            // The page rotation is kept so that a saved stamp bitmap can be rotated back by the
            // same angle before it is written.
            pdfAnnotationCopy.setRotate(pdfAnnotation.getPageRotateXdm());

            if (haveImage) {
                getAnnotationImage(muPDFCore, pdfAnnotation, pdfAnnotationCopy, haveStampImageSave, isImageRecycle);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return pdfAnnotationCopy;
    }

    /**
     * Has its own catch, so a failure reading the dates or author is only printed and the caller
     * goes on copying the remaining fields.
     */
    private static void getAuthor(PDFAnnotationCopy pdfAnnotationCopy, PDFAnnotation pdfAnnotation) {
        try {
            pdfAnnotationCopy.setCreationDate(pdfAnnotation.getCreationDate());
            pdfAnnotationCopy.setModificationDate(pdfAnnotation.getModificationDate());
            pdfAnnotationCopy.setAuthor(pdfAnnotation.getAuthor());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Variant without a callback; the outcome shows only through the snapshot's image and
     * loadType.
     */
    public static void getAnnotationImage(MuPDFCore muPDFCore, PDFAnnotation pdfAnnotation, PDFAnnotationCopy pdfAnnotationCopy, boolean haveStampImageSave, boolean isImageRecycle) {
        getAnnotationImageCallback(muPDFCore, pdfAnnotation, pdfAnnotationCopy, haveStampImageSave, isImageRecycle, null);
    }

    /**
     * Renders the annotation on a TinyTaskExecutor background thread and records progress in
     * loadType: 1 while the render is pending, 2 once a bitmap exists, and -1 when rendering gave
     * nothing or an argument was null. The render uses the snapshot's rect and scales plus the
     * static zoom. Background results post the callback to the main thread; a null argument runs
     * the callback at once on the calling thread.
     */
    public static void getAnnotationImageCallback(final MuPDFCore muPDFCore, final PDFAnnotation pdfAnnotation, final PDFAnnotationCopy pdfAnnotationCopy, final boolean _haveStampImageSave, final boolean _isImageRecycle, final AnnotationThumbCallBack callBack) {
        if (pdfAnnotation != null && pdfAnnotationCopy != null && muPDFCore != null) {
            // Set before the task is queued, so readers can tell a pending render from a finished
            // one.
            pdfAnnotationCopy.loadType = 1;
            TinyTaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    pdfAnnotationCopy.setImage(muPDFCore.lock_renderPDFAnnotation(pdfAnnotation, pdfAnnotationCopy.getRect(), pdfAnnotationCopy.getxScale(), pdfAnnotationCopy.getyScale(), zoom));
                    if (_haveStampImageSave && pdfAnnotationCopy.getImage() != null) {
                        Bitmap cBitmap = pdfAnnotationCopy.getImage();
                        if (cBitmap != null) {
                            // Rotates by the negative page rotation about the bitmap centre. With
                            // recycle set, ImageUtils.rotate recycles the unrotated source bitmap.
                            if (pdfAnnotationCopy.getRotate() != 0) {
                                cBitmap = ImageUtils.rotate(cBitmap, -pdfAnnotationCopy.getRotate(), cBitmap.getWidth() / 2f, cBitmap.getHeight() / 2f, _isImageRecycle);
                            }

                            // Only snapshots given a stamp path in getCopyPDFAnnotation are
                            // written. With recycle set, the PNG save also recycles the bitmap it
                            // wrote.
                            if (!TextUtils.isEmpty(pdfAnnotationCopy.getStampImage())) {
                                ImageUtils.save(cBitmap, pdfAnnotationCopy.getStampImage(), Bitmap.CompressFormat.PNG, _isImageRecycle);
                            }
                            // With recycle set, the bitmap held by the snapshot may already have
                            // been recycled by rotate or save, so it is dropped; loadType still
                            // becomes 2.
                            if (_isImageRecycle) {
                                pdfAnnotationCopy.setImage(null);
                            }
                            pdfAnnotationCopy.loadType = 2;

                            if (callBack != null) {
                                TinyTaskExecutor.postToMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callBack.success(pdfAnnotationCopy);
                                    }
                                });
                            }
                        } else {
                            pdfAnnotationCopy.loadType = -1;
                            if (callBack != null) {
                                TinyTaskExecutor.postToMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callBack.success(pdfAnnotationCopy);
                                    }
                                });
                            }
                        }
                    } else {
                        // Without saving, success depends only on whether the render returned a
                        // bitmap.
                        if (pdfAnnotationCopy.getImage() == null) {
                            pdfAnnotationCopy.loadType = -1;
                        } else {
                            pdfAnnotationCopy.loadType = 2;
                        }
                        if (callBack != null) {
                            TinyTaskExecutor.postToMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.success(pdfAnnotationCopy);
                                }
                            });
                        }
                    }
                }
            });
        } else {
            pdfAnnotationCopy.loadType = -1;
            if (callBack != null) {
                callBack.success(pdfAnnotationCopy);
            }
        }
    }

    /**
     * Returns true for every type that getAnnotationType maps, since all mapped codes are positive
     * and unknown types give -1.
     */
    public static boolean checkAnnotation(int type) {
        if (getAnnotationType(type) > 0) {
            return true;
        }

        return false;
    }

    /**
     * Returns titles for typeCopy values 1 to 4; any other value, including 0, gets the generic
     * shape title.
     */
    public static String getShapeTitle(int type) {
        if (type == 1) {
            return "矩形";
        } else if (type == 2) {
            return "椭圆";
        } else if (type == 3) {
            return "线条";
        } else if (type == 4) {
            return "箭头";
        }

        return "形状";
    }

    /**
     * Same as getShapeTitle, except that the ellipse title uses the longer form.
     */
    public static String getShapeTitle2(int type) {
        if (type == 1) {
            return "矩形";
        } else if (type == 2) {
            return "椭圆形";
        } else if (type == 3) {
            return "线条";
        } else if (type == 4) {
            return "箭头";
        }

        return "形状";
    }

    /**
     * Code 11 gets the short text title; every other code defers to getEditTitle.
     */
    public static String getEditTitle2(int type) {
        return type == 11 ? "文本" : getEditTitle(type);
    }

    /**
     * Returns titles keyed by internal code. Codes 6 and 7 share a title, as do 9 and 10, and
     * unknown codes return an empty string.
     */
    public static String getEditTitle(int type) {
        switch (type) {
            case 2:
                return "高亮";
            case 3:
                return "删除线";
            case 4:
                return "下划线";
            case 5:
                return "波浪线";
            case 6:
            case 7:
                return "铅笔";
            case 8:
                return "马克笔";
            case 9:
            case 10:
                return "橡皮擦";
            case 11:
                return "文本注释";
            case 12:
                return "便签";
            case 13:
                return "印章";
            case 14:
                return "形状";
        }
        return "";
    }

    /**
     * Formats the date through DateUtil with the fixed pattern yyyy-MM-dd HH:mm:ss.
     */
    public static String getShowDate(Date date) {
        return DateUtil.showDate(date, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Works per axis by comparing twice the distance between the centres with the sum of the two
     * widths (or heights). The abs calls make the test independent of corner order. Touching edges
     * count as intersecting: x ranges [0, 10] and [10, 20] give |10 - 30| = 20 <= 10 + 10.
     */
    public static boolean is_rect_intersect(Rect rect, Rect other) {
        float x0 = rect.x0;
        float x1 = rect.x1;
        float y0 = rect.y0;
        float y1 = rect.y1;
        float x0_ = other.x0;
        float x1_ = other.x1;
        float y0_ = other.y0;
        float y1_ = other.y1;
        return Math.abs((x0 + x1) - x0_ - x1_) <= Math.abs(x0 - x1) + Math.abs(x0_ - x1_) && Math.abs((y0 + y1) - y0_ - y1_) <= Math.abs(y0 - y1) + Math.abs(y0_ - y1_);
    }

    /**
     * Checks whether a snapshot still describes the live annotation. The type must match exactly;
     * after that, the common fields and then the fields used by the internal code are compared.
     * Any exception, including a null value on the annotation side, is printed, reported and gives
     * false.
     */
    public static boolean annotationEqual(PDFAnnotation pdfAnnotation, PDFAnnotationCopy pdfAnnotationCopy) {
        try {
            int annotationType = EditPdfUtils.getAnnotationType(pdfAnnotationCopy.getType());
            if (pdfAnnotationCopy.getType() != pdfAnnotation.getType()) {
                return false;
            }

            // Author, dates and rect are checked only when the snapshot has them, so a null field
            // in the snapshot matches any value.
            if (pdfAnnotationCopy.getAuthor() != null) {
                if (!pdfAnnotationCopy.getAuthor().equals(pdfAnnotation.getAuthor())) {
                    return false;
                }
            }
            if (pdfAnnotationCopy.getCreationDate() != null) {
                if (!pdfAnnotationCopy.getCreationDate().equals(pdfAnnotation.getCreationDate())) {
                    return false;
                }
            }
            if (pdfAnnotationCopy.getModificationDate() != null) {
                if (!pdfAnnotationCopy.getModificationDate().equals(pdfAnnotation.getModificationDate())) {
                    return false;
                }
            }
            if (pdfAnnotationCopy.getRect() != null) {
                if (!rectEqual(pdfAnnotationCopy.getRect(), pdfAnnotation.getRect())) {
                    return false;
                }
            }

            // Unmapped kinds are judged on the common fields alone.
            if (annotationType == -1) {
                return true;
            } else if (annotationType >= 2 && annotationType <= 5) {
                if (pdfAnnotationCopy.getColor() != null) {
                    if (!colorsEqual(pdfAnnotationCopy.getColor(), pdfAnnotation.getColor())) {
                        return false;
                    }
                }
                if (pdfAnnotationCopy.getQuadPoints() != null) {
                    if (!quadEquals(pdfAnnotationCopy.getQuadPoints(), pdfAnnotation.getQuadPoints())) {
                        return false;
                    }
                }
            } else if (annotationType >= 6 && annotationType <= 10) {
                if (pdfAnnotationCopy.getColor() != null) {
                    if (!colorsEqual(pdfAnnotationCopy.getColor(), pdfAnnotation.getColor())) {
                        return false;
                    }
                }
                // Border and opacity are compared with != on the returned values, so they must
                // match exactly.
                if (pdfAnnotationCopy.getBorder() != pdfAnnotation.getBorder()) {
                    return false;
                }
                if (pdfAnnotationCopy.getOpacity() != pdfAnnotation.getOpacity()) {
                    return false;
                }
                if (pdfAnnotationCopy.getInkList() != null) {
                    if (!inkEquals(pdfAnnotationCopy.getInkList(), pdfAnnotation.getInkList())) {
                        return false;
                    }
                }
            } else if (annotationType == 11) {
                if (pdfAnnotationCopy.getContents() != null) {
                    if (!pdfAnnotationCopy.getContents().equals(pdfAnnotation.getContents())) {
                        return false;
                    }
                }
                // Language is compared with !=, not equals.
                if (pdfAnnotationCopy.getLanguage() != pdfAnnotation.getLanguage()) {
                    return false;
                }
            } else if (annotationType == 12) {
                if (pdfAnnotationCopy.getColor() != null) {
                    if (!colorsEqual(pdfAnnotationCopy.getColor(), pdfAnnotation.getColor()))
                        return false;
                }
                if (pdfAnnotationCopy.getIcon() != null) {
                    if (!pdfAnnotationCopy.getIcon().equals(pdfAnnotation.getIcon())) {
                        return false;
                    }
                }
                if (pdfAnnotationCopy.getContents() != null) {
                    if (!pdfAnnotationCopy.getContents().equals(pdfAnnotation.getContents())) {
                        return false;
                    }
                }
            } else if (annotationType == 13) {
                if (pdfAnnotationCopy.getColor() != null) {
                    if (!colorsEqual(pdfAnnotationCopy.getColor(), pdfAnnotation.getColor()))
                        return false;
                }
                if (pdfAnnotationCopy.getIcon() != null) {
                    if (!pdfAnnotationCopy.getIcon().equals(pdfAnnotation.getIcon())) {
                        return false;
                    }
                }
                if (pdfAnnotationCopy.getContents() != null) {
                    if (!pdfAnnotationCopy.getContents().equals(pdfAnnotation.getContents())) {
                        return false;
                    }
                }
                if (pdfAnnotationCopy.getStampInfo() != null) {
                    if (!pdfAnnotationCopy.getStampInfo().equals(pdfAnnotation.getStampInfoXd())) {
                        return false;
                    }
                }
            } else if (annotationType == 14) {
                if (pdfAnnotationCopy.getColor() != null) {
                    if (!colorsEqual(pdfAnnotationCopy.getColor(), pdfAnnotation.getColor()))
                        return false;
                }
                if (pdfAnnotationCopy.getBorder() != pdfAnnotation.getBorder()) {
                    return false;
                }
                if (pdfAnnotationCopy.getOpacity() != pdfAnnotation.getOpacity()) {
                    return false;
                }
                if (pdfAnnotationCopy.getDash() != null) {
                    if (!dashsEqual(pdfAnnotationCopy.getDash(), pdfAnnotation.getDash())) {
                        return false;
                    }
                }
            }

            return true;

        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return false;
    }

    /**
     * Compares only the number of quads, not their coordinates. A null array throws inside the try
     * and gives false.
     */
    public static boolean quadEquals(Quad[] quad, Quad[] quad1) {
        try {
            return quad.length == quad1.length;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Compares the stroke count and the point count of each stroke, but not the point coordinates.
     * Null arrays give false through the catch.
     */
    public static boolean inkEquals(Point[][] points, Point[][] points1) {
        try {
            if (points.length != points1.length) {
                return false;
            }

            for (int i = 0; i < points.length; i++) {
                if (points[i].length != points1[i].length) {
                    return false;
                }
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Compares the first three components exactly and ignores any further ones. An array shorter
     * than three fails on the index and returns false.
     */
    public static boolean colorsEqual(float[] color, float[] color1) {
        try {
            if (color[0] != color1[0]) {
                return false;
            }

            if (color[1] != color1[1]) {
                return false;
            }

            if (color[2] != color1[2]) {
                return false;
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Compares all four corners with exact float equality; a null rect gives false.
     */
    public static boolean rectEqual(Rect rect, Rect rect1) {
        try {
            if (rect.x0 != rect1.x0) {
                return false;
            }

            if (rect.y0 != rect1.y0) {
                return false;
            }

            if (rect.x1 != rect1.x1) {
                return false;
            }

            if (rect.y1 != rect1.y1) {
                return false;
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Requires equal lengths and equal elements in order; either array being null gives false.
     */
    public static boolean dashsEqual(int[] dash, int[] dash1) {
        try {
            if (dash.length != dash1.length) {
                return false;
            }

            for (int i = 0; i < dash.length; i++) {
                if (dash[i] != dash1[i]) {
                    return false;
                }
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Returns 0-255 values, not the 0-1 range that hex2RGB returns, and drops alpha. For example,
     * 0xFF336699 gives {51, 102, 153}.
     */
    public static float[] colorToRGBA(int color) {
        float[] rgb = new float[3];

        rgb[0] = (color & 0xff0000) >> 16; //取高两位
        rgb[1] = (color & 0xff00) >> 8; //取中两位
        rgb[2] = color & 0xff; //取低两位

        return rgb;

    }

    /**
     * Accepts only 7-character input and skips its first character. "#FF8000" gives {1.0, 0.502,
     * 0.0}, while an #AARRGGBB string, at 9 characters, returns null. Non-hex digits throw
     * NumberFormatException.
     */
    public static float[] hex2RGB(String value) {
        if (value == null || "".equals(value) || value.length() != 7) {
            return null;
        }

        float[] rgb = new float[3];
        String r, g, b;

        r = value.substring(1, 3);
        g = value.substring(3, 5);
        b = value.substring(5, 7);

        rgb[0] = Integer.valueOf(r, 16);
        rgb[1] = Integer.valueOf(g, 16);
        rgb[2] = Integer.valueOf(b, 16);

        rgb[0] = rgb[0] / 255;
        rgb[1] = rgb[1] / 255;
        rgb[2] = rgb[2] / 255;
        return rgb;
    }

    /**
     * mutate() gives the wrapped drawable its own state, so the tint does not spread to other
     * drawables created from the same resource.
     */
    public static Drawable tint(Drawable input, @ColorInt int tintColor) {
        Drawable wrapped = DrawableCompat.wrap(input);
        wrapped.mutate();
        DrawableCompat.setTint(wrapped, tintColor);
        return wrapped;
    }


    /**
     * Draws the annotation's display list into a new ARGB_4444 bitmap sized from the rect and
     * scales. Any failure is printed, reported to Bugly and returns null.
     */
    public static Bitmap renderPDFAnnotationImage(PDFAnnotation annot, Rect mupdfRect, float scaleX, float scaleY, float zoom) {
        try {
            float w = mupdfRect.x1 - mupdfRect.x0;
            float h = mupdfRect.y1 - mupdfRect.y0;
            float wScale = w * scaleX;
            float hScale = h * scaleY;
            // 按视图宽度等比缩放
            if (viewWidth != 0) {
                // With a rect 100 by 50 and scales of 2, the size is 200 by 100. A viewWidth of
                // 400 gives pow 2, so the size becomes 400 by 200 and both scales become 4.
                float pow = viewWidth / wScale;
                wScale = viewWidth;
                hScale *= pow;
                scaleX *= pow;
                scaleY *= pow;
            }
            // Adding 2.5 before truncating pads the bitmap by two to three pixels, so 400 by 200
            // becomes 402 by 202.
            Bitmap bitmap = Bitmap.createBitmap((int) (wScale + 2.5f), (int) (hScale + 2.5f), Bitmap.Config.ARGB_4444);
            // The device origin is shifted by the scaled rect corner, so the annotation's top-left
            // lands near the bitmap's origin instead of at its page position.
            AndroidDrawDevice dev = new AndroidDrawDevice(bitmap, (int) (mupdfRect.x0 * scaleX - 0.5f), (int) (mupdfRect.y0 * scaleY - 0.5f));

            Matrix ctm = new Matrix(scaleX, scaleY);
            annot.getBounds().transform(ctm);
            // The device is closed before it is destroyed so drawing is finished before its native
            // resources are released, also when the run throws.
            try {
                annot.toDisplayList().run(dev, ctm, new Cookie());
            } finally {
                dev.close();
                dev.destroy();
            }

            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    /**
     * A null or unparsable string falls back to fully transparent black (0); other parse failures
     * are only printed.
     */
    public static int parseColor(String colorColor) {

        if (colorColor == null) {
            return Color.parseColor("#00000000");
        }

        try {
            return Color.parseColor(colorColor);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Color.parseColor("#00000000");
    }

    /**
     * Overwrites copyTo's corners in place with those of copy; copy itself is left unchanged.
     */
    public static void copyToRect(Rect copy, Rect copyTo) {

        copyTo.x0 = copy.x0;
        copyTo.y0 = copy.y0;
        copyTo.x1 = copy.x1;
        copyTo.y1 = copy.y1;
    }
}
