// Stand-in for the Umeng share SDK (com.umeng.socialize, a service not rebuilt here): the share
// platforms.
package com.umeng.socialize.bean;

/**
 * Only four of the SDK's platforms.
 */
public enum SHARE_MEDIA {
    QQ("QQ"),
    QZONE("QQ空间"),
    WEIXIN("微信"),
    WEIXIN_CIRCLE("微信朋友圈");

    private final String label;

    SHARE_MEDIA(String label) {
        this.label = label;
    }

    /** The platform's name as users know it. */
    public String getLabel() {
        return label;
    }
}
