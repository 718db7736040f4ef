/*
 * Builds a home screen with an image carousel and a list of course titles, both filled from one
 * POST response parsed as SYM. getData runs on creation with progress shown and again in every
 * onResume without it. Because onResume follows onCreateView, the first appearance sends two
 * requests. Each load replaces the carousel's slider list, re-registers the carousel click handler
 * and refills Temp_list in place. Carousel taps open the slider's link in a viewer, or a detail
 * screen when the slider has content. List taps open a detail screen with the course id. ShowPop
 * shows the notice from the latest response as a full-screen popup placed below viewSy.
 */
package com.selnolin.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.com.selnolin.demon.SYM;
import com.com.selnolin.utils.PreferencesUtils;
import com.com.selnolin.view.MyListView;
import com.example.lenovo.weiyi.HealthMessXQActivity;
import com.example.lenovo.weiyi.LunBoXQActivity;
import com.example.lenovo.weiyi.NoticeXQActivity;
import com.example.lenovo.weiyi.R;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class ShouYeFragment extends Fragment {
    @BindView(R.id.ic_fragment_home_lunbo)
    RollPagerView mLoopViewPager;
    @BindView(R.id.mlist_sy_jkzs)
    MyListView mlistSyJkzs;
    @BindView(R.id.li_sy_jkzs)
    LinearLayout liSyJkzs;
    /**
     * Created in init and fed new slider lists from getData.
     */
    private LoopAdapter mLoopAdapter;
    private View fview;
    /**
     * Read by ShowPop and by the carousel click handler, so ShowPop needs at least one completed
     * load or it dereferences null.
     */
    private SYM model;
    @BindView(R.id.view_sy)
    View viewSy;
    private HealthAdapter adapter;
    /**
     * HealthAdapter holds this exact list, so it is only changed with clear and addAll.
     */
    ArrayList<SYM.ObjectBean.CourseBean> Temp_list = new ArrayList<>();

    public static ShouYeFragment instantiation() {
        return new ShouYeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fview = inflater.inflate(R.layout.shouye_fragment_layout, null);
        ButterKnife.bind(this, fview);
        init(fview);

        // true shows a progress indicator for the first load; onResume reloads with false.
        getData(true);
        return fview;
    }

    @Override
    public void onResume() {
        super.onResume();
        getData(false);
    }

    public void init(View v) {
        // Keeps a reference to the adapter so getData can later pass it slider lists.
        mLoopViewPager.setAdapter(mLoopAdapter = new LoopAdapter(getActivity(), mLoopViewPager));
        mLoopViewPager.setHintView(new ColorPointHintView(getActivity(), getResources().getColor(R.color.MainColor), getResources().getColor(R.color.White)));

        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        // The carousel height is half the screen width; a 1080 px wide screen gives a 1080 by 540
        // carousel.
        int hei = screenWidth / 2;
        // LinearLayout.LayoutParams match the carousel's parent layout type; a different parent
        // would need a different params class.
        LinearLayout.LayoutParams rlay_params = new LinearLayout.LayoutParams(screenWidth, hei);
        mLoopViewPager.setLayoutParams(rlay_params);
        adapter = new HealthAdapter(Temp_list);
        mlistSyJkzs.setAdapter(adapter);
        mlistSyJkzs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent in = new Intent(getActivity(),HealthMessXQActivity.class);
                // position indexes Temp_list directly because the adapter draws that same list
                // with no header rows.
                in.putExtra("id",Temp_list.get(position).getCourseId());
                startActivity(in);
            }
        });
    }

    private void getData(Boolean showProgress) {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.SY, Const.POST);
        mRequest.addHeader("token",PreferencesUtils.getString(getActivity(),"uid"));
        CallServer.getRequestInstance().add(getActivity(), 0, mRequest, new CustomHttpListener(getActivity(), true, SYM.class) {
            @Override
            public void doWork(Object data, boolean isGson) {
                model = (SYM) data;
                // Declared final so both the Runnable and the click handler below capture this
                // response's sliders.
                final List<SYM.ObjectBean.SlidersBean> Temp_Lunbo = model.getObject().getSliders();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // setImgs swaps the adapter's list and calls notifyDataSetChanged on the
                        // UI thread.
                        mLoopAdapter.setImgs(Temp_Lunbo);
                    }
                });

                // Replaced on each load, so taps always index the slider list from the latest
                // response.
                mLoopViewPager.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // A non-empty href wins: it is parsed as a Uri and opened with
                        // ACTION_VIEW.
                        if (Temp_Lunbo.get(position).getHref() != null && !TextUtils.isEmpty(Temp_Lunbo.get(position).getHref())) {
                            Uri uri = Uri.parse(Temp_Lunbo.get(position).getHref());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } else {
                            // With no href, the detail screen opens only when the slider has
                            // content; otherwise the tap does nothing.
                            if(!TextUtils.isEmpty(model.getObject().getSliders().get(position).getContent())){
                                Intent in = new Intent(getActivity(),LunBoXQActivity.class);
                                in.putExtra("title",Temp_Lunbo.get(position).getSliderTitle());
                                in.putExtra("content",Temp_Lunbo.get(position).getContent());
                                startActivity(in);
                            }
                        }
                    }
                });

                // Clearing first means each load replaces the course list instead of adding to it.
                Temp_list.clear();
                Temp_list.addAll(model.getObject().getCourse());
                // HealthAdapter reads Temp_list live, so this notification is enough to redraw the
                // list.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, showProgress);
    }

    /**
     * Needs model and its notice to be non-null; it reads them for the text here and again when
     * the "see" button is tapped.
     */
    public void ShowPop() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_notice, null);
        TextView tv_notice_title = (TextView) view.findViewById(R.id.tv_notice_title);
        TextView tv_notice_content = (TextView) view.findViewById(R.id.tv_notice_content);
        TextView tv_notice_cancel = (TextView) view.findViewById(R.id.tv_notice_cancel);
        TextView tv_see = (TextView) view.findViewById(R.id.tv_see);
        tv_notice_title.setText(model.getObject().getNotice().getTitle());
        tv_notice_content.setText(model.getObject().getNotice().getContent());
        // The popup covers the whole window. The dim area around the notice card comes from
        // pop_notice itself.
        final PopupWindow pop = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        // A background drawable set together with focusable and outside-touchable lets the popup
        // be dismissed by an outside touch or the back key.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // On N and above the position is worked out by hand: viewSy's top in the window plus its
        // height. A top of 200 with a height of 48 puts the popup at y 248, just under viewSy.
        // Older versions use showAsDropDown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            viewSy.getLocationInWindow(location);
            pop.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + viewSy.getHeight());
        } else {
            pop.showAsDropDown(viewSy);
        }

        tv_notice_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        tv_see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before starting the detail screen so the popup does not stay open
                // behind it; title, content and creation date go as extras.
                pop.dismiss();
                Intent in = new Intent(getActivity(), NoticeXQActivity.class);
                in.putExtra("title", model.getObject().getNotice().getTitle());
                in.putExtra("content", model.getObject().getNotice().getContent());
                in.putExtra("time", model.getObject().getNotice().getCreateDate());
                startActivity(in);
            }
        });

    }

    /**
     * imgs starts empty, so getRealCount is 0 and no page is built until the first setImgs.
     */
    public class LoopAdapter extends LoopPagerAdapter {
        List<SYM.ObjectBean.SlidersBean> imgs = new ArrayList<>();
        private Context context;

        public LoopAdapter(Context context, RollPagerView viewPager) {
            super(viewPager);
            this.context = context;
        }

        public void setImgs(List<SYM.ObjectBean.SlidersBean> imgs) {
            // Keeps the given list as-is; it is the sliders list from the response.
            this.imgs = imgs;
            notifyDataSetChanged();
        }

        @Override
        public View getView(ViewGroup container, int position) {
            View view = View.inflate(context, R.layout.item_lunbo, null);
            ImageView iv_img = (ImageView) view.findViewById(R.id.imv_lunbo);
            // The image URL is Base_IpIMage followed by the slider's image path. mo_lunbo is shown
            // while loading and on failure, and dontAnimate skips Glide's fade-in.
            Glide.with(context).load(HttpIP.Base_IpIMage + imgs.get(position).getSliderImg()).placeholder
                    (R.drawable.mo_lunbo).error(R.drawable
                    .mo_lunbo).dontAnimate().into(iv_img);
            return view;
        }


        @Override
        public int getRealCount() {
            return imgs.size();
        }
    }

    /**
     * Shows one course title per row. getView inflates a fresh row every call and ignores the view
     * passed in for reuse.
     */
    class HealthAdapter extends BaseAdapter {
        private List<SYM.ObjectBean.CourseBean> list;

        public HealthAdapter(List<SYM.ObjectBean.CourseBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            v = getActivity().getLayoutInflater().inflate(R.layout.item_text, null);
            TextView tv_text_tilte = (TextView) v.findViewById(R.id.tv_text_tilte);
            View view_ban = v.findViewById(R.id.view_text_ban);
            View view_man = v.findViewById(R.id.view_text_man);
            tv_text_tilte.setText(list.get(position).getTitle());
            // The last row shows view_man in place of view_ban. Temp_list is the same object as
            // list, so the two sizes match.
            if (position == Temp_list.size() - 1) {
                view_ban.setVisibility(View.GONE);
                view_man.setVisibility(View.VISIBLE);
            } else {
                view_ban.setVisibility(View.VISIBLE);
                view_man.setVisibility(View.GONE);
            }
            return v;
        }
    }
}
