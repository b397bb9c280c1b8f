package server;

/**
 * The server stand-in's account routes beyond the core sign-in: password reset, WeChat sign-in,
 * deleting the account, and the feedback form; and the billing routes ({@link Billing}).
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
        // the help screen's feedback: kept in the server log
        router.add("POST", "/customer/support", r -> {
            System.out.println("[stub-server] feedback from " + r.required("contact") + ": " + r.required("content"));
            return null;
        });
    }
}
