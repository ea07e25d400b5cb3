/*
 * JSON adapter factory that maps string labels to subtypes of one base class. forBaseType starts
 * with no subtypes, each withSubtype call returns a new factory with one more label and subtype
 * pair, and create builds one adapter per subtype and hands them with the labels to an a_2
 * adapter. withSubtype copies the lists, so chaining never changes an earlier factory.
 */
package json;

import E7.b_2;

import ea.L_2;
import ea.a_2;
import ea.s_2;
import ea.t_2;

import ga.f_2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class PolymorphicAdapterFactory implements s_2 {
    public final t_2 fallback;
    /**
     * Parallel to types: the label at index i names the subtype at index i.
     */
    public final List labels;
    public final Class rawType;
    public final List types;
    /**
     * Passed to a_2 with the labels; forBaseType sets it to the literal "typeName".
     */
    public final String typeName;

    public PolymorphicAdapterFactory(Class rawType, String typeName, List labels, List types, t_2 fallback) {
        this.rawType = rawType;
        this.typeName = typeName;
        this.labels = labels;
        this.types = types;
        this.fallback = fallback;
    }

    public static PolymorphicAdapterFactory forBaseType(Class rawType) {
        // Starts with immutable empty lists and a null fallback.
        return new PolymorphicAdapterFactory(rawType, "typeName", Collections.emptyList(), Collections.emptyList(),
                null);
    }

    public final PolymorphicAdapterFactory withSubtype(Class subtype, String label) {
        // fail if label is a duplicate
        if (labels.contains(label)) {
            throw new IllegalArgumentException("Labels must be unique.");
        }

        // Copies rather than appending in place, since the empty starting lists can't be modified
        // and the receiver must stay unchanged.
        List newLabels = new ArrayList<>(labels);
        newLabels.add(label);

        List newTypes = new ArrayList<>(types);
        newTypes.add(subtype);

        return new PolymorphicAdapterFactory(rawType, typeName, newLabels, newTypes, fallback);
    }

    @Override
    public t_2 create(Type type, Set annotations, L_2 moshi) {
        // Only the exact base raw type with no annotations is handled; anything else gets null.
        if (b_2.s(type) != rawType || !annotations.isEmpty()) {
            return null;
        }

        final List jsonAdapters = new ArrayList<>(types.size());
        for (int i = 0, size = types.size(); i < size; i++) {
            // Adapters are looked up in types order, keeping them aligned by index with labels.
            jsonAdapters.add(moshi.c((Type) types.get(i), f_2.a, null));
        }
        a_2 adapter = new a_2(typeName, labels, types, jsonAdapters, fallback);
        return adapter.nullSafe();
    }
}
