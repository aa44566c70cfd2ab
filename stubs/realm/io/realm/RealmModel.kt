// Stand-in for Realm's io.realm.RealmModel (Realm's native library only runs on Android devices):
// the marker interface of the classes the in-memory store (RealmStore) keeps.
package io.realm

interface RealmModel
