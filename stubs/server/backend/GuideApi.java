// Stand-in for the app's backend (and the SMS gateway): guidance. "reports" rows are the check /
// guidance reports staff make (evalScores, userEvalItems, and the training plan in "plan");
// "otorecords" are one-to-one service records; "sessions" keeps each ended training session.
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
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class GuideApi {

    private GuideApi() {
    }

    static void routes(Map<String, Server.Api> m) {
        m.put("zhidao_clist.rm", GuideApi::list);
        m.put("zhidao_detail.rm", GuideApi::detail);
        m.put("zhidao_start.rm", GuideApi::start);
        m.put("zhidao_end.rm", GuideApi::end);
        m.put("otorecord_detail.rm", GuideApi::otoDetail);
        m.put("oto_clist.rm", GuideApi::otoList);
    }


    /** rows = the user's reports, footer = the user's one-to-one service records; no paging. */
    private static Map<String, Object> list(Server.Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : newest(where(r.store, "reports", "userId", r.uid()))) {
            Map<String, Object> row = strs(g, "assessId");
            row.put("isService", num(g, "isService"));
            row.putAll(strs(r.user, "userhead", "userName"));
            row.putAll(strs(g, "stature", "weight", "age"));
            row.put("sex", str(r.user, "sex"));
            row.put("createDate", str(g, "createDate"));
            out.add(row);
        }
        Map<String, Object> reply = rows(out);
        reply.put("footer", footer(newest(where(r.store, "otorecords", "userId", r.uid()))));
        return reply;
    }

    private static List<Map<String, Object>> footer(List<Map<String, Object>> records) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : records) {
            out.add(strs(o, "otoRecordId", "createDate", "pingjia"));
        }
        return out;
    }

    private static Map<String, Object> mine(Server.Req r, String table, String key) {
        Map<String, Object> row = r.store.find(table, key, r.p(key));
        return row != null && r.uid().equals(str(row, "userId")) ? row : null;
    }

    private static Map<String, Object> detail(Server.Req r) {
        Map<String, Object> g = mine(r, "reports", "assessId");
        if (g == null) {
            return fail("报告不存在");
        }
        List<Map<String, Object>> scores = new ArrayList<>();
        for (Map<String, Object> s : items(g, "evalScores")) {
            Map<String, Object> row = strs(s, "guidePlanId", "guidePic", "evalItemTip", "evalText", "guideMusic", "evalRequire");
            row.put("check", 0);
            scores.add(row);
        }
        List<Map<String, Object>> evals = new ArrayList<>();
        for (Map<String, Object> e : items(g, "userEvalItems")) {
            Map<String, Object> row = strs(e, "userEvalItemId", "evalItemName", "standard", "result3", "result4", "remark");
            row.put("score", num(e, "score"));
            evals.add(row);
        }
        return map("msgcode", "100", "msg", "", "success", true, "evalScores", scores, "userEvalItems", evals);
    }

    /**
     * The plan of the newest report that has one, grouped 脊柱 (1), 上肢 (2), 下肢 (3); paged when the
     * app sends a page (the plan list), whole when it sends none (the training screen).
     */
    private static Map<String, Object> start(Server.Req r) {
        Map<String, Object> g = null;
        for (Map<String, Object> row : newest(where(r.store, "reports", "userId", r.uid()))) {
            if (!items(row, "plan").isEmpty()) {
                g = row;
                break;
            }
        }
        List<Map<String, Object>> plan = g == null ? new ArrayList<>() : new ArrayList<>(items(g, "plan"));
        Collections.sort(plan, (a, b) -> num(a, "evalItemType") - num(b, "evalItemType"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : plan) {
            Map<String, Object> row = strs(p, "guidePlanId", "guidePic", "guideMusic", "evalVideo", "evalText",
                    "evalItemTip", "evalRequire");
            row.put("evalItemType", num(p, "evalItemType"));
            out.add(row);
        }
        return map("msgcode", "100", "msg", "", "success", true, "assessId", str(g, "assessId"),
                "userEvalItems", r.has("page") ? page(out, r) : out);
    }

    private static Map<String, Object> end(Server.Req r) {
        r.store.rows("sessions").add(map("sessionId", r.store.nextId(), "userId", r.uid(), "assessId", r.p("assessId"),
                "beginTime", r.p("beginTime"), "endTime", Store.now()));
        return ok("");
    }

    private static Map<String, Object> otoDetail(Server.Req r) {
        Map<String, Object> o = mine(r, "otorecords", "otoRecordId");
        if (o == null) {
            return fail("服务记录不存在");
        }
        Map<String, Object> reply = map("msgcode", "100", "msg", "", "success", true, "userInfoId", str(o, "userId"));
        reply.putAll(strs(o, "otoId", "otoRecordId", "createDate", "zhusu", "jiancha", "pingjia", "zhiliao",
                "xiaoguo", "zhiliaoText", "remark"));
        List<Map<String, Object>> advices = new ArrayList<>();
        for (Map<String, Object> a : items(o, "otoAdvices")) {
            advices.add(strs(a, "otoAdviceId", "advicePic", "adviceContent", "createDate"));
        }
        reply.put("otoAdvices", advices);
        return reply;
    }

    private static Map<String, Object> otoList(Server.Req r) {
        return rows(footer(page(newest(where(r.store, "otorecords", "userId", r.uid())), r)));
    }
}
