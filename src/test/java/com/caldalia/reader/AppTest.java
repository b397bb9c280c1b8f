package com.caldalia.reader;

import com.caldalia.reader.config.AppSP;
import com.caldalia.reader.config.UserSP;
import com.caldalia.reader.utils.MyUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.util.ReflectionHelpers;

import me.goldze.mvvmhabit.bus.RxBus;
import server.StubServer;

/** What the app's test classes share: the server stand-in on loopback, and a first run for each test. */
public abstract class AppTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * A first run: the app's settings outlive one test's application, as statics; so do the event bus, which a new
     * process starts without an earlier test's screens listening, and the time of the last tap, which the app's filter
     * of fast taps holds against a clock that starts again with each test.
     */
    @Before
    public void firstRun() {
        AppSP.SP.clear();
        UserSP.clear();
        ReflectionHelpers.setStaticField(RxBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(MyUtils.class, "lastClickTime", Long.MIN_VALUE / 2);
    }
}
