/*
 * Stand-in for the app's backend (not served here): its in-memory data, loaded from seed.json.
 */
package com.ixrador.laizhegou.server;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Every top-level list of the seed is a table of rows (String keys; values are strings, numbers,
 * lists or maps); "launch" is the start-up configuration and "config" other settings. Tests may
 * read and change all of it directly, e.g. {@code state().launch.put("ad_open", "1")}.
 */
public final class State {

    /** Answer of ixrador.app.launch (LaunchResponse). */
    public final Map<String, Object> launch;
    /** Other settings: hot words, time slots, packs, jackpot, member upgrade, sign-in points. */
    public final Map<String, Object> config;
    public final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    /** Last SMS code issued per mobile number by ixrador.app.sms.send. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Uploaded files by path ("up/7.jpg"), served back under the base URL. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** Methods that answer as a failing backend would (status 9999), e.g. for a test's error path. */
    public final java.util.Set<String> failing = new java.util.HashSet<>();
    /** Methods that answer HTTP 503, so that the app's call fails as on a lost connection. */
    public final java.util.Set<String> unavailable = new java.util.HashSet<>();
    /** The form of each request asked, in order, with its method under "method", for a test's checks. */
    public final List<Map<String, String>> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
    final String base;
    final Random random = new Random(7);
    private int seq = 1000;

    @SuppressWarnings("unchecked")
    State(String seedJson, String base) {
        this.base = base;
        Map<String, Object> seed = (Map<String, Object>) fix(new Gson().fromJson(seedJson, Map.class));
        for (Map.Entry<String, Object> e : seed.entrySet()) {
            if (e.getValue() instanceof List) {
                tables.put(e.getKey(), (List<Map<String, Object>>) e.getValue());
            }
        }
        launch = (Map<String, Object>) seed.get("launch");
        config = (Map<String, Object>) seed.get("config");
    }

    /** Whole numbers back to Long (Gson reads every number as Double) and "{base}" to the URL. */
    @SuppressWarnings("unchecked")
    private Object fix(Object o) {
        if (o instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) {
                m.put(e.getKey(), fix(e.getValue()));
            }
            return m;
        } else if (o instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object x : (List<Object>) o) {
                l.add(fix(x));
            }
            return l;
        } else if (o instanceof Double && (Double) o == Math.rint((Double) o)) {
            return ((Double) o).longValue();
        } else if (o instanceof String) {
            return ((String) o).replace("{base}", base);
        }
        return o;
    }

    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** First row of the table whose key holds the value (compared as text), or null. */
    public Map<String, Object> row(String table, String key, Object value) {
        for (Map<String, Object> r : table(table)) {
            if (String.valueOf(r.get(key)).equals(String.valueOf(value))) {
                return r;
            }
        }
        return null;
    }

    public Map<String, Object> byId(String table, Object id) {
        return row(table, "id", id);
    }

    public Map<String, Object> user(String uid) {
        return uid == null || uid.isEmpty() ? null : row("users", "uid", uid);
    }

    public Map<String, Object> userByMobile(String mobile) {
        return mobile == null || mobile.isEmpty() ? null : row("users", "mobile", mobile);
    }

    public synchronized String nextId() {
        return String.valueOf(++seq);
    }

    /** Adds the row (giving it an id when it has none) and returns it. */
    Map<String, Object> insert(String table, Map<String, Object> row) {
        row.putIfAbsent("id", nextId());
        table(table).add(0, row);
        return row;
    }
}
