package server;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in API server: SMS codes, register, log in / out and the own profile
 * (J1 start, J2 log in, J3 register).
 */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(StandInServer s) {
        // CodeType 1 = register / log in, 2 = forgotten password. A number that is not registered
        // answers 1078 (the app then shows the password row and registers it).
        s.route("getsmscode", r -> {
            String mobile = r.str("Mobile").trim();
            if (mobile.length() < 6) {
                throw new StandInServer.Reply(1000, "请输入正确的手机号");
            }
            if (r.str("Ticket").isEmpty()) {
                throw new StandInServer.Reply(1000, "请先完成验证");
            }
            r.store.issueSmsCode(mobile);
            if (r.store.userByMobile(mobile) == null && !"2".equals(r.str("CodeType"))) {
                throw new StandInServer.Reply(1078, "验证码已发送,该手机号未注册");
            }
            throw new StandInServer.Reply(0, "验证码已发送");
        });
        s.route("register", r -> {
            String mobile = r.str("Mobile").trim();
            Store.User u = r.store.userByMobile(mobile);
            // The token of the number's own login (the profile was left unfinished): that user
            // finishes the registration with the chosen sex; no code is needed, no user is added
            // and the login's token stays valid.
            boolean finishing = u != null && u == r.store.userByToken(r.str("UserToken"));
            if (finishing) {
                u.info.put("Sex", r.integer("Sex", 1));
            } else {
                if (!r.store.checkSmsCode(mobile, r.str("SmsCode").trim())) {
                    throw new StandInServer.Reply(1002, "验证码错误或已过期");
                }
                if (u != null) {
                    throw new StandInServer.Reply(1000, "该手机号已注册");
                }
                if (r.str("Password").length() < 6) {
                    throw new StandInServer.Reply(1000, "密码至少6位");
                }
                u = r.store.addUser(mobile, r.str("Password"), r.integer("Sex", 1));
            }
            if (!r.str("InviteCode").isEmpty()) {
                u.info.put("InviteCode", r.str("InviteCode"));
            }
            Map<String, Object> d = loginData(u, finishing ? u.token : r.store.login(u));
            d.put("UserTempToken", u.token);
            return d;
        });
        // LoginType 1 = password, 5 = SMS code.
        s.route("login", r -> {
            Store.User u = r.store.userByMobile(r.str("Mobile").trim());
            if ("5".equals(r.str("LoginType"))) {
                if (u == null || !r.store.checkSmsCode(u.mobile, r.str("SmsCode").trim())) {
                    throw new StandInServer.Reply(1000, "验证码错误");
                }
            } else if (u == null || !u.password.equals(r.str("Password"))) {
                throw new StandInServer.Reply(1000, "账号或密码错误");
            }
            return loginData(u, r.store.login(u));
        });
        // own info, with the scores others gave (the "my evaluation" dialog reads them)
        s.route("api/mycenter/getuserinfo", r -> {
            Store.User u = r.me();
            u.info.put("IsOwnProtectAuth", GiftRoutes.mayProtect(u) ? 1 : 0);
            u.info.put("UserAppraise", Social.appraisal(r.store, u));
            return u.info;
        });
        s.route("edituserinfo", r -> {
            Store.User u = r.me();
            for (Map.Entry<String, String> e : r.params.entrySet()) {
                if (PROFILE_FIELDS.contains("," + e.getKey() + ",")) {
                    // A height or weight left unset comes as "" and is kept as the number 0.
                    boolean unsetNumber = e.getValue().isEmpty() && (e.getKey().equals("Height") || e.getKey().equals("Weight"));
                    u.info.put(e.getKey(), unsetNumber ? (Object) 0 : e.getValue());
                }
            }
            // QQ and Wechat come as the account text; the profile keeps a flag and the number.
            for (String k : new String[]{"QQ", "Wechat"}) {
                if (r.params.containsKey(k)) {
                    u.info.put(k + "Number", r.str(k));
                    u.info.put(k, r.str(k).isEmpty() ? 0 : 1);
                }
            }
            if (r.params.containsKey("Avatar")) {
                u.info.put("Avatar", Social.url(r.str("Avatar")));
            }
            if (!u.info.get("Nickname").toString().isEmpty() && !u.info.get("Avatar").toString().isEmpty()) {
                u.info.put("IsUserInfo", 1);
            }
            // The profile screen keeps the answer as the login (UserInfoBean.userLogin), token included.
            Map<String, Object> d = new LinkedHashMap<>(u.info);
            d.put("UserToken", u.token);
            return d;
        });
        s.route("getprotocol", r -> {
            JsonObject cfg = Store.data("config.json").getAsJsonObject();
            return cfg.get("Protocol");
        });
    }

    /** Profile fields that edituserinfo may set (as the app sends them). */
    private static final String PROFILE_FIELDS = ",Sex,Nickname,CityCode,Birthday,Avatar,Occupation,LoveNum,Dreamlover,"
            + "Height,Weight,Introduction,IsHideSocialAccount,SocialFavorability,IsSocialFavorability,";

    private static Map<String, Object> loginData(Store.User u, String token) {
        JsonObject cfg = Store.data("config.json").getAsJsonObject();
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("UserToken", token);
        d.put("UserId", u.id);
        d.put("ImSign", u.info.get("ImSign"));
        d.put("IsUserInfo", u.info.get("IsUserInfo"));
        d.put("Sex", u.info.get("Sex"));
        d.put("IsOpenedMember", u.info.get("IsMember"));
        d.put("RegisterInviteStatus", cfg.get("RegisterInviteStatus").getAsInt());
        d.put("RegisterMemberStatus", cfg.get("RegisterMemberStatus").getAsInt());
        d.put("RegisterOpenMemberStatus", cfg.get("RegisterOpenMemberStatus").getAsInt());
        d.put("IsRepeatVerify", 0);
        return d;
    }
}
