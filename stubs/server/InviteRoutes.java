package server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static server.Ledger.map;

/**
 * Part of the stand-in API server: invite codes and sharing. Every user has an invite code of
 * their own; invite/verify takes an existing code of another user and marks the user as invited
 * (InviterId), which rewards the inviter (data/share.json). Invite-code applications are recorded
 * and stay pending: nobody here reviews them; one granted in the store (State 1) gets a code issued
 * for its applicant.
 */
final class InviteRoutes {
    private InviteRoutes() {
    }

    /** Invite codes: code -> user id and back. */
    static final class Codes {
        final Map<String, Integer> owner = new HashMap<>();
        final Map<Integer, String> code = new HashMap<>();
    }

    static void register(StandInServer s) {
        s.route("invite/verify", r -> {
            Store.User u = Ledger.me(r);
            String code = r.str("InviteCode").trim().toUpperCase();
            if (code.isEmpty()) {
                throw Ledger.fail("请填写邀请码！");
            }
            if (code.equals(grantedCode(r.store, u))) {
                u.info.putIfAbsent("InviterId", 0);
                u.info.put("InviteCode", code);
            } else if (u.info.get("InviterId") != null) {
                if (!code.equals(u.info.get("InviteCode"))) {
                    throw Ledger.fail("您已填写过邀请码");
                }
            } else {
                bindInviter(r.store, u, code);
            }
            return map("InviteCode", code, "InviterId", u.info.get("InviterId"));
        });
        s.route("invite/apply", r -> apply(r, "register"));
        s.route("api/mycenter/invite/apply", r -> apply(r, "mycenter"));
        s.route("invite/apply/status", r -> codeData(r.store, Ledger.me(r), false));
        // With a UserToken: the user's own code, or the code that came with a granted application;
        // with a Mobile instead: the code of that number's user.
        s.route("invite/getcode", r -> {
            Store.User u = r.user();
            if (u == null && !r.str("Mobile").isEmpty()) {
                u = r.store.userByMobile(r.str("Mobile").trim());
                if (u == null) {
                    throw Ledger.fail("该手机号未注册");
                }
                return codeData(r.store, u, true);
            }
            return codeData(r.store, Ledger.me(r), true);
        });
        s.route("api/cash/invite/status", r -> map("Status", Ledger.me(r).info.get("InviterId") == null ? 0 : 1));

        s.route("api/share/geshareinfo", r -> {
            Store.User u = Ledger.me(r);
            JsonObject share = Ledger.data("share.json").getAsJsonObject("Share");
            Map<String, Object> d = map();
            for (String k : share.keySet()) {
                d.put(k, share.get(k).getAsString().replace("{code}", codeOf(r.store, u)).replace("{nickname}", String.valueOf(u.info.get("Nickname"))));
            }
            return d;
        });
        // Sharing the app gives cards, a few times a day (data/share.json).
        s.route("api/usercenter/share/app/award", r -> {
            Store.User u = Ledger.me(r);
            JsonObject cfg = Ledger.data("share.json");
            JsonObject award = cfg.getAsJsonObject("ShareAward");
            if (Ledger.countToday(Ledger.events(r.store, u, "share")) >= award.get("DailyLimit").getAsInt()) {
                throw Ledger.fail("今日分享奖励已领完，明天再来吧");
            }
            Ledger.event(r.store, u, "share");
            String how = cfg.getAsJsonObject("ShareTypes").has(r.str("Type")) ? cfg.getAsJsonObject("ShareTypes").get(r.str("Type")).getAsString() : "分享APP";
            reward(r.store, u, award, r.integer("Type", 0), how, null);
            return map("LuckCardNum", u.intOf("LuckCardNum"), "PrivacyCardNum", u.intOf("PrivacyCardNum"));
        });
        s.route("api/mycenter/share/award/list", r -> Ledger.page(r, Ledger.mine(r.store, "share_award", Ledger.me(r))));
    }

    /** The user's own invite code, made the first time it is asked for. */
    static String codeOf(Store s, Store.User u) {
        Codes c = s.part(Codes.class);
        return c.code.computeIfAbsent(u.id, id -> {
            String code = fresh(c);
            c.owner.put(code, id);
            return code;
        });
    }

    /**
     * The code that comes with the user's invite-code application once it is granted (State 1;
     * nobody here grants, the store may be set so), made the first time it is asked for; null
     * before. It is nobody's own code: it invites from the platform, with no inviter to reward.
     */
    static String grantedCode(Store s, Store.User u) {
        List<Map<String, Object>> applied = Ledger.mine(s, "invite_apply", u);
        if (applied.isEmpty() || Ledger.num(applied.get(0).get("State")) != 1) {
            return null;
        }
        Codes c = s.part(Codes.class);
        return (String) applied.get(0).computeIfAbsent("InviteCode", k -> {
            String code = fresh(c);
            c.owner.put(code, 0);
            return code;
        });
    }

    private static String fresh(Codes c) {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        SecureRandom rnd = new SecureRandom();
        String code;
        do {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                b.append(letters.charAt(rnd.nextInt(letters.length())));
            }
            code = b.toString();
        } while (c.owner.containsKey(code));
        return code;
    }

    /** Marks the user as invited by the owner of the code and rewards the owner; 1000 for an unknown or own code. */
    static void bindInviter(Store s, Store.User u, String code) throws StandInServer.Reply {
        Integer owner = s.part(Codes.class).owner.get(code.toUpperCase());
        if (owner == null || owner == 0) { // 0: a code granted to another applicant
            throw Ledger.fail("邀请码不存在，请核对后再填");
        }
        if (owner == u.id) {
            throw Ledger.fail("不能填写自己的邀请码");
        }
        Store.User inviter = s.user(owner);
        u.info.put("InviterId", owner);
        u.info.put("InviteCode", code.toUpperCase());
        reward(s, inviter, Ledger.data("share.json").getAsJsonObject("InviteAward"), 3, "邀请" + Ledger.nick(u) + "注册", u);
        Ledger.notice(s, inviter, 0, Ledger.nick(u) + "填写了您的邀请码{invite_code}", u).put("OtherData", map("InviteCode", code.toUpperCase(), "ProductId", 0, "ProductState", 1, "PhotoUrl", "", "ValidDays", 0, "PhotoDestroyStatus", 0));
    }

    /** Adds the award's cards to the user and records it in the share award list. */
    private static void reward(Store s, Store.User u, JsonObject award, int type, String why, Store.User from) {
        int luck = award.get("LuckCardNum").getAsInt();
        int privacy = award.get("PrivacyCardNum").getAsInt();
        u.info.put("LuckCardNum", u.intOf("LuckCardNum") + luck);
        u.info.put("PrivacyCardNum", u.intOf("PrivacyCardNum") + privacy);
        String info = why + "，获得" + (luck > 0 ? "聊天福卡x" + luck : "") + (luck > 0 && privacy > 0 ? "、" : "") + (privacy > 0 ? "隐私福卡x" + privacy : "");
        Store.User who = from == null ? u : from;
        Ledger.add(s, "share_award", null, u, "Type", type, "AwardInfo", info,
                "UserInfo", map("UserId", String.valueOf(who.id), "UserNickname", who.info.get("Nickname"), "Avatar", who.info.get("Avatar")));
    }

    /** Records an invite-code application (it stays pending: State 0). */
    private static Object apply(StandInServer.Req r, String kind) throws StandInServer.Reply {
        Store.User u = Ledger.me(r);
        if (!Ledger.mine(r.store, "invite_apply", u).isEmpty()) {
            throw new StandInServer.Reply(0, "已提交申请，请耐心等待");
        }
        Ledger.add(r.store, "invite_apply", null, u, "Kind", kind, "State", 0);
        Ledger.notice(r.store, u, 8, "您的邀请码申请已提交，请耐心等待审核", null);
        throw new StandInServer.Reply(0, "申请中，请等待");
    }

    /**
     * InviteCodeBean's CodeData: ApplyStatus 0 none, 1 pending, 2 granted. The code is the one
     * that came with a granted application (the applicant enters it at invite/verify), else the
     * user's own code.
     */
    private static Map<String, Object> codeData(Store s, Store.User u, boolean withCode) {
        List<Map<String, Object>> applied = Ledger.mine(s, "invite_apply", u);
        int status = applied.isEmpty() ? 0 : Ledger.num(applied.get(0).get("State")) == 1 ? 2 : 1;
        String code = !withCode ? "" : status == 2 ? grantedCode(s, u) : codeOf(s, u);
        return map("ApplyStatus", status, "InviteCode", code, "UserTempToken", u.token == null ? "" : u.token,
                "IsUserInfo", u.info.get("IsUserInfo"));
    }
}
