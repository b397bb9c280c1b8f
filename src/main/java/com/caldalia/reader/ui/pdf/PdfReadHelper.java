/*
 * Constants shared by the PDF reading screens: six distinct request codes from 9001 to 9006, an
 * intent key for a password, and a file key label.
 */
package com.caldalia.reader.ui.pdf;

public class PdfReadHelper {
    public final static int OUTLINE_REQUEST = 9001;
    public final static int SEARCH_REQUEST = 9002;//搜索请求
    public final static int REQUEST_SHARE_FILE_CODE = 9003;
    public final static int REQUEST_CODE4 = 9004;
    public final static int ANNOTATION_REQUEST = 9005;
    public final static int PAGE_OPERATION_REQUEST = 9006;

    public final static String mFileKeyLabel = "page";
    /**
     * The four label and declaim pairs differ only in their last separator character, which is the
     * same within each pair.
     */
    public final static String mFileCropLabel = "c&r&o&p";
    public final static String mFileCropDeclaim = "D&e&c&l&a&i&m";

    public final static String mFileCropLabel2 = "c&r&o@p";
    public final static String mFileCropDeclaim2 = "D&e&c&l&a&i@m";

    public final static String mFileCropLabel3 = "c&r&o#p";
    public final static String mFileCropDeclaim3 = "D&e&c&l&a&i#m";

    public final static String mFileCropLabel4 = "c&r&o!p";
    public final static String mFileCropDeclaim4 = "D&e&c&l&a&i!m";

    public final static String PASSWORD = "PASSWORD";
}
