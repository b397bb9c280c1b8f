/*
 * Static wrappers that log an analytics event id, and an optional tag, through the Umeng MLog
 * logger, then pass the same arguments to MobclickAgent.onEvent.
 */
package com.caldalia.reader.helper;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.statistics.common.MLog;

public class MobclickAgentHelper {
    private static final String TAG = "MobclickAgentHelper_";
    private MobclickAgentHelper(){};
    public static void onEvent(Context context,String eventID){
        MLog.d(TAG+"event id="+eventID);
        MobclickAgent.onEvent(context,eventID);
    }
    public static void onEvent(Context context,String eventID,String tag){
        MLog.d(TAG+"event id="+eventID+" tag="+tag);
        MobclickAgent.onEvent(context,eventID,tag);
    }


}
