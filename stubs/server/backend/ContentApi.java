// Stand-in for the app's backend (and the SMS gateway): courses (video 1, music 2, health
// knowledge 3), consultations ("consults", answered by staff), the forum ("posts" and "replies"
// with their praises) and collections ("collects": type 1 course, type 2 forum post).
package backend;

import static backend.Server.fail;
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
import java.util.List;
import java.util.Map;

final class ContentApi {

    private ContentApi() {
    }

    static void routes(Map<String, Server.Api> m) {
        m.put("course_list.rm", ContentApi::courses);
        m.put("course_detail.rm", ContentApi::course);
        m.put("question_clist.rm", ContentApi::consults);
        m.put("question_sub.rm", ContentApi::consultAdd);
        m.put("question_receivers.rm", ContentApi::receivers);
        m.put("lunan_sub.rm", ContentApi::postAdd);
        m.put("luntan_list.rm", ContentApi::posts);
        m.put("reply_list.rm", ContentApi::replies);
        m.put("reply_sub.rm", ContentApi::replyAdd);
        m.put("praise_sub.rm", r -> praise(r, true));
        m.put("praise_cancel.rm", r -> praise(r, false));
        m.put("add_collect.rm", r -> collect(r, true));
        m.put("cancel_collect.rm", r -> collect(r, false));
        m.put("my_collect.rm", ContentApi::myCollects);
    }

    private static Map<String, Object> courses(Server.Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : page(where(r.store, "courses", "fileType", r.p("fileType")), r)) {
            out.add(strs(c, "courseId", "title", "intro", "cover", "link", "author"));
        }
        return rows(out);
    }

    private static Map<String, Object> course(Server.Req r) {
        Map<String, Object> c = r.store.find("courses", "courseId", r.p("courseId"));
        if (c == null) {
            return fail("课程不存在");
        }
        Map<String, Object> o = strs(c, "author", "courseId", "courseTypeId", "cover", "createDate", "intro", "link",
                "pickDate", "title", "userInfoId");
        for (String k : new String[]{"fileType", "isPick", "isSend", "joinCount"}) {
            o.put(k, num(c, k));
        }
        o.put("ifCollect", collected(r, "1", str(c, "courseId")) ? 1 : 0);
        return ok("", o);
    }

    /** My consultations; status "0" unanswered, "1" answered, "" all. */
    private static Map<String, Object> consults(Server.Req r) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> q : newest(where(r.store, "consults", "userId", r.uid()))) {
            String answered = str(q, "replyContent").isEmpty() ? "0" : "1";
            if (r.p("status").isEmpty() || r.p("status").equals(answered)) {
                mine.add(q);
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> q : page(mine, r)) {
            Map<String, Object> row = strs(r.user, "userhead", "userName");
            row.putAll(strs(q, "title", "createDate", "replyContent"));
            row.put("check", 0);
            out.add(row);
        }
        return rows(out);
    }

    private static Map<String, Object> consultAdd(Server.Req r) {
        Map<String, Object> to = r.store.find("receivers", "userInfoId", r.p("receiverId"));
        r.store.rows("consults").add(map("questionId", r.store.nextId(), "userId", r.uid(),
                "receiverId", r.p("receiverId"), "receiverName", str(to, "userName"), "title", r.p("title"),
                "createDate", Store.now(), "replyContent", ""));
        return ok("提交成功");
    }

    /** The list is top level (userInfos), not under object. */
    private static Map<String, Object> receivers(Server.Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : r.store.rows("receivers")) {
            out.add(strs(u, "userInfoId", "userName"));
        }
        if (out.isEmpty()) {
            return fail("暂无可咨询人员");
        }
        return map("msgcode", "100", "msg", "", "userInfos", out);
    }

    /** Name, avatar and company of a row's author: the user's current ones, else those stored on the row. */
    private static Map<String, Object> author(Server.Req r, Map<String, Object> row) {
        Map<String, Object> u = r.store.find("users", "uid", str(row, "userId"));
        return strs(u != null ? u : row, "userName", "userhead", "compName");
    }

    private static Map<String, Object> postAdd(Server.Req r) {
        r.store.rows("posts").add(map("questionId", r.store.nextId(), "userId", r.uid(), "title", r.p("title"),
                "content", r.p("content"), "createDate", Store.now()));
        return ok("发布成功");
    }

    private static Map<String, Object> posts(Server.Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : page(newest(r.store.rows("posts")), r)) {
            Map<String, Object> a = author(r, p);
            Map<String, Object> row = map("questionId", str(p, "questionId"), "userhead", a.get("userhead"),
                    "userName", a.get("userName"));
            row.putAll(strs(p, "title", "content", "createDate"));
            row.put("replyCount", where(r.store, "replies", "questionId", str(p, "questionId")).size());
            row.put("ifCollect", collected(r, "2", str(p, "questionId")) ? 1 : 0);
            out.add(row);
        }
        return rows(out);
    }

    /** The post and a page of its replies (newest first) with this user's praise flag. */
    private static Map<String, Object> replies(Server.Req r) {
        Map<String, Object> p = r.store.find("posts", "questionId", r.p("questionId"));
        if (p == null) {
            return fail("帖子不存在");
        }
        List<Map<String, Object>> all = newest(where(r.store, "replies", "questionId", str(p, "questionId")));
        Map<String, Object> question = strs(p, "title");
        question.putAll(author(r, p));
        question.put("replyCount", all.size());
        question.putAll(strs(p, "content", "createDate"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> re : page(all, r)) {
            Map<String, Object> a = author(r, re);
            Map<String, Object> row = map("replyId", str(re, "replyId"), "userhead", a.get("userhead"),
                    "userName", a.get("userName"), "nickName", a.get("userName"),
                    "repContent", str(re, "repContent"), "createDate", str(re, "createDate"));
            row.put("repPraise", praises(re).size());
            row.put("ifPraise", praises(re).contains(r.uid()) ? 1 : 0);
            out.add(row);
        }
        return ok("", map("question", question, "replies", out));
    }

    private static Map<String, Object> replyAdd(Server.Req r) {
        if (r.store.find("posts", "questionId", r.p("questionId")) == null) {
            return fail("帖子不存在");
        }
        r.store.rows("replies").add(map("replyId", r.store.nextId(), "questionId", r.p("questionId"),
                "userId", r.uid(), "repContent", r.p("repContent"), "createDate", Store.now(),
                "praises", new ArrayList<>()));
        return ok("回复成功");
    }

    /** The uids that praised the reply. */
    @SuppressWarnings("unchecked")
    private static List<Object> praises(Map<String, Object> reply) {
        Object l = reply.get("praises");
        if (l == null) {
            l = new ArrayList<>();
            reply.put("praises", l);
        }
        return (List<Object>) l;
    }

    private static Map<String, Object> praise(Server.Req r, boolean on) {
        Map<String, Object> re = r.store.find("replies", "replyId", r.p("replyId"));
        if (re == null) {
            return fail("回复不存在");
        }
        List<Object> ps = praises(re);
        ps.remove(r.uid());
        if (on) {
            ps.add(r.uid());
        }
        return ok(on ? "点赞成功" : "已取消点赞", map("repPraise", ps.size(), "ifPraise", on ? 1 : 0));
    }

    private static boolean collected(Server.Req r, String type, String id) {
        for (Map<String, Object> c : where(r.store, "collects", "userId", r.uid())) {
            if (type.equals(str(c, "type")) && id.equals(str(c, "targetId"))) {
                return true;
            }
        }
        return false;
    }

    /** courseId → type 1, questionId → type 2; adding twice or removing twice changes nothing. */
    private static Map<String, Object> collect(Server.Req r, boolean on) {
        String type = r.has("courseId") ? "1" : "2";
        String id = r.p(r.has("courseId") ? "courseId" : "questionId");
        r.store.rows("collects").removeIf(c -> r.uid().equals(str(c, "userId"))
                && type.equals(str(c, "type")) && id.equals(str(c, "targetId")));
        if (on) {
            r.store.rows("collects").add(map("userId", r.uid(), "type", type, "targetId", id, "createDate", Store.now()));
        }
        return ok(on ? "收藏成功" : "已取消收藏");
    }

    private static Map<String, Object> myCollects(Server.Req r) {
        String type = "2".equals(r.p("type")) ? "2" : "1";
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> c : newest(where(r.store, "collects", "userId", r.uid()))) {
            if (!type.equals(str(c, "type"))) {
                continue;
            }
            Map<String, Object> t = "1".equals(type) ? r.store.find("courses", "courseId", str(c, "targetId"))
                    : r.store.find("posts", "questionId", str(c, "targetId"));
            if (t == null) {
                continue;
            }
            found.add(map("courseId", str(t, "courseId"), "questionId", "1".equals(type) ? "" : str(t, "questionId"),
                    "title", str(t, "title"), "content", str(t, "1".equals(type) ? "intro" : "content")));
        }
        return rows(page(found, r));
    }
}
