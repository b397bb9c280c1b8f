package com.caldalia.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.entity.event.FileTransportEvent;
import com.caldalia.reader.entity.server.ListDTO;
import com.caldalia.reader.entity.server.TransportListData;
import com.caldalia.reader.ui.main.MyMainActivity;
import com.caldalia.reader.ui.transportlist.TransportListActivity;
import com.caldalia.reader.ui.wifitransport.WifiTransportActivity;
import com.caldalia.reader.webserver.CoreService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.disposables.Disposable;
import me.goldze.mvvmhabit.bus.RxBus;

/** The transfer part: Wi-Fi transfer from a computer's browser, and the transfer list. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest extends AppTest {
    /**
     * Set only by openTransfer; http builds every URL from it, so tests that never call
     * openTransfer must not call http.
     */
    private int port;
    private WifiTransportActivity screen;
    private ServiceController<CoreService> service;

    @After
    public void stopService() {
        if (service != null) {
            service.destroy();
        }
        // theTransferListShowsTheReceivedFiles adds to this static list, which would otherwise
        // carry into later tests.
        GlobalData.transportListData.clear();
    }

    /** Taps PC端传送 on the main screen's "+" sheet and runs the service the screen starts, on a free port. */
    private void openTransfer() throws Exception {
        // Port 0 makes the OS pick a free port; closing the socket at the end of the try releases
        // it so the service can bind it.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        System.setProperty("reader.transfer.port", String.valueOf(port));
        MyMainActivity main = AppStartTest.startThroughAgreement();
        main.findViewById(R.id.addPdf).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.pc).performClick();
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric only records started activities and services without running them, so the
        // test builds each one from the recorded intent.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WifiTransportActivity.class.getName(), next.getComponent().getClassName());
        screen = Robolectric.buildActivity(WifiTransportActivity.class, next).setup().get();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CoreService.class.getName(), started.getComponent().getClassName());
        // Flags 0 and start id 1 stand for a first, plain start command.
        service = Robolectric.buildService(CoreService.class, started).create().startCommand(0, 1);
        TextView address = screen.findViewById(R.id.address);
        // Polls at most 200 times at 50 ms, about 10 seconds, idling the main looper so posted UI
        // updates run; it stops as soon as the address text is non-empty.
        for (int i = 0; i < 200 && address.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The address must be a dotted numeric host and this exact port, so with port 43210 it
        // must end in ":43210".
        assertTrue(address.getText().toString(), address.getText().toString().matches("http://[0-9.]+:" + port));
    }

    @Test
    public void aComputerUploadsThroughTheTransferPage() throws Exception {
        openTransfer();
        String page = read(http("/", null, null));
        // The served page must reference the phone-name endpoint, the avatar form part and the
        // upload endpoint the later requests use.
        assertTrue(page, page.contains("/phoneName") && page.contains("avatar") && page.contains("/upload"));
        JsonObject name = JsonParser.parseString(read(http("/phoneName", null, null))).getAsJsonObject();
        assertFalse(name.get("data").getAsString().isEmpty());

        AtomicInteger refreshes = new AtomicInteger();
        // Counts every FileTransportEvent posted while uploading; disposing before the asserts
        // keeps later events out of the count, so 2 means one per upload.
        Disposable folderViews = RxBus.getDefault().toObservable(FileTransportEvent.class)
                .subscribe(e -> refreshes.incrementAndGet());
        File first = upload("avatar", "notes.txt", "first");
        // Uploading the same name twice must give two distinct files, so the second does not
        // overwrite the first.
        File second = upload("avatar", "notes.txt", "second");
        folderViews.dispose();
        File folder = new File(GlobalData.appPath, "传输");
        assertEquals(folder, first.getParentFile());
        assertEquals(folder, second.getParentFile());
        assertNotEquals(first, second);
        assertEquals("first", new String(Files.readAllBytes(first.toPath()), StandardCharsets.UTF_8));
        assertEquals("second", new String(Files.readAllBytes(second.toPath()), StandardCharsets.UTF_8));
        assertEquals(2, refreshes.get());

        screen.finish();
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(CoreService.class.getName(), stopped.getComponent().getClassName());
        // finish only records the stop request, so the test destroys the service itself and clears
        // the field to keep the @After hook from destroying it again.
        service.destroy();
        service = null;
        boolean refused = false;
        // Up to 100 tries at 50 ms apart; getResponseCode forces a connection, and a
        // ConnectException shows the socket has closed.
        for (int i = 0; i < 100 && !refused; i++) {
            try {
                http("/phoneName", null, null).getResponseCode();
                Thread.sleep(50);
            } catch (ConnectException e) {
                refused = true;
            }
        }
        assertTrue("the server stops with the screen", refused);
    }

    @Test
    public void closingTheScreenBeforeTheAddressShowsStopsTheServer() throws Exception {
        // Skips openTransfer, so the screen is closed before any address could be awaited.
        MyMainActivity main = AppStartTest.startThroughAgreement();
        main.findViewById(R.id.addPdf).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pc).performClick();
        Application app = RuntimeEnvironment.getApplication();
        screen = Robolectric.buildActivity(WifiTransportActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(CoreService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        screen.finish();
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertTrue("the server stops with the screen", stopped != null
                && CoreService.class.getName().equals(stopped.getComponent().getClassName()));
    }

    /** A client path in the name stays out of the name; a request without the avatar part writes nothing. */
    @Test
    public void uploadsStayInTheTransferFolder() throws Exception {
        openTransfer();
        File saved = upload("avatar", "../../outside.txt", "kept");
        // Only the last segment of "../../outside.txt" survives, so the file lands directly in the
        // transfer folder as outside.txt.
        assertEquals(new File(GlobalData.appPath, "传输/outside.txt"), saved);

        // The earlier upload ensures the folder exists, so list() has entries to count here.
        String[] before = new File(GlobalData.appPath, "传输").list();
        HttpURLConnection wrongPart = post("file", "other.txt", "lost");
        // A part named "file" instead of "avatar" must be refused with a 4xx or 5xx status and
        // leave the folder's entry count unchanged.
        assertTrue(String.valueOf(wrongPart.getResponseCode()), wrongPart.getResponseCode() >= 400);
        assertEquals(before.length, new File(GlobalData.appPath, "传输").list().length);
    }

    @Test
    public void theTransferListShowsTheReceivedFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TransportListActivity empty = Robolectric.buildActivity(TransportListActivity.class,
                new Intent(app, TransportListActivity.class)).setup().get();
        // With the shared list empty, the screen shows its empty-state text.
        assertTrue(AppStartTest.visibleTexts(empty.getWindow().getDecorView()).contains("暂无文件"));

        TransportListData received = new TransportListData();
        // Gson fills ListDTO from the same JSON keys the server sends: url, fn and size.
        received.listDTO = new Gson().fromJson("{\"url\":\"http://127.0.0.1/f/1\",\"fn\":\"report.pdf\",\"size\":2048}",
                ListDTO.class);
        received.status = 3;
        GlobalData.transportListData.add(received);
        TransportListActivity list = Robolectric.buildActivity(TransportListActivity.class,
                new Intent(app, TransportListActivity.class)).setup().get();
        // Lets posted list updates run before the visible texts are collected.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = AppStartTest.visibleTexts(list.getWindow().getDecorView());
        // The row shows "report" from fn "report.pdf", plus the list title and an open button.
        assertTrue(texts.toString(), texts.contains("传输列表") && texts.contains("report") && texts.contains("打开"));
        assertFalse(texts.contains("暂无文件"));
    }

    private File upload(String part, String fileName, String content) throws Exception {
        // Each upload must answer HTTP 200 with JSON whose code is 0 and whose data is the
        // absolute path of the saved file, which must exist.
        HttpURLConnection http = post(part, fileName, content);
        assertEquals(200, http.getResponseCode());
        JsonObject answer = JsonParser.parseString(read(http)).getAsJsonObject();
        assertEquals(answer.toString(), 0, answer.get("code").getAsInt());
        File saved = new File(answer.get("data").getAsString());
        assertTrue(saved + " saved", saved.isFile());
        return saved;
    }

    private HttpURLConnection post(String part, String fileName, String content) throws Exception {
        // nanoTime makes the boundary unique per request, so it will not appear inside the
        // content.
        String boundary = "----transfer" + System.nanoTime();
        String body = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part + "\"; filename=\""
                + fileName + "\"\r\nContent-Type: text/plain\r\n\r\n" + content + "\r\n--" + boundary + "--\r\n";
        return http("/upload", "multipart/form-data; boundary=" + boundary, body.getBytes(StandardCharsets.UTF_8));
    }

    private HttpURLConnection http(String path, String type, byte[] body) throws IOException {
        // A hung server fails the test after 5 s to connect or 10 s to read instead of blocking
        // it.
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        http.setConnectTimeout(5000);
        http.setReadTimeout(10000);
        // Without a body the request is a GET that connects only when the caller reads the status
        // or stream; with a body, getOutputStream connects and sends a POST.
        if (body != null) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", type);
            try (OutputStream out = http.getOutputStream()) {
                out.write(body);
            }
        }
        return http;
    }

    private static String read(HttpURLConnection http) throws IOException {
        // getInputStream throws IOException for error statuses, so read is used only after a
        // success is expected.
        try (InputStream in = http.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toString(StandardCharsets.UTF_8.name());
        }
    }
}
