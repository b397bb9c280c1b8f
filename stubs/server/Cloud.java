package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the company's cloud drive (the app's /xdcs/v1/api/* calls, FileExcessViewModel): each account's
 * files in memory under their cloud paths, the OSS-style form upload that the upload token admits (a policy signed
 * with this server's key, checked on upload), one-use download links, share links with expiry and password, and
 * the capacity. Refusals are HTTP 400 with {"errors": {key: [message]}}, the keys the app's ErrorsDTO reads.
 * The cloud web page the company serves is replaced by a plain page (/xdcs/cloud) that lists the signed-in
 * account's files and calls the bridge that CloudActivity exposes as "android".
 */
final class Cloud implements HttpHandler {

    /** What an account may keep, and the largest single file; nobody is a member here. */
    static final long CAPACITY = 100L * 1024 * 1024;
    static final long FILE_LIMIT = 100L * 1024 * 1024;

    static final class CloudFile {
        String uid;
        String path;
        byte[] data;
        long updatedAt;
    }

    static final class Share {
        String shareUid;
        String fileUid;
        String secret;
        long createdAt;
        long expiredAt;
    }

    private static final class Upload {
        String accountId;
        String path;
        String hash;
        long size;
        String policy;
    }

    private final Accounts accounts;
    private final SecureRandom random = new SecureRandom();
    private final byte[] key = new byte[32];
    private final String accessId;
    private final Map<String, Map<String, CloudFile>> files = new HashMap<>();
    private final Map<String, Share> shares = new HashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private final Map<String, String[]> downloads = new HashMap<>();
    private long lastTime;

    private Cloud(Accounts accounts) {
        this.accounts = accounts;
        random.nextBytes(key);
        accessId = hex(8);
    }

    static void register(HttpServer http, Accounts accounts) {
        http.createContext("/xdcs/", new Cloud(accounts));
    }

    /** An answer with its HTTP status. */
    private static final class Answer extends RuntimeException {
        final int status;
        final String type;
        final byte[] body;

        Answer(int status, String type, byte[] body) {
            super(null, null, false, false);
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** The app's refusal of a cloud call: HTTP 400 with errors.{key}. */
    private static Answer refuse(String key, String message) {
        Map<String, Object> errors = new LinkedHashMap<>();
        errors.put(key, Collections.singletonList(message));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("errors", errors);
        return new Answer(400, "application/json;charset=UTF-8", Json.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        Answer answer;
        try {
            Router.Request r = new Router.Request(method, path, exchange.getRequestHeaders().getFirst("Cookie"));
            Json.readForm(exchange.getRequestURI().getRawQuery(), r.params);
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("x-www-form-urlencoded")) {
                Json.readForm(new String(body, StandardCharsets.UTF_8), r.params);
            }
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
            Object data = route(r, host, type, body);
            answer = new Answer(200, "application/json;charset=UTF-8", Json.ok(data).getBytes(StandardCharsets.UTF_8));
        } catch (Answer a) {
            answer = a;
        } catch (Router.Fail f) {
            answer = new Answer(200, "application/json;charset=UTF-8", Json.fail(f.code, f.getMessage()).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            answer = refuse("system", String.valueOf(e));
        }
        System.out.println("[stub-server] " + method + " " + path + " -> " + answer.status);
        exchange.getResponseHeaders().set("Content-Type", answer.type);
        exchange.sendResponseHeaders(answer.status, answer.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer.body);
        }
    }

    private synchronized Object route(Router.Request r, String host, String type, byte[] body) throws Exception {
        String call = r.method + " " + r.path;
        switch (call) {
            case "POST /xdcs/oss/upload":
                return upload(type, body);
            case "GET /xdcs/oss/download":
                String[] file = downloads.remove(r.required("token"));
                if (file == null) {
                    throw new Answer(404, "text/plain", "no such download".getBytes(StandardCharsets.UTF_8));
                }
                throw new Answer(200, "application/octet-stream", byUid(file[0], file[1]).data);
            default:
                break;
        }
        String accountId = accounts.accountFor(r.cookieTokens()).id;
        Map<String, CloudFile> mine = files.computeIfAbsent(accountId, k -> new LinkedHashMap<>());
        switch (call) {
            case "GET /xdcs/cloud":
                throw new Answer(200, "text/html;charset=UTF-8", page(mine).getBytes(StandardCharsets.UTF_8));
            case "GET /xdcs/v1/api/upload/token":
                return uploadToken(accountId, mine, r, host);
            case "GET /xdcs/v1/api/file/read":
                return info(byUid(accountId, r.required("fileUid")));
            case "GET /xdcs/v1/api/download/token": {
                CloudFile f = byUid(accountId, r.required("fileUid"));
                String token = hex(16);
                downloads.put(token, new String[]{accountId, f.uid});
                return host + "/xdcs/oss/download?token=" + token;
            }
            case "GET /xdcs/v1/api/user/capacity": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("used", used(mine));
                data.put("total", CAPACITY);
                return data;
            }
            case "GET /xdcs/v1/api/share/read": {
                // the app sends the file's uid under shareUid
                String uid = r.required("shareUid");
                for (Share s : shares.values()) {
                    if ((s.fileUid.equals(uid) || s.shareUid.equals(uid)) && owns(mine, s.fileUid)) {
                        return s;
                    }
                }
                throw refuse("shareUid", "分享信息不存在");
            }
            case "POST /xdcs/v1/api/share/create": {
                CloudFile f = byUid(accountId, r.required("fileUid"));
                shares.values().removeIf(s -> s.fileUid.equals(f.uid));
                Share s = new Share();
                s.shareUid = hex(12);
                s.fileUid = f.uid;
                s.secret = r.param("secret");
                s.createdAt = System.currentTimeMillis() / 1000;
                s.expiredAt = Long.parseLong(r.required("expiredAt"));
                shares.put(s.shareUid, s);
                return s;
            }
            case "PATCH /xdcs/v1/api/share/update": {
                Share s = ownShare(mine, r.required("shareUid"));
                s.expiredAt = Long.parseLong(r.required("expiredAt"));
                s.secret = r.param("secret");
                return s;
            }
            case "DELETE /xdcs/v1/api/share/delete":
                shares.remove(ownShare(mine, r.required("shareUid")).shareUid);
                return null;
            default:
                throw new Answer(404, "application/json;charset=UTF-8",
                        Json.fail(404, "no such endpoint: " + call).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The upload ticket: refused when the path is taken (unless overwrite is 1), the file too large or the drive
     * full; else a policy naming the object key, signed with this server's key, and the upload address.
     */
    private Object uploadToken(String accountId, Map<String, CloudFile> mine, Router.Request r, String host) throws Exception {
        String path = r.required("path");
        if (!path.startsWith("/") || path.contains("/../") || path.endsWith("/")) {
            throw refuse("system", "bad path " + path);
        }
        long size = Long.parseLong(r.required("size"));
        CloudFile old = mine.get(path);
        if (old != null && !"1".equals(r.param("overwrite"))) {
            throw refuse("FileExist", "云端已存在同名文件");
        }
        if (size > FILE_LIMIT) {
            throw refuse("fileLimit", "单个文件不能超过100M");
        }
        if (used(mine) - (old == null ? 0 : old.data.length) + size > CAPACITY) {
            throw refuse("FileLimit", "云空间已满");
        }
        String objectKey = accountId + "/" + hex(16);
        long expire = System.currentTimeMillis() / 1000 + 3600;
        // The policy's expiration is written as epoch seconds, while an OSS policy carries it as
        // an ISO 8601 time string; nothing in this stub reads it back.
        String policy = Base64.getEncoder().encodeToString(("{\"expiration\":" + expire + ",\"conditions\":[[\"eq\",\"$key\",\""
                + objectKey + "\"],[\"content-length-range\",0," + size + "]]}").getBytes(StandardCharsets.UTF_8));
        Upload u = new Upload();
        u.accountId = accountId;
        u.path = path;
        u.hash = r.param("hash");
        u.size = size;
        u.policy = policy;
        uploads.put(objectKey, u);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("accessid", accessId);
        data.put("signature", sign(policy));
        data.put("policy", policy);
        data.put("key", objectKey);
        data.put("callback", "");
        data.put("host", host + "/xdcs/oss/upload");
        data.put("dir", accountId + "/");
        data.put("expire", expire);
        return data;
    }

    /** The form upload: the ticket's signature and policy must match, and the file its announced size and hash. */
    private Object upload(String type, byte[] body) throws Exception {
        Map<String, byte[]> form = multipart(type, body);
        String objectKey = text(form.get("key"));
        Upload u = uploads.get(objectKey);
        // Only the stored policy text, the access id and the signature are compared here, and the
        // policy's expiration is never checked against the clock. OSS refuses a form upload whose
        // policy has expired.
        if (u == null || !accessId.equals(text(form.get("OSSAccessKeyId"))) || !u.policy.equals(text(form.get("policy")))
                || !sign(u.policy).equals(text(form.get("Signature")))) {
            throw new Answer(403, "text/plain", "upload not signed".getBytes(StandardCharsets.UTF_8));
        }
        byte[] data = form.get("file");
        // The file must be exactly the announced size, which is stricter than OSS. OSS only
        // enforces the policy's content-length-range bounds, so any size from 0 up to the limit
        // passes there.
        if (data == null || data.length != u.size || (!u.hash.isEmpty() && !u.hash.equalsIgnoreCase(md5(data)))) {
            throw refuse("system", "the file is not the one announced");
        }
        uploads.remove(objectKey);
        Map<String, CloudFile> mine = files.computeIfAbsent(u.accountId, k -> new LinkedHashMap<>());
        CloudFile f = mine.get(u.path);
        if (f == null) {
            f = new CloudFile();
            f.uid = hex(12);
            f.path = u.path;
            mine.put(u.path, f);
        }
        f.data = data;
        f.updatedAt = now();
        // A successful form upload answers 200 with the file's info as JSON. OSS answers a
        // PostObject with 204 and an empty body unless success_action_status or a callback asks
        // for something else.
        return info(f);
    }

    /** Seconds, rising with each change so that a later change is always newer. */
    private long now() {
        lastTime = Math.max(System.currentTimeMillis() / 1000, lastTime + 1);
        return lastTime;
    }

    private static Map<String, Object> info(CloudFile f) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("fileUid", f.uid);
        data.put("name", f.path.substring(f.path.lastIndexOf('/') + 1));
        data.put("updatedAt", f.updatedAt);
        return data;
    }

    private CloudFile byUid(String accountId, String uid) {
        for (CloudFile f : files.getOrDefault(accountId, Collections.emptyMap()).values()) {
            if (f.uid.equals(uid)) {
                return f;
            }
        }
        throw refuse("fileUid", "云端文件不存在");
    }

    private static boolean owns(Map<String, CloudFile> mine, String uid) {
        for (CloudFile f : mine.values()) {
            if (f.uid.equals(uid)) {
                return true;
            }
        }
        return false;
    }

    private Share ownShare(Map<String, CloudFile> mine, String shareUid) {
        Share s = shares.get(shareUid);
        if (s == null || !owns(mine, s.fileUid)) {
            throw refuse("shareUid", "分享信息不存在");
        }
        return s;
    }

    private static long used(Map<String, CloudFile> mine) {
        long used = 0;
        for (CloudFile f : mine.values()) {
            used += f.data.length;
        }
        return used;
    }

    /** The page in place of the company's: the files, each opened or shared through the app's bridge. */
    private static String page(Map<String, CloudFile> mine) {
        StringBuilder rows = new StringBuilder();
        for (CloudFile f : mine.values()) {
            String name = escape(f.path);
            rows.append("<li><label><input type=checkbox class=pick hidden onchange=count()> ").append(name)
                    .append("</label> <button onclick=\"android.downloadCloudFile('").append(f.uid).append("')\">打开</button>")
                    .append(" <button onclick=\"android.shareCloudFile('").append(f.uid).append("')\">分享</button></li>");
        }
        return "<!DOCTYPE html><html><head><meta charset=utf-8><title>云端</title></head><body>"
                + "<h3>同步的文件（" + mine.size() + "）</h3><ul>" + rows + "</ul>"
                + "<button onclick=\"android.uploadToCloud('/')\">上传文件</button> "
                + "<button onclick=\"android.closeCloudPage('')\">关闭</button>"
                + "<script>var picking=false;"
                + "function picks(){return document.querySelectorAll('.pick');}"
                + "function count(){var n=0,p=picks();for(var i=0;i<p.length;i++)if(p[i].checked)n++;"
                + "android.selectedCountUpdated(''+p.length,''+n);}"
                + "function setPicking(on){picking=on;var p=picks();for(var i=0;i<p.length;i++){p[i].hidden=!on;p[i].checked=false;}"
                + "android.listStatusUpdated(on);}"
                + "function handlerMoreBtn(){setPicking(!picking);}"
                + "function swapSelectPage(){setPicking(false);}"
                + "function handlerSelectAll(){var p=picks(),all=true;for(var i=0;i<p.length;i++)all=all&&p[i].checked;"
                + "for(var i=0;i<p.length;i++)p[i].checked=!all;count();}"
                + "function reloadPage(){location.reload();}</script></body></html>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The parts of a multipart/form-data body by field name. */
    static Map<String, byte[]> multipart(String type, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            throw new IllegalArgumentException("not a multipart body");
        }
        byte[] boundary = ("--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int start = pos + boundary.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, boundary, headersEnd);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int n = headers.indexOf("name=\"");
            if (n >= 0) {
                String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
                ByteArrayOutputStream value = new ByteArrayOutputStream();
                value.write(body, headersEnd + 4, next - 2 - (headersEnd + 4));
                parts.put(name, value.toByteArray());
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String text(byte[] value) {
        return value == null ? "" : new String(value, StandardCharsets.UTF_8);
    }

    private String sign(String policy) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key, "HmacSHA1"));
        return Base64.getEncoder().encodeToString(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8)));
    }

    private static String md5(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(data)) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
