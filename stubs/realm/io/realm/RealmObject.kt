// Stand-in for Realm's io.realm.RealmObject, the base class of the app's models. The in-memory store
// (RealmStore) keeps the model objects themselves, so a stored ("managed") object is one it holds.
package io.realm

abstract class RealmObject : RealmModel {

    /** Removes this stored object from its Realm; only inside a write transaction. */
    fun deleteFromRealm() {
        val store = RealmStore.owning(this)
            ?: throw IllegalArgumentException("Only objects stored in a Realm can be deleted from it")
        store.delete(listOf(this))
    }
}
