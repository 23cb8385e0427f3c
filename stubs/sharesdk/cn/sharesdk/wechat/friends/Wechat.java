/*
 * Plain stand-in for the ShareSDK sign-in/share SDK, which cannot be had here.
 * Written from what this app calls; it talks to no platform. The account that showUser answers with is the
 * one set by ShareSDK.setUser (by a test or the start example).
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }
}
