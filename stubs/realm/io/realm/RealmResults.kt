// Stand-in for Realm's io.realm.RealmResults: the objects a RealmQuery found in the in-memory store,
// as a list. asFlowable() runs the query again after each commit that touches its objects and, as Realm, emits the
// new results only when they changed.
package io.realm

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class RealmResults<E : RealmModel> internal constructor(
    private val realm: Realm,
    private val query: RealmQuery<E>,
    private val objects: MutableList<E>
) : java.util.AbstractList<E>() {

    /** Queries here run at once, so results are always loaded. */
    val isLoaded: Boolean
        get() = true

    override val size: Int
        get() = objects.size

    override fun get(index: Int): E = objects[index]

    /** Deletes these objects from the Realm (inside a write transaction); false when there were none. */
    fun deleteAllFromRealm(): Boolean {
        realm.checkOpen()
        if (objects.isEmpty()) return false
        realm.store.delete(objects.toList())
        objects.clear()
        return true
    }

    fun asFlowable(): Flowable<RealmResults<E>> = Flowable.create({ source ->
        val emitter = source.serialize()
        // Only a commit that changed this query's class, or a class its objects link to, changes the results
        val shown = RealmStore.linked(query.clazz)
        var last: Any? = null
        // Realm notifies only when the rows found, or what they (and the objects they link to) hold, changed
        val emit = { synchronized(shown) { query.run().let { results -> RealmStore.content(results).takeIf { it != last }?.let { last = it; emitter.onNext(results) } } } }
        val listener = { changed: Set<Class<*>> -> if (changed.any { c -> shown.any { it.isAssignableFrom(c) } }) emit() }
        realm.store.listeners.add(listener)
        emitter.setCancellable { realm.store.listeners.remove(listener) }
        emit()
    }, BackpressureStrategy.LATEST)
}
