// Stand-in for Cloud Firestore, not the real library: the in-process document store behind
// FirebaseFirestore. Documents live in memory for the life of the process; snapshot listeners
// are told of every change on the main looper.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

final class StandInStore {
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
        // Any whole-valued number becomes a Long, so a custom object's double field holding 2.0 is
        // stored as 2L; Firestore's own object mapping keeps it a Double.
        return d.scale() <= 0 || d.stripTrailingZeros().scale() <= 0 ? (Object) d.longValue() : (Object) d.doubleValue();
    }

    /** Document path -> fields. */
    private final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Registration> registrations = new ArrayList<>();
    private final FirebaseFirestore firestore;

    StandInStore(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    // ---- paths ----

    static String normalizePath(String path) {
        StringBuilder out = new StringBuilder();
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) continue;
            if (out.length() > 0) out.append('/');
            out.append(segment);
        }
        return out.toString();
    }

    static int segments(String path) {
        return path.isEmpty() ? 0 : path.split("/").length;
    }

    static String parentOf(String path) {
        int i = path.lastIndexOf('/');
        return i < 0 ? "" : path.substring(0, i);
    }

    static String lastSegment(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    // ---- values ----

    /** Turns what the app writes into what Firestore keeps: Long, Double, Timestamp, maps, lists. */
    @SuppressWarnings("unchecked")
    static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean
                || value instanceof FieldValue || value instanceof DocumentReference
                || value instanceof Timestamp) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) return ((Number) value).doubleValue();
        // Other Number types, such as Short or BigDecimal, are cut to a long here (2.7 becomes 2);
        // Firestore rejects number types other than int, long, float and double.
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof Date) return new Timestamp((Date) value);
        if (value instanceof Enum) return ((Enum<?>) value).name();
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                // Non-string keys are turned into text here; Firestore rejects maps whose keys are
                // not strings.
                out.put(String.valueOf(e.getKey()), normalize(e.getValue()));
            }
            return out;
        }
        if (value instanceof Iterable) {
            List<Object> out = new ArrayList<>();
            for (Object o : (Iterable<?>) value) out.add(normalize(o));
            return out;
        }
        // Firestore rejects Java arrays and asks for Lists; this stub stores them as lists.
        if (value instanceof Object[]) {
            List<Object> out = new ArrayList<>();
            for (Object o : (Object[]) value) out.add(normalize(o));
            return out;
        }
        // A custom object is stored as the map of its properties.
        return normalize(plainOf(GSON.toJsonTree(value)));
    }

    /** Copies a stored value so that readers can't change the store. */
    @SuppressWarnings("unchecked")
    static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                out.put(e.getKey(), copy(e.getValue()));
            }
            return out;
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<Object>) value) out.add(copy(o));
            return out;
        }
        return value;
    }

    /** Drops FieldValue.delete() markers (a plain set keeps only real values). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> withoutDeletes(Map<String, Object> data) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : data.entrySet()) {
            Object v = e.getValue();
            // Firestore throws IllegalArgumentException for FieldValue.delete() in a plain set()
            // or nested inside a map value given to update(); here the marker is silently dropped.
            if (v instanceof FieldValue) continue;
            out.put(e.getKey(), v instanceof Map ? withoutDeletes((Map<String, Object>) v) : v);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static void merge(Map<String, Object> target, Map<String, Object> data) {
        for (Map.Entry<String, Object> e : data.entrySet()) {
            Object v = e.getValue();
            Object old = target.get(e.getKey());
            if (v instanceof FieldValue) {
                target.remove(e.getKey());
            } else if (v instanceof Map && old instanceof Map) {
                merge((Map<String, Object>) old, (Map<String, Object>) v);
            } else if (v instanceof Map) {
                target.put(e.getKey(), withoutDeletes((Map<String, Object>) v));
            } else {
                target.put(e.getKey(), v);
            }
        }
    }

    /** Reads a dotted field path ("app.name") out of a document. */
    @SuppressWarnings("unchecked")
    static Object field(Map<String, Object> data, List<String> path) {
        Object current = data;
        for (String segment : path) {
            if (!(current instanceof Map)) return null;
            current = ((Map<String, Object>) current).get(segment);
        }
        return current;
    }

    @SuppressWarnings("unchecked")
    private static void setField(Map<String, Object> data, List<String> path, Object value) {
        Map<String, Object> current = data;
        for (int i = 0; i < path.size() - 1; i++) {
            Object next = current.get(path.get(i));
            if (!(next instanceof Map)) {
                if (value instanceof FieldValue) return;
                next = new LinkedHashMap<String, Object>();
                current.put(path.get(i), next);
            }
            current = (Map<String, Object>) next;
        }
        String last = path.get(path.size() - 1);
        if (value instanceof FieldValue) {
            current.remove(last);
        } else {
            current.put(last, value instanceof Map ? withoutDeletes((Map<String, Object>) value) : value);
        }
    }

    // ---- writes ----

    /** One write of a batch (or a single write): checked first, then applied. */
    static final class Write {
        final String path;
        final int kind; // 0 set, 1 merge, 2 update, 3 delete
        final Map<String, Object> data;
        final Map<List<String>, Object> updates;

        Write(String path, int kind, Map<String, Object> data, Map<List<String>, Object> updates) {
            this.path = path;
            this.kind = kind;
            this.data = data;
            this.updates = updates;
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> dataOf(Object data) {
        Object normalized = normalize(data);
        if (!(normalized instanceof Map)) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map or a custom object, but it was " + data);
        }
        return (Map<String, Object>) normalized;
    }

    static Write set(String path, Object data, boolean merge) {
        return new Write(path, merge ? 1 : 0, dataOf(data), null);
    }

    static Write update(String path, Map<List<String>, Object> updates) {
        return new Write(path, 2, null, updates);
    }

    static Write delete(String path) {
        return new Write(path, 3, null, null);
    }

    Task<Void> commit(List<Write> writes) {
        List<Delivery> deliveries;
        synchronized (this) {
            for (Write w : writes) {
                if (w.kind == 2 && !documents.containsKey(w.path)) {
                    return Tasks.forException(new FirebaseFirestoreException(
                            "NOT_FOUND: No document to update: " + w.path, FirebaseFirestoreException.Code.NOT_FOUND));
                }
            }
            for (Write w : writes) {
                switch (w.kind) {
                    case 0:
                        documents.put(w.path, withoutDeletes(w.data));
                        break;
                    case 1: {
                        Map<String, Object> doc = documents.get(w.path);
                        if (doc == null) {
                            doc = new LinkedHashMap<>();
                            documents.put(w.path, doc);
                        }
                        merge(doc, w.data);
                        break;
                    }
                    case 2: {
                        Map<String, Object> doc = documents.get(w.path);
                        for (Map.Entry<List<String>, Object> e : w.updates.entrySet()) {
                            setField(doc, e.getKey(), e.getValue());
                        }
                        break;
                    }
                    default:
                        documents.remove(w.path);
                }
            }
            deliveries = changedDeliveries();
        }
        post(deliveries);
        return Tasks.forResult(null);
    }

    // ---- reads ----

    synchronized DocumentSnapshot documentSnapshot(DocumentReference reference) {
        Map<String, Object> data = documents.get(reference.getPath());
        return new DocumentSnapshot(reference, data == null ? null : (Map<String, Object>) copy(data));
    }

    synchronized QuerySnapshot querySnapshot(Query query) {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        String prefix = query.collectionPath + "/";
        for (Map.Entry<String, Map<String, Object>> e : documents.tailMap(prefix).entrySet()) {
            if (!e.getKey().startsWith(prefix)) break;
            if (!parentOf(e.getKey()).equals(query.collectionPath)) continue;
            if (!query.matches(e.getValue())) continue;
            @SuppressWarnings("unchecked")
            Map<String, Object> data = (Map<String, Object>) copy(e.getValue());
            result.add(new QueryDocumentSnapshot(new DocumentReference(firestore, e.getKey()), data));
        }
        Collections.sort(result, query::compare);
        if (query.limit >= 0 && result.size() > query.limit) {
            result = new ArrayList<>(result.subList(0, (int) query.limit));
        }
        return new QuerySnapshot(query, result);
    }

    // ---- listeners ----

    final class Registration implements ListenerRegistration {
        final DocumentReference document;
        final Query query;
        final EventListener<Object> listener;
        Object last;
        volatile boolean active = true;

        @SuppressWarnings("unchecked")
        Registration(DocumentReference document, Query query, EventListener<?> listener) {
            this.document = document;
            this.query = query;
            this.listener = (EventListener<Object>) listener;
        }

        Object snapshot() {
            return document != null ? documentSnapshot(document) : querySnapshot(query);
        }

        @Override
        public void remove() {
            active = false;
            synchronized (StandInStore.this) {
                registrations.remove(this);
            }
        }
    }

    private static final class Delivery {
        final Registration registration;
        final Object snapshot;

        Delivery(Registration registration, Object snapshot) {
            this.registration = registration;
            this.snapshot = snapshot;
        }
    }

    ListenerRegistration listen(DocumentReference document, Query query, EventListener<?> listener) {
        Registration registration = new Registration(document, query, listener);
        Object snapshot;
        synchronized (this) {
            registrations.add(registration);
            snapshot = registration.snapshot();
            registration.last = contentOf(snapshot);
        }
        post(Collections.singletonList(new Delivery(registration, snapshot)));
        return registration;
    }

    private static Object contentOf(Object snapshot) {
        if (snapshot instanceof DocumentSnapshot) return ((DocumentSnapshot) snapshot).content();
        List<Object> out = new ArrayList<>();
        for (DocumentSnapshot d : ((QuerySnapshot) snapshot).getDocuments()) {
            out.add(d.getReference().getPath());
            out.add(d.content());
        }
        return out;
    }

    private List<Delivery> changedDeliveries() {
        List<Delivery> out = new ArrayList<>();
        for (Registration r : registrations) {
            Object snapshot = r.snapshot();
            Object content = contentOf(snapshot);
            if (!Objects.equals(content, r.last)) {
                r.last = content;
                out.add(new Delivery(r, snapshot));
            }
        }
        return out;
    }

    private static void post(List<Delivery> deliveries) {
        if (deliveries.isEmpty()) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Iterator<Delivery> it = deliveries.iterator(); it.hasNext(); ) {
                Delivery d = it.next();
                if (d.registration.active) d.registration.listener.onEvent(d.snapshot, null);
            }
        });
    }
}
