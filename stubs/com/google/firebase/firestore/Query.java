// Stand-in for Cloud Firestore's Query, not the real library: the filters, orderings and limit
// the app uses, run against the in-process store.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    private static final class Filter {
        final List<String> field;
        final int op; // 0 ==, 1 >=, 2 <=
        final Object value;

        Filter(String field, int op, Object value) {
            this.field = Arrays.asList(field.split("\\."));
            this.op = op;
            this.value = StandInStore.normalize(value);
        }
    }

    private static final class Order {
        final List<String> field;
        final Direction direction;

        Order(String field, Direction direction) {
            this.field = Arrays.asList(field.split("\\."));
            this.direction = direction;
        }
    }

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<Filter> filters;
    private final List<Order> orders;
    final long limit;

    Query(FirebaseFirestore firestore, String collectionPath) {
        this(firestore, collectionPath, new ArrayList<>(), new ArrayList<>(), -1);
    }

    private Query(FirebaseFirestore firestore, String collectionPath, List<Filter> filters, List<Order> orders, long limit) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
    }

    private Query with(Filter filter) {
        List<Filter> f = new ArrayList<>(filters);
        f.add(filter);
        return new Query(firestore, collectionPath, f, orders, limit);
    }

    @NonNull
    public Query whereEqualTo(@NonNull String field, Object value) {
        return with(new Filter(field, 0, value));
    }

    @NonNull
    public Query whereGreaterThanOrEqualTo(@NonNull String field, @NonNull Object value) {
        return with(new Filter(field, 1, value));
    }

    @NonNull
    public Query whereLessThanOrEqualTo(@NonNull String field, @NonNull Object value) {
        return with(new Filter(field, 2, value));
    }

    @NonNull
    public Query orderBy(@NonNull String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    @NonNull
    public Query orderBy(@NonNull String field, @NonNull Direction direction) {
        List<Order> o = new ArrayList<>(orders);
        o.add(new Order(field, direction));
        return new Query(firestore, collectionPath, filters, o, limit);
    }

    @NonNull
    public Query limit(long limit) {
        // Zero yields no documents and a negative value means no limit here; Firestore throws
        // IllegalArgumentException unless the limit is positive.
        return new Query(firestore, collectionPath, filters, orders, limit);
    }

    @NonNull
    public Task<QuerySnapshot> get() {
        return Tasks.forResult(firestore.store.querySnapshot(this));
    }

    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull EventListener<QuerySnapshot> listener) {
        return firestore.store.listen(null, this, listener);
    }

    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull MetadataChanges metadataChanges, @NonNull EventListener<QuerySnapshot> listener) {
        return firestore.store.listen(null, this, listener);
    }

    boolean matches(Map<String, Object> data) {
        for (Filter f : filters) {
            Object v = StandInStore.field(data, f.field);
            if (f.op == 0) {
                // A document missing the field reads as null, so whereEqualTo(field, null) matches
                // it here; in Firestore a null filter matches only fields explicitly set to null.
                if (compareValues(v, f.value) != 0) return false;
            } else {
                // Range filters only match values of the same kind (numbers with numbers, ...).
                if (v == null || typeOrder(v) != typeOrder(f.value)) return false;
                int c = compareValues(v, f.value);
                if (f.op == 1 ? c < 0 : c > 0) return false;
            }
        }
        // Ordering on a field leaves out documents without it.
        for (Order o : orders) {
            if (StandInStore.field(data, o.field) == null) return false;
        }
        return true;
    }

    int compare(DocumentSnapshot a, DocumentSnapshot b) {
        for (Order o : orders) {
            int c = compareValues(a.get(String.join(".", o.field)), b.get(String.join(".", o.field)));
            if (c != 0) return o.direction == Direction.ASCENDING ? c : -c;
        }
        return a.getId().compareTo(b.getId());
    }

    private static int typeOrder(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof com.google.firebase.Timestamp) return 3;
        if (v instanceof String) return 4;
        // Lists, maps and document references share this one rank and fall back to comparing their
        // text; Firestore gives each type its own rank and compares arrays and maps element by
        // element.
        return 5;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        int ta = typeOrder(a), tb = typeOrder(b);
        if (ta != tb) return Integer.compare(ta, tb);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof Comparable) return ((Comparable) a).compareTo(b);
        return Objects.equals(a, b) ? 0 : String.valueOf(a).compareTo(String.valueOf(b));
    }

    @NonNull
    @Override
    public String toString() {
        return "Query(" + collectionPath + ")";
    }
}
