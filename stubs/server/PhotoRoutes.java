package server;

import java.util.List;
import java.util.Map;

import static server.Social.m;
import static server.Social.num;

/**
 * Part of the stand-in API server: the users' albums (table "photos": uploaded, deleted, shown
 * as ShowType 0 public / 1 burn after reading / 2 favorability / 3 red packet), paying for locked
 * albums and red-packet photos, and requests to look at a locked profile (table "look_requests").
 */
final class PhotoRoutes {
    private PhotoRoutes() {
    }

    static void register(StandInServer s) {
        // Media: JSON array of {type, show, favorability, url} (url = upload key)
        s.route("api/usercenter/uploadphoto", r -> {
            Store.User me = Social.me(r);
            List<Map<String, Object>> media = PostRoutes.parseMedia(r.str("Media"));
            if (media.isEmpty()) {
                throw new StandInServer.Reply(2000, "请选择照片");
            }
            for (Map<String, Object> md : media) {
                r.store.insert("photos", m("Uid", me.id, "MediaType", md.get("type"), "Url", md.get("url"),
                        "Thumbnail", "", "ShowType", md.get("show"), "Favorability", md.get("favorability"),
                        "Burned", 0, "CreateTime", (int) Social.now()));
            }
            Social.syncOwn(r.store, me);
            throw new StandInServer.Reply(0, "上传成功", me.info.get("PhotoList"));
        });
        s.route("api/usercenter/deletephoto", r -> {
            Store.User me = Social.me(r);
            Map<String, Object> p = own(r, me);
            r.store.table("photos").remove(p);
            Social.syncOwn(r.store, me);
            throw new StandInServer.Reply(0, "删除成功", me.info.get("PhotoList"));
        });
        // PhotoId, ShowType, Favorability
        s.route("api/usercenter/modifyphoto/showtype", r -> {
            Store.User me = Social.me(r);
            Map<String, Object> p = own(r, me);
            int show = r.integer("ShowType", num(p.get("ShowType")));
            if (show < 0 || show > 3) {
                throw new StandInServer.Reply(2000, "显示类型无效");
            }
            p.put("ShowType", show);
            p.put("Favorability", Math.max(0, r.integer("Favorability", 0)));
            Social.syncOwn(r.store, me);
            return Social.photoView(r.store, me, p);
        });
        // PhotoId: a burn-after-reading photo of someone else that this user has now seen
        s.route("api/usercenter/destroyphoto", r -> {
            Store.User me = Social.me(r);
            Map<String, Object> p = Ledger.byId(r.store, "photos", r.integer("PhotoId", -1));
            if (p == null || num(p.get("ShowType")) != 1) {
                throw new StandInServer.Reply(2000, "照片不存在");
            }
            if (num(p.get("Uid")) != me.id && Social.st(r.store).unlocks.add("burn:" + me.id + ">" + p.get("Id"))) {
                p.put("Burned", num(p.get("Burned")) + 1);
                Social.syncOwn(r.store, r.store.user(num(p.get("Uid"))));
            }
            return Social.photoView(r.store, me, p);
        });
        // makes my burned photos viewable again for everyone
        s.route("api/mycenter/recoverphoto", r -> {
            Store.User me = Social.me(r);
            int n = 0;
            for (Map<String, Object> p : Social.photos(r.store, me)) {
                n += num(p.get("Burned"));
                p.put("Burned", 0);
                Social.st(r.store).unlocks.removeIf(k -> k.startsWith("burn:") && k.endsWith(">" + p.get("Id")));
            }
            if (n == 0) {
                throw new StandInServer.Reply(2000, "没有需要恢复的照片");
            }
            Social.syncOwn(r.store, me);
            return m("Recovered", n);
        });
        // UserId: unlock a locked album (UserDetailAuthType 1): free for members up to a daily
        // number, else ChargePhotoPrice diamonds to its owner
        s.route("api/usercenter/charge/photo", r -> {
            Store.User me = Social.me(r);
            Store.User u = SocialRoutes.other(r, me);
            Social.State st = Social.st(r.store);
            String k = "album:" + Social.key(me, u);
            if (!st.unlocks.contains(k)) {
                if (Social.isMember(me) && Social.daily(r.store, me, "album") < Social.rule("FreeChargePhotoTimes")) {
                    Social.useDaily(r.store, me, "album");
                } else {
                    int price = u.info.containsKey("ChargePhotoPrice") ? u.intOf("ChargePhotoPrice") : Social.rule("ChargePhotoPrice");
                    Social.pay(me, u, price);
                }
                st.unlocks.add(k);
            }
            return m("PhotoList", Social.photoViews(r.store, me, u), "DiamondBalance", me.info.get("DiamondBalance"));
        });
        // PhotoId (album photo or dynamic media) of ShowType 3: pay its Favorability in diamonds
        // to the owner; answers the media (BuyHongbaoMoudle / HbtpMoudle)
        s.route("api/usercenter/redpacket/photo/pay", r -> {
            Store.User me = Social.me(r);
            int id = r.integer("PhotoId", -1);
            Map<String, Object> p = Ledger.byId(r.store, "photos", id);
            if (p == null) {
                p = Ledger.byId(r.store, "dynamic_media", id);
            }
            if (p == null) {
                throw new StandInServer.Reply(2000, "红包照片不存在");
            }
            Store.User owner = r.store.user(num(p.get("Uid")));
            String k = "rp:" + me.id + ">" + id;
            if (owner.id != me.id && num(p.get("ShowType")) == 3 && !Social.st(r.store).unlocks.contains(k)) {
                Social.pay(me, owner, num(p.get("Favorability")));
                Social.st(r.store).unlocks.add(k);
            }
            return m("PhotoId", id, "MediaType", num(p.get("MediaType")), "MediaUrl", Social.url(p.get("Url")),
                    "DiamondBalance", me.info.get("DiamondBalance"));
        });

        // UserId, Photo (upload key of my photo): ask to see a locked profile (UserDetailAuthType 2)
        s.route("api/lookuser/apply", r -> {
            Store.User me = Social.me(r);
            Store.User u = SocialRoutes.other(r, me);
            if (pendingLook(r.store, me, u)) {
                throw new StandInServer.Reply(2000, "已申请,请等待对方确认");
            }
            if (r.str("Photo").isEmpty()) {
                throw new StandInServer.Reply(2000, "请上传一张照片");
            }
            Map<String, Object> req = r.store.insert("look_requests", m("Uid", me.id, "ToUid", u.id,
                    "Photo", r.str("Photo"), "State", 0, "CreateTime", (int) Social.now()));
            Map<String, Object> other = m("ProductId", req.get("Id"), "ProductState", 0,
                    "PhotoUrl", Social.url(r.str("Photo")), "PhotoDestroyStatus", 0, "ValidDays", 0);
            req.put("OtherData", other);
            Social.notify(r.store, u, 8, me, "申请查看你的资料", other);
            return m("ProductId", req.get("Id"), "State", 0);
        });
        // ProductId, Type (1 agree, 2 refuse)
        s.route("api/lookuser/audit", r -> {
            Store.User me = Social.me(r);
            Map<String, Object> req = Ledger.byId(r.store, "look_requests", r.integer("ProductId", -1));
            if (req == null || num(req.get("ToUid")) != me.id) {
                throw new StandInServer.Reply(2000, "申请不存在");
            }
            if (num(req.get("State")) != 0) {
                throw new StandInServer.Reply(2000, "已处理过该申请");
            }
            int type = r.integer("Type", 0) == 1 ? 1 : 2;
            req.put("State", type);
            other(req).put("ProductState", type);
            Store.User applicant = r.store.user(num(req.get("Uid")));
            if (type == 1) {
                Social.st(r.store).unlocks.add("detail:" + Social.key(applicant, me));
            }
            Social.notify(r.store, applicant, 8, me, type == 1 ? "同意了你的查看申请" : "拒绝了你的查看申请",
                    m("ProductId", req.get("Id"), "ProductState", type, "PhotoUrl", "", "PhotoDestroyStatus", 1, "ValidDays", 0));
            return m("ProductId", req.get("Id"), "State", type);
        });
        // ProductId ("id" or "id1,id2"): the applicants' photos I have seen are burned
        s.route("api/lookuser/photo/destroy", r -> {
            Store.User me = Social.me(r);
            int n = 0;
            for (String id : r.str("ProductId").split(",")) {
                Map<String, Object> req = Ledger.byId(r.store, "look_requests", num(id));
                if (req != null && num(req.get("ToUid")) == me.id) {
                    other(req).put("PhotoDestroyStatus", 1);
                    other(req).put("PhotoUrl", "");
                    n++;
                }
            }
            if (n == 0) {
                throw new StandInServer.Reply(2000, "照片不存在");
            }
            return m("Destroyed", n);
        });
    }

    /** True while viewer has an unanswered look request to u. */
    static boolean pendingLook(Store store, Store.User viewer, Store.User u) {
        for (Map<String, Object> q : store.table("look_requests")) {
            if (num(q.get("Uid")) == viewer.id && num(q.get("ToUid")) == u.id && num(q.get("State")) == 0) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> other(Map<String, Object> req) {
        return (Map<String, Object>) req.get("OtherData");
    }

    private static Map<String, Object> own(StandInServer.Req r, Store.User me) throws StandInServer.Reply {
        Map<String, Object> p = Ledger.byId(r.store, "photos", r.integer("PhotoId", -1));
        if (p == null || num(p.get("Uid")) != me.id) {
            throw new StandInServer.Reply(2000, "照片不存在");
        }
        return p;
    }
}
