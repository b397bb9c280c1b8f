package com.github.barteksc.pdfviewer;

/**
 * The resources this package uses. They are the app's own resources (this copy of the view is
 * built into the app, not packaged as a library), so each field names the app's id.
 */
public final class R {

    public static final class id {
        public static int slider = com.caldalia.reader.R.id.slider;
        public static int preImage = com.caldalia.reader.R.id.preImage;
        public static int prePage = com.caldalia.reader.R.id.prePage;
    }

    public static final class layout {
        public static int scroll_handle_slider = com.caldalia.reader.R.layout.scroll_handle_slider;
        public static int scroll_handle_view = com.caldalia.reader.R.layout.scroll_handle_view;
    }

    public static final class mipmap {
        public static int scroll_h = com.caldalia.reader.R.mipmap.scroll_h;
        public static int scroll_h2 = com.caldalia.reader.R.mipmap.scroll_h2;
    }
}
