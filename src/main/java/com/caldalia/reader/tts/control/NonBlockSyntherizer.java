package com.caldalia.reader.tts.control;

import android.content.Context;
import android.os.Handler;

import com.caldalia.reader.tts.MainHandlerConstant;

/**
 * A synthesizer whose start does not block the caller: the engine comes up in the background
 * and speech asked for before it is ready waits for it. The start's result goes to the main
 * handler as INIT_SUCCESS or INIT_ERROR.
 */
public class NonBlockSyntherizer extends MySyntherizer {

    public NonBlockSyntherizer(Context context, InitConfig config, Handler mainHandler) {
        super(context, config, mainHandler);
    }

    @Override
    protected boolean init(InitConfig config) {
        boolean ok = super.init(config);
        if (mainHandler != null) {
            mainHandler.sendEmptyMessage(ok ? MainHandlerConstant.INIT_SUCCESS : MainHandlerConstant.INIT_ERROR);
        }
        return ok;
    }
}
