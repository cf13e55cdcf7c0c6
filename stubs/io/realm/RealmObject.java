/* Stand-in for Realm Java's RealmObject, the base of the stored models (see Realm). */
package io.realm;

import java.util.ArrayList;
import java.util.List;

public abstract class RealmObject implements RealmModel {
    /** False for an async query's object until it is loaded with a matching row. */
    transient boolean valid = true;
    private final transient List<RealmChangeListener<RealmObject>> listeners = new ArrayList<>();

    public final boolean isValid() {
        return valid;
    }

    @SuppressWarnings("unchecked")
    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        listeners.add((RealmChangeListener<RealmObject>) listener);
    }

    public final void removeAllChangeListeners() {
        listeners.clear();
    }

    void notifyListeners() {
        for (RealmChangeListener<RealmObject> listener : new ArrayList<>(listeners)) listener.onChange(this);
    }
}
