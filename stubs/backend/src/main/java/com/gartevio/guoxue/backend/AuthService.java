/*
 * Stand-in for the app's server: sign-in and account (Auth/*). SMS codes are printed to the log, not sent.
 * WeChat sign-in is not rebuilt: Auth/wxLogin never knows the WeChat user, so it answers with a ticket that
 * Auth/wxBind turns into a login with a phone number and SMS code.
 */
package com.gartevio.guoxue.backend;

import com.google.gson.JsonObject;

final class AuthService {
    private AuthService() {
    }

    static JsonObject userInfo(JsonObject u) {
        return J.pick(u, "id", "user_name", "tel", "avatar", "signature");
    }

    private static JsonObject login(Store s, JsonObject u) {
        return J.o("token", s.issueToken(u), "user", userInfo(u), "uid", J.i(u, "id"));
    }

    static void register(Backend b) {
        Store s = b.store;
        b.api("Auth/pwdLogin", r -> {
            JsonObject u = s.userByTel(r.str("tel"));
            if (u == null || J.s(u, "password").isEmpty() || !J.s(u, "password").equals(r.str("password"))) {
                throw new Backend.Fail(0, "手机号或密码错误");
            }
            return login(s, u);
        });
        b.api("Auth/smsSend", r -> {
            s.sendSms(r.str("phone"));
            return null;
        });
        b.api("Auth/smsLogin", r -> {
            s.checkSms(r.str("phone"), r.str("code"));
            JsonObject u = s.userByTel(r.str("phone"));
            return login(s, u != null ? u : s.createUser(r.str("phone")));
        });
        // Code 2 is the app's "WeChat not bound yet" answer, which carries the ticket in its data.
        b.on("Auth/wxLogin", Backend.Envelope.RAW, r -> {
            if (r.str("code").isEmpty()) throw new Backend.Fail(0, "微信授权失败");
            return J.o("code", 2, "msg", "请绑定手机号", "data",
                    J.o("token", null, "user", null, "wxTicket", "wx" + s.nextId(), "nick", "微信用户", "avatar", "/media/img/wx.png"));
        });
        b.api("Auth/wxBind", r -> {
            if (r.str("wxTicket").isEmpty()) throw new Backend.Fail(0, "微信授权已失效");
            s.checkSms(r.str("phone"), r.str("smsCode"));
            JsonObject u = s.userByTel(r.str("phone"));
            return login(s, u != null ? u : s.createUser(r.str("phone")));
        });
        b.api("Auth/resetPwd", r -> {
            JsonObject u = s.userByTel(r.str("phone"));
            if (u == null) throw new Backend.Fail(0, "该手机号未注册");
            s.checkSms(r.str("phone"), r.str("smsCode"));
            if (r.str("password").length() < 6) throw new Backend.Fail(0, "密码至少 6 位");
            u.addProperty("password", r.str("password"));
            return null;
        });
        b.api("Auth/smsSendSelf", r -> {
            s.sendSms(J.s(r.me(), "tel"));
            return null;
        });
        b.api("Auth/changePhone", r -> {
            JsonObject u = r.me();
            String phone = r.str("phone");
            if (s.userByTel(phone) != null) throw new Backend.Fail(0, "该手机号已被使用");
            s.checkSms(s.smsMatches(J.s(u, "tel"), r.str("smsCode")) ? J.s(u, "tel") : phone, r.str("smsCode"));
            u.addProperty("tel", phone);
            return userInfo(u);
        });
        b.api("Auth/me", r -> userInfo(r.me()));
        b.api("Auth/uploadAvatar", r -> {
            JsonObject u = r.me();
            if (r.file == null) throw new Backend.Fail(0, "未收到图片");
            String url = MiscService.saveFile(s, r);
            u.addProperty("avatar", url);
            return J.o("url", url);
        });
        b.api("Auth/updateProfile", r -> {
            JsonObject u = r.me();
            if (r.has("nickname")) u.addProperty("user_name", r.str("nickname"));
            if (r.has("avatar")) u.addProperty("avatar", r.str("avatar"));
            if (r.params().containsKey("bio")) u.addProperty("signature", r.str("bio"));
            return null;
        });
        b.api("Auth/logout", r -> {
            s.dropToken(r.token());
            return null;
        });
        b.api("Auth/deleteAccount", r -> {
            JsonObject u = r.me();
            s.checkSms(J.s(u, "tel"), r.str("code"));
            s.deleteUser(u);
            return null;
        });
        b.api("Auth/wxAttach", r -> {
            JsonObject st = r.state().map("wx");
            r.me();
            if (r.str("code").isEmpty()) throw new Backend.Fail(0, "微信授权失败");
            st.addProperty("bound", 1);
            return wxRemind(st);
        });
        b.api("Live/wxRemind", r -> wxRemind(r.state().map("wx")));
    }

    /** The WeChat-remind state (data/WxRemind): bound once Auth/wxAttach ran; following the account is never seen. */
    static JsonObject wxRemind(JsonObject st) {
        int bound = J.i(st, "bound");
        return J.o("bound", bound, "follow", 0, "qr", "/media/img/follow-qr.png", "wx_auth", bound, "mp_name", "国学公众号",
                "reason", bound == 1 ? "not_follow" : "not_bound");
    }
}
