package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Ledger.map;

/**
 * Part of the stand-in API server: the system notices (api/message/*) the server records itself
 * when things happen (first sight of a user, orders, withdrawals, games, invites, ...; see
 * Ledger.notice). The types are listed in data/notices.json; reading a type's list marks it read.
 */
final class NoticeRoutes {
    private NoticeRoutes() {
    }

    static void register(StandInServer s) {
        // MessageTypeBean: one row per type with its newest notice and the unread count.
        s.route("api/message/type", r -> {
            Store.User u = Ledger.me(r);
            JsonObject cfg = Ledger.data("notices.json");
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : cfg.getAsJsonArray("Types")) {
                List<Map<String, Object>> rows = ofType(r.store, u, e.getAsJsonObject().get("Type").getAsInt());
                out.add(map("Type", e.getAsJsonObject().get("Type").getAsInt(), "TypeName", e.getAsJsonObject().get("TypeName").getAsString(),
                        "Message", rows.isEmpty() ? cfg.get("Empty").getAsString() : rows.get(0).get("Message"),
                        "UnreadMsgCnt", unread(rows), "CreateTime", rows.isEmpty() ? 0 : rows.get(0).get("CreateTime")));
            }
            return out;
        });
        // MessageListBean: one page of a type's notices, newest first; those sent are now read.
        s.route("api/message/list", r -> {
            List<Map<String, Object>> page = Ledger.page(r, ofType(r.store, Ledger.me(r), r.integer("Type", 0)));
            for (Map<String, Object> m : page) {
                Ledger.byId(r.store, "notice", m.get("Id")).put("Read", 1);
            }
            return page;
        });
        s.route("api/message/unread", r -> map("UnreadNum", unread(Ledger.mine(r.store, "notice", Ledger.me(r)))));
    }

    private static List<Map<String, Object>> ofType(Store s, Store.User u, int type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : Ledger.mine(s, "notice", u)) {
            if (Ledger.num(m.get("Type")) == type) {
                out.add(m);
            }
        }
        return out;
    }

    private static int unread(List<Map<String, Object>> rows) {
        int n = 0;
        for (Map<String, Object> m : rows) {
            n += Ledger.num(m.get("Read")) == 0 ? 1 : 0;
        }
        return n;
    }
}
