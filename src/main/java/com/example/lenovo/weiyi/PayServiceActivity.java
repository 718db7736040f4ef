/*
 * Lets the user buy a service: pick it from a wheel popup, set a quantity and choose one of two
 * payment channels. Tapping the service row fetches the service list, and each time that list
 * loads a popup opens. Choosing an item there sets the shared fields price and productId and
 * resets the quantity to 1. The plus and minus buttons recompute the total from price and
 * quantity. Paying needs a chosen service and a referrer. Then it either hands the order to
 * PayTool or first places an order on the server and passes the returned value to WXPayHttp.
 */
package com.example.lenovo.weiyi;

import alipay.PayTool;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.com.selnolin.demon.ServiceM;
import com.com.selnolin.demon.SureDDM;
import com.com.selnolin.utils.CommonUtil;
import com.com.selnolin.utils.PreferencesUtils;
import com.soltetia.WXPayHttp;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import loopview.LoopView;
import loopview.OnItemSelectedListener;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

/**
 * Every action handler reads and writes the TextViews directly, so the displayed text in tvNum,
 * tvMoney and tvService is the only record of quantity, subtotal and chosen service.
 */
public class PayServiceActivity extends BaseActivity {
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.iv_self_jian)
    ImageView ivSelfJian;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_self_jia)
    ImageView ivSelfJia;
    @BindView(R.id.ll_num)
    LinearLayout llNum;
    @BindView(R.id.cb_check_zhifubao)
    CheckBox cbCheckZhifubao;
    @BindView(R.id.ll_zhifubao)
    LinearLayout llZhifubao;
    @BindView(R.id.cb_check_weixin)
    CheckBox cbCheckWeixin;
    @BindView(R.id.ll_weixin)
    LinearLayout llWeixin;
    @BindView(R.id.et_tuijian_person)
    EditText etTuijianPerson;
    @BindView(R.id.ll_tuijian_person)
    LinearLayout llTuijianPerson;
    @BindView(R.id.tv_pay_now)
    TextView tvPayNow;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_money)
    LinearLayout llMoney;
    @BindView(R.id.tv_service)
    TextView tvService;
    /**
     * Built nowhere in this class; the popup wheel reads listService_name instead.
     */
    private PayServiceAdapter payServiceAdapter;
    /**
     * Full service records, kept index-aligned with listService_name so a wheel index picks the
     * matching price and productId.
     */
    private List<ServiceM.RowsBean> listService = new ArrayList<>();
    private List<String> listService_name = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_service);
        ButterKnife.bind(this);
        ChangLayTitle("购买服务");
        cbCheckZhifubao.setChecked(true);
    }

    /**
     * Posts to HttpIP.BuyService with the stored uid as token, refills both lists from the
     * response and then opens the picker. Each tap on the service row reloads the list and opens a
     * new popup.
     */
    public void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.BuyService, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ServiceM.class){
            @Override
            public void doWork(Object o, boolean isGson) {
                ServiceM model = (ServiceM) o;
                // Both lists are cleared before refilling, so repeated loads replace the entries
                // rather than appending duplicates.
                listService.clear();
                listService_name.clear();
                listService.addAll(model.getRows());
                for (int i = 0; i < listService.size(); i++) {
                    listService_name.add(listService.get(i).getTitle());
                }
                ShowSelectService();
            }

            @Override
            public void onFinally(JSONObject jo) throws JSONException {
                super.onFinally(jo);
                // Any msgcode other than "100" shows the server's msg text as a toast.
                if (!"100".equals(jo.getString("msgcode"))) {
                    CommonUtil.showToask(PayServiceActivity.this, jo.getString("msg"));
                }
            }
        }, true, true);
    }

    @Override
    @OnClick({R.id.ll_service, R.id.iv_self_jian, R.id.iv_self_jia, R.id.ll_zhifubao, R.id.ll_weixin, R.id.tv_pay_now})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_service:
                getData();
                break;
            case R.id.iv_self_jian:
                // Quantity buttons are ignored until a service is picked, because price is only
                // set by the picker.
                if (TextUtils.isEmpty(tvService.getText().toString())) {
                    CommonUtil.showToask(PayServiceActivity.this, "请选择服务！");
                } else {
                    // The count never drops below 1; at 1 a minus tap does nothing.
                    if (Integer.parseInt(CommonUtil.getTextView(tvNum)) > 1) {
                        tvNum.setText(Integer.parseInt(CommonUtil.getTextView(tvNum)) - 1 + "");
                        // Subtotal is quantity times price, rounded half-up to two decimals. For
                        // example, price "19.90" at quantity 3 gives 59.699999999999996 as a
                        // double, which becomes 59.70.
                        tvMoney.setText(new BigDecimal(Integer.parseInt(CommonUtil.getTextView(tvNum)) * Double.parseDouble(price)).setScale(2, BigDecimal.ROUND_HALF_UP) + "");
                        tvTotalMoney.setText(CommonUtil.getTextView(tvMoney));
                    }
                }
                break;
            case R.id.iv_self_jia:
                if (TextUtils.isEmpty(tvService.getText().toString())) {
                    CommonUtil.showToask(PayServiceActivity.this, "请选择服务！");
                } else {
                    tvNum.setText(Integer.parseInt(CommonUtil.getTextView(tvNum)) + 1 + "");
                    tvMoney.setText(new BigDecimal(Integer.parseInt(CommonUtil.getTextView(tvNum)) * Double.parseDouble(price)).setScale(2, BigDecimal.ROUND_HALF_UP) + "");
                    tvTotalMoney.setText(CommonUtil.getTextView(tvMoney));
                }
                break;
            case R.id.ll_zhifubao:
                cbCheckZhifubao.setChecked(true);
                cbCheckWeixin.setChecked(false);
                // payType 0 means the first payment channel (PayTool) and 1 the second
                // (WXPayHttp); the first checkbox is ticked in onCreate to match the default of 0.
                payType = 0;
                break;
            case R.id.ll_weixin:
                cbCheckZhifubao.setChecked(false);
                cbCheckWeixin.setChecked(true);
                payType = 1;
                break;
            case R.id.tv_pay_now:
                // Both a chosen service and a non-empty referrer are required before either
                // payment path runs.
                if (TextUtils.isEmpty(CommonUtil.getTextView(tvService))) {
                    CommonUtil.showToask(PayServiceActivity.this, "请选择服务！");
                } else if (TextUtils.isEmpty(CommonUtil.getTextView(etTuijianPerson))) {
                    CommonUtil.showToask(PayServiceActivity.this, "请输入推荐人！");
                } else {
                    if (payType == 0) {
                        // The callback closes the screen only when msg equals "9000"; any other
                        // result keeps the screen open and shows a failure toast. The array passes
                        // uid, quantity, subtotal, service title and referrer in that order.
                        PayTool.getInstance().startPay(PayServiceActivity.this, new PayTool.PayCallback() {
                            @Override
                            public void doWork(String msg, boolean isOne) {
                                if (TextUtils.equals("9000", msg)) {
                                    CommonUtil.showToask(PayServiceActivity.this, "支付成功！");
                                finish();
                            } else {
                                    CommonUtil.showToask(PayServiceActivity.this, "支付失败！");
                            }
                                    }
                        }, new String[] {PreferencesUtils.getString(PayServiceActivity.this, "uid"), tvNum.getText().toString(), tvMoney.getText().toString(), tvService.getText().toString(), etTuijianPerson.getText().toString()});
                    } else {
                        // 微信支付按 token、支付方式、订单号付款：先为所选服务下单
                        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.TiJiao, Const.POST);
                        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
                        // The order line is encoded as productId and quantity joined by an
                        // underscore, for example "15_3" for three of product 15.
                        mRequest.add("productIds", productId + "_" + tvNum.getText().toString());
                        mRequest.add("targetIntro", etTuijianPerson.getText().toString());
                        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<SureDDM>(this, true, SureDDM.class) {
                            @Override
                            public void doWork(SureDDM model, boolean isGson) {
                                // The object returned by the order request is passed as the third
                                // element after the token and the fixed "WxPay" type.
                                WXPayHttp.getInstance().WeixinPay(PayServiceActivity.this, new String[]{PreferencesUtils.getString(PayServiceActivity.this, "uid"), "WxPay", model.getObject()});
                            }
                        }, true, true);
                    }
                }
                break;
        }
    }

    /**
     * Builds a full-screen popup around a non-looping wheel of service titles. Scrolling the wheel
     * updates the selection immediately, with no separate confirm step.
     */
    private void ShowSelectService() {
        View v = LayoutInflater.from(this).inflate(R.layout.pop_choose, null);
        LoopView loopView = (LoopView) v.findViewById(R.id.loopView);
        View view_opo = v.findViewById(R.id.view_opo);
        TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);

        final PopupWindow pop = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        // A background drawable is set together with setOutsideTouchable so that touches outside
        // the content and the back key can dismiss the popup.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.showAtLocation(tvPayNow, Gravity.CENTER, 0, 0);

        // 循环不滚动
        loopView.setNotLoop();
        // 滚动监听
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                Log.d("debug", "Item " + index);
                // Each selection resets the quantity to 1, so the subtotal and the total both
                // equal the single-item price.
                tvService.setText(listService.get(index).getTitle());
                tvMoney.setText(listService.get(index).getPrice());
                tvNum.setText("1");
                price = listService.get(index).getPrice();
                // productId is later used to build the order line for the second payment path.
                productId = listService.get(index).getProductId();
                tvTotalMoney.setText(price);
            }
        });
        // 设置原始数据
        loopView.setItems(listService_name);
        // 设置初始位置
        loopView.setInitPosition(2);
        // Tapping the dimmed area only closes the popup and keeps whatever item the wheel last
        // selected.
        view_opo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel clears the selection: the empty service text blocks the quantity buttons
                // and payment again, and the amounts go back to 0.00.
                pop.dismiss();
                tvService.setText("");
                tvMoney.setText("0.00");
                tvNum.setText("1");
                price = "0.00";
                tvTotalMoney.setText(price);
            }
        });
    }

    /**
     * Starts at 0, which matches the checkbox ticked in onCreate.
     */
    int payType = 0;
    /**
     * Price text of the chosen item; parsed with Double.parseDouble on every quantity change.
     */
    private String price;
    private String productId;

    /**
     * List adapter over service titles that draws a full-width divider under the last row and an
     * inset divider under the others.
     */
    class PayServiceAdapter extends BaseAdapter {
        private Context mcontext;
        private LayoutInflater mlayoutInflate;
        private List<String> listService;

        public PayServiceAdapter(List<String> listService, Context mcontext) {
            this.listService = listService;
            this.mcontext = mcontext;
            mlayoutInflate = LayoutInflater.from(mcontext);
        }

        @Override
        public int getCount() {
            return listService.size();
        }

        @Override
        public Object getItem(int position) {
            return listService.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a new row on every call and ignores convertView, so no row views are reused.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(PayServiceActivity.this).inflate(R.layout.item_pay_service, null);
            TextView tv_item = (TextView) view.findViewById(R.id.tv_item_pay_service);
            final View line_padding = view.findViewById(R.id.line_padding);
            final View line_match = view.findViewById(R.id.line_match);
            // position + 1 equals the size only for the last row, which is the only one that gets
            // the full-width line.
            if (position + 1 == listService.size()) {
                line_match.setVisibility(View.VISIBLE);
                line_padding.setVisibility(View.GONE);
            } else {
                line_padding.setVisibility(View.VISIBLE);
                line_match.setVisibility(View.GONE);
            }
            tv_item.setText(listService.get(position));
            return view;
        }
    }
}
