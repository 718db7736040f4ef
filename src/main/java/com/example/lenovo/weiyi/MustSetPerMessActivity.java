/*
 * Shows a profile form the user must complete. It loads the stored profile from the server, checks
 * the input and posts the update, then opens MainActivity. One screen holds two panels, chosen by
 * radio button: a personal panel and a company panel. The company panel's unit field searches the
 * server as the user types and lists matches below it. The activity is itself a text watcher on
 * the inputs, so each clear icon follows whether its field is empty. The shared fields sex, dw_id
 * and bm_str carry values from the pickers and the save check into the request that getData
 * builds.
 */
package com.example.lenovo.weiyi;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.com.selnolin.demon.CommonM;
import com.com.selnolin.demon.DanWeiList;
import com.com.selnolin.demon.PerMessM;
import com.com.selnolin.utils.CommonUtil;
import com.com.selnolin.utils.Params;
import com.com.selnolin.utils.PreferencesUtils;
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

/**
 * 请完善个人资料
 */
public class MustSetPerMessActivity extends BaseActivity {

    @BindView(R.id.imv_lay_back)
    ImageView imvLayBack;
    @BindView(R.id.tv_lay_title)
    TextView tvLayTitle;
    @BindView(R.id.tv_lay_add)
    TextView tvLayAdd;
    @BindView(R.id.tv_lay_next)
    TextView tvLayNext;
    @BindView(R.id.tv_lay_save)
    TextView tvLaySave;
    @BindView(R.id.imv_home)
    ImageView imvHome;
    @BindView(R.id.tv_lay_zixun)
    TextView tvLayZixun;
    @BindView(R.id.imv_collection)
    ImageView imvCollection;
    @BindView(R.id.tv_lay_service)
    TextView tvLayService;
    @BindView(R.id.tv_lay_myorder)
    TextView tvLayMyorder;
    @BindView(R.id.tv_must_name)
    EditText tvMustName;//姓名
    @BindView(R.id.tv_must_danwei)
    EditText tvMustDanwei;//单位
    @BindView(R.id.tv_must_fbumen)
    EditText tvMustFbumen;//一级部门
    @BindView(R.id.tv_must_sbumen)
    EditText tvMustSbumen;//二级部门
    @BindView(R.id.tv_must_tbumen)
    EditText tvMustTbumen;//三级部门
    @BindView(R.id.tv_must_reallyage)
    EditText tvMustReallyage;//年龄
    @BindView(R.id.tv_must_age)
    EditText tvMustAge;//体重
    @BindView(R.id.tv_must_sex)
    TextView tvMustSex;//性别
    @BindView(R.id.tv_must_sg)
    EditText tvMustSg;//身高
    @BindView(R.id.ll_my_age)
    LinearLayout llMyAge;
    @BindView(R.id.ll_my_cage)
    LinearLayout llMyCage;
    @BindView(R.id.iv_mustset_name)
    ImageView ivMustsetName;
    @BindView(R.id.iv_mustset_dw)
    ImageView ivMustsetDw;
    @BindView(R.id.iv_mustset_fbm)
    ImageView ivMustsetFbm;
    @BindView(R.id.iv_mustset_sbm)
    ImageView ivMustsetSbm;
    @BindView(R.id.iv_mustset_tbm)
    ImageView ivMustsetTbm;
    @BindView(R.id.iv_mustset_reallyage)
    ImageView ivMustsetReallyage;
    @BindView(R.id.ll_must_sex)
    LinearLayout llMustSex;
    @BindView(R.id.iv_mustset_height)
    ImageView ivMustsetHeight;
    @BindView(R.id.iv_mustset_weight)
    ImageView ivMustsetWeight;
    @BindView(R.id.view_must)
    View viewMust;
    @BindView(R.id.iv_mustset_cname)
    ImageView ivMustsetCname;
    @BindView(R.id.tv_must_cname)
    EditText tvMustCname;
    @BindView(R.id.iv_mustset_cheight)
    ImageView ivMustsetCheight;
    @BindView(R.id.tv_must_csex)
    TextView tvMustCsex;
    @BindView(R.id.ll_must_csex)
    LinearLayout llMustCsex;
    @BindView(R.id.tv_must_csg)
    EditText tvMustCsg;
    @BindView(R.id.tv_must_cage)
    EditText tvMustCage;
    @BindView(R.id.iv_mustset_cweight)
    ImageView ivMustsetCweight;
    @BindView(R.id.tv_must_creallyage)
    EditText tvMustCreallyage;
    @BindView(R.id.iv_mustset_creallyage)
    ImageView ivMustsetCreallyage;
    /**
     * Holds 1 for 男 and 0 for 女, as set by the loaded profile, the sex popup and the radio
     * buttons. One field serves both panels, so the radio handler re-reads it from the panel that
     * becomes visible.
     */
    private int sex;
    private LinearLayout li_mess_company;
    private LinearLayout li_mess_per;
    /**
     * Departments joined with "-" by the company-mode save check. The personal-mode save sends no
     * department, but the success handler still stores this value, which is whatever the last
     * company check built, or null if none ran.
     */
    private String bm_str;
    @BindView(R.id.li_danwei)
    LinearLayout liDanwei;
    /**
     * Unit id sent as companyId in company mode. The unit watcher empties it whenever the unit
     * text is typed or cleared.
     */
    private String dw_id;
    /**
     * Set to 1 just before the loaded profile writes the unit field. The unit watcher then
     * consumes it once and resets it to 0, so that write starts no search and keeps the loaded
     * dw_id.
     */
    private int IsGetData;
    /**
     * Gets the same Temp_list instance, so getDWData's clear and addAll change the adapter's data
     * in place.
     */
    private DWListAdapter adapter;
    ArrayList<DanWeiList.RowsBean> Temp_list = new ArrayList<>();
    /**
     * The list click sets 0 before writing the chosen name. The unit watcher then skips the search
     * once and sets this back to 2.
     */
    int IsNeedData = 2;// 2 是在输入   0是选择列表的时候
    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.rb_mess_per)
    RadioButton rbMessPer;
    @BindView(R.id.rb_mess_company)
    RadioButton rbMessCompany;
    @BindView(R.id.list_danwei)
    ListView listDanwei;
    private int datasex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run after setContentView and before init, because init uses the
        // bound views. getPerData comes last so the unit watcher and the adapter already exist
        // when the loaded profile writes into the fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_must_set_per_newmess);
        ButterKnife.bind(this);
        ChangLayTitle("请完善个人资料");
        LayBack();
        ShowLaySave();
        init();
        getPerData();
    }

    /**
     * Registers the weight formatter and the unit-search watcher, wires the drop-down list, then
     * adds the activity's own watcher to every input through setlistener.
     */
    public void init() {
        li_mess_company = (LinearLayout) findViewById(R.id.li_mess_company);
        li_mess_per = (LinearLayout) findViewById(R.id.li_mess_per);
        // Keeps the weight text in a decimal form. Each setText inside this callback fires the
        // watcher again, and the rewritten text then passes every check, so the loop stops after
        // one pass.
        tvMustAge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cuts the text to two decimals. For "65.123" the dot is at index 2 and three
                // digits follow it (6-1-2=3>2), so the text becomes subSequence(0,5), which is
                // "65.12", with the cursor at the end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        tvMustAge.setText(s);
                        tvMustAge.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    tvMustAge.setText(s);
                    tvMustAge.setSelection(2);
                }

                // A leading zero may only be followed by a dot. For "05" the second character is
                // "5", so the text is cut back to "0" with the cursor at index 1.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        tvMustAge.setText(s.subSequence(0, 1));
                        tvMustAge.setSelection(1);
                        return;
                    }
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Turns typing in the unit field into a server search and keeps dw_id tied to a picked or
        // loaded unit.
        tvMustDanwei.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The first change after the profile loads is consumed here: the flag is reset and
                // no search runs.
                if (IsGetData == 1) {
                    IsGetData = 0;
                } else {
                    // For typed text, the old id is dropped and the list is hidden. A new search
                    // starts only for non-empty text, so clearing the field never queries the
                    // server.
                    if (IsNeedData != 0) {
                        dw_id = "";
                        liDanwei.setVisibility(View.GONE);
                        if (s.length() > 0) {
                            getDWData();
                        }
                    } else {
                        IsNeedData = 2;
                    }
                }
                // Runs on every path, including a load with an empty unit name. This is why
                // getPerData assigns dw_id only after it sets the unit text.
                if (s.length() == 0) {
                    dw_id = "";
                }



            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The adapter reads Temp_list, which getDWData refills with each search result.
        adapter = new DWListAdapter(Temp_list);
        listDanwei.setAdapter(adapter);
        listDanwei.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The unit id comes from a picked row or the loaded profile. Typed text alone
                // leaves dw_id empty.
                dw_id = Temp_list.get(position).getCompanyId();
                // Must be set before setText. The unit watcher sees 0, skips a new search, and
                // leaves the dw_id just taken from the row.
                IsNeedData = 0;
                tvMustDanwei.setText(Temp_list.get(position).getCompName());
                liDanwei.setVisibility(View.GONE);
            }
        });
        setlistener();
    }

    /**
     * The activity itself is passed, so its onTextChanged runs for each of these fields and
     * updates the clear icons. The sex field of the personal panel is not registered here.
     */
    public void setlistener() {
        tvMustName.addTextChangedListener(this);
        tvMustDanwei.addTextChangedListener(this);
        tvMustFbumen.addTextChangedListener(this);
        tvMustSbumen.addTextChangedListener(this);
        tvMustTbumen.addTextChangedListener(this);
        tvMustSg.addTextChangedListener(this);
        tvMustAge.addTextChangedListener(this);
        tvMustReallyage.addTextChangedListener(this);

        tvMustCname.addTextChangedListener(this);
        tvMustCage.addTextChangedListener(this);
        tvMustCreallyage.addTextChangedListener(this);
        tvMustCsex.addTextChangedListener(this);
        tvMustCsg.addTextChangedListener(this);
    }

    /**
     * Fetches the current profile and copies it into both panels, so either radio choice starts
     * from the same values.
     */
    private void getPerData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.PerMess, Const.POST);
        // Both requests authenticate with the "uid" preference sent as the token header.
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<PerMessM>(this, true, PerMessM.class) {
            @Override
            public void doWork(PerMessM model, boolean isGson) {
                // Has to come before the unit setText so the unit watcher treats that write as
                // loaded data and not as typing.
                IsGetData = 1;
                tvMustName.setText(model.getObject().getUserName());
                tvMustCname.setText(model.getObject().getUserName());
                tvMustDanwei.setText(model.getObject().getCompName());
                // Assigned after the unit text. A watcher call for an empty name would otherwise
                // clear this id again.
                dw_id = model.getObject().getCompanyId();
                tvMustFbumen.setText(model.getObject().getDeptName());
                tvMustReallyage.setText(model.getObject().getAge() + "");
                tvMustCreallyage.setText(model.getObject().getAge() + "");
                // Any sex value other than 1 is shown as 女 and stored as 0.
                if (model.getObject().getSex() == 1) {
                    tvMustSex.setText("男");
                    tvMustCsex.setText("男");
                    sex = 1;
                } else {
                    tvMustSex.setText("女");
                    tvMustCsex.setText("女");
                    sex = 0;
                }
                // Height and weight go into number fields, so they are shown without units.
                tvMustSg.setText(model.getObject().getStature() + "");
                // The weight is written into tvMustAge and tvMustCage, the fields the save check
                // treats as weight. The setText here also fires the weight formatter.
                tvMustCsg.setText(model.getObject().getStature() + "");
                tvMustAge.setText(model.getObject().getWeight() + "");
                tvMustCage.setText(model.getObject().getWeight() + "");
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }

    /**
     * Runs for a change in any registered field and recomputes every clear icon, not only the one
     * for the field that changed. Each icon shows only while its field has text.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        if (TextUtils.isEmpty(tvMustName.getText().toString())) {
            ivMustsetName.setVisibility(View.GONE);
        } else {
            ivMustsetName.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(tvMustCname.getText().toString())) {
            ivMustsetCname.setVisibility(View.GONE);
        } else {
            ivMustsetCname.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(tvMustDanwei.getText().toString())) {
            ivMustsetDw.setVisibility(View.GONE);
        } else {
            ivMustsetDw.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(tvMustFbumen.getText().toString())) {
            ivMustsetFbm.setVisibility(View.GONE);
        } else {
            ivMustsetFbm.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(tvMustSbumen.getText().toString())) {
            ivMustsetSbm.setVisibility(View.GONE);
        } else {
            ivMustsetSbm.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(tvMustTbumen.getText().toString())) {
            ivMustsetTbm.setVisibility(View.GONE);
        } else {
            ivMustsetTbm.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(tvMustSg.getText().toString())) {
            ivMustsetHeight.setVisibility(View.GONE);
        } else {
            ivMustsetHeight.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(tvMustCsg.getText().toString())) {
            ivMustsetCheight.setVisibility(View.GONE);
        } else {
            ivMustsetCheight.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(tvMustAge.getText().toString())) {
            ivMustsetWeight.setVisibility(View.GONE);
        } else {
            ivMustsetWeight.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(tvMustCage.getText().toString())) {
            ivMustsetCweight.setVisibility(View.GONE);
        } else {
            ivMustsetCweight.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(tvMustReallyage.getText().toString())) {
            ivMustsetReallyage.setVisibility(View.GONE);
        } else {
            ivMustsetReallyage.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(tvMustCreallyage.getText().toString())) {
            ivMustsetCreallyage.setVisibility(View.GONE);
        } else {
            ivMustsetCreallyage.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Clear icons empty their field. The resulting text change then hides the icon through
     * onTextChanged.
     */
    @Override
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.iv_mustset_name:
                tvMustName.setText("");
                break;
            // Emptying the unit field also drops dw_id and hides the list, through the unit
            // watcher.
            case R.id.iv_mustset_dw:
                tvMustDanwei.setText("");
                break;
            case R.id.iv_mustset_fbm:
                tvMustFbumen.setText("");
                break;
            case R.id.iv_mustset_sbm:
                tvMustSbumen.setText("");
                break;
            case R.id.iv_mustset_tbm:
                tvMustTbumen.setText("");
                break;
            case R.id.iv_mustset_reallyage:
                tvMustReallyage.setText("");
                break;
            case R.id.ll_must_sex:
                ShowPopSelectSex(true);
                break;
            case R.id.iv_mustset_height:
                tvMustSg.setText("");
                break;
            case R.id.iv_mustset_weight:
                tvMustAge.setText("");
                break;
            // Taps on the bottom view close the unit drop-down without choosing a unit.
            case R.id.view_bottom:
                liDanwei.setVisibility(View.GONE);
                break;
            // Checks the visible panel in field order and stops at the first failure with a toast.
            // getData runs only after every check of that panel passes.
            case R.id.tv_lay_save:
                if (rbMessPer.isChecked()) {
                    if (TextUtils.isEmpty(tvMustName.getText().toString())) {
                        CommonUtil.showToask(MustSetPerMessActivity.this, "请输入您的姓名！");
                        return;
                    }
                    if (TextUtils.isEmpty(tvMustReallyage.getText().toString())) {
                        CommonUtil.showToask(MustSetPerMessActivity.this, "请输入您的年纪！");
                        return;
                    }
                    // Ages starting with "0" are rejected, so "0" and "07" both fail.
                    if (tvMustReallyage.getText().toString().startsWith("0")) {
                        CommonUtil.showToask(MustSetPerMessActivity.this, "请输入正确的年纪！");
                        return;
                    }
                    if (TextUtils.isEmpty(tvMustSex.getText().toString())) {
                        CommonUtil.showToask(MustSetPerMessActivity.this, "请选择您的性别！");
                        return;
                    }
                    if (TextUtils.isEmpty(tvMustSg.getText().toString())) {
                        CommonUtil.showToask(MustSetPerMessActivity.this, "请输入您的身高！");
                        return;
                    }
                    if (tvMustSg.getText().toString().startsWith("0")) {
                        CommonUtil.showToask(MustSetPerMessActivity.this, "请输入正确的的身高！");
                        return;
                    }
                    // Height must be a whole number from 130 to 220 inclusive: "129" fails and
                    // "220" passes.
                    if (Integer.parseInt(tvMustSg.getText().toString()) < 130 || Integer.parseInt(tvMustSg.getText().toString()) > 220) {
                        CommonUtil.showToask(MustSetPerMessActivity.this, "请输入正确的身高！");
                        return;
                    }
                    if (TextUtils.isEmpty(tvMustAge.getText().toString())) {
                        CommonUtil.showToask(MustSetPerMessActivity.this, "请输入您的体重！");
                        return;
                    }
                    // A trailing dot fails, so "65." cannot reach the numeric range check.
                    if (tvMustAge.getText().toString().endsWith(".")) {
                        CommonUtil.showToask(MustSetPerMessActivity.this, "请输入正确的的体重！");
                        return;
                    }

                    if (tvMustAge.getText().toString().startsWith("0")) {
                        CommonUtil.showToask(MustSetPerMessActivity.this, "请输入正确的的体重！");
                        return;
                    }
                    if (tvMustAge.getText().toString().endsWith(".")) {
                        CommonUtil.showToask(MustSetPerMessActivity.this, "请输入正确的的体重！");
                        return;
                    }
                    // Weight must be between 35 and 200 inclusive, so "34.99" fails. If the text
                    // does not parse, the exception is caught and the save goes ahead.
                    try {
                        if (Double.parseDouble(tvMustAge.getText().toString()) < 35 || Double.parseDouble(tvMustAge.getText().toString()) > 200) {
                            CommonUtil.showToask(MustSetPerMessActivity.this, "请输入正确的体重！");
                            return;
                        }
                    } catch (Exception e) {
                    }
                } else {
                    // Company mode checks unit and first department first, then the same personal
                    // checks against the company panel's own fields.
                    if (TextUtils.isEmpty(tvMustDanwei.getText().toString())) {
                        CommonUtil.showToask(MustSetPerMessActivity.this, "请输入您的单位！");
                        return;
                    }
                    if (TextUtils.isEmpty(tvMustFbumen.getText().toString())) {
                        CommonUtil.showToask(MustSetPerMessActivity.this, "请输入您的一级部门！");
                        return;
                    }
                    // Joins the filled departments. First "A", empty second and third "C" give
                    // "A-C". The joined value is built before the name check, so it is stored even
                    // if a later check stops the save.
                    StringBuffer buffer = new StringBuffer("");
                    buffer.append(tvMustFbumen.getText().toString());
                    if (!TextUtils.isEmpty(tvMustSbumen.getText().toString())) {
                        buffer.append("-");
                        buffer.append(tvMustSbumen.getText().toString());
                    }

                    if (!TextUtils.isEmpty(tvMustTbumen.getText().toString())) {
                        buffer.append("-");
                        buffer.append(tvMustTbumen.getText().toString());
                    }
                    bm_str = buffer.toString();

                    // From here the company checks mirror the personal checks, using the
                    // C-prefixed fields.
                    if (TextUtils.isEmpty(tvMustCname.getText().toString())) {
                        CommonUtil.showToask(MustSetPerMessActivity.this, "请输入您的姓名！");
                        return;
                    }
                    if (TextUtils.isEmpty(tvMustCreallyage.getText().toString())) {
                        CommonUtil.showToask(MustSetPerMessActivity.this, "请输入您的年纪！");
                        return;
                    }
                    if (tvMustCreallyage.getText().toString().startsWith("0")) {
                        CommonUtil.showToask(MustSetPerMessActivity.this, "请输入正确的年纪！");
                        return;
                    }
                    if (TextUtils.isEmpty(tvMustCsex.getText().toString())) {
                        CommonUtil.showToask(MustSetPerMessActivity.this, "请选择您的性别！");
                        return;
                    }
                    if (TextUtils.isEmpty(tvMustCsg.getText().toString())) {
                        CommonUtil.showToask(MustSetPerMessActivity.this, "请输入您的身高！");
                        return;
                    }
                    if (tvMustCsg.getText().toString().startsWith("0")) {
                        CommonUtil.showToask(MustSetPerMessActivity.this, "请输入正确的的身高！");
                        return;
                    }
                    if (Integer.parseInt(tvMustCsg.getText().toString()) < 130 || Integer.parseInt(tvMustCsg.getText().toString()) > 220) {
                        CommonUtil.showToask(MustSetPerMessActivity.this, "请输入正确的身高！");
                        return;
                    }
                    if (TextUtils.isEmpty(tvMustCage.getText().toString())) {
                        CommonUtil.showToask(MustSetPerMessActivity.this, "请输入您的体重！");
                        return;
                    }
                    if (tvMustCage.getText().toString().endsWith(".")) {
                        CommonUtil.showToask(MustSetPerMessActivity.this, "请输入正确的的体重！");
                        return;
                    }
                    if (tvMustCage.getText().toString().startsWith("0")) {
                        CommonUtil.showToask(MustSetPerMessActivity.this, "请输入正确的的体重！");
                        return;
                    }
                    if (tvMustCage.getText().toString().endsWith(".")) {
                        CommonUtil.showToask(MustSetPerMessActivity.this, "请输入正确的的体重！");
                        return;
                    }
                    try {
                        if (Double.parseDouble(tvMustCage.getText().toString()) < 35 || Double.parseDouble(tvMustCage.getText().toString()) > 200) {
                            CommonUtil.showToask(MustSetPerMessActivity.this, "请输入正确的体重！");
                            return;
                        }
                    } catch (Exception e) {
                    }
                }
                // Reached only when the selected panel passed all of its checks.
                getData();
                break;
            case R.id.iv_mustset_cname:
                tvMustCname.setText("");
                break;
            case R.id.iv_mustset_creallyage:
                tvMustCreallyage.setText("");
                break;
            case R.id.ll_must_csex:
                ShowPopSelectSex(false);
                break;
            case R.id.iv_mustset_cheight:
                tvMustCsg.setText("");
                break;
            case R.id.iv_mustset_cweight:
                tvMustCage.setText("");
                break;
        }
    }

    /**
     * isper picks which panel's sex text the choice updates. Both choices also write the shared
     * sex field.
     */
    private void ShowPopSelectSex(final Boolean isper) {
        View v = LayoutInflater.from(MustSetPerMessActivity.this).inflate(R.layout.sex_selector_pop_layout, null);
        LinearLayout ll_girl = (LinearLayout) v.findViewById(R.id.ll_girl);
        LinearLayout ll_boy = (LinearLayout) v.findViewById(R.id.ll_boy);
        LinearLayout ll_cancel_pop = (LinearLayout) v.findViewById(R.id.ll_cancel_pop);
        // The popup fills the screen. Its inflated layout supplies the girl, boy and cancel rows.
        final PopupWindow pop = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);  //touch事件需要有这个
        // The background drawable lets outside-touchable take effect, so a tap outside the content
        // dismisses the popup.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        // Both branches place the popup just below viewMust. On API 24 and above the y offset is
        // the top of viewMust in the window plus its height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            viewMust.getLocationInWindow(location); //Get the location in the window
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + viewMust.getHeight());

        } else {

            pop.showAsDropDown(viewMust);
        }
        // Each choice writes the text, updates sex and closes the popup. Cancel only closes it.
        ll_girl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex = 0;
                if(isper){
                    tvMustSex.setText("女");
                }
                else {
                    tvMustCsex.setText("女");
                }
                pop.dismiss();
            }
        });
        ll_boy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex = 1;
                if(isper){
                    tvMustSex.setText("男");
                }
                else {
                    tvMustCsex.setText("男");
                }

                pop.dismiss();
            }
        });
        ll_cancel_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
    }

    /**
     * Switches the visible panel and re-derives sex from that panel's text. Anything other than 男,
     * including empty text, gives 0.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {

            case R.id.rb_mess_per:
                li_mess_company.setVisibility(View.GONE);
                li_mess_per.setVisibility(View.VISIBLE);
                if ("男".equals(tvMustSex.getText().toString())) {
                    sex = 1;
                } else {
                    sex = 0;
                }
                break;
            case R.id.rb_mess_company:
                li_mess_company.setVisibility(View.VISIBLE);
                li_mess_per.setVisibility(View.GONE);
                if ("男".equals(tvMustCsex.getText().toString())) {
                    sex = 1;
                } else {
                    sex = 0;
                }
                break;

        }


    }

    /**
     * Builds the update from the checked panel, sends it, and on the listener's doWork saves the
     * values locally and opens MainActivity.
     */
    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.UpdatePerMess, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        // Personal mode sends isCompany "0" and no unit or department. Company mode sends the
        // picked or loaded dw_id and the joined departments.
        if (rbMessPer.isChecked()) {
            mRequest.add("userName", tvMustName.getText().toString());
            mRequest.add("age", tvMustReallyage.getText().toString());
            mRequest.add("weight", tvMustAge.getText().toString());
            mRequest.add("stature", tvMustSg.getText().toString());
            mRequest.add("isCompany", "0");

        } else {
            mRequest.add("companyId", dw_id);
            mRequest.add("deptName", bm_str);
            mRequest.add("userName", tvMustCname.getText().toString());
            mRequest.add("age", tvMustCreallyage.getText().toString());
            mRequest.add("weight", tvMustCage.getText().toString());
            mRequest.add("stature", tvMustCsg.getText().toString());
            mRequest.add("isCompany", "1");
        }
        // Sex is sent from the shared field, which matches the checked panel after the radio
        // handler or the popup last set it.
        mRequest.add("sex", sex);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<CommonM>(this, true, CommonM.class) {
            @Override
            public void doWork(CommonM m, boolean isGson) {
                // Login is stored as 1 here and again further down. The name, height and weight
                // are cached from the checked panel.
                PreferencesUtils.putInt(MustSetPerMessActivity.this, "Login", 1);
                if(rbMessPer.isChecked()){
                    PreferencesUtils.putString(MustSetPerMessActivity.this, "user_name", tvMustName.getText().toString());
                    PreferencesUtils.putString(MustSetPerMessActivity.this, "stature",tvMustSg.getText().toString());
                    PreferencesUtils.putString(MustSetPerMessActivity.this, "weight", tvMustAge.getText().toString());
                }
                else {
                    PreferencesUtils.putString(MustSetPerMessActivity.this, "user_name",tvMustCname.getText().toString());
                    PreferencesUtils.putString(MustSetPerMessActivity.this, "stature",tvMustCsg.getText().toString());
                    PreferencesUtils.putString(MustSetPerMessActivity.this, "weight", tvMustCage.getText().toString());

                }

                // The unit text and bm_str are stored whatever the mode, so a personal save can
                // still write a unit name and an old department string.
                PreferencesUtils.putString(MustSetPerMessActivity.this, "danwei", tvMustDanwei.getText().toString());
                PreferencesUtils.putString(MustSetPerMessActivity.this, "bumen",  bm_str);
                PreferencesUtils.putString(MustSetPerMessActivity.this, "statues",  "1");
                PreferencesUtils.putInt(MustSetPerMessActivity.this, "Login", 1);
                // Sets the static flag read elsewhere, then replaces this screen with
                // MainActivity. finish keeps this form off the back stack.
                Params.ToSy=1;
                Intent in=new Intent(MustSetPerMessActivity.this,MainActivity.class);
                startActivity(in);
                finish();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Any msgcode other than "100" shows the server's msg as a toast.
                if (!"100".equals(obj.getString("msgcode"))) {
                    CommonUtil.showToask(MustSetPerMessActivity.this, obj.getString("msg"));
                }
            }
        }, true, true);


    }

    /**
     * Searches units by the current unit text and shows the matches in the drop-down.
     */
    private void getDWData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.DWList, Const.POST);
        mRequest.add("compName", tvMustDanwei.getText().toString());
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener<DanWeiList>(this, true, DanWeiList.class) {
            @Override
            public void doWork(DanWeiList model, boolean isGson) {
                // Replaces the shared list in place, so the adapter sees the new rows through the
                // same object.
                Temp_list.clear();
                Temp_list.addAll(model.getRows());
                // With no matches the container is hidden without notifying the adapter. The list
                // then refreshes on the next search that returns rows.
                if (Temp_list.size() == 0) {
                    liDanwei.setVisibility(View.GONE);
                } else {
                    liDanwei.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }


            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }


    /**
     * Renders each unit name as a row of the drop-down and reads the same list that getDWData
     * refills.
     */
    class DWListAdapter extends BaseAdapter {
        private List<DanWeiList.RowsBean> list;

        /**
         * Keeps the passed list, not a copy, so later changes to Temp_list show up here.
         */
        public DWListAdapter(List<DanWeiList.RowsBean> list) {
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
            // Inflates a new row on each call. The recycled view v is not used.
            View view = getLayoutInflater().inflate(R.layout.item_centertext, null);
            TextView tv_text_tilte = (TextView) view.findViewById(R.id.tv_textc_tilte);
            View view_ban = view.findViewById(R.id.view_ctext_ban);
            View view_man = view.findViewById(R.id.view_ctext_man);
            tv_text_tilte.setText(list.get(position).getCompName());
            // The last row, found by comparing with Temp_list's size, shows view_man in place of
            // the view_ban divider that the other rows show.
            if (position == Temp_list.size() - 1) {
                view_ban.setVisibility(View.GONE);
                view_man.setVisibility(View.VISIBLE);

            } else {
                view_ban.setVisibility(View.VISIBLE);
                view_man.setVisibility(View.GONE);
            }

            return view;
        }
    }
}
