package com.caldalia.reader.webserver;

import android.content.Intent;

import com.blankj.utilcode.util.DeviceUtils;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.entity.event.WifiTransportEvent;
import com.caldalia.reader.ui.base.design.BaseServiceDesign;
import com.yanzhenjie.andserver.AndServer;
import com.yanzhenjie.andserver.Server;

import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.bus.RxBus;

/**
 * Runs the Wi-Fi transfer web server on port 8080 while the service lives, and reports through
 * WifiTransportEvent: 1 started, 2 stopped, 3 failed.
 */
public class CoreService extends BaseServiceDesign {
    public static final int PORT = 8080;

    /** PORT, unless the system property reader.transfer.port names another (8080 may be taken). */
    public static int port() {
        return Integer.getInteger("reader.transfer.port", PORT);
    }

    private Server mServer;

    @Override
    public void onCreate() {
        super.onCreate();
        // The name the transfer page shows, served by FileController.phoneName.
        GlobalData.phoneName = DeviceUtils.getModel();
        mServer = AndServer.webServer(this)
                .port(port())
                .timeout(10, TimeUnit.SECONDS)
                .listener(new Server.ServerListener() {
                    @Override
                    public void onStarted() {
                        RxBus.getDefault().post(new WifiTransportEvent(1));
                    }

                    @Override
                    public void onStopped() {
                        RxBus.getDefault().post(new WifiTransportEvent(2));
                    }

                    @Override
                    public void onException(Exception e) {
                        RxBus.getDefault().post(new WifiTransportEvent(3));
                    }
                })
                .build();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (mServer.isRunning()) {
            // Already serving: tell the new caller so it shows the address.
            RxBus.getDefault().post(new WifiTransportEvent(1));
        } else {
            mServer.startup();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (mServer.isRunning()) {
            mServer.shutdown();
        }
        super.onDestroy();
    }
}
