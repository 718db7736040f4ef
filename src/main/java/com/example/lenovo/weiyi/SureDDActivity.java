/*
 * Shows an order-confirmation screen with one row per item (name, unit price, count and line
 * total) and the grand total, then starts payment through Alipay or WeChat Pay. onCreate binds the
 * views and calls init. init reads the intent extra "gwc_list" as cart rows when the "FromDD"
 * extra is empty, or as order-detail rows otherwise, and the matching total method sums that same
 * list. doClick keeps the payType field in step with the two payment selectors. The confirm button
 * reads payType to pick the payment path and sends the stored uid, payType and the intent's
 * "orderId".
 */
package com.example.lenovo.weiyi;

import alipay.PayToolPayMoney;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.com.selnolin.demon.OrderdetailM;
import com.com.selnolin.demon.ServiceM;
import com.com.selnolin.utils.CommonUtil;
import com.com.selnolin.utils.PreferencesUtils;
import com.soltetia.WXPayHttp;

import java.math.BigDecimal;
import java.util.ArrayList;

public class SureDDActivity extends BaseActivity {


    @BindView(R.id.li_sure_gwc)
    LinearLayout liSureGwc;
    @BindView(R.id.tv_sure_allprice)
    TextView tvSureAllprice;
    @BindView(R.id.cb_check_zhifubao)
    CheckBox cbCheckZhifubao;
    @BindView(R.id.cb_check_weixin)
    CheckBox cbCheckWeixin;
    /**
     * Filled only on the cart path; it stays null when the screen is opened from an order.
     */
    private ArrayList<ServiceM.RowsBean> temp_gwc;
    /**
     * Filled only on the order path; getOrdrAllPrice reads it, so it must be set before that call.
     */
    private ArrayList<OrderdetailM.ObjectBean.OrderDetailsBean> temp_gwcOrder;
    /**
     * Starting value, used when the user confirms without touching either payment selector.
     */
    String payType="Alipay";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sure_dd);
        // Must run after setContentView so the bound views exist, and before init, which writes
        // into liSureGwc and tvSureAllprice.
        ButterKnife.bind(this);
        ChangLayTitle("订单确认");
        AddActivity(this);
        LayBack();
        init();
    }

    /**
     * 从购物车过来刷新界面，从订单界面过来也要刷新
     *
     */
    private void init() {
        // An empty or absent "FromDD" extra selects the cart path; any non-empty value selects the
        // order path, and the list is cast to the matching row type.
        if (TextUtils.isEmpty(getIntent().getStringExtra("FromDD"))) {
            //从购物车来
            temp_gwc = (ArrayList<ServiceM.RowsBean>) getIntent().getSerializableExtra("gwc_list");
            // Each item gets its own inflated row, created with no parent and appended to
            // liSureGwc in list order.
            for (int i = 0; i < temp_gwc.size(); i++) {
                View v = getLayoutInflater().inflate(R.layout.layout_suredd, null);
                TextView tv_suredd_name = (TextView) v.findViewById(R.id.tv_suredd_name);
                TextView tv_suredd_price = (TextView) v.findViewById(R.id.tv_suredd_price);
                TextView tv_suredd_times = (TextView) v.findViewById(R.id.tv_suredd_times);
                TextView tv_suredd_allprice = (TextView) v.findViewById(R.id.tv_suredd_allprice);
                tv_suredd_name.setText(temp_gwc.get(i).getTitle());
                tv_suredd_price.setText(temp_gwc.get(i).getPrice() + "元/次");
                tv_suredd_times.setText(temp_gwc.get(i).getNum() + "次");
                // Line total is count times the parsed price string, rounded half-up to two
                // decimals. For example, price "12.5" with count 3 gives 37.5, shown as "¥37.5",
                // because the double prints without trailing zeros.
                double allprice = temp_gwc.get(i).getNum() * Double.parseDouble(temp_gwc.get(i).getPrice());
                double roundedPrice = new BigDecimal(allprice).
                        setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tv_suredd_allprice.setText("¥" + roundedPrice);
                liSureGwc.addView(v);
            }
            getAllPrice();
        } else {
            //从订单来
            temp_gwcOrder = (ArrayList<OrderdetailM.ObjectBean.OrderDetailsBean>) getIntent().getSerializableExtra("gwc_list");
            for (int i = 0; i < temp_gwcOrder.size(); i++) {
                View v = getLayoutInflater().inflate(R.layout.layout_suredd, null);
                TextView tv_suredd_name = (TextView) v.findViewById(R.id.tv_suredd_name);
                TextView tv_suredd_price = (TextView) v.findViewById(R.id.tv_suredd_price);
                TextView tv_suredd_times = (TextView) v.findViewById(R.id.tv_suredd_times);
                TextView tv_suredd_allprice = (TextView) v.findViewById(R.id.tv_suredd_allprice);
                tv_suredd_name.setText(temp_gwcOrder.get(i).getTitle());
                tv_suredd_price.setText(temp_gwcOrder.get(i).getProPrice() + "元/次");
                tv_suredd_times.setText(temp_gwcOrder.get(i).getProNum() + "次");
                // The price is turned into a string with + "" before parsing, so the same
                // parseDouble step works whatever type getProPrice returns.
                double allprice = temp_gwcOrder.get(i).getProNum() * Double.parseDouble(temp_gwcOrder.get(i).getProPrice() + "");
                double roundedPrice = new BigDecimal(allprice).
                        setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tv_suredd_allprice.setText("¥" + roundedPrice);
                liSureGwc.addView(v);
            }
            getOrdrAllPrice();
        }
    }

    /**
     * Tapping a payment row and tapping its checkbox have the same effect: set payType and clear
     * the other box. A tap on a CheckBox also toggles it on its own, so the re-check keeps the
     * chosen box ticked even when it was already ticked.
     */
    @Override
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.ll_zhifubao:
                payType="Alipay";
                cbCheckWeixin.setChecked(false);
                if (!cbCheckZhifubao.isChecked()){
                    cbCheckZhifubao.setChecked(true);
                }
                break;
            case R.id.cb_check_zhifubao:
                payType="Alipay";
                cbCheckWeixin.setChecked(false);
                if (!cbCheckZhifubao.isChecked()){
                    cbCheckZhifubao.setChecked(true);
                }
                break;
            case R.id.ll_weixin:
                payType="WxPay";
                cbCheckZhifubao.setChecked(false);
                if (!cbCheckWeixin.isChecked()){
                    cbCheckWeixin.setChecked(true);
                }
                break;
            case R.id.cb_check_weixin:
                payType="WxPay";
                cbCheckZhifubao.setChecked(false);
                if (!cbCheckWeixin.isChecked()){
                    cbCheckWeixin.setChecked(true);
                }
                break;
            // The confirm button sends the same three-element array (uid, payType, orderId) to
            // whichever payment path payType selects.
            case R.id.tv_sure_sure:
                if ("Alipay".equals(payType)){
                    PayToolPayMoney.getInstance().startPay(this, new PayToolPayMoney.PayCallback() {
                        @Override
                        public void doWork(String payResult, boolean isDone) {
                            // Only the result string "9000" counts as success and opens
                            // ZhiFuSucessActivity; any other value, whether or not isDone is set,
                            // only shows the failure toast.
                            if (TextUtils.equals("9000", payResult)) {
                                CommonUtil.showToask(SureDDActivity.this,"支付成功！");
                                Intent intent = new Intent(SureDDActivity.this, ZhiFuSucessActivity.class);
                                startActivity(intent);
                            } else {
                                CommonUtil.showToask(SureDDActivity.this,"支付失败！");
                            }
                        }
                    }, new String[]{PreferencesUtils.getString(this, "uid"),payType,getIntent().getStringExtra("orderId") });
                }else{
                    // This path hands off to WXPayHttp; this class does not handle the WeChat Pay
                    // result.
                    WXPayHttp.getInstance().WeixinPay(this,new String[]{PreferencesUtils.getString(this, "uid"),payType,getIntent().getStringExtra("orderId") });
                }
                break;
        }
    }

    /**
     * 获取总价
     */
    public void getAllPrice() {
        // Sums count times price over the cart rows and skips rows whose count is zero or less.
        // For example, "20" × 2 plus "9.9" × 1 gives 49.9. The total is shown without the "¥"
        // prefix that the rows use.
        double allprice = 0;
        for (int i = 0; i < temp_gwc.size(); i++) {
            if (temp_gwc.get(i).getNum() > 0) {
                double num = temp_gwc.get(i).getNum();
                allprice += Double.parseDouble(temp_gwc.get(i).getPrice()) * num;
            }
        }
        double roundedPrice = new BigDecimal(allprice).
                setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        tvSureAllprice.setText(roundedPrice + "");
    }

    /**
     * 获取总价
     */
        public void getOrdrAllPrice() {
        // Same summing and rounding as getAllPrice, but over the order-detail rows and their
        // getProNum/getProPrice fields.
        double allprice = 0;
        for (int i = 0; i < temp_gwcOrder.size(); i++) {
            if (temp_gwcOrder.get(i).getProNum() > 0) {
                double num = temp_gwcOrder.get(i).getProNum();
                allprice += Double.parseDouble(temp_gwcOrder.get(i).getProPrice() + "") * num;
            }
        }
        double roundedPrice = new BigDecimal(allprice).
                setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        tvSureAllprice.setText(roundedPrice + "");
    }


}
