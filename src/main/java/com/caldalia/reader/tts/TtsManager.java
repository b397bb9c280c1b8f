/*
 * Wraps a speech-synthesis engine behind a small facade that the reader drives with page text.
 * init stores the app key and secret, builds an InitConfig from the speaker, volume, speed and
 * pitch fields plus a UiMessageListener bound to the main Handler, and constructs a
 * NonBlockSyntherizer. Each playback call then goes through that synthesizer and has its return
 * code checked. The parameter setters only change fields, so new values reach a running engine
 * only through resetParams. destroy releases the engine and clears the ready flag, after which the
 * playback calls return without effect.
 */
package com.caldalia.reader.tts;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.caldalia.reader.logger.MLog;
import com.caldalia.reader.tts.control.InitConfig;
import com.caldalia.reader.tts.control.MySyntherizer;
import com.caldalia.reader.tts.control.NonBlockSyntherizer;
import com.caldalia.reader.tts.listener.UiMessageListener;
import com.caldalia.reader.tts.util.IOfflineResourceConst;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TtsManager {

    private static final String TAG = "TtsManager_";

    private Context context;
    /**
     * Receives init-result messages and, through UiMessageListener, per-utterance playback events.
     */
    private Handler mainHandler;

    /**
     * Credentials handed to InitConfig; in this class only appKey and secretKey are assigned, by
     * init.
     */
    private String appId = "";
    private String appKey = "";
    private String secretKey = "";
    private String sn = "";
    private TtsMode ttsMode = IOfflineResourceConst.DEFAULT_SDK_TTS_MODE;
    private boolean isOnlineSDK = TtsMode.ONLINE.equals(IOfflineResourceConst.DEFAULT_SDK_TTS_MODE);
    /**
     * Defaults sent to the engine through getParams; the setters change them, but the engine sees
     * new values only at init or after resetParams.
     */
    private int paramSpeaker = 0;
    private int paramVolume = 5;
    private int paramSpeed = 5;
    private int paramPitch = 5;
    /**
     * Set by init and cleared by destroy; each playback call returns silently while it is false.
     */
    private boolean isInit = false;

    private MySyntherizer synthesizer;

    public TtsManager(Context context, Handler mainHandler) {
        this.context = context;
        this.mainHandler = mainHandler;
    }

    /**
     * Call before any playback method; isInit becomes true even if initialTts could not build the
     * engine, which is why the playback calls also check that synthesizer is non-null.
     */
    public void init(String appKey, String secretKey) {
        this.appKey = appKey;
        this.secretKey = secretKey;
        initialTts(); // 初始化TTS引擎
        isInit = true;
    }

    /**
     * Releases the engine but leaves the reference set; clearing isInit is what stops later
     * playback calls.
     */
    public void destroy() {
        if (synthesizer != null) {
            synthesizer.release();
        }
        isInit = false;
        Log.i(TAG, "释放资源成功");
    }
    public void offlinePlayback() {
    }
    public void speak(String text, int pageIndex) {
        if(!isInit){
            return;
        }
        if(synthesizer == null){
            return;
        }
        // The page index becomes the utterance id, e.g. page 12 is sent as "12"; UiMessageListener
        // parses it back into arg1 of each playback message, so it must stay a plain integer.
        int result = synthesizer.speak(text,pageIndex+"");
        checkResult(result, "speak");
    }

    /**
     * Rebuilds the parameter map from the current fields and applies it to the existing engine;
     * unlike the playback calls it does not check isInit.
     */
    public void resetParams() {
        if(synthesizer == null){
            return;
        }
        synthesizer.setParams(getParams());
    }

    public void synthesize(String text) {
        if(!isInit){
            return;
        }
        if(synthesizer == null){
            return;
        }
        int result = synthesizer.synthesize(text);
        checkResult(result, "synthesize");
    }

    public void batchSpeak( List texts) {
        if(!isInit){
            return;
        }
        if(synthesizer == null){
            return;
        }
        int result = synthesizer.batchSpeak(texts);
        checkResult(result, "batchSpeak");
    }

    public void pause() {
        if(!isInit){
            return;
        }
        if(synthesizer == null){
            return;
        }
        int result = synthesizer.pause();
        checkResult(result, "pause");
    }

    public void resume() {
        if(!isInit){
            return;
        }
        if(synthesizer == null){
            return;
        }
        int result = synthesizer.resume();
        checkResult(result, "resume");
    }

    public void stop() {
        if(!isInit){
            return;
        }
        if(synthesizer == null){
            return;
        }
        int result = synthesizer.stop();
        checkResult(result, "stop");
    }

    /**
     * Nonzero return codes are only logged, e.g. result 5 from pause logs "error code :5
     * method:pause"; nothing is reported back to the caller.
     */
    private void checkResult(int result, String method) {
        if (result != 0) {
            toPrint("error code :" + result + " method:" + method);
        }
    }

    /**
     * 初始化引擎，需要的参数均在InitConfig类里
     * <p>
     * UiMessageListener 对handler发送消息，通知播放进度
     */
    private void initialTts() {
        LoggerProxy.printable(false); // 关闭SDK日志打印
        // The listener holds mainHandler, so engine callbacks are posted to it as Messages.
        SpeechSynthesizerListener listener = new UiMessageListener(mainHandler);
        InitConfig config = getInitConfig(listener);
        try {
            synthesizer = new NonBlockSyntherizer(context, config, mainHandler);
        } catch (Exception e) {
            e.printStackTrace();
            // Init-result messages are sent only from this catch block and only when a handler was
            // supplied; which one goes out depends on whether synthesizer still holds an engine
            // from an earlier init.
            if(mainHandler!=null){
                if(synthesizer==null){
                    mainHandler.sendEmptyMessage(MainHandlerConstant.INIT_ERROR);
                }else {
                    mainHandler.sendEmptyMessage(MainHandlerConstant.INIT_SUCCESS);
                }
            }
        }
    }

    private void loadModel(String model) {
    }

    private InitConfig getInitConfig(SpeechSynthesizerListener listener) {
        Map<String, String> params = getParams();
        InitConfig initConfig;
        // Picks the InitConfig constructor by whether sn is null; the second form also passes the
        // serial.
        if(sn==null){
            initConfig = new InitConfig(appId, appKey, secretKey, ttsMode, params, listener);
        }else {
            initConfig = new InitConfig(appId, appKey, secretKey, sn, ttsMode, params, listener);
        }
        return initConfig;
    }
    /**
     * Each value is sent as its decimal string, e.g. default speed 5 becomes "5" under
     * PARAM_SPEED.
     */
    private Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // 设置发音人、音量、语速、语调，默认值见字段初始化
        params.put(SpeechSynthesizer.PARAM_SPEAKER, String.valueOf(paramSpeaker));
        params.put(SpeechSynthesizer.PARAM_VOLUME, String.valueOf(paramVolume));
        params.put(SpeechSynthesizer.PARAM_SPEED, String.valueOf(paramSpeed));
        params.put(SpeechSynthesizer.PARAM_PITCH, String.valueOf(paramPitch));
        return params;
    }

    /**
     * Sends error text to MLog debug output rather than through mainHandler.
     */
    private void toPrint(String str) {
        MLog.d("UiMessageListener toPrint="+str);
    }

    private void print(Message msg) {
        MLog.d("UiMessageListener print="+msg);
    }

    public int getParamSpeaker() {
        return paramSpeaker;
    }

    public void setParamSpeaker(int paramSpeaker) {
        this.paramSpeaker = paramSpeaker;
    }

    public int getParamVolume() {
        return paramVolume;
    }

    public void setParamVolume(int paramVolume) {
        this.paramVolume = paramVolume;
    }

    public int getParamSpeed() {
        return paramSpeed;
    }

    public void setParamSpeed(int paramSpeed) {
        this.paramSpeed = paramSpeed;
    }

    public int getParamPitch() {
        return paramPitch;
    }

    public void setParamPitch(int paramPitch) {
        this.paramPitch = paramPitch;
    }

    public boolean isInit() {
        return isInit;
    }
}
