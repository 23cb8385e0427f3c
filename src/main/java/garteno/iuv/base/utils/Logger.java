/*
 * Writes error-level logs; String.valueOf turns a null message into the text "null".
 */
package garteno.iuv.base.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class Logger {

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
