// Stand-in for the app's backend (and the SMS gateway): accounts. SMS codes (register, forgotten
// password, new phone number), registration, login, password, profile, companies, avatar, my QR code.
package backend;

import static backend.Server.fail;
import static backend.Server.map;
import static backend.Server.num;
import static backend.Server.ok;
import static backend.Server.rows;
import static backend.Server.str;
import static backend.Server.strs;
import static backend.Server.toInt;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

final class AccountApi {

    private AccountApi() {
    }

    static void routes(Map<String, Server.Api> m) {
        m.put("identify_get.rm", r -> smsCode(r, false));
        m.put("identify_getbyforget.rm", r -> smsCode(r, true));
        m.put("register_sub.rm", AccountApi::register);
        m.put("pwd_forget_sub.rm", AccountApi::forget);
        m.put("login_sub.rm", AccountApi::login);
        m.put("updatepwd_sub.rm", AccountApi::updatePwd);
        m.put("userinfo.rm", r -> ok("", profile(r.user)));
        m.put("userinfo_update_sub.rm", AccountApi::updateInfo);
        m.put("company_list.rm", AccountApi::companies);
        m.put("userinfo_uploadhead_sub.rm", AccountApi::uploadHead);
        m.put("mobile_update_verify.rm", r -> r.p("password").equals(str(r.user, "password")) ? ok("验证成功") : fail("密码错误"));
        m.put("mobile_update_getcode.rm", AccountApi::newMobileCode);
        m.put("mobile_update_sub.rm", AccountApi::newMobile);
        m.put("myqrcode.rm", r -> ok("", Png.qrBase64("rehab-user:" + r.uid())));
    }

    /** identify_get / identify_getbyforget: mobile arrives DES-encrypted with key and iv from time. */
    private static Map<String, Object> smsCode(Server.Req r, boolean forget) {
        String mobile;
        try {
            mobile = decrypt(r.p("mobile"), r.p("time"));
        } catch (Exception e) {
            return fail("手机号码有误");
        }
        boolean taken = r.store.userByMobile(mobile) != null;
        if (!forget && taken) {
            return fail("该手机号已注册");
        }
        if (forget && !taken) {
            return fail("该手机号未注册");
        }
        // the code goes to the phone alone; the reply carries none
        r.store.issueCode(mobile);
        return ok("验证码已发送");
    }

    /** DES/CBC/PKCS5Padding; key = the last 8 characters of time, iv = the first 8. */
    static String decrypt(String base64, String time) throws Exception {
        DESKeySpec keySpec = new DESKeySpec(time.substring(time.length() - 8).getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(keySpec),
                new IvParameterSpec(time.substring(0, 8).getBytes(StandardCharsets.US_ASCII)));
        // a '+' sent unencoded arrives as a space
        byte[] enc = Base64.getDecoder().decode(base64.replace(' ', '+'));
        return new String(cipher.doFinal(enc), StandardCharsets.UTF_8);
    }

    private static Map<String, Object> register(Server.Req r) {
        String mobile = r.p("mobile");
        if (r.store.userByMobile(mobile) != null) {
            return fail("该手机号已注册");
        }
        if (!r.store.checkCode(mobile, r.p("smscode"))) {
            return fail("验证码错误");
        }
        r.store.useCode(mobile);
        // age, stature and weight not set yet: 0, which the first-profile form asks to correct
        Map<String, Object> u = map("uid", r.store.nextId(), "mobile", mobile, "password", r.p("password"),
                "salt", r.store.randomHex(4), "userName", "", "userhead", "", "sex", 1, "age", "",
                "stature", "0", "weight", "0", "isCompany", 0, "companyId", "", "compName", "",
                "deptName", "", "email", "", "cardNo", "", "points", "0", "signDate", "", "statues", "0",
                "createDate", Store.now());
        r.store.rows("users").add(u);
        return ok("注册成功", map("accountName", mobile, "mobile", mobile, "password", str(u, "password"),
                "enabled", 1, "salt", str(u, "salt")));
    }

    private static Map<String, Object> forget(Server.Req r) {
        String mobile = r.p("mobile");
        Map<String, Object> u = r.store.userByMobile(mobile);
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (!r.store.checkCode(mobile, r.p("smscode"))) {
            return fail("验证码错误");
        }
        if (!r.p("newpwd").equals(r.p("newpwd2"))) {
            return fail("两次输入的密码不一致");
        }
        r.store.useCode(mobile);
        u.put("password", r.p("newpwd"));
        return ok("密码重置成功，请登录");
    }

    private static Map<String, Object> login(Server.Req r) {
        Map<String, Object> u = r.store.userByMobile(r.p("mobile"));
        if (u == null) {
            return fail("该手机号未注册");
        }
        if (!r.p("password").equals(str(u, "password"))) {
            return fail("密码错误");
        }
        Map<String, Object> o = strs(u, "uid", "mobile", "userName", "userhead");
        o.put("age", String.valueOf(num(u, "age")));
        o.putAll(strs(u, "stature", "weight", "compName", "deptName", "email", "cardNo"));
        o.put("isSign", signedToday(u) ? "true" : "false");
        o.put("statues", "1".equals(str(u, "statues")) ? "1" : "0");
        return ok("登录成功", o);
    }

    static boolean signedToday(Map<String, Object> u) {
        return Store.today().equals(str(u, "signDate"));
    }

    private static Map<String, Object> updatePwd(Server.Req r) {
        if (!r.p("oldPwd").equals(str(r.user, "password"))) {
            return fail("原密码错误");
        }
        if (!r.p("newPwd").equals(r.p("newPwd2"))) {
            return fail("两次输入的密码不一致");
        }
        r.user.put("password", r.p("newPwd"));
        return ok("密码修改成功，请重新登录");
    }

    /** userinfo: the profile with today's sign-in state and the points. */
    private static Map<String, Object> profile(Map<String, Object> u) {
        Map<String, Object> o = strs(u, "userhead", "userName");
        o.put("sex", num(u, "sex"));
        o.putAll(strs(u, "companyId", "compName", "deptName", "email", "cardNo", "stature", "weight", "mobile"));
        o.put("isSign", signedToday(u) ? "true" : "false");
        o.put("points", str(u, "points"));
        o.put("age", num(u, "age"));
        o.put("isCompany", num(u, "isCompany"));
        return o;
    }

    /**
     * Stores each field sent. Only the first-profile form (MustSetPerMessActivity) sends isCompany:
     * that marks the profile as set (statues "1" at the next login).
     */
    private static Map<String, Object> updateInfo(Server.Req r) {
        Map<String, Object> u = r.user;
        for (String k : new String[]{"userName", "email", "cardNo", "deptName"}) {
            if (r.has(k)) {
                u.put(k, r.p(k));
            }
        }
        if (r.has("age")) {
            u.put("age", r.p("age").replaceAll("[^0-9]", ""));
        }
        // numbers alone: the unit an edit screen might add is dropped
        for (String k : new String[]{"stature", "weight"}) {
            if (r.has(k)) {
                u.put(k, r.p(k).replaceAll("[^0-9.]", ""));
            }
        }
        if (r.has("sex")) {
            u.put("sex", toInt(r.p("sex")));
        }
        if (r.has("companyId")) {
            Map<String, Object> c = r.store.find("companies", "companyId", r.p("companyId"));
            u.put("companyId", r.p("companyId"));
            u.put("compName", str(c, "compName"));
        }
        if (r.has("isCompany")) {
            u.put("isCompany", toInt(r.p("isCompany")));
            u.put("statues", "1");
        }
        return ok("修改成功");
    }

    private static Map<String, Object> companies(Server.Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : r.store.rows("companies")) {
            if (str(c, "compName").contains(r.p("compName"))) {
                out.add(strs(c, "companyId", "compName"));
            }
        }
        return rows(out);
    }

    /** Multipart part "userhead": kept and served back at the relative path answered. */
    private static Map<String, Object> uploadHead(Server.Req r) {
        byte[] img = r.files.get("userhead");
        if (img == null) {
            return fail("请选择头像图片");
        }
        String name = r.fileNames.get("userhead");
        String ext = name != null && name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : ".png";
        String path = "upload/head_" + r.uid() + "_" + r.store.nextId() + ext.toLowerCase();
        r.store.putFile(path, img);
        r.user.put("userhead", path);
        return ok("头像上传成功", path);
    }

    private static Map<String, Object> newMobileCode(Server.Req r) {
        if (!r.p("password").equals(str(r.user, "password"))) {
            return fail("密码错误");
        }
        if (r.store.userByMobile(r.p("mobile")) != null) {
            return fail("该手机号已被使用");
        }
        r.store.issueCode(r.p("mobile"));
        return ok("验证码已发送");
    }

    private static Map<String, Object> newMobile(Server.Req r) {
        String mobile = r.p("mobile");
        if (!r.p("password").equals(str(r.user, "password"))) {
            return fail("密码错误");
        }
        if (r.store.userByMobile(mobile) != null) {
            return fail("该手机号已被使用");
        }
        if (!r.store.checkCode(mobile, r.p("smsCode"))) {
            return fail("验证码错误");
        }
        r.store.useCode(mobile);
        r.user.put("mobile", mobile);
        return ok("手机号修改成功，请重新登录");
    }
}
