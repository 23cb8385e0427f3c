/*
 * Plain stand-in for the ShareSDK sign-in/share SDK, which cannot be had here.
 * Written from what this app calls; it talks to no platform. The account that showUser answers with is the
 * one set by ShareSDK.setUser (by a test or the start example).
 */
package cn.sharesdk.framework;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    /** platform name -> {userId, userName} */
    private static final Map<String, String[]> users = new HashMap<String, String[]>();

    /** The platform of that name ("SinaWeibo", "Wechat", "QQ", "WechatMoments"), null for any other name. */
    public static Platform getPlatform(String name) {
        if (SinaWeibo.NAME.equals(name)) {
            return new SinaWeibo();
        } else if (Wechat.NAME.equals(name)) {
            return new Wechat();
        } else if (QQ.NAME.equals(name)) {
            return new QQ();
        } else if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments();
        }
        return null;
    }

    /** Sets the account that the platform answers showUser with; a null userId clears it. */
    public static void setUser(String platformName, String userId, String userName) {
        synchronized (users) {
            if (userId == null) {
                users.remove(platformName);
            } else {
                users.put(platformName, new String[]{userId, userName});
            }
        }
    }

    /** {userId, userName} set for the platform, or null. */
    static String[] getUser(String platformName) {
        synchronized (users) {
            return users.get(platformName);
        }
    }
}
