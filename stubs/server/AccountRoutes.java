package server;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The server stand-in's account routes beyond the core sign-in: password reset, WeChat sign-in,
 * deleting the account, the feedback form and the update's package download; and the billing routes ({@link Billing}).
 * Registered by {@link StubServer}.
 */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(Router router, Accounts accounts) {
        Billing.register(router, accounts);
        String reset = "/account/v1/api/forgetpwd/step/";
        router.add("POST", reset + "first", r -> accounts.resetStart(r.required("username")));
        router.add("POST", reset + "second", r ->
                accounts.resetCheck(r.required("username"), r.required("access_token"), r.required("code")));
        router.add("POST", reset + "submit", r -> {
            accounts.resetSubmit(r.required("username"), r.required("access_token"),
                    r.required("passwd1"), r.required("passwd2"));
            return null;
        });
        router.add("POST", "/third/wx/login", r ->
                Accounts.login(accounts.loginWeChat(r.required("code"), r.param("device_id"))));
        router.add("POST", "/account/logoff", r -> {
            accounts.delete(r.cookieTokens());
            return null;
        });
        // the update's package: the file named by stub.update.pkgFile (point stub.update.pkgUrl here)
        router.add("GET", "/download/reader.apk", r -> {
            String file = System.getProperty("stub.update.pkgFile", "");
            if (file.isEmpty() || !Files.isRegularFile(Paths.get(file))) {
                throw new Router.Fail(404, "no package on offer");
            }
            return Files.readAllBytes(Paths.get(file));
        });
        // the help screen's feedback: kept in the server log
        router.add("POST", "/customer/support", r -> {
            System.out.println("[stub-server] feedback from " + r.required("contact") + ": " + r.required("content"));
            return null;
        });
    }
}
