/*
 * Stand-in for Realm's query (see Realm.java): filters the stored objects of one class by the
 * values that their realmGet$ accessors return.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {

    private List<E> rows;

    RealmQuery(List<E> rows) {
        this.rows = rows;
    }

    public RealmQuery<E> equalTo(String field, Object value) {
        // Boxed types must match: an int field never equals a Long here, unlike in Realm.
        return filter(row -> Objects.equals(get(row, field), value));
    }

    public RealmQuery<E> between(String field, long from, long to) {
        return filter(row -> {
            long v = ((Number) get(row, field)).longValue();
            return v >= from && v <= to;
        });
    }

    /**
     * Each row is truncated to long, while Realm sums float fields as a Double.
     */
    public Number sum(String field) {
        long sum = 0;
        for (E row : rows) sum += ((Number) get(row, field)).longValue();
        return sum;
    }

    public E findFirst() {
        return rows.isEmpty() ? null : rows.get(0);
    }

    private RealmQuery<E> filter(Predicate<E> keep) {
        List<E> kept = new ArrayList<>();
        for (E row : rows) if (keep.test(row)) kept.add(row);
        rows = kept;
        return this;
    }

    private static Object get(Object row, String field) {
        try {
            return row.getClass().getMethod("realmGet$" + field).invoke(row);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No field " + field + " in " + row.getClass(), e);
        }
    }
}
