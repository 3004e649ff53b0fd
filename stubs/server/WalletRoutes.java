/*
 * Registers wallet handlers on a StandInServer: price lists, membership bought with diamonds, VIP
 * progress, order creation, cash accounts, the 柚币-to-diamond exchange and withdrawals. Each
 * handler resolves the caller with Ledger.me, reads its settings from JSON files through
 * Ledger.data, and changes the user's info map and the store tables through Ledger helpers.
 * Rejected requests end in a thrown Ledger.fail or StandInServer.Reply. Membership and the
 * exchange move balances at once. Orders are only recorded, and withdrawals are recorded as
 * pending.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static server.Ledger.map;

/**
 * Part of the stand-in API server: the wallet. Price lists and VIP levels come from
 * data/prices.json and data/viplevels.json; an order made by api/pay/order/create stays unpaid
 * (State 0) for good: no path here marks one paid, as the billing stand-ins answer unpaid.
 * 柚币 (WmBalance) becomes diamonds at data/wallet.json's rate, or is withdrawn to a bound
 * Alipay/WeChat account (recorded, pending, balance reduced; 201 when it is short).
 */
final class WalletRoutes {
    private WalletRoutes() {
    }

    static void register(StandInServer s) {
        s.route("getdiamondpricelist", r -> Ledger.data("prices.json").get("DiamondPriceList"));
        // AccountPriceBean: the privileges, the plans, and where the user stands.
        s.route("api/member/getpricelist", r -> {
            Store.User u = Ledger.me(r);
            JsonObject p = Ledger.data("prices.json");
            return map("MemberPrivilege", p.get("MemberPrivilege"), "PriceList", p.get("MemberPriceList"),
                    "ExchangeType", p.get("ExchangeType").getAsString(), "DiamondBalance", Ledger.diamonds(u),
                    "IsMember", u.info.get("IsMember"), "MemberValidityTime", u.intOf("MemberValidityTime"), "MemberValidityHint", memberHint(u));
        });
        // Membership bought with diamonds (the plan's Diamond); 201 when the balance is short.
        s.route("api/member/account", r -> {
            Store.User u = Ledger.me(r);
            JsonObject plan = find(Ledger.data("prices.json").getAsJsonArray("MemberPriceList"), "PriceId", r.str("PriceId"));
            if (plan == null) {
                throw Ledger.fail("该会员套餐不存在");
            }
            Ledger.pay(u, plan.get("Diamond").getAsInt());
            int from = Math.max(Ledger.now(), u.intOf("MemberValidityTime"));
            u.info.put("IsMember", 1);
            u.info.put("MemberValidityTime", from + plan.get("Days").getAsInt() * 86400);
            Ledger.flow(r.store, u, null, plan.get("Diamond").getAsInt(), "member");
            Ledger.notice(r.store, u, 4, "您已开通" + plan.get("Name").getAsString() + "会员，" + memberHint(u), null);
            return map("IsMember", 1, "MemberValidityTime", u.intOf("MemberValidityTime"), "MemberValidityHint", memberHint(u),
                    "DiamondBalance", Ledger.diamonds(u));
        });
        // NewVipBean: every level, with what the user still has to recharge (paid orders only).
        s.route("api/vip/level/list", r -> {
            Store.User u = Ledger.me(r);
            int recharged = 0;
            for (Map<String, Object> o : Ledger.mine(r.store, "orders", u)) {
                recharged += Ledger.num(o.get("State")) == 1 ? (int) Ledger.num(o.get("RechargeDiamond")) : 0;
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : Ledger.data("viplevels.json").getAsJsonArray("Levels")) {
                JsonObject level = e.getAsJsonObject();
                level.addProperty("StillNeedDiamond", Math.max(0, level.get("NeedDiamond").getAsInt() - recharged));
                out.add(level);
            }
            return out;
        });
        // OrderType 1 = diamonds (DiamondPriceId of getdiamondpricelist), 2 = membership (PriceId of the plans).
        s.route("api/pay/order/create", r -> {
            Store.User u = Ledger.me(r);
            boolean member = r.integer("OrderType", 1) == 2;
            JsonObject p = Ledger.data("prices.json");
            JsonObject item = member ? find(p.getAsJsonArray("MemberPriceList"), "PriceId", r.str("DiamondPriceId"))
                    : find(p.getAsJsonArray("DiamondPriceList"), "DiamondId", r.str("DiamondPriceId"));
            JsonElement payName = Ledger.data("wallet.json").getAsJsonObject("PayTypes").get(r.str("PayType"));
            if (item == null || payName == null) {
                throw Ledger.fail(item == null ? "该商品不存在" : "请选择支付方式");
            }
            String no = DateTimeFormatter.ofPattern("yyyyMMddHHmmss").withZone(Ledger.ZONE).format(Instant.now())
                    + (r.store.table("orders").size() + 1000);
            String name = member ? item.get("Name").getAsString() + "会员" : item.get("Name").getAsString();
            int diamond = member ? 0 : item.get("Diamond").getAsInt();
            Map<String, Object> o = Ledger.add(r.store, "orders", "OrderId", u, "OrderNo", no, "OrderType", member ? 2 : 1,
                    "PriceId", item.get(member ? "PriceId" : "DiamondId").getAsInt(), "ProductName", name,
                    "OrderFee", item.get("Price").getAsString(), "PaymentFee", "0.00", "Diamond", String.valueOf(diamond),
                    "RechargeDiamond", String.valueOf(diamond), "PayType", r.integer("PayType", 1), "PayTypeTxt", payName.getAsString(),
                    "State", 0, "PayTime", 0, "PayTimeTxt", "未支付", "Message", "待支付");
            Ledger.notice(r.store, u, 1, "您的订单" + no + "（" + name + "，￥" + o.get("OrderFee") + "）已创建，等待支付", null);
            return payData(o);
        });
        s.route("api/mycenter/recharge/list", r -> Ledger.page(r, Ledger.mine(r.store, "orders", Ledger.me(r))));
        s.route("api/mycenter/income/list", r -> Ledger.page(r, Ledger.mine(r.store, "income", Ledger.me(r))));

        // Cash accounts: Type 1 Alipay, 2 WeChat; one of each, a new one replaces the old.
        // WeixIcon carries the invite code typed in the dialog (see InviteRoutes).
        s.route("api/cash/account/create", r -> {
            Store.User u = Ledger.me(r);
            JsonElement typeName = Ledger.data("wallet.json").getAsJsonObject("CashAccountTypes").get(r.str("Type"));
            if (typeName == null || r.str("Account").trim().isEmpty() || r.str("Name").trim().isEmpty()) {
                throw new StandInServer.Reply(2000, "请填写完整的帐号信息");
            }
            if (!r.str("WeixIcon").trim().isEmpty() && u.info.get("InviterId") == null) {
                InviteRoutes.bindInviter(r.store, u, r.str("WeixIcon").trim());
            }
            int type = r.integer("Type", 1);
            r.store.table("cash_account").removeIf(a -> a.get("OwnerId").equals(u.id) && Ledger.num(a.get("Type")) == type);
            Ledger.add(r.store, "cash_account", "AccountId", u, "Account", r.str("Account").trim(), "Name", r.str("Name").trim(),
                    "Type", type, "TypeTxt", typeName.getAsString());
            u.info.put(type == 1 ? "IsBindAlipayCashAccount" : "IsBindWxpayCashAccount", 1);
            return null;
        });
        s.route("api/cash/account/list", r -> Ledger.page(r, Ledger.mine(r.store, "cash_account", Ledger.me(r))));

        // 柚币 -> diamonds: Diamond = how many diamonds the user wants; 1 柚币 = Rate diamonds.
        s.route("api/mycenter/wm/diamond/get", r -> {
            Store.User u = Ledger.me(r);
            int rate = rate();
            return map("WmBalance", Ledger.money(Ledger.wm(u)), "Rate", String.valueOf(rate), "Diamond", (int) Math.floor(Ledger.wm(u) * rate + 1e-9));
        });
        s.route("api/mycenter/wm/diamond/settle", r -> {
            Store.User u = Ledger.me(r);
            int d = r.integer("Diamond", 0);
            if (d <= 0) {
                throw Ledger.fail("要填写兑换钻石的数量！");
            }
            double cost = (double) d / rate();
            if (Ledger.wm(u) + 1e-9 < cost) {
                throw new StandInServer.Reply(201, "您的柚币兑换不了这么多钻石！");
            }
            Ledger.addWm(u, -cost);
            Ledger.addDiamonds(u, d);
            Ledger.notice(r.store, u, 1, "您已用" + Ledger.money(cost) + "柚币兑换" + d + "钻石", null);
            return map("WmBalance", u.info.get("WmBalance"), "DiamondBalance", u.info.get("DiamondBalance"));
        });

        // Withdrawals: recorded as pending (State 0), the 柚币 taken at once.
        s.route("api/withdraw/info", r -> withdrawInfo(r.store, Ledger.me(r)));
        s.route("api/withdraw/apply", r -> {
            Store.User u = Ledger.me(r);
            Map<String, Object> info = withdrawInfo(r.store, u);
            double amount = Ledger.num(r.str("Amount"));
            Map<String, Object> account = Ledger.byId(r.store, "cash_account", r.str("AccountId"));
            if (account == null || !account.get("OwnerId").equals(u.id)) {
                throw Ledger.fail("请先绑定提现帐号");
            }
            if (amount < Ledger.num(info.get("WithdrawLeastAmount"))) {
                throw Ledger.fail("最少提现" + info.get("WithdrawLeastAmount") + "柚币");
            }
            if (Ledger.wm(u) + 1e-9 < amount) {
                throw new StandInServer.Reply(201, "柚币余额不足");
            }
            if (amount > Ledger.num(info.get("TodayCanWithdrawAmount"))) {
                throw Ledger.fail("今日最多还可提现" + info.get("TodayCanWithdrawAmount") + "柚币");
            }
            double charge = amount * Ledger.num(info.get("ChargeAmount"));
            Ledger.addWm(u, -amount);
            Ledger.add(r.store, "withdraw", "WithdrawId", u, "AccountId", account.get("AccountId"), "WmAmount", Ledger.money(amount),
                    "ChargeAmount", Ledger.money(charge), "PaymentAmount", Ledger.money(amount - charge), "State", 0, "Remark", "审核中");
            Ledger.notice(r.store, u, 1, "您申请提现" + Ledger.money(amount) + "柚币到" + account.get("TypeTxt") + "帐号" + account.get("Account") + "，正在审核", null);
            return map("WmBalance", u.info.get("WmBalance"));
        });
        s.route("api/withdraw/list", r -> Ledger.page(r, Ledger.mine(r.store, "withdraw", Ledger.me(r))));
    }

    static int rate() {
        return Ledger.data("wallet.json").get("DiamondPerWm").getAsInt();
    }

    static JsonObject find(Iterable<JsonElement> list, String key, String value) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String memberHint(Store.User u) {
        int until = u.intOf("MemberValidityTime");
        return u.intOf("IsMember") == 1 && until > 0 ? "会员有效期至 " + Ledger.dateTime(until).substring(0, 10) : "";
    }

    /** TixianguizeMoudle: the rules of data/wallet.json and what the user can take out today. */
    private static Map<String, Object> withdrawInfo(Store s, Store.User u) {
        JsonObject w = Ledger.data("wallet.json").getAsJsonObject("Withdraw");
        double taken = 0;
        for (Map<String, Object> rec : Ledger.mine(s, "withdraw", u)) {
            taken += Ledger.dayOf(rec.get("CreateTime")) == Ledger.today() ? Ledger.num(rec.get("WmAmount")) : 0;
        }
        int daily = w.get("EverydayWithdrawAmount").getAsInt();
        int can = (int) Math.max(0, Math.min(Math.floor(Ledger.wm(u) + 1e-9), daily - taken));
        int least = w.get("WithdrawLeastAmount").getAsInt();
        return map("WithdrawLeastAmount", least, "ChargePercent", w.get("ChargePercent").getAsInt() + "%",
                "ChargeAmount", w.get("ChargePercent").getAsDouble() / 100, "IsCanWithDraw", can >= least ? 1 : 0,
                "TodayCanWithdrawAmount", String.valueOf(can), "EverydayWithdrawAmount", String.valueOf(daily),
                "WmBalance", Ledger.money(Ledger.wm(u)));
    }

    /**
     * PayBean's Data for the order: the Alipay order string (PayType 1) or the WeChat request
     * (PayType 2), signed with a digest of its fields; the pay stand-ins answer unpaid whatever it is.
     */
    private static Map<String, Object> payData(Map<String, Object> o) {
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String ts = String.valueOf(Ledger.now());
        String ali = "out_trade_no=" + o.get("OrderNo") + "&subject=" + o.get("ProductName") + "&total_amount=" + o.get("OrderFee") + "&timestamp=" + ts;
        String appId = Ledger.data("wallet.json").get("WxAppId").getAsString();
        // The prepay id is built locally from the order number. Real WeChat APP payments take it
        // from WeChat's unified-order response, so no WeChat transaction exists behind it.
        String prepay = "wx" + o.get("OrderNo");
        boolean alipay = Ledger.num(o.get("PayType")) == 1;
        // The sign is an unkeyed SHA-256 hex of the listed fields. Alipay and WeChat expect a
        // signature made with the merchant's key (RSA for Alipay, a keyed MD5 or HMAC for WeChat),
        // so the real SDKs would not accept this one as a merchant signature.
        String sign = digest(alipay ? ali : appId + prepay + nonce + ts);
        return map("AliOrderInfo", alipay ? ali + "&sign=" + sign : "", "AppId", alipay ? "" : appId, "PartnerId", alipay ? "" : "standin",
                "PrepayId", alipay ? "" : prepay, "Package", alipay ? "" : "Sign=WXPay", "NonceStr", nonce, "TimeStamp", ts, "Sign", sign,
                "OrderId", o.get("OrderId"), "OrderNo", o.get("OrderNo"));
    }

    private static String digest(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
