/*
 * Plain stand-in for the ShareSDK sign-in/share SDK, which cannot be had here.
 * Written from what this app calls; it talks to no platform. The account that showUser answers with is the
 * one set by ShareSDK.setUser (by a test or the start example).
 */
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

    public static final String NAME = "SinaWeibo";

    public SinaWeibo() {
        super(NAME);
    }
}
