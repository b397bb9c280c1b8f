package com.caldalia.reader;

import com.caldalia.reader.config.AppSP;
import com.caldalia.reader.config.UserSP;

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
     * A first run: the app's settings outlive one test's application, as statics; so does the event bus, which a new
     * process starts without an earlier test's screens listening.
     */
    @Before
    public void firstRun() {
        AppSP.SP.clear();
        UserSP.clear();
        ReflectionHelpers.setStaticField(RxBus.class, "defaultInstance", null);
    }
}
