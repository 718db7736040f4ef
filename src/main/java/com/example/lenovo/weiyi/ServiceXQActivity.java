/*
 * Loads one service report from the server and shows it with a list of advice items. onCreate
 * binds the views and sets the title, then init attaches PicAdapter to the Temp_listpic list, and
 * only then does getData send the request. getData sends the request keyed by the "aid" intent
 * extra, with the stored "uid" as token. The response callback fills the text fields, appends
 * advice items to that same list and notifies the adapter, or hides the picture section when
 * nothing arrived. Tapping a row's picture opens VideoXQActivity for that item, while YuLanPic
 * opens a single-image viewer for one path.
 */
package com.example.lenovo.weiyi;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.com.selnolin.demon.ServiceXQM;
import com.com.selnolin.utils.ImgDataUtil;
import com.com.selnolin.utils.PreferencesUtils;
import com.com.selnolin.view.MyListView;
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

import yulanpic.ImagePagerActivity;

/*
1.主诉，检查，评估，治疗，效果，建议
* */
public class ServiceXQActivity extends BaseActivity {


    @BindView(R.id.tv_zs)
    TextView tvZs;
    @BindView(R.id.tv_service_jc)
    TextView tvServiceJc;
    @BindView(R.id.tv_service_pg)
    TextView tvServicePg;
    @BindView(R.id.tv_service_xg)
    TextView tvServiceXg;
    @BindView(R.id.tv_service_jy)
    TextView tvServiceJy;
    @BindView(R.id.mlist_service_pic)
    MyListView mlistServicePic;
    @BindView(R.id.tv_service_bz)
    TextView tvServiceBz;
    @BindView(R.id.tv_service_zl)
    TextView tvServiceZl;
    @BindView(R.id.li_service_pic)
    LinearLayout liServicePic;

    private PicAdapter picadapter ;
    /**
     * Shared by reference: init hands this list to PicAdapter, the callback appends to it, and
     * getView reads it directly, so all three see the same items.
     */
    ArrayList<ServiceXQM.OtoAdvicesBean> Temp_listpic = new ArrayList<ServiceXQM.OtoAdvicesBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_xq);
        ButterKnife.bind(this);

        ChangLayTitle("服务报告");
        LayBack();

        // init must run before getData so that picadapter exists when the response callback calls
        // notifyDataSetChanged.
        init();
        getData();
    }

    public void init()
    {
        picadapter = new PicAdapter(Temp_listpic);
        mlistServicePic.setAdapter(picadapter);
    }

    public void getData()
    {
        final Request<String> mRequest = NoHttp.createStringRequest(HttpIP.Service_detail, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(ServiceXQActivity.this,"uid"));
        // The record id comes from the "aid" extra the caller put in the starting intent and is
        // sent as otoRecordId.
        mRequest.add("otoRecordId",getIntent().getStringExtra("aid"));
        CallServer.getRequestInstance().add(ServiceXQActivity.this, 0, mRequest, new CustomHttpListener<ServiceXQM>(ServiceXQActivity.this, true, ServiceXQM.class) {
            @Override
            public void doWork(ServiceXQM model, boolean isGson) {

                tvZs.setText(model.getZhusu());
                tvServiceJc.setText(model.getJiancha());
                tvServicePg.setText(model.getPingjia());
                tvServiceZl.setText(model.getZhiliao());
                tvServiceXg.setText(model.getXiaoguo());
                tvServiceJy.setText(model.getZhiliaoText());

                // When the response has no advice list, nothing is appended, and the size check
                // below then hides the picture section.
                if(model.getOtoAdvices() != null){
                    Temp_listpic.addAll(model.getOtoAdvices());
                    // Because the adapter holds this same list, appending and notifying is enough
                    // to redraw the rows.
                    picadapter.notifyDataSetChanged();
                }
                tvServiceBz.setText(model.getRemark());

                // Visibility is only set to GONE here, so the section starts visible and is hidden
                // once when no items were loaded.
                if(Temp_listpic.size() == 0)
                {
                    liServicePic.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFinally(JSONObject jb) throws JSONException {
                super.onFinally(jb);

            }





        }, true, true);

    }

    /**
     * Wraps the single path in a one-element array and opens the pager at index 0, so the viewer
     * shows just this image.
     */
    public void YuLanPic(String path)
    {

        String[] urls=new String[1];  //图片的地址。
        urls[0] = path;
            Intent intent = new Intent(ServiceXQActivity.this, ImagePagerActivity.class);
            intent.putExtra("image_urls", urls);
            intent.putExtra("image_index", 0);//当前点击第几个图片
            startActivity(intent);
    }

     /**
      * Row count and items come from the list given to the constructor, which init sets to
      * Temp_listpic, the same list getView indexes for the last-row check and clicks.
      */
     class PicAdapter extends BaseAdapter {

        private List<ServiceXQM.OtoAdvicesBean> list;

        public PicAdapter(List<ServiceXQM.OtoAdvicesBean> list) {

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
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A fresh row is inflated on every call and convertView is not reused, so no state
            // from an earlier row carries over.
            View view = getLayoutInflater().inflate(R.layout.item_zhidao, null);
            final ImageView imv_action_pic = (ImageView) view.findViewById(R.id.imv_action_pic);
            ImageView imv_zdyj = (ImageView) view.findViewById(R.id.imv_zdyj);
            imv_action_pic.setVisibility(View.VISIBLE);
            TextView tv_action_content = (TextView) view.findViewById(R.id.tv_action_content);
            View view_ban = view.findViewById(R.id.view_action_ban);
            View view_man = view.findViewById(R.id.view_action_man);
            LinearLayout li_action_play = (LinearLayout)view.findViewById(R.id.li_action_play);
            ImageView imv_action_play = (ImageView)view.findViewById(R.id.imv_action_play);

            // The full image address is HttpIP.Base_IpIMage followed by the item's relative advice
            // picture path.
            ImgDataUtil.loadYuanImage(ServiceXQActivity.this, HttpIP.Base_IpIMage + list.get(position).getAdvicePic(), imv_zdyj);
            tv_action_content.setMovementMethod(LinkMovementMethod.getInstance());
            // Html.fromHtml parses the content and toString turns it into plain text, so tags are
            // removed before it is shown.
            tv_action_content.setText(Html.fromHtml(list.get(position).getAdviceContent()).toString());

            li_action_play.setVisibility(View.VISIBLE);

            // Only the last row hides both separator views; other rows show view_ban. With three
            // items, rows 0 and 1 show it and row 2 does not.
            if (position == Temp_listpic.size()- 1) {
                view_ban.setVisibility(View.GONE);
                view_man.setVisibility(View.GONE);
            } else {
                view_ban.setVisibility(View.VISIBLE);
                view_man.setVisibility(View.GONE);
            }

            imv_action_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The video screen gets an empty title, the advice content as intro, and the
                    // raw picture path without the image prefix as link.
                    Intent intent = new Intent(ServiceXQActivity.this, VideoXQActivity.class);
                    intent.putExtra("title", "");
                    intent.putExtra("intro", Temp_listpic.get(position).getAdviceContent());
                    intent.putExtra("link", Temp_listpic.get(position).getAdvicePic());
                    startActivity(intent);

                }
            });

            return view;
        }

    }
}
