/*
 * Runs a looping banner over a ViewPager; with more than one picture the adapter puts a copy of
 * the last picture before the first page and a copy of the first after the last. The page listener
 * updates the dots and, when scrolling stops on a copy, jumps without animation to the matching
 * real page. Auto-scroll needs setAutoCycle(true): mCycleRunnable is reposted every CYCLE_DELAY ms
 * and removed while a finger is down or the view is detached.
 */
package com.com.selnolin.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Looping, auto-scrolling banner: a ViewPager of images with indicator dots at the bottom.
 * The images are filled by the caller's LoadImageCallBack; clicks report the real position.
 */
public class ImageCycleView extends FrameLayout {

    /**
     * 加载图片的回调
     */
    public interface LoadImageCallBack {
        /**
         * Called once per page as it is created, with the picture index, so copy pages get the
         * same index as their real picture; the ImageView is already in the pager.
         */
        void loadAndDisplay(ImageView iv, int position);
    }

    /**
     * 点击轮播图的回调
     */
    public interface OnPageClickListener {
        void onClick(View imageView, int position);
    }

    // 自动轮播间隔 (ms)
    private static final long CYCLE_DELAY = 4000;

    private ViewPager mViewPager;
    private LinearLayout mIndicatorLayout;
    /**
     * Number of pictures; the pager has mCount + 2 pages when it is above 1.
     */
    private int mCount;
    private LoadImageCallBack mLoadImageCallBack;
    private OnPageClickListener mOnPageClickListener;
    /**
     * Off by default, so nothing scrolls until setAutoCycle(true).
     */
    private boolean mAutoCycle = false;
    private final Handler mHandler = new Handler();

    private final Runnable mCycleRunnable = new Runnable() {
        @Override
        public void run() {
            if (mCount > 1) {
                int current = mViewPager.getCurrentItem();
                // Example with 3 pictures: page 4 shows picture 0, so the pager jumps to page 1
                // and then animates to page 2.
                if (current >= mCount + 1) {
                    // still on the copy of picture 0 (the jump back did not happen yet)
                    current = 1;
                    mViewPager.setCurrentItem(current, false);
                }
                mViewPager.setCurrentItem(current + 1, true);
                // Reposts itself, so one post from startCycle keeps the cycle running until
                // stopCycle removes it.
                mHandler.postDelayed(this, CYCLE_DELAY);
            }
        }
    };

    public ImageCycleView(Context context) {
        super(context);
        init(context);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndicatorLayout = new LinearLayout(context);
        mIndicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(mIndicatorLayout, lp);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setIndicator(getRealPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 到了首尾的副本页, 无动画跳回对应的真实页
                if (state == ViewPager.SCROLL_STATE_IDLE && mCount > 1) {
                    int current = mViewPager.getCurrentItem();
                    if (current == 0) {
                        // Page 0 is the copy of the last picture, whose real page is mCount; page
                        // mCount + 1 is the copy of picture 0, whose real page is 1.
                        mViewPager.setCurrentItem(mCount, false);
                    } else if (current == mCount + 1) {
                        mViewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    /**
     * Shows count pictures; callBack fills each ImageView with the picture at its position.
     */
    public void loadData(int count, LoadImageCallBack callBack) {
        // Stops the cycle before the adapter changes so the runnable does not advance the old
        // pages.
        stopCycle();
        mCount = count;
        mLoadImageCallBack = callBack;

        // 指示点
        mIndicatorLayout.removeAllViews();
        // A single picture gets no dots and no extra pages.
        if (count > 1) {
            for (int i = 0; i < count; i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(7), dp(7));
                lp.leftMargin = dp(3);
                lp.rightMargin = dp(3);
                mIndicatorLayout.addView(dot, lp);
            }
        }

        mViewPager.setAdapter(new CyclePagerAdapter());
        if (count > 1) {
            // page 1 shows picture 0; page 0 is a copy of the last picture
            mViewPager.setCurrentItem(1, false);
        }
        if (count > 0) {
            setIndicator(0);
        }
        // startCycle posts only if setAutoCycle(true) was called and there are at least two
        // pictures.
        startCycle();
    }

    public void setAutoCycle(boolean autoCycle) {
        mAutoCycle = autoCycle;
        if (autoCycle) {
            startCycle();
        } else {
            stopCycle();
        }
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        mOnPageClickListener = listener;
    }

    private void startCycle() {
        // Removing first keeps at most one pending post, however often this runs from loadData,
        // attach or touch up.
        mHandler.removeCallbacks(mCycleRunnable);
        if (mAutoCycle && mCount > 1) {
            mHandler.postDelayed(mCycleRunnable, CYCLE_DELAY);
        }
    }

    private void stopCycle() {
        mHandler.removeCallbacks(mCycleRunnable);
    }

    /**
     * Picture index of a pager page. With more than one picture the pages are
     * [last, 0, 1, ..., last, 0], so the pager can always be swiped both ways.
     */
    private int getRealPosition(int position) {
        if (mCount <= 1) {
            return position;
        }
        // Example with 3 pictures: page 0 gives (0 - 1 + 3) % 3 = 2, page 1 gives 0, page 4 gives
        // 6 % 3 = 0.
        return (position - 1 + mCount) % mCount;
    }

    /**
     * A new oval drawable is made for every dot on each call: opaque white for the selected one,
     * half-transparent white for the rest.
     */
    private void setIndicator(int selected) {
        for (int i = 0; i < mIndicatorLayout.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == selected ? 0xFFFFFFFF : 0x80FFFFFF);
            mIndicatorLayout.getChildAt(i).setBackground(circle);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指按下时暂停轮播, 抬起后继续
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopCycle();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startCycle();
        }
        // The event still goes to the pager, so swipes work while the cycle is paused.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending post so no step runs against a detached pager.
        stopCycle();
        super.onDetachedFromWindow();
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 7dp at density 1.5 is 10.5 + 0.5, giving 11px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class CyclePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // 多于一张时首尾各加一个副本页, 用来循环
            return mCount > 1 ? mCount + 2 : mCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Computed here and captured by the click listener, so clicks on a copy page report
            // the real picture.
            final int realPosition = getRealPosition(position);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnPageClickListener != null) {
                        mOnPageClickListener.onClick(v, realPosition);
                    }
                }
            });
            container.addView(imageView);
            // The callback must be set before the adapter, which loadData does; the view is added
            // to the container before it is filled.
            mLoadImageCallBack.loadAndDisplay(imageView, realPosition);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
