// Stand-in for the app's backend (and the SMS gateway): home data, version, sign-in, heart rate,
// texts (about us, privacy policy), feedback and notices.
package backend;

import static backend.Server.map;
import static backend.Server.newest;
import static backend.Server.num;
import static backend.Server.ok;
import static backend.Server.page;
import static backend.Server.rows;
import static backend.Server.str;
import static backend.Server.strs;
import static backend.Server.fail;
import static backend.Server.where;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class HomeApi {

    private HomeApi() {
    }

    static void routes(Map<String, Server.Api> m) {
        m.put("chome_data.rm", HomeApi::home);
        m.put("get_version.rm", HomeApi::version);
        m.put("sign_sub.rm", HomeApi::sign);
        m.put("heart_add.rm", HomeApi::heartAdd);
        m.put("heart_last.rm", HomeApi::heartLast);
        m.put("aboutus_data.rm", r -> ok("", map("content", str(r.store.object("texts"), "aboutus"))));
        m.put("pripol.rm", r -> ok("", map("content", str(r.store.object("texts"), "pripol"))));
        m.put("feedback_sub.rm", HomeApi::feedback);
        m.put("notice_list.rm", HomeApi::notices);
    }

    /** Sliders, the newest notice (or null) and the picked health-knowledge courses. */
    private static Map<String, Object> home(Server.Req r) {
        List<Map<String, Object>> sliders = new ArrayList<>();
        for (Map<String, Object> s : r.store.rows("sliders")) {
            sliders.add(strs(s, "sliderImg", "href", "content", "sliderTitle"));
        }
        List<Map<String, Object>> notices = newest(r.store.rows("notices"));
        Object notice = notices.isEmpty() ? null : strs(notices.get(0), "title", "content", "createDate");
        List<Map<String, Object>> course = new ArrayList<>();
        for (Map<String, Object> c : where(r.store, "courses", "fileType", "3")) {
            if (num(c, "isPick") == 1) {
                course.add(strs(c, "courseId", "title"));
            }
        }
        return ok("", map("sliders", sliders, "notice", notice, "course", course));
    }

    /** The seed's version row; a relative url is made absolute on the host asked. */
    private static Map<String, Object> version(Server.Req r) {
        Map<String, Object> v = strs(r.store.object("version"), "versionNo", "force", "title", "content", "url");
        if (!str(v, "url").startsWith("http")) {
            v.put("url", r.base + str(v, "url"));
        }
        return ok("", v);
    }

    /** Once a day; each sign-in adds 10 points. */
    private static Map<String, Object> sign(Server.Req r) {
        if (AccountApi.signedToday(r.user)) {
            return fail("今天已经签到过了");
        }
        r.user.put("signDate", Store.today());
        r.user.put("points", String.valueOf(num(r.user, "points") + 10));
        return ok("签到成功，积分+10");
    }

    private static Map<String, Object> heartAdd(Server.Req r) {
        Map<String, Object> h = map("heartId", r.store.nextId(), "userId", r.uid());
        h.putAll(strs(r.params, "heartValue", "heartAvg", "heartMax", "beginDate", "endDate", "startDate"));
        h.put("createDate", Store.now());
        r.store.rows("hearts").add(h);
        return ok("保存成功");
    }

    /** The user's last session, or object null when there is none. */
    private static Map<String, Object> heartLast(Server.Req r) {
        List<Map<String, Object>> mine = where(r.store, "hearts", "userId", r.uid());
        Object last = mine.isEmpty() ? null
                : strs(mine.get(mine.size() - 1), "heartMax", "heartAvg", "beginDate", "endDate", "heartValue");
        return ok("", last);
    }

    private static Map<String, Object> feedback(Server.Req r) {
        r.store.rows("feedback").add(map("feedbackId", r.store.nextId(), "userId", r.uid(),
                "content", r.p("content"), "createDate", Store.now()));
        return ok("提交成功，感谢您的反馈");
    }

    /** The notices, newest first, a page of them at a time. */
    private static Map<String, Object> notices(Server.Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : page(newest(r.store.rows("notices")), r)) {
            out.add(strs(n, "title", "createDate", "content"));
        }
        return rows(out);
    }
}
