/*
 * Wraps Glide loads behind four entry points. Three of them share one request with the small
 * placeholder and no animation, because loadImage and loadPerImage delegate to loadYuanImage. The
 * carousel loader has its own placeholder and uses centerCrop.
 */
package com.com.selnolin.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.lenovo.weiyi.R;

/**
 * 网络图片加载 (Glide)
 * 圆形控件 (CircularImage, CircleImageView) 不能用渐变动画, 所以统一 dontAnimate
 */
public class ImgDataUtil {

    /** 头像等圆形图片 */
    public static void loadYuanImage(Context context, String url, ImageView iv) {
        Glide.with(context).load(url)
                .placeholder(R.drawable.mo_small)
                .error(R.drawable.mo_small)
                .dontAnimate()
                .into(iv);
    }

    /** 普通图片 */
    public static void loadImage(Context context, String url, ImageView iv) {
        loadYuanImage(context, url, iv);
    }

    /** 个人头像 */
    public static void loadPerImage(Context context, String url, ImageView iv) {
        loadYuanImage(context, url, iv);
    }

    /** 轮播图 */
    public static void loadLunboImage(Context context, String url, ImageView iv) {
        // Crops to fill the view, and the same drawable serves for both loading and failure.
        Glide.with(context).load(url)
                .placeholder(R.drawable.mo_lunbo)
                .error(R.drawable.mo_lunbo)
                .centerCrop()
                .into(iv);
    }
}
