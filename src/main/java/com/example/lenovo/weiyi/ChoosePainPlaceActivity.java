/*
 * Lets a user mark where they feel pain on a front or back body diagram, answer four single-choice
 * questions for each marked site, and save or delete each mark on the server for one assessment.
 * Tapping a body-part image picks a two-digit site code and label from that image and the current
 * side, then opens a full-screen popup whose checkboxes are prefilled from the saved row for that
 * code. Confirming posts the answers and deleting posts the code; after either succeeds, the saved
 * marks are reloaded, the parallel code and row lists are rebuilt, and the diagram is redrawn. The
 * popup, its listeners and the network callbacks all read and write shared fields: the two lists,
 * the current code and the answer strings. Once the assessment status is 2 the answers become
 * read-only, and the Next button picks the following screen from a flag and from whether any mark
 * exists.
 */
package com.example.lenovo.weiyi;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.com.selnolin.demon.ChoosePintPlaceM;
import com.com.selnolin.demon.CommonM;
import com.com.selnolin.demon.PointPlaceM;
import com.com.selnolin.utils.CommonUtil;
import com.com.selnolin.utils.Params;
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

/**
 * The assessment id comes from the launching intent's "id" extra and is read again on every
 * request and on navigation, so the activity must be started with it. The 30 ImageViews serve both
 * sides. The same view stands for a front site when IsZheng is 0 and for the back site whose code
 * is 30 higher when it is 1.
 */
public class ChoosePainPlaceActivity extends BaseActivity {


    @BindView(R.id.tv_zheng)
    TextView tvZheng;
    @BindView(R.id.tv_bei)
    TextView tvBei;
    @BindView(R.id.tv_ce)
    TextView tvCe;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    /**
     * Only the front and back tabs in doClick write this. PicClick reads it to pick which of a
     * view's two codes a tap produces, and ChangePicState reads it to pick the image set and the
     * code range it draws.
     */
    int IsZheng = 0;//0是正面 1是背面
    @BindView(R.id.imv_tou1)
    ImageView imvTou1;
    @BindView(R.id.imv_tou2)
    ImageView imvTou2;
    private PopupWindow pop;
    @BindView(R.id.view_sline)
    View viewSline;
    /**
     * Two-digit site code of the last tapped image, from "01" to "60". It outlives the popup and
     * is the painSiteCode sent by both the save and the delete request, so it must not change
     * between the tap and the confirm or delete.
     */
    String index;
    /**
     * Label of the last tapped site; it is shown in the popup title and sent as painSiteName when
     * saving.
     */
    String choose_name;
    /**
     * One label string per answer for the current site. SetPopDate fills them from a saved row,
     * and the confirm listener overwrites them from the checked boxes just before getChooseData
     * sends them.
     */
    String strength, symptom, startDate, frequency;
    /**
     * Popup checkboxes in four groups: strength (five), symptom (five), start time (five) and
     * frequency (three). ShowTiShi looks them up again each time it inflates a popup, so they
     * point at the newest popup and are null until the first popup is shown.
     */
    private CheckBox cb_weak, cb_center, cb_better, cb_f_alltime, cb_f_sometimes, cb_f_oe, cb_t_newadd, cb_t_one, cb_t_seconed,
            cb_t_third, cb_t_four, cb_s_ct, cb_s_jy, cb_s_cm, cb_s_st, cb_s_zr, cb_first_zhong, cb_first_very;
    /**
     * Clickable rows that wrap the checkboxes above; doClick receives their ids and toggles the
     * matching checkbox.
     */
    private LinearLayout ll_first_weak, ll_first_center, ll_first_better, ll_first_zhong, ll_first_very, ll_s_ct, ll_s_jy, ll_s_cm, ll_s_st, ll_s_zr,
            ll_t_newadd, ll_t_one, ll_t_seconed, ll_t_third, ll_t_four, ll_f_alltime, ll_f_sometimes, ll_f_oe;
    /**
     * Entry i here must be the painSiteCode of entry i in Temp_ListPlace, because SetPopDate finds
     * a code's position in this list and reads the answers at the same position in the other list.
     * While a new site's popup is open, ShowTiShi appends a code here that has no matching row.
     */
    ArrayList<String> Temp_index = new ArrayList<>();//存储已标注过疼痛的位置
    /**
     * Rows from the last successful load, in server order; getPointPlaceData replaces the whole
     * list each time.
     */
    ArrayList<PointPlaceM.RowsBean> Temp_ListPlace = new ArrayList<>();//存放打标记的疼痛数据
    private LinearLayout l, l_f_alltime;
    private Button bt_pop_del;


    @BindView(R.id.imv_jing1)
    ImageView imvJing1;
    @BindView(R.id.imv_xiong2)
    ImageView imvXiong2;
    @BindView(R.id.imv_fu1)
    ImageView imvFu1;
    @BindView(R.id.imv_tun1)
    ImageView imvTun1;
    @BindView(R.id.imv_bigtui1)
    ImageView imvBigtui1;
    @BindView(R.id.imv_xg1)
    ImageView imvXg1;
    @BindView(R.id.imv_smalltui1)
    ImageView imvSmalltui1;
    @BindView(R.id.imv_foot1)
    ImageView imvFoot1;
    @BindView(R.id.imv_jing2)
    ImageView imvJing2;
    @BindView(R.id.imv_xiong3)
    ImageView imvXiong3;
    @BindView(R.id.imv_fu2)
    ImageView imvFu2;
    @BindView(R.id.imv_tun2)
    ImageView imvTun2;
    @BindView(R.id.imv_bigtui2)
    ImageView imvBigtui2;
    @BindView(R.id.imv_xg2)
    ImageView imvXg2;
    @BindView(R.id.imv_smalltui2)
    ImageView imvSmalltui2;
    @BindView(R.id.imv_foot2)
    ImageView imvFoot2;
    @BindView(R.id.imv_left_b1)
    ImageView imvLeftB1;
    @BindView(R.id.imv_left_b2)
    ImageView imvLeftB2;
    @BindView(R.id.imv_left_b3)
    ImageView imvLeftB3;
    @BindView(R.id.imv_left_b4)
    ImageView imvLeftB4;
    @BindView(R.id.imv_left_b5)
    ImageView imvLeftB5;
    @BindView(R.id.imv_left_b6)
    ImageView imvLeftB6;
    @BindView(R.id.imv_right_b1)
    ImageView imvRightB1;
    @BindView(R.id.imv_right_b2)
    ImageView imvRightB2;
    @BindView(R.id.imv_right_b3)
    ImageView imvRightB3;
    @BindView(R.id.imv_right_b4)
    ImageView imvRightB4;
    @BindView(R.id.imv_right_b5)
    ImageView imvRightB5;
    @BindView(R.id.imv_right_b6)
    ImageView imvRightB6;
    int Is_sureorDel = 0;//0默认状态  1确定或删除
    private static SVProgressHUD progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_pain_place);
        // Views must be bound before init and before the load, because both use the injected
        // ImageViews.
        ButterKnife.bind(this);
        ChangLayTitle("选择疼痛位置");
        AddActivity(this);
        LayBack();
        ShowLayNext();
        init();
        // The load is asynchronous; the diagram is not recoloured by this class until the response
        // arrives and ChangePicState draws the front side.
        getPointPlaceData();
    }

    /**
     * The listener returns false, so it does not consume the touch, and the first head image's
     * normal click handling still runs.
     */
    public void init() {
        imvTou1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                return false;
            }
        });
    }

    /**
     * Maps the tapped image to a site code and label, then opens the popup. Front codes run 01–09
     * down one column and 10–18 down the other, with 19–24 and 25–30 for the two arms. Each back
     * code is the front code plus 30 on the same view, so tapping imv_jing1 gives "02" on the
     * front and "32" on the back. A view id with no case keeps index and choose_name from the
     * previous tap.
     */
    public void PicClick(View v) {
        switch (v.getId()) {
            // Every case has the same shape: the front code when IsZheng is 0, otherwise the back
            // code 30 higher. The labels of one view name opposite body sides on the two faces;
            // here the front label says right head and the back label says left head.
            case R.id.imv_tou1://01 31
                if (IsZheng == 0) {
                    index = "01";
                    choose_name = "正面右头部";
                } else {
                    index = "31";
                    choose_name = "背面左头部";
                }
                break;
            case R.id.imv_tou2://10 40
                if (IsZheng == 0) {
                    index = "10";
                    choose_name = "正面左头部";
                } else {
                    index = "40";
                    choose_name = "背面右头部";
                }
                break;
            case R.id.imv_jing1://02 32
                if (IsZheng == 0) {
                    index = "02";
                    choose_name = "正面右颈部";
                } else {
                    index = "32";
                    choose_name = "背面左颈部";
                }
                break;
            case R.id.imv_jing2://11 41
                if (IsZheng == 0) {
                    index = "11";
                    choose_name = "正面左颈部";
                } else {
                    index = "41";
                    choose_name = "背面右颈部";
                }
                break;
            // The imv_left_b views form one arm from shoulder to hand, with codes 19–24 on the
            // front and 49–54 on the back. The imv_right_b views form the other arm, with 25–30
            // and 55–60.
            case R.id.imv_left_b1:// 19   49
                if (IsZheng == 0) {
                    index = "19";
                    choose_name = "正面右肩部";
                } else {
                    index = "49";
                    choose_name = "背面左肩部";
                }
                break;
            case R.id.imv_left_b2:// 20   50
                if (IsZheng == 0) {
                    index = "20";
                    choose_name = "正面右上臂";
                } else {
                    index = "50";
                    choose_name = "背面左上臂";
                }
                break;
            case R.id.imv_left_b3:// 21   51
                if (IsZheng == 0) {
                    index = "21";
                    choose_name = "正面右肘部";
                } else {
                    index = "51";
                    choose_name = "背面左肘部";
                }
                break;
            case R.id.imv_left_b4:// 22   52
                if (IsZheng == 0) {
                    index = "22";
                    choose_name = "正面右前臂";
                } else {
                    index = "52";
                    choose_name = "背面左前臂";
                }
                break;
            case R.id.imv_left_b5:// 23   53
                if (IsZheng == 0) {
                    index = "23";
                    choose_name = "正面右腕部";
                } else {
                    index = "53";
                    choose_name = "背面左腕部";
                }
                break;
            case R.id.imv_left_b6:// 24   54
                if (IsZheng == 0) {
                    index = "24";
                    choose_name = "正面右手部";
                } else {
                    index = "54";
                    choose_name = "背面左手部";
                }
                break;
            case R.id.imv_right_b1://25  55
                if (IsZheng == 0) {
                    index = "25";
                    choose_name = "正面左肩部";
                } else {
                    index = "55";
                    choose_name = "背面右肩部";
                }
                break;
            case R.id.imv_right_b2://26  56
                if (IsZheng == 0) {
                    index = "26";
                    choose_name = "正面左上臂";
                } else {
                    index = "56";
                    choose_name = "背面右上臂";
                }
                break;
            case R.id.imv_right_b3://27  57
                if (IsZheng == 0) {
                    index = "27";
                    choose_name = "正面左肘部";
                } else {
                    index = "57";
                    choose_name = "背面右肘部";
                }
                break;
            case R.id.imv_right_b4://28  58
                if (IsZheng == 0) {
                    index = "28";
                    choose_name = "正面左前臂";
                } else {
                    index = "58";
                    choose_name = "背面右前臂";
                }
                break;
            case R.id.imv_right_b5://29  59
                if (IsZheng == 0) {
                    index = "29";
                    choose_name = "正面左腕部";
                } else {
                    index = "59";
                    choose_name = "背面右腕部";
                }
                break;
            case R.id.imv_right_b6://30  60
                if (IsZheng == 0) {
                    index = "30";
                    choose_name = "正面左手部";
                } else {
                    index = "60";
                    choose_name = "背面右手部";
                }
                break;
            // On the front the chest views carry chest labels, but on the back they carry back
            // labels, while still following the +30 code rule ("03" and "33").
            case R.id.imv_xiong2:// 03 33
                if (IsZheng == 0) {
                    index = "03";
                    choose_name = "正面右胸部";
                } else {
                    index = "33";
                    choose_name = "背面左背部";
                }
                break;
            case R.id.imv_xiong3:// 12 42
                if (IsZheng == 0) {
                    index = "12";
                    choose_name = "正面左胸部";
                } else {
                    index = "42";
                    choose_name = "背面右背部";
                }
                break;
            case R.id.imv_fu1://  04 34
                if (IsZheng == 0) {
                    index = "04";
                    choose_name = "正面右腹部";
                } else {
                    index = "34";
                    choose_name = "背面左腹部";
                }
                break;
            case R.id.imv_fu2:// 13 43
                if (IsZheng == 0) {
                    index = "13";
                    choose_name = "正面左腹部";
                } else {
                    index = "43";
                    choose_name = "背面右腹部";
                }
                break;
            // The tun views carry hip labels on the front and buttock labels on the back.
            case R.id.imv_tun1://05 35
                if (IsZheng == 0) {
                    index = "05";
                    choose_name = "正面右胯部";
                } else {
                    index = "35";
                    choose_name = "背面左臀部";
                }
                break;
            case R.id.imv_tun2://14 44
                if (IsZheng == 0) {
                    index = "14";
                    choose_name = "正面左胯部";
                } else {
                    index = "44";
                    choose_name = "背面右臀部";
                }
                break;
            case R.id.imv_bigtui1://06 36
                if (IsZheng == 0) {
                    index = "06";
                    choose_name = "正面右大腿部";
                } else {
                    index = "36";
                    choose_name = "背面左大腿部";
                }
                break;
            case R.id.imv_bigtui2://15 45
                if (IsZheng == 0) {
                    index = "15";
                    choose_name = "正面左大腿部";
                } else {
                    index = "45";
                    choose_name = "背面右大腿部";
                }
                break;
            case R.id.imv_xg1:// 07 37
                if (IsZheng == 0) {
                    index = "07";
                    choose_name = "正面右膝盖部";
                } else {
                    index = "37";
                    choose_name = "背面左膝盖部";
                }
                break;
            case R.id.imv_xg2://16 46
                if (IsZheng == 0) {
                    index = "16";
                    choose_name = "正面左膝盖部";
                } else {
                    index = "46";
                    choose_name = "背面右膝盖部";
                }
                break;
            case R.id.imv_smalltui1://08 38
                if (IsZheng == 0) {
                    index = "08";
                    choose_name = "正面右小腿部";
                } else {
                    index = "38";
                    choose_name = "背面左小腿部";
                }
                break;
            case R.id.imv_smalltui2://17 47
                if (IsZheng == 0) {
                    index = "17";
                    choose_name = "正面左小腿部";
                } else {
                    index = "47";
                    choose_name = "背面右小腿部";
                }
                break;
            case R.id.imv_foot1://  09 39
                if (IsZheng == 0) {
                    index = "09";
                    choose_name = "正面右脚部";
                } else {
                    index = "39";
                    choose_name = "背面左脚部";
                }
                break;
            case R.id.imv_foot2://  18 48
                if (IsZheng == 0) {
                    index = "18";
                    choose_name = "正面左脚部";
                } else {
                    index = "48";
                    choose_name = "背面右脚部";
                }
                break;
        }
        // Called after the switch so the popup sees the code and label just chosen.
        ShowTiShi();
    }

    /**
     * Handles clicks by view id for the side tabs, the Next button, the popup's answer rows and
     * its confirm button. Ids from both the activity layout and the popup layout arrive here.
     */
    @Override
    public void doClick(View v) {
        switch (v.getId()) {
            // Switching to the front sets IsZheng to 0, highlights this tab, greys the other two
            // and redraws from Temp_index, so that marks with front codes appear.
            case R.id.li_zheng:
                IsZheng = 0;
                tvZheng.setBackgroundResource(R.drawable.ed_main);
                tvZheng.setTextColor(getResources().getColor(R.color.MainColor));
                tvBei.setBackgroundResource(R.drawable.ed_gray);
                tvBei.setTextColor(getResources().getColor(R.color.FirstGrayColor));
                tvCe.setBackgroundResource(R.drawable.ed_gray);
                tvCe.setTextColor(getResources().getColor(R.color.FirstGrayColor));
                // The redraw must come after IsZheng changes, because ChangePicState reads it to
                // pick the image set and the code range.
                ChangePicState(Temp_index);
                break;
            case R.id.li_bei:
                IsZheng = 1;
                tvZheng.setBackgroundResource(R.drawable.ed_gray);
                tvZheng.setTextColor(getResources().getColor(R.color.FirstGrayColor));
                tvBei.setBackgroundResource(R.drawable.ed_main);
                tvBei.setTextColor(getResources().getColor(R.color.MainColor));
                tvCe.setBackgroundResource(R.drawable.ed_gray);
                tvCe.setTextColor(getResources().getColor(R.color.FirstGrayColor));
                ChangePicState(Temp_index);
                break;
            // This tab only restyles the three tabs. IsZheng keeps its last value, so the diagram
            // and the codes that taps produce stay those of the last front or back choice.
            case R.id.li_ce:
                tvZheng.setBackgroundResource(R.drawable.ed_gray);
                tvZheng.setTextColor(getResources().getColor(R.color.FirstGrayColor));
                tvBei.setBackgroundResource(R.drawable.ed_gray);
                tvBei.setTextColor(getResources().getColor(R.color.FirstGrayColor));
                tvCe.setBackgroundResource(R.drawable.ed_main);
                tvCe.setTextColor(getResources().getColor(R.color.MainColor));
                break;
            case R.id.tv_lay_next:
                // When Params.isDati equals "1", SeeAllCeShiActivity opens. Otherwise
                // JinJiSurveyActivity opens when no site is marked and SurveyActivity opens when
                // at least one is. Every target gets the same assessment id. Comparing with the
                // literal first means a null flag takes the else branch.
                if ("1".equals(Params.isDati)) {
                    Intent in = new Intent(this, SeeAllCeShiActivity.class);
                    in.putExtra("id", getIntent().getStringExtra("id"));
                    startActivity(in);
                } else {
                    // An empty list means the last load returned no marked site for this
                    // assessment.
                    if (Temp_index.size() == 0) {
                        Intent in = new Intent(this, JinJiSurveyActivity.class);
                        in.putExtra("id", getIntent().getStringExtra("id"));
                        startActivity(in);
                    } else {
                        Intent in = new Intent(this, SurveyActivity.class);
                        in.putExtra("id", getIntent().getStringExtra("id"));
                        startActivity(in);
                    }
                }
                break;
            // Each answer group works as a single choice that can also be cleared. Tapping a
            // checked row unchecks it; tapping an unchecked row checks it and unchecks its
            // siblings. For example, with "moderate" checked, tapping the "very slight" row leaves
            // only "very slight" checked. While Params.assessStatus is 2 nothing changes, and a
            // toast says the answers are submitted and a rehabilitation therapist must be
            // contacted to change them.
            case R.id.ll_first_weak://  疼痛强度
                if (Params.assessStatus != 2) {
                    if (cb_weak.isChecked()) {
                        cb_weak.setChecked(false);
                    } else {
                        cb_weak.setChecked(true);
                        cb_center.setChecked(false);
                        cb_better.setChecked(false);
                        cb_first_zhong.setChecked(false);
                        cb_first_very.setChecked(false);
                    }
                } else {
                    CommonUtil.showToask(this, "您已提交完成，如需修改请 联系康复师！");
                }
                break;
            case R.id.ll_first_center:
                if (Params.assessStatus != 2) {
                    if (cb_center.isChecked()) {
                        cb_center.setChecked(false);
                    } else {
                        cb_center.setChecked(true);
                        cb_weak.setChecked(false);
                        cb_better.setChecked(false);
                        cb_first_zhong.setChecked(false);
                        cb_first_very.setChecked(false);
                    }
                } else {
                    CommonUtil.showToask(this, "您已提交完成，如需修改请 联系康复师！");
                }

                break;
            case R.id.ll_first_better:
                if (Params.assessStatus != 2) {
                    if (cb_better.isChecked()) {
                        cb_better.setChecked(false);
                    } else {
                        cb_better.setChecked(true);
                        cb_center.setChecked(false);
                        cb_weak.setChecked(false);
                        cb_first_zhong.setChecked(false);
                        cb_first_very.setChecked(false);
                    }
                } else {
                    CommonUtil.showToask(this, "您已提交完成，如需修改请 联系康复师！");
                }

                break;
            case R.id.ll_first_zhong:
                if (Params.assessStatus != 2) {
                    if (cb_first_zhong.isChecked()) {
                        cb_first_zhong.setChecked(false);
                    } else {
                        cb_first_zhong.setChecked(true);
                        cb_better.setChecked(false);
                        cb_first_very.setChecked(false);
                        cb_center.setChecked(false);
                        cb_weak.setChecked(false);
                    }
                } else {
                    CommonUtil.showToask(this, "您已提交完成，如需修改请 联系康复师！");
                }

                break;
            case R.id.ll_first_very:
                if (Params.assessStatus != 2) {
                    if (cb_first_very.isChecked()) {
                        cb_first_very.setChecked(false);
                    } else {
                        cb_first_very.setChecked(true);
                        cb_first_zhong.setChecked(false);

                        cb_better.setChecked(false);
                        cb_center.setChecked(false);
                        cb_weak.setChecked(false);
                    }
                } else {
                    CommonUtil.showToask(this, "您已提交完成，如需修改请 联系康复师！");
                }

                break;
            // Symptom group: five choices with the same toggle rule and the same submitted-state
            // guard as the strength group.
            case R.id.ll_s_ct://疼痛症状
                if (Params.assessStatus != 2) {
                    if (cb_s_ct.isChecked()) {
                        cb_s_ct.setChecked(false);
                    } else {
                        cb_s_ct.setChecked(true);
                        cb_s_jy.setChecked(false);
                        cb_s_cm.setChecked(false);
                        cb_s_st.setChecked(false);
                        cb_s_zr.setChecked(false);
                    }
                } else {
                    CommonUtil.showToask(this, "您已提交完成，如需修改请 联系康复师！");
                }

                break;
            case R.id.ll_s_jy:
                if (Params.assessStatus != 2) {
                    if (cb_s_jy.isChecked()) {
                        cb_s_jy.setChecked(false);
                    } else {
                        cb_s_jy.setChecked(true);
                        cb_s_ct.setChecked(false);
                        cb_s_cm.setChecked(false);
                        cb_s_st.setChecked(false);
                        cb_s_zr.setChecked(false);
                    }
                } else {
                    CommonUtil.showToask(this, "您已提交完成，如需修改请 联系康复师！");
                }

                break;
            case R.id.ll_s_cm:
                if (Params.assessStatus != 2) {
                    if (cb_s_cm.isChecked()) {
                        cb_s_cm.setChecked(false);
                    } else {
                        cb_s_cm.setChecked(true);
                        cb_s_jy.setChecked(false);
                        cb_s_ct.setChecked(false);
                        cb_s_st.setChecked(false);
                        cb_s_zr.setChecked(false);
                    }
                } else {
                    CommonUtil.showToask(this, "您已提交完成，如需修改请 联系康复师！");
                }

                break;
            case R.id.ll_s_st:
                if (Params.assessStatus != 2) {
                    if (cb_s_st.isChecked()) {
                        cb_s_st.setChecked(false);
                    } else {
                        cb_s_st.setChecked(true);
                        cb_s_cm.setChecked(false);
                        cb_s_jy.setChecked(false);
                        cb_s_ct.setChecked(false);
                        cb_s_zr.setChecked(false);
                    }
                } else {
                    CommonUtil.showToask(this, "您已提交完成，如需修改请 联系康复师！");
                }

                break;
            case R.id.ll_s_zr:
                if (Params.assessStatus != 2) {
                    if (cb_s_zr.isChecked()) {
                        cb_s_zr.setChecked(false);
                    } else {
                        cb_s_zr.setChecked(true);
                        cb_s_st.setChecked(false);
                        cb_s_cm.setChecked(false);
                        cb_s_jy.setChecked(false);
                        cb_s_ct.setChecked(false);
                    }
                } else {
                    CommonUtil.showToask(this, "您已提交完成，如需修改请 联系康复师！");
                }

                break;
            // Start-time group: five choices, from within two weeks up to more than six months,
            // with the same toggle rule.
            case R.id.ll_t_newadd://出现疼痛时间
                if (Params.assessStatus != 2) {
                    if (cb_t_newadd.isChecked()) {

                        cb_t_newadd.setChecked(false);
                    } else {
                        cb_t_newadd.setChecked(true);
                        cb_t_one.setChecked(false);
                        cb_t_seconed.setChecked(false);
                        cb_t_third.setChecked(false);
                        cb_t_four.setChecked(false);
                    }
                } else {
                    CommonUtil.showToask(this, "您已提交完成，如需修改请 联系康复师！");
                }

                break;
            case R.id.ll_t_one:
                if (Params.assessStatus != 2) {
                    if (cb_t_one.isChecked()) {
                        cb_t_one.setChecked(false);
                    } else {
                        cb_t_one.setChecked(true);
                        cb_t_seconed.setChecked(false);
                        cb_t_third.setChecked(false);
                        cb_t_four.setChecked(false);
                        cb_t_newadd.setChecked(false);
                    }
                } else {
                    CommonUtil.showToask(this, "您已提交完成，如需修改请 联系康复师！");
                }

                break;
            case R.id.ll_t_seconed:
                if (Params.assessStatus != 2) {
                    if (cb_t_seconed.isChecked()) {
                        cb_t_seconed.setChecked(false);
                    } else {
                        cb_t_seconed.setChecked(true);
                        cb_t_one.setChecked(false);
                        cb_t_third.setChecked(false);
                        cb_t_four.setChecked(false);
                        cb_t_newadd.setChecked(false);
                    }
                } else {
                    CommonUtil.showToask(this, "您已提交完成，如需修改请 联系康复师！");
                }

                break;
            case R.id.ll_t_third:
                if (Params.assessStatus != 2) {
                    if (cb_t_third.isChecked()) {
                        cb_t_third.setChecked(false);
                    } else {
                        cb_t_third.setChecked(true);
                        cb_t_seconed.setChecked(false);
                        cb_t_one.setChecked(false);
                        cb_t_four.setChecked(false);
                        cb_t_newadd.setChecked(false);
                    }
                } else {
                    CommonUtil.showToask(this, "您已提交完成，如需修改请 联系康复师！");
                }

                break;
            case R.id.ll_t_four:
                if (Params.assessStatus != 2) {
                    if (cb_t_four.isChecked()) {
                        cb_t_four.setChecked(false);
                    } else {
                        cb_t_four.setChecked(true);
                        cb_t_third.setChecked(false);
                        cb_t_seconed.setChecked(false);
                        cb_t_one.setChecked(false);
                        cb_t_newadd.setChecked(false);
                    }
                } else {
                    CommonUtil.showToask(this, "您已提交完成，如需修改请 联系康复师！");
                }

                break;
            // The frequency group has only three choices (constant, frequent, occasional), so each
            // case clears two siblings instead of four.
            case R.id.ll_f_alltime:
                if (Params.assessStatus != 2) {
                    if (cb_f_alltime.isChecked()) {
                        cb_f_alltime.setChecked(false);
                    } else {
                        cb_f_alltime.setChecked(true);
                        cb_f_sometimes.setChecked(false);
                        cb_f_oe.setChecked(false);
                    }
                } else {
                    CommonUtil.showToask(this, "您已提交完成，如需修改请 联系康复师！");
                }

                break;
            case R.id.ll_f_sometimes:
                if (Params.assessStatus != 2) {
                    if (cb_f_sometimes.isChecked()) {
                        cb_f_sometimes.setChecked(false);
                    } else {
                        cb_f_sometimes.setChecked(true);
                        cb_f_alltime.setChecked(false);
                        cb_f_oe.setChecked(false);
                    }
                } else {
                    CommonUtil.showToask(this, "您已提交完成，如需修改请 联系康复师！");
                }

                break;
            case R.id.ll_f_oe:
                if (Params.assessStatus != 2) {
                    if (cb_f_oe.isChecked()) {
                        cb_f_oe.setChecked(false);
                    } else {
                        cb_f_oe.setChecked(true);
                        cb_f_sometimes.setChecked(false);
                        cb_f_alltime.setChecked(false);
                    }
                } else {
                    CommonUtil.showToask(this, "您已提交完成，如需修改请 联系康复师！");
                }

                break;
            // This case only dismisses, which runs the popup's dismiss listener. The save path is
            // the listener that ShowTiShi attaches to this button.
            case R.id.bt_pop_sure:
                pop.dismiss();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks go to the base class; the switch has no cases, so nothing more happens here.
        super.onClick(view);
        switch (view.getId()) {
        }

    }

    /**
     * Builds a new popup for the site in index on every call. It prefills the answers, marks the
     * site on the diagram while it is new, and wires cancel, confirm and delete. PicClick must set
     * index and choose_name first.
     */
    public void ShowTiShi() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_choosepineplace, null);
        View view_choose_cancel = view.findViewById(R.id.view_choose_cancel);
        TextView tv_choose_place = (TextView) view.findViewById(R.id.tv_choose_place);
        Button bt_pop_sure = (Button) view.findViewById(R.id.bt_pop_sure);
        // Kept in a field so SetPopDate can show it when the site already has a saved row, and so
        // its visibility can be read below.
        bt_pop_del = (Button) view.findViewById(R.id.bt_pop_del);

        //初始化数据
        tv_choose_place.setText("请回答关于“" + choose_name + "”的疼痛情况");
        // Every checkbox and row field is rebound to this popup's views, so doClick and the
        // listeners below act on the popup now showing.
        ll_first_weak = (LinearLayout) view.findViewById(R.id.ll_first_weak);
        cb_weak = (CheckBox) view.findViewById(R.id.cb_weak);
        ll_first_center = (LinearLayout) view.findViewById(R.id.ll_first_center);
        cb_center = (CheckBox) view.findViewById(R.id.cb_center);
        ll_first_better = (LinearLayout) view.findViewById(R.id.ll_first_better);
        cb_better = (CheckBox) view.findViewById(R.id.cb_better);
        ll_first_zhong = (LinearLayout) view.findViewById(R.id.ll_first_zhong);
        cb_first_zhong = (CheckBox) view.findViewById(R.id.cb_first_zhong);
        ll_first_very = (LinearLayout) view.findViewById(R.id.ll_first_very);
        cb_first_very = (CheckBox) view.findViewById(R.id.cb_first_very);
        ll_s_ct = (LinearLayout) view.findViewById(R.id.ll_s_ct);
        cb_s_ct = (CheckBox) view.findViewById(R.id.cb_s_ct);
        ll_s_jy = (LinearLayout) view.findViewById(R.id.ll_s_jy);
        cb_s_jy = (CheckBox) view.findViewById(R.id.cb_s_jy);
        ll_s_cm = (LinearLayout) view.findViewById(R.id.ll_s_cm);
        cb_s_cm = (CheckBox) view.findViewById(R.id.cb_s_cm);
        ll_s_st = (LinearLayout) view.findViewById(R.id.ll_s_st);
        cb_s_st = (CheckBox) view.findViewById(R.id.cb_s_st);
        ll_s_zr = (LinearLayout) view.findViewById(R.id.ll_s_zr);
        cb_s_zr = (CheckBox) view.findViewById(R.id.cb_s_zr);
        ll_t_newadd = (LinearLayout) view.findViewById(R.id.ll_t_newadd);
        cb_t_newadd = (CheckBox) view.findViewById(R.id.cb_t_newadd);
        ll_t_one = (LinearLayout) view.findViewById(R.id.ll_t_one);
        cb_t_one = (CheckBox) view.findViewById(R.id.cb_t_one);
        ll_t_seconed = (LinearLayout) view.findViewById(R.id.ll_t_seconed);
        cb_t_seconed = (CheckBox) view.findViewById(R.id.cb_t_seconed);
        ll_t_third = (LinearLayout) view.findViewById(R.id.ll_t_third);
        cb_t_third = (CheckBox) view.findViewById(R.id.cb_t_third);
        ll_t_four = (LinearLayout) view.findViewById(R.id.ll_t_four);
        cb_t_four = (CheckBox) view.findViewById(R.id.cb_t_four);
        ll_f_alltime = (LinearLayout) view.findViewById(R.id.ll_f_alltime);
        cb_f_alltime = (CheckBox) view.findViewById(R.id.cb_f_alltime);
        ll_f_sometimes = (LinearLayout) view.findViewById(R.id.ll_f_sometimes);
        cb_f_sometimes = (CheckBox) view.findViewById(R.id.cb_f_sometimes);
        ll_f_oe = (LinearLayout) view.findViewById(R.id.ll_f_oe);
        cb_f_oe = (CheckBox) view.findViewById(R.id.cb_f_oe);

        // 新建一个PopupWindow, 宽高均铺满
        pop = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        // 设置获取焦点
        pop.setFocusable(true);
        // 设置背景
        pop.setBackgroundDrawable(new BitmapDrawable());
        // A non-null background together with outside touch lets a tap outside the popup or the
        // back key close it, and closing runs the dismiss listener.
        pop.setOutsideTouchable(true);

        // On API 24 and above the popup is placed at absolute coordinates just below viewSline: y
        // is viewSline's top in the window plus its height, so a top of 300 px and a height of 2
        // px give y = 302. On older versions it is anchored below viewSline with showAsDropDown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            viewSline.getLocationInWindow(location);
            pop.showAtLocation(getWindow().getDecorView() , Gravity.NO_GRAVITY , 0 , location[1] + viewSline.getHeight());
        } else {
            // 在title下方显示popupwindow
            pop.showAsDropDown(viewSline);
        }

        // The prefill must run before the tentative code is appended. SetPopDate pairs positions
        // in Temp_index with Temp_ListPlace, and a code added first would be found with no row at
        // its position.
        SetPopDate(index);
        // Read now: after submission the delete button is hidden for a saved mark too.
        final boolean tentative = bt_pop_del.getVisibility() == View.GONE;
        // When the delete button is gone, the site counts as new. Its code is appended and drawn
        // so it shows as marked while the user answers, and the dismiss listener takes it out
        // again.
        if (tentative) {//当Pop部分的按钮可见的时候说明确定和删除 其他不可见，以此来判断是打标还是取消
            Temp_index.add(index);
            ChangePicState(Temp_index);
        }
        //取消弹出框的时候做自己的逻辑
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (tentative) {//当Pop部分的按钮可见的时候说明确定和删除 其他不可见，以此来判断是打标还是取消
                    for (int i = 0; i < Temp_index.size(); i++) {
                        if (index.equals(Temp_index.get(i))) {
                            Temp_index.remove(i);
                            ChangePicState(Temp_index);
                        }
                    }
                }
            }
        });
        // The dimmed area is a view inside the popup, so a tap there closes it through the same
        // dismiss path.
        view_choose_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        // Checks the four groups in order and shows a toast for the first one with nothing
        // checked, so a user missing both strength and frequency is told only about strength. When
        // all four are answered, it copies each checked box into its label string, closes the
        // popup and sends the mark.
        bt_pop_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cb_weak.isChecked() && !cb_center.isChecked() && !cb_better.isChecked() && !cb_first_zhong.isChecked() && !cb_first_very.isChecked()) {
                    CommonUtil.showToask(ChoosePainPlaceActivity.this, "请选择疼痛强度！");
                } else if (!cb_s_ct.isChecked() && !cb_s_jy.isChecked() && !cb_s_cm.isChecked() && !cb_s_st.isChecked() && !cb_s_zr.isChecked()) {
                    CommonUtil.showToask(ChoosePainPlaceActivity.this, "请选择疼痛症状！");
                } else if (!cb_t_newadd.isChecked() && !cb_t_one.isChecked() && !cb_t_seconed.isChecked() && !cb_t_third.isChecked() && !cb_t_four.isChecked()) {
                    CommonUtil.showToask(ChoosePainPlaceActivity.this, "请选择出现疼痛时间！");
                } else if (!cb_f_alltime.isChecked() && !cb_f_sometimes.isChecked() && !cb_f_oe.isChecked()) {
                    CommonUtil.showToask(ChoosePainPlaceActivity.this, "请选择疼痛频率！");
                } else {
                    //赋值
                    if (cb_weak.isChecked()) {
                        strength = "极轻";
                    }
                    if (cb_center.isChecked()) {
                        strength = "轻微";
                    }
                    if (cb_better.isChecked()) {
                        strength = "中度";
                    }
                    if (cb_first_zhong.isChecked()) {
                        strength = "重";
                    }
                    if (cb_first_very.isChecked()) {
                        strength = "极重";
                    }
                    // Symptom, start time and frequency are filled in the same way. These exact
                    // strings are the ones SetPopDate compares against when it prefills the popup
                    // later.
                    if (cb_s_ct.isChecked()) {
                        symptom = "刺痛";
                    }
                    if (cb_s_jy.isChecked()) {
                        symptom = "僵硬感";
                    }
                    if (cb_s_cm.isChecked()) {
                        symptom = "串麻痛";
                    }
                    if (cb_s_st.isChecked()) {
                        symptom = "酸痛";
                    }
                    if (cb_s_zr.isChecked()) {
                        symptom = "灼热性";
                    }
                    if (cb_t_newadd.isChecked()) {
                        startDate = "近两周内";
                    }
                    if (cb_t_one.isChecked()) {
                        startDate = "2-3周前";
                    }
                    if (cb_t_seconed.isChecked()) {
                        startDate = "3个月前";
                    }
                    if (cb_t_third.isChecked()) {
                        startDate = "3-6个月前";
                    }
                    if (cb_t_four.isChecked()) {
                        startDate = "大于6个月";
                    }
                    if (cb_f_alltime.isChecked()) {
                        frequency = "持续不断";
                    }
                    if (cb_f_sometimes.isChecked()) {
                        frequency = "经常发生";
                    }
                    if (cb_f_oe.isChecked()) {
                        frequency = "偶尔发生";
                    }
                    // Dismissing before sending lets the dismiss listener drop the tentative code
                    // first. The reload after a successful save then brings the code back from the
                    // server.
                    Is_sureorDel = 1;
                    pop.dismiss();
                    getChooseData();
                }
            }
        });
        // Sends the current code for deletion. The dismiss listener changes nothing here because
        // the site was not new, and the reload after success removes the code from the lists and
        // the diagram.
        bt_pop_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Is_sureorDel = 1;
                pop.dismiss();
                getDelChooseData();
            }
        });
        // After submission the checkboxes stop taking direct taps and both action buttons are
        // hidden, leaving the saved answers for reading only. Row taps handled by doClick only
        // show the submitted toast.
        if (Params.assessStatus != 2) {

        } else {
            cb_weak.setClickable(false);
            cb_center.setClickable(false);
            cb_better.setClickable(false);
            cb_first_zhong.setClickable(false);
            cb_first_very.setClickable(false);

            cb_s_ct.setClickable(false);
            cb_s_jy.setClickable(false);
            cb_s_cm.setClickable(false);
            cb_s_st.setClickable(false);
            cb_s_zr.setClickable(false);

            cb_t_newadd.setClickable(false);
            cb_t_one.setClickable(false);
            cb_t_seconed.setClickable(false);
            cb_t_third.setClickable(false);
            cb_t_four.setClickable(false);

            cb_f_alltime.setClickable(false);
            cb_f_sometimes.setClickable(false);
            cb_f_oe.setEnabled(false);
            bt_pop_sure.setVisibility(View.GONE);
            bt_pop_del.setVisibility(View.GONE);
        }
    }

    //赋值弹出框
    public void SetPopDate(String click_index) {
        // Looks the code up in Temp_index. On a match it shows the delete button, reads the four
        // answers from the row at the same position in Temp_ListPlace, and checks the box whose
        // label equals each answer. With no match the popup stays unchecked and the answer fields
        // keep their previous values. An answer equal to none of the known strings leaves its
        // group unchecked.
        for (int i = 0; i < Temp_index.size(); i++) {
            if (click_index.equals(Temp_index.get(i))) {
                bt_pop_del.setVisibility(View.VISIBLE);
                strength = Temp_ListPlace.get(i).getStrength();
                symptom = Temp_ListPlace.get(i).getSymptom();
                startDate = Temp_ListPlace.get(i).getStartDate();
                frequency = Temp_ListPlace.get(i).getFrequency();
                // Each comparison is on the whole string and must match the labels the confirm
                // listener writes, such as "极轻" for the first strength box.
                if ("极轻".equals(strength)) {
                    cb_weak.setChecked(true);
                }
                if ("轻微".equals(strength)) {
                    cb_center.setChecked(true);
                }
                if ("中度".equals(strength)) {
                    cb_better.setChecked(true);
                }
                if ("重".equals(strength)) {
                    cb_first_zhong.setChecked(true);
                }
                if ("极重".equals(strength)) {
                    cb_first_very.setChecked(true);
                }
                // 疼痛症状
                if ("刺痛".equals(symptom)) {
                    cb_s_ct.setChecked(true);
                }
                if ("僵硬感".equals(symptom)) {
                    cb_s_jy.setChecked(true);
                }
                if ("串麻痛".equals(symptom)) {
                    cb_s_cm.setChecked(true);
                }
                if ("酸痛".equals(symptom)) {
                    cb_s_st.setChecked(true);
                }
                if ("灼热性".equals(symptom)) {
                    cb_s_zr.setChecked(true);
                }
                // 出现疼痛时间
                if ("近两周内".equals(startDate)) {
                    cb_t_newadd.setChecked(true);
                }
                if ("2-3周前".equals(startDate)) {
                    cb_t_one.setChecked(true);
                }
                if ("3个月前".equals(startDate)) {
                    cb_t_seconed.setChecked(true);
                }
                if ("3-6个月前".equals(startDate)) {
                    cb_t_third.setChecked(true);
                }
                if ("大于6个月".equals(startDate)) {
                    cb_t_four.setChecked(true);
                }
                // 疼痛频率
                if ("持续不断".equals(frequency)) {
                    cb_f_alltime.setChecked(true);
                }
                if ("经常发生".equals(frequency)) {
                    cb_f_sometimes.setChecked(true);
                }
                if ("偶尔发生".equals(frequency)) {
                    cb_f_oe.setChecked(true);
                }
            }
        }
    }

    /**
     * 获取所有标记部位数据
     */
    public void getPointPlaceData() {
        // Posts the assessment id, a token header read from the "uid" preference, and a rows value
        // of "100". On success it rebuilds both lists from the same rows in the same order, which
        // keeps them parallel, and then redraws the current side.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.GetPointPlace, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("assessId", getIntent().getStringExtra("id"));
        mRequest.add("rows", "100");
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this,
                true, PointPlaceM.class) {
            @Override
            public void doWork(Object data, boolean isGson) {
                PointPlaceM model = (PointPlaceM) data;
                // Clearing first means a reload replaces all earlier state, including a leftover
                // tentative code, instead of adding to it.
                Temp_index.clear();
                // The size check only skips the loop; an empty result still clears both lists and
                // redraws the diagram with no marks.
                if (model.getRows().size() > 0) {
                    for (int i = 0; i < model.getRows().size(); i++) {
                        Temp_index.add((model.getRows().get(i)).getPainSiteCode());
                    }
                }
                Temp_ListPlace.clear();
                Temp_ListPlace.addAll(model.getRows());
                ChangePicState(Temp_index);
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, true);
    }

    /**
     * 点选疼痛标记
     */
    public void getChooseData() {
        // Sends the site code, the four answer labels and the site label for the assessment. These
        // come from fields set by PicClick and by the confirm listener, so this must run after
        // both.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.MarkPlace, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("assessId", getIntent().getStringExtra("id"));
        mRequest.add("painSiteCode", index);
        mRequest.add("strength", strength);
        mRequest.add("symptom", symptom);
        mRequest.add("startDate", startDate);
        mRequest.add("frequency", frequency);
        mRequest.add("painSiteName", choose_name);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this,
                true, ChoosePintPlaceM.class) {
            @Override
            public void doWork(Object data, boolean isGson) {
                // The lists are reloaded rather than patched locally, so Temp_index and
                // Temp_ListPlace match what the server holds after the save.
                getPointPlaceData();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
            }
        }, true, false);
    }

    /**
     * 删除疼痛打标
     */
    public void getDelChooseData() {
        // Sends only the assessment id and the current site code.
        Request<String> mRequest = NoHttp.createStringRequest(HttpIP.DelPointPlace, Const.POST);
        mRequest.addHeader("token", PreferencesUtils.getString(this, "uid"));
        mRequest.add("assessId", getIntent().getStringExtra("id"));
        mRequest.add("painSiteCode", index);
        CallServer.getRequestInstance().add(this, 0, mRequest, new CustomHttpListener(this,
                true, CommonM.class) {
            @Override
            public void doWork(Object data, boolean isGson) {
                // The full reload after success removes the deleted code from both lists and
                // clears its highlight.
                getPointPlaceData();
            }

            @Override
            public void onFinally(JSONObject obj) throws JSONException {
                super.onFinally(obj);
                // Shows the server's msg field as a toast after the base handling; org.json's
                // getString throws JSONException when the response has no msg.
                CommonUtil.showToask(ChoosePainPlaceActivity.this, obj.getString("msg"));
            }
        }, true, false);
    }

    /**
     * 根据数据库图片图片有无亮点
     */
    public void ChangePicState(ArrayList<String> list) {
        // Resets every view to the plain image for the current side, then highlights the view for
        // each code in that side's range: "01"–"30" on the front, "31"–"60" on the back. For
        // example, with the list ["03","33","40"], the front highlights only imvXiong2, and the
        // back highlights imvXiong2 and imvTou2. A duplicate code sets the same image twice.
        if (IsZheng == 0) {
            // The reset comes first so a code removed from the list loses its highlight; without
            // it, old highlights would stay after a delete or a side switch.
            SetMoRenState();//先加载默认状态
            for (int i = 0; i < list.size(); i++) {
                if ("01".equals(list.get(i))) {
                    imvTou1.setBackgroundResource(R.drawable.b01_zuo_tou);
                }
                if ("02".equals(list.get(i))) {
                    imvJing1.setBackgroundResource(R.drawable.b02_zuo_jing);
                }
                if ("03".equals(list.get(i))) {
                    imvXiong2.setBackgroundResource(R.drawable.b03_zuo_xiong);
                }
                if ("04".equals(list.get(i))) {
                    imvFu1.setBackgroundResource(R.drawable.b04_zuo_fu);
                }
                if ("05".equals(list.get(i))) {
                    imvTun1.setBackgroundResource(R.drawable.b05_zuo_kuan);
                }
                if ("06".equals(list.get(i))) {
                    imvBigtui1.setBackgroundResource(R.drawable.b06_zuo_datui);
                }
                if ("07".equals(list.get(i))) {
                    imvXg1.setBackgroundResource(R.drawable.b07_zuo_xi);
                }
                if ("08".equals(list.get(i))) {
                    imvSmalltui1.setBackgroundResource(R.drawable.b08_zuo_xiaotui);
                }
                if ("09".equals(list.get(i))) {
                    imvFoot1.setBackgroundResource(R.drawable.b09_zu);
                }
                if ("10".equals(list.get(i))) {
                    imvTou2.setBackgroundResource(R.drawable.b10_yuo_tou);
                }
                if ("11".equals(list.get(i))) {
                    imvJing2.setBackgroundResource(R.drawable.b11_yuo_jing);
                }
                if ("12".equals(list.get(i))) {
                    imvXiong3.setBackgroundResource(R.drawable.b12_yuo_xiong);
                }
                if ("13".equals(list.get(i))) {
                    imvFu2.setBackgroundResource(R.drawable.b13_yuo_fu);
                }
                if ("14".equals(list.get(i))) {
                    imvTun2.setBackgroundResource(R.drawable.b14_yuo_kuan);
                }
                if ("15".equals(list.get(i))) {
                    imvBigtui2.setBackgroundResource(R.drawable.b15_yuo_datui);
                }
                if ("16".equals(list.get(i))) {
                    imvXg2.setBackgroundResource(R.drawable.b16_yuo_xi);
                }
                if ("17".equals(list.get(i))) {
                    imvSmalltui2.setBackgroundResource(R.drawable.b17_yuo_xiaotui);
                }
                if ("18".equals(list.get(i))) {
                    imvFoot2.setBackgroundResource(R.drawable.b18_yuo_jiao);
                }
                if ("19".equals(list.get(i))) {
                    imvLeftB1.setBackgroundResource(R.drawable.b19_zuo_jian);
                }
                if ("20".equals(list.get(i))) {
                    imvLeftB2.setBackgroundResource(R.drawable.b20_zuo_shangbi);
                }
                if ("21".equals(list.get(i))) {
                    imvLeftB3.setBackgroundResource(R.drawable.b21_zuo_zhou);
                }
                if ("22".equals(list.get(i))) {
                    imvLeftB4.setBackgroundResource(R.drawable.b22_zuo_qianbi);
                }
                if ("23".equals(list.get(i))) {
                    imvLeftB5.setBackgroundResource(R.drawable.b23_zuo_wan);
                }
                if ("24".equals(list.get(i))) {
                    imvLeftB6.setBackgroundResource(R.drawable.b24_zuo_shou);
                }
                if ("25".equals(list.get(i))) {
                    imvRightB1.setBackgroundResource(R.drawable.b25_yuo_jian);
                }
                if ("26".equals(list.get(i))) {
                    imvRightB2.setBackgroundResource(R.drawable.b26_yuo_shangbi);
                }
                if ("27".equals(list.get(i))) {
                    imvRightB3.setBackgroundResource(R.drawable.b27_yuo_zhou);
                }
                if ("28".equals(list.get(i))) {
                    imvRightB4.setBackgroundResource(R.drawable.b28_yuo_xiabi);
                }
                if ("29".equals(list.get(i))) {
                    imvRightB5.setBackgroundResource(R.drawable.b29_yuo_wan);
                }
                if ("30".equals(list.get(i))) {
                    imvRightB6.setBackgroundResource(R.drawable.b30_yuo_shou);
                }
            }
        } else {
            // Back codes use the same views as the front codes 30 lower; for example, "31"
            // highlights imvTou1 just as "01" does on the front.
            SetBeiPics();//默认状态加载
            for (int i = 0; i < list.size(); i++) {
                if ("31".equals(list.get(i))) {
                    imvTou1.setBackgroundResource(R.drawable.d31);
                }
                if ("32".equals(list.get(i))) {
                    imvJing1.setBackgroundResource(R.drawable.d32);
                }
                if ("33".equals(list.get(i))) {
                    imvXiong2.setBackgroundResource(R.drawable.d33);
                }
                if ("34".equals(list.get(i))) {
                    imvFu1.setBackgroundResource(R.drawable.d34);
                }
                if ("35".equals(list.get(i))) {
                    imvTun1.setBackgroundResource(R.drawable.d35);
                }
                if ("36".equals(list.get(i))) {
                    imvBigtui1.setBackgroundResource(R.drawable.d36);
                }
                if ("37".equals(list.get(i))) {
                    imvXg1.setBackgroundResource(R.drawable.d37);
                }
                if ("38".equals(list.get(i))) {
                    imvSmalltui1.setBackgroundResource(R.drawable.d38);
                }
                if ("39".equals(list.get(i))) {
                    imvFoot1.setBackgroundResource(R.drawable.d39);
                }
                if ("40".equals(list.get(i))) {
                    imvTou2.setBackgroundResource(R.drawable.d40);
                }
                if ("41".equals(list.get(i))) {
                    imvJing2.setBackgroundResource(R.drawable.d41);
                }
                if ("42".equals(list.get(i))) {
                    imvXiong3.setBackgroundResource(R.drawable.d42);
                }
                if ("43".equals(list.get(i))) {
                    imvFu2.setBackgroundResource(R.drawable.d43);
                }
                if ("44".equals(list.get(i))) {
                    imvTun2.setBackgroundResource(R.drawable.d44);
                }
                if ("45".equals(list.get(i))) {
                    imvBigtui2.setBackgroundResource(R.drawable.d45);
                }
                if ("46".equals(list.get(i))) {
                    imvXg2.setBackgroundResource(R.drawable.d46);
                }
                if ("47".equals(list.get(i))) {
                    imvSmalltui2.setBackgroundResource(R.drawable.d47);
                }
                if ("48".equals(list.get(i))) {
                    imvFoot2.setBackgroundResource(R.drawable.d48);
                }
                if ("49".equals(list.get(i))) {
                    imvLeftB1.setBackgroundResource(R.drawable.d49);
                }
                if ("50".equals(list.get(i))) {
                    imvLeftB2.setBackgroundResource(R.drawable.d50);
                }
                if ("51".equals(list.get(i))) {
                    imvLeftB3.setBackgroundResource(R.drawable.d51);
                }
                if ("52".equals(list.get(i))) {
                    imvLeftB4.setBackgroundResource(R.drawable.d52);
                }
                if ("53".equals(list.get(i))) {
                    imvLeftB5.setBackgroundResource(R.drawable.d53);
                }
                if ("54".equals(list.get(i))) {
                    imvLeftB6.setBackgroundResource(R.drawable.d54);
                }
                if ("55".equals(list.get(i))) {
                    imvRightB1.setBackgroundResource(R.drawable.d55);
                }
                if ("56".equals(list.get(i))) {
                    imvRightB2.setBackgroundResource(R.drawable.d56);
                }
                if ("57".equals(list.get(i))) {
                    imvRightB3.setBackgroundResource(R.drawable.d57);
                }
                if ("58".equals(list.get(i))) {
                    imvRightB4.setBackgroundResource(R.drawable.d58);
                }
                if ("59".equals(list.get(i))) {
                    imvRightB5.setBackgroundResource(R.drawable.d59);
                }
                if ("60".equals(list.get(i))) {
                    imvRightB6.setBackgroundResource(R.drawable.d60);
                }
            }
        }
    }

    /**
     * 设置正面默认状态图片
     */
    public void SetMoRenState() {
        // Sets all 30 views to their plain front images; ChangePicState calls it so each front
        // redraw starts from no highlights.
        imvTou1.setBackgroundResource(R.drawable.a01gray_zuo_tou);
        imvTou2.setBackgroundResource(R.drawable.a10gray_yuo_tou);
        imvJing1.setBackgroundResource(R.drawable.a02gray_zuo_jing);
        imvJing2.setBackgroundResource(R.drawable.a11gray_yuo_jing);
        imvLeftB1.setBackgroundResource(R.drawable.a19gray_zuo_jian);
        imvLeftB2.setBackgroundResource(R.drawable.a20gray_zuo_shangbi);
        imvLeftB3.setBackgroundResource(R.drawable.a21gray_zuo_zhou);
        imvLeftB4.setBackgroundResource(R.drawable.a22gray_zuo_qianbi_b);
        imvLeftB5.setBackgroundResource(R.drawable.a23gray_zuo_wan_b);
        imvLeftB6.setBackgroundResource(R.drawable.a24gray_zuo_shou_b);
        imvRightB1.setBackgroundResource(R.drawable.a25gray_yuo_jian);
        imvRightB2.setBackgroundResource(R.drawable.a26gray_yuo_shangbi);
        imvRightB3.setBackgroundResource(R.drawable.a27gray_yuo_zhou);
        imvRightB4.setBackgroundResource(R.drawable.a28gray_yuo_xiabi);
        imvRightB5.setBackgroundResource(R.drawable.a29gray_yuo_wan);
        imvRightB6.setBackgroundResource(R.drawable.a30gray_yuo_shou);
        imvXiong2.setBackgroundResource(R.drawable.a03gray_zuo_xiong);
        imvXiong3.setBackgroundResource(R.drawable.a12gray_yuo_xiong);
        imvFu1.setBackgroundResource(R.drawable.a04gray_zuo_fu);
        imvFu2.setBackgroundResource(R.drawable.a13gray_yuo_fu);
        imvTun1.setBackgroundResource(R.drawable.a05gray_zuo_kuan);
        imvTun2.setBackgroundResource(R.drawable.a14gray_yuo_kuan);
        imvBigtui1.setBackgroundResource(R.drawable.a06gray_zuo_datui);
        imvBigtui2.setBackgroundResource(R.drawable.a15gray_yuo_datui);
        imvXg1.setBackgroundResource(R.drawable.a07gray_zuo_xi);
        imvXg2.setBackgroundResource(R.drawable.a16gray_yuo_xi);
        imvSmalltui1.setBackgroundResource(R.drawable.a08gray_zuo_xiaotui);
        imvSmalltui2.setBackgroundResource(R.drawable.a17gray_yuo_xiaotui);
        imvFoot1.setBackgroundResource(R.drawable.a09gray_zu);
        imvFoot2.setBackgroundResource(R.drawable.a18gray_yuo_jiao);
    }

    /**
     * 设置背面默认状态图片
     */
    public void SetBeiPics() {
        // Back counterpart of SetMoRenState: it sets the same 30 views to their plain back images
        // before back highlights are drawn.
        imvTou1.setBackgroundResource(R.drawable.c31_zuo_tou);
        imvTou2.setBackgroundResource(R.drawable.c40_you_tou);
        imvJing1.setBackgroundResource(R.drawable.c32_zuo_jing);
        imvJing2.setBackgroundResource(R.drawable.c41_you_jing);
        imvLeftB1.setBackgroundResource(R.drawable.c49_zuo_jian);
        imvLeftB2.setBackgroundResource(R.drawable.c50_zuo_shangbi);
        imvLeftB3.setBackgroundResource(R.drawable.c51_zuo_zhou);
        imvLeftB4.setBackgroundResource(R.drawable.c52_zuo_qianbi);
        imvLeftB5.setBackgroundResource(R.drawable.c53_zuo_wan);
        imvLeftB6.setBackgroundResource(R.drawable.c54_zuo_shou);
        imvRightB1.setBackgroundResource(R.drawable.c55_you_jian);
        imvRightB2.setBackgroundResource(R.drawable.c56_you_shangbi);
        imvRightB3.setBackgroundResource(R.drawable.c57_you_zhou);
        imvRightB4.setBackgroundResource(R.drawable.c58_you_xiaobi);
        imvRightB5.setBackgroundResource(R.drawable.c59_you_wan);
        imvRightB6.setBackgroundResource(R.drawable.c60_you_shou);
        imvXiong2.setBackgroundResource(R.drawable.c33_you_jian);
        imvXiong3.setBackgroundResource(R.drawable.c42_zuo_jian);
        imvFu1.setBackgroundResource(R.drawable.c34_zuo_fu);
        imvFu2.setBackgroundResource(R.drawable.c43_you_fu);
        imvTun1.setBackgroundResource(R.drawable.c35_zuo_tun);
        imvTun2.setBackgroundResource(R.drawable.c44_you_tun);
        imvBigtui1.setBackgroundResource(R.drawable.c36_zuo_datui);
        imvBigtui2.setBackgroundResource(R.drawable.c45_you_datui);
        imvXg1.setBackgroundResource(R.drawable.c37_zuo_xi);
        imvXg2.setBackgroundResource(R.drawable.c46_you_xi);
        imvSmalltui1.setBackgroundResource(R.drawable.c38_zuo_xiaotui);
        imvSmalltui2.setBackgroundResource(R.drawable.c47_you_xiaotui);
        imvFoot1.setBackgroundResource(R.drawable.c39_you_zu);
        imvFoot2.setBackgroundResource(R.drawable.c48_you_zu);
    }
}
