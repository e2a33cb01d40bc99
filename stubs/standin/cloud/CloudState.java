// Part of the cloud stand-in (see CloudServer.java): everything the cloud keeps, in memory.
// Records are JSON objects shaped like the app's beans, kept in named tables, so what the app
// creates it can list again.
package standin.cloud;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

public class CloudState {

    /** An account: its login names, password and profile (the app's LoginBean.userModel). */
    public static class User {
        public int id;
        public String phone;
        public String areaCode;
        public String email;
        public String password;
        public JsonObject profile = new JsonObject();
    }

    private final AtomicInteger ids = new AtomicInteger(1000);
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, User> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, Map<String, JsonObject>> tables = new ConcurrentHashMap<>();

    public int nextId() {
        return ids.incrementAndGet();
    }

    // ---- accounts

    public synchronized User findUser(String account) {
        if (account == null) return null;
        for (User u : users.values()) {
            if (account.equals(u.phone) || account.equalsIgnoreCase(String.valueOf(u.email))) return u;
            if (u.profile.has("account") && account.equals(u.profile.get("account").getAsString())) return u;
        }
        return null;
    }

    public synchronized User user(int id) {
        return users.get(id);
    }

    public synchronized User addUser(User user) {
        user.id = nextId();
        users.put(user.id, user);
        return user;
    }

    /** Opens a session for the user and returns its key (the value of the session cookie). */
    public String openSession(User user) {
        String key = UUID.randomUUID().toString().replace("-", "");
        sessions.put(key, user);
        return key;
    }

    public User session(String key) {
        return key == null ? null : sessions.get(key);
    }

    public void closeSession(String key) {
        if (key != null) sessions.remove(key);
    }

    // ---- verification codes: the code issued for an account is printed and is the one accepted

    public String issueCode(String account) {
        String code = String.format("%06d", (int) (Math.random() * 1_000_000));
        codes.put(account, code);
        System.out.println("[cloud] verification code for " + account + ": " + code);
        return code;
    }

    /** The last code issued for the account (for the start command and tests, as an SMS would). */
    public String lastCode(String account) {
        return codes.get(account);
    }

    /** True when the code is the one issued for the account; a code is used once. */
    public boolean checkCode(String account, String code) {
        return code != null && codes.remove(account, code);
    }

    // ---- records

    /** The named table of records, by id (created empty on first use). */
    public Map<String, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, n -> Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    public List<JsonObject> select(String table, Predicate<JsonObject> where) {
        Map<String, JsonObject> rows = table(table);
        List<JsonObject> out = new ArrayList<>();
        synchronized (rows) {
            for (JsonObject o : rows.values()) if (where.test(o)) out.add(o);
        }
        return out;
    }
}
