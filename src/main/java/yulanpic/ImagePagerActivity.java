/*
 * onCreate goes fullscreen, reads the URL array and start index from the intent, and takes any
 * caption from Params.piccontent, clearing it as it does so. It then attaches an adapter that
 * makes one Glide-loaded ImageView per page. The indicator follows page changes through
 * onPageSelected.
 */
package yulanpic;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.com.selnolin.utils.Params;
import com.example.lenovo.weiyi.R;

/**
 * 大图浏览: full-screen pager over the pictures in the extra "image_urls" (full URLs), starting at
 * "image_index", with an "i/n" indicator and, when Params.piccontent is set, a caption.
 */
public class ImagePagerActivity extends FragmentActivity {

    /**
     * Intent extra keys that callers must use when starting this screen.
     */
    private static final String EXTRA_IMAGE_URLS = "image_urls";
    private static final String EXTRA_IMAGE_INDEX = "image_index";

    private ViewPager mPager;
    private TextView indicator;
    private TextView tv_piccontent;
    private String[] urls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView so the layout is inflated fullscreen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_pager);

        // The URL array is required: without it urls is null, and both getCount and setIndicator
        // dereference it.
        urls = getIntent().getStringArrayExtra(EXTRA_IMAGE_URLS);
        // Defaults to the first picture when no index is passed.
        int pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);

        mPager = (ViewPager) findViewById(R.id.pager);
        indicator = (TextView) findViewById(R.id.indicator);
        tv_piccontent = (TextView) findViewById(R.id.tv_piccontent);

        // 图片说明: set by the caller just before opening; cleared so a later viewer opened from
        // another screen does not show it
        String content = Params.piccontent;
        Params.piccontent = null;
        if (!TextUtils.isEmpty(content)) {
            tv_piccontent.setText(content);
            // ScrollingMovementMethod lets a caption longer than the TextView scroll inside it.
            tv_piccontent.setMovementMethod(ScrollingMovementMethod.getInstance());
            tv_piccontent.setVisibility(View.VISIBLE);
        } else {
            tv_piccontent.setVisibility(View.GONE);
        }

        mPager.setAdapter(new ImagePagerAdapter());
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setIndicator(position);
            }
        });
        // ViewPager clamps the index into range: with 3 URLs and index 5 the pager shows item 2.
        mPager.setCurrentItem(pagerPosition);
        // onPageSelected does not fire when the start page is already current (index 0), so the
        // indicator is set directly, from the clamped item.
        setIndicator(mPager.getCurrentItem());
    }

    private void setIndicator(int position) {
        // One-based display: position 0 of 4 URLs shows "1/4".
        indicator.setText((position + 1) + "/" + urls.length);
    }

    /**
     * Builds page views on demand; ViewPager keeps only pages near the current one and destroys
     * the rest through destroyItem.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself, so that view is the page's key object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImagePagerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Glide loads the picture asynchronously, showing mo_small until it arrives.
            Glide.with(ImagePagerActivity.this)
                    .load(urls[position])
                    .placeholder(R.drawable.mo_small)
                    .into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view so views for pages far from the current one do not accumulate.
            container.removeView((View) object);
        }
    }
}
