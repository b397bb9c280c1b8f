package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the company's HTTP server that the app reaches through Retrofit (MyApiService):
 * a plain JVM program on 127.0.0.1 that answers with the envelope {code, success, data}.
 * Written from the app's calls. So far: the update check and the account core (e-mail sign-up
 * and sign-in, SMS sign-in, sign-out, user info). Run with {@code java server.StubServer [port]}
 * or in-process with {@link #start(int)} / {@link #stop()}.
 * <p>
 * System properties: stub.port (default 18080), stub.accounts (JSON file keeping accounts and
 * sessions; memory only when unset), stub.update.versionCode / stub.update.versionName (newest
 * version on offer, default 57 / 2.3.6, the app's own, so no update), stub.update.type
 * (updateType for a newer version: 1 optional, 2 prompt, 3 forced; default 2),
 * stub.update.pkgUrl, stub.update.note.
 */
public final class StubServer {

    private final HttpServer http;
    private final ExecutorService workers;
    private final Accounts accounts;

    private StubServer(int port, Accounts accounts) throws IOException {
        this.accounts = accounts;
        Router router = new Router();
        router.add("GET", "/cloud/v1/api/upgrade", this::upgrade);
        router.add("POST", "/third/email/code", r -> {
            accounts.sendCode(email(r), "confirm".equals(r.param("action")));
            return null;
        });
        router.add("POST", "/third/email/register", r -> {
            accounts.registerEmail(email(r), r.required("code"), r.required("password"));
            return null;
        });
        router.add("POST", "/third/login", r -> {
            if (!"email".equals(r.param("type"))) {
                throw new Router.Fail(4000, "unsupported login type " + r.param("type"));
            }
            return Accounts.login(accounts.loginEmail(email(r.required("username")), r.required("password"), r.param("device_id")));
        });
        router.add("POST", "/third/phone/sms/code", r -> {
            accounts.sendCode(phone(r), false);
            return null;
        });
        router.add("POST", "/third/phone/sms/login", r ->
                Accounts.login(accounts.loginPhone(phone(r), r.required("code"), r.param("device_id"))));
        router.add("POST", "/account/v1/api/passport/logout", r -> {
            accounts.logout(r.cookieTokens(), r.param("device_id"));
            return null;
        });
        router.add("GET", "/account/v1/api/user/info", r -> Accounts.userInfo(accounts.accountFor(r.cookieTokens())));
        // the app's device report (analytics): acknowledged, as the app uses no answer
        router.add("POST", "/log/v1/api/report", r -> "");
        AccountRoutes.register(router, accounts);

        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        workers = Executors.newFixedThreadPool(4, task -> {
            Thread t = new Thread(task, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.createContext("/", router);
        new Conversions(router, http);
        Cloud.register(http, accounts);
        http.setExecutor(workers);
        http.start();
    }

    /**
     * Starts the server on 127.0.0.1:port (0 picks a free port; see {@link #port()}).
     */
    public static StubServer start(int port) throws IOException {
        String file = System.getProperty("stub.accounts", "");
        return new StubServer(port, new Accounts(file.isEmpty() ? null : Paths.get(file)));
    }

    public void stop() {
        http.stop(0);
        workers.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /**
     * The sign-up or SMS code last sent to an e-mail address or phone number and still valid,
     * or null. The stand-in delivers codes only to its log and here.
     */
    public String sentCode(String emailOrPhone) {
        return accounts.sentCode(emailOrPhone);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 18080);
        StubServer server = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("[stub-server] listening on http://127.0.0.1:" + server.port() + "/");
    }

    /**
     * The update check. The app sends its versionCode as "version", either alone ("57") or
     * after the versionName ("2.3.6.57"); a newer versionCode on offer is an update.
     */
    private Object upgrade(Router.Request r) {
        String version = r.required("version");
        int current;
        try {
            current = Integer.parseInt(version.substring(version.lastIndexOf('.') + 1));
        } catch (NumberFormatException e) {
            throw new Router.Fail(4000, "bad version " + version);
        }
        int latest = Integer.getInteger("stub.update.versionCode", 57);
        boolean newer = latest > current;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", latest);
        data.put("needUpdate", newer ? 1 : 0);
        data.put("version", System.getProperty("stub.update.versionName", "2.3.6"));
        data.put("product", r.param("product"));
        data.put("versionSeq", latest);
        data.put("updateType", newer ? System.getProperty("stub.update.type", "2") : "0");
        if (newer) {
            data.put("pkgUrl", System.getProperty("stub.update.pkgUrl", ""));
            data.put("releaseNote", System.getProperty("stub.update.note", ""));
        }
        return data;
    }

    private static String email(Router.Request r) {
        return email(r.required("email"));
    }

    private static String email(String email) {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Router.Fail(4000, "bad email " + email);
        }
        return email;
    }

    private static String phone(Router.Request r) {
        String phone = r.required("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new Router.Fail(4000, "bad phone number " + phone);
        }
        return phone;
    }
}
