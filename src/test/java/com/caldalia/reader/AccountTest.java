/*
 * Drives the app's account screens under Robolectric while its network calls are answered by the
 * loopback server inherited as server. Tests walk the UI with click, type and follow and wait with
 * until, which idles the main looper between checks; call, register, signIn and userInfoCode talk
 * to the server directly to set up accounts or check what it holds. Sign-in state lives in AppSP
 * and UserSP, which signIn writes directly and the app reads at start. Some tests change
 * GlobalData fields and system properties, restoring several of them in finally blocks. Screens
 * are chained by taking each started intent with follow and building that activity.
 */
package com.caldalia.reader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.UtilsFileProvider;
import com.caldalia.reader.config.AppSP;
import com.caldalia.reader.config.UserSP;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.utils.MyUtils;
import com.caldalia.reader.entity.server.UserInfoDataEntity;
import com.caldalia.reader.entity.event.PayEvent;
import com.caldalia.reader.entity.filesync.TaskFileSyncData;
import com.caldalia.reader.ui.about.AboutActivity;
import com.caldalia.reader.ui.checkmember.CheckMemberActivity;
import com.caldalia.reader.ui.customer.CustomerActivity;
import com.caldalia.reader.ui.guide.GuideActivity;
import com.caldalia.reader.ui.help.HelpActivity;
import com.caldalia.reader.ui.login.MyCodeActivity;
import com.caldalia.reader.ui.login.MyLoginActivity;
import com.caldalia.reader.ui.pay.H5PayDemoActivity;
import com.caldalia.reader.ui.suggest.SuggestActivity;
import com.caldalia.reader.ui.webview.WebviewActivity;
import com.caldalia.reader.ui.logout.LogoutActivity;
import com.caldalia.reader.ui.openmember.OpenMemberActivity;
import com.caldalia.reader.ui.openmember.OpenMemberActivity3;
import com.caldalia.reader.ui.paystatus.PayStatusActivity;
import com.caldalia.reader.wxapi.WXEntryActivity;
import com.caldalia.reader.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.caldalia.reader.ui.logingroup.LoginGroupActivity;
import com.caldalia.reader.ui.logoutact.LogoutActActivity;
import com.caldalia.reader.ui.security.SecurityActivity;
import com.caldalia.reader.ui.setting.SettingActivity;
import com.caldalia.reader.ui.trialpay.TrialPayActivity;
import com.caldalia.reader.ui.main.MyMainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.goldze.mvvmhabit.bus.RxBus;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;


/**
 * The account part as a person uses it: signing in from the Me tab (e-mail, SMS, sign-up, forgotten password,
 * WeChat), the session's end, the paywall and the Me tab's screens, with the server stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {
    /**
     * Runs before every test, so each sees the same fixed Android id.
     */
    @Before
    public void deviceId() {
        // the device's id, which the app reports with its calls (sign-out names the device, not the session)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                "5f2b9c0e7a13d4e6");
    }

    /** Runs the main looper until the condition holds, while the app's requests are answered. */
    static void until(String what, BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of idling and a 25 ms sleep, about 5 seconds of sleeping, before
        // giving up.
        for (int i = 0; i < 200; i++) {
            // Idling runs the tasks queued on the main looper, such as callbacks posted back from
            // network threads; the sleep gives those threads time to answer.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        // fail throws with the awaited description, so a stuck step names itself.
        fail("timed out waiting for " + what);
    }

    static void click(Activity activity, int id) {
        // A missing view fails here with a message instead of a NullPointerException on the click.
        assertNotNull("view shown", activity.findViewById(id));
        activity.findViewById(id).performClick();
        // Idling lets the click's posted work, such as a new fragment or dialog, settle before the
        // next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen with its Me tab shown. */
    static MyMainActivity meTab() throws Exception {
        MyMainActivity main = AppStartTest.startThroughAgreement();
        // The Me tab is taken as the last child of the tab bar's first child, so a tab added after
        // it would change what this opens.
        ViewGroup items = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0);
        items.getChildAt(items.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Follows the activity started last, which must be of the class given. */
    static <T extends Activity> T follow(Class<T> type) {
        // Takes the intent off Robolectric's record of started activities, so a later follow does
        // not see it again.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("an activity was started", next);
        // Compared by class name, so an intent to any other screen fails here.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup drives the activity through create, start and resume until it is visible.
        T activity = Robolectric.buildActivity(type, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** From the Me tab's sign-in prompt to the sign-in screen, the agreement ticked. */
    static LoginGroupActivity signInScreen(MyMainActivity main) {
        click(main, R.id.group4);
        LoginGroupActivity login = follow(LoginGroupActivity.class);
        // Ticked here so each sign-in way opens directly; unticked, a dialog asks first, as
        // signInWaitsForTheAgreementAndShowsItsPages checks.
        click(login, R.id.selectAgreement);
        return login;
    }

    /** Calls the stand-in as another client would; returns the answer's envelope. */
    static JsonObject call(String path, String form) throws Exception {
        // Writing a body with setDoOutput(true) makes this a POST; an error status of 400 or more
        // makes getInputStream throw and fails the test.
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (Reader body = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
            // The whole answer is parsed as one JSON object; tests read its code and data fields.
            return JsonParser.parseReader(body).getAsJsonObject();
        }
    }

    /** An e-mail account made through the stand-in's sign-up. */
    static void register(String email, String password) throws Exception {
        // The code request must come first: sentCode reads what the server recorded for the
        // address, and the sign-up sends it back.
        call("/third/email/code", "email=" + email);
        call("/third/email/register", "email=" + email + "&code=" + server.sentCode(email) + "&password=" + password);
    }

    /**
     * A signed-in user of an account the stand-in holds, as an earlier run of the app left it: the session is
     * opened from this device, and the main screen refreshes the user at its start.
     */
    static String signIn(String email) throws Exception {
        // Every account made here has the password pw, which the login below repeats.
        register(email, "pw");
        String device = MyUtils.getAndroidIDMd5(GlobalData.deviceInfoEntity.getAnid());
        JsonObject login = call("/third/login", "type=email&username=" + email + "&password=pw&device_id=" + device);
        // The token sits under data.token; an answer without it throws here.
        String token = login.getAsJsonObject("data").get("token").getAsString();
        // The token and the login flag are written directly, so no screen is involved in signing
        // in.
        UserSP.saveToken(token);
        AppSP.setLogin(true);
        return token;
    }

    /** The stand-in's answer code for the user info of a session. */
    static int userInfoCode(String token) throws Exception {
        // A GET with the token as its Cookie header; the tests expect 2000 while the session lives
        // and 20003 after it ends.
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port()
                + "/account/v1/api/user/info?product=xdan").openConnection();
        http.setRequestProperty("Cookie", token);
        try (Reader body = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(body).getAsJsonObject().get("code").getAsInt();
        }
    }

    static String signedInName() {
        // Null when nothing is saved or the saved info has no user.
        UserInfoDataEntity user = UserSP.getUserInfo().orElse(null);
        return user == null || user.getUser() == null ? null : user.getUser().getName();
    }

    @Test
    public void registersAnEmailAccountAndSignsInFromTheMeTab() throws Exception {
        String email = "new.reader@example.com";
        MyMainActivity main = meTab();
        LoginGroupActivity login = signInScreen(main);
        click(login, R.id.emailLogin);
        type(login, R.id.inputEmail, email);
        // registerAct switches to sign-up, whose address field is filled again before the code is
        // requested.
        click(login, R.id.registerAct);
        type(login, R.id.inputEmail, email);
        click(login, R.id.getCode);
        // The code is read from the server once it has recorded one for the address.
        until("the code mailed", () -> server.sentCode(email) != null);
        type(login, R.id.inputCode, server.sentCode(email));
        type(login, R.id.inputPwd, "secret12");
        click(login, R.id.register);
        // back on the e-mail sign-in, the address filled in
        until("the e-mail sign-in again", () -> login.findViewById(R.id.login) != null);
        assertEquals(email, ((TextView) login.findViewById(R.id.inputEmail)).getText().toString());
        type(login, R.id.inputPwd, "secret12");
        click(login, R.id.login);
        // The sign-in screen finishing marks success.
        until("signed in", () -> login.isFinishing());
        assertTrue(AppSP.getLogin());
        assertEquals(email, signedInName());
        // the Me tab shows the account, not a member
        until("the Me tab redrawn", () -> email.equals(((TextView) main.findViewById(R.id.name)).getText().toString()));
        // group2 is the card a signed-in non-member sees; a member sees group3 instead, as
        // theMeTabReachesHelpAboutAndTheUpdate checks.
        assertTrue(main.findViewById(R.id.group2).isShown());
    }

    @Test
    public void signsInWithAnSmsCodeAndResendsIt() throws Exception {
        String phone = "13800138000";
        LoginGroupActivity login = signInScreen(meTab());
        click(login, R.id.phoneLogin);
        type(login, R.id.inputPhone, phone);
        click(login, R.id.getCode);
        // The resend view and the server's recorded code together mark the code screen as ready.
        until("the code screen", () -> login.findViewById(R.id.resend) != null && server.sentCode(phone) != null);
        String first = server.sentCode(phone);
        TextView resend = login.findViewById(R.id.resend);
        // Right after sending, the resend cannot be both enabled and showing its ready label; it
        // counts down first.
        assertFalse("the resend waits for its countdown", resend.isEnabled() && resend.getText().toString().equals("重新发送"));
        // Entering the code alone signs in; no button is pressed.
        type(login, R.id.inputCode, first);
        until("signed in", () -> login.isFinishing());
        // A phone sign-in is named by its number.
        assertEquals(phone, signedInName());
        // the stand-in ended the code with its use
        assertEquals(null, server.sentCode(phone));
    }

    @Test
    public void wrongPasswordStaysOnTheScreenWithItsMessage() throws Exception {
        String email = "reader2@example.com";
        // The account's password is x, so the one typed below is wrong.
        register(email, "x");
        LoginGroupActivity login = signInScreen(meTab());
        click(login, R.id.emailLogin);
        type(login, R.id.inputEmail, email);
        type(login, R.id.inputPwd, "wrong-one");
        click(login, R.id.login);
        // Any non-empty message counts as the answer arriving; its exact text is checked next.
        until("the message", () -> ((TextView) login.findViewById(R.id.errorTip)).getText().length() > 0);
        assertEquals("邮箱或密码错误！", ((TextView) login.findViewById(R.id.errorTip)).getText().toString());
        assertFalse(login.isFinishing());
        assertFalse(AppSP.getLogin());
        // errorTip still holds the first message, so this wait matches the new text exactly.
        type(login, R.id.inputEmail, "nobody@example.com");
        click(login, R.id.login);
        until("the message", () -> "该邮箱未注册！".equals(((TextView) login.findViewById(R.id.errorTip)).getText().toString()));
    }

    @Test
    public void resetsAForgottenPasswordByEmailCode() throws Exception {
        String email = "forgetful@example.com";
        register(email, "old");
        LoginGroupActivity login = signInScreen(meTab());
        click(login, R.id.emailLogin);
        type(login, R.id.inputEmail, email);
        // forgotPwd opens the reset flow, which asks for the address again.
        click(login, R.id.forgotPwd);
        type(login, R.id.inputEmail, email);
        click(login, R.id.getEmailCode);
        until("the code screen", () -> login.findViewById(R.id.inputCode) != null && server.sentCode(email) != null);
        // Typing the code moves on by itself to the new password screen.
        type(login, R.id.inputCode, server.sentCode(email));
        until("the new password screen", () -> login.findViewById(R.id.reset) != null);
        type(login, R.id.inputPwd, "brandnew1");
        click(login, R.id.reset);
        until("back on the e-mail sign-in", () -> login.findViewById(R.id.login) != null);
        type(login, R.id.inputEmail, email);
        type(login, R.id.inputPwd, "brandnew1");
        click(login, R.id.login);
        until("signed in with the new password", () -> login.isFinishing());
        assertEquals(email, signedInName());
    }

    @Test
    public void anEndedSessionSignsTheUserOutAndOffersSignIn() throws Exception {
        // signed in on this device, but the server knows no such session any more
        TestSupport.signInAs(false);
        // A token the server does not know replaces whatever signInAs saved, so the start-up
        // refresh of the user is refused.
        UserSP.saveToken("ended-session");
        MyMainActivity main = AppStartTest.startThroughAgreement();
        // By the time the notice shows, the login flag and the user info have been cleared, as the
        // asserts below check.
        until("the notice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(AppSP.getLogin());
        assertFalse(UserSP.getUserInfo().isPresent() && UserSP.getUserInfo().get().getUser() != null);
        assertEquals("登录信息已失效，请重新登录！",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.update_content)).getText().toString());
        // Confirming the notice opens the sign-in screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.update_sure).performClick();
        follow(LoginGroupActivity.class);
    }

    @Test
    public void signsOutFromTheSettings() throws Exception {
        // The main screen starts before signIn saves the session behind it; the Me tab is checked
        // only after signing out.
        MyMainActivity main = meTab();
        String email = "leaving@example.com";
        String token = signIn(email);
        click(main, R.id.settingGroup);
        SettingActivity settings = follow(SettingActivity.class);
        // The title bar must end at or above the security row's top in window coordinates: a bar
        // at 0 that is 56 tall needs the row at 56 or lower.
        int[] bar = new int[2], row = new int[2];
        settings.findViewById(R.id.nav).getLocationInWindow(bar);
        settings.findViewById(R.id.security).getLocationInWindow(row);
        assertTrue("the title bar on top", bar[1] + settings.findViewById(R.id.nav).getHeight() <= row[1]);
        assertEquals("退出账号", ((TextView) settings.findViewById(R.id.exit_account)).getText().toString());
        // Clearing the cache leaves 0B in its row.
        TestSupport.tap(settings.findViewById(R.id.clear));
        assertEquals("0B", ((TextView) settings.findViewById(R.id.clear).findViewById(R.id.sublabel)).getText().toString());
        // a file sync runs: signing out asks first
        GlobalData.FileSyncDatas.add(new TaskFileSyncData("sync", 1, null));
        // finally empties the static list whatever the assertions do, so no task is left behind.
        try {
            TestSupport.tap(settings.findViewById(R.id.exit_account));
            Dialog warning = ShadowDialog.getLatestDialog();
            assertEquals("退出账号后，正在上传或下载的文件会被中止，确认要退出账号吗？",
                    ((TextView) warning.findViewById(R.id.content)).getText().toString());
            // The warning alone does not sign out.
            assertTrue(AppSP.getLogin());
            // button3 confirms the sign-out.
            warning.findViewById(R.id.button3).performClick();
        } finally {
            GlobalData.FileSyncDatas.clear();
        }
        until("signed out", () -> !AppSP.getLogin());
        assertTrue(UserSP.getToken() == null || UserSP.getToken().isEmpty());
        // The exit row is hidden once signed out.
        assertFalse(settings.findViewById(R.id.exit_account).isShown());
        // The Me tab returns to its sign-in label.
        until("the Me tab redrawn", () -> "登录".equals(((TextView) main.findViewById(R.id.name)).getText().toString()));
        // the stand-in ended the session
        assertEquals(20003, userInfoCode(token));
    }

    @Test
    public void deletesTheAccountAfterItsNotice() throws Exception {
        MyMainActivity main = meTab();
        String email = "goodbye@example.com";
        String token = signIn(email);
        // the user is refreshed from the server, as the Me tab does after a payment
        RxBus.getDefault().post(new PayEvent());
        until("the user", () -> email.equals(signedInName()));
        click(main, R.id.settingGroup);
        SettingActivity settings = follow(SettingActivity.class);
        // Account deletion is reached through the settings and then the security screen.
        click(settings, R.id.security);
        SecurityActivity security = follow(SecurityActivity.class);
        click(security, R.id.logout);
        LogoutActActivity delete = follow(LogoutActActivity.class);
        // With the notice unticked the press does nothing, and the session still answers 2000.
        click(delete, R.id.logoutAct);
        assertFalse("nothing happens before the notice is ticked", delete.isFinishing());
        assertEquals(2000, userInfoCode(token));
        // Once the notice is ticked, the same press deletes the account.
        click(delete, R.id.haveRead);
        click(delete, R.id.logoutAct);
        until("deleted", () -> delete.isFinishing());
        assertFalse(AppSP.getLogin());
        // the account is gone from the stand-in: its e-mail is no longer registered
        assertEquals(20003, call("/third/login", "type=email&username=" + email + "&password=pw").get("code").getAsInt());
    }

    @Test
    public void theUpgradeOffersPlansAndAnAlipayOrderStaysUnpaid() throws Exception {
        // Signed in before the main screen starts, so its start-up refresh loads this user.
        String token = signIn("buyer@example.com");
        MyMainActivity main = AppStartTest.startThroughAgreement();
        until("the user", () -> "buyer@example.com".equals(signedInName()));
        // This user is no member, so the tap gives a toast and opens the upgrade screen.
        click(main, R.id.member);
        assertEquals("请订阅专业版", ShadowToast.getTextOfLatestToast());
        TrialPayActivity pay = follow(TrialPayActivity.class);
        // The plans count as shown once any visible text contains 128.
        until("the plans", () -> AppStartTest.visibleTexts(pay.getWindow().getDecorView()).toString().contains("128"));
        // Picks the second plan, opens the payment way dialog and chooses Alipay in it.
        TestSupport.tap(pay.findViewById(R.id.payGroup2));
        TestSupport.tap(pay.findViewById(R.id.payWayGroup));
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.zfbGroup));
        assertEquals("支付宝", ((TextView) pay.findViewById(R.id.payWay)).getText().toString());
        // The order stays unpaid, so the failure toast appears and the screen stays open.
        TestSupport.tap(pay.findViewById(R.id.pay));
        until("the order's status", () -> "购买失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        // The saved user is still no member afterwards.
        assertFalse("still no member", UserSP.getUserInfo().get().getUser().getSuperVip().isStatus());
    }

    @Test
    public void aMemberOnlyToolMeetsThePaywall() throws Exception {
        signIn("tool-user@example.com");
        MyMainActivity main = AppStartTest.startThroughAgreement();
        until("the user", () -> "tool-user@example.com".equals(signedInName()));
        // The static checkMemberType is set before the paywall is built and is not reset
        // afterwards.
        GlobalData.checkMemberType = 1;
        Intent paywall = new Intent(main, CheckMemberActivity.class);
        CheckMemberActivity check = Robolectric.buildActivity(CheckMemberActivity.class, paywall).setup().get();
        // The paywall's offer label marks that it has loaded.
        until("the offer", () -> "升级到专业版".equals(((TextView) check.findViewById(R.id.selectPay)).getText().toString()));
        click(check, R.id.selectPay);
        follow(TrialPayActivity.class);
        // Choosing the upgrade opens the payment screen and closes the paywall.
        assertTrue(check.isFinishing());
    }

    @Test
    public void signsInWithWeChatThroughItsAnswer() throws Exception {
        LoginGroupActivity login = signInScreen(meTab());
        // No WeChat app is installed on the test device, so the app answers with its not-installed
        // toast.
        click(login, R.id.wechatLogin);
        until("WeChat found missing", () -> "您还未安装微信应用!".equals(ShadowToast.getTextOfLatestToast()));
        // The QQ check gives its toast at once, with no wait needed.
        click(login, R.id.qqLogin);
        assertEquals("您还未安装QQ应用!", ShadowToast.getTextOfLatestToast());
        // the WeChat app answers the sign-in request as it does: an intent to the app's WXEntryActivity
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 is the SDK's success code.
        resp.errCode = 0;
        resp.code = "wx-auth-code";
        resp.state = "wechat_sdk_demo_test";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // The extras mirror what the WeChat app sends, so the SDK in WXEntryActivity accepts the
        // answer.
        Intent answer = new Intent(login, WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", "weixin://sendresp")
                .putExtra("_mmessage_sdkVersion", 0)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a("weixin://sendresp", 0, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH);
        // Building the entry activity delivers the answer; it finishes once it has passed the
        // answer on.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        assertTrue(entry.isFinishing());
        until("signed in", () -> login.isFinishing());
        assertTrue(AppSP.getLogin());
        // A WeChat sign-in gets a default name beginning with this prefix.
        assertTrue(signedInName().startsWith("微信用户"));
    }

    @Test
    public void signInWaitsForTheAgreementAndShowsItsPages() throws Exception {
        MyMainActivity main = meTab();
        // The agreement is left unticked here, unlike in signInScreen.
        click(main, R.id.group4);
        LoginGroupActivity login = follow(LoginGroupActivity.class);
        TextView label = login.findViewById(R.id.agreementLabel);
        ClickableSpan[] links = ((Spanned) label.getText()).getSpans(0, label.getText().length(), ClickableSpan.class);
        // The label's first link opens the user agreement in WebviewActivity, titled through
        // TITLE_KEY; the second opens the privacy policy.
        links[0].onClick(label);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("用户协议", page.getStringExtra("TITLE_KEY"));
        links[1].onClick(label);
        assertEquals("隐私政策", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("TITLE_KEY"));
        // unticked, a sign-in way asks for the agreement first; agreeing goes on to it
        click(login, R.id.emailLogin);
        // Unticked, the e-mail form does not open; a dialog shows instead.
        assertEquals(null, login.findViewById(R.id.inputEmail));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // rightButton is the dialog's agreeing button.
        ask.findViewById(R.id.rightButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the e-mail sign-in", login.findViewById(R.id.inputEmail));
    }

    @Test
    public void theMeTabReachesHelpAboutAndTheUpdate() throws Exception {
        MyMainActivity main = meTab();
        // a member (set by the test alone) sees the member card instead of the offer
        TestSupport.signInAs(true);
        // Posting the saved user info on RxBus redraws the Me tab without a server call.
        RxBus.getDefault().post(UserSP.getUserInfo().get());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.group3).isShown());
        assertFalse(main.findViewById(R.id.group2).isShown());
        assertEquals(UserSP.getUserInfo().get().getUser().getName(),
                ((TextView) main.findViewById(R.id.nameMember)).getText().toString());
        // Signed out again, with an empty user posted, so the screens below see no account; that
        // is why my orders leads to sign-in.
        AppSP.setLogin(false);
        UserSP.clear();
        RxBus.getDefault().post(new UserInfoDataEntity());
        shadowOf(Looper.getMainLooper()).idle();

        click(main, R.id.helpGroup);
        HelpActivity help = follow(HelpActivity.class);
        click(help, R.id.customer);
        CustomerActivity customer = follow(CustomerActivity.class);
        // A long press on the phone number copies it to the clipboard.
        customer.findViewById(R.id.phoneNumber).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("12345678"));
        // The help screen stays alive under Robolectric after following, so it can be clicked
        // again.
        click(help, R.id.suggest);
        SuggestActivity suggest = follow(SuggestActivity.class);
        type(suggest, R.id.suggest, "页面太小");
        type(suggest, R.id.contact, "nobody");
        // An invalid contact is refused with a toast and the form stays open.
        click(suggest, R.id.suggest_submit);
        assertEquals("请输入有效的联系方式！", ShadowToast.getTextOfLatestToast());
        type(suggest, R.id.contact, "me@example.com");
        // The submit label is checked before the valid submit.
        assertEquals("提交", ((TextView) suggest.findViewById(R.id.suggest_submit)).getText().toString());
        TestSupport.tap(suggest.findViewById(R.id.suggest_submit));
        until("sent", () -> suggest.isFinishing());
        // my orders need an account
        click(help, R.id.order);
        follow(LoginGroupActivity.class);

        click(main, R.id.aboutGroup);
        AboutActivity about = follow(AboutActivity.class);
        assertEquals("Ver 2.3.6", ((TextView) about.findViewById(R.id.version)).getText().toString());
        // The cooperation row copies an e-mail address to the clipboard; the website row opens its
        // page in WebviewActivity through URL_KEY.
        click(about, R.id.cooperation);
        assertEquals("contact@docviewer.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(about, R.id.official_website);
        assertEquals("http://www.docviewer.example", follow(WebviewActivity.class).getIntent().getStringExtra("URL_KEY"));

        // a newer version on offer at the stand-in, and its package
        File offered = new File(RuntimeEnvironment.getApplication().getFilesDir(), "offered.apk");
        // The download must reproduce these bytes exactly; they are compared by length, then in
        // full.
        Files.write(offered.toPath(), new byte[]{'P', 'K', 3, 4, 1, 2, 3});
        // The three properties describe the offered update; finally clears them so later tests
        // find no update.
        System.setProperty("stub.update.versionCode", "58");
        System.setProperty("stub.update.pkgUrl", "http://127.0.0.1:" + server.port() + "/download/reader.apk");
        System.setProperty("stub.update.pkgFile", offered.getPath());
        // a process's start creates the manifest's providers, utilcode's among them, which points utilcode at the app
        Robolectric.buildContentProvider(UtilsFileProvider.class).create();
        try {
            click(main, R.id.updateGroup);
            until("the offer", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.update_sure) != null);
            assertEquals("发现新版本，马上体验！",
                    ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.update_content)).getText().toString());
            ShadowDialog.getLatestDialog().findViewById(R.id.update_sure).performClick();
            // The app saves the package under a fixed name in GlobalData.cachePath.
            File saved = new File(GlobalData.cachePath, "迅读PDF.apk");
            // Equal length marks the download as finished before the byte comparison.
            until("the package downloaded", () -> saved.length() == offered.length());
            assertArrayEquals(Files.readAllBytes(offered.toPath()), Files.readAllBytes(saved.toPath()));
            // then handed to the system's installer, through utilcode's file provider
            Intent[] install = new Intent[1];
            until("the installer's intent", () ->
                    (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
            // The installer intent carries the package type and a content URI from utilcode's file
            // provider, not a file path.
            assertEquals(Intent.ACTION_VIEW, install[0].getAction());
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            assertEquals("com.caldalia.reader.utilcode.fileprovider", install[0].getData().getAuthority());
            // Reading through the content resolver checks that the provider serves the downloaded
            // bytes.
            try (InputStream apk = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(install[0].getData())) {
                assertArrayEquals(Files.readAllBytes(offered.toPath()), apk.readAllBytes());
            }
        } finally {
            System.clearProperty("stub.update.versionCode");
            System.clearProperty("stub.update.pkgUrl");
            System.clearProperty("stub.update.pkgFile");
        }
    }

    @Test
    public void theScreensNothingOpensOpenByIntent() throws Exception {
        // Each screen is built from a bare intent and must not finish at once.
        Application app = RuntimeEnvironment.getApplication();
        for (Class<? extends Activity> screen : List.of(MyLoginActivity.class, MyCodeActivity.class, GuideActivity.class,
                OpenMemberActivity.class, LogoutActivity.class)) {
            Activity shown = Robolectric.buildActivity(screen, new Intent(app, screen)).setup().get();
            assertFalse(screen.getSimpleName(), shown.isFinishing());
        }
        // H5PayDemoActivity is given the url extra it reads.
        Intent h5 = new Intent(app, H5PayDemoActivity.class).putExtra("url", "https://example.com/pay");
        assertFalse(Robolectric.buildActivity(H5PayDemoActivity.class, h5).setup().get().isFinishing());
    }

    @Test
    public void aWeChatPayAnswerOnTheMemberPageShowsTheUnpaidOrder() throws Exception {
        signIn("wxpayer@example.com");
        MyMainActivity main = AppStartTest.startThroughAgreement();
        until("the user", () -> "wxpayer@example.com".equals(signedInName()));
        OpenMemberActivity3 page = Robolectric.buildActivity(OpenMemberActivity3.class,
                new Intent(main, OpenMemberActivity3.class)).setup().get();
        // The plans count as shown once any visible text contains 198.
        until("the plans", () -> AppStartTest.visibleTexts(page.getWindow().getDecorView()).toString().contains("198"));
        // Chooses the year plan and WeChat Pay, then pays; with no WeChat app installed, the
        // request ends in the toast.
        TestSupport.tap(page.findViewById(R.id.yearGroup));
        TestSupport.tap(page.findViewById(R.id.wechatGroup));
        TestSupport.tap(page.findViewById(R.id.openImmediately));
        until("WeChat found missing", () -> "您还未安装微信应用!".equals(ShadowToast.getTextOfLatestToast()));
        // the WeChat app answers the pay request as it does: an intent to the app's WXPayEntryActivity
        PayResp resp = new PayResp();
        resp.errCode = 0;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // Built like the sign-in answer, with the pay command type.
        Intent answer = new Intent(page, WXPayEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", "weixin://sendresp")
                .putExtra("_mmessage_sdkVersion", 0)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a("weixin://sendresp", 0, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX);
        // setup alone delivers the answer; the activity itself is not kept.
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        // the server, not WeChat's answer, says whether the order is paid: it is not
        until("the status screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        PayStatusActivity status = follow(PayStatusActivity.class);
        // The status screen shows the failure text while the member page stays open.
        assertTrue(AppStartTest.visibleTexts(status.getWindow().getDecorView()).contains("支付失败"));
        assertFalse(page.isFinishing());
    }

    @Test
    public void wrongOrUsedCodesAreRefusedWithTheirMessages() throws Exception {
        // A number of its own, so sentCode reads this test's code only.
        String phone = "13900139000";
        LoginGroupActivity login = signInScreen(meTab());
        click(login, R.id.phoneLogin);
        type(login, R.id.inputPhone, phone);
        click(login, R.id.getCode);
        until("the code screen", () -> login.findViewById(R.id.inputCode) != null && server.sentCode(phone) != null);
        String right = server.sentCode(phone);
        // Always types a wrong code: 111111 when the right one is 000000, otherwise 000000.
        type(login, R.id.inputCode, right.equals("000000") ? "111111" : "000000");
        // The code screen shows its message in errorTips, unlike errorTip on the e-mail screens.
        until("the message", () -> "请输入正确的验证码！".equals(((TextView) login.findViewById(R.id.errorTips)).getText().toString()));
        assertFalse(AppSP.getLogin());
        // signing up with an address that has an account
        register("taken@example.com", "pw");
        // Two closes leave the phone sign-in before the e-mail sign-in is chosen.
        click(login, R.id.close);
        click(login, R.id.close);
        click(login, R.id.emailLogin);
        click(login, R.id.registerAct);
        type(login, R.id.inputEmail, "taken@example.com");
        click(login, R.id.getCode);
        // Asking for a sign-up code for a taken address fails with a message.
        until("the message", () -> "获取验证码失败！".equals(((TextView) login.findViewById(R.id.errorTip)).getText().toString()));
    }
}
