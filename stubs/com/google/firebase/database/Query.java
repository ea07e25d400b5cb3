// Stand-in for the Firebase Realtime Database's Query, not the real library: the orderings,
// bounds and limits the app uses, run against the in-process tree, and value listeners.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {
    final FirebaseDatabase database;
    final String path;
    @Nullable
    private final List<String> orderByChild;
    @Nullable
    private final Object endBefore;
    private final int limitToLast;

    Query(FirebaseDatabase database, String path) {
        this(database, path, null, null, -1);
    }

    private Query(FirebaseDatabase database, String path, @Nullable List<String> orderByChild, @Nullable Object endBefore, int limitToLast) {
        this.database = database;
        this.path = path;
        this.orderByChild = orderByChild;
        this.endBefore = endBefore;
        this.limitToLast = limitToLast;
    }

    @NonNull
    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    @NonNull
    public Query orderByChild(@NonNull String path) {
        if (StandInTree.segments(path).isEmpty()) {
            throw new IllegalArgumentException("Can't use empty path, use orderByValue() instead!");
        }
        // A second orderByChild call just replaces the first here; the real Query throws
        // IllegalArgumentException when orderBy calls are combined.
        return new Query(database, this.path, StandInTree.segments(path), endBefore, limitToLast);
    }

    @NonNull
    public Query endBefore(@Nullable String value) {
        return new Query(database, path, orderByChild, value, limitToLast);
    }

    @NonNull
    public Query limitToLast(int limit) {
        if (limitToLast >= 0) {
            throw new IllegalArgumentException("Can't call limitToLast on query with previously set limit!");
        }
        // A limit of zero or less is taken without a check here (zero empties the result, a
        // negative one means no limit); the real limitToLast throws IllegalArgumentException
        // unless the limit is positive.
        return new Query(database, path, orderByChild, endBefore, limit);
    }

    @NonNull
    public ValueEventListener addValueEventListener(@NonNull ValueEventListener listener) {
        database.tree.listen(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(@NonNull ValueEventListener listener) {
        database.tree.listen(this, listener, true);
    }

    public void removeEventListener(@NonNull ValueEventListener listener) {
        database.tree.unlisten(this, listener);
    }

    @NonNull
    public Task<DataSnapshot> get() {
        return Tasks.forResult(database.tree.snapshot(this));
    }

    boolean isFiltered() {
        return orderByChild != null || endBefore != null || limitToLast >= 0;
    }

    String spec() {
        return path + "|" + orderByChild + "|" + endBefore + "|" + limitToLast;
    }

    /** Orders the children (by the child value, then key), bounds them and keeps the last ones. */
    @Nullable
    Map<String, Object> apply(Map<String, Object> children) {
        List<Map.Entry<String, Object>> entries = new ArrayList<>(children.entrySet());
        entries.sort((a, b) -> {
            int c = compare(sortValue(a), sortValue(b));
            return c != 0 ? c : StandInTree.KEY_ORDER.compare(a.getKey(), b.getKey());
        });
        if (endBefore != null) entries.removeIf(e -> compare(sortValue(e), endBefore) >= 0);
        if (limitToLast >= 0 && entries.size() > limitToLast) {
            entries = entries.subList(entries.size() - limitToLast, entries.size());
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : entries) out.put(e.getKey(), e.getValue());
        return out.isEmpty() ? null : out;
    }

    private Object sortValue(Map.Entry<String, Object> entry) {
        if (orderByChild == null) return entry.getKey();
        Object v = StandInTree.at(entry.getValue(), orderByChild);
        // A child whose value is an object counts as missing and sorts first with the nulls; the
        // real database sorts objects after all strings.
        return v instanceof Map ? null : v;
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return ((Boolean) v) ? 2 : 1;
        if (v instanceof Number) return 3;
        return 4;
    }

    private static int compare(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        if (ra == 3) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (ra == 4) return String.valueOf(a).compareTo(String.valueOf(b));
        return 0;
    }
}
