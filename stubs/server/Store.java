package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the stand-in API server: the state it keeps (users, tokens, SMS codes, uploads and the
 * records the other paths add) and the data files it ships (stubs/server/data, on the class path
 * under server/data/).
 */
public class Store {

    /** A registered user: login data plus the profile, kept as the PascalCase JSON the app parses. */
    public static class User {
        public final int id;
        public String mobile;
        public String password;
        public String token;
        public final Map<String, Object> info = new LinkedHashMap<>();

        User(int id) {
            this.id = id;
        }

        public int intOf(String key) {
            Object v = info.get(key);
            if (v instanceof Number) {
                return ((Number) v).intValue();
            }
            try {
                return v == null ? 0 : (int) Double.parseDouble(v.toString());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    private int nextUserId = 10001;
    public final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    private final Map<String, User> byMobile = new HashMap<>();
    /** mobile -> the last SMS code issued for it. */
    public final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** Records of the other paths (posts, comments, orders, ...), by table name. */
    public final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private int nextRecordId = 1;

    public User userByToken(String token) {
        return token == null || token.isEmpty() ? null : byToken.get(token);
    }

    public User userByMobile(String mobile) {
        return byMobile.get(mobile);
    }

    public User user(int id) {
        return users.get(id);
    }

    public User addUser(String mobile, String password, int sex) {
        User u = new User(nextUserId++);
        u.mobile = mobile;
        u.password = password;
        Map<String, Object> i = u.info;
        i.put("UserId", String.valueOf(u.id));
        i.put("Mobile", mobile);
        i.put("Sex", sex);
        i.put("Nickname", "");
        i.put("Avatar", "");
        i.put("IsUserInfo", 0);
        i.put("IsMember", 0);
        i.put("VipLevel", 0);
        i.put("VipLevelName", "普通用户");
        i.put("IsVerify", 0);
        i.put("IsHasVerifyTag", 0);
        i.put("DiamondBalance", "0");
        i.put("WmBalance", "0");
        i.put("TodayIncome", "0");
        i.put("OnlineStatus", 1);
        i.put("ImSign", "sig-" + u.id);
        users.put(u.id, u);
        byMobile.put(mobile, u);
        return u;
    }

    public void changeMobile(User u, String mobile) {
        byMobile.remove(u.mobile);
        byMobile.put(mobile, u);
        u.mobile = mobile;
        u.info.put("Mobile", mobile);
    }

    /**
     * Cancels the account: its login ends and its mobile number no longer names it (so it can't
     * log in, get codes or reset its password, and the number may be registered anew). The record
     * stays for what other records point to.
     */
    public void cancel(User u) {
        logout(u);
        byMobile.remove(u.mobile, u);
        u.info.remove("Account");
    }

    /** Issues a new login token for the user (the old one stops working). */
    public String login(User u) {
        if (u.token != null) {
            byToken.remove(u.token);
        }
        u.token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(u.token, u);
        return u.token;
    }

    public void logout(User u) {
        if (u.token != null) {
            byToken.remove(u.token);
            u.token = null;
        }
    }

    public String issueSmsCode(String mobile) {
        String code = String.valueOf(1000 + new java.util.Random().nextInt(9000));
        smsCodes.put(mobile, code);
        System.out.println("[server] SMS code for " + mobile + ": " + code);
        return code;
    }

    /** True when the code is the last one issued for the number; a code works once. */
    public boolean checkSmsCode(String mobile, String code) {
        if (code != null && !code.isEmpty() && code.equals(smsCodes.get(mobile))) {
            smsCodes.remove(mobile);
            return true;
        }
        return false;
    }

    public String putUpload(String key, byte[] data) {
        if (key == null || key.isEmpty()) {
            key = UUID.randomUUID().toString().replace("-", "");
        }
        uploads.put(key, data);
        return key;
    }

    public byte[] upload(String key) {
        return uploads.get(key);
    }

    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds a record with a fresh "Id" to a table and returns it. */
    public Map<String, Object> insert(String table, Map<String, Object> record) {
        record.put("Id", nextRecordId++);
        table(table).add(record);
        return record;
    }

    private final Map<Class<?>, Object> parts = new HashMap<>();

    /** The state object of one group of routes (made once, with its no-argument constructor). */
    @SuppressWarnings("unchecked")
    public <T> T part(Class<T> type) {
        return (T) parts.computeIfAbsent(type, t -> {
            try {
                java.lang.reflect.Constructor<?> c = t.getDeclaredConstructor();
                c.setAccessible(true);
                return c.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** A data file of stubs/server/data, parsed. */
    public static JsonElement data(String name) {
        try (InputStream in = Store.class.getResourceAsStream("/server/data/" + name)) {
            if (in == null) {
                throw new IllegalStateException("missing data file " + name);
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
