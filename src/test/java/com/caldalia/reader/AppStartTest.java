/*
 * Drives the app's start the way a user meets it and checks each outcome under Robolectric. launch
 * resolves and starts the manifest's launcher activity, followToMain picks up the activity it
 * started, and startThroughAgreement chains the two with a click on the agreement dialog. The
 * tests build on these helpers to cover cancelling, a second launch, the tab titles, switching
 * tabs and refreshing a signed-in user from the server. After each start or click, the main looper
 * is idled so that posted work, such as showing the dialog, runs before anything is checked.
 */
package com.caldalia.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.caldalia.reader.config.AppSP;
import com.caldalia.reader.config.UserSP;
import com.caldalia.reader.entity.server.UserInfoDataEntity;
import com.caldalia.reader.ui.base.adapter.MyBaseFragmentPagerAdapter;
import com.caldalia.reader.ui.main.MyMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;


/**
 * The start as a person sees it: the manifest's Application and launcher activity, the agreement at the first run,
 * then the main screen and its four tabs, with the server stand-in on loopback. Run alone (README) it prints the
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTest {
    /** Starts the manifest's launcher activity. */
    static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Asking the package manager for the launch intent means the test follows whatever
        // activity the manifest declares, rather than a class named here.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names a launcher", launch);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup() carries the activity through create, start and resume, as a real launch would.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Follows the activity that was started last, which must be the main screen. */
    static MyMainActivity followToMain() {
        // Reading the next started intent also removes it from Robolectric's queue, so each start
        // can be followed only once.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyMainActivity.class.getName(), next.getComponent().getClassName());
        MyMainActivity main = Robolectric.buildActivity(MyMainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Starts the launcher, agrees, and follows it to the main screen. */
    static MyMainActivity startThroughAgreement() throws Exception {
        Activity welcome = launch();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertNotNull("the first run asks for agreement", agreement);
        // The dialog is found through ShadowDialog's latest dialog, so this must run right after
        // launch, before any other dialog appears.
        agreement.findViewById(R.id.agree_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(welcome.isFinishing());
        return followToMain();
    }

    @Test
    public void cancellingTheAgreementLeaves() throws Exception {
        Activity welcome = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.agree_cancel).performClick();
        assertTrue(welcome.isFinishing());
        // A null next intent proves that cancelling finishes the launcher without opening the main
        // screen.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void laterRunsGoStraightOn() throws Exception {
        startThroughAgreement().finish();
        // Resetting clears the dialog left by the first run, so the null check below can only see
        // a dialog from this second launch.
        ShadowDialog.reset();
        Activity welcome = launch();
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertTrue(welcome.isFinishing());
        followToMain();
    }

    @Test
    public void startReachesTheMainScreenThroughTheAgreement() throws Exception {
        MyMainActivity main = startThroughAgreement();
        List<String> texts = visibleTexts(main.getWindow().getDecorView());
        // Only these three tab titles are checked; any other text on the screen may vary.
        for (String title : new String[]{"文件", "工具", "我"}) {
            assertTrue(title + " tab shown", texts.contains(title));
        }
        System.out.println("Screen: " + main.getClass().getName());
        System.out.println("Visible texts: " + texts);
    }

    @Test
    public void eachTabOpensItsFragment() throws Exception {
        MyMainActivity main = startThroughAgreement();
        ViewPager pager = main.findViewById(R.id.view_pager);
        ViewGroup tabs = main.findViewById(R.id.tab);
        // The tab strip's first child holds one view per tab, and each click on one of them should
        // move the pager.
        ViewGroup items = (ViewGroup) tabs.getChildAt(0);
        // Items are clicked from last to first, so every click, including the final one on item 0,
        // comes after the pager was moved elsewhere.
        for (int i = items.getChildCount() - 1; i >= 0; i--) {
            items.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            // The fragment must be both resumed and inflated, which shows the tab really displays
            // it rather than only selecting it.
            Fragment shown = ((MyBaseFragmentPagerAdapter) pager.getAdapter()).getItem(i);
            assertTrue(shown.getClass().getSimpleName() + " shown", shown.isResumed() && shown.getView() != null);
        }
    }

    @Test
    public void signedInStartRefreshesTheUserFromTheServer() throws Exception {
        String email = "reader@example.com";
        // Registering needs the code the server sent for this address, so the code request must
        // come first.
        post("/third/email/code", "email=" + email);
        post("/third/email/register", "email=" + email + "&code=" + server.sentCode(email) + "&password=secret1");
        JsonObject login = post("/third/login", "type=email&username=" + email + "&password=secret1");
        UserSP.saveToken(login.getAsJsonObject("data").get("token").getAsString());
        // a later run of a signed-in user: the user cached by an earlier run is refreshed at the start
        UserSP.saveUserInfo(new Gson().fromJson("{\"user\":{\"id\":\"0\",\"name\":\"earlier\"}}", UserInfoDataEntity.class));
        AppSP.setLogin(true);

        startThroughAgreement();
        // The refresh finishes off the main thread, so the loop polls until the cached name
        // changes, at most 100 × 50 ms = 5 seconds. Each pass idles the looper so posted callbacks
        // can store the result.
        for (int i = 0; i < 100 && "earlier".equals(UserSP.getUserInfo().get().getUser().getName()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        UserInfoDataEntity user = UserSP.getUserInfo().get();
        // After the refresh, the name the server returns for an email account is the address
        // itself.
        assertEquals(email, user.getUser().getName());
        assertFalse("the server makes nobody a member", user.getUser().getSuperVip().isStatus());
    }

    static JsonObject post(String path, String form) throws Exception {
        return TestSupport.post(path, form);
    }

    /**
     * Walks the tree depth first, collecting non-empty TextView texts in layout order.
     */
    static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that isn't VISIBLE hides its whole subtree, so its children are never checked.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(visibleTexts(group.getChildAt(i)));
            }
        }
        return texts;
    }
}
