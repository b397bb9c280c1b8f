/*
 * Base service whose onBind returns null, so a client that binds gets no interface back.
 */
package com.caldalia.reader.ui.base.design;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BaseServiceDesign extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
