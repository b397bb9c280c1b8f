/*
 * Opens PDF files with PDFBox, renders their pages to bitmaps, closes them, and tells whether a
 * password is a document's user or owner password. getDocument loads a file and records its path,
 * password and an outcome code in instance fields, which callers read after the call. On failure
 * it clears the document and the stored password. close and closeAsyn both respect the shared
 * canClosed flag. pwdType and pwdType2 gather the document's encryption data and ask the standard
 * security handler whether the given password matches.
 */
package com.caldalia.reader.helper

import android.graphics.Bitmap
import android.text.TextUtils
import com.cynovel.task.TinyTaskExecutor
import com.github.barteksc.pdfviewer.mupdf.MuPDFCore
import com.tom_roush.pdfbox.cos.COSArray
import com.tom_roush.pdfbox.cos.COSString
import com.tom_roush.pdfbox.io.MemoryUsageSetting
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException
import com.tom_roush.pdfbox.pdmodel.encryption.StandardSecurityHandler
import com.tom_roush.pdfbox.rendering.ImageType
import com.tom_roush.pdfbox.rendering.PDFRenderer
import com.tom_roush.pdfbox.rendering.RenderDestination
import com.tom_roush.pdfbox.util.Charsets
import com.caldalia.reader.utils.SaslPrep
import java.io.File
import java.nio.charset.Charset

class PdfboxHelper {


    /**
     * Outcome of a document load, stored in msgCode; getDocument sets only success, needPassword
     * or unknowError.
     */
    enum class Code {
        normal, //正常
        needPassword, //需要密码
        unknowError, //未知错误
        success, //成功
        cancel;
    }

    var core: MuPDFCore? = null
    var pdDocument: PDDocument? = null//pdf 文档
    var pwdType = 0//密码类型
    var path = "";
    var password = ""
    /**
     * Starts as normal and is overwritten by every getDocument call, so it reflects only the most
     * recent load.
     */
    var msgCode = Code.normal  //提示信息码


    companion object {

        /**
         * Equals 10,485,760 bytes (10 MiB).
         */
        const val maxMemory = 1024L * 1024L * 10L

        /** While false, close() leaves documents open (a merge or page insert still reads them). */
        @JvmStatic
        var canClosed = true
    }


    /**
     * Loads with temp-file-only memory, so PDFBox buffers the parsed data in temporary files
     * rather than on the heap. A wrong password, any other exception and an OutOfMemoryError each
     * leave pdDocument null and return null. The OutOfMemoryError needs its own catch because it
     * is an Error, not an Exception. On failure, path keeps its value from the previous successful
     * load.
     */
    fun getDocument(file: File, password: String): PDDocument? {
        try {
            pdDocument =
                PDDocument.load(file, password, MemoryUsageSetting.setupTempFileOnly())
            this.password = password;
            this.path = file.path;
            this.msgCode = Code.success;
            return pdDocument
        } catch (ex: InvalidPasswordException) {
            pdDocument = null
            msgCode = Code.needPassword;
        } catch (ex: Exception) {
            ex.printStackTrace()
            pdDocument = null
            msgCode = Code.unknowError;
        } catch (er: OutOfMemoryError) {
            er.printStackTrace()
            pdDocument = null
            msgCode = Code.unknowError;
        }
        // Only the catch branches reach this line, because a successful load returns early.
        this.password = "";
        return null
    }

    /**
     * document使用完后需要手动关闭
     */
    fun getDocument(path: String, password: String): PDDocument? {
        return getDocument(File(path), password);
    }

    /**
     * document使用完后需要手动关闭
     */
    fun getDocument(path: String): PDDocument? {
        return getDocument(File(path), "");
    }

    /**
     * 使用完后需要手动关闭
     */
    fun close(pdDocument: PDDocument?) {
        // While the flag is false the document is not closed, so whoever resets the flag must
        // close it later.
        if (!canClosed) return
        pdDocument?.apply {
            try {
                close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 使用完后需要手动关闭
     */
    fun closeAsyn(pdDocument: PDDocument?) {
        pdDocument?.apply {
            // The close runs on the executor's thread, and canClosed is checked when the task
            // runs, not when it is queued.
            TinyTaskExecutor.execute {
                close(this)
            }
        }
    }

    /**
     * 获取1页图片,默认ARGB
     * scale:原比例  1表示原比例
     */
    fun getImg(doc: PDDocument?, page: Int): Bitmap? {
        return getImg(doc, page, 1f, ImageType.ARGB);
    }

    /**
     * 获取1页图片,默认ARGB
     * scale:原比例  1表示原比例
     */
    fun getImg(doc: PDDocument?, page: Int, scale: Float, imageType: ImageType): Bitmap? {
        // A new renderer is built for each call. Following PDFRenderer, page is zero-based and
        // scale 1 renders at 72 dpi. The result is null when doc is null or when rendering throws
        // any Exception or Error.
        var result: Bitmap? = null;
        doc?.apply {
            try {
                val renderer = PDFRenderer(this);
                result = renderer.renderImage(page, scale, imageType, RenderDestination.EXPORT)
            } catch (e: Exception) {
                e.printStackTrace()
            } catch (e: Error) {
                e.printStackTrace()
            }
        }
        return result;
    }

    //判断密码类型
    fun pwdType(doc: PDDocument?, pwd: String): Int {
        // Returns 1 if pwd is the user password and 0 if it is not. It returns -1 for an empty
        // pwd, a null or unencrypted document, a non-standard security handler, or any exception.
        var result = -1
        try {
            if (TextUtils.isEmpty(pwd)) return -1
            if (doc == null) return -1
            if (doc.encryption == null) return -1 // there is no encryption
            if (doc.encryption.securityHandler == null) return -1
            if (doc.encryption.securityHandler !is StandardSecurityHandler) return -1
            var context = pwd
            val handler = doc.encryption.securityHandler as StandardSecurityHandler
            val encryption = doc.encryption// required data for decryption
            val owPermissions = encryption.permissions
            val owRevision = encryption.revision
            // Key length in bytes: version 1 is fixed at 5 bytes; otherwise the length in bits is
            // divided by 8, so 128 becomes 16.
            val owLength = if (encryption.version == 1) 5 else encryption.length / 8
            // Uses the bytes of the first file ID element, or an empty array when the ID is
            // missing.
            val owIDBytes = getDocumentIDBytes(doc.document.documentID) ?: return -1
            val owEncryptMetadata = encryption.isEncryptMetaData
            val owUserKey = encryption.userKey
            val owOwnerKey = encryption.ownerKey
            // Revisions 5 and 6 encode the password as UTF-8, and earlier revisions use
            // ISO-8859-1. Revision 6 also runs the password through SASLprep before encoding.
            var charset: Charset = if (owRevision == 5 || owRevision == 6) Charsets.UTF_8 else Charsets.ISO_8859_1
            if (owRevision == 6) {
                context = SaslPrep.saslPrepQuery(context)
            }
            val passwordBytes = context.toByteArray(charset)
            val isUserPassword = handler.isUserPassword(
                passwordBytes,
                owUserKey,
                owOwnerKey,
                owPermissions,
                owIDBytes,
                owRevision,
                owLength,
                owEncryptMetadata
            );
            if (isUserPassword) {
                result = 1;
            } else {
                result = 0
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return result;
    }

    //判断密码类型
    fun pwdType2(doc: PDDocument?, pwd: String): Int {
        // Mirrors pwdType but checks against the owner password. It returns 2 on a match, 0 on a
        // mismatch, and -1 for the same early exits and for exceptions.
        var result = -1
        try {
            if (TextUtils.isEmpty(pwd)) return -1
            if (doc == null) return -1
            if (doc.encryption == null) return -1 // there is no encryption
            if (doc.encryption.securityHandler == null) return -1
            if (doc.encryption.securityHandler !is StandardSecurityHandler) return -1

            var context = pwd
            val handler = doc.encryption.securityHandler as StandardSecurityHandler
            val encryption = doc.encryption// required data for decryption
            val owPermissions = encryption.permissions
            val owRevision = encryption.revision
            val owLength = if (encryption.version == 1) 5 else encryption.length / 8
            val owIDBytes = getDocumentIDBytes(doc.document.documentID) ?: return -1
            val owEncryptMetadata = encryption.isEncryptMetaData
            val owUserKey = encryption.userKey
            val owOwnerKey = encryption.ownerKey
            var charset: Charset = if (owRevision == 5 || owRevision == 6) Charsets.UTF_8 else Charsets.ISO_8859_1
            if (owRevision == 6) {
                context = SaslPrep.saslPrepQuery(context)
            }
            val passwordBytes = context.toByteArray(charset)
            val isUserPassword = handler.isOwnerPassword(
                passwordBytes,
                owUserKey,
                owOwnerKey,
                owPermissions,
                owIDBytes,
                owRevision,
                owLength,
                owEncryptMetadata
            );
            if (isUserPassword) {
                result = 2;
            } else {
                result = 0
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return result;
    }


    /**
     * Returns the ID bytes of a document.
     */
    private fun getDocumentIDBytes(documentIDArray: COSArray?): ByteArray {
        // If the first element is not a COSString, the cast throws; inside pwdType and pwdType2
        // that exception becomes -1.
        if (documentIDArray != null && documentIDArray.size() >= 1) {
            // the ID entry or the first element is missing if the document is conforming to ISO 32000-1:2008 8.3
            val baseID = documentIDArray.getObject(0) as COSString
            return baseID.bytes
        }
        return ByteArray(0)
    }

    /**
     * Maps pt to a code: 1 gives 1, 2 or 6 gives 2, 4 gives 3, and any other value gives -1.
     */
    fun judgePweType(pt: Int): Int {
        if (pt == 1)
            return 1
        else if (pt == 2 || pt == 6) {
            return 2
        } else if (pt ==4) {
            return  3
        } else
            return -1
    }
}
