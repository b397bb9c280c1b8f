package com.caldalia.reader.utils;

import android.content.Context;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

/**
 * Storage Access Framework grants for folders of shared storage (e.g. under Android/data, which
 * Android 11+ hides from file access).
 */
public class FileUriUtils {

    private static final String EXTERNAL_STORAGE_AUTHORITY = "com.android.externalstorage.documents";

    /**
     * Whether a persisted read grant covers path: a tree grant of that folder or of a folder
     * above it.
     */
    public static boolean isGrant(Context context, String path) {
        String docId = getDocumentId(path);
        if (docId == null) {
            return false;
        }
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            Uri uri = permission.getUri();
            if (!permission.isReadPermission() || !EXTERNAL_STORAGE_AUTHORITY.equals(uri.getAuthority())) {
                continue;
            }
            String treeId;
            try {
                treeId = DocumentsContract.getTreeDocumentId(uri);
            } catch (IllegalArgumentException e) {
                continue;
            }
            if (docId.equals(treeId) || docId.startsWith(treeId.endsWith(":") ? treeId : treeId + "/")) {
                return true;
            }
        }
        return false;
    }

    /**
     * "/storage/emulated/0/Android/data/x" gives "primary:Android/data/x"; a path outside the
     * primary shared storage gives null.
     */
    private static String getDocumentId(String path) {
        if (path == null) {
            return null;
        }
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        for (String prefix : new String[]{root, "/storage/emulated/0", "/sdcard"}) {
            if (path.equals(prefix) || path.startsWith(prefix + "/")) {
                String rel = path.substring(prefix.length());
                while (rel.startsWith("/")) rel = rel.substring(1);
                while (rel.endsWith("/")) rel = rel.substring(0, rel.length() - 1);
                return "primary:" + rel;
            }
        }
        return null;
    }
}
