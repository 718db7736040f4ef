/*
 * Collects a user's age, height and weight before opening ChoosePainPlaceActivity, filling them in
 * from preferences and, when the age is missing, from the server. init resets the shared
 * Params.assessStatus and Params.cureTarget, fills the fields and attaches a watcher that tidies
 * the weight text as it is typed. The start button's doClick validates height and weight. If the
 * launching intent has no "new" extra, it opens ChoosePainPlaceActivity with the incoming id;
 * otherwise getCreateData creates a record on the server and opens that activity with the returned
 * id.
 */
package com.example.lenovo.weiyi;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.com.selnolin.demon.CreateKFPDM;
import com.com.selnolin.demon.PerMessM;
import com.com.selnolin.utils.CommonUtil;
import com.com.selnolin.utils.Params;
import com.com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

@SuppressWarnings("all")
public class KangFuPDActivity extends BaseActivity {

    @BindView(R.id.tv_kfpd_name)
    TextView tvKfpdName;
    @BindView(R.id.tv_kfpd_years)
    EditText tvKfpdYears;
    @BindView(R.id.tv_kfpd_sg)
    EditText tvKfpdSg;
    @BindView(R.id.tv_kfpd_weight)
    EditText tvKfpdWeight;

    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kang_fu_pd);
        ButterKnife.bind(this);
        ChangLayTitle("健康档案");
        AddActivity(this);
        LayBack();
        init();

    }

    public void init() {
        Params.assessStatus = 0;
        // Params.cureTarget is what JinJiSurveyActivity copies into its goal field, so that field
        // starts empty after this screen.
        Params.cureTarget = "";
        // Shows the name from the intent's "name" extra, falling back to the "user_name"
        // preference.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("name")))
            tvKfpdName.setText(getIntent().getStringExtra("name"));
        else
            tvKfpdName.setText(PreferencesUtils.getString(this, "user_name"));
        // An age stored as "0" counts as missing, so getPerData runs. getPerData then caches the
        // server's age, and if that is 0 again, the next open fetches once more.
        if (!TextUtils.isEmpty(PreferencesUtils.getString(this,"age")) && !"0".equals(PreferencesUtils.getString(this,"age"))) {
            tvKfpdYears.setText(PreferencesUtils.getString(this, "age"));
        }else{
            getPerData();
        }
        if (!TextUtils.isEmpty(PreferencesUtils.getString(this,"stature")))
        tvKfpdSg.setText(PreferencesUtils.getString(this,"stature"));
        if (!TextUtils.isEmpty(PreferencesUtils.getString(this,"weight")))
        tvKfpdWeight.setText(PreferencesUtils.getString(this,"weight"));

        // limit the weight to two decimals and tidy leading zeros / dots
        tvKfpdWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.toString().contains(".")) {
                    // Example: "70.125" has its dot at index 2 and 6 - 1 - 2 = 3 decimals, so it
                    // is cut to "70.12" with the cursor at the end. setText re-enters this watcher
                    // with the shorter text, which then passes.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        tvKfpdWeight.setText(s);
                        tvKfpdWeight.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor placed after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    tvKfpdWeight.setText(s);
                    tvKfpdWeight.setSelection(2);
                }

                // A leading zero not followed by a dot is cut back to just "0", so "05" becomes
                // "0" while "0.5" is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        tvKfpdWeight.setText(s.subSequence(0, 1));
                        tvKfpdWeight.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.bt_kfpd_star:
                // Each failed check breaks out of the switch without going on; so does a height
                // that fails to parse as a whole number.
                try {
                    if (TextUtils.isEmpty(tvKfpdSg.getText().toString())) {
                        CommonUtil.showToask(this, "请输入您的身高！");
                        break;
                    }
                    if (tvKfpdSg.getText().toString().startsWith("0")) {
                        CommonUtil.showToask(this, "请输入正确的的身高！");
                        break;
                    }
                    // Height must be a whole number in 130..220.
                    if (Integer.parseInt(tvKfpdSg.getText().toString()) < 130 || Integer.parseInt(tvKfpdSg.getText().toString()) > 220) {
                        CommonUtil.showToask(this, "请输入正确的身高！");
                        break;
                    }
                    if (TextUtils.isEmpty(tvKfpdWeight.getText().toString())) {
                        CommonUtil.showToask(this, "请输入您的体重！");
                        break;
                    }
                    if (tvKfpdWeight.getText().toString().endsWith(".")) {
                        CommonUtil.showToask(this, "请输入正确的的体重！");
                        break;
                    }
                    // A leading zero is refused here, so the "0." form the watcher builds never
                    // passes.
                    if (tvKfpdWeight.getText().toString().startsWith("0")) {
                        CommonUtil.showToask(this, "请输入正确的的体重！");
                        break;
                    }
                    if (tvKfpdWeight.getText().toString().endsWith(".")) {
                        CommonUtil.showToask(this, "请输入正确的的体重！");
                        break;
                    }
                    // Weight may carry decimals and must lie in 35..200; for example, "70.5"
                    // passes and "34.9" fails.
                    if (Double.parseDouble(tvKfpdWeight.getText().toString()) < 35 || Double.parseDouble(tvKfpdWeight.getText().toString()) > 200) {
                        CommonUtil.showToask(this, "请输入正确的体重！");
                        break;
                    }
                } catch (Exception e) {
                    CommonUtil.showToask(this, "请输入正确的身高！");
                    break;
                }
                // Without a "new" extra, no record is created: the incoming "id" is passed on and
                // this activity stays open.
                if (TextUtils.isEmpty(getIntent().getStringExtra("new"))) {
                    Intent in = new Intent(KangFuPDActivity.this, ChoosePainPlaceActivity.class);
                    in.putExtra("id", getIntent().getStringExtra("id"));
                    startActivity(in);
                    break;
                }
                getCreateData();

                break;
        }
    }

    public void getCreateData() {
        // Sends the three field texts as entered, with no check on age, and with the "uid"
        // preference as the token header.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.CreateKFPD, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("age", tvKfpdYears.getText().toString());
        mRequest.add("weight", tvKfpdWeight.getText().toString());
        mRequest.add("stature", tvKfpdSg.getText().toString());
        CallServer.getRequestInstance().add(KangFuPDActivity.this, 0, mRequest, new CustomHttpListener(this, true, CreateKFPDM.class) {
            @Override
            public void doWork(Object data, boolean isGson) {
                // The response's object value becomes the "id" for ChoosePainPlaceActivity.
                // Params.isDati is set to "0" and Params.CreateKFPD to 1, then this activity
                // finishes, unlike in the branch without a "new" extra.
                CreateKFPDM m = (CreateKFPDM) data;
                Params.isDati = "0";
                Intent in = new Intent(KangFuPDActivity.this, ChoosePainPlaceActivity.class);
                in.putExtra("id", m.getObject());
                startActivity(in);
                Params.CreateKFPD = 1;
                finish();

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Any msgcode other than "100" shows the server's msg text as a toast.
                if (!"100".equals(obj.getString("msgcode"))) {
                    CommonUtil.showToask(KangFuPDActivity.this, obj.getString("msg"));
                }
            }
        }, true, true);
    }

    private void getPerData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.PerMess, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(KangFuPDActivity.this, "uid"));

        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, PerMessM.class) {
            @Override
            public void doWork(Object data, boolean isGson) {
                PerMessM m = (PerMessM) data;
                // Caching the age means later opens skip this request unless the cached value is
                // "0".
                PreferencesUtils.putString(KangFuPDActivity.this, "age", "" + m.getObject().getAge());
                tvKfpdYears.setText("" + m.getObject().getAge());
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }
}
