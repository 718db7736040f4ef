// Stand-in for the Umeng share SDK (com.umeng.socialize, a service not rebuilt here): a share of a
// title, a link and an image to the platforms of the display list. No platform app is installed
// here, so open() answers the listener as the SDK does then: onError for the first platform of the
// display list, with a "not installed" message.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

public class ShareAction {

    private final Activity activity;
    private String title;
    private String targetUrl;
    private UMImage media;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * No share board opens, unlike the SDK, which shows one with the display list's platforms.
     */
    public void open() {
        Log.d("ShareAction", "open: " + title + " " + targetUrl);
        if (displayList.length == 0 || callback == null) return;
        SHARE_MEDIA platform = displayList[0];
        callback.onError(platform, new Throwable(platform.getLabel() + "客户端未安装，无法分享"));
    }
}
