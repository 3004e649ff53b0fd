package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static server.Social.m;
import static server.Social.num;
import static server.Social.str;

/**
 * Part of the stand-in API server: config and cities, other users' profiles and the user lists,
 * follows, visitors, blacklist, marks and appraisals, reports, unlocking chat and social accounts,
 * the IM helpers and real-person verification. Loads the seed users at start.
 */
final class SocialRoutes {
    private SocialRoutes() {
    }

    static void register(StandInServer s) {
        Social.filesBase = s.baseUrl() + "files/";
        Social.seed(s.store);

        // Sex: whose option lists (1 man, 2 lady); answers ConfigBean.DataBean / CfgMoudle
        s.route("getcfg", r -> {
            JsonObject cfg = Social.sexCfg(r.integer("Sex", 1)).deepCopy();
            cfg.remove("Impressions");
            for (JsonElement e : cfg.getAsJsonArray("CredibleInfo")) {
                e.getAsJsonObject().remove("Key");
            }
            return cfg;
        });
        // provinces with their cities, and the hot cities (CityListBean / CitylistMoudle / CityMoudle)
        s.route("getcitylist", r -> {
            JsonObject c = Social.cities();
            List<Map<String, Object>> hot = new ArrayList<>();
            for (JsonElement code : c.getAsJsonArray("Hot")) {
                hot.add(m("Name", Social.cityName(code.getAsInt()), "Code", code.getAsInt()));
            }
            return m("List", c.get("List"), "Hot", hot);
        });

        // UserId: whose profile (empty = own). Non-privileged users may open only so many
        // profiles a day (Rules.ViewLimit); the next one answers 203.
        s.route("api/usercenter/getuserinfo", r -> {
            Store.User me = Social.me(r);
            Store.User u = r.str("UserId").isEmpty() ? me : Social.target(r, "UserId");
            if (u.id == me.id) {
                Map<String, Object> p = Social.profile(r.store, me, me);
                p.put("TodayFreeAccessTimes", -1);
                p.put("TodayGeneralCanVisitorTimes", Social.rule("ViewLimit"));
                return p;
            }
            Social.State st = Social.st(r.store);
            int limit = Social.rule("ViewLimit");
            int left = -1;
            if (!Social.privileged(me)) {
                Set<Integer> seen = st.viewed.computeIfAbsent(me.id + "|" + Social.today(), k -> new LinkedHashSet<>());
                if (!seen.contains(u.id)) {
                    if (seen.size() >= limit) {
                        throw new StandInServer.Reply(203, "今日查看次数已用完",
                                m("TodayGeneralCanVisitorTimes", limit, "TodayFreeAccessTimes", 0));
                    }
                    left = limit - seen.size();
                    seen.add(u.id);
                }
            }
            st.visits.add(new long[]{me.id, u.id, Social.now()});
            Social.syncOwn(r.store, u);
            Map<String, Object> p = Social.profile(r.store, me, u);
            p.put("TodayFreeAccessTimes", left);
            p.put("TodayGeneralCanVisitorTimes", limit);
            return p;
        });
        // the same-city list (Type 2 with MapLat/MapLng: around a map point)
        s.route("api/usercenter/getuserlist", r -> users(r, false));
        s.route("api/recommend/list", r -> users(r, true));
        // MapLng, MapLat, MapProvince, MapCity: where the user shows on the map
        s.route("api/usercenter/map/point", r -> {
            Store.User me = Social.me(r);
            try {
                Double.parseDouble(r.str("MapLat"));
                Double.parseDouble(r.str("MapLng"));
            } catch (NumberFormatException e) {
                throw new StandInServer.Reply(2000, "位置无效");
            }
            me.info.put("MapLat", r.str("MapLat"));
            me.info.put("MapLng", r.str("MapLng"));
            me.info.put("MapProvince", r.str("MapProvince"));
            me.info.put("MapCity", r.str("MapCity"));
            return m("MapLat", r.str("MapLat"), "MapLng", r.str("MapLng"), "MapCity", r.str("MapCity"));
        });

        // follows
        s.route("api/usercenter/favourite", r -> relation(r, Social.st(r.store).follows, true, "关注成功"));
        s.route("api/usercenter/favourite/cancel", r -> relation(r, Social.st(r.store).follows, false, "已取消关注"));
        s.route("api/mycenter/favourite", r -> related(r, Social.st(r.store).follows, true));
        s.route("api/mycenter/favourite/mine", r -> related(r, Social.st(r.store).follows, false));
        s.route("api/blacklist/create", r -> relation(r, Social.st(r.store).blacks, true, "已加入黑名单"));
        s.route("api/blacklist/delete", r -> relation(r, Social.st(r.store).blacks, false, "已移出黑名单"));
        s.route("api/blacklist/getmyblacklist", r -> related(r, Social.st(r.store).blacks, true));
        // who opened my profile, newest first, each once
        s.route("api/mycenter/visitor", r -> {
            Store.User me = Social.me(r);
            List<long[]> visits = new ArrayList<>(Social.st(r.store).visits);
            Collections.reverse(visits);
            Set<Long> seen = new LinkedHashSet<>();
            List<Map<String, Object>> all = new ArrayList<>();
            for (long[] v : visits) {
                Store.User u = r.store.user((int) v[0]);
                if (v[1] == me.id && u != null && seen.add(v[0])) {
                    Map<String, Object> it = Social.item(r.store, me, u);
                    it.put("CreateTimeTxt", Social.ago(v[2]));
                    all.add(it);
                }
            }
            return Social.page(r, all);
        });

        // marks: the reply text carries "success", which the callers look for
        s.route("api/usercenter/goddess", r -> mark(r, "goddess"));
        s.route("api/usercenter/good", r -> mark(r, "good"));
        // UserId with ImpressIds ("4,9") or the five scores (FaceScore, RealScore, FriendlyScore,
        // SugaoScore, InterestingScore); 1101 when already given
        s.route("api/usercenter/appraise", r -> {
            Store.User me = Social.me(r);
            Store.User u = other(r, me);
            Social.State st = Social.st(r.store);
            String k = Social.key(me, u);
            if (r.params.containsKey("ImpressIds")) {
                if (st.impressions.containsKey(k)) {
                    throw new StandInServer.Reply(1101, "你已经评价过TA的印象了");
                }
                Set<Integer> ids = new LinkedHashSet<>();
                for (String id : r.str("ImpressIds").split(",")) {
                    if (!id.trim().isEmpty()) {
                        ids.add(num(id));
                    }
                }
                st.impressions.put(k, ids);
            } else {
                if (st.scores.containsKey(k)) {
                    throw new StandInServer.Reply(1101, "你已经评价过TA了");
                }
                int[] sc = new int[5];
                String[] names = {"FaceScore", "RealScore", "FriendlyScore", "SugaoScore", "InterestingScore"};
                for (int i = 0; i < 5; i++) {
                    sc[i] = Math.max(0, Math.min(5, r.integer(names[i], 0)));
                }
                st.scores.put(k, sc);
            }
            throw new StandInServer.Reply(0, "success", Social.appraisal(r.store, u));
        });
        // UserId, Type, Describe, Media (JSON array of uploads)
        s.route("api/report/create", r -> {
            Store.User me = Social.me(r);
            Store.User u = other(r, me);
            Map<String, Object> rep = r.store.insert("reports", m("Uid", me.id, "UserId", u.id, "Type", r.str("Type"),
                    "Describe", r.str("Describe"), "Media", PostRoutes.parseMedia(r.str("Media")),
                    "CreateTime", (int) Social.now()));
            throw new StandInServer.Reply(0, "举报成功,我们会尽快处理", m("ReportId", rep.get("Id")));
        });
        // UserId (own), Account: the account name the user may log in with
        s.route("api/usercenter/modifyaccount", r -> {
            Store.User me = Social.me(r);
            String acc = r.str("Account").trim();
            if (acc.length() < 4) {
                throw new StandInServer.Reply(2000, "帐号至少4位");
            }
            for (Store.User u : r.store.users.values()) {
                if (u.id != me.id && acc.equals(str(u.info.get("Account")))) {
                    throw new StandInServer.Reply(2000, "该帐号已被使用");
                }
            }
            me.info.put("Account", acc);
            return m("Account", acc);
        });
        // avatars users already have, to pick one from (TxxzMoudle)
        s.route("avatar/list", r -> {
            Store.User me = Social.meOrNull(r);
            Set<String> keys = new LinkedHashSet<>();
            for (Store.User u : r.store.users.values()) {
                String a = str(u.info.get("Avatar"));
                if (!a.isEmpty() && (me == null || u.id != me.id)) {
                    keys.add(a);
                }
            }
            List<Map<String, Object>> all = new ArrayList<>();
            for (String k : keys) {
                all.add(m("Key", k, "Url", Social.url(k)));
            }
            return Social.page(r, all);
        });

        // UserId, CardType (0 diamonds or a free chance, 1 privacy card, 2 chat card): opens the chat
        s.route("api/usercenter/chat", r -> {
            Store.User me = Social.me(r);
            Store.User u = other(r, me);
            unlock(r, me, u, "chat", r.integer("CardType", 0));
            return m("UserId", u.id, "IsFreeChat", 1, "DiamondBalance", me.info.get("DiamondBalance"));
        });
        // before a call: the peer, its prices and how long my diamonds last (ChatinfoBean)
        s.route("api/usercenter/chat/info", r -> {
            Store.User me = Social.me(r);
            Store.User u = other(r, me);
            Map<String, Object> p = Social.profile(r.store, me, u);
            int voice = num(p.get("VoicePrice"));
            int video = num(p.get("VideoPrice"));
            double bal = Social.balance(me);
            int max = Social.rule("FreeCallMinutes");
            return m("UserId", u.id, "Nickname", str(u.info.get("Nickname")), "Avatar", p.get("Avatar"),
                    "VoicePrice", voice, "VideoPrice", video,
                    "VoiceDuration", voice > 0 ? (int) (bal / voice) : max,
                    "VideoDuration", video > 0 ? (int) (bal / video) : max,
                    "IsBlacklist", Social.st(r.store).blacks.contains(Social.key(u, me)) ? 1 : 0);
        });
        // UserId, Type (1 WeChat, 2 QQ), CardType (0 diamonds or a free chance, 2 privacy card)
        s.route("api/usercenter/social/account", r -> {
            Store.User me = Social.me(r);
            Store.User u = other(r, me);
            int type = r.integer("Type", 1) == 2 ? 2 : 1;
            String account = Social.account(u, type);
            if (account.isEmpty()) {
                throw new StandInServer.Reply(2000, "TA还没有填写" + (type == 2 ? "QQ" : "微信"));
            }
            int need = num(u.info.get("SocialFavorability"));
            if (u.intOf("IsSocialFavorability") == 1 && Social.favor(r.store, me, u) < need) {
                throw new StandInServer.Reply(1110, "TA设置了好感度达到" + need + "才能查看,送TA礼物增加好感度吧");
            }
            unlock(r, me, u, "social", r.integer("CardType", 0));
            return m("SocialAccount", account, "Type", type);
        });
        // UserId: to whom; Message: my account, sent as a system message (type 9)
        s.route("api/usercenter/social/account/send", r -> {
            Store.User me = Social.me(r);
            Store.User u = other(r, me);
            if (r.str("Message").trim().isEmpty()) {
                throw new StandInServer.Reply(2000, "帐号信息不能为空");
            }
            Map<String, Object> msg = Social.notify(r.store, u, 9, me, r.str("Message").trim(), null);
            return m("MsgId", msg.get("MsgId"));
        });

        // asked when the recommend tab opens; says whether a chat would need a recharge
        s.route("api/im/guiderecharge", r -> {
            Store.User me = Social.me(r);
            double bal = Social.balance(me);
            int fee = Social.rule("ChatFee");
            return m("DiamondBalance", me.info.get("DiamondBalance"), "ChatFee", fee,
                    "NeedRecharge", !Social.privileged(me) && bal < fee ? 1 : 0);
        });
        // TaskId, ChatDepth, TaskType: progress of a chat task, kept per user and task
        s.route("api/im/usertask", r -> {
            Store.User me = Social.me(r);
            Map<String, Object> rec = null;
            for (Map<String, Object> t : r.store.table("im_tasks")) {
                if (num(t.get("Uid")) == me.id && str(t.get("TaskId")).equals(r.str("TaskId"))) {
                    rec = t;
                }
            }
            if (rec == null) {
                rec = r.store.insert("im_tasks", m("Uid", me.id, "TaskId", r.str("TaskId"), "TaskType", r.str("TaskType"),
                        "ChatDepth", 0));
            }
            rec.put("ChatDepth", Math.max(num(rec.get("ChatDepth")), r.integer("ChatDepth", 0)));
            rec.put("UpdateTime", (int) Social.now());
            return rec;
        });

        // real-person verification (the RPSDK stand-in runs the check on the device side)
        s.route("api/trueman/getverifytoken", r -> m("VerifyToken", verifyToken(r, Social.me(r))));
        // Photo: the upload key of the face photo
        s.route("api/trueman/upphoto", r -> {
            Store.User me = Social.me(r);
            if (r.str("Photo").isEmpty()) {
                throw new StandInServer.Reply(2000, "请先上传照片");
            }
            me.info.put("VerifyPhoto", r.str("Photo"));
            me.info.put("IsUploadSelfPhoto", 1);
            return m("VerifyToken", verifyToken(r, me));
        });
        s.route("api/trueman/notify", r -> {
            Store.User me = Social.me(r);
            if (!Social.st(r.store).verifyTokens.containsKey(me.id)) {
                throw new StandInServer.Reply(1502, "请先进行实人认证");
            }
            me.info.put("IsVerify", 1);
            me.info.put("IsHasVerifyTag", 1);
            me.info.put("IsMemberOrVerify", 1);
            return m("IsVerify", 1, "IsHasVerifyTag", 1);
        });
    }

    private static String verifyToken(StandInServer.Req r, Store.User me) {
        return Social.st(r.store).verifyTokens.computeIfAbsent(me.id, k -> UUID.randomUUID().toString().replace("-", ""));
    }

    /** The user a request names in UserId, not the requester. */
    static Store.User other(StandInServer.Req r, Store.User me) throws StandInServer.Reply {
        Store.User u = Social.target(r, "UserId");
        if (u.id == me.id) {
            throw new StandInServer.Reply(2000, "不能对自己操作");
        }
        return u;
    }

    /**
     * Unlocks "kind" (chat, social) of u for me: free when already unlocked; CardType 1 / 2 spends
     * a privacy / chat card; otherwise a free chance of the day (privileged users) or ChatFee
     * diamonds paid to u (201 when too few).
     */
    static void unlock(StandInServer.Req r, Store.User me, Store.User u, String kind, int card) throws StandInServer.Reply {
        Social.State st = Social.st(r.store);
        String k = kind + ":" + Social.key(me, u);
        if (st.unlocks.contains(k)) {
            return;
        }
        if (card == 1 || card == 2) {
            String cardKey = card == 1 || kind.equals("social") ? "PrivacyCardNum" : "LuckCardNum";
            if (me.intOf(cardKey) <= 0) {
                throw new StandInServer.Reply(2000, card == 1 || kind.equals("social") ? "没有可用的隐私卡" : "没有可用的私聊卡");
            }
            me.info.put(cardKey, me.intOf(cardKey) - 1);
        } else if (Social.privileged(me) && Social.daily(r.store, me, "free") < Social.rule("FreeChatTimes")) {
            Social.useDaily(r.store, me, "free");
        } else {
            Social.pay(me, u, Social.rule("ChatFee"));
        }
        st.unlocks.add(k);
    }

    private static Object relation(StandInServer.Req r, Set<String> set, boolean add, String msg) throws StandInServer.Reply {
        Store.User me = Social.me(r);
        Store.User u = other(r, me);
        boolean changed = add ? set.add(Social.key(me, u)) : set.remove(Social.key(me, u));
        if (!changed) {
            throw new StandInServer.Reply(2000, add ? "已经操作过了" : "不在列表中");
        }
        throw new StandInServer.Reply(0, msg, Social.item(r.store, me, u));
    }

    /** Users in a relation with me: mine = the ones I added (newest first), else the ones who added me. */
    private static List<Map<String, Object>> related(StandInServer.Req r, Set<String> set, boolean mine) throws StandInServer.Reply {
        Store.User me = Social.me(r);
        List<String> keys = new ArrayList<>(set);
        Collections.reverse(keys);
        List<Map<String, Object>> all = new ArrayList<>();
        for (String k : keys) {
            String[] ab = k.split(">");
            int self = num(mine ? ab[0] : ab[1]);
            Store.User u = r.store.user(num(mine ? ab[1] : ab[0]));
            if (self == me.id && u != null) {
                all.add(Social.item(r.store, me, u));
            }
        }
        return Social.page(r, all);
    }

    private static Object mark(StandInServer.Req r, String kind) throws StandInServer.Reply {
        Store.User me = Social.me(r);
        Store.User u = other(r, me);
        if (!Social.st(r.store).marks.add(kind + ":" + Social.key(me, u))) {
            throw new StandInServer.Reply(2000, "你已经标记过TA了");
        }
        throw new StandInServer.Reply(0, "success", m("Tags", Social.tags(r.store, u)));
    }

    /**
     * The user lists: others of the opposite sex that are visible (filled profile, not hidden, no
     * blacklist either way), filtered by CityCode, UserTag, OnlineType, AgeRange ("18,30"),
     * Keywords and IsFilterContacted; the same-city list is sorted by distance (from MapLat/MapLng
     * with Type 2), the recommend list by a score of what the users did.
     */
    private static List<Map<String, Object>> users(StandInServer.Req r, boolean recommend) {
        Store.User me = Social.meOrNull(r);
        Social.State st = Social.st(r.store);
        int city = r.params.containsKey("CityCode") ? r.integer("CityCode", -1) : -1;
        int tag = r.integer("UserTag", 0);
        int onlineType = r.integer("OnlineType", 0);
        int[] ages = {0, 200};
        String[] range = r.str("AgeRange").split(",");
        if (range.length == 2) {
            ages = new int[]{num(range[0]), num(range[1])};
        }
        String words = r.str("Keywords").trim();
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : r.store.users.values()) {
            if (me != null && (u.id == me.id || st.blacks.contains(Social.key(me, u)) || st.blacks.contains(Social.key(u, me)))) {
                continue;
            }
            if (me != null && me.intOf("Sex") > 0 && u.intOf("Sex") == me.intOf("Sex") && words.isEmpty()) {
                continue;
            }
            if (str(u.info.get("Nickname")).isEmpty() || u.intOf("IsHideList") == 1) {
                continue;
            }
            if (city >= 0 && !inCity(u, city)) {
                continue;
            }
            if (tag == 1 && u.intOf("IsVerify") != 1 || tag == 2 && !Social.isMember(u) || tag == 3 && !Social.isNew(u)
                    || tag == 4 && !Social.tags(r.store, u).contains(Social.isLady(u) ? "女神" : "好评")) {
                continue;
            }
            Long active = st.active.get(u.id);
            if (onlineType == 1 && !Social.online(r.store, u)
                    || onlineType == 2 && (active == null || Social.now() - active > 3 * 86400L)) {
                continue;
            }
            int age = num(Social.age(u));
            if (range.length == 2 && (Social.age(u).isEmpty() || age < ages[0] || age > ages[1])) {
                continue;
            }
            if (!words.isEmpty() && !str(u.info.get("Nickname")).contains(words) && !String.valueOf(u.id).equals(words)) {
                continue;
            }
            if (me != null && r.integer("IsFilterContacted", 0) == 1 && st.unlocks.contains("chat:" + Social.key(me, u))) {
                continue;
            }
            list.add(u);
        }
        if (recommend) {
            list.sort(Comparator.comparingInt((Store.User u) -> -score(r.store, u))
                    .thenComparingLong(u -> -st.active.getOrDefault(u.id, 0L)));
        } else {
            Store.User from = me;
            if (r.integer("Type", 0) == 2 && !r.str("MapLat").isEmpty()) {
                from = new Store.User(0);
                from.info.put("Lat", r.str("MapLat"));
                from.info.put("Lng", r.str("MapLng"));
            }
            final Store.User origin = from;
            list.sort(Comparator.comparingDouble(u -> {
                double km = origin == null ? -1 : Social.km(origin, u);
                return km < 0 ? Double.MAX_VALUE : km;
            }));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.User u : Social.page(r, list)) {
            out.add(Social.item(r.store, me, u));
        }
        return out;
    }

    private static boolean inCity(Store.User u, int code) {
        if (code % 10000 == 0) {
            return u.intOf("CityCode") / 10000 == code / 10000
                    || str(u.info.get("LbsProvince")).equals(Social.cityName(code));
        }
        return u.intOf("CityCode") == code || Social.lbsCity(u).equals(Social.cityName(code));
    }

    private static int score(Store store, Store.User u) {
        return (u.intOf("IsVerify") == 1 ? 3 : 0) + (Social.isMember(u) ? 2 : 0) + (Social.online(store, u) ? 2 : 0)
                + (Social.photos(store, u).isEmpty() ? 0 : 1) + (Social.isNew(u) ? 1 : 0);
    }
}
