/*
 * Lets the user pick quantities of services from HttpIP.BuyService and submits them as an order.
 * getServiceData fills Temp_list. Each row's plus and minus buttons change that entry's num and
 * call getAllPrice, which rebuilds Temp_GWC and writes the rounded total. The confirm button
 * checks that total text; getTiJiaoData then posts the "productId_num" list from getId_num. On
 * success it opens SureDDActivity with Temp_GWC and the returned order id. Temp_list, with its
 * per-entry counts, is the state shared by the adapter, the total and the submission.
 */
package com.example.lenovo.weiyi;

import adapter.BaseLoadMoreHeaderAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.com.selnolin.demon.ServiceM;
import com.com.selnolin.demon.SureDDM;
import com.com.selnolin.utils.CommonUtil;
import com.com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class NewPayServiceActivity extends BaseActivity {

    @BindView(R.id.rlist_service)
    RecyclerView rlistService;
    @BindView(R.id.tv_service_allprice)
    TextView tvServiceAllprice;
    @BindView(R.id.tv_service_ok)
    TextView tvServiceOk;

    private LinearLayout li_service_null;
    private ServiceListAdapter mAdapter;

    /**
     * Private and not changed anywhere in this class, so every service response replaces
     * Temp_list.
     */
    private int page = 1;
    /**
     * Services shown in the list; each entry's num is the picked quantity, edited in place by the
     * row buttons.
     */
    ArrayList<ServiceM.RowsBean> Temp_list = new ArrayList<>();
    /**
     * Entries with a positive num, rebuilt on each getAllPrice call and sent to SureDDActivity as
     * "gwc_list".
     */
    ArrayList<ServiceM.RowsBean> Temp_GWC = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        ButterKnife.bind(this);
        ChangLayTitle("购买服务");
        AddActivity(this);
        LayBack();
        ShowLayService();
        init();
        getServiceData(true);
    }

    public void init() {
        li_service_null = (LinearLayout) findViewById(R.id.li_service_null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rlistService.setLayoutManager(linearLayoutManager);
        mAdapter = new ServiceListAdapter(this, rlistService, Temp_list, R.layout.item_new_service);
        rlistService.setAdapter(mAdapter);
        // Row taps and load-more are registered with empty bodies, so a tap does nothing and only
        // the onCreate load is requested.
        mAdapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseLoadMoreHeaderAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
            }
        });
    }

    /**
     * Posts with the stored "uid" as token and no page parameter; isLoading goes straight to
     * CallServer.
     */
    public void getServiceData(Boolean isLoading) {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.BuyService, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<ServiceM>(this, true, ServiceM.class) {
            @Override
            public void doWork(ServiceM model, boolean isGson) {
                if (page == 1) {
                    Temp_list.clear();
                }
                Temp_list.addAll(model.getRows());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                if (!"100".equals(obj.getString("msgcode"))) {
                    CommonUtil.showToask(NewPayServiceActivity.this, obj.getString("msg"));
                }
                // Only the empty case changes visibility here; a non-empty response leaves both
                // views as they were.
                if (Temp_list.size() == 0) {
                    li_service_null.setVisibility(View.VISIBLE);
                    rlistService.setVisibility(View.GONE);
                }
            }
        }, true, isLoading);
    }

    /**
     * Sends the picked quantities as "productIds". On success, SureDDActivity receives the order
     * id from model.getObject() and Temp_GWC. Temp_GWC matches the counts because getAllPrice runs
     * after every plus or minus tap.
     */
    public void getTiJiaoData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.TiJiao, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("productIds", getId_num());
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<SureDDM>(this, true, SureDDM.class) {
            @Override
            public void doWork(SureDDM model, boolean isGson) {
                Bundle map = new Bundle();
                map.putSerializable("gwc_list", Temp_GWC);
                Intent in = new Intent(NewPayServiceActivity.this, SureDDActivity.class);
                in.putExtras(map);
                in.putExtra("orderId", model.getObject());
                startActivity(in);

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                if (!"100".equals(obj.getString("msgcode"))) {
                    CommonUtil.showToask(NewPayServiceActivity.this, obj.getString("msg"));
                }
                if (Temp_list.size() == 0) {
                    li_service_null.setVisibility(View.VISIBLE);
                    rlistService.setVisibility(View.GONE);
                }
            }
        }, true, true);
    }

    @Override
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.tv_lay_service:

                Intent in = new Intent(this, MyServiceActivity.class);
                startActivity(in);
                break;


            case R.id.tv_service_ok:

                // A zero total from getAllPrice prints as "0.0"; both "0.00" and "0.0" count as
                // nothing chosen, and any other text, such as "12.5", submits.
                if ("0.00".equals(tvServiceAllprice.getText().toString()) || "0.0".equals(tvServiceAllprice.getText().toString())) {
                    CommonUtil.showToask(this, "请选择您要购买的服务！");
                } else {
                    getTiJiaoData();
                }
                break;
        }
    }

    //*****************************************************服务 列表适配器*****************************************************
    public class ServiceListAdapter extends BaseLoadMoreHeaderAdapter<ServiceM.RowsBean> {
        /**
         * Backs the list with Temp_list, so the row buttons and the activity edit the same
         * entries.
         */
        public ServiceListAdapter(Context mContext, RecyclerView recyclerView, List<ServiceM.RowsBean> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        /**
         * Binds the name, the price with "元/次" appended, and the count. The count and minus button
         * stay hidden while num is 0 and appear once it is positive. The row at the last index of
         * Temp_list hides li_service_man.
         */
        @Override
        public void convert(Context mContext, final RecyclerView.ViewHolder holder,final ServiceM.RowsBean service) {
            TextView name = holder.itemView.findViewById(R.id.tv_service_name);
            TextView price = holder.itemView.findViewById(R.id.tv_service_price);
            final TextView num = holder.itemView.findViewById(R.id.tv_service_num);
            final LinearLayout add = holder.itemView.findViewById(R.id.iv_self_jia);
            final LinearLayout jian = holder.itemView.findViewById(R.id.iv_self_jian);
            name.setText(service.getTitle());
            price.setText(service.getPrice() + "元/次");

            if (service.getNum() > 0) {
                num.setVisibility(View.VISIBLE);
                jian.setVisibility(View.VISIBLE);
                num.setText("" + service.getNum());
            } else {
                num.setVisibility(View.GONE);
                jian.setVisibility(View.GONE);
                num.setText("");
            }

            holder.itemView.findViewById(R.id.view_service_ban);
            LinearLayout li_man = holder.itemView.findViewById(R.id.li_service_man);
            if (holder.getLayoutPosition() == Temp_list.size() - 1) {
                li_man.setVisibility(View.GONE);
            } else {
                li_man.setVisibility(View.VISIBLE);
            }

            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap adds 1 with no upper limit, then recalculates the total and cart
                    // list.
                    Temp_list.get(holder.getLayoutPosition()).setNum(Temp_list.get(holder.getLayoutPosition()).getNum() + 1);
                    num.setVisibility(View.VISIBLE);
                    jian.setVisibility(View.VISIBLE);
                    num.setText("" + service.getNum());
                    getAllPrice();
                }
            });
            jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Decrements only while positive, so a count never goes below 0; reaching 0
                    // hides the count and minus button again.
                    if (Temp_list.get(holder.getLayoutPosition()).getNum() > 0) {
                        Temp_list.get(holder.getLayoutPosition()).setNum(Temp_list.get(holder.getLayoutPosition()).getNum() - 1);

                        if (Temp_list.get(holder.getLayoutPosition()).getNum() > 0) {
                            num.setVisibility(View.VISIBLE);
                            jian.setVisibility(View.VISIBLE);
                            num.setText("" + Temp_list.get(holder.getLayoutPosition()).getNum());
                        } else {
                            num.setVisibility(View.GONE);
                            jian.setVisibility(View.GONE);
                            num.setText("");
                        }
                        getAllPrice();
                    }
                }
            });
        }
    }


    /**
     * Sums price times num over the picked entries and writes the total, rounded half-up to 2
     * places, as a double's text. Prices are strings parsed with Double.parseDouble, so a
     * non-numeric price throws NumberFormatException. Example: "12.5" x 2 plus "3.333" x 1 is
     * 28.333, shown as 28.33; a total of 20 shows as "20.0".
     */
    public void getAllPrice() {

        // Cleared first so entries whose num dropped to 0 leave the cart list.
        Temp_GWC.clear();
        double allprice = 0.00;
        for (int i = 0; i < Temp_list.size(); i++) {

            if (Temp_list.get(i).getNum() > 0) {
                Temp_GWC.add(Temp_list.get(i));

                double d = Temp_list.get(i).getNum();

                allprice = allprice + Double.parseDouble(Temp_list.get(i).getPrice()) * d;
            }
        }

        // BigDecimal only does the rounding; the value goes back to double, so trailing zeros
        // vanish from the text.
        double f1 = new BigDecimal(allprice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        tvServiceAllprice.setText("" + f1);

    }

    /**
     * Joins productId and num with "_" for each picked entry and separates pairs with commas.
     * Product 7 x 2 and product 9 x 1 give "7_2,9_1"; with nothing picked the result is an empty
     * string.
     */
    public String getId_num() {
        String ids;
        StringBuilder buffer = new StringBuilder("");
        for (int i = 0; i < Temp_list.size(); i++) {
            if (Temp_list.get(i).getNum() > 0) {

                buffer.append(Temp_list.get(i).getProductId() + "_" + Temp_list.get(i).getNum());
                buffer.append(",");
            }
        }

        ids = buffer.toString();
        // Strips the comma appended after the last pair.
        if (ids.endsWith(",")) {
            ids = buffer.toString().substring(0, ids.length() - 1);
        }

        return ids;
    }

}
