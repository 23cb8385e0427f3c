/*
 * Reads string settings from the private preferences file iuw_config, giving back the caller's
 * default when the key is absent.
 */
package garteno.iuv.util;

import android.content.Context;

/**
 * 读取配置；与 IuwApplication.getSharedPreferences() 使用同一个文件
 */
public class SharedPreferencesUtil {

    public static final String FILE_NAME = "iuw_config";

    public static String getFromFileByDefault(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
