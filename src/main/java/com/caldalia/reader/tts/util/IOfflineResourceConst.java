package com.caldalia.reader.tts.util;

import com.baidu.tts.client.TtsMode;

/**
 * Engine settings shared by the TTS classes: the engine mode they start in.
 */
public interface IOfflineResourceConst {

    TtsMode DEFAULT_SDK_TTS_MODE = TtsMode.ONLINE;
}
