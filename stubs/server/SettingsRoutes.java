package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static server.Ledger.map;

/**
 * Part of the stand-in API server: privacy and push settings (defaults and price ranges in
 * data/settings.json; privacy values live in the profile, where the app also reads them), the
 * forgotten password (captcha ticket, then an SMS code as getsmscode issues it), one-key login
 * (no carrier here, so every token is unknown), changing the mobile number (SMS code check) and
 * cancelling the account.
 */
final class SettingsRoutes {
    private SettingsRoutes() {
    }

    /** Push switches, per user. */
    static final class Push {
        final Map<Integer, Map<String, Integer>> config = new HashMap<>();
    }

    static void register(StandInServer s) {
        // PrivateConfigBean's ConfigData.
        s.route("api/privacy/secret/get", r -> {
            Store.User u = Ledger.me(r);
            JsonObject cfg = Ledger.data("settings.json");
            Map<String, Object> d = new LinkedHashMap<>();
            for (String k : cfg.getAsJsonObject("Privacy").keySet()) {
                d.put(k, u.info.containsKey(k) ? u.info.get(k) : cfg.getAsJsonObject("Privacy").get(k).getAsInt());
            }
            JsonObject ranges = cfg.getAsJsonObject("PriceRanges");
            for (String k : ranges.keySet()) {
                d.put(k, String.valueOf(d.get(k)));
                d.put(k + "RangeMin", ranges.getAsJsonArray(k).get(0).getAsString());
                d.put(k + "RangeMax", ranges.getAsJsonArray(k).get(1).getAsString());
            }
            return d;
        });
        s.route("api/privacy/secret/set", r -> {
            Store.User u = Ledger.me(r);
            JsonObject cfg = Ledger.data("settings.json");
            Map<String, Integer> values = new LinkedHashMap<>();
            for (String k : cfg.getAsJsonObject("Privacy").keySet()) {
                if (!r.str(k).trim().isEmpty()) {
                    int v = r.integer(k, Integer.MIN_VALUE);
                    JsonArray range = cfg.getAsJsonObject("PriceRanges").getAsJsonArray(k);
                    if (v == Integer.MIN_VALUE || range != null && (v < range.get(0).getAsInt() || v > range.get(1).getAsInt())) {
                        throw new StandInServer.Reply(2000, range == null ? "设置有误" : "价格须在" + range.get(0) + "-" + range.get(1) + "钻石之间");
                    }
                    values.put(k, v);
                }
            }
            u.info.putAll(values);
            return null;
        });
        // PushConfigBean's PushData: every switch, 1 on unless the user turned it off.
        s.route("api/push/config/get", r -> pushConfig(r.store, Ledger.me(r)));
        s.route("api/push/config/set", r -> {
            Map<String, Integer> c = pushConfig(r.store, Ledger.me(r));
            if (!c.containsKey(r.str("CfgKey"))) {
                throw new StandInServer.Reply(2000, "没有这个推送设置");
            }
            c.put(r.str("CfgKey"), r.integer("CfgVal", 0) == 1 ? 1 : 0);
            return c;
        });
        // The push registration id: no push service here to send to it.
        s.route("api/push/import/registration", r -> {
            Ledger.me(r);
            return null;
        });

        // Forgotten password: Verifytype 0 = Account is the mobile, 1 = the login account name.
        s.route("findpasswd", r -> {
            if (r.str("Ticket").isEmpty()) {
                throw Ledger.fail("请先完成验证");
            }
            Store.User u = byAccount(r);
            r.store.issueSmsCode(u.mobile);
            throw new StandInServer.Reply(0, "验证码已发送", map("ShowMobile", Ledger.mask(u.mobile), "Mobile", Ledger.mask(u.mobile)));
        });
        s.route("resetpasswd", r -> {
            Store.User u = byAccount(r);
            if (!r.store.checkSmsCode(u.mobile, r.str("SmsCode").trim())) {
                throw Ledger.fail("验证码错误或已过期");
            }
            if (r.str("Password").length() < 6) {
                throw Ledger.fail("密码至少6位");
            }
            u.password = r.str("Password");
            Ledger.notice(r.store, u, 0, "您的登录密码已重置", null);
            throw new StandInServer.Reply(0, "密码重置成功，请重新登录");
        });
        // One-key login needs the carrier to turn MobileToken into a number; there is none here.
        s.route("mobilelogin", r -> {
            throw Ledger.fail(r.str("MobileToken").isEmpty() ? "一键登录失败" : "一键登录失败，请使用手机号验证码登录");
        });
        // The SMS code was issued to NewMobile by getsmscode.
        s.route("api/mycenter/modifymobile", r -> {
            Store.User u = Ledger.me(r);
            String mobile = r.str("NewMobile").trim();
            if (!r.str("Mobile").trim().equals(u.mobile)) {
                throw Ledger.fail("原手机号不正确");
            }
            if (mobile.length() != 11 || r.store.userByMobile(mobile) != null) {
                throw Ledger.fail(mobile.length() != 11 ? "手机号填写不对呦" : "该手机号已注册");
            }
            if (!r.store.checkSmsCode(mobile, r.str("SmsCode").trim())) {
                throw Ledger.fail("验证码错误或已过期");
            }
            r.store.changeMobile(u, mobile);
            Ledger.notice(r.store, u, 0, "您的手机号已修改为" + Ledger.mask(mobile), null);
            return map("Mobile", mobile);
        });
        // Account cancellation (ZxyzmActivity): the bound mobile and the SMS code getsmscode sent it.
        s.route("api/mycenter/logoff", r -> {
            Store.User u = Ledger.me(r);
            if (!r.str("Mobile").trim().equals(u.mobile)) {
                throw Ledger.fail("手机号不正确");
            }
            if (!r.store.checkSmsCode(u.mobile, r.str("SmsCode").trim())) {
                throw Ledger.fail("验证码错误或已过期");
            }
            r.store.cancel(u);
            return null;
        });
    }

    private static Map<String, Integer> pushConfig(Store s, Store.User u) {
        return s.part(Push.class).config.computeIfAbsent(u.id, id -> {
            Map<String, Integer> c = new LinkedHashMap<>();
            JsonObject d = Ledger.data("settings.json").getAsJsonObject("Push");
            for (String k : d.keySet()) {
                c.put(k, d.get(k).getAsInt());
            }
            return c;
        });
    }

    private static Store.User byAccount(StandInServer.Req r) throws StandInServer.Reply {
        String account = r.str("Account").trim();
        Store.User u = null;
        if ("1".equals(r.str("Verifytype"))) {
            for (Store.User each : r.store.users.values()) {
                u = account.equals(each.info.get("Account")) ? each : u;
            }
        } else {
            u = r.store.userByMobile(account);
        }
        if (account.isEmpty() || u == null) {
            throw Ledger.fail("该帐号不存在");
        }
        return u;
    }
}
