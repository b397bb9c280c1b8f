/*
 * Orders live only in memory, so a server restart forgets every one of them. Their payment fields
 * hold fixed placeholder values, such as the app id, partner id and signature, where Alipay and
 * WeChat Pay expect values issued to a registered merchant. A status query answers only the
 * account that placed the order.
 */
package server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The billing side of the server stand-in: the membership plans, orders for them (Alipay or WeChat
 * Pay) and their status. Billing is not rebuilt: no payment ever arrives, so every order stays
 * unpaid and nobody becomes a member. Registered through {@link AccountRoutes}.
 */
final class Billing {

    /** Order status the app reads: 4 is paid, which no order here reaches. */
    static final int UNPAID = 1;

    private static final Object[][] PLANS = {
            // id, tag, name, price, list price, cycle, quantity
            {1L, "vip_month6", "半年会员", 88.0, "原价 ¥168", "month", 6},
            {2L, "vip_year1", "年度会员", 128.0, "原价 ¥298", "year", 1},
            {3L, "vip_perpetual", "永久会员", 198.0, "原价 ¥498", "perpetual", 1},
    };

    private final Accounts accounts;
    private final SecureRandom random = new SecureRandom();
    /** order id to its account id, plan tag and status */
    private final Map<String, Map<String, Object>> orders = new HashMap<>();

    private Billing(Accounts accounts) {
        this.accounts = accounts;
    }

    static void register(Router router, Accounts accounts) {
        Billing billing = new Billing(accounts);
        router.add("GET", "/payment/v1/plan/list", r -> plans());
        router.add("POST", "/payment/v1/plan/order", r -> {
            accounts.accountFor(r.cookieTokens());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("purchased", false);
            return data;
        });
        router.add("GET", "/payment/v1/trade/alipay/create", r -> billing.order(r, "alipay"));
        router.add("GET", "/payment/v1/trade/wxpay/create", r -> billing.order(r, "wxpay"));
        router.add("POST", "/order/v1/status", r -> billing.status(r));
    }

    private static List<Map<String, Object>> plans() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] p : PLANS) {
            Map<String, Object> plan = new LinkedHashMap<>();
            plan.put("id", p[0]);
            plan.put("tag", p[1]);
            plan.put("plan", p[2]);
            plan.put("price", p[3]);
            plan.put("describe", p[4]);
            plan.put("cycle", p[5]);
            plan.put("quantity", p[6]);
            plan.put("firstPrice", p[3]);
            list.add(plan);
        }
        return list;
    }

    private synchronized Map<String, Object> order(Router.Request r, String way) {
        Accounts.Account account = accounts.accountFor(r.cookieTokens());
        String tag = r.required("plan");
        Object[] plan = null;
        for (Object[] p : PLANS) {
            if (p[1].equals(tag)) {
                plan = p;
            }
        }
        if (plan == null) {
            throw new Router.Fail(4000, "no such plan " + tag);
        }
        String id = "T" + System.currentTimeMillis() + random.nextInt(1000);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("account", account.id);
        order.put("plan", tag);
        order.put("way", way);
        order.put("status", UNPAID);
        orders.put(id, order);
        System.out.println("[stub-server] order " + id + " for " + account.id + ": " + tag + " by " + way);

        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", id);
        if ("alipay".equals(way)) {
            // the order string the Alipay SDK takes
            data.put("url", "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + id
                    + "&total_amount=" + plan[3] + "&subject=" + tag);
        } else {
            Map<String, Object> ext = new LinkedHashMap<>();
            ext.put("appId", "wx-stub");
            ext.put("partnerId", "stub");
            ext.put("prepayId", "prepay-" + id);
            ext.put("package", "Sign=WXPay");
            ext.put("nonceStr", Long.toHexString(random.nextLong()));
            ext.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            ext.put("sign", "stub");
            data.put("ext", ext);
        }
        return data;
    }

    private synchronized Map<String, Object> status(Router.Request r) {
        Accounts.Account account = accounts.accountFor(r.cookieTokens());
        Map<String, Object> order = orders.get(r.required("t"));
        if (order == null || !account.id.equals(order.get("account"))) {
            throw new Router.Fail(4000, "no such order");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", order.get("status"));
        return data;
    }
}
