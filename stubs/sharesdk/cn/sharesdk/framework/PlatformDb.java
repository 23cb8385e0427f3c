/*
 * Plain stand-in for the ShareSDK sign-in/share SDK, which cannot be had here.
 * Written from what this app calls; it talks to no platform. The account that showUser answers with is the
 * one set by ShareSDK.setUser (by a test or the start example).
 */
package cn.sharesdk.framework;

/** The account a platform signed in with (filled by Platform.showUser). */
public class PlatformDb {

    private String userId;
    private String userName;

    void setUser(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
