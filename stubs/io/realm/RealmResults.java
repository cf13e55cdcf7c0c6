/*
 * Stand-in for Realm Java's RealmResults (see Realm): the rows of a query. While they have change
 * listeners they are live: each committed write reloads them and tells the listeners.
 */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Realm's RealmResults, isValid here is always true, even after the Realm closes;
 * deleteAllFromRealm returns true even when there were no rows to delete; and addChangeListener
 * accepts a null listener, where Realm throws.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final RealmQuery<E> query;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();
    private List<E> rows = new ArrayList<>();
    private boolean loaded;
    private Runnable observer;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public boolean load() {
        rows = query.rows();
        loaded = true;
        return true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isValid() {
        return true;
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (observer == null) {
            Handler handler = new Handler(Looper.myLooper());
            observer = () -> handler.post(() -> {
                load();
                notifyListeners();
            });
            synchronized (query.realm) {
                query.realm.observers.add(observer);
            }
        }
        listeners.add(listener);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
        synchronized (query.realm) {
            query.realm.observers.remove(observer);
        }
        observer = null;
    }

    /** Deletes these rows from the store. Call it inside a transaction. */
    public boolean deleteAllFromRealm() {
        synchronized (query.realm) {
            query.realm.table(query.clazz).removeAll(rows);
        }
        rows = new ArrayList<>();
        return true;
    }

    void notifyListeners() {
        for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) listener.onChange(this);
    }
}
