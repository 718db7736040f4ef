// Stand-in for the app's backend (and the SMS gateway): rehabilitation assessments. A row of
// "assessments" holds its pain points (painSites), questionnaire answers (answers),
// contraindications and target; timu (questions) and contrtions come from the seed.
package backend;

import static backend.Server.fail;
import static backend.Server.items;
import static backend.Server.map;
import static backend.Server.newest;
import static backend.Server.num;
import static backend.Server.ok;
import static backend.Server.page;
import static backend.Server.rows;
import static backend.Server.str;
import static backend.Server.strs;
import static backend.Server.where;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class AssessApi {

    private AssessApi() {
    }

    static void routes(Map<String, Server.Api> m) {
        m.put("assess_clist.rm", AssessApi::list);
        m.put("cassess_add.rm", AssessApi::add);
        m.put("painsite_set.rm", AssessApi::painSet);
        m.put("painsite_list.rm", AssessApi::painList);
        m.put("painsite_del.rm", AssessApi::painDel);
        m.put("timu_list.rm", AssessApi::timuList);
        m.put("userInfoTimu_add.rm", AssessApi::answer);
        m.put("contrtion_list.rm", AssessApi::contrtionList);
        m.put("contrtion_sub.rm", AssessApi::contrtionSub);
        m.put("assess_report_turn.rm", AssessApi::report);
    }

    /** The user's own assessment named by the assessId param, or null. */
    private static Map<String, Object> mine(Server.Req r) {
        Map<String, Object> a = r.store.find("assessments", "assessId", r.p("assessId"));
        return a != null && r.uid().equals(str(a, "userId")) ? a : null;
    }


    private static Map<String, Object> list(Server.Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : page(newest(where(r.store, "assessments", "userId", r.uid())), r)) {
            Map<String, Object> row = strs(a, "assessId", "userName", "age", "weight", "stature");
            row.put("questionNum", num(a, "questionNum"));
            row.putAll(strs(a, "createDate", "contrtions", "cureTarget", "isDati"));
            out.add(row);
        }
        return rows(out);
    }

    private static Map<String, Object> add(Server.Req r) {
        String id = r.store.nextId();
        r.store.rows("assessments").add(map("assessId", id, "userId", r.uid(), "userName", str(r.user, "userName"),
                "age", r.p("age"), "weight", r.p("weight"), "stature", r.p("stature"), "createDate", Store.now(),
                "isDati", "0", "questionNum", 0, "contrtions", "", "contrtionsId", "", "cureTarget", "",
                "painSites", new ArrayList<>(), "answers", new ArrayList<>()));
        return ok("", id);
    }

    /** Upsert keyed on painSiteCode. */
    private static Map<String, Object> painSet(Server.Req r) {
        Map<String, Object> a = mine(r);
        if (a == null) {
            return fail("评估记录不存在");
        }
        List<Map<String, Object>> sites = items(a, "painSites");
        sites.removeIf(p -> r.p("painSiteCode").equals(str(p, "painSiteCode")));
        sites.add(strs(r.params, "painSiteCode", "painSiteName", "strength", "symptom", "startDate", "frequency"));
        return ok("标记成功");
    }

    private static Map<String, Object> painList(Server.Req r) {
        Map<String, Object> a = mine(r);
        if (a == null) {
            return fail("评估记录不存在");
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : items(a, "painSites")) {
            out.add(strs(p, "painSiteCode", "painSiteName", "strength", "symptom", "startDate", "frequency"));
        }
        return rows(out);
    }

    private static Map<String, Object> painDel(Server.Req r) {
        Map<String, Object> a = mine(r);
        if (a == null) {
            return fail("评估记录不存在");
        }
        items(a, "painSites").removeIf(p -> r.p("painSiteCode").equals(str(p, "painSiteCode")));
        return ok("删除成功");
    }

    /** isPager "1": every question; otherwise question number `page` alone, pages = total = count. */
    private static Map<String, Object> timuList(Server.Req r) {
        Map<String, Object> a = mine(r);
        List<Map<String, Object>> all = r.store.rows("timu");
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            if (!"1".equals(r.p("isPager")) && i != r.page() - 1) {
                continue;
            }
            Map<String, Object> t = all.get(i);
            String chosen = a == null ? "" : str(answerOf(a, str(t, "tiMuId")), "choiceId");
            List<Map<String, Object>> choices = new ArrayList<>();
            for (Map<String, Object> c : items(t, "choices")) {
                Map<String, Object> row = strs(c, "choiceId", "choice", "choiceContent");
                row.put("isSelect", chosen.equals(str(c, "choiceId")) ? 1 : 0);
                choices.add(row);
            }
            Map<String, Object> row = strs(t, "tiMuId", "tiMuContent");
            row.put("choices", choices);
            out.add(row);
        }
        return map("msgcode", "100", "msg", "", "pages", all.size(), "total", all.size(), "rows", out);
    }

    private static Map<String, Object> answerOf(Map<String, Object> a, String tiMuId) {
        for (Map<String, Object> ans : items(a, "answers")) {
            if (tiMuId.equals(str(ans, "tiMuId"))) {
                return ans;
            }
        }
        return null;
    }

    /** One choice per question. */
    private static Map<String, Object> answer(Server.Req r) {
        Map<String, Object> a = mine(r);
        if (a == null) {
            return fail("评估记录不存在");
        }
        items(a, "answers").removeIf(ans -> r.p("tiMuId").equals(str(ans, "tiMuId")));
        items(a, "answers").add(strs(r.params, "tiMuId", "choiceId", "userChoice"));
        return ok("");
    }

    private static Map<String, Object> contrtionList(Server.Req r) {
        Map<String, Object> a = mine(r);
        List<String> chosen = Arrays.asList(str(a, "contrtionsId").split(","));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : r.store.rows("contrtions")) {
            Map<String, Object> row = strs(c, "contrtionId", "contrtionName");
            row.put("isSelect", chosen.contains(str(c, "contrtionId")) ? 1 : 0);
            out.add(row);
        }
        return rows(out);
    }

    /** Stores the contraindications and the target; the assessment is then complete (isDati "1"). */
    private static Map<String, Object> contrtionSub(Server.Req r) {
        Map<String, Object> a = mine(r);
        if (a == null) {
            return fail("评估记录不存在");
        }
        a.putAll(strs(r.params, "contrtions", "contrtionsId", "cureTarget"));
        a.put("isDati", "1");
        return ok("");
    }

    /** The report of an assessment (or of a guidance report) as a title and HTML content. */
    private static Map<String, Object> report(Server.Req r) {
        Map<String, Object> a = mine(r);
        StringBuilder h = new StringBuilder();
        if (a != null) {
            h.append("<h3>基本信息</h3><p>姓名：").append(esc(str(a, "userName"))).append("　年龄：").append(esc(str(a, "age")))
                    .append("　身高：").append(esc(str(a, "stature"))).append("cm　体重：").append(esc(str(a, "weight")))
                    .append("kg</p><p>评定时间：").append(str(a, "createDate")).append("</p><h3>疼痛部位</h3><ul>");
            for (Map<String, Object> p : items(a, "painSites")) {
                h.append("<li>").append(esc(str(p, "painSiteName"))).append("：").append(esc(str(p, "strength")))
                        .append("，").append(esc(str(p, "symptom"))).append("，").append(esc(str(p, "startDate")))
                        .append("，").append(esc(str(p, "frequency"))).append("</li>");
            }
            h.append("</ul><h3>问卷</h3><ol>");
            for (Map<String, Object> t : r.store.rows("timu")) {
                Map<String, Object> ans = answerOf(a, str(t, "tiMuId"));
                Map<String, Object> c = null;
                for (Map<String, Object> ch : items(t, "choices")) {
                    if (str(ch, "choiceId").equals(str(ans, "choiceId"))) {
                        c = ch;
                    }
                }
                h.append("<li>").append(esc(str(t, "tiMuContent"))).append("：")
                        .append(c == null ? "未作答" : esc(str(c, "choice") + " " + str(c, "choiceContent"))).append("</li>");
            }
            String con = str(a, "contrtions");
            h.append("</ol><h3>禁忌动作</h3><p>").append(con.isEmpty() ? "无" : esc(con))
                    .append("</p><h3>康复目标</h3><p>").append(esc(str(a, "cureTarget"))).append("</p>");
            return ok("", map("title", "康复评定报告", "content", h.toString()));
        }
        Map<String, Object> g = r.store.find("reports", "assessId", r.p("assessId"));
        if (g == null || !r.uid().equals(str(g, "userId"))) {
            return fail("报告不存在");
        }
        h.append("<h3>基本信息</h3><p>姓名：").append(esc(str(r.user, "userName"))).append("　年龄：").append(str(g, "age"))
                .append("　身高：").append(str(g, "stature")).append("cm　体重：").append(str(g, "weight"))
                .append("kg</p><p>报告时间：").append(str(g, "createDate")).append("</p><h3>检测结果</h3><ul>");
        for (Map<String, Object> e : items(g, "userEvalItems")) {
            String res = str(e, "result4").isEmpty() ? str(e, "result3") : "左" + str(e, "result3") + "，右" + str(e, "result4");
            h.append("<li>").append(str(e, "evalItemName")).append("（标准：").append(str(e, "standard")).append("）：")
                    .append(res).append("，").append(num(e, "score")).append("分。").append(str(e, "remark")).append("</li>");
        }
        h.append("</ul>");
        return ok("", map("title", "调理报告", "content", h.toString()));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
