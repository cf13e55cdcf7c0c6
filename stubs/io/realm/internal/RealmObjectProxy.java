/*
 * Stand-in for Realm Java's RealmObjectProxy, the type of the managed subclasses Realm generates.
 * The in-memory Realm of stubs/ keeps plain objects, so no object is one.
 */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
