/*
 * Walks a user through a survey one question at a time. Each question and its choices are fetched
 * from the server, and each selected answer is posted back. The index field is the zero-based
 * question number. init takes its start value from the "index" extra, and every move (previous
 * button, next button, title back arrow, hardware back key) changes index and calls SetNewData,
 * which calls getData for page index+1. getData refills Temp_list in place, and the adapter shares
 * that list, so notifyDataSetChanged redraws the choices. On the last question the next button
 * opens JinJiSurveyActivity instead.
 */
package com.example.lenovo.weiyi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.com.selnolin.demon.ChooseAnswerM;
import com.com.selnolin.demon.TiMuM;
import com.com.selnolin.utils.CommonUtil;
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

public class SurveyActivity extends BaseActivity {


    @BindView(R.id.tv_survey_newnum)
    TextView tvSurveyNewnum;
    @BindView(R.id.tv_survey_allnum)
    TextView tvSurveyAllnum;
    @BindView(R.id.tv_survey_title)
    TextView tvSurveyTitle;
    @BindView(R.id.mlist_survey_tm)
    MyListView mlistSurveyTm;
    @BindView(R.id.tv_last)
    TextView tvLast;
    @BindView(R.id.tv_next)
    TextView tvNext;
    private TiMuAdapter tmuadapter;
    /**
     * Zero-based question number. It also drives the requested page (index + 1) and the visibility
     * of the previous button.
     */
    int index;
    /**
     * Id of the question currently loaded; getChooseData sends it with each answer, so it must be
     * set by getData before any choice is posted.
     */
    private String tiMuId;
    private String userChoice;
    /**
     * Page count reported by the server; doClick compares index with pages - 1 to relabel the next
     * button.
     */
    private int pages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey);
        ButterKnife.bind(this);
        ChangLayTitle("调查");
        AddActivity(this);
        LayaBack();
        init();
        getData();
    }

    /**
     * The one list the adapter holds. getData clears and refills it rather than replacing it, so
     * the adapter keeps seeing the current choices.
     */
    ArrayList<TiMuM.RowsBean.ChoicesBean> Temp_list = new ArrayList<>();

    public void init() {
        tmuadapter = new TiMuAdapter(Temp_list);
        mlistSurveyTm.setAdapter(tmuadapter);
        // Row clicks do nothing here; selection is handled by the ll_check listener set on each
        // row in getView.
        mlistSurveyTm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            }
        });
        // index stays 0 when the extra is empty. A non-numeric value makes Integer.parseInt throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("index"))) {
            index = Integer.parseInt(getIntent().getStringExtra("index"));
        }
        tvSurveyNewnum.setText("第" + (index + 1) + "题");
        // The first question has no previous one, so its button is hidden.
        if (index == 0) {
            tvLast.setVisibility(View.GONE);
        } else {
            tvLast.setVisibility(View.VISIBLE);
        }
    }

    public void getData() {
        // Asks for one page of questions: the token header is the stored uid, assessId comes from
        // the "id" extra, and page is index + 1, so index 0 requests page 1.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.TiMuList, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("assessId", getIntent().getStringExtra("id"));
        mRequest.add("page", index + 1);
        mRequest.add("isPager", "0");
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, TiMuM.class) {
            @Override
            public void doWork(Object data, boolean isGson) {
                TiMuM model = (TiMuM) data;
                pages = model.getPages();
                // Only the first row of the page is used, so each page is treated as a single
                // question; a page with no rows would make get(0) throw.
                tiMuId = model.getRows().get(0).getTiMuId();
                tvSurveyAllnum.setText("共" + model.getPages() + "题");
                tvSurveyTitle.setText((index + 1) + ". " + model.getRows().get(0).getTiMuContent());
                Temp_list.clear();
                Temp_list.addAll(model.getRows().get(0).getChoices());
                tmuadapter.notifyDataSetChanged();
                // Uses getTotal here, while doClick uses pages, to mark the last question by
                // setting the next label to "下一步".
                if (index == model.getTotal()-1)
                    tvNext.setText("下一步");
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }

    /**
     * Posts the chosen letter and choice id for the current tiMuId. On success it only redraws the
     * list, which already holds the new isSelect flags.
     */
    public void getChooseData(int position, String choose_str, String c_id) {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.ChooseAnswer, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("assessId", getIntent().getStringExtra("id"));
        mRequest.add("tiMuId", tiMuId);
        mRequest.add("userChoice", choose_str);
        mRequest.add("choiceId", c_id);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this, true, ChooseAnswerM.class) {
            @Override
            public void doWork(Object data, boolean isGson) {
                tmuadapter.notifyDataSetChanged();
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
            //上一题
            case R.id.tv_last:
                // Going back always leaves the last question, so the label returns to "下一题". No
                // lower-bound check is needed because the button is hidden at index 0.
                tvNext.setText("下一题");
                index--;
                if (index == 0) {
                    tvLast.setVisibility(View.GONE);
                } else {
                    tvLast.setVisibility(View.VISIBLE);
                }
                SetNewData(index);
                break;
            //下一题或下一步
            case R.id.tv_next:
                // At least one choice on the current question must carry isSelect == 1 before the
                // user may move on; otherwise a toast asks them to choose first.
                boolean hasChoice=false;
                for (int i = 0; i < Temp_list.size(); i++) {
                    if (Temp_list.get(i).getIsSelect() == 1) {
                        hasChoice=true;
                    }
                }
                if (!hasChoice){
                    CommonUtil.showToask(this,"请选择答案后在进行下一步！");
                    return;
                }
                tvLast.setVisibility(View.VISIBLE);
                // The label text doubles as state: "下一步" means the survey is on its last question
                // and the user leaves for JinJiSurveyActivity with the same survey id.
                if ("下一步".equals(tvNext.getText().toString())) {
                    Intent in = new Intent(this, JinJiSurveyActivity.class);
                    in.putExtra("id", getIntent().getStringExtra("id"));
                    startActivity(in);
                } else {
                    // Advances one question. With pages = 5, stepping from index 3 to 4 reaches
                    // pages - 1, so the label becomes "下一步".
                    index++;
                    SetNewData(index);
                    if (index == pages-1) {
                        tvNext.setText("下一步");
                    }
                }
                break;
        }
    }

    /**
     * Relabels the counter at once, then loads that question's page; title and choices change only
     * when the response arrives.
     */
    public void SetNewData(int now_index) {
        tvSurveyNewnum.setText("第" + (now_index + 1) + "题");
        getData();
    }

    /**
     * The title-bar back arrow mirrors the hardware back key: it steps to the previous question,
     * or finishes with the pre_in/pre_out animation when on the first.
     */
    public void LayaBack() {
        ((ImageView) findViewById(R.id.imv_lay_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //处理点击标题栏
                if (index > 0 ) {
                    tvNext.setText("下一题");
                    index--;
                    if (index == 0) {
                        tvLast.setVisibility(View.GONE);
                    } else {
                        tvLast.setVisibility(View.VISIBLE);
                    }
                    SetNewData(index);
                } else {
                    finish();
                    overridePendingTransition(R.anim.pre_in, R.anim.pre_out);
                }
            }
        });
    }

    /**
     * Handles the back key itself with the same step-back-or-finish rule, and returns false for
     * every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (index >0 ) {
                tvNext.setText("下一题");
                index--;
                if (index == 0) {
                    tvLast.setVisibility(View.GONE);
                } else {
                    tvLast.setVisibility(View.VISIBLE);
                }
                SetNewData(index);
            } else {
                finish();
                overridePendingTransition(R.anim.pre_in, R.anim.pre_out);
            }
        }
        return false;
    }



    //适配器（ListView）
    class TiMuAdapter extends BaseAdapter {
        /**
         * Holds the same reference as Temp_list, so getCount follows each refill done by getData.
         */
        private List<TiMuM.RowsBean.ChoicesBean> list;

        public TiMuAdapter(List<TiMuM.RowsBean.ChoicesBean> list) {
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
        public View getView(final int position, View v, ViewGroup parent) {
            // A fresh row is inflated on every call and the recycled view is ignored, so each
            // click listener captures the checkbox of its own row.
            View view = getLayoutInflater().inflate(R.layout.item_answer, null);
            LinearLayout ll_check=(LinearLayout)view.findViewById(R.id.ll_check);
            final CheckBox cb_check = (CheckBox) view.findViewById(R.id.cb_check);
            TextView tv_xuanxiang = (TextView) view.findViewById(R.id.tv_xuanxiang);
            View view_ban = view.findViewById(R.id.line_padding);
            View view_man = view.findViewById(R.id.line_match);
            tv_xuanxiang.setText(list.get(position).getChoice() + "  " + list.get(position).getChoiceContent());
            if (list.get(position).getIsSelect() == 1) {
                cb_check.setChecked(true);
            } else {
                cb_check.setChecked(false);
            }
            // The last choice shows the full-width divider and the others show the padded one.
            if (position == Temp_list.size() - 1) {
                view_ban.setVisibility(View.GONE);
                view_man.setVisibility(View.VISIBLE);
            } else {
                view_ban.setVisibility(View.VISIBLE);
                view_man.setVisibility(View.GONE);
            }
            ll_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears every flag first, so at most one choice is selected. Other rows'
                    // checkboxes stay visually ticked until the list is redrawn.
                    for (int i = 0; i < Temp_list.size(); i++) {
                        Temp_list.get(i).setIsSelect(0);
                    }
                    // Only a tap on a row that was not ticked posts the answer; tapping the
                    // already selected row re-marks it without a request.
                    if (!cb_check.isChecked()){
                        cb_check.setChecked(true);
                        Temp_list.get(position).setIsSelect(1);
                        String choose_str = Temp_list.get(position).getChoice();
                        String choose_id = Temp_list.get(position).getChoiceId();
                        getChooseData(position, choose_str, choose_id);
                    }else{
                        cb_check.setChecked(true);
                        Temp_list.get(position).setIsSelect(1);
                    }

                }
            });
            return view;
        }
    }


}
