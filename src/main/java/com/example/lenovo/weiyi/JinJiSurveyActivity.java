/*
 * Shows a grid of option rows for one assessment, lets the user tick rows and edit a free-text
 * goal, and posts the choices back to the server. onCreate binds the views and sets up the adapter
 * and goal field in init, and only then calls getData, which appends the server rows into
 * Temp_list. Temp_list is the one list shared by the activity and its adapter, and each row's
 * isSelect flag (1 ticked, 0 not) is the only selection state. Submitting needs at least one tick
 * and a confirm popup, after which getSaveData sends the comma-joined names and ids.
 */
package com.example.lenovo.weiyi;

import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.com.selnolin.demon.ChooseAnswerM;
import com.com.selnolin.demon.JinJiListM;
import com.com.selnolin.utils.CommonUtil;
import com.com.selnolin.utils.Params;
import com.com.selnolin.utils.PreferencesUtils;
import com.com.selnolin.view.CustomGridView;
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

@SuppressWarnings("all")
public class JinJiSurveyActivity extends BaseActivity {

    @BindView(R.id.iv_jj_mb)
    ImageView ivJjMb;
    @BindView(R.id.ed_jj_mubiao)
    EditText edJjMubiao;
    @BindView(R.id.gv_dc)
    CustomGridView gvDc;
    @BindView(R.id.bt_surveyok)
    Button btSurveyok;
    private JinJiAdapter jjadapter;
    /**
     * The same list instance is handed to JinJiAdapter, so rows added or flagged here are what the
     * grid draws after notifyDataSetChanged.
     */
    ArrayList<JinJiListM.RowsBean> Temp_list = new ArrayList<>();
    /**
     * Index of the row named "无", held as a string. It stays null until getView first runs and
     * whenever no such row exists, which the click handler checks with TextUtils.isEmpty.
     */
    private String null_position;
    @BindView(R.id.view_line)
    View viewLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jin_ji_survey);
        ButterKnife.bind(this);
        ChangLayTitle("调查");
        AddActivity(this);
        LayBack();
        init();
        // getData runs after init so the adapter already exists when the response callback calls
        // notifyDataSetChanged.
        getData();

    }

    public void init() {


        jjadapter = new JinJiAdapter(Temp_list);
        gvDc.setAdapter(jjadapter);
        edJjMubiao.setText(Params.cureTarget);
        // The activity itself is the watcher, which is why onTextChanged below is an override.
        edJjMubiao.addTextChangedListener(this);

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // Shows the clear icon only while the goal has text. Tapping the icon (iv_jj_mb in
        // doClick) empties the field, which hides the icon again.
        if (s.length() > 0) {
            ivJjMb.setVisibility(View.VISIBLE);
        } else ivJjMb.setVisibility(View.GONE);
    }

    public void getData() {
        // Posts the assessment id from the launching intent's "id" extra, with the stored "uid"
        // preference as the token header.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.JinJIList, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("assessId", getIntent().getStringExtra("id"));


        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, JinJiListM.class) {
            @Override
            public void doWork(Object data, boolean isGson) {
                JinJiListM model = (JinJiListM) data;
                // Appends rather than replaces, keeping the server's row order.
                Temp_list.addAll(model.getRows());
                jjadapter.notifyDataSetChanged();

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);

            }
        }, true, true);
    }

    public void getSaveData(String ids, String names) {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.JinJISave, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("assessId", getIntent().getStringExtra("id"));
        mRequest.add("contrtions", names);
        mRequest.add("contrtionsId", ids);
        // The goal is read from the field at send time, not from Params.cureTarget.
        mRequest.add("cureTarget", edJjMubiao.getText().toString());


        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ChooseAnswerM.class) {
            @Override
            public void doWork(Object data, boolean isGson) {

                // The response body is not read. On success the code sets the static
                // Params.CreateKFPD flag to 1 and then calls clearActivity.
                jjadapter.notifyDataSetChanged();
                Params.CreateKFPD = 1;
                clearActivity();

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);

            }
        }, true, true);
    }

    @Override
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.iv_jj_mb:
                edJjMubiao.setText("");
                break;
            case R.id.bt_surveyok:
                boolean hasSelection = false;
                for (int i = 0; i < Temp_list.size(); i++) {
                    if (Temp_list.get(i).getIsSelect() == 1) {
                        hasSelection = true;
                    }
                }
                if (hasSelection == false) {
                    CommonUtil.showToask(this, "请选择禁忌症！");
                } else {
                    ShowTiShi();
                }
                break;

        }
    }

    public void ShowTiShi() {
        View view = LayoutInflater.from(this).inflate(
                R.layout.pop_tijiao, null);
        TextView tv_backtosee = (TextView) view.findViewById(R.id.tv_cancle);
        TextView tv_pop_tj = (TextView) view.findViewById(R.id.tv_pop_tj);
        final PopupWindow pop = new PopupWindow(view,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);

        // From API 24 (N) onward the popup is placed at window coordinates just below viewLine;
        // older versions use showAsDropDown anchored to the same view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            viewLine.getLocationInWindow(location);
            pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0,
                    location[1] + viewLine.getHeight());
        } else {
            pop.showAsDropDown(viewLine);
        }
        tv_backtosee.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();

            }
        });
        tv_pop_tj.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
                // Names and ids are built in step, so position k in one string matches position k
                // in the other.
                StringBuffer buffername = new StringBuffer("");
                StringBuffer bufferid = new StringBuffer("");

                for (int i = 0; i < Temp_list.size(); i++) {
                    if (Temp_list.get(i).getIsSelect() == 1) {
                        buffername.append(Temp_list.get(i).getContrtionName());
                        bufferid.append(Temp_list.get(i).getContrtionId());
                        // A comma follows each ticked row except the very last row of the list, so
                        // a trailing comma is left whenever that last row is unticked. Example
                        // with rows A, B, C and only A and B ticked: "A," then "B," gives "A,B,",
                        // which is trimmed below to "A,B".
                        if (i != Temp_list.size() - 1) {
                            buffername.append(",");
                            bufferid.append(",");
                        }

                    }

                }
                String names_str = buffername.toString();
                String ids_str = bufferid.toString();
                // Only the names are tested. The id string gets the same trim because commas were
                // always appended to both together.
                if (names_str.endsWith(",")) {
                    names_str = names_str.substring(0, names_str.length() - 1);
                    ids_str = ids_str.substring(0, ids_str.length() - 1);
                }

                getSaveData(ids_str, names_str);

            }
        });

    }

    /**
     * Reads rows through list but writes isSelect through Temp_list, so the list passed in must be
     * that same instance.
     */
    class JinJiAdapter extends BaseAdapter {
        private List<JinJiListM.RowsBean> list;

        public JinJiAdapter(List<JinJiListM.RowsBean> list) {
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
            // A new row view is inflated on every call and convertView is not reused. The checkbox
            // state and click listener are therefore rebuilt from isSelect each time.
            convertView = getLayoutInflater().inflate(R.layout.item_choosejinji, null);
            LinearLayout li_choose_jj = (LinearLayout) convertView.findViewById(R.id.li_choose_jj);
            TextView name = (TextView) convertView.findViewById(R.id.tv_choosejj_jinjiname);
            final CheckBox cb_choose_jj = (CheckBox) convertView.findViewById(R.id.cb_choose_jj);
            name.setText(list.get(position).getContrtionName());
            if (list.get(position).getIsSelect() == 1) {
                cb_choose_jj.setChecked(true);
            } else cb_choose_jj.setChecked(false);

            // remember where the "none" option sits in the list
            for (int i = 0; i < Temp_list.size(); i++) {
                // The loop is bounded by Temp_list.size() but indexes list, which is the same
                // object; if several rows are named "无", the last one wins.
                if ("无".equals(list.get(i).getContrtionName())) {
                    null_position = i + "";
                }
            }
            li_choose_jj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cb_choose_jj.isChecked()) {
                        cb_choose_jj.setChecked(false);
                        Temp_list.get(position).setIsSelect(0);
                    } else {

                        // Ticking the "无" row clears every tick first, and ticking any other row
                        // clears the "无" row, so "无" is never ticked together with another row.
                        // Example: with "无" at index 0 and row 3 ticked, tapping row 0 resets all
                        // rows and then ticks row 0.
                        if (!TextUtils.isEmpty(null_position) && position == Integer.parseInt(null_position)) {
                            for (int i = 0; i < Temp_list.size(); i++) {
                                Temp_list.get(i).setIsSelect(0);

                            }
                        } else if (!TextUtils.isEmpty(null_position)){
                            Temp_list.get(Integer.parseInt(null_position)).setIsSelect(0);


                        }

                        cb_choose_jj.setChecked(true);
                        Temp_list.get(position).setIsSelect(1);
                    }
                    // Redraws every row so that checkboxes cleared in other rows update too.
                    jjadapter.notifyDataSetChanged();
                }
            });


            return convertView;
        }
    }
}
