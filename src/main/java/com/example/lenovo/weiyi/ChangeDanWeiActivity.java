/*
 * Lets the user change their company by searching a server list by name and picking a match, then
 * saves the picked company id to the profile. Typing in the name field clears any picked id and,
 * when the text is non-empty, requests matching companies, whose names fill a drop-down list.
 * Picking a row stores its id and writes its name into the field without starting another search.
 * Confirm needs both a non-empty name and a picked id, then posts the id; when doWork runs, the
 * name is cached locally and the screen closes.
 */
package com.example.lenovo.weiyi;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.com.selnolin.demon.CommonM;
import com.com.selnolin.demon.DanWeiList;
import com.com.selnolin.utils.CommonUtil;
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

public class ChangeDanWeiActivity extends BaseActivity {
    /**
     * Search-suppression flag: 0 means the next text change comes from a list pick, so it must not
     * search or clear dw_id; onTextChanged then resets the flag to 2. Any non-zero value allows a
     * search.
     */
    int IsNeedData = 2;
    /**
     * Holds the current search results; the adapter is built on this same list, so changing it in
     * place and calling notifyDataSetChanged refreshes the rows.
     */
    ArrayList<DanWeiList.RowsBean> Temp_list = new ArrayList<>();
    @BindView(R.id.et_user_danwei)
    EditText etUserDanwei;
    @BindView(R.id.bt_dw_queding)
    Button btQueding;
    @BindView(R.id.list_changedanwei)
    ListView listChangedanwei;
    @BindView(R.id.view_changebottom)
    View viewChangebottom;
    @BindView(R.id.li_changedanwei)
    LinearLayout liChangedanwei;
    @BindView(R.id.iv_change_dw)
    ImageView ivChangeDw;
    /**
     * Id of the company picked from the list; it stays null or empty until a row is picked, and
     * confirm is rejected while it is empty.
     */
    private String dw_id;
    private DWListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changedanwei);
        ButterKnife.bind(this);
        ChangLayTitle("单位");
        LayBack();
        init();
    }

    private void init() {
        // Filled before the watcher is attached, so this text starts no search and leaves dw_id
        // unset; for that reason the button state is set by hand below.
        etUserDanwei.setText(getIntent().getStringExtra("dw"));
        etUserDanwei.addTextChangedListener(this);
        if (!TextUtils.isEmpty(etUserDanwei.getText().toString())) {
            btQueding.setClickable(true);
            btQueding.setBackgroundResource(R.drawable.ed_fullmain);
            ivChangeDw.setVisibility(View.VISIBLE);
        } else {
            btQueding.setBackgroundResource(R.drawable.ed_fullgeray);
            btQueding.setClickable(false);
            ivChangeDw.setVisibility(View.GONE);
        }

        adapter = new DWListAdapter(Temp_list);
        listChangedanwei.setAdapter(adapter);
        listChangedanwei.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                dw_id = Temp_list.get(position).getCompanyId();
                // Set before setText so that the onTextChanged it fires keeps the id just stored
                // instead of clearing it.
                IsNeedData = 0;
                etUserDanwei.setText(Temp_list.get(position).getCompName());
                liChangedanwei.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);

        if (CommonUtil.getEditText(etUserDanwei).isEmpty()) {
            btQueding.setBackgroundResource(R.drawable.ed_fullgeray);
            btQueding.setClickable(false);
            ivChangeDw.setVisibility(View.GONE);
        } else {
            btQueding.setBackgroundResource(R.drawable.ed_fullmain);
            btQueding.setClickable(true);
            ivChangeDw.setVisibility(View.VISIBLE);
        }
        // Example: typing "Ab" clears dw_id and sends a search for "Ab"; tapping the result "Abc
        // Ltd" sets the flag to 0, so the change that follows skips this branch and puts the flag
        // back to 2.
        if (IsNeedData != 0) {
            dw_id = "";
            liChangedanwei.setVisibility(View.GONE);
            // An emptied field hides the list and sends no request.
            if (s.length() > 0) {
                getDWData();
            }
        } else {
            IsNeedData = 2;
        }

    }

    private void getDWData() {
        //        compName	String	是	公司名称
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.DWList, Const.POST);
        mRequest.add("compName", etUserDanwei.getText().toString());
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, DanWeiList.class) {
            @Override
            public void doWork(Object data, boolean isGson) {
                DanWeiList model = (DanWeiList) data;
                // Replaces earlier results instead of appending to them; an empty result hides the
                // drop-down.
                Temp_list.clear();
                Temp_list.addAll(model.getRows());
                if (Temp_list.size() == 0) {
                    liChangedanwei.setVisibility(View.GONE);
                } else {
                    liChangedanwei.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }

    private void getData() {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.UpdatePerMess, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        // Only the company id is posted, and the name in the field is kept only on the device.
        mRequest.add("companyId", dw_id);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, CommonM.class) {
            @Override
            public void doWork(Object data, boolean isGson) {
                // Caches the shown name under "danwei" once doWork runs, then closes the screen.
                PreferencesUtils.putString(ChangeDanWeiActivity.this, "danwei", etUserDanwei.getText().toString());
                finish();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Any msgcode other than "100" shows the server's msg as a toast.
                if (!"100".equals(obj.getString("msgcode"))) {
                    CommonUtil.showToask(ChangeDanWeiActivity.this, obj.getString("msg"));
                }
            }
        }, true, true);
    }

    @Override
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.iv_change_dw:
                etUserDanwei.setText("");
                break;
            case R.id.bt_dw_queding:
                if (TextUtils.isEmpty(etUserDanwei.getText().toString())) {
                    CommonUtil.showToask(this, "请输入您的单位！");
                    return;
                }
                // A name typed by hand without picking a row leaves dw_id empty, so it is rejected
                // here.
                if (TextUtils.isEmpty(dw_id)) {
                    CommonUtil.showToask(this, "请输入正确的单位！");
                    return;
                }
                getData();
                break;
            case R.id.view_changebottom:
                // The view below the list acts as a tap area that closes the drop-down.
                liChangedanwei.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Adapter over the list shared with Temp_list; getItemId returns the row position as the id.
     */
    class DWListAdapter extends BaseAdapter {

        private List<DanWeiList.RowsBean> list;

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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on each call, and its title shows the company name at that
            // position.
            convertView = getLayoutInflater().inflate(R.layout.item_centertext, null);
            TextView tv_text_tilte = (TextView) convertView.findViewById(R.id.tv_textc_tilte);
            View view_ban = convertView.findViewById(R.id.view_ctext_ban);
            View view_man = convertView.findViewById(R.id.view_ctext_man);
            tv_text_tilte.setText(list.get(position).getCompName());
            // Only the last row shows view_man and hides view_ban: with three results, position 2
            // shows view_man, while positions 0 and 1 show view_ban.
            if (position == Temp_list.size() - 1) {
                view_ban.setVisibility(View.GONE);
                view_man.setVisibility(View.VISIBLE);
            } else {
                view_ban.setVisibility(View.VISIBLE);
                view_man.setVisibility(View.GONE);

            }

            return convertView;
        }
    }
}
