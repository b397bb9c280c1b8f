package com.caldalia.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.caldalia.reader.config.AppSP;
import com.caldalia.reader.config.UserSP;
import com.caldalia.reader.entity.server.UserInfoDataEntity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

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
        server = StubServer.start(earlier == null ? 0 : URI.create(earlier).getPort());
        System.setProperty("reader.server", "http://127.0.0.1:" + server.port());
        return server;
    }

    private static StubServer server;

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
     * Signs a user in on the device with the member state given: with a session of a new account on the server
     * stand-in while one runs. The server makes nobody a member: only a test may, here, on the device.
     */
    public static void signInAs(boolean member) {
        String email = "tester" + System.nanoTime() + "@example.com";
        String token = "test-token";
        try {
            post("/third/email/code", "email=" + email);
            post("/third/email/register", "email=" + email + "&code=" + server.sentCode(email) + "&password=secret1");
            token = post("/third/login", "type=email&username=" + email + "&password=secret1")
                    .getAsJsonObject("data").get("token").getAsString();
        } catch (IOException | RuntimeException noServer) {
            // no stand-in runs: nothing will ask about the session
        }
        UserSP.saveToken(token);
        UserSP.saveUserInfo(new Gson().fromJson("{\"user\":{\"id\":\"1\",\"name\":\"" + email + "\","
                + "\"superVip\":{\"status\":" + member + ",\"lifeTime\":false}}}", UserInfoDataEntity.class));
        AppSP.setLogin(true);
    }

    /** A form posted to the server stand-in; its answer, which must be a success. */
    public static JsonObject post(String path, String form) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("reader.server") + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (Reader body = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject answer = JsonParser.parseReader(body).getAsJsonObject();
            assertEquals(answer.toString(), 2000, answer.get("code").getAsInt());
            return answer;
        }
    }

    /**
     * A finger's tap on the middle of a view, given to its window where the window shows it (a sheet scrolls it into
     * sight first): the view must be shown, with a size, and one that lies under another is not reached. It comes half
     * a second after the last, as the app drops faster taps.
     */
    public static void tap(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue("shown, with a size", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
