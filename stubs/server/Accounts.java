package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The accounts of the server stand-in: e-mail and phone accounts, the one-time codes that sign-up
 * and SMS sign-in need (written to the server log instead of being mailed or texted), and the
 * session tokens that sign-in issues and the Cookie header carries. Kept in memory and, when a
 * file is given, saved there as JSON after every change. No account is ever a member.
 */
final class Accounts {

    static final int NO_SESSION = 20003;
    static final int WRONG_PASSWORD = 4202;
    static final int EMAIL_TAKEN = 4111;
    static final int WRONG_EMAIL_CODE = 4207;
    static final int WRONG_SMS_CODE = 4004;
    static final int WRONG_RESET_CODE = 20010;

    private static final long CODE_LIFETIME_MS = 10 * 60 * 1000L;

    static final class Account {
        String id;
        String email;
        String phone;
        String name;
        String salt;
        String passwordHash;
        long createdAt;
    }

    static final class Session {
        String token;
        String key;
        String accountId;
        String deviceId;
        long createdAt;
    }

    private static final class State {
        int nextId = 100001;
        List<Account> accounts = new ArrayList<>();
        List<Session> sessions = new ArrayList<>();
    }

    private static final class Code {
        final String value;
        final long expiresAt;

        Code(String value, long expiresAt) {
            this.value = value;
            this.expiresAt = expiresAt;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Code> codes = new HashMap<>();
    /** Password-reset tickets: ticket to e-mail, before and after the code was checked. */
    private final Map<String, String> resetTickets = new HashMap<>();
    private final Map<String, String> resetChecked = new HashMap<>();
    private final Path file;
    private State state = new State();

    /**
     * @param file where the accounts and sessions are kept, or null for memory only
     */
    Accounts(Path file) throws IOException {
        this.file = file;
        if (file != null && Files.isRegularFile(file)) {
            State loaded = Json.GSON.fromJson(Files.readString(file, StandardCharsets.UTF_8), State.class);
            if (loaded != null) {
                state = loaded;
            }
        }
    }

    /**
     * Issues a six-digit code for an e-mail address or phone number; it stays valid for ten
     * minutes or until used. action "confirm" is the e-mail sign-up, refused for a taken address.
     */
    synchronized String sendCode(String target, boolean forSignUp) {
        String key = target.toLowerCase(Locale.ROOT);
        if (forSignUp && byEmail(key) != null) {
            throw new Router.Fail(EMAIL_TAKEN, "email already registered");
        }
        String value = String.format("%06d", random.nextInt(1000000));
        codes.put(key, new Code(value, System.currentTimeMillis() + CODE_LIFETIME_MS));
        System.out.println("[stub-server] code for " + target + ": " + value);
        return value;
    }

    /**
     * The code last sent to target and still valid, or null: what the mail or text would carry.
     */
    synchronized String sentCode(String target) {
        Code code = codes.get(target.toLowerCase(Locale.ROOT));
        return code == null || code.expiresAt < System.currentTimeMillis() ? null : code.value;
    }

    synchronized Account registerEmail(String email, String code, String password) {
        String key = email.toLowerCase(Locale.ROOT);
        if (byEmail(key) != null) {
            throw new Router.Fail(EMAIL_TAKEN, "email already registered");
        }
        useCode(key, code, WRONG_EMAIL_CODE);
        Account account = newAccount(email);
        account.email = key;
        account.salt = hex(16);
        account.passwordHash = hash(account.salt, password);
        save();
        return account;
    }

    synchronized Session loginEmail(String email, String password, String deviceId) {
        Account account = byEmail(email.toLowerCase(Locale.ROOT));
        if (account == null) {
            throw new Router.Fail(NO_SESSION, "email not registered");
        }
        if (!account.passwordHash.equals(hash(account.salt, password))) {
            throw new Router.Fail(WRONG_PASSWORD, "wrong email or password");
        }
        return newSession(account, deviceId);
    }

    /**
     * SMS sign-in: a phone number seen for the first time gets a new account.
     */
    synchronized Session loginPhone(String phone, String code, String deviceId) {
        useCode(phone.toLowerCase(Locale.ROOT), code, WRONG_SMS_CODE);
        Account account = null;
        for (Account a : state.accounts) {
            if (phone.equals(a.phone)) {
                account = a;
            }
        }
        if (account == null) {
            account = newAccount(phone);
            account.phone = phone;
        }
        return newSession(account, deviceId);
    }

    /**
     * Ends the session named by the Cookie tokens; without one (the app's logout sends no
     * Cookie), every session signed in from deviceId.
     */
    synchronized void logout(List<String> tokens, String deviceId) {
        boolean byToken = state.sessions.removeIf(s -> tokens.contains(s.token));
        if (!byToken && !deviceId.isEmpty()) {
            state.sessions.removeIf(s -> deviceId.equals(s.deviceId));
        }
        save();
    }

    /**
     * WeChat sign-in. WeChat is an outside service that is not rebuilt: the authorization code
     * the WeChat app handed over stands for the WeChat user, who gets an account at first sight.
     */
    synchronized Session loginWeChat(String code, String deviceId) {
        String wechat = "wx-" + hash("wechat", code).substring(0, 16);
        Account account = null;
        for (Account a : state.accounts) {
            if (wechat.equals(a.phone)) {
                account = a;
            }
        }
        if (account == null) {
            account = newAccount("微信用户" + state.nextId);
            account.phone = wechat;
        }
        return newSession(account, deviceId);
    }

    /**
     * Password reset, step one: a code goes to the e-mail of a registered account, and a ticket
     * names the reset.
     */
    synchronized Map<String, Object> resetStart(String email) {
        String key = email.toLowerCase(Locale.ROOT);
        if (byEmail(key) == null) {
            throw new Router.Fail(NO_SESSION, "email not registered");
        }
        sendCode(key, false);
        String ticket = hex(16);
        resetTickets.put(ticket, key);
        return reset(key, ticket);
    }

    /**
     * Step two: the code sent to the e-mail turns the ticket into one that may set the password.
     */
    synchronized Map<String, Object> resetCheck(String email, String ticket, String code) {
        String key = email.toLowerCase(Locale.ROOT);
        if (!key.equals(resetTickets.get(ticket))) {
            throw new Router.Fail(4000, "no such password reset");
        }
        useCode(key, code, WRONG_RESET_CODE);
        resetTickets.remove(ticket);
        String checked = hex(16);
        resetChecked.put(checked, key);
        return reset(key, checked);
    }

    /**
     * Step three: the new password, given twice; every session of the account ends.
     */
    synchronized void resetSubmit(String email, String ticket, String password, String again) {
        String key = email.toLowerCase(Locale.ROOT);
        if (!key.equals(resetChecked.get(ticket))) {
            throw new Router.Fail(4000, "code not checked");
        }
        if (!password.equals(again)) {
            throw new Router.Fail(4000, "passwords differ");
        }
        resetChecked.remove(ticket);
        Account account = byEmail(key);
        account.passwordHash = hash(account.salt, password);
        state.sessions.removeIf(s -> s.accountId.equals(account.id));
        save();
    }

    /**
     * Deletes the account of the session the Cookie names, with all its sessions.
     */
    synchronized void delete(List<String> tokens) {
        Account account = accountFor(tokens);
        state.accounts.remove(account);
        state.sessions.removeIf(s -> s.accountId.equals(account.id));
        save();
    }

    private static Map<String, Object> reset(String email, String ticket) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("username", email);
        data.put("access_token", ticket);
        data.put("xd_token", ticket);
        return data;
    }

    /**
     * The account of the first token that names a session, else a NO_SESSION refusal.
     */
    synchronized Account accountFor(List<String> tokens) {
        for (Session s : state.sessions) {
            if (tokens.contains(s.token)) {
                for (Account a : state.accounts) {
                    if (a.id.equals(s.accountId)) {
                        return a;
                    }
                }
            }
        }
        throw new Router.Fail(NO_SESSION, "not signed in");
    }

    /**
     * The user info the app caches (UserInfoDataEntity). Billing never completes here, so the
     * membership record always says: not a member, never was.
     */
    static Map<String, Object> userInfo(Account account) {
        Map<String, Object> superVip = new LinkedHashMap<>();
        superVip.put("fromTime", 0L);
        superVip.put("deadline", 0L);
        superVip.put("lastPurchased", 0);
        superVip.put("lifeTime", false);
        superVip.put("status", false);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", account.id);
        user.put("name", account.name);
        user.put("superVip", superVip);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user", user);
        data.put("remain_time", 0L);
        data.put("group_id", 0);
        return data;
    }

    /**
     * The sign-in answer (LoginEntity): the session token and the server key.
     */
    static Map<String, Object> login(Session session) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", session.token);
        data.put("key", session.key);
        return data;
    }

    private Account byEmail(String key) {
        for (Account a : state.accounts) {
            if (key.equals(a.email)) {
                return a;
            }
        }
        return null;
    }

    private void useCode(String key, String value, int failCode) {
        Code code = codes.get(key);
        if (code == null || code.expiresAt < System.currentTimeMillis() || !code.value.equals(value)) {
            throw new Router.Fail(failCode, "wrong or expired code");
        }
        codes.remove(key);
    }

    private Account newAccount(String name) {
        Account account = new Account();
        account.id = String.valueOf(state.nextId++);
        account.name = name;
        account.createdAt = System.currentTimeMillis();
        state.accounts.add(account);
        return account;
    }

    private Session newSession(Account account, String deviceId) {
        Session session = new Session();
        session.token = hex(24);
        session.key = hex(16);
        session.accountId = account.id;
        session.deviceId = deviceId;
        session.createdAt = System.currentTimeMillis();
        state.sessions.add(session);
        save();
        return session;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return toHex(b);
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte x : bytes) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /**
     * The app sends the password already digested (Base64 of MD5); it is kept salted and hashed
     * again, never as sent.
     */
    private static String hash(String salt, String password) {
        try {
            return toHex(MessageDigest.getInstance("SHA-256").digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void save() {
        if (file == null) {
            return;
        }
        try {
            Path tmp = file.resolveSibling(file.getFileName() + ".tmp");
            Files.writeString(tmp, Json.GSON.toJson(state), StandardCharsets.UTF_8);
            Files.move(tmp, file, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            System.err.println("[stub-server] could not save " + file + ": " + e);
        }
    }
}
