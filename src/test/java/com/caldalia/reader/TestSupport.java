package com.caldalia.reader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.caldalia.reader.config.AppSP;
import com.caldalia.reader.config.UserSP;
import com.caldalia.reader.entity.server.UserInfoDataEntity;
import com.google.gson.Gson;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;

import server.StubServer;

/** What the part tests share: the files they make, and the member state that test code alone may set. */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Starts the server stand-in on loopback and points the app at it. The app reads its server address once per
     * run, so a later test class starts its server on the port of the first.
     */
    public static StubServer startServer() throws IOException {
        String earlier = System.getProperty("reader.server");
        StubServer server = StubServer.start(earlier == null ? 0 : URI.create(earlier).getPort());
        System.setProperty("reader.server", "http://127.0.0.1:" + server.port());
        return server;
    }

    /** An A4 PDF with one page per text; each text is written in lines at the top of its page. */
    public static File pdf(File file, String... pageTexts) throws IOException {
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        file.getParentFile().mkdirs();
        try (PDDocument doc = new PDDocument()) {
            for (String text : pageTexts) {
                PDPage page = new PDPage(PDRectangle.A4);
                doc.addPage(page);
                try (PDPageContentStream out = new PDPageContentStream(doc, page)) {
                    out.beginText();
                    out.setFont(PDType1Font.HELVETICA, 14);
                    out.setLeading(18);
                    out.newLineAtOffset(60, PDRectangle.A4.getHeight() - 80);
                    for (String line : text.split("\n")) {
                        out.showText(line);
                        out.newLine();
                    }
                    out.endText();
                }
            }
            doc.save(file);
        }
        return file;
    }

    /** A plain image of one colour, JPEG or PNG by the file's extension. */
    public static File image(File file, int width, int height, int color) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color == 0 ? Color.WHITE : color);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Signs a user in on the device with the member state given. The server stand-in makes nobody a member: only a
     * test may, here.
     */
    public static void signInAs(boolean member) {
        UserSP.saveToken("test-token");
        UserSP.saveUserInfo(new Gson().fromJson("{\"user\":{\"id\":\"1\",\"name\":\"tester@example.com\","
                + "\"superVip\":{\"status\":" + member + ",\"lifeTime\":false}}}", UserInfoDataEntity.class));
        AppSP.setLogin(true);
    }
}
