/*
 * Lets the user edit a department path of up to three levels, shown in three text fields, and save
 * it to the server. The "bm" extra is split on "-" to prefill the fields. Every edit runs
 * onTextChanged, which enables the confirm button only while the first level has text and shows
 * each field's clear icon only when that field has text. On confirm, doClick joins the non-empty
 * levels back with "-" into bm_str, and getData posts it; when doWork runs, the path is cached
 * locally and the screen closes.
 */
package com.example.lenovo.weiyi;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.com.selnolin.demon.CommonM;
import com.com.selnolin.utils.CommonUtil;
import com.com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import nohttp.CallServer;
import nohttp.CustomHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

import share.Const;
import share.HttpIP;

public class ChangeBMActivity extends BaseActivity {

    @BindView(R.id.bt_bm_queding)
    Button btQueding;
    @BindView(R.id.tv_change_fbm)
    EditText tvChangeFbm;
    @BindView(R.id.tv_change_sbmi)
    EditText tvChangeSbmi;
    @BindView(R.id.tv_change_tbm)
    EditText tvChangeTbm;
    @BindView(R.id.iv_bm_first)
    ImageView ivBmFirst;
    @BindView(R.id.iv_bm_s)
    ImageView ivBmS;
    @BindView(R.id.iv_bm_t)
    ImageView ivBmT;
    /**
     * Joined department path built in doClick and read by getData and its callback, so it must be
     * set before getData runs.
     */
    private String bm_str;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_bm);
        ButterKnife.bind(this);
        ChangLayTitle("部门");
        LayBack();
        init();
    }

    public void init() {
        // Starts disabled; the setText calls below fire onTextChanged, which enables the button
        // again if the first level gets text.
        btQueding.setClickable(false);
        // The activity itself is the watcher for all three fields, so onTextChanged cannot tell
        // which one changed and re-checks all of them.
        tvChangeFbm.addTextChangedListener(this);
        tvChangeSbmi.addTextChangedListener(this);
        tvChangeTbm.addTextChangedListener(this);
        // For example "Sales-East-Team1" splits into three parts, one per field, while "Sales"
        // fills only the first field.
        String[] bmstr = getIntent().getStringExtra("bm").split("-");
        if (bmstr.length >= 1) {
            tvChangeFbm.setText(bmstr[0]);
        }
        if (bmstr.length >= 2) {
            tvChangeSbmi.setText(bmstr[1]);
        }
        if (bmstr.length == 3) {
            tvChangeTbm.setText(bmstr[2]);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // Only the first level is required, so it alone controls whether the confirm button is
        // enabled.
        if (CommonUtil.getEditText(tvChangeFbm).isEmpty()) {
            btQueding.setBackgroundResource(R.drawable.ed_fullgeray);
            btQueding.setClickable(false);
            ivBmFirst.setVisibility(View.GONE);
        } else {
            btQueding.setBackgroundResource(R.drawable.ed_fullmain);
            btQueding.setClickable(true);
            ivBmFirst.setVisibility(View.VISIBLE);
        }
        if (CommonUtil.getEditText(tvChangeSbmi).isEmpty()) {
            ivBmS.setVisibility(View.GONE);
        } else {
            ivBmS.setVisibility(View.VISIBLE);

        }
        if (CommonUtil.getEditText(tvChangeTbm).isEmpty()) {
            ivBmT.setVisibility(View.GONE);
        } else {
            ivBmT.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.iv_bm_first:
                tvChangeFbm.setText("");
                break;
            case R.id.iv_bm_s:
                tvChangeSbmi.setText("");
                break;
            case R.id.iv_bm_t:
                tvChangeTbm.setText("");
                break;
            case R.id.bt_bm_queding:
                // Guards the confirm path even though the button is normally unclickable while
                // this field is empty.
                if (TextUtils.isEmpty(tvChangeFbm.getText().toString())) {
                    CommonUtil.showToask(this, "请输入一级部门！");
                    return;
                }
                // Empty levels are skipped, and each filled level after the first is prefixed by
                // "-": first "Sales", second empty, third "Team1" gives "Sales-Team1".
                StringBuffer buffer = new StringBuffer("");
                buffer.append(tvChangeFbm.getText().toString());
                if (!TextUtils.isEmpty(tvChangeSbmi.getText().toString())) {
                    buffer.append("-");
                    buffer.append(tvChangeSbmi.getText().toString());
                }
                if (!TextUtils.isEmpty(tvChangeTbm.getText().toString())) {
                    buffer.append("-");
                    buffer.append(tvChangeTbm.getText().toString());
                }
                bm_str = buffer.toString();
                getData();
                break;
        }
    }


    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.UpdatePerMess, Const.POST);
        // Sends the token stored under "uid" with the request, and deptName is the only field
        // posted.
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("deptName", bm_str);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, CommonM.class) {
            @Override
            public void doWork(Object data, boolean isGson) {
                // Caches the new path under "bumen" only once doWork is reached, then closes the
                // screen.
                PreferencesUtils.putString(ChangeBMActivity.this, "bumen", bm_str);
                finish();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Any msgcode other than "100" shows the server's msg text as a toast.
                if (!"100".equals(obj.getString("msgcode"))) {
                    CommonUtil.showToask(ChangeBMActivity.this, obj.getString("msg"));
                }
            }
        }, true, true);
    }
}
