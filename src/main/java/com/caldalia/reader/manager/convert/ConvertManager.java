/*
 * Opens documents with MuPDFCore and renders page thumbnails, either on the calling thread or on a
 * TinyTaskExecutor background thread with results posted back to the main thread. The path-based
 * thumbnail methods open their own core and destroy it after rendering. asynGetThumb and
 * getThumb(page, core, ...) use a core the caller keeps open and closes itself. getThumb(page,
 * core, h, w) is the shared renderer that all the others call. The class also gives login and VIP
 * status from stored preferences as integer codes.
 */
package com.caldalia.reader.manager.convert;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.SizeF;

import com.cynovel.task.TinyTaskExecutor;
import com.artifex.mupdf.fitz.Cookie;
import com.blankj.utilcode.util.FileUtils;
import com.github.barteksc.pdfviewer.mupdf.MuPDFCore;
import com.caldalia.reader.config.AppSP;
import com.caldalia.reader.config.UserSP;
import com.caldalia.reader.entity.server.SuperVipDTOX;
import com.caldalia.reader.entity.server.UserInfoDataEntity;
import com.caldalia.reader.utils.MyUtils;

import java.util.Optional;

public class ConvertManager {

    public ConvertManager() {
    }

    public static boolean isLogin() {
        return AppSP.getLogin();
    }

    public static boolean isVips() {
        // True only for codes 1 and 2 from isVip; every negative code means not VIP.
        return isVip() > 0;
    }

    //是否VIP
    public static int isVip() {
        // Returns -2 when no user is stored, -3 when there is no super VIP record, 2 for lifetime,
        // 1 for active status and -1 otherwise; lifetime is checked before status.
        Optional<UserInfoDataEntity> optional = UserSP.getUserInfo();
        if (!optional.isPresent()) {
            return -2;
        } else {
            UserInfoDataEntity dataEntity = optional.get();
            SuperVipDTOX superVip = dataEntity.getUser().getSuperVip();
            if (superVip != null) {
                if (superVip.isLifeTime()) {
                    return 2;
                } else if (superVip.isStatus()) {
                    return 1;
                } else {
                    return -1;
                }
            } else {
                return -3;
            }
        }
    }

    public static int needPassword(MuPDFCore core) {
        if (core == null) {
            return -1;
        } else {
            // Codes are -1 for no core, 1 when a password is required and 2 when none is;
            // authPassword uses the same codes for a missing core, success and failure.
            return core.needsPassword() ? 1 : 2;
        }
    }

    public static int authPassword(MuPDFCore core, String pwd) {
        if (core == null) {
            return -1;
        } else {
            return core.authenticatePassword(pwd) ? 1 : 2;
        }
    }

    public static MuPDFCore getCore(String path) {
        // Any exception or OutOfMemoryError while opening leaves core null, so null means the file
        // could not be opened.
        MuPDFCore core = null;
        try {
            core = new MuPDFCore(path);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        return core;
    }

    public static void getCore(final String path, final AsynGetCore asynGetCore) {
        // Opens the core on a background thread and delivers it, possibly null, on the main
        // thread; nothing is delivered when the callback is null.
        TinyTaskExecutor.execute(new Runnable() {
            public void run() {
                final MuPDFCore mCore = ConvertManager.getCore(path);
                if (asynGetCore != null) {
                    TinyTaskExecutor.postToMainThread(new Runnable() {
                        public void run() {
                            asynGetCore.getCore(mCore);
                        }
                    });
                }

            }
        });
    }

    public static void asynSetThumb(final int page, final String path, final String pwd, final int h, final int w, final AsynGetThumb asynGetThumb) {
        TinyTaskExecutor.execute(new Runnable() {
            public void run() {
                // This core is opened only for this one render and is destroyed once the result
                // has been posted.
                MuPDFCore core = ConvertManager.getCore(path);
                if (core == null) {
                    if (asynGetThumb != null) {
                        TinyTaskExecutor.postToMainThread(new Runnable() {
                            public void run() {
                                asynGetThumb.setThumb((Bitmap) null);
                            }
                        });
                    }

                } else {
                    // Authentication is tried only when the document asks for it, and rendering
                    // goes ahead whatever its outcome.
                    if (core.needsPassword()) {
                        core.authenticatePassword(pwd);
                    }

                    final Bitmap thumb = ConvertManager.getThumb(page, core, h, w);
                    if (asynGetThumb != null) {
                        TinyTaskExecutor.postToMainThread(new Runnable() {
                            public void run() {
                                asynGetThumb.setThumb(thumb);
                            }
                        });
                    }

                    // Runs right after posting, so the core is released without waiting for the
                    // callback to run.
                    core.onDestroy();
                }
            }
        });
    }

    public static void asynSetThumb(final int page, final String path, final int h, final int w, final AsynGetThumb asynGetThumb) {
        TinyTaskExecutor.execute(new Runnable() {
            public void run() {
                MuPDFCore core = ConvertManager.getCore(path);
                if (core == null) {
                    if (asynGetThumb != null) {
                        TinyTaskExecutor.postToMainThread(new Runnable() {
                            public void run() {
                                asynGetThumb.setThumb((Bitmap) null);
                            }
                        });
                    }

                } else {
                    // With no password this overload cannot render, so it reports
                    // needPassword(true) and then a null thumb, in that order, and closes the
                    // core.
                    if (core.needsPassword()) {
                        if (asynGetThumb != null) {
                            TinyTaskExecutor.postToMainThread(new Runnable() {
                                public void run() {
                                    asynGetThumb.needPassword(true);
                                    asynGetThumb.setThumb((Bitmap) null);
                                }
                            });
                        }

                        MyUtils.closeCore(core);
                    } else {
                        final Bitmap thumb = ConvertManager.getThumb(page, core, h, w);
                        if (asynGetThumb != null) {
                            TinyTaskExecutor.postToMainThread(new Runnable() {
                                public void run() {
                                    asynGetThumb.setThumb(thumb);
                                }
                            });
                        }

                        core.onDestroy();
                    }
                }
            }
        });
    }

    public static void asynGetThumb(final int page, final MuPDFCore core, final int h, final int w, final AsynGetThumb asynGetThumb) {
        // A null core produces no callback at all, unlike the path-based overloads, which post
        // null.
        if (core != null) {
            TinyTaskExecutor.execute(new Runnable() {
                public void run() {
                    // The caller's core is used from the background thread and is not destroyed
                    // here, so it must stay open until the render finishes.
                    Bitmap thumb = ConvertManager.getThumb(page, core, h, w);
                    if (asynGetThumb != null) {
                        TinyTaskExecutor.postToMainThread(new Runnable() {
                            public void run() {
                                asynGetThumb.setThumb(thumb);
                            }
                        });
                    }

                }
            });
        }
    }

    /**
     * Works like the password overload of asynSetThumb but runs on the calling thread, blocking
     * while it opens and renders.
     */
    public static Bitmap getThumb(int page, String path, String pwd, int h, int w) {
        MuPDFCore core = getCore(path);
        if (core == null) {
            return null;
        } else {
            if (core.needsPassword()) {
                core.authenticatePassword(pwd);
            }

            Bitmap bitmap = getThumb(page, core, h, w);
            core.onDestroy();
            return bitmap;
        }
    }

    public static Bitmap getThumb(int page, MuPDFCore core, int h, int w) {
        if (core == null) {
            return null;
        } else {
            try {
                // Fits the page inside the target by taking the smaller of h over page width and w
                // over page height. For a 600x800 page with h 300 and w 200, the scales are 0.5
                // and 0.25, so 0.25 gives a 150x200 thumbnail.
                PointF size = core.getRealPageSize(page);
                float scaleW = (float) h / size.x;
                float scaleH = (float) w / size.y;
                float scale = Math.min(scaleW, scaleH);
                Point point = new Point((int) (size.x * scale), (int) (size.y * scale));
                // Truncation can leave a side at zero for very small targets, and
                // Bitmap.createBitmap rejects zero sizes, so null is returned instead.
                if (point.x != 0 && point.y != 0) {
                    // The final bitmap size comes from MuPDFCore.checkMax, not from the computed
                    // point.
                    SizeF sizeF = MuPDFCore.checkMax(point.x, point.y);
                    point.x = (int) sizeF.getWidth();
                    point.y = (int) sizeF.getHeight();
                    // ARGB_4444 uses two bytes per pixel, half as many as ARGB_8888, at the cost
                    // of colour depth.
                    Bitmap bitmap = Bitmap.createBitmap(point.x, point.y, Bitmap.Config.ARGB_4444);
                    // Draws the whole page into the full bitmap area from offset 0,0 with a fresh
                    // Cookie and returns what drawThumb returns.
                    return core.drawThumb(bitmap, page, point.x, point.y, 0, 0, point.x, point.y, new Cookie());
                } else {
                    return null;
                }
            } catch (Exception e) {
                // Rendering errors, including running out of memory on large pages, are logged and
                // fall through to the final null.
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }

            return null;
        }
    }

    public static boolean fileExists(String localFilePath) {
        return FileUtils.isFileExists(localFilePath);
    }
}
