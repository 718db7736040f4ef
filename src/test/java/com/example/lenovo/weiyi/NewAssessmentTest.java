/*
 * Follows a new assessment through base data, the pain map with its popup per body part, the
 * survey, contraindications and target, then opens it from the list and its report. It also checks
 * that a finished assessment opens read only and that "see all" lists the chosen answers. Further
 * tests check the refusals each step makes. Tests start from openList or start the step's screen
 * with uid set, and read the result from the store's assessments rows by the id in the pain map's
 * intent. Static Params flags are cleared before each test.
 */
package com.example.lenovo.weiyi;

import static com.example.lenovo.weiyi.AssessmentListTest.openList;
import static com.example.lenovo.weiyi.AssessmentListTest.reportHtml;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.com.selnolin.utils.Params;
import com.com.selnolin.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/**
 * A new assessment: base data, pain map (popups per body part), survey, contraindications and
 * target; a finished one read only and in 'see all'; the checks each step makes.
 */
public class NewAssessmentTest extends BackendTestCase {

    @Before
    public void resetParams() {
        // These step flags are statics shared between screens, so each test starts them from zero
        // or null.
        Params.CreateKFPD = 0;
        Params.assessStatus = 0;
        Params.isDati = null;
        Params.cureTarget = null;
        Params.JJZ = null;
        Params.MuBiao = null;
    }

    /**
     * Returns the latest popup window the application recorded, or null if none was shown yet.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        settle();
    }

    /** Taps view rowId of item n of a list or grid. */
    private static void tapItem(Activity a, int listId, int n, int rowId) {
        // The main looper is run first so the list or grid has laid out its children;
        // getChildAt(n) counts laid-out child views only.
        shadowOf(Looper.getMainLooper()).idle();
        tap(((ViewGroup) a.findViewById(listId)).getChildAt(n), rowId);
    }

    private static int background(Activity a, int id) {
        // Returns the drawable resource the background was built from, so marks can be compared
        // with R.drawable ids.
        return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private Map<String, Object> assessment(String id) {
        return server.store().find("assessments", "assessId", id);
    }

    /**
     * A height of 172 and a weight of 68.5 pass the checks; the pain map that follows receives the
     * new assessment's id in its "id" extra.
     */
    private static ChoosePainPlaceActivity newAssessment(KangFuPDActivity pd) {
        type(pd, R.id.tv_kfpd_sg, "172");
        type(pd, R.id.tv_kfpd_weight, "68.5");
        click(pd, R.id.bt_kfpd_star);
        return follow(pd);
    }

    @Test
    public void newAssessmentIsSavedStepByStepThenListedWithItsReport() {
        KangFuPingDingListActivity list = openList();
        click(list, R.id.tv_lay_add);
        KangFuPDActivity pd = follow(list);
        assertEquals("张伟", text(pd, R.id.tv_kfpd_name));
        assertEquals("35", text(pd, R.id.tv_kfpd_years));
        ChoosePainPlaceActivity pain = newAssessment(pd);
        String id = pain.getIntent().getStringExtra("id");
        // The base data is already saved when the pain map opens.
        assertEquals("172", assessment(id).get("stature"));

        // Tapping one row in each of the popup's four groups and then sure saves one pain site
        // with those four answers.
        click(pain, R.id.imv_xg1);
        View pop = popup().getContentView();
        tap(pop, R.id.ll_first_better);
        tap(pop, R.id.ll_s_st);
        tap(pop, R.id.ll_t_one);
        tap(pop, R.id.ll_f_oe);
        tap(pop, R.id.bt_pop_sure);
        assertEquals("[{painSiteCode=07, painSiteName=正面右膝盖部, strength=中度, symptom=酸痛, startDate=2-3周前, frequency=偶尔发生}]",
                String.valueOf(assessment(id).get("painSites")));
        // The marked site shows the b07 drawable.
        assertEquals(R.drawable.b07_zuo_xi, background(pain, R.id.imv_xg1));

        click(pain, R.id.tv_lay_next);
        SurveyActivity survey = follow(pain);
        assertEquals("共5题", text(survey, R.id.tv_survey_allnum));
        for (int q = 0; q < 5; q++) {
            // q % 4 keeps the index within four options, taking options 0, 1, 2, 3 and then 0
            // again for the fifth question.
            tapItem(survey, R.id.mlist_survey_tm, q % 4, R.id.ll_check);
            click(survey, R.id.tv_next);
        }
        JinJiSurveyActivity jinji = follow(survey);
        // Grid items 1 and 2 are chosen, stored below as ids 502 and 503.
        tapItem(jinji, R.id.gv_dc, 1, R.id.li_choose_jj);
        tapItem(jinji, R.id.gv_dc, 2, R.id.li_choose_jj);
        type(jinji, R.id.ed_jj_mubiao, "恢复跑步");
        click(jinji, R.id.bt_surveyok);
        tap(popup().getContentView(), R.id.tv_pop_tj);
        // Submitting from the confirm popup closes all three step screens.
        assertTrue(jinji.isFinishing() && survey.isFinishing() && pain.isFinishing());

        Map<String, Object> saved = assessment(id);
        assertEquals("1", saved.get("isDati"));
        assertEquals("502,503", saved.get("contrtionsId"));
        assertEquals(5, ((List<?>) saved.get("answers")).size());
        resume(list);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rlist_kfpd);
        // Back on the list there are three assessments, the new one at row 0 with its
        // contraindications shown.
        assertEquals(3, rows.getAdapter().getItemCount());
        View first = row(rows, 0);
        assertEquals("弯腰,深蹲", AssessmentListTest.text(first, R.id.tv_kfpdlist_jinji));
        first.findViewById(R.id.tv_pgbg).performClick();
        String html = reportHtml((ReportActivity) follow(list));
        // The report HTML must show the base data, the pain site's four answers, a survey answer
        // and the contraindications followed by the target.
        assertTrue(html, html.contains("身高：172cm　体重：68.5kg"));
        assertTrue(html, html.contains("正面右膝盖部：中度，酸痛，2-3周前，偶尔发生"));
        assertTrue(html, html.contains("您的睡眠质量如何？：A 很好"));
        assertTrue(html, html.contains("<p>弯腰,深蹲</p><h3>康复目标</h3><p>恢复跑步</p>"));
    }

    @Test
    public void finishedAssessmentOpensReadOnlyAndSeeAllShowsEveryAnswer() {
        KangFuPingDingListActivity list = openList();
        // Row 1 is a finished assessment, so its saved site opens already marked.
        row((RecyclerView) list.findViewById(R.id.rlist_kfpd), 1).performClick();
        ChoosePainPlaceActivity pain = follow(list);
        assertEquals(R.drawable.b03_zuo_xiong, background(pain, R.id.imv_xiong2));

        click(pain, R.id.imv_xiong2);
        View pop = popup().getContentView();
        assertTrue(((CheckBox) pop.findViewById(R.id.cb_center)).isChecked());
        // Read only: the sure button is gone, and tapping an option is refused with a toast and
        // leaves its box unchecked.
        assertEquals(View.GONE, pop.findViewById(R.id.bt_pop_sure).getVisibility());
        tap(pop, R.id.ll_first_weak);
        assertEquals("您已提交完成，如需修改请 联系康复师！", ShadowToast.getTextOfLatestToast());
        assertFalse(((CheckBox) pop.findViewById(R.id.cb_weak)).isChecked());
        tap(pop, R.id.view_choose_cancel);
        // closing the popup keeps the saved mark
        assertEquals(R.drawable.b03_zuo_xiong, background(pain, R.id.imv_xiong2));

        click(pain, R.id.tv_lay_next);
        SeeAllCeShiActivity all = follow(pain);
        assertEquals("弯腰,负重", text(all, R.id.tv_seeall_jjz));
        assertEquals("缓解腰背疼痛，恢复日常活动", text(all, R.id.tv_seeall_target));
        ViewGroup questions = (ViewGroup) all.findViewById(R.id.rlist_seeallcs);
        // Five questions are listed, each showing only its chosen answer, so question 2 has a
        // single answer child.
        assertEquals(5, questions.getChildCount());
        View q2 = questions.getChildAt(1);
        assertEquals("2.疼痛对日常生活的影响程度？", AssessmentListTest.text(q2, R.id.tv_seeallcs_title));
        ViewGroup answers = (ViewGroup) q2.findViewById(R.id.mlist_seeallcs_tm);
        assertEquals(1, answers.getChildCount());
        assertEquals("C  明显影响", AssessmentListTest.text(answers.getChildAt(0), R.id.tv_seeall_xuanxiang));
    }

    @Test
    public void anUnansweredQuestionIsRefusedAndTheChosenAnswerStaysChosenWhenTappedAgain() {
        // The uid is put in preferences directly, since the survey is started alone for assessment
        // 802.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "uid", "1001");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), SurveyActivity.class).putExtra("id", "802");
        SurveyActivity survey = start(in);
        // Next with no answer chosen is refused, and the survey stays on question 1.
        click(survey, R.id.tv_next);
        assertEquals("请选择答案后在进行下一步！", ShadowToast.getTextOfLatestToast());
        assertEquals("第1题", text(survey, R.id.tv_survey_newnum));

        tapItem(survey, R.id.mlist_survey_tm, 0, R.id.ll_check);
        // Tapping the same option twice leaves it chosen, so next moves on to question 2.
        tapItem(survey, R.id.mlist_survey_tm, 0, R.id.ll_check);
        click(survey, R.id.tv_next);
        assertEquals("第2题", text(survey, R.id.tv_survey_newnum));
        assertEquals("2. 疼痛对日常生活的影响程度？", text(survey, R.id.tv_survey_title));
    }

    @Test
    public void withNoPainPointMarkedTheSurveyIsSkippedAndAContraindicationMustBeChosen() {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "uid", "1001");
        KangFuPDActivity pd = start(new Intent(RuntimeEnvironment.getApplication(), KangFuPDActivity.class).putExtra("new", "1"));
        ChoosePainPlaceActivity pain = newAssessment(pd);
        String id = pain.getIntent().getStringExtra("id");
        // With no pain point marked, next goes straight to contraindications and skips the survey.
        click(pain, R.id.tv_lay_next);
        JinJiSurveyActivity jinji = follow(pain);

        click(jinji, R.id.bt_surveyok);
        assertEquals("请选择禁忌症！", ShadowToast.getTextOfLatestToast());
        // No confirm popup appears when the check refuses.
        assertNull(popup());
        tapItem(jinji, R.id.gv_dc, 1, R.id.li_choose_jj);
        // Choosing item 0 after item 1 leaves only 501 saved, named "无" in the store, so item 0
        // replaces the earlier choice.
        tapItem(jinji, R.id.gv_dc, 0, R.id.li_choose_jj);
        click(jinji, R.id.bt_surveyok);
        tap(popup().getContentView(), R.id.tv_pop_tj);
        assertEquals("无", assessment(id).get("contrtions"));
        assertEquals("501", assessment(id).get("contrtionsId"));
    }

    @Test
    public void aPainPointNeedsEveryAnswerAndAMarkedOneCanBeDeleted() {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "uid", "1001");
        KangFuPDActivity pd = start(new Intent(RuntimeEnvironment.getApplication(), KangFuPDActivity.class).putExtra("new", "1"));
        // A height of 250 is refused, and so is 170.5 below; neither starts a screen, and 172 then
        // goes through.
        type(pd, R.id.tv_kfpd_sg, "250");
        type(pd, R.id.tv_kfpd_weight, "68.5");
        click(pd, R.id.bt_kfpd_star);
        assertEquals("请输入正确的身高！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pd).getNextStartedActivity());
        ShadowToast.reset();
        type(pd, R.id.tv_kfpd_sg, "170.5");
        click(pd, R.id.bt_kfpd_star);
        assertEquals("请输入正确的身高！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pd).getNextStartedActivity());
        ChoosePainPlaceActivity pain = newAssessment(pd);
        String id = pain.getIntent().getStringExtra("id");

        click(pain, R.id.li_bei);
        // After li_bei, tapping imv_tou1 gives the back-of-head site, shown with d31 while its
        // popup is open.
        click(pain, R.id.imv_tou1);
        assertEquals(R.drawable.d31, background(pain, R.id.imv_tou1));
        View pop = popup().getContentView();
        tap(pop, R.id.ll_first_weak);
        tap(pop, R.id.bt_pop_sure);
        // Only the strength row was chosen, so sure is refused for the missing symptom; cancelling
        // restores c31 and nothing is saved.
        assertEquals("请选择疼痛症状！", ShadowToast.getTextOfLatestToast());
        tap(pop, R.id.view_choose_cancel);
        assertEquals(R.drawable.c31_zuo_tou, background(pain, R.id.imv_tou1));
        assertEquals("[]", String.valueOf(assessment(id).get("painSites")));

        click(pain, R.id.imv_tou1);
        pop = popup().getContentView();
        // One tap in each group and then sure saves the site, and the d31 mark stays.
        for (int row : new int[] {R.id.ll_first_weak, R.id.ll_s_ct, R.id.ll_t_four, R.id.ll_f_alltime, R.id.bt_pop_sure}) {
            tap(pop, row);
        }
        assertEquals("背面左头部", ((Map<?, ?>) ((List<?>) assessment(id).get("painSites")).get(0)).get("painSiteName"));
        assertEquals(R.drawable.d31, background(pain, R.id.imv_tou1));

        click(pain, R.id.imv_tou1);
        pop = popup().getContentView();
        // Reopening a saved site shows its answers checked; delete removes it from the store and
        // brings back the unmarked drawable.
        assertTrue(((CheckBox) pop.findViewById(R.id.cb_t_four)).isChecked());
        tap(pop, R.id.bt_pop_del);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", String.valueOf(assessment(id).get("painSites")));
        assertEquals(R.drawable.c31_zuo_tou, background(pain, R.id.imv_tou1));
    }
}
