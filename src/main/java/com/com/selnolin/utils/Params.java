/*
 * Mutable static flags and strings that screens set and read to pass state between each other. Int
 * flags start at 0 and strings at null, and this class never resets them. The fields are neither
 * volatile nor synchronized, so a write from a background thread is not guaranteed to be visible
 * to other threads.
 */
package com.com.selnolin.utils;

/**
 * 页面之间共享的状态标记
 */
public class Params {

    public static int IsWakeClock = 0;        // 1: 锻炼中保持屏幕唤醒
    public static int getversion = 0;         // 1: 本次启动已检查过版本
    public static int ToSy = 0;               // 1: 完善资料后回到首页
    public static int PaySucess = 0;          // 1: 刚支付成功, 订单列表需刷新
    public static int fqzu = 0;               // 1: 刚发起咨询
    public static int fqlt = 0;               // 1: 刚发起论坛
    public static int assessStatus = 0;       // 2: 查看已完成的评定
    public static int CreateKFPD = 0;         // 1: 刚创建康复评定
    public static int IsPlaying = 0;          // 1: 音乐播放中
    public static int IsVideoing = 0;
    public static int IsPausrVideo = 0;
    public static int IsPlayVideo = 0;        // 1: 视频播放中
    public static int IsPlayingMusic = 0;

    public static String isDati = null;
    public static String cureTarget = null;
    public static String JJZ = null;          // 禁忌症
    public static String MuBiao = null;       // 目标
    public static String Change_Collection = null;
    public static String LTHF_num = null;     // 论坛回复数
    public static String LTIndex = null;
    public static String LTcollection_index = null;
    public static String piccontent = null;
}
