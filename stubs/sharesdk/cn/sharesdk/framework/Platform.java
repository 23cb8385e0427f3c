/*
 * Plain stand-in for the ShareSDK sign-in/share SDK, which cannot be had here.
 * Written from what this app calls; it talks to no platform. The account that showUser answers with is the
 * one set by ShareSDK.setUser (by a test or the start example).
 */
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * One sign-in/share platform. showUser and share answer the listener from a background thread, as the SDK does.
 */
public class Platform {

    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disable) {
        this.ssoDisabled = disable;
    }

    /**
     * Answers onComplete(this, ACTION_USER_INFOR, {userId, userName}) with getDb() holding the account set by
     * ShareSDK.setUser for this platform, or onError when none is set. The account argument is not used.
     */
    public void showUser(String account) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String[] user = ShareSDK.getUser(name);
                if (listener == null) {
                    return;
                }
                if (user == null) {
                    listener.onError(Platform.this, ACTION_USER_INFOR, new Throwable("no " + name + " account signed in"));
                    return;
                }
                db.setUser(user[0], user[1]);
                HashMap<String, Object> res = new HashMap<String, Object>();
                res.put("userId", user[0]);
                res.put("userName", user[1]);
                listener.onComplete(Platform.this, ACTION_USER_INFOR, res);
            }
        }).start();
    }

    /** Answers onComplete(this, ACTION_SHARE, the shared title/text/url/shareType). */
    public void share(final ShareParams params) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                HashMap<String, Object> res = new HashMap<String, Object>();
                res.put("title", params.title);
                res.put("text", params.text);
                res.put("url", params.url);
                res.put("shareType", params.shareType);
                listener.onComplete(Platform.this, ACTION_SHARE, res);
            }
        }).start();
    }

    /** What to share. */
    public static class ShareParams {
        private String title;
        private String text;
        private String url;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
