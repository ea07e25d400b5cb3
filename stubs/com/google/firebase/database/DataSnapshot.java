// Stand-in for the Firebase Realtime Database's DataSnapshot, not the real library: a copy of
// one node of the in-process tree at the time it was read.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference reference;
    @Nullable
    private final Object node;

    DataSnapshot(DatabaseReference reference, @Nullable Object node) {
        this.reference = reference;
        this.node = node;
    }

    public boolean exists() {
        return node != null;
    }

    @Nullable
    public String getKey() {
        return reference.getKey();
    }

    @NonNull
    public DatabaseReference getRef() {
        return reference;
    }

    @Nullable
    public Object getValue() {
        return StandInTree.plain(node);
    }

    @Nullable
    public <T> T getValue(@NonNull Class<T> valueType) {
        Object value = getValue();
        // Conversion goes through Gson, which fills fields directly and needs no no-argument
        // constructor; the real mapper uses getters and public fields and throws DatabaseException
        // for a class without one.
        return value == null ? null : StandInTree.GSON.fromJson(StandInTree.GSON.toJsonTree(value), valueType);
    }

    @NonNull
    public DataSnapshot child(@NonNull String path) {
        return new DataSnapshot(reference.child(path), StandInTree.at(node, StandInTree.segments(path)));
    }

    public boolean hasChildren() {
        return node instanceof Map && !((Map<?, ?>) node).isEmpty();
    }

    public long getChildrenCount() {
        return node instanceof Map ? ((Map<?, ?>) node).size() : 0;
    }

    @NonNull
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> out = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                out.add(new DataSnapshot(reference.child(String.valueOf(e.getKey())), e.getValue()));
            }
        }
        return out;
    }

    @NonNull
    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + getValue() + " }";
    }
}
