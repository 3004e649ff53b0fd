package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static server.Social.m;
import static server.Social.num;
import static server.Social.str;

/**
 * Part of the stand-in API server: what moves diamonds between users. Gifts (data/gifts.json),
 * protection (data/protect_fees.json, table "protections"), voice and video calls (table "calls",
 * priced by the callee's VoicePrice / VideoPrice) and red-packet videos (table "redpacket_videos",
 * prompts from data/redpacket_commands.json). Too few diamonds answer 201.
 */
final class GiftRoutes {
    private GiftRoutes() {
    }

    @SuppressWarnings("unchecked")
    static void register(StandInServer s) {
        s.route("api/gift/list", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : Store.data("gifts.json").getAsJsonArray()) {
                out.add(gift(r.store, e.getAsJsonObject()));
            }
            return out;
        });
        // UserId, GiftId: the price goes to the receiver and raises the sender's favorability with it
        s.route("api/gift/send", r -> {
            Store.User me = Social.me(r);
            Store.User u = SocialRoutes.other(r, me);
            JsonObject g = WalletRoutes.find(Store.data("gifts.json").getAsJsonArray(), "GiftId", r.str("GiftId"));
            if (g == null) {
                throw new StandInServer.Reply(2000, "礼物不存在");
            }
            Map<String, Object> gift = gift(r.store, g);
            int price = num(gift.get("DiamondPrice"));
            Social.pay(me, u, price);
            int favor = Social.st(r.store).favor.merge(Social.key(me, u), price, Integer::sum);
            r.store.insert("gifts_sent", m("Uid", me.id, "ToUid", u.id, "GiftId", gift.get("GiftId"),
                    "Diamond", price, "CreateTime", (int) Social.now()));
            Social.notify(r.store, u, 5, me, "送给你一个" + gift.get("GiftName"), null);
            return m("GiftId", gift.get("GiftId"), "GiftName", gift.get("GiftName"), "Favorability", favor,
                    "DiamondBalance", me.info.get("DiamondBalance"));
        });

        s.route("getprotectfee", r -> Store.data("protect_fees.json"));
        // UserId (the lady), DiamondId (fee id): the diamonds are held until she answers
        s.route("api/protect/apply", r -> {
            Store.User me = Social.me(r);
            Store.User u = SocialRoutes.other(r, me);
            JsonObject fee = WalletRoutes.find(Store.data("protect_fees.json").getAsJsonArray(), "Id", r.str("DiamondId"));
            if (fee == null) {
                throw new StandInServer.Reply(2000, "请选择保护时长");
            }
            if (activeProtection(r.store, u) != null) {
                throw new StandInServer.Reply(2000, "TA正在被保护中");
            }
            for (Map<String, Object> p : r.store.table("protections")) {
                if (num(p.get("Uid")) == me.id && num(p.get("ToUid")) == u.id && num(p.get("State")) == 0) {
                    throw new StandInServer.Reply(2000, "保护申请中,请等待对方接受");
                }
            }
            Social.pay(me, null, fee.get("Diamond").getAsInt());
            Map<String, Object> p = r.store.insert("protections", m("Uid", me.id, "ToUid", u.id,
                    "FeeId", fee.get("Id").getAsInt(), "Diamond", fee.get("Diamond").getAsInt(),
                    "Days", fee.get("Days").getAsInt(), "State", 0, "CreateTime", (int) Social.now()));
            Map<String, Object> other = m("ProductId", p.get("Id"), "ProductState", 0, "ValidDays", fee.get("Days").getAsInt());
            p.put("OtherData", other);
            Social.notify(r.store, u, 7, me, "申请保护你" + fee.get("Days").getAsInt() + "天", other);
            return m("ProductId", p.get("Id"), "State", 0, "DiamondBalance", me.info.get("DiamondBalance"));
        });
        // ProductId, Type (1 accept: she gets the diamonds; 2 refuse: they go back)
        s.route("api/protect/audit", r -> {
            Store.User me = Social.me(r);
            Map<String, Object> p = Ledger.byId(r.store, "protections", r.integer("ProductId", -1));
            if (p == null || num(p.get("ToUid")) != me.id) {
                throw new StandInServer.Reply(2000, "申请不存在");
            }
            if (num(p.get("State")) != 0) {
                throw new StandInServer.Reply(2000, "已处理过该申请");
            }
            Store.User applicant = r.store.user(num(p.get("Uid")));
            int type = r.integer("Type", 0) == 1 ? 1 : 2;
            if (type == 1 && activeProtection(r.store, me) != null) {
                throw new StandInServer.Reply(2000, "你正在被保护中");
            }
            p.put("State", type);
            ((Map<String, Object>) p.get("OtherData")).put("ProductState", type);
            if (type == 1) {
                p.put("StartTime", (int) Social.now());
                p.put("ExpireTime", (int) (Social.now() + num(p.get("Days")) * 86400L));
                Social.setBalance(me, Social.balance(me) + num(p.get("Diamond")));
            } else {
                Social.setBalance(applicant, Social.balance(applicant) + num(p.get("Diamond")));
            }
            return m("ProductId", p.get("Id"), "State", type);
        });
        // men: the ladies I protect; ladies: who protects me
        s.route("api/mycenter/protect", r -> protections(r, true));
        s.route("api/mycenter/protege", r -> protections(r, false));

        // UserId, Type (1 voice, 2 video): starts ringing; the callee's price per minute
        s.route("api/mic/call", r -> {
            Store.User me = Social.me(r);
            Store.User u = SocialRoutes.other(r, me);
            if (Social.st(r.store).blacks.contains(Social.key(u, me))) {
                throw new StandInServer.Reply(2000, "对方已将你拉黑");
            }
            Map<String, Object> p = Social.profile(r.store, me, u);
            if (num(p.get("IsAllowMic")) != 1) {
                throw new StandInServer.Reply(2000, "对方未开启语音视频通话");
            }
            int type = r.integer("Type", 1) == 2 ? 2 : 1;
            int price = num(p.get(type == 2 ? "VideoPrice" : "VoicePrice"));
            if (Social.balance(me) < price) {
                throw new StandInServer.Reply(201, "钻石不足,请先充值");
            }
            Map<String, Object> call = r.store.insert("calls", m("Uid", me.id, "ToUid", u.id, "Type", type,
                    "Price", price, "State", 0, "CreateTime", (int) Social.now()));
            call.put("ChannelName", "call-" + call.get("Id"));
            return m("CallId", call.get("Id"), "ChannelName", call.get("ChannelName"),
                    "AgoraToken", UUID.randomUUID().toString().replace("-", ""),
                    "OtherOnlineStatus", Social.online(r.store, u) ? 1 : 0,
                    "CanCallMinute", price > 0 ? (int) (Social.balance(me) / price) : Social.rule("FreeCallMinutes"),
                    "TimeoutSeconds", Social.rule("CallTimeoutSeconds"));
        });
        s.route("api/mic/start", r -> {
            Store.User me = Social.me(r);
            Map<String, Object> call = call(r, me);
            if (num(call.get("State")) == 0) {
                call.put("State", 1);
                call.put("StartTime", (int) Social.now());
            }
            return m("CallId", call.get("Id"), "StartTime", call.get("StartTime"));
        });
        // CallId, IsTimeout: ends the call; the caller pays every begun minute (as far as his diamonds go)
        s.route("api/mic/finish", r -> {
            Store.User me = Social.me(r);
            Map<String, Object> call = call(r, me);
            int cost = 0;
            int minutes = 0;
            if (num(call.get("State")) == 1) {
                long secs = Social.now() - num(call.get("StartTime"));
                minutes = (int) ((secs + 59) / 60);
                Store.User caller = r.store.user(num(call.get("Uid")));
                cost = (int) Math.min(Social.balance(caller), minutes * (double) num(call.get("Price")));
                Social.pay(caller, r.store.user(num(call.get("ToUid"))), cost);
            }
            call.put("State", 2);
            call.put("EndTime", (int) Social.now());
            call.put("IsTimeout", "true".equals(r.str("IsTimeout")) ? 1 : 0);
            return m("CallId", call.get("Id"), "Minutes", minutes, "Diamond", cost);
        });

        // prompts for a red-packet video: random passwords, questions, poses, amounts
        s.route("api/redpacket/video/command/list", r -> {
            Social.me(r);
            JsonObject c = Store.data("redpacket_commands.json").getAsJsonObject();
            List<String> random = new ArrayList<>();
            for (JsonElement e : c.getAsJsonArray("RandomCommand")) {
                random.add(e.getAsString());
            }
            Collections.shuffle(random);
            List<String> questions = new ArrayList<>();
            for (JsonElement e : c.getAsJsonArray("QuestionList")) {
                questions.add(e.getAsString());
            }
            Collections.shuffle(questions);
            return m("RandomCommand", random, "QuestionList", questions, "PoseList", c.get("PoseList"),
                    "DiamondSection", c.get("DiamondSection"));
        });
        // UserId, Question, Pose, Random, Diamond: the diamonds are held until the video comes
        s.route("api/redpacket/video/command/send", r -> {
            Store.User me = Social.me(r);
            Store.User u = SocialRoutes.other(r, me);
            int diamond = r.integer("Diamond", 0);
            if (diamond <= 0) {
                throw new StandInServer.Reply(2000, "请选择红包金额");
            }
            Social.pay(me, null, diamond);
            Map<String, Object> rp = r.store.insert("redpacket_videos", m("Uid", me.id, "ToUid", u.id,
                    "Question", r.str("Question"), "Pose", r.str("Pose"), "Random", r.str("Random"),
                    "Diamond", diamond, "VideoStatus", 0, "Video", "", "Remark", "", "Looked", 0,
                    "CreateTime", (int) Social.now()));
            return m("RedpacketId", rp.get("Id"), "DiamondBalance", me.info.get("DiamondBalance"));
        });
        s.route("api/redpacket/video/info", r -> videoInfo(redpacket(r, Social.me(r))));
        s.route("api/redpacket/video/look", r -> {
            Store.User me = Social.me(r);
            Map<String, Object> rp = redpacket(r, me);
            if (num(rp.get("Uid")) == me.id) {
                rp.put("Looked", 1);
            }
            return videoInfo(rp);
        });
        // RedpacketId, Type (1 with Video = the recorded video's upload key; 2 refuse)
        s.route("api/redpacket/video/dealwith", r -> {
            Store.User me = Social.me(r);
            Map<String, Object> rp = redpacket(r, me);
            if (num(rp.get("ToUid")) != me.id) {
                throw new StandInServer.Reply(2000, "只有收到红包的人可以处理");
            }
            if (num(rp.get("VideoStatus")) != 0) {
                throw new StandInServer.Reply(2000, "红包已处理");
            }
            Store.User sender = r.store.user(num(rp.get("Uid")));
            if (r.integer("Type", 0) == 1) {
                if (r.str("Video").isEmpty()) {
                    throw new StandInServer.Reply(2000, "请先录制视频");
                }
                rp.put("VideoStatus", 1);
                rp.put("Video", r.str("Video"));
                Social.setBalance(me, Social.balance(me) + num(rp.get("Diamond")));
            } else {
                rp.put("VideoStatus", 2);
                rp.put("Remark", "对方拒绝了红包,钻石已退还");
                Social.setBalance(sender, Social.balance(sender) + num(rp.get("Diamond")));
            }
            return videoInfo(rp);
        });
        // RedpacketId, IsPraise ("1" good / "0" bad), BadType, BadDescribe: the sender reviews the video
        s.route("api/redpacket/video/comment", r -> {
            Store.User me = Social.me(r);
            Map<String, Object> rp = redpacket(r, me);
            if (num(rp.get("Uid")) != me.id || num(rp.get("VideoStatus")) != 1) {
                throw new StandInServer.Reply(2000, "当前不能评价该视频");
            }
            boolean good = "1".equals(r.str("IsPraise"));
            rp.put("VideoStatus", good ? 4 : 5);
            rp.put("BadType", r.integer("BadType", 0));
            rp.put("Remark", good ? "好评" : r.str("BadDescribe"));
            throw new StandInServer.Reply(0, "评价成功", videoInfo(rp));
        });
    }

    /** Whether the user's VIP level (data/viplevels.json, IsHasProtect) lets him protect a lady. */
    static boolean mayProtect(Store.User u) {
        for (JsonElement e : Store.data("viplevels.json").getAsJsonObject().getAsJsonArray("Levels")) {
            JsonObject level = e.getAsJsonObject();
            if (level.get("VipLevel").getAsInt() == u.intOf("VipLevel")) {
                return level.get("IsHasProtect").getAsInt() == 1;
            }
        }
        return false;
    }

    /** The protection a lady has now (accepted, not expired), or null. */
    static Map<String, Object> activeProtection(Store store, Store.User lady) {
        for (Map<String, Object> p : store.table("protections")) {
            if (num(p.get("ToUid")) == lady.id && num(p.get("State")) == 1 && num(p.get("ExpireTime")) > Social.now()) {
                return p;
            }
        }
        return null;
    }

    private static Map<String, Object> gift(Store store, JsonObject g) {
        return m("GiftId", g.get("GiftId").getAsInt(), "GiftName", g.get("GiftName").getAsString(),
                "GiftPhoto", Social.url(Social.image(store, "gift-" + g.get("GiftId").getAsInt() + ".png", g.get("Color").getAsString())),
                "DiamondPrice", g.get("DiamondPrice").getAsString(), "GiftIntro", g.get("GiftIntro").getAsString(),
                "MediaUrl", "");
    }

    /** Protections as list items: the other side, with state and time left (UserListBean). */
    private static List<Map<String, Object>> protections(StandInServer.Req r, boolean asProtector) throws StandInServer.Reply {
        Store.User me = Social.me(r);
        List<Map<String, Object>> all = new ArrayList<>();
        List<Map<String, Object>> table = new ArrayList<>(r.store.table("protections"));
        Collections.reverse(table);
        for (Map<String, Object> p : table) {
            if (num(p.get(asProtector ? "Uid" : "ToUid")) != me.id || num(p.get("State")) == 2) {
                continue;
            }
            Store.User other = r.store.user(num(p.get(asProtector ? "ToUid" : "Uid")));
            Map<String, Object> it = Social.item(r.store, me, other);
            long left = num(p.get("State")) == 1 ? num(p.get("ExpireTime")) - Social.now() : -1;
            it.put("ProtectStatus", left > 0 ? 1 : num(p.get("State")) == 0 ? 0 : 3);
            it.put("ExpireTime", num(p.get("State")) == 1 ? num(p.get("ExpireTime")) : num(p.get("CreateTime")));
            it.put("RemainingTime", (int) Math.max(-1, left));
            it.put("RemainingTimeTxt", left > 0 ? "剩余" + (left / 86400) + "天" + (left % 86400 / 3600) + "小时"
                    : num(p.get("State")) == 0 ? "等待对方接受" : "已结束");
            it.put("ProtectDurationTxt", num(p.get("Days")) + "天");
            it.put("CreateTimeTxt", Social.ago(num(p.get("CreateTime"))));
            all.add(it);
        }
        return Social.page(r, all);
    }

    private static Map<String, Object> call(StandInServer.Req r, Store.User me) throws StandInServer.Reply {
        for (Map<String, Object> c : r.store.table("calls")) {
            if (num(c.get("Id")) == r.integer("CallId", -1) && (num(c.get("Uid")) == me.id || num(c.get("ToUid")) == me.id)) {
                return c;
            }
        }
        throw new StandInServer.Reply(2000, "通话不存在");
    }

    private static Map<String, Object> redpacket(StandInServer.Req r, Store.User me) throws StandInServer.Reply {
        for (Map<String, Object> rp : r.store.table("redpacket_videos")) {
            if (num(rp.get("Id")) == r.integer("RedpacketId", -1)
                    && (num(rp.get("Uid")) == me.id || num(rp.get("ToUid")) == me.id)) {
                return rp;
            }
        }
        throw new StandInServer.Reply(2000, "红包不存在");
    }

    /** VideoInfoBean.DataBean: VideoStatus 0 waiting, 1 video sent, 2 refused, 4 good review, 5 bad review. */
    private static Map<String, Object> videoInfo(Map<String, Object> rp) {
        int st = num(rp.get("VideoStatus"));
        return m("RedpacketId", rp.get("Id"), "VideoStatus", st, "Diamond", rp.get("Diamond"),
                "VideoUrl", st == 0 || st == 2 ? "" : Social.url(rp.get("Video")), "Remark", str(rp.get("Remark")),
                "Question", rp.get("Question"), "Pose", rp.get("Pose"), "Random", rp.get("Random"));
    }
}
