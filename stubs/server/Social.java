package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Part of the stand-in API server: what the social route groups (SocialRoutes, PostRoutes,
 * PhotoRoutes, GiftRoutes) share. The relations between users (follows, blacklist, visits,
 * favorability, unlocks, marks) live in {@link State}; users are turned into the JSON shapes the
 * beans read (UserInfoBean for a profile, UListBean / WdaboutMoudle for list items); the rules
 * and option lists come from data/social.json, the cities from data/cities.json; the seed users of
 * data/seed_users.json are registered at start as ordinary users.
 */
final class Social {
    private Social() {
    }

    /** Base of served uploads ("http://127.0.0.1:PORT/files/"), set when the groups register. */
    static String filesBase = "";

    /** Relations between users, kept per server (Store.part). Keys are "from>to". */
    static final class State {
        final Set<String> follows = new LinkedHashSet<>();
        final Set<String> blacks = new LinkedHashSet<>();
        /** {viewer, target, epoch seconds}, oldest first. */
        final List<long[]> visits = new ArrayList<>();
        /** "viewer>target" -> favorability points (gifts raise them). */
        final Map<String, Integer> favor = new HashMap<>();
        /** "kind:viewer>target" (chat, social, album, detail) and "kind:viewer>photoId" (rp, burn). */
        final Set<String> unlocks = new HashSet<>();
        /** "goddess:from>to", "good:from>to". */
        final Set<String> marks = new HashSet<>();
        /** "uid|day|kind" -> uses today (profile views, free chances). */
        final Map<String, Integer> daily = new HashMap<>();
        /** "uid|day" -> targets viewed today. */
        final Map<String, Set<Integer>> viewed = new HashMap<>();
        /** uid -> last request (epoch seconds). */
        final Map<Integer, Long> active = new HashMap<>();
        /** "uid>dynamicId". */
        final Set<String> praises = new HashSet<>();
        /** "from>to" -> impression ids chosen; "from>to" -> scores {Face, Real, Friendly, Sugao, Interesting}. */
        final Map<String, Set<Integer>> impressions = new HashMap<>();
        final Map<String, int[]> scores = new HashMap<>();
        /** uid -> verification token issued. */
        final Map<Integer, String> verifyTokens = new HashMap<>();
        boolean seeded;
    }

    static State st(Store store) {
        return store.part(State.class);
    }

    // ------------------------------------------------------------------ data files

    private static JsonObject social;
    private static JsonObject cities;

    static synchronized JsonObject rules() {
        if (social == null) {
            social = Store.data("social.json").getAsJsonObject();
        }
        return social;
    }

    static int rule(String key) {
        return rules().getAsJsonObject("Rules").get(key).getAsInt();
    }

    /** The getcfg block for a sex (1 man, 2 lady; anything else reads as 1). */
    static JsonObject sexCfg(int sex) {
        return rules().getAsJsonObject(sex == 2 ? "Lady" : "Man");
    }

    static synchronized JsonObject cities() {
        if (cities == null) {
            cities = Store.data("cities.json").getAsJsonObject();
        }
        return cities;
    }

    /** Name of a city or province code, or "". */
    static String cityName(int code) {
        for (JsonElement p : cities().getAsJsonArray("List")) {
            JsonObject prov = p.getAsJsonObject();
            if (prov.get("Code").getAsInt() == code) {
                return prov.get("Name").getAsString();
            }
            for (JsonElement c : prov.getAsJsonArray("SubCitys")) {
                if (c.getAsJsonObject().get("Code").getAsInt() == code) {
                    return c.getAsJsonObject().get("Name").getAsString();
                }
            }
        }
        return "";
    }

    /** Value of the {key, value} entry with this key in a config list, or "". */
    static String option(JsonArray list, int key) {
        if (list != null) {
            for (JsonElement e : list) {
                if (e.getAsJsonObject().get("key").getAsInt() == key) {
                    return e.getAsJsonObject().get("value").getAsString();
                }
            }
        }
        return "";
    }

    // ------------------------------------------------------------------ small helpers

    static Map<String, Object> m(Object... kv) {
        return Ledger.map(kv);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static int num(Object v) {
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        try {
            return v == null ? 0 : (int) Double.parseDouble(v.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String str(Object v) {
        return v == null ? "" : v.toString();
    }

    static String key(Store.User a, Store.User b) {
        return a.id + ">" + b.id;
    }

    /** A served URL for an upload key (keys that already are URLs stay as they are). */
    static String url(Object key) {
        String k = str(key);
        if (k.isEmpty() || k.startsWith("http://") || k.startsWith("https://")) {
            return k;
        }
        return filesBase + k;
    }

    /** One page of a list (PageNum from 1, PageSize default 20). */
    static <T> List<T> page(StandInServer.Req r, List<T> all) {
        int size = r.pageSize();
        int from = (r.pageNum() - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** "刚刚", "5分钟前", "3小时前", "2天前" or the date. */
    static String ago(long epoch) {
        long d = Math.max(0, now() - epoch);
        if (d < 60) {
            return "刚刚";
        } else if (d < 3600) {
            return d / 60 + "分钟前";
        } else if (d < 86400) {
            return d / 3600 + "小时前";
        } else if (d < 30 * 86400L) {
            return d / 86400 + "天前";
        }
        return java.time.Instant.ofEpochSecond(epoch).atZone(ZoneId.systemDefault()).toLocalDate()
                .format(DateTimeFormatter.ofPattern("MM-dd"));
    }

    /** The user named by a request field, or Status 2000 with a message. */
    static Store.User target(StandInServer.Req r, String field) throws StandInServer.Reply {
        Store.User u = r.store.user(num(r.str(field)));
        if (u == null) {
            throw new StandInServer.Reply(2000, "用户不存在");
        }
        return u;
    }

    /**
     * The logged-in user (304 without one). Also keeps what every request tells about the user:
     * when it was last active and where it is (Lat, Lng, LbsProvince, LbsCity of addPublicKey).
     */
    static Store.User me(StandInServer.Req r) throws StandInServer.Reply {
        Store.User u = r.me();
        touch(r, u);
        return u;
    }

    /** The logged-in user or null (lists are open to visitors without a token). */
    static Store.User meOrNull(StandInServer.Req r) {
        Store.User u = r.user();
        if (u != null) {
            touch(r, u);
        }
        return u;
    }

    private static void touch(StandInServer.Req r, Store.User u) {
        st(r.store).active.put(u.id, now());
        if (!r.str("LbsCity").isEmpty() && !r.path.equals("api/dynamic/create")) {
            try {
                double lat = Double.parseDouble(r.str("Lat"));
                double lng = Double.parseDouble(r.str("Lng"));
                u.info.put("Lat", String.valueOf(lat));
                u.info.put("Lng", String.valueOf(lng));
                u.info.put("LbsProvince", r.str("LbsProvince"));
                u.info.put("LbsCityName", r.str("LbsCity"));
            } catch (NumberFormatException ignored) {
                // no usable location in this request
            }
        }
    }

    static int daily(Store store, Store.User u, String kind) {
        return st(store).daily.getOrDefault(u.id + "|" + today() + "|" + kind, 0);
    }

    static void useDaily(Store store, Store.User u, String kind) {
        st(store).daily.merge(u.id + "|" + today() + "|" + kind, 1, Integer::sum);
    }

    // ------------------------------------------------------------------ diamonds

    static double balance(Store.User u) {
        try {
            return Double.parseDouble(str(u.info.get("DiamondBalance")));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static void setBalance(Store.User u, double v) {
        u.info.put("DiamondBalance", v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v));
    }

    /** Moves diamonds from one user to another (to may be null: spent); 201 when from has too few. */
    static void pay(Store.User from, Store.User to, double amount) throws StandInServer.Reply {
        if (amount <= 0) {
            return;
        }
        if (balance(from) < amount) {
            throw new StandInServer.Reply(201, "钻石不足,请先充值");
        }
        setBalance(from, balance(from) - amount);
        if (to != null) {
            setBalance(to, balance(to) + amount);
        }
    }

    static boolean isMember(Store.User u) {
        return u.intOf("IsMember") == 1 || u.intOf("VipLevel") > 0;
    }

    static boolean isLady(Store.User u) {
        return u.intOf("Sex") == 2;
    }

    /** Men with membership and verified ladies have the privileges (free views, free chances). */
    static boolean privileged(Store.User u) {
        return isLady(u) ? u.intOf("IsVerify") == 1 : isMember(u);
    }

    // ------------------------------------------------------------------ messages

    /**
     * Adds a system message for a user (Ledger.notice, which api/message/* serve; Type = message
     * category: 7 protection, 8 look request, 9 social account).
     * OtherData is kept by reference so an audit changes the ProductState the message shows.
     */
    static Map<String, Object> notify(Store store, Store.User to, int type, Store.User from, String text,
                                      Map<String, Object> otherData) {
        Map<String, Object> msg = Ledger.notice(store, to, type, text, from);
        msg.put("UserAvatar", url(from.info.get("Avatar")));
        msg.put("OtherData", otherData);
        msg.put("ProductId", otherData == null ? 0 : otherData.get("ProductId"));
        return msg;
    }

    // ------------------------------------------------------------------ profile pieces

    static String age(Store.User u) {
        try {
            LocalDate b = LocalDate.parse(str(u.info.get("Birthday")).trim().substring(0, 10));
            return String.valueOf(java.time.Period.between(b, LocalDate.now()).getYears());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static final int[] SIGN_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    private static final String[] SIGNS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};

    static String constellation(Store.User u) {
        try {
            LocalDate b = LocalDate.parse(str(u.info.get("Birthday")).trim().substring(0, 10));
            int m = b.getMonthValue();
            return SIGNS[b.getDayOfMonth() < SIGN_DAYS[m - 1] ? m - 1 : m];
        } catch (RuntimeException e) {
            return "";
        }
    }

    static double[] position(Store.User u) {
        for (String[] k : new String[][]{{"MapLat", "MapLng"}, {"Lat", "Lng"}}) {
            try {
                return new double[]{Double.parseDouble(str(u.info.get(k[0]))), Double.parseDouble(str(u.info.get(k[1])))};
            } catch (NumberFormatException ignored) {
                // try the next pair
            }
        }
        return null;
    }

    /** Kilometres between two users, or -1 when one has no position. */
    static double km(Store.User a, Store.User b) {
        double[] p = position(a);
        double[] q = position(b);
        if (p == null || q == null) {
            return -1;
        }
        double dLat = Math.toRadians(q[0] - p[0]);
        double dLng = Math.toRadians(q[1] - p[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(p[0]))
                * Math.cos(Math.toRadians(q[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    static String distance(Store.User viewer, Store.User u) {
        if (viewer == null || u.intOf("IsHideDistance") == 1) {
            return "";
        }
        double km = km(viewer, u);
        return km < 0 ? "" : String.format(java.util.Locale.US, "%.2fkm", km);
    }

    static boolean online(Store store, Store.User u) {
        Long t = st(store).active.get(u.id);
        return t != null && now() - t < rule("OnlineSeconds");
    }

    static String offline(Store store, Store.User u) {
        Long t = st(store).active.get(u.id);
        return u.intOf("IsHideOnlineTime") == 1 || t == null ? "" : ago(t);
    }

    /** Tags shown with a user (the words TagLayout / VipConfig.USER_TAG_STATUS know), from its state. */
    static List<String> tags(Store store, Store.User u) {
        List<String> tags = new ArrayList<>();
        boolean goddess = false;
        boolean good = false;
        for (String mark : st(store).marks) {
            if (mark.endsWith(">" + u.id)) {
                goddess |= mark.startsWith("goddess:");
                good |= mark.startsWith("good:");
            }
        }
        if (goddess && isLady(u)) {
            tags.add("女神");
        }
        if (isNew(u)) {
            tags.add("新人");
        }
        if (u.intOf("IsVerify") == 1) {
            tags.add("认证");
        }
        if (good) {
            tags.add("好评");
        }
        if (isMember(u)) {
            tags.add("vip");
        }
        return tags;
    }

    static boolean isNew(Store.User u) {
        Object t = u.info.get("RegisterTime");
        return t != null && now() - num(t) < rule("NewUserDays") * 86400L;
    }

    /** The user's own photos (table "photos"), newest first. */
    static List<Map<String, Object>> photos(Store store, Store.User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : store.table("photos")) {
            if (num(p.get("Uid")) == u.id) {
                out.add(0, p);
            }
        }
        return out;
    }

    /**
     * A photo as PhotoListBean, as this viewer may see it: burned burn-after-read photos carry
     * DestroyStatus 1, unpaid red-packet photos (ShowType 3) have no MediaUrl, paid ones read as
     * ShowType 0.
     */
    static Map<String, Object> photoView(Store store, Store.User viewer, Map<String, Object> p) {
        boolean own = viewer != null && viewer.id == num(p.get("Uid"));
        int showType = num(p.get("ShowType"));
        String media = url(p.get("Url"));
        String thumb = str(p.get("Thumbnail")).isEmpty() ? media : url(p.get("Thumbnail"));
        int destroy = 0;
        if (!own && viewer != null) {
            if (showType == 1 && st(store).unlocks.contains("burn:" + viewer.id + ">" + p.get("Id"))) {
                destroy = 1;
            }
            if (showType == 3) {
                if (st(store).unlocks.contains("rp:" + viewer.id + ">" + p.get("Id"))) {
                    showType = 0;
                } else {
                    media = "";
                }
            }
        } else if (own && showType == 1) {
            destroy = num(p.get("Burned")) > 0 ? 1 : 0;
        }
        return m("PhotoId", p.get("Id"), "MediaType", num(p.get("MediaType")), "MediaUrl", media,
                "Thumbnail", thumb, "ShowType", showType, "Favorability", num(p.get("Favorability")),
                "DestroyStatus", destroy, "DynamicId", num(p.get("DynamicId")), "LabelType", 0);
    }

    static List<Map<String, Object>> photoViews(Store store, Store.User viewer, Store.User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : photos(store, u)) {
            out.add(photoView(store, viewer, p));
        }
        return out;
    }

    /** Re-writes the photo fields of the user's own info (what api/mycenter/getuserinfo answers). */
    static void syncOwn(Store store, Store.User u) {
        List<Map<String, Object>> list = photoViews(store, u, u);
        u.info.put("PhotoList", list);
        u.info.put("UserPhotoCount", list.size());
        int burned = 0;
        for (Map<String, Object> p : photos(store, u)) {
            burned += num(p.get("Burned"));
        }
        u.info.put("DestroyPhotoCount", burned);
        Set<Long> visitors = new HashSet<>();
        for (long[] v : st(store).visits) {
            if (v[1] == u.id) {
                visitors.add(v[0]);
            }
        }
        u.info.put("VisitorCount", visitors.size());
    }

    /** Credibility score, grade and the rules met, from social.json's CredibleInfo and the user's state. */
    static Object[] credible(Store store, Store.User u) {
        int score = 0;
        List<Map<String, Object>> met = new ArrayList<>();
        JsonArray rulesList = sexCfg(u.intOf("Sex")).getAsJsonArray("CredibleInfo");
        int i = 0;
        for (JsonElement e : rulesList) {
            JsonObject rule = e.getAsJsonObject();
            i++;
            String k = rule.get("Key").getAsString();
            boolean ok;
            switch (k) {
                case "Photos":
                    ok = !photos(store, u).isEmpty();
                    break;
                case "Dynamic":
                    ok = store.table("dynamics").stream().anyMatch(d -> num(d.get("Uid")) == u.id);
                    break;
                case "IsMember":
                    ok = isMember(u);
                    break;
                default:
                    ok = !str(u.info.get(k)).isEmpty() && !"0".equals(str(u.info.get(k)));
            }
            if (ok) {
                int v = num(rule.get("Credit_value").getAsString().replace("+", ""));
                score += v;
                met.add(m("CredibleId", i, "CreditValue", rule.get("Credit_value").getAsString(),
                        "Title", rule.get("Title").getAsString(), "CreateTime", null));
            }
        }
        String grade = "";
        for (JsonElement e : rules().getAsJsonArray("CredibleGrades")) {
            if (score >= e.getAsJsonObject().get("Min").getAsInt()) {
                grade = e.getAsJsonObject().get("Grade").getAsString();
            }
        }
        return new Object[]{score, grade, met};
    }

    /** A user as the list beans read it (UserListBean.UListBean, WdaboutMoudle.DataBean). */
    static Map<String, Object> item(Store store, Store.User viewer, Store.User u) {
        State s = st(store);
        JsonObject cfg = sexCfg(u.intOf("Sex"));
        List<Map<String, Object>> photos = photoViews(store, viewer, u);
        Map<String, Object> it = m("UserId", u.id, "Nickname", str(u.info.get("Nickname")),
                "Avatar", url(u.info.get("Avatar")), "Sex", u.intOf("Sex"), "Age", age(u),
                "Constellation", constellation(u),
                "Occupation", option(cfg.getAsJsonArray("Occupations"), u.intOf("Occupation")),
                "LbsCityName", lbsCity(u), "Distance", distance(viewer, u),
                "OnlineStatus", online(store, u) ? 1 : 0, "OfflineDuration", offline(store, u),
                "PhotoCount", photos.size(), "IsMember", isMember(u) ? 1 : 0, "IsVerify", u.intOf("IsVerify"),
                "VipLevel", u.intOf("VipLevel"), "VipLevelName", str(u.info.get("VipLevelName")),
                "Height", u.intOf("Height"), "HeightName", u.intOf("Height") > 0 ? u.intOf("Height") + "cm" : "",
                "Weight", u.intOf("Weight"), "WeightName", u.intOf("Weight") > 0 ? u.intOf("Weight") + "kg" : "",
                "Tags", tags(store, u), "UserTags", tags(store, u),
                "UserDetailAuthType", detailType(store, viewer, u), "PhotoList", photos.subList(0, Math.min(4, photos.size())));
        double[] pos = u.intOf("IsHideDistance") == 1 ? null : position(u);
        it.put("Lat", pos == null ? "" : String.valueOf(pos[0]));
        it.put("Lng", pos == null ? "" : String.valueOf(pos[1]));
        if (viewer != null) {
            String k = key(viewer, u);
            it.put("IsFavourite", s.follows.contains(k) ? 1 : 0);
            it.put("Favourite", s.follows.contains(k) ? 1 : 0);
            it.put("IsGoddess", s.marks.contains("goddess:" + k) ? 1 : 0);
            it.put("IsGood", s.marks.contains("good:" + k) ? 1 : 0);
            it.put("IsPassApplyLook", s.unlocks.contains("detail:" + k) ? 1 : 0);
        }
        return it;
    }

    static String lbsCity(Store.User u) {
        String c = str(u.info.get("LbsCityName"));
        return c.isEmpty() ? cityName(u.intOf("CityCode")) : c;
    }

    /** The target's privacy lock (1 album, 2 whole profile) as it stands for this viewer. */
    static int detailType(Store store, Store.User viewer, Store.User u) {
        int t = u.info.containsKey("DetailType") ? u.intOf("DetailType") : u.intOf("UserDetailAuthType");
        if (viewer == null || viewer.id == u.id) {
            return t;
        }
        State s = st(store);
        if (t == 1 && s.unlocks.contains("album:" + key(viewer, u))) {
            return 0;
        }
        if (t == 2 && s.unlocks.contains("detail:" + key(viewer, u))) {
            return 0;
        }
        return t;
    }

    static int favor(Store store, Store.User viewer, Store.User u) {
        return viewer == null ? 0 : st(store).favor.getOrDefault(key(viewer, u), 0);
    }

    /** The social account kind asked for: 1 WeChat, 2 QQ (stored as edituserinfo keeps them). */
    static String account(Store.User u, int type) {
        String v = str(u.info.get(type == 2 ? "QQNumber" : "WechatNumber"));
        if (v.isEmpty()) {
            v = str(u.info.get(type == 2 ? "QQ" : "Wechat"));
        }
        return "0".equals(v) ? "" : v;
    }

    /**
     * Another user's profile as UserInfoBean (also read as MyUserMoudle / NewUserInfoMoudle /
     * ZhyanUserMoudle) for this viewer: the stored profile without private fields, plus what is
     * computed for the pair (distance, follow, favorability, unlocks, remaining free chances).
     */
    static Map<String, Object> profile(Store store, Store.User viewer, Store.User u) {
        State s = st(store);
        boolean self = viewer != null && viewer.id == u.id;
        Map<String, Object> p = new LinkedHashMap<>(u.info);
        if (!self) {
            for (String k : Arrays.asList("Mobile", "DiamondBalance", "WmBalance", "TodayIncome", "ImSign",
                    "Account", "InviteCode", "LuckCardNum", "PrivacyCardNum", "VerifyPhoto", "RegisterTime")) {
                p.remove(k);
            }
            if (u.intOf("IsHideDistance") == 1) {
                for (String k : Arrays.asList("Lat", "Lng", "MapLat", "MapLng")) {
                    p.remove(k);
                }
            }
        }
        JsonObject cfg = sexCfg(u.intOf("Sex"));
        p.put("UserId", String.valueOf(u.id));
        p.put("Sex", u.intOf("Sex"));
        p.put("Avatar", url(u.info.get("Avatar")));
        p.put("Age", age(u));
        p.put("Constellation", constellation(u));
        p.put("BirthdayName", age(u).isEmpty() ? "" : age(u) + "岁");
        p.put("CityCode", u.intOf("CityCode"));
        p.put("CityName", cityName(u.intOf("CityCode")));
        p.put("LbsCityName", lbsCity(u));
        p.put("Occupation", u.info.containsKey("Occupation") ? u.intOf("Occupation") : -1);
        p.put("OccupationName", option(cfg.getAsJsonArray("Occupations"), u.intOf("Occupation")));
        p.put("LoveNum", u.info.containsKey("LoveNum") ? u.intOf("LoveNum") : -1);
        p.put("LoveNumName", option(cfg.getAsJsonArray("LoveNums"), u.intOf("LoveNum")));
        List<String> dreams = new ArrayList<>();
        for (String k : str(u.info.get("Dreamlover")).split(",")) {
            if (!k.trim().isEmpty()) {
                dreams.add(option(cfg.getAsJsonArray("Dreamlovers"), num(k)));
            }
        }
        p.put("DreamloverName", String.join("、", dreams));
        for (String k : new String[]{"Height", "Weight"}) {
            p.put(k, u.intOf(k));
            p.put(k + "Name", u.intOf(k) > 0 ? u.intOf(k) + (k.equals("Height") ? "cm" : "kg") : "");
        }
        p.put("Distance", self ? "" : distance(viewer, u));
        p.put("OnlineStatus", online(store, u) || self ? 1 : 0);
        p.put("OfflineDuration", offline(store, u));
        p.put("IsMember", isMember(u) ? 1 : 0);
        p.put("IsVerify", u.intOf("IsVerify"));
        p.put("IsMemberOrVerify", isMember(u) || u.intOf("IsVerify") == 1 ? 1 : 0);
        p.put("Tags", tags(store, u));
        List<Map<String, Object>> photos = photoViews(store, viewer, u);
        p.put("PhotoList", photos);
        p.put("UserPhotoCount", photos.size());
        p.put("FavorabilityPhotoCount", (int) photos.stream().filter(x -> num(x.get("ShowType")) == 2).count());
        List<Map<String, Object>> dynPhotos = new ArrayList<>();
        for (Map<String, Object> d : PostRoutes.dynamicsOf(store, u)) {
            for (Map<String, Object> ph : PostRoutes.media(d)) {
                if (dynPhotos.size() < 3) {
                    dynPhotos.add(m("Thumbnail", url(ph.get("url")), "ShowType", num(ph.get("show"))));
                }
            }
        }
        p.put("DynamicPhotoList", dynPhotos);
        Object[] cred = credible(store, u);
        p.put("CredibleScore", String.valueOf(cred[0]));
        p.put("CredibleGrade", cred[1]);
        p.put("CredibleList", cred[2]);
        // impressions: every label of the user's sex with how many users chose it
        List<Map<String, Object>> imp = new ArrayList<>();
        for (JsonElement e : cfg.getAsJsonArray("Impressions")) {
            int id = e.getAsJsonObject().get("key").getAsInt();
            int count = 0;
            for (Map.Entry<String, Set<Integer>> en : s.impressions.entrySet()) {
                if (en.getKey().endsWith(">" + u.id) && en.getValue().contains(id)) {
                    count++;
                }
            }
            imp.add(m("ImpressId", id, "ImpressName", e.getAsJsonObject().get("value").getAsString(),
                    "ImpressScore", count, "ImpressType", e.getAsJsonObject().get("type").getAsInt()));
        }
        p.put("UserImpressAppraise", imp);
        p.put("UserAppraise", appraisal(store, u));
        // privacy settings of the target and prices
        int chatFee = rule("ChatFee");
        p.put("ChatFee", chatFee);
        p.put("VoicePrice", u.info.containsKey("VoicePrice") ? u.intOf("VoicePrice") : rule("VoicePrice"));
        p.put("VideoPrice", u.info.containsKey("VideoPrice") ? u.intOf("VideoPrice") : rule("VideoPrice"));
        int allowMic = u.info.containsKey("IsAllowMic") ? u.intOf("IsAllowMic") : 1;
        p.put("IsAllowMic", allowMic);
        p.put("IsCanVoice", allowMic);
        p.put("IsCanVideo", allowMic);
        p.put("ChargePhotoPrice", u.info.containsKey("ChargePhotoPrice") ? u.intOf("ChargePhotoPrice") : rule("ChargePhotoPrice"));
        p.put("IsHideSocialAccount", u.intOf("IsHideSocialAccount"));
        p.put("VoiceCallMinute", rule("CallNoticeSeconds"));
        p.put("VideoCallMinute", rule("CallNoticeSeconds"));
        p.put("IsSystemNewsUserChat", false);
        p.put("IsSystemFreeChat", 0);
        p.put("IsBlacklist", viewer != null && s.blacks.contains(key(viewer, u)) ? 1 : 0);
        // protection of a lady
        Map<String, Object> prot = GiftRoutes.activeProtection(store, u);
        p.put("ProtectStatus", prot == null ? 0 : 1);
        p.put("ProtectInfo", prot == null ? null : m("Uid", prot.get("Uid"),
                "Nickname", str(store.user(num(prot.get("Uid"))).info.get("Nickname")),
                "ProtectValidityTime", (int) Math.max(0, num(prot.get("ExpireTime")) - now())));
        // what the viewer has with this user
        String social = str(u.info.get("WechatNumber")).isEmpty() ? account(u, 1) : str(u.info.get("WechatNumber"));
        String qq = str(u.info.get("QQNumber")).isEmpty() ? account(u, 2) : str(u.info.get("QQNumber"));
        p.put("Wechat", social.isEmpty() ? 0 : 1);
        p.put("QQ", qq.isEmpty() ? 0 : 1);
        if (self) {
            p.put("WechatNumber", social);
            p.put("QQNumber", qq);
            return p;
        }
        String k = viewer == null ? "" : key(viewer, u);
        boolean chat = s.unlocks.contains("chat:" + k);
        boolean soc = s.unlocks.contains("social:" + k);
        int freeLeft = viewer != null && privileged(viewer) ? Math.max(0, rule("FreeChatTimes") - daily(store, viewer, "free")) : 0;
        p.put("WechatNumber", soc ? social : "");
        p.put("QQNumber", soc ? qq : "");
        p.put("IsFavourite", viewer != null && s.follows.contains(k) ? 1 : 0);
        p.put("IsGoddess", s.marks.contains("goddess:" + k) ? 1 : 0);
        p.put("IsGood", s.marks.contains("good:" + k) ? 1 : 0);
        p.put("Favorability", favor(store, viewer, u));
        p.put("IsAppraise", s.scores.containsKey(k) ? 1 : 0);
        p.put("AppraiseHint", s.scores.containsKey(k) ? "你已评价过TA" : "");
        p.put("IsFreeChat", chat || freeLeft > 0 ? 1 : 0);
        p.put("IsExpendFreeChance", !chat && freeLeft > 0 ? 1 : 0);
        p.put("IsFreeSocial", soc || freeLeft > 0 ? 1 : 0);
        p.put("IsExpendFreeSocailChance", !soc && freeLeft > 0 ? 1 : 0);
        p.put("TodayFreeChatTimes", freeLeft);
        p.put("IsCanUseLuckCard", viewer != null && viewer.intOf("LuckCardNum") > 0 ? 1 : 0);
        p.put("UserDetailAuthType", detailType(store, viewer, u));
        p.put("IsApplyLookDetail", viewer != null && PhotoRoutes.pendingLook(store, viewer, u) ? 1 : 0);
        p.put("TodayFreeChargePhotoTimes", viewer != null && isMember(viewer)
                ? Math.max(0, rule("FreeChargePhotoTimes") - daily(store, viewer, "album")) : 0);
        return p;
    }

    /** The average scores others gave the user ("0.0" each while nobody has). */
    static Map<String, Object> appraisal(Store store, Store.User u) {
        int[] sum = new int[5];
        int n = 0;
        for (Map.Entry<String, int[]> e : st(store).scores.entrySet()) {
            if (e.getKey().endsWith(">" + u.id)) {
                for (int i = 0; i < 5; i++) {
                    sum[i] += e.getValue()[i];
                }
                n++;
            }
        }
        String[] names = {"FaceScore", "RealScore", "FriendlyScore", "SugaoScore", "InterestingScore"};
        Map<String, Object> a = new LinkedHashMap<>();
        for (int i = 0; i < 5; i++) {
            a.put(names[i], String.format(java.util.Locale.US, "%.1f", n == 0 ? 0 : sum[i] / (double) n));
        }
        return a;
    }

    // ------------------------------------------------------------------ seed users

    /** Registers the users of data/seed_users.json (once per store), with generated avatars and photos. */
    static void seed(Store store) {
        State s = st(store);
        if (s.seeded) {
            return;
        }
        s.seeded = true;
        for (JsonElement e : Store.data("seed_users.json").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            String mobile = o.get("Mobile").getAsString();
            if (store.userByMobile(mobile) != null) {
                continue;
            }
            Store.User u = store.addUser(mobile, o.get("Password").getAsString(), o.get("Sex").getAsInt());
            for (Map.Entry<String, JsonElement> f : o.entrySet()) {
                JsonElement v = f.getValue();
                if (v.isJsonPrimitive() && !f.getKey().equals("Password")) {
                    u.info.put(f.getKey(), v.getAsJsonPrimitive().isNumber() ? (Object) v.getAsNumber().intValue()
                            : v.getAsString());
                }
            }
            u.info.put("Avatar", url(image(store, "seed-avatar-" + u.id + ".png", o.get("Color").getAsString())));
            u.info.put("IsUserInfo", 1);
            u.info.put("RegisterTime", (int) (now() - o.get("RegisteredDaysAgo").getAsInt() * 86400L));
            u.info.remove("Color");
            u.info.remove("RegisteredDaysAgo");
            u.info.remove("ActiveMinutesAgo");
            if (o.has("ActiveMinutesAgo")) {
                s.active.put(u.id, now() - o.get("ActiveMinutesAgo").getAsInt() * 60L);
            }
            int n = 0;
            for (JsonElement ph : o.getAsJsonArray("Photos")) {
                JsonObject po = ph.getAsJsonObject();
                store.insert("photos", m("Uid", u.id, "MediaType", 0,
                        "Url", image(store, "seed-photo-" + u.id + "-" + (++n) + ".png", po.get("Color").getAsString()),
                        "Thumbnail", "", "ShowType", po.get("ShowType").getAsInt(),
                        "Favorability", po.get("Favorability").getAsInt(), "Burned", 0, "CreateTime", (int) now()));
            }
            for (JsonElement de : o.getAsJsonArray("Dynamics")) {
                JsonObject d = de.getAsJsonObject();
                List<Map<String, Object>> media = new ArrayList<>();
                for (JsonElement c : d.getAsJsonArray("Colors")) {
                    media.add(m("type", 0, "show", 0, "favorability", 0,
                            "url", image(store, "seed-dyn-" + u.id + "-" + (++n) + ".png", c.getAsString())));
                }
                PostRoutes.addDynamic(store, u, d.get("Content").getAsString(), media, 0, 0,
                        lbsCity(u), position(u), now() - d.get("HoursAgo").getAsInt() * 3600L);
            }
            syncOwn(store, u);
        }
    }

    /** Puts a generated one-colour PNG (hex colour "RRGGBB") into the uploads under key; returns key. */
    static String image(Store store, String key, String hex) {
        if (store.upload(key) == null) {
            store.putUpload(key, png(96, 96, Integer.parseInt(hex, 16)));
        }
        return key;
    }

    private static byte[] png(int w, int h, int rgb) {
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                // a lighter band across the middle, so the picture is not a flat square
                int c = Math.abs(y - h / 2) < h / 8 ? blend(rgb) : rgb;
                raw[i++] = (byte) (c >> 16);
                raw[i++] = (byte) (c >> 8);
                raw[i++] = (byte) c;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) {
            z.write(buf, 0, d.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        byte[] ihdr = {0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static int blend(int rgb) {
        int r = (rgb >> 16 & 255) + 255 >> 1;
        int g = (rgb >> 8 & 255) + 255 >> 1;
        int b = (rgb & 255) + 255 >> 1;
        return r << 16 | g << 8 | b;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int n = data.length;
        out.writeBytes(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.writeBytes(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }
}
