/*
 * Shared integer codes for messages sent to the main-thread Handler: log output, two
 * text-selection updates, and engine init success or failure.
 */
package com.caldalia.reader.tts;

public interface MainHandlerConstant {

    /**
     * handle函数中用于输出日志的消息
     */
    int PRINT = 0;

    /**
     * handle函数中用于改变UI中合成前文本选中部分的消息
     */
    int UI_CHANGE_INPUT_TEXT_SELECTION = 1;

    /**
     * handle函数中用于改变UI中合成文本选中部分的消息
     */
    int UI_CHANGE_SYNTHES_TEXT_SELECTION = 2;

    /**
     * 初始成功
     */
    int INIT_SUCCESS = 101;

    /**
     * 初始化失败
     */
    int INIT_ERROR = 102;
}
