// Stand-in for the Firebase Realtime Database, not the real library: the in-process JSON tree
// behind FirebaseDatabase. It lives in memory for the life of the process; value listeners are
// told of every change on the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

final class StandInTree {
    static final Gson GSON = new Gson();

    /** A custom object as the plain map of its fields. */
    static Object plainOf(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Map<String, Object> out = new java.util.LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> f : ((JsonObject) e).entrySet()) out.put(f.getKey(), plainOf(f.getValue()));
            return out;
        }
        if (e.isJsonArray()) {
            List<Object> out = new ArrayList<>();
            for (JsonElement f : e.getAsJsonArray()) out.add(plainOf(f));
            return out;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isString()) return p.getAsString();
        java.math.BigDecimal d = p.getAsBigDecimal();
        return d.scale() <= 0 || d.stripTrailingZeros().scale() <= 0 ? (Object) d.longValue() : (Object) d.doubleValue();
    }

    /** Keys that are 32-bit integers come first, by number; then the others, as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = asInt(a), ib = asInt(b);
        if (ia != null && ib != null) return Integer.compare(ia, ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    };

    private static Integer asInt(String key) {
        try {
            return Integer.parseInt(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private final TreeMap<String, Object> root = new TreeMap<>(KEY_ORDER);
    private final List<Registration> registrations = new ArrayList<>();
    private final FirebaseDatabase database;

    StandInTree(FirebaseDatabase database) {
        this.database = database;
    }

    static List<String> segments(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) out.add(s);
        return out;
    }

    // ---- values ----

    /** What the tree keeps: Long, Double, Boolean, String and key-ordered maps; lists become maps keyed "0", "1"... */
    static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < Long.MAX_VALUE ? (Object) (long) d : (Object) d;
        }
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof Enum) return ((Enum<?>) value).name();
        if (value instanceof Map) {
            TreeMap<String, Object> out = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object v = normalize(e.getValue());
                // Keys are stored as given; the real database rejects a key containing '.', '#',
                // '$', '/', '[' or ']' with a DatabaseException.
                if (v != null) out.put(String.valueOf(e.getKey()), v);
            }
            return out.isEmpty() ? null : out;
        }
        if (value instanceof List) {
            TreeMap<String, Object> out = new TreeMap<>(KEY_ORDER);
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                Object v = normalize(list.get(i));
                if (v != null) out.put(String.valueOf(i), v);
            }
            return out.isEmpty() ? null : out;
        }
        // A custom object is stored as the map of its properties.
        return normalize(plainOf(GSON.toJsonTree(value)));
    }

    /** What getValue() gives: Long, Double, Boolean, String, Map, or List for maps keyed like an array. */
    @SuppressWarnings("unchecked")
    static Object plain(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> map = (Map<String, Object>) node;
        int max = -1;
        boolean allInts = true;
        for (String k : map.keySet()) {
            Integer i = asInt(k);
            if (i == null || i < 0) {
                allInts = false;
                break;
            }
            max = Math.max(max, i);
        }
        if (allInts && max >= 0 && map.size() * 2 > max) {
            List<Object> list = new ArrayList<>(Collections.nCopies(max + 1, null));
            for (Map.Entry<String, Object> e : map.entrySet()) list.set(Integer.parseInt(e.getKey()), plain(e.getValue()));
            return list;
        }
        Map<String, Object> out = new java.util.LinkedHashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) out.put(e.getKey(), plain(e.getValue()));
        return out;
    }

    @SuppressWarnings("unchecked")
    static Object at(Object node, List<String> path) {
        Object current = node;
        for (String s : path) {
            if (!(current instanceof Map)) return null;
            current = ((Map<String, Object>) current).get(s);
        }
        return current;
    }

    /** The data the server holds at start: the JSON tree under the root in the given file (none: empty). */
    void load(String file) {
        if (file == null || file.isEmpty()) return;
        try (java.io.Reader in = new java.io.InputStreamReader(new java.io.FileInputStream(file), java.nio.charset.StandardCharsets.UTF_8)) {
            set("", plainOf(com.google.gson.JsonParser.parseReader(in)));
        } catch (java.io.IOException e) {
            throw new IllegalStateException("Realtime Database file " + file, e);
        }
    }

    // ---- writes ----

    @SuppressWarnings("unchecked")
    Task<Void> set(String path, Object value) {
        Object node = normalize(value);
        List<String> segs = segments(path);
        List<Delivery> deliveries;
        synchronized (this) {
            if (segs.isEmpty()) {
                root.clear();
                // A value that isn't a map only clears the tree here, so the root can't hold a
                // plain value, as it can in the real database.
                if (node instanceof Map) root.putAll((Map<String, Object>) node);
            } else {
                List<Map<String, Object>> parents = new ArrayList<>();
                Map<String, Object> current = root;
                for (int i = 0; i < segs.size() - 1; i++) {
                    parents.add(current);
                    Object next = current.get(segs.get(i));
                    if (!(next instanceof Map)) {
                        if (node == null) {
                            current = null;
                            break;
                        }
                        next = new TreeMap<String, Object>(KEY_ORDER);
                        current.put(segs.get(i), next);
                    }
                    current = (Map<String, Object>) next;
                }
                if (current != null) {
                    String last = segs.get(segs.size() - 1);
                    if (node == null) current.remove(last);
                    else current.put(last, node);
                    // Empty parents vanish, as in the real tree.
                    for (int i = parents.size() - 1; i >= 0 && current.isEmpty(); i--) {
                        parents.get(i).remove(segs.get(i));
                        current = parents.get(i);
                    }
                }
            }
            deliveries = changedDeliveries();
        }
        post(deliveries);
        // No write is ever refused, since there are no security rules here; in the real database a
        // denied write fails its task, is rolled back, and listeners on the denied path get
        // onCancelled.
        return Tasks.forResult(null);
    }

    // ---- reads ----

    @SuppressWarnings("unchecked")
    synchronized DataSnapshot snapshot(Query query) {
        Object node = at(root, segments(query.path));
        node = node instanceof Map ? copy((Map<String, Object>) node) : node;
        if (node instanceof Map && query.isFiltered()) node = query.apply((Map<String, Object>) node);
        return new DataSnapshot(query.getRef(), node);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> copy(Map<String, Object> map) {
        TreeMap<String, Object> out = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<String, Object> e : map.entrySet()) {
            out.put(e.getKey(), e.getValue() instanceof Map ? copy((Map<String, Object>) e.getValue()) : e.getValue());
        }
        return out;
    }

    // ---- listeners ----

    private static final class Registration {
        final Query query;
        final ValueEventListener listener;
        final boolean single;
        Object last;

        Registration(Query query, ValueEventListener listener, boolean single) {
            this.query = query;
            this.listener = listener;
            this.single = single;
        }
    }

    private static final class Delivery {
        final Registration registration;
        final DataSnapshot snapshot;

        Delivery(Registration registration, DataSnapshot snapshot) {
            this.registration = registration;
            this.snapshot = snapshot;
        }
    }

    void listen(Query query, ValueEventListener listener, boolean single) {
        Registration registration = new Registration(query, listener, single);
        DataSnapshot snapshot;
        synchronized (this) {
            if (!single) registrations.add(registration);
            snapshot = snapshot(query);
            registration.last = contentOf(snapshot);
        }
        post(Collections.singletonList(new Delivery(registration, snapshot)));
    }

    synchronized void unlisten(Query query, ValueEventListener listener) {
        registrations.removeIf(r -> r.listener == listener && r.query.spec().equals(query.spec()));
    }

    private synchronized boolean isRegistered(Registration registration) {
        return registrations.contains(registration);
    }

    private static Object contentOf(DataSnapshot snapshot) {
        // Order matters for queries, so compare the ordered keys as well as the values.
        Object value = snapshot.getValue();
        List<String> keys = new ArrayList<>();
        for (DataSnapshot child : snapshot.getChildren()) keys.add(child.getKey());
        return java.util.Arrays.asList(value, keys);
    }

    private List<Delivery> changedDeliveries() {
        List<Delivery> out = new ArrayList<>();
        for (Registration r : registrations) {
            DataSnapshot snapshot = snapshot(r.query);
            Object content = contentOf(snapshot);
            if (!Objects.equals(content, r.last)) {
                r.last = content;
                out.add(new Delivery(r, snapshot));
            }
        }
        return out;
    }

    private void post(List<Delivery> deliveries) {
        if (deliveries.isEmpty()) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Delivery d : deliveries) {
                if (d.registration.single || isRegistered(d.registration)) {
                    d.registration.listener.onDataChange(d.snapshot);
                }
            }
        });
    }
}
