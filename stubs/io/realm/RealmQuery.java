/* Stand-in for Realm Java's RealmQuery (see Realm). */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RealmQuery<E extends RealmModel> {
    final Realm realm;
    final Class<E> clazz;
    private final Map<String, Object> equal = new LinkedHashMap<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /**
     * Only Long values can be matched here, unlike Realm's RealmQuery, which has equalTo for each
     * field type.
     */
    public RealmQuery<E> equalTo(String fieldName, Long value) {
        equal.put(fieldName, value);
        return this;
    }

    @SuppressWarnings("unchecked")
    List<E> rows() {
        List<E> rows = new ArrayList<>();
        synchronized (realm) {
            for (RealmModel row : realm.table(clazz)) if (matches(row)) rows.add((E) row);
        }
        return rows;
    }

    private boolean matches(RealmModel row) {
        for (Map.Entry<String, Object> condition : equal.entrySet()) {
            try {
                Object value = Realm.read(fieldNamed(condition.getKey()), row);
                if (!Objects.equals(value, condition.getValue())) return false;
            } catch (NoSuchFieldException e) {
                throw new IllegalArgumentException("Invalid field name: " + condition.getKey());
            }
        }
        return true;
    }

    private java.lang.reflect.Field fieldNamed(String name) throws NoSuchFieldException {
        for (java.lang.reflect.Field field : Realm.fields(clazz)) if (field.getName().equals(name)) return field;
        throw new NoSuchFieldException(name);
    }

    public E findFirst() {
        List<E> rows = rows();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** An object that is loaded on this thread's looper, then its listeners are told. */
    public E findFirstAsync() {
        E result;
        try {
            result = clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        RealmObject object = (RealmObject) result;
        object.valid = false;
        new Handler(Looper.myLooper()).post(() -> {
            E row = findFirst();
            if (row != null) {
                Realm.copyInto(row, result);
                object.valid = true;
            }
            // Listeners hear only this one load and later writes never reach this object, unlike
            // Realm, whose object listeners are called on each change.
            object.notifyListeners();
        });
        return result;
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>(this);
        results.load();
        return results;
    }

    /** Results that are loaded on this thread's looper, then their listeners are told. */
    public RealmResults<E> findAllAsync() {
        RealmResults<E> results = new RealmResults<>(this);
        new Handler(Looper.myLooper()).post(() -> {
            if (!results.isLoaded()) {
                results.load();
                results.notifyListeners();
            }
        });
        return results;
    }
}
