package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Social.m;
import static server.Social.num;
import static server.Social.str;

/**
 * Part of the stand-in API server: the dynamics (posts) users publish, with praises, comments and
 * replies (tables "dynamics", "dynamic_media", "dynamic_comments"), answered as DynamicListBean /
 * DynamicBean / CommontListModle / DynamicThreeImageMoudle read them.
 */
final class PostRoutes {
    private PostRoutes() {
    }

    static void register(StandInServer s) {
        // Content, IsCloseComment, IsSameSexHide, IsVipLevel, PublishAddress, Media (JSON array of
        // {type, show, favorability, url}), Lng, Lat
        s.route("api/dynamic/create", r -> {
            Store.User me = Social.me(r);
            List<Map<String, Object>> media = parseMedia(r.str("Media"));
            if (r.str("Content").trim().isEmpty() && media.isEmpty()) {
                throw new StandInServer.Reply(2000, "请输入动态内容");
            }
            double[] at = null;
            try {
                at = new double[]{Double.parseDouble(r.str("Lat")), Double.parseDouble(r.str("Lng"))};
            } catch (NumberFormatException ignored) {
                at = Social.position(me);
            }
            Map<String, Object> d = addDynamic(r.store, me, r.str("Content"), media, r.integer("IsCloseComment", 0),
                    r.integer("IsSameSexHide", 0), r.str("PublishAddress"), at, Social.now());
            d.put("IsVipLevel", r.integer("IsVipLevel", 0));
            return view(r.store, me, d);
        });
        s.route("api/dynamic/list", r -> {
            Store.User me = Social.meOrNull(r);
            return views(r, me, visible(r.store, me, null));
        });
        // UserId: whose dynamics; empty = the logged-in user's own
        s.route("api/usercenter/dynamic/list", r -> {
            Store.User me = Social.me(r);
            Store.User who = r.str("UserId").isEmpty() ? me : Social.target(r, "UserId");
            return views(r, me, visible(r.store, me, who));
        });
        // the newest dynamics with text, for the home marquee (optionally of one user)
        s.route("api/dynamic/danmaku", r -> {
            Store.User me = Social.meOrNull(r);
            Store.User who = r.str("UserId").isEmpty() ? null : Social.target(r, "UserId");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> d : visible(r.store, me, who)) {
                if (!str(d.get("Content")).trim().isEmpty() && (me == null || num(d.get("Uid")) != me.id)) {
                    list.add(d);
                }
            }
            return views(r, me, list);
        });
        // the first images of the user's newest dynamics
        s.route("api/dynamic/getDynamicThreeImage", r -> {
            Store.User me = Social.me(r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> d : dynamicsOf(r.store, me)) {
                for (Map<String, Object> md : media(d)) {
                    if (out.size() < 3) {
                        out.add(m("url", Social.url(md.get("url"))));
                    }
                }
            }
            return out;
        });
        s.route("api/dynamic/delete", r -> {
            Store.User me = Social.me(r);
            Map<String, Object> d = dynamic(r, "DynamicId");
            if (num(d.get("Uid")) != me.id) {
                throw new StandInServer.Reply(2000, "只能删除自己的动态");
            }
            d.put("Deleted", 1);
            r.store.table("dynamic_media").removeIf(x -> num(x.get("DynamicId")) == num(d.get("Id")));
            throw new StandInServer.Reply(0, "删除成功");
        });
        s.route("api/dynamic/praise", r -> {
            Store.User me = Social.me(r);
            Map<String, Object> d = dynamic(r, "DynamicId");
            if (!Social.st(r.store).praises.add(me.id + ">" + d.get("Id"))) {
                throw new StandInServer.Reply(2000, "已经点过赞了");
            }
            if (num(d.get("Uid")) != me.id) {
                Social.notify(r.store, r.store.user(num(d.get("Uid"))), 6, me, Ledger.nick(me) + "赞了你的动态"
                        + (str(d.get("Content")).trim().isEmpty() ? "" : "：" + str(d.get("Content")).trim()), null);
            }
            return view(r.store, me, d);
        });
        s.route("api/dynamic/praise/cancel", r -> {
            Store.User me = Social.me(r);
            Map<String, Object> d = dynamic(r, "DynamicId");
            if (!Social.st(r.store).praises.remove(me.id + ">" + d.get("Id"))) {
                throw new StandInServer.Reply(2000, "还没有点赞");
            }
            return view(r.store, me, d);
        });
        s.route("api/dynamic/comment", r -> {
            Store.User me = Social.me(r);
            Map<String, Object> d = dynamic(r, "DynamicId");
            return comment(r, me, d, 0);
        });
        // CommentId: the comment answered; its author becomes the AtUser
        s.route("api/dynamic/reply", r -> {
            Store.User me = Social.me(r);
            Map<String, Object> parent = Ledger.byId(r.store, "dynamic_comments", r.integer("CommentId", -1));
            if (parent == null) {
                throw new StandInServer.Reply(2000, "评论不存在");
            }
            Map<String, Object> d = find(r.store, num(parent.get("DynamicId")));
            if (d == null) {
                throw new StandInServer.Reply(2000, "动态不存在");
            }
            return comment(r, me, d, num(parent.get("Uid")));
        });
        // DynamicId, PageNum, PageSize
        s.route("api/dynamic/comment/list", r -> {
            Store.User me = Social.me(r);
            Map<String, Object> d = dynamic(r, "DynamicId");
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> c : comments(r.store, d)) {
                all.add(0, commentView(r.store, c));
            }
            return Social.page(r, all);
        });
    }

    /** Stores a dynamic; media entries become "dynamic_media" records (with an Id a red packet can name). */
    static Map<String, Object> addDynamic(Store store, Store.User u, String content, List<Map<String, Object>> media,
                                          int closeComment, int sameSexHide, String address, double[] at, long time) {
        Map<String, Object> d = store.insert("dynamics", m("Uid", u.id, "Content", content, "Media", media,
                "IsCloseComment", closeComment, "IsSameSexHide", sameSexHide, "IsVipLevel", 0,
                "PublishAddress", address, "Lat", at == null ? 0.0 : at[0], "Lng", at == null ? 0.0 : at[1],
                "CreateTime", (int) time, "Deleted", 0));
        for (Map<String, Object> md : media) {
            Map<String, Object> rec = store.insert("dynamic_media", m("Uid", u.id, "DynamicId", d.get("Id"),
                    "MediaType", num(md.get("type")), "Url", md.get("url"), "Thumbnail", "",
                    "ShowType", num(md.get("show")), "Favorability", num(md.get("favorability"))));
            md.put("Id", rec.get("Id"));
        }
        return d;
    }

    static List<Map<String, Object>> parseMedia(String json) throws StandInServer.Reply {
        List<Map<String, Object>> out = new ArrayList<>();
        if (json.trim().isEmpty()) {
            return out;
        }
        try {
            JsonArray arr = JsonParser.parseString(json).getAsJsonArray();
            for (JsonElement e : arr) {
                var o = e.getAsJsonObject();
                if (!o.has("url") || o.get("url").getAsString().isEmpty()) {
                    continue;
                }
                out.add(m("type", o.has("type") ? o.get("type").getAsInt() : 0,
                        "show", o.has("show") ? o.get("show").getAsInt() : 0,
                        "favorability", o.has("favorability") ? o.get("favorability").getAsInt() : 0,
                        "url", o.get("url").getAsString()));
            }
        } catch (RuntimeException e) {
            throw new StandInServer.Reply(2000, "Media格式错误");
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> media(Map<String, Object> d) {
        return (List<Map<String, Object>>) d.get("Media");
    }

    /** The user's dynamics that are not deleted, newest first. */
    static List<Map<String, Object>> dynamicsOf(Store store, Store.User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : store.table("dynamics")) {
            if (num(d.get("Uid")) == u.id && num(d.get("Deleted")) == 0) {
                out.add(d);
            }
        }
        out.sort((a, b) -> num(b.get("CreateTime")) - num(a.get("CreateTime")));
        return out;
    }

    /** Dynamics this viewer may see (of one user, or all), newest first. */
    private static List<Map<String, Object>> visible(Store store, Store.User me, Store.User who) {
        Social.State st = Social.st(store);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : store.table("dynamics")) {
            Store.User author = store.user(num(d.get("Uid")));
            if (num(d.get("Deleted")) == 1 || author == null || who != null && author.id != who.id) {
                continue;
            }
            if (me != null && author.id != me.id) {
                if (st.blacks.contains(Social.key(me, author)) || st.blacks.contains(Social.key(author, me))) {
                    continue;
                }
                if (num(d.get("IsSameSexHide")) == 1 && me.intOf("Sex") == author.intOf("Sex")) {
                    continue;
                }
                if (num(d.get("IsVipLevel")) == 1 && !Social.isMember(me)) {
                    continue;
                }
            }
            out.add(d);
        }
        out.sort((a, b) -> num(b.get("CreateTime")) - num(a.get("CreateTime")));
        return out;
    }

    private static List<Map<String, Object>> views(StandInServer.Req r, Store.User me, List<Map<String, Object>> all) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : Social.page(r, all)) {
            out.add(view(r.store, me, d));
        }
        return out;
    }

    /** A dynamic as DynamicBean (also read as UserListBean.UListBean by two screens). */
    static Map<String, Object> view(Store store, Store.User me, Map<String, Object> d) {
        Store.User u = store.user(num(d.get("Uid")));
        Social.State st = Social.st(store);
        int praises = 0;
        for (String p : st.praises) {
            if (p.endsWith(">" + d.get("Id"))) {
                praises++;
            }
        }
        List<Map<String, Object>> photos = new ArrayList<>();
        for (Map<String, Object> md : media(d)) {
            Map<String, Object> rec = Ledger.byId(store, "dynamic_media", md.get("Id"));
            if (rec != null) {
                photos.add(Social.photoView(store, me, rec));
            }
        }
        List<Map<String, Object>> comments = new ArrayList<>();
        for (Map<String, Object> c : comments(store, d)) {
            comments.add(commentView(store, c));
        }
        String city = Social.lbsCity(u);
        Map<String, Object> item = Social.item(store, me, u);
        return m("DynamicId", d.get("Id"), "UserId", u.id, "UserNickname", str(u.info.get("Nickname")),
                "UserAvatar", Social.url(u.info.get("Avatar")), "Sex", u.intOf("Sex"), "Age", item.get("Age"),
                "Occupation", item.get("Occupation"), "Constellation", item.get("Constellation"),
                "VipLevel", u.intOf("VipLevel"), "UserTags", item.get("Tags"), "Content", d.get("Content"),
                "IsCloseComment", d.get("IsCloseComment"), "IsSameSexHide", d.get("IsSameSexHide"),
                "CommentNum", comments.size(), "PraiseNum", praises,
                "IsPraised", me != null && st.praises.contains(me.id + ">" + d.get("Id")) ? 1 : 0,
                "IsFavourite", item.getOrDefault("IsFavourite", 0),
                "CreateTime", d.get("CreateTime"), "CreateTimeTxt", Social.ago(num(d.get("CreateTime"))),
                "PhotoList", photos, "CityName", city, "ShowCityName", city, "LbsCityName", city,
                "PublishAddress", d.get("PublishAddress"), "Lat", d.get("Lat"), "Lng", d.get("Lng"),
                "CheckPendingStatus", 0, "CheckPending", "", "IsSystem", 0, "CommentList", comments,
                "Avatar", Social.url(u.info.get("Avatar")), "Nickname", str(u.info.get("Nickname")));
    }

    private static List<Map<String, Object>> comments(Store store, Map<String, Object> d) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : store.table("dynamic_comments")) {
            if (num(c.get("DynamicId")) == num(d.get("Id"))) {
                out.add(c);
            }
        }
        return out;
    }

    /** A comment as DynamicBean.CommentBean and CommontListModle.DataBean. */
    private static Map<String, Object> commentView(Store store, Map<String, Object> c) {
        Store.User u = store.user(num(c.get("Uid")));
        Store.User at = store.user(num(c.get("AtUid")));
        return m("CommentId", c.get("Id"), "DynamicId", c.get("DynamicId"), "Content", c.get("Content"),
                "CommentUid", u.id, "CommentNickname", str(u.info.get("Nickname")),
                "CommentAvatar", Social.url(u.info.get("Avatar")),
                "AtUser", at == null ? null : m("userId", String.valueOf(at.id), "Nickname", str(at.info.get("Nickname"))),
                "CreateTime", Social.ago(num(c.get("CreateTime"))), "CreateTimeTxt", Social.ago(num(c.get("CreateTime"))),
                "CheckPending", 0);
    }

    private static Map<String, Object> comment(StandInServer.Req r, Store.User me, Map<String, Object> d, int atUid)
            throws StandInServer.Reply {
        if (r.str("Content").trim().isEmpty()) {
            throw new StandInServer.Reply(2000, "请输入评论内容");
        }
        if (num(d.get("IsCloseComment")) == 1 && num(d.get("Uid")) != me.id) {
            throw new StandInServer.Reply(2000, "该动态已关闭评论");
        }
        Map<String, Object> c = r.store.insert("dynamic_comments", m("DynamicId", d.get("Id"), "Uid", me.id,
                "Content", r.str("Content").trim(), "AtUid", atUid, "CreateTime", (int) Social.now()));
        if (num(d.get("Uid")) != me.id) {
            Social.notify(r.store, r.store.user(num(d.get("Uid"))), 3, me, Ledger.nick(me)
                    + (atUid == 0 ? "评论了你的动态：" : "回复了你动态下的评论：") + c.get("Content"), null);
        }
        return commentView(r.store, c);
    }

    private static Map<String, Object> find(Store store, int id) {
        for (Map<String, Object> d : store.table("dynamics")) {
            if (num(d.get("Id")) == id && num(d.get("Deleted")) == 0) {
                return d;
            }
        }
        return null;
    }

    private static Map<String, Object> dynamic(StandInServer.Req r, String field) throws StandInServer.Reply {
        Map<String, Object> d = find(r.store, r.integer(field, -1));
        if (d == null) {
            throw new StandInServer.Reply(2000, "动态不存在或已删除");
        }
        return d;
    }
}
