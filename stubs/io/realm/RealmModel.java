/* Stand-in for Realm Java's RealmModel: the type of every stored object (see Realm). */
package io.realm;

public interface RealmModel {
}
