/*
 * Lists an assessment's questions, each shown only with its answers marked selected, for the
 * assessment id passed in the "id" extra. getData posts that id with the stored token, refills
 * Temp_list and notifies the adapter, which reads the same list. ListAdapter builds one nested
 * answer list per question through TiMuAdapter. Tapping a question or one of its answers opens
 * SurveyActivity at that question's index unless Params.assessStatus is 2. The header texts come
 * from the shared Params.JJZ and Params.MuBiao values, not from the response.
 */
package com.example.lenovo.weiyi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.com.selnolin.demon.SeeAllCSM;
import com.com.selnolin.utils.Params;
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

public class SeeAllCeShiActivity extends BaseActivity {

    @BindView(R.id.rlist_seeallcs)
    MyListView rlistSeeallcs;
    @BindView(R.id.refresh_seeallcs)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.tv_seeall_jjz)
    TextView tvSeeallJjz;
    @BindView(R.id.tv_seeall_target)
    TextView tvSeeallTarget;
    @BindView(R.id.li_mubiao)
    LinearLayout liMubiao;
    private SeeAllCSM model;
    private ListAdapter adapter;

    /**
     * Backing list shared with ListAdapter; it is only cleared and refilled in place, never
     * replaced, so the adapter's reference stays valid.
     */
    ArrayList<SeeAllCSM.RowsBean> Temp_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_all_ce_shi);
        ButterKnife.bind(this);

        ChangLayTitle("调查");
        AddActivity(this);
        LayBack();

        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume, with no rows yet, fetches with isshowload true; later resumes, with
        // rows already present, pass false.
        if (Temp_list.size() == 0) {
            getData(true);
        } else {
            getData(false);
        }
    }

    public void init() {

        mRefresh.setColorSchemeResources(R.color.MainColor);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh always fetches with isshowload true, and onFinally stops the
                // spinner afterwards.
                getData(true);
            }
        });

        adapter = new ListAdapter(Temp_list);
        rlistSeeallcs.setAdapter(adapter);

        rlistSeeallcs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position goes over as a string under "index", together with the same
                // assessment id, so the survey can open at that question.
                if (Params.assessStatus != 2) {
                    Intent intent = new Intent(SeeAllCeShiActivity.this, SurveyActivity.class);
                    intent.putExtra("index", "" + position);
                    intent.putExtra("id", getIntent().getStringExtra("id"));
                    startActivity(intent);
                }
            }
        });

    }

    public void getData(Boolean isshowload) {
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.TiMuList, Const.POST);
        // The token header is the value saved under "uid" in preferences, and isPager is always
        // sent as "1".
        mRequest.addHeader("token", PreferencesUtils.getString(SeeAllCeShiActivity.this, "uid"));
        mRequest.add("assessId", getIntent().getStringExtra("id"));
        mRequest.add("isPager", "1");
        CallServer.getRequestInstance().add(SeeAllCeShiActivity.this, 0, mRequest, new CustomHttpListener(this, true, SeeAllCSM.class) {
            @Override
            public void doWork(Object data, boolean isGson) {
                model = (SeeAllCSM) data;
                Temp_list.clear();
                Temp_list.addAll(model.getRows());
                adapter.notifyDataSetChanged();

                // hide the list when the first question has no selected answer
                int isselect = 0;
                // An empty response also leaves isselect at 0 and hides the list. Example:
                // first-question choices with isSelect 0, 1, 0 give isselect 1, so the list shows.
                if (!Temp_list.isEmpty()) {
                    SeeAllCSM.RowsBean firstQuestion = Temp_list.get(0);
                    for (int i = 0; i < firstQuestion.getChoices().size(); i++) {
                        if (firstQuestion.getChoices().get(i).getIsSelect() == 1) {
                            isselect++;
                        }
                    }
                }
                if (isselect == 0) {
                    rlistSeeallcs.setVisibility(View.GONE);
                } else {
                    rlistSeeallcs.setVisibility(View.VISIBLE);
                }


                // An empty or null JJZ shows 无 instead of a blank.
                if (!TextUtils.isEmpty(Params.JJZ)) {
                    tvSeeallJjz.setText(Params.JJZ);
                } else {
                    tvSeeallJjz.setText("无");
                }

                // The whole target row is hidden when MuBiao is empty.
                if (!TextUtils.isEmpty(Params.MuBiao)) {
                    liMubiao.setVisibility(View.VISIBLE);
                    tvSeeallTarget.setText(Params.MuBiao);
                } else {
                    liMubiao.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Stops the pull-to-refresh spinner once the request completes.
                mRefresh.setRefreshing(false);
            }

        }, true, isshowload);
    }

    /**
     * Renders one question per row. It is given Temp_list itself, so list and Temp_list are the
     * same object inside getView.
     */
    class ListAdapter extends BaseAdapter {
        private List<SeeAllCSM.RowsBean> list;

        public ListAdapter(List<SeeAllCSM.RowsBean> list) {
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

        @SuppressLint("InflateParams")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call, and convertView is not reused.
            View view = getLayoutInflater().inflate(R.layout.item_seeallcs, null);
            TextView title = (TextView) view.findViewById(R.id.tv_seeallcs_title);
            MyListView mlist_answer = (MyListView) view.findViewById(R.id.mlist_seeallcs_tm);

            View view_ban = view.findViewById(R.id.line_seeallcspadding);
            View view_man = view.findViewById(R.id.line_seeallcsmatch);

            ArrayList<SeeAllCSM.RowsBean.ChoicesBean> Temp_answerlist = new ArrayList<>();
            ArrayList<SeeAllCSM.RowsBean.ChoicesBean> Temp_answerSelectlist = new ArrayList<>();
            Temp_answerlist.addAll(Temp_list.get(position).getChoices());
            // Keeps only choices with isSelect 1, so a question with none selected shows its title
            // over an empty nested list.
            for (int i = 0; i < Temp_answerlist.size(); i++) {
                if (Temp_answerlist.get(i).getIsSelect() == 1) {
                    Temp_answerSelectlist.add(Temp_answerlist.get(i));
                }
            }
            TiMuAdapter tmuadapter = new TiMuAdapter(Temp_answerSelectlist);
            mlist_answer.setAdapter(tmuadapter);

            // Questions are numbered from 1: position 0 shows "1." before its content.
            title.setText(position + 1 + "." + list.get(position).getTiMuContent());

            // The last row hides both divider lines; every other row shows the padded one.
            if (position == Temp_list.size() - 1) {
                view_ban.setVisibility(View.GONE);
                view_man.setVisibility(View.GONE);
            } else {
                view_ban.setVisibility(View.VISIBLE);
                view_man.setVisibility(View.GONE);
            }

            //列表中答案点击事件
            mlist_answer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int itemPosition, long l) {
                    if (Params.assessStatus != 2) {
                        Intent intent = new Intent(SeeAllCeShiActivity.this, SurveyActivity.class);
                        // position is the outer question's index captured from getView, so tapping
                        // any answer opens the survey at its question, not at itemPosition.
                        intent.putExtra("index", "" + position);
                        intent.putExtra("id", getIntent().getStringExtra("id"));
                        startActivity(intent);
                    }
                }
            });

            return view;
        }
    }

    /**
     * Renders the selected answers of one question inside a row's nested list.
     */
    class TiMuAdapter extends BaseAdapter {
        private List<SeeAllCSM.RowsBean.ChoicesBean> list;

        public TiMuAdapter(List<SeeAllCSM.RowsBean.ChoicesBean> list) {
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

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = getLayoutInflater().inflate(R.layout.item_seeallanswer, null);
            TextView tv_xuanxiang = (TextView) view.findViewById(R.id.tv_seeall_xuanxiang);
            View view_ban = view.findViewById(R.id.line_seeall_padding);
            View view_man = view.findViewById(R.id.line_seeall_match);


            // Each answer reads as its choice label, two spaces, then its content.
            tv_xuanxiang.setText(list.get(position).getChoice() + "  " + list.get(position).getChoiceContent());

            if (position == list.size() - 1) {
                view_ban.setVisibility(View.GONE);
                view_man.setVisibility(View.GONE);
            } else {
                view_ban.setVisibility(View.GONE);
                view_man.setVisibility(View.GONE);
            }
            return view;
        }
    }

    @Override
    public void doClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }
}
