package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Ledger.map;

/**
 * Part of the stand-in API server: game challenges. The choices (types, payers, prices, awards),
 * banners, music and questions come from data/games.json. The payer (creator or each joiner, as
 * PayerType says) pays the price in diamonds (201 when short); the other side receives it as
 * 柚币 income, and the game rank sums these payments. A game starts when a second player joins
 * and is over once every player has uploaded the video or commented.
 */
final class GameRoutes {
    private GameRoutes() {
    }

    static void register(StandInServer s) {
        s.route("api/game/getcfg", r -> Ledger.data("games.json").get("Cfg"));
        s.route("api/game/banner", r -> Ledger.data("games.json").get("Banners"));
        s.route("api/game/bgmusic", r -> Ledger.data("games.json").get("BgMusic"));
        // Answers the new game as MessageChallengeBean (it is then sent to the invited friends).
        s.route("api/game/create", r -> {
            Store.User u = Ledger.me(r);
            JsonObject cfg = Ledger.data("games.json");
            String type = name(cfg, "GameTypeList", r.str("GameType"));
            String payer = name(cfg, "PayerTypeList", r.str("PayerType"));
            String price = name(cfg, "GamePriceList", r.str("GameDiamond"));
            String award = name(cfg, "WinAwardTypeList", r.str("WinAwardType"));
            int invite = r.integer("InviteType", 0);
            JsonArray rooms = cfg.getAsJsonArray("RoomTypes");
            if (type == null || payer == null || price == null || award == null || invite < 0 || invite >= rooms.size()) {
                throw Ledger.fail("请选择完整的游戏设置");
            }
            int diamonds = r.integer("GameDiamond", 0);
            if (r.integer("PayerType", 1) == 1) {
                Ledger.pay(u, diamonds);
            }
            List<Integer> friends = new ArrayList<>();
            for (String id : r.str("SecretFriends").split("[,，\\s]+")) {
                Store.User f = id.isEmpty() ? null : r.store.user((int) Ledger.num(id));
                if (f != null && f != u) {
                    friends.add(f.id);
                }
            }
            JsonArray rules = cfg.getAsJsonObject("Rules").getAsJsonArray("Questions");
            Map<String, Object> g = Ledger.add(r.store, "game", "GameId", u, "GameType", r.integer("GameType", 0), "GameTypeName", type,
                    "InviteType", invite, "InviteTypeName", rooms.get(invite).getAsString(),
                    "PayerType", r.integer("PayerType", 1), "PayerTypeName", payer, "GameDiamond", String.valueOf(diamonds), "GameNeedDiamond", diamonds,
                    "WinAwardType", r.integer("WinAwardType", 0), "WinAwardTypeName", award, "GameStatus", 0,
                    "BgImage", cfg.get("BgImage").getAsString().replace("{type}", r.str("GameType")), "SecretFriends", friends,
                    "Players", new ArrayList<>(List.of(u.id)), "Done", new ArrayList<Integer>(), "Payers", new ArrayList<Integer>(),
                    "Receivers", new ArrayList<Integer>(), "Rule", r.store.table("game").size() % rules.size());
            g.put("RoomId", g.get("GameId"));
            g.put("GameUrl", cfg.get("GameUrl").getAsString().replace("{type}", r.str("GameType")).replace("{room}", String.valueOf(g.get("GameId"))));
            if (r.integer("PayerType", 1) == 1) {
                ids(g, "Payers").add(u.id);
                g.put("FlowId", Ledger.flow(r.store, u, null, diamonds, "game").get("Id"));
            }
            Ledger.event(r.store, u, "game_create");
            for (int f : friends) {
                Ledger.notice(r.store, r.store.user(f), 2, Ledger.nick(u) + "邀请你参加" + type + "游戏", u);
            }
            return view(r.store, g);
        });
        // UserListBean: the games one can still join (public, or private with the user invited), newest first.
        s.route("api/game/list", r -> {
            Store.User u = Ledger.me(r);
            List<Map<String, Object>> open = new ArrayList<>();
            for (Map<String, Object> g : Ledger.where(r.store, "game", "GameStatus", 0)) {
                if (Ledger.num(g.get("InviteType")) == 0 || g.get("OwnerId").equals(u.id) || ids(g, "SecretFriends").contains(u.id)) {
                    open.add(view(r.store, g));
                }
            }
            return Ledger.page(r, open);
        });
        // UGameBean: the game and its creator; Status 3 "已解散" for a game that does not exist.
        s.route("api/game/detail", r -> view(r.store, game(r, 3)));
        // GameJoinBean: what joining costs and wins; a new player pays now if the joiners pay.
        s.route("api/game/join", r -> {
            Store.User u = Ledger.me(r);
            Map<String, Object> g = game(r, 2000);
            Store.User creator = r.store.user((int) Ledger.num(g.get("OwnerId")));
            List<Integer> players = ids(g, "Players");
            if (!players.contains(u.id)) {
                if (Ledger.num(g.get("GameStatus")) >= 2) {
                    throw new StandInServer.Reply(2000, "游戏已结束");
                }
                if (Ledger.num(g.get("InviteType")) == 1 && !ids(g, "SecretFriends").contains(u.id)) {
                    throw new StandInServer.Reply(2000, "这是私密游戏，仅受邀好友可以参加");
                }
                int price = (int) Ledger.num(g.get("GameNeedDiamond"));
                if (Ledger.num(g.get("PayerType")) == 2) {
                    Ledger.pay(u, price);
                    ids(g, "Payers").add(u.id);
                    receive(r.store, Ledger.flow(r.store, u, creator, price, "game"), creator, u, g);
                } else if (g.get("FlowId") != null && ids(g, "Receivers").isEmpty()) {
                    receive(r.store, Ledger.byId(r.store, "diamond_flow", g.get("FlowId")), u, creator, g);
                }
                players.add(u.id);
                g.put("GameStatus", 1);
                Ledger.event(r.store, u, "game_join");
                Ledger.notice(r.store, creator, 2, Ledger.nick(u) + "加入了你的" + g.get("GameTypeName") + "游戏", u);
            }
            Map<String, Object> v = view(r.store, g);
            return map("UserId", v.get("UserId"), "Avatar", v.get("Avatar"), "Sex", v.get("Sex"), "GameUrl", v.get("GameUrl"),
                    "IsShowAward", v.get("IsShowAward"), "AwardTitle", v.get("AwardTitle"), "AwardList", v.get("AwardList"),
                    "ExpendTitle", v.get("ExpendTitle"), "ExpendList", v.get("ExpendList"));
        });
        // DefaultBean: the newest game the user plays and has not finished ({"GameId"}), else no Data.
        s.route("api/game/undone", r -> {
            Store.User u = Ledger.me(r);
            Map<String, Object> found = null;
            for (Map<String, Object> g : r.store.table("game")) {
                if (ids(g, "Players").contains(u.id) && !ids(g, "Done").contains(u.id) && Ledger.num(g.get("GameStatus")) < 2) {
                    found = g;
                }
            }
            return found == null ? null : map("GameId", found.get("GameId"));
        });
        // GameRuleBean: the game's question, pose and countdown (the same for every player).
        s.route("api/game/instruct", r -> {
            Map<String, Object> g = game(r, 1000);
            JsonObject rules = Ledger.data("games.json").getAsJsonObject("Rules");
            int i = (int) Ledger.num(g.get("Rule"));
            JsonArray poses = rules.getAsJsonArray("Poses");
            JsonArray secs = rules.getAsJsonArray("RandomSeconds");
            return map("Question", rules.getAsJsonArray("Questions").get(i).getAsString(), "Pose", poses.get(i % poses.size()).getAsString(),
                    "Random", secs.get(i % secs.size()).getAsString());
        });
        s.route("api/game/upload/video", r -> {
            Store.User u = Ledger.me(r);
            Map<String, Object> g = playing(r, u);
            if (r.str("Video").trim().isEmpty()) {
                throw new StandInServer.Reply(2000, "视频上传失败");
            }
            Ledger.add(r.store, "game_video", null, u, "GameId", g.get("GameId"), "Video", r.str("Video").trim());
            finish(r.store, g, u, Ledger.nick(u) + "上传了" + g.get("GameTypeName") + "游戏视频");
            return null;
        });
        // IsPraise 1 = good, 0 = bad with BadType (1-5) and BadDescribe.
        s.route("api/game/comment", r -> {
            Store.User u = Ledger.me(r);
            Map<String, Object> g = playing(r, u);
            boolean good = r.integer("IsPraise", 1) == 1;
            Ledger.add(r.store, "game_comment", null, u, "GameId", g.get("GameId"), "IsPraise", good ? 1 : 0,
                    "BadType", good ? 0 : r.integer("BadType", 0), "BadDescribe", good ? "" : r.str("BadDescribe"));
            finish(r.store, g, u, Ledger.nick(u) + "给了" + g.get("GameTypeName") + "游戏" + (good ? "好评" : "差评"));
            return null;
        });
        // WdtzMoudle: the user's games with the other player's profile; PayState 1 paid, 2 received.
        s.route("api/mycenter/game", r -> {
            Store.User u = Ledger.me(r);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> g : reversed(r.store.table("game"))) {
                List<Integer> players = ids(g, "Players");
                if (!players.contains(u.id)) {
                    continue;
                }
                int other = (int) Ledger.num(g.get("OwnerId"));
                for (int p : players) {
                    other = other == u.id && p != u.id ? p : other;
                }
                Map<String, Object> row = Ledger.profile(r.store.user(other));
                row.put("UserId", other);
                for (String k : List.of("GameId", "GameType", "GameTypeName", "InviteType", "InviteTypeName", "GameStatus", "PayerType", "PayerTypeName", "GameDiamond")) {
                    row.put(k, g.get(k));
                }
                row.put("GameTime", g.get("CreateTime"));
                row.put("IsWinner", 0);
                row.put("PayState", ids(g, "Payers").contains(u.id) ? 1 : ids(g, "Receivers").contains(u.id) ? 2 : 0);
                rows.add(row);
            }
            return Ledger.page(r, rows);
        });
        // NewRankBean / RankBean: Type 1 = diamonds paid (土豪榜), 2 = diamonds received (魅力榜);
        // Period 1..5 = a day, week, month, year, all time (data/games.json).
        s.route("api/game/rank", r -> {
            Ledger.me(r);
            JsonObject cfg = Ledger.data("games.json");
            JsonElement days = cfg.getAsJsonObject("RankPeriodDays").get(r.str("Period"));
            long since = days == null || days.getAsInt() == 0 ? Long.MIN_VALUE : Ledger.today() - days.getAsInt() + 1;
            String key = r.integer("Type", 1) == 1 ? "OwnerId" : "ToUserId";
            Map<Integer, Integer> sums = new LinkedHashMap<>();
            for (Map<String, Object> f : r.store.table("diamond_flow")) {
                int who = (int) Ledger.num(f.get(key));
                if (who != 0 && Ledger.dayOf(f.get("CreateTime")) >= since) {
                    sums.merge(who, (int) Ledger.num(f.get("Diamond")), Integer::sum);
                }
            }
            List<Map.Entry<Integer, Integer>> sorted = new ArrayList<>(sums.entrySet());
            sorted.sort(Map.Entry.<Integer, Integer>comparingByValue(Comparator.reverseOrder()));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : sorted.subList(0, Math.min(sorted.size(), cfg.get("RankSize").getAsInt()))) {
                Store.User w = r.store.user(e.getKey());
                out.add(map("Amount", String.valueOf(e.getValue()), "UserId", w.id, "Nickname", w.info.get("Nickname"),
                        "Avatar", w.info.get("Avatar"), "Sex", w.info.get("Sex"), "IsFavourite", 0, "Top", out.size() + 1));
            }
            return out;
        });
    }

    private static List<Map<String, Object>> reversed(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        java.util.Collections.reverse(out);
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<Integer> ids(Map<String, Object> g, String key) {
        return (List<Integer>) g.get(key);
    }

    /** The value of a choice of data/games.json's Cfg list by its key, or null. */
    private static String name(JsonObject cfg, String list, String key) {
        JsonObject choice = WalletRoutes.find(cfg.getAsJsonObject("Cfg").getAsJsonArray(list), "key", key);
        return choice == null ? null : choice.get("value").getAsString();
    }

    /** The game of the GameId parameter; the given status ("已解散") when there is none. */
    private static Map<String, Object> game(StandInServer.Req r, int status) throws StandInServer.Reply {
        Ledger.me(r);
        Map<String, Object> g = Ledger.byId(r.store, "game", r.str("GameId"));
        if (g == null) {
            throw new StandInServer.Reply(status, "游戏已解散");
        }
        return g;
    }

    private static Map<String, Object> playing(StandInServer.Req r, Store.User u) throws StandInServer.Reply {
        Map<String, Object> g = game(r, 2000);
        if (!ids(g, "Players").contains(u.id)) {
            throw new StandInServer.Reply(2000, "您没有参加这个游戏");
        }
        return g;
    }

    /** The flow's diamonds reach the receiver as 柚币 income. */
    private static void receive(Store s, Map<String, Object> flow, Store.User receiver, Store.User payer, Map<String, Object> g) {
        flow.put("ToUserId", receiver.id);
        ids(g, "Receivers").add(receiver.id);
        double wm = Ledger.num(flow.get("Diamond")) / WalletRoutes.rate();
        Ledger.income(s, receiver, wm, 3, "游戏", payer, g.get("GameTypeName") + "游戏", "在游戏中支付了");
    }

    /** The user is done with the game; once every player is, it is over. */
    private static void finish(Store s, Map<String, Object> g, Store.User u, String what) {
        if (!ids(g, "Done").contains(u.id)) {
            ids(g, "Done").add(u.id);
        }
        List<Integer> players = ids(g, "Players");
        if (players.size() >= 2 && ids(g, "Done").containsAll(players)) {
            g.put("GameStatus", 2);
        }
        for (int p : players) {
            if (p != u.id) {
                Ledger.notice(s, s.user(p), 2, what, u);
            }
        }
    }

    /** A game as UListBean / MessageChallengeBean carry it: the creator's profile and the game. */
    private static Map<String, Object> view(Store s, Map<String, Object> g) {
        Map<String, Object> v = Ledger.profile(s.user((int) Ledger.num(g.get("OwnerId"))));
        for (String k : Arrays.asList("GameId", "RoomId", "GameType", "GameTypeName", "GameUrl", "BgImage", "GameDiamond", "GameNeedDiamond",
                "InviteType", "InviteTypeName", "PayerType", "PayerTypeName", "WinAwardType", "WinAwardTypeName", "GameStatus", "CreateTime")) {
            v.put(k, g.get(k));
        }
        JsonArray text = Ledger.data("games.json").getAsJsonArray("StatusText");
        v.put("MessageType", 82);
        v.put("GameStatusStr", text.get((int) Ledger.num(g.get("GameStatus"))).getAsString());
        v.put("GameTimeTxt", Ledger.timeTxt(g.get("CreateTime")));
        v.put("IsShowAward", 1);
        v.put("AwardTitle", Ledger.data("games.json").get("AwardTitle").getAsString());
        v.put("AwardList", List.of(g.get("WinAwardTypeName") + "（" + g.get("GameDiamond") + "钻石）"));
        v.put("ExpendTitle", Ledger.data("games.json").get("ExpendTitle").getAsString());
        v.put("ExpendList", List.of(Ledger.num(g.get("PayerType")) == 2 ? g.get("GameDiamond") + "钻石" : "免费（发起人已付费）"));
        return v;
    }
}
