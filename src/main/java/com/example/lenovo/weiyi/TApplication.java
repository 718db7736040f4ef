/*
 * Sets up process-wide libraries once, when the application starts and before any activity runs.
 * NoHttp is initialized with debug logging under the "Business_Loan" tag, so the activities'
 * network requests have it ready. The WeChat and QQ Zone share credentials are registered, the
 * Umeng share API is created, and the static initImageLoader builds the global ImageLoader
 * configuration.
 */
package com.example.lenovo.weiyi;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.yolanda.nohttp.Logger;
import com.yolanda.nohttp.NoHttp;

/*
 * 应用程序入口
 *
 */
public class TApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        //初始化NoHttp
        NoHttp.initialize(this);
        //设置debug模式
        Logger.setTag("Business_Loan");
        Logger.setDebug(true);

        // Credentials are set on PlatformConfig before UMShareAPI.get so the share API sees them.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

        Config.DEBUG = true;

        UMShareAPI.get(this);
        // Asks the Umeng social library to request user authorization.
        Config.isNeedAuth = true;

        // initImageLoader shows the mo_small drawable while loading, for empty URIs and on
        // failure, and caches in memory and on disk. It uses 3 threads, a 5 MB LRU memory cache, a
        // 50 MB disk cache with MD5 file names, LIFO order so the newest requests run first, and 5
        // s connect and 30 s read timeouts.
        initImageLoader(this);
    }

    /**
     * 加载图片配置文件
     *
     * @param context
     */
    public static void initImageLoader(Context context) {
        // 可以使用默认配置，也可以自己修改某些配置
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.mo_small) // 在加载过程中所显示的图片
                .showImageForEmptyUri(R.drawable.mo_small) // 在Url为空的情况
                .showImageOnFail(R.drawable.mo_small) // 在加载失败的情况
                .cacheInMemory(true) // 设置是否缓存内存
                .cacheOnDisk(true) // 设置是否缓存到sd卡
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565) // 此项配制决定了图片质量和内存的大小
                .build();

        // 创建配置ImageLoader
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(5 * 1024 * 1024)) // 缓存 5M byte = 5MB
                .memoryCacheSize(5 * 1024 * 1024) // 设置了5M的内存作为图片缓存
                .diskCacheSize(50 * 1024 * 1024) // 50 Mb sd卡(本地)缓存的最大值
                .diskCacheFileNameGenerator(new Md5FileNameGenerator()) // 保存时用URI的MD5值作为文件名
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(defaultOptions)
                .imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000))
                .writeDebugLogs();

        // 初始化
        ImageLoader.getInstance().init(config.build());
    }


}
