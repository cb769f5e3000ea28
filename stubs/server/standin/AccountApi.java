/*
 * Part of the stand-in for the app's backend (the real server can't be had): account endpoints
 * (login, SMS code, register, passwords, WeChat login, face, profile, avatar, feedback).
 * Face recognition can't be had here: aiFaceAdd stores the picture's bytes and aiFaceLogin matches a
 * picture to a stored one only when its bytes are the same. WeChat login takes the code as the openid.
 */
package standin;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Base64;
import java.util.Map;

import standin.StandInServer.Api;
import standin.StandInServer.Req;
import standin.Store.Member;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;
import static standin.Store.obj;

class AccountApi {

    private static final String MOBILE = "1\\d{10}";

    static void register(Map<String, Api> apis, Store s) {
        apis.put("login", r -> {
            Member m = s.byMobile(r.get("mobile"));
            if (m == null) return fail("该手机号未注册");
            if (m.password.isEmpty() || !m.password.equalsIgnoreCase(r.get("password"))) return fail("账号或密码错误");
            return ok("登录成功", obj("userid", m.id));
        });
        apis.put("telcode", r -> {
            if (!r.get("mobile").matches(MOBILE)) return fail("手机号格式不正确");
            s.sendCode(r.get("mobile"));
            return ok("验证码已发送", obj());
        });
        apis.put("register_member", r -> {
            String mobile = r.get("mobile");
            if (!s.useCode(mobile, r.get("code"))) return fail("验证码错误或已过期");
            if (s.byMobile(mobile) != null) return fail("该手机号已注册");
            Member m = newMember(s);
            m.mobile = mobile;
            m.nickname = r.get("nickname");
            m.password = r.get("password").toLowerCase();
            JsonObject reply = ok("注册成功", obj());
            reply.addProperty("userId", m.id);
            return reply;
        });
        apis.put("backpwd", r -> {
            Member m = s.byMobile(r.get("mobile"));
            if (m == null) return fail("该手机号未注册");
            if (!s.useCode(m.mobile, r.get("code"))) return fail("验证码错误或已过期");
            m.password = r.get("password").toLowerCase();
            return ok("密码重置成功", obj());
        });
        // The passwords come in the same form as at login.
        apis.put("pwd_update", r -> {
            Member m = s.member(r.get("uid"));
            if (m == null) return fail("请先登录");
            if (!r.get("password").equals(r.get("repassword"))) return fail("两次输入的密码不一致");
            if (m.password.isEmpty() || !m.password.equalsIgnoreCase(r.get("oldpassword"))) return fail("原密码错误");
            m.password = r.get("password").toLowerCase();
            return ok("密码修改成功", obj());
        });
        apis.put("wxAddMember", r -> {
            String openid = r.get("code");
            if (openid.isEmpty()) return fail("微信授权失败");
            Member m = null;
            for (Member x : s.seed.members) if (x.openid.equals(openid)) m = x;
            if (m == null) {
                m = newMember(s);
                m.openid = openid;
                m.nickname = "微信用户";
            }
            return ok("登录成功", obj("userid", m.id));
        });
        apis.put("aiFaceAdd", r -> {
            Member m = s.member(r.get("userId"));
            if (m == null) return fail("请先登录");
            byte[] face = picture(r.get("face"));
            if (face == null) return fail("请上传人脸照片");
            m.face = face;
            m.isFace = "1";
            return ok("人脸注册成功", obj());
        });
        apis.put("aiFaceLogin", r -> {
            byte[] face = picture(r.get("face"));
            for (Member m : s.seed.members) {
                if (face != null && m.face != null && Arrays.equals(m.face, face)) return ok("登录成功", obj("userid", m.id));
            }
            return fail("人脸识别失败");
        });
        apis.put("information", r -> {
            Member m = s.member(r.get("uid"));
            if (m == null) return fail("请先登录");
            int favs = 0;
            for (Store.Fav f : s.seed.favourites) if (f.uid.equals(m.id)) favs++;
            return ok("获取成功", obj("nickname", m.nickname, "user_nickname", m.nickname, "sex", m.sex,
                    "user_num", String.valueOf(favs), "user_integral", String.valueOf(m.integral),
                    "user_headimgurl", m.headimgurl, "cnname", m.cnname, "isFace", m.isFace, "mobile", m.mobile));
        });
        apis.put("headimgurl_update", r -> {
            Member m = s.member(r.get("uid"));
            if (m == null) return fail("请先登录");
            byte[] file = r.file("file");
            if (file == null) return fail("请选择头像");
            m.headimgurl = s.saveUpload(file);
            return ok("头像修改成功", obj("avatar", m.headimgurl));
        });
        apis.put("updateUser", r -> updateUser(s, r));
        apis.put("feedback", r -> {
            if (r.get("title").isEmpty() || r.get("content").isEmpty()) return fail("请填写标题和内容");
            Store.Feedback f = new Store.Feedback();
            f.uid = r.get("uid");
            f.title = r.get("title");
            f.content = r.get("content");
            f.time = Store.now();
            s.feedback.add(f);
            return ok("提交成功，感谢您的反馈", obj());
        });
    }

    /** One profile field; sex comes as 男/女 and is kept and answered as "0"/"1", as the screen reads it. */
    private static JsonObject updateUser(Store s, Req r) {
        Member m = s.member(r.get("userId"));
        if (m == null) return fail("请先登录");
        String value = r.get("value");
        switch (r.get("option")) {
            case "sex":
                if (value.equals("男") || value.equals("0")) m.sex = "0";
                else if (value.equals("女") || value.equals("1")) m.sex = "1";
                else return fail("请选择性别");
                break;
            case "nickname":
                if (value.isEmpty()) return fail("昵称不能为空");
                m.nickname = value;
                break;
            case "cnname":
                if (value.length() < 2) return fail("真实姓名至少2个字");
                m.cnname = value;
                break;
            case "mobile":
                if (!value.matches(MOBILE)) return fail("手机号格式不正确");
                Member other = s.byMobile(value);
                if (other != null && other != m) return fail("该手机号已被使用");
                if (!s.useCode(value, r.get("code"))) return fail("验证码错误或已过期");
                m.mobile = value;
                break;
            default:
                return fail("未知的修改项");
        }
        return ok("修改成功", obj("userId", m.id, "nickname", m.nickname, "sex", m.sex, "cnname", m.cnname,
                "mobile", m.mobile));
    }

    /** A new member with the next id, added to the store. */
    static Member newMember(Store s) {
        int max = 0;
        for (Member x : s.seed.members) max = Math.max(max, Integer.parseInt(x.id));
        Member m = new Member();
        m.id = String.valueOf(max + 1);
        s.seed.members.add(m);
        return m;
    }

    /** The bytes of a Base64 picture (line breaks allowed), or null. */
    private static byte[] picture(String base64) {
        try {
            byte[] b = Base64.getMimeDecoder().decode(base64);
            return b.length == 0 ? null : b;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
