/*
 * Wraps one pdfbox PDDocument behind MuPDF's PDFDocument calls. The constructor tries an empty
 * password, and authenticatePasswordType reloads the file with a given one. Every page, outline,
 * link and save call then works on that loaded document. Locations, page numbers and bookmarks are
 * all the bare page index, and link targets pass between pdfbox destinations and "#page=" uris
 * through uriOf, setTarget and pageFromUri.
 */
package com.artifex.mupdf.fitz;

import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSFloat;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.cos.COSNumber;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDDocumentInformation;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import com.tom_roush.pdfbox.pdmodel.encryption.PDEncryption;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardSecurityHandler;
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDAction;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionURI;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDDestination;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDNamedDestination;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for MuPDF's PDFDocument, backed by one pdfbox-android PDDocument. A PDF is a single fixed-layout chapter,
 * so a "location" is simply the page index. Link and outline targets use uris of the form "#page=N" or
 * "#page=N&zoom=Z,X,Y" (N 1-based, X/Y in page space); other uris are external.
 */
public class PDFDocument extends Document {
    private static final Pattern PAGE_URI = Pattern.compile("#page=(\\d+)(?:&zoom=([-\\d.]+),([-\\d.]+),([-\\d.]+))?.*");

    private final File file;
    private final byte[] data;
    /** Null while the document still needs a password. */
    PDDocument pd;
    private DisplayList.Renderer renderer;
    private final boolean encrypted;
    private boolean needsPassword, owner;
    private String userPassword, ownerPassword;
    private final List<PDImageXObject> images = new ArrayList<>();

    PDFDocument(File file, byte[] data) {
        initPdfBox();
        this.file = file;
        this.data = data;
        try {
            pd = load("");
            owner = pd.getCurrentAccessPermission().isOwnerPermission();
            userPassword = "";
        } catch (InvalidPasswordException e) {
            needsPassword = true;
        } catch (IOException e) {
            throw new RuntimeException("cannot open document: " + e.getMessage(), e);
        }
        encrypted = needsPassword || pd.isEncrypted();
    }

    private PDDocument load(String password) throws IOException {
        return file != null ? PDDocument.load(file, password) : PDDocument.load(data, password);
    }

    private PDDocument pd() {
        if (pd == null) throw new IllegalStateException("document is locked");
        return pd;
    }

    synchronized DisplayList.Renderer renderer() {
        if (renderer == null) renderer = new DisplayList.Renderer(pd());
        return renderer;
    }

    public boolean needsPassword() {
        return needsPassword;
    }

    public boolean authenticatePassword(String password) {
        return authenticatePasswordType(password) != 0;
    }

    /** 0 wrong password, 1 none needed, otherwise 2 if it is the user password plus 4 if it is the owner password. */
    public synchronized int authenticatePasswordType(String password) {
        if (!encrypted) return 1;
        if (password == null) password = "";
        PDDocument test;
        try {
            test = load(password);
        } catch (IOException e) {
            return 0;
        }
        boolean isOwner = test.getCurrentAccessPermission().isOwnerPermission();
        int type = isOwner ? 4 : 2;
        if (isOwner && isUserPassword(test, password)) type |= 2;
        if ((type & 2) != 0) userPassword = password;
        if (isOwner) {
            ownerPassword = password;
            owner = true;
        }
        if (pd == null) {
            pd = test;
        } else {
            // Pages already handed out belong to the open document, which stays; only the rights change.
            close(test);
        }
        return type;
    }

    private static boolean isUserPassword(PDDocument doc, String password) {
        try {
            PDEncryption enc = doc.getEncryption();
            COSArray ids = doc.getDocument().getDocumentID();
            byte[] id = ids != null && ids.size() > 0 && ids.getObject(0) instanceof com.tom_roush.pdfbox.cos.COSString
                    ? ((com.tom_roush.pdfbox.cos.COSString) ids.getObject(0)).getBytes() : new byte[0];
            return new StandardSecurityHandler().isUserPassword(password, enc.getUserKey(), enc.getOwnerKey(), enc.getPermissions(),
                    id, enc.getRevision(), enc.getLength() / 8, enc.isEncryptMetaData());
        } catch (Exception e) {
            return false;
        }
    }

    public boolean hasPermission(int permission) {
        if (pd == null) return false;
        if (!encrypted || owner) return true;
        AccessPermission ap = pd.getCurrentAccessPermission();
        switch (permission) {
            case PERMISSION_PRINT:
                return ap.canPrint();
            case PERMISSION_COPY:
                return ap.canExtractContent();
            case PERMISSION_EDIT:
                return ap.canModify();
            case PERMISSION_ANNOTATE:
                return ap.canModifyAnnotations();
            default:
                return true;
        }
    }

    public boolean isUnencryptedPDF() {
        return !encrypted;
    }

    /** Keys "info:Xxx" read the document information dictionary; null when absent. */
    public String getMetaData(String key) {
        if (pd == null || key == null) return null;
        if (key.equals("format")) return "PDF " + pd.getVersion();
        // Only "format" and "info:" keys are answered here. MuPDF also answers "encryption" with a
        // description of the scheme, while this stub gives null for it.
        if (!key.startsWith("info:")) return null;
        PDDocumentInformation info = pd.getDocumentInformation();
        return info == null ? null : info.getCOSObject().getString(key.substring(5));
    }

    public int countPages() {
        return pd == null ? 0 : pd.getNumberOfPages();
    }

    /** PDF pages have a fixed layout, so there is nothing to reflow. */
    public void layout(float width, float height, float em) {
    }

    public boolean isReflowable() {
        return false;
    }

    public int locationFromPageNumber(int page) {
        return page;
    }

    public int pageNumberFromLocation(int location) {
        return location;
    }

    public long makeBookmark(int location) {
        return location;
    }

    public int findBookmark(long mark) {
        return (int) mark;
    }

    public PDFPage loadPage(int number) {
        PDDocument doc = pd();
        if (number < 0 || number >= doc.getNumberOfPages()) throw new IllegalArgumentException("page number out of range");
        return new PDFPage(this, doc.getPage(number));
    }

    public int resolveLink(Link link) {
        return pageFromUri(link == null ? null : link.uri);
    }

    public int resolveLink(Outline outline) {
        return pageFromUri(outline == null ? null : outline.uri);
    }

    /** The 0-based page a "#page=N..." uri points to, or -1. */
    static int pageFromUri(String uri) {
        // Only "#page=" uris resolve here, so a "#nameddest=" uri gives -1, whereas MuPDF looks
        // such a name up among the document's destinations.
        if (uri == null) return -1;
        Matcher m = PAGE_URI.matcher(uri);
        return m.matches() ? Integer.parseInt(m.group(1)) - 1 : -1;
    }

    public synchronized void destroy() {
        close(pd);
        pd = null;
        renderer = null;
    }

    private static void close(PDDocument doc) {
        try {
            if (doc != null) doc.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // ---- outline ----

    /** The bookmark tree, or null when the document has none. */
    public synchronized Outline[] loadOutline() {
        PDDocumentOutline root = pd().getDocumentCatalog().getDocumentOutline();
        return root == null ? null : outlines(root, 0);
    }

    private Outline[] outlines(PDOutlineNode node, int depth) {
        List<Outline> list = new ArrayList<>();
        for (PDOutlineItem item = node.getFirstChild(); item != null && list.size() < 10000; item = item.getNextSibling()) {
            list.add(new Outline(item.getTitle(), uriOf(item.getCOSObject()),
                    depth < 64 && item.hasChildren() ? outlines(item, depth + 1) : null));
        }
        return list.isEmpty() ? null : list.toArray(new Outline[0]);
    }

    public OutlineIterator outlineIterator() {
        return new OutlineIterator(this);
    }

    /** The target of an outline item or link annotation dictionary (its /Dest or /A) as a uri, or null. */
    String uriOf(COSDictionary dict) {
        try {
            COSBase destObj = dict.getDictionaryObject(COSName.DEST);
            PDDestination dest = destObj != null ? PDDestination.create(destObj) : null;
            COSBase actObj = dict.getDictionaryObject(COSName.A);
            if (dest == null && actObj instanceof COSDictionary) {
                PDAction action = com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionFactory.createAction((COSDictionary) actObj);
                if (action instanceof PDActionURI) return ((PDActionURI) action).getURI();
                if (action instanceof PDActionGoTo) dest = ((PDActionGoTo) action).getDestination();
            }
            if (dest instanceof PDNamedDestination) dest = pd.getDocumentCatalog().findNamedDestinationPage((PDNamedDestination) dest);
            if (!(dest instanceof PDPageDestination)) return null;
            int n = ((PDPageDestination) dest).retrievePageNumber();
            if (n < 0) return null;
            COSArray a = ((PDPageDestination) dest).getCOSObject();
            String uri = "#page=" + (n + 1);
            if (a.size() >= 5 && COSName.getPDFName("XYZ").equals(a.getObject(1))) {
                float[] p = new PDFPage(this, pd.getPage(n)).toFitz(num(a.getObject(2)), num(a.getObject(3)));
                uri += "&zoom=" + fmt(num(a.getObject(4))) + "," + fmt(p[0]) + "," + fmt(p[1]);
            }
            return uri;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** Points an outline item dictionary at a uri: a page destination for "#page=", otherwise a URI action. */
    void setTarget(COSDictionary dict, String uri) {
        dict.removeItem(COSName.DEST);
        dict.removeItem(COSName.A);
        if (uri == null || uri.isEmpty()) return;
        Matcher m = PAGE_URI.matcher(uri);
        if (m.matches()) {
            int n = Math.max(0, Math.min(Integer.parseInt(m.group(1)) - 1, pd.getNumberOfPages() - 1));
            PDPage page = pd.getPage(n);
            COSArray a = new COSArray();
            a.add(page);
            if (m.group(2) != null) {
                float[] p = new PDFPage(this, page).toPdf(Float.parseFloat(m.group(3)), Float.parseFloat(m.group(4)));
                a.add(COSName.getPDFName("XYZ"));
                a.add(new COSFloat(p[0]));
                a.add(new COSFloat(p[1]));
                a.add(new COSFloat(Float.parseFloat(m.group(2))));
            } else {
                a.add(COSName.getPDFName("Fit"));
            }
            dict.setItem(COSName.DEST, a);
        } else {
            PDActionURI action = new PDActionURI();
            action.setURI(uri);
            dict.setItem(COSName.A, action);
        }
    }

    private static float num(COSBase b) {
        return b instanceof COSNumber ? ((COSNumber) b).floatValue() : 0;
    }

    private static String fmt(float v) {
        float r = Math.round(v * 100) / 100f;
        return r == (int) r ? String.valueOf((int) r) : String.valueOf(r);
    }

    // ---- pages and images ----

    public synchronized PDFObject findPage(int number) {
        return new PDFObject(pd().getPage(number).getCOSObject());
    }

    public synchronized void deletePage(int number) {
        pd().removePage(number);
    }

    /** Inserts page before page number at, or appends it when at is -1 or past the end. */
    public synchronized void insertPage(int at, PDFObject page) {
        PDPage p = new PDPage(page.dict);
        if (at < 0 || at >= pd().getNumberOfPages()) pd.addPage(p);
        else pd.getPages().insertBefore(p, pd.getPage(at));
    }

    /** Adds an image to the document and returns the reference that PDFAnnotation.setImageXd takes. */
    public synchronized int addImage(Image image) {
        PDImageXObject x;
        try {
            x = PDImageXObject.createFromFileByContent(new File(image.path), pd());
        } catch (Exception e) {
            android.graphics.Bitmap bm = android.graphics.BitmapFactory.decodeFile(image.path);
            if (bm == null) throw new IllegalArgumentException("cannot load image " + image.path);
            try {
                x = LosslessFactory.createFromImage(pd, bm);
            } catch (IOException e1) {
                throw new RuntimeException(e1);
            }
        }
        images.add(x);
        // MuPDF's addImage returns the image's PDFObject. This stub returns an index into images
        // instead, which only image(ref) on this same document turns back into the image.
        return images.size() - 1;
    }

    PDImageXObject image(int ref) {
        return ref >= 0 && ref < images.size() ? images.get(ref) : null;
    }

    // ---- saving ----

    /**
     * Writes the whole document to path. pdfbox writes only reachable objects (as "garbage" does) and keeps the
     * streams' filters. An encrypted document is written with its permissions and user password; the owner password
     * is kept when it was given, otherwise a new random one is set (pdfbox cannot re-use an unknown one).
     */
    public synchronized void save(String path, String options) {
        // The options string is never read, so MuPDF options such as "incremental", "compress" or
        // "decompress" have no effect here, and each call writes a full new file through a ".part"
        // copy.
        PDDocument doc = pd();
        File out = new File(path), part = new File(path + ".part");
        try {
            if (!encrypted) {
                doc.save(part);
            } else {
                // Saving an encrypted document in place would leave pdfbox's objects encrypted, so a plain copy is
                // made in memory and protected instead; the Encrypt entry that setAllSecurityToBeRemoved drops is put back.
                PDEncryption enc = doc.getEncryption();
                COSDictionary trailer = doc.getDocument().getTrailer();
                COSBase encItem = trailer.getItem(COSName.ENCRYPT);
                ByteArrayOutputStream plain = new ByteArrayOutputStream();
                doc.setAllSecurityToBeRemoved(true);
                try {
                    doc.save(plain);
                } finally {
                    doc.setAllSecurityToBeRemoved(false);
                    trailer.setItem(COSName.ENCRYPT, encItem);
                }
                String user = userPassword;
                if (user == null && ownerPassword != null && enc.getRevision() <= 4) {
                    user = new String(new StandardSecurityHandler().getUserPassword(ownerPassword.getBytes(StandardCharsets.ISO_8859_1),
                            enc.getOwnerKey(), enc.getRevision(), enc.getLength() / 8), StandardCharsets.ISO_8859_1);
                }
                if (user == null) throw new IOException("the user password is not known");
                StandardProtectionPolicy policy = new StandardProtectionPolicy(
                        ownerPassword != null ? ownerPassword : UUID.randomUUID().toString(), user, new AccessPermission(enc.getPermissions()));
                policy.setEncryptionKeyLength(enc.getLength() == 0 ? 40 : enc.getLength());
                PDDocument copy = PDDocument.load(plain.toByteArray());
                try {
                    copy.protect(policy);
                    copy.save(part);
                } finally {
                    close(copy);
                }
            }
            if (!part.renameTo(out) && !(out.delete() && part.renameTo(out))) throw new IOException("cannot write " + path);
        } catch (IOException e) {
            part.delete();
            throw new RuntimeException(e.getMessage(), e);
        }
    }
}
