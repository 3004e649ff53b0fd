/*
 * Each route first resolves the caller through Ledger.me, then reads tasks.json afresh through
 * cfg() and keeps per-user red-packet cash, signed days, cycle start and award day in the single
 * Tasks object that Store.part holds. A daily task's status comes from how many of its Event
 * records Ledger has for today, checked against Factor, and from whether a task_claim with its
 * TaskId exists today. The sign-in cycle restarts at today once its days have passed, unless every
 * day was signed and the award is still unclaimed. Withdrawals need a Type 2 cash_account; each
 * Withdraw tier can be taken only once, and the sign award only once per cycle. Successful claims
 * end by throwing a Status 0 Reply, so the client gets a message instead of Data.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.Ledger.map;

/**
 * Part of the stand-in API server: daily tasks, the 7-day sign-in, online-time rewards and the
 * red-packet balance they fill, which is withdrawn to the bound WeChat account (all in
 * data/tasks.json). Task progress counts what the user did on the server today (Ledger.event);
 * online time counts from the user's first request of the day.
 */
final class TaskRoutes {
    private TaskRoutes() {
    }

    /** Per user: the red-packet balance, the days signed, the current 7-day cycle and whether its award was taken. */
    static final class Tasks {
        final Map<Integer, Double> cash = new HashMap<>();
        final Map<Integer, Set<Long>> signed = new HashMap<>();
        final Map<Integer, Long> cycle = new HashMap<>();
        final Map<Integer, Long> awardTaken = new HashMap<>();
    }

    static void register(StandInServer s) {
        s.route("api/task/getconfig", r -> {
            Ledger.me(r);
            return cfg().get("Config");
        });
        // TaskListMoudle: Status 1 = to do, 0 = done (reward waiting), 2 = reward taken today.
        s.route("api/task/everydaytask", r -> {
            Store.User u = Ledger.me(r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : cfg().getAsJsonArray("Daily")) {
                JsonObject t = e.getAsJsonObject();
                int status = dailyStatus(r.store, u, t);
                out.add(map("TaskId", t.get("TaskId").getAsString(), "TaskType", t.get("TaskType").getAsInt(), "Name", t.get("Name").getAsString(),
                        "IconImage", t.get("IconImage").getAsString(), "DoneCount", Math.min(done(r.store, u, t, true), t.get("Factor").getAsInt()),
                        "Factor", t.get("Factor").getAsInt(), "Amount", t.get("Amount").getAsString(), "Prize", t.get("Prize").getAsString(),
                        "RewardTypeName", t.get("RewardTypeName").getAsString(), "Status", status,
                        "ReturnMsg", cfg().getAsJsonObject("StatusText").get(String.valueOf(status)).getAsString(), "AndroidUrl", t.get("AndroidUrl").getAsString()));
            }
            return out;
        });
        s.route("api/task/receivetask", r -> {
            Store.User u = Ledger.me(r);
            if (daily(r.str("TaskId")) == null && tier("TaskId", r.str("TaskId")) == null) {
                throw Ledger.fail("任务不存在");
            }
            Ledger.add(r.store, "task_receive", null, u, "TaskId", r.str("TaskId"), "TaskType", r.integer("TaskType", 0));
            return null;
        });
        // The reward of a finished daily task, once a day.
        s.route("api/task/getusergeward", r -> {
            Store.User u = Ledger.me(r);
            JsonObject t = daily(r.str("TaskId"));
            if (t == null) {
                throw Ledger.fail("任务不存在");
            }
            int status = dailyStatus(r.store, u, t);
            if (status != 0) {
                throw Ledger.fail(status == 2 ? "今日奖励已领取" : "任务还未完成");
            }
            double amount = t.get("Amount").getAsDouble();
            switch (t.get("RewardType").getAsString()) {
                case "diamond":
                    Ledger.addDiamonds(u, (int) amount);
                    break;
                case "wm":
                    Ledger.income(r.store, u, amount, 4, "任务", null, t.get("Name").getAsString(), "完成任务");
                    break;
                default:
                    addCash(r.store, u, amount);
            }
            Ledger.add(r.store, "task_claim", null, u, "TaskId", t.get("TaskId").getAsString());
            throw new StandInServer.Reply(0, "领取成功，获得" + t.get("Prize").getAsString());
        });
        // QiandaoListMoudle: the current 7-day cycle, its award, and the online-time rewards.
        s.route("api/task/userssignlist", r -> {
            Store.User u = Ledger.me(r);
            Tasks st = r.store.part(Tasks.class);
            JsonObject sign = cfg().getAsJsonObject("Sign");
            long start = cycle(r.store, u);
            Set<Long> signed = st.signed.computeIfAbsent(u.id, k -> new HashSet<>());
            List<Map<String, Object>> days = new ArrayList<>();
            int notSigned = 0;
            for (long d = start; d < start + sign.get("Days").getAsInt(); d++) {
                LocalDate date = LocalDate.ofEpochDay(d);
                boolean on = signed.contains(d);
                notSigned += on ? 0 : 1;
                days.add(map("DateTime", date.toString(), "Date", String.valueOf(date.getDayOfMonth()), "Status", on ? 1 : 0,
                        "StatusMsg", on ? "+" + sign.get("DayAmount").getAsString() + "元" : ""));
            }
            boolean taken = Long.valueOf(start).equals(st.awardTaken.get(u.id));
            List<Map<String, Object>> tiers = new ArrayList<>();
            for (JsonElement e : cfg().getAsJsonObject("Duration").getAsJsonArray("Tiers")) {
                JsonObject t = e.getAsJsonObject();
                String time = "连续在线" + t.get("Minutes").getAsInt() + "分钟";
                tiers.add(map("Amount", t.get("Amount").getAsString(), "Factor", time + "领取" + t.get("Amount").getAsString(), "FactorTime", time,
                        "Status", durationStatus(r.store, u, t), "TaskId", t.get("TaskId").getAsInt()));
            }
            JsonObject award = sign.getAsJsonObject("Award");
            return map("NotSignDay", notSigned, "SignDay", (int) Math.min(Ledger.today() - start, sign.get("Days").getAsInt() - 1),
                    "UserSign", signed.contains(Ledger.today()) ? 1 : 0, "RedPacketImage", sign.get("RedPacketImage").getAsString(),
                    "Award", map("TaskId", award.get("TaskId").getAsInt(), "Amount", award.get("Amount").getAsString(),
                            "Status", taken ? 2 : notSigned == 0 ? 1 : 0, "SignEnd", taken ? 0 : 1, "Id", "S" + start),
                    "DurationData", map("Duration", Ledger.onlineMinutes(r.store, u), "DurationTips", cfg().getAsJsonObject("Duration").get("Tips").getAsString(),
                            "DurationInfo", tiers),
                    "SignData", days);
        });
        s.route("api/task/usersdailysign", r -> {
            Store.User u = Ledger.me(r);
            cycle(r.store, u);
            if (!r.store.part(Tasks.class).signed.computeIfAbsent(u.id, k -> new HashSet<>()).add(Ledger.today())) {
                throw Ledger.fail("今天已经签到过了");
            }
            String amount = cfg().getAsJsonObject("Sign").get("DayAmount").getAsString();
            addCash(r.store, u, Double.parseDouble(amount));
            Ledger.event(r.store, u, "sign");
            throw new StandInServer.Reply(0, "签到成功，获得" + amount + "元红包");
        });
        // Duration is the tier's text; TaskId names the tier. Once a day each.
        s.route("api/task/durationreward", r -> {
            Store.User u = Ledger.me(r);
            JsonObject tier = null;
            for (JsonElement e : cfg().getAsJsonObject("Duration").getAsJsonArray("Tiers")) {
                tier = e.getAsJsonObject().get("TaskId").getAsString().equals(r.str("TaskId").trim()) ? e.getAsJsonObject() : tier;
            }
            if (tier == null) {
                throw Ledger.fail("任务不存在");
            }
            int status = durationStatus(r.store, u, tier);
            if (status != 1) {
                throw Ledger.fail(status == 2 ? "今日已领取" : "在线时长还不够哦");
            }
            addCash(r.store, u, tier.get("Amount").getAsDouble());
            Ledger.add(r.store, "task_claim", null, u, "TaskId", "D" + tier.get("TaskId").getAsInt());
            throw new StandInServer.Reply(0, "领取成功，获得" + tier.get("Amount").getAsString() + "元红包");
        });
        // HbtxLListMoudle: the red-packet balance, the bound WeChat account and the withdrawal tiers.
        s.route("api/task/withdrawconfig", r -> {
            Store.User u = Ledger.me(r);
            Map<String, Object> wx = wechat(r.store, u);
            List<Map<String, Object>> lists = new ArrayList<>();
            JsonObject buttons = cfg().getAsJsonObject("WithdrawButton");
            for (JsonElement e : cfg().getAsJsonArray("Withdraw")) {
                JsonObject t = e.getAsJsonObject();
                int doneCount = Math.min(done(r.store, u, t, false), t.get("Factor").getAsInt());
                String button = tierTaken(r.store, u, t) ? "done" : doneCount >= t.get("Factor").getAsInt() ? "ready" : "todo";
                lists.add(map("Id", t.get("Id").getAsInt(), "Amount", t.get("Amount").getAsString(), "Name", t.get("Name").getAsString(),
                        "Button", buttons.get(button).getAsString(), "DoneConut", doneCount, "Factor", t.get("Factor").getAsInt(),
                        "TaskId", t.get("TaskId").getAsString(), "TaskType", t.get("TaskType").getAsInt(), "AndroidUrl", t.get("AndroidUrl").getAsString()));
            }
            return map("Reward", Ledger.money(cash(r.store, u)), "WeChat", wx == null ? null
                    : map("Nickname", wx.get("Name"), "Headimgurl", u.info.get("Avatar")), "Lists", lists);
        });
        // Id "S<day>" = the 7-day sign award; otherwise a withdrawal tier's Id, paid from the red-packet balance.
        s.route("api/task/userswithdraw", r -> {
            Store.User u = Ledger.me(r);
            Tasks st = r.store.part(Tasks.class);
            if (wechat(r.store, u) == null) {
                throw Ledger.fail("请先绑定微信公众号");
            }
            String id = r.str("Id").trim();
            String amount;
            if (id.startsWith("S")) {
                long start = cycle(r.store, u);
                boolean complete = signedAll(st, u, start);
                if (!id.equals("S" + start) || !complete || Long.valueOf(start).equals(st.awardTaken.get(u.id))) {
                    throw Ledger.fail(complete ? "签到奖励已提现" : "连续签到7天才能领取奖励");
                }
                st.awardTaken.put(u.id, start);
                amount = cfg().getAsJsonObject("Sign").getAsJsonObject("Award").get("Amount").getAsString();
            } else {
                JsonObject t = tier("Id", id);
                if (t == null) {
                    throw Ledger.fail("提现档位不存在");
                }
                if (tierTaken(r.store, u, t) || done(r.store, u, t, false) < t.get("Factor").getAsInt()) {
                    throw Ledger.fail(tierTaken(r.store, u, t) ? "已经提现过了" : "还未达到提现条件");
                }
                amount = t.get("Amount").getAsString();
                if (cash(r.store, u) + 1e-9 < Double.parseDouble(amount)) {
                    throw new StandInServer.Reply(201, "红包余额不足");
                }
                addCash(r.store, u, -Double.parseDouble(amount));
            }
            Ledger.add(r.store, "task_withdraw", null, u, "TierId", id, "Reward", amount);
            Ledger.notice(r.store, u, 1, "您的红包" + amount + "元已提现到绑定的微信", null);
            throw new StandInServer.Reply(0, "提现成功，请到公众号查收");
        });
        // TxjlListMoudle: Reward and CreateTime as text.
        s.route("api/task/userswithdrawlist", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> rec : Ledger.mine(r.store, "task_withdraw", Ledger.me(r))) {
                out.add(map("Reward", rec.get("Reward"), "CreateTime", Ledger.dateTime(rec.get("CreateTime"))));
            }
            return out;
        });
    }

    private static JsonObject cfg() {
        return Ledger.data("tasks.json");
    }

    private static JsonObject daily(String taskId) {
        return WalletRoutes.find(cfg().getAsJsonArray("Daily"), "TaskId", taskId);
    }

    private static JsonObject tier(String key, String value) {
        return WalletRoutes.find(cfg().getAsJsonArray("Withdraw"), key, value);
    }

    /** How often the user did the task's Event: today, or ever. */
    private static int done(Store s, Store.User u, JsonObject t, boolean today) {
        List<Map<String, Object>> events = Ledger.events(s, u, t.get("Event").getAsString());
        return today ? Ledger.countToday(events) : events.size();
    }

    private static boolean claimedToday(Store s, Store.User u, String taskId) {
        List<Map<String, Object>> claims = new ArrayList<>();
        for (Map<String, Object> c : Ledger.mine(s, "task_claim", u)) {
            if (taskId.equals(c.get("TaskId"))) {
                claims.add(c);
            }
        }
        return Ledger.countToday(claims) > 0;
    }

    private static int dailyStatus(Store s, Store.User u, JsonObject t) {
        return claimedToday(s, u, t.get("TaskId").getAsString()) ? 2 : done(s, u, t, true) >= t.get("Factor").getAsInt() ? 0 : 1;
    }

    /** 0 = not reached yet, 1 = can be taken, 2 = taken today. */
    private static int durationStatus(Store s, Store.User u, JsonObject tier) {
        return claimedToday(s, u, "D" + tier.get("TaskId").getAsInt()) ? 2 : Ledger.onlineMinutes(s, u) >= tier.get("Minutes").getAsInt() ? 1 : 0;
    }

    private static boolean tierTaken(Store s, Store.User u, JsonObject t) {
        for (Map<String, Object> w : Ledger.mine(s, "task_withdraw", u)) {
            if (t.get("Id").getAsString().equals(w.get("TierId"))) {
                return true;
            }
        }
        return false;
    }

    /** The first day of the user's 7-day cycle; a new one starts when the old one is over (unless its award still waits). */
    private static long cycle(Store s, Store.User u) {
        Tasks st = s.part(Tasks.class);
        int days = cfg().getAsJsonObject("Sign").get("Days").getAsInt();
        Long start = st.cycle.get(u.id);
        if (start != null && Ledger.today() >= start + days) {
            start = signedAll(st, u, start) && !start.equals(st.awardTaken.get(u.id)) ? start : null;
        }
        if (start == null) {
            start = Ledger.today();
            st.cycle.put(u.id, start);
        }
        return start;
    }

    /** Whether the user signed every day of the cycle that starts on that day. */
    private static boolean signedAll(Tasks st, Store.User u, long start) {
        Set<Long> signed = st.signed.getOrDefault(u.id, new HashSet<>());
        for (long d = start; d < start + cfg().getAsJsonObject("Sign").get("Days").getAsInt(); d++) {
            if (!signed.contains(d)) {
                return false;
            }
        }
        return true;
    }

    private static double cash(Store s, Store.User u) {
        return s.part(Tasks.class).cash.getOrDefault(u.id, 0.0);
    }

    private static void addCash(Store s, Store.User u, double amount) {
        s.part(Tasks.class).cash.merge(u.id, amount, Double::sum);
    }

    /** The user's bound WeChat cash account (api/cash/account/create Type 2), or null. */
    private static Map<String, Object> wechat(Store s, Store.User u) {
        for (Map<String, Object> a : Ledger.mine(s, "cash_account", u)) {
            if (Ledger.num(a.get("Type")) == 2) {
                return a;
            }
        }
        return null;
    }
}
