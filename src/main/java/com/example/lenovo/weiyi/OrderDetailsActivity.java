/*
 * Shows the items and total of one order, fetched by the order id passed in the launching intent.
 * `onCreate` reads that id and calls `getData`. The response handler fills the title and total,
 * copies the detail rows into `Temp_list`, and inflates one row view per item into a vertical
 * layout. `doClick` forwards `Temp_list` and the order id to `SureDDActivity`. The list is filled
 * only after the response arrives, so a click before then forwards an empty list.
 */
package com.example.lenovo.weiyi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.com.selnolin.demon.OrderdetailM;
import com.com.selnolin.utils.CommonUtil;
import com.com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.util.ArrayList;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class OrderDetailsActivity extends BaseActivity {


    @BindView(R.id.tv_orderdetail_title)
    TextView tvOrderdetailTitle;
    @BindView(R.id.li_orderdetail_list)
    LinearLayout liOrderdetailList;
    @BindView(R.id.tv_order_allprice)
    TextView tvOrderAllprice;
    private String orderId;
    /**
     * Latest parsed response, assigned in doWork.
     */
    private OrderdetailM model;
    @BindView(R.id.tv_detail_topay)
    TextView tvDetailTopay;
    /**
     * Copy of the order's detail rows, serialized into the intent by doClick.
     */
    ArrayList<OrderdetailM.ObjectBean.OrderDetailsBean> Temp_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        ChangLayTitle("订单明细");
        LayBack();
        orderId = getIntent().getStringExtra("orderId");
        // The pay button starts hidden and is shown only when the caller passes a non-empty
        // "FromDD" extra.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("FromDD"))) {
            tvDetailTopay.setVisibility(View.VISIBLE);
        }
        getData();
    }

    public void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.MyOrderdetails, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(OrderDetailsActivity.this, "uid"));
        mRequest.add("orderId", orderId);
        CallServer.getRequestInstance().add(OrderDetailsActivity.this, 0, mRequest, new CustomHttpListener(OrderDetailsActivity.this, true, OrderdetailM.class) {
            @Override
            public void doWork(Object data, boolean isGson) {
                model = (OrderdetailM) data;
                tvOrderdetailTitle.setText(model.getObject().getSubject());
                tvOrderAllprice.setText("合计：¥ " + model.getObject().getTotalAmount());
                // Appends rather than replaces, so each successful response adds its rows again,
                // both to this list and as new row views.
                Temp_list.addAll(model.getObject().getOrderDetails());
                for (int i = 0; i < model.getObject().getOrderDetails().size(); i++) {
                    // Inflating with a null parent creates a fresh row per item, which is then
                    // attached with addView.
                    View v = getLayoutInflater().inflate(R.layout.item_orderdatils, null);
                    TextView name = (TextView) v.findViewById(R.id.tv_orderdetail_name);
                    TextView nums = (TextView) v.findViewById(R.id.tv_orderdetail_nums);
                    TextView price = (TextView) v.findViewById(R.id.tv_orderdetail_price);
                    View ban = v.findViewById(R.id.view_orderdetail_ban);
                    View man = v.findViewById(R.id.view_orderdetail_man);
                    name.setText(model.getObject().getOrderDetails().get(i).getTitle());
                    nums.setText("x" + model.getObject().getOrderDetails().get(i).getProNum());
                    price.setText("¥" + model.getObject().getOrderDetails().get(i).getProPrice());
                    // The last row shows view_orderdetail_man instead of view_orderdetail_ban, the
                    // same split the notice list uses.
                    if (i == model.getObject().getOrderDetails().size() - 1) {
                        ban.setVisibility(View.GONE);
                        man.setVisibility(View.VISIBLE);
                    } else {
                        ban.setVisibility(View.VISIBLE);
                        man.setVisibility(View.GONE);
                    }
                    liOrderdetailList.addView(v);
                }
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Any msgcode other than "100" is shown to the user as a toast of the server's msg
                // text.
                if (!"100".equals(obj.getString("msgcode"))) {
                    CommonUtil.showToask(OrderDetailsActivity.this, obj.getString("msg"));
                }
            }
        }, true, true);
    }

    @Override
    public void doClick(View v) {
        Intent in = new Intent(this, SureDDActivity.class);
        Bundle map = new Bundle();
        // Passes the whole detail list under the key "gwc_list", relying on ArrayList being
        // Serializable, together with "FromDD" set to "1" and the same orderId.
        map.putSerializable("gwc_list", Temp_list);
        in.putExtras(map);
        in.putExtra("FromDD", "1");
        in.putExtra("orderId", orderId);
        startActivity(in);
    }
}
