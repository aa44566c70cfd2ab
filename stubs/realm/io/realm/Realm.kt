// Stand-in for Realm's io.realm.Realm (Realm's native library only runs on Android devices): a handle
// on the in-memory store (RealmStore) of its configuration's file path. All handles on one path share
// the data for the life of the process. Asynchronous transactions run on the calling thread: at once,
// or, when that thread is inside a write transaction, right after it ends.
package io.realm

import android.content.Context
import java.util.IdentityHashMap

class Realm internal constructor(internal val store: RealmStore, val configuration: RealmConfiguration) {

    @Volatile
    internal var isClosed = false
        private set

    fun interface Transaction {
        fun execute(realm: Realm)

        fun interface OnSuccess {
            fun onSuccess()
        }
    }

    fun <E : RealmModel> where(clazz: Class<E>): RealmQuery<E> {
        checkOpen()
        return RealmQuery(this, clazz)
    }

    /** Stores a copy of the object and of the objects it links, or updates the stored ones with the same primary keys. */
    fun <E : RealmModel> copyToRealmOrUpdate(realmObject: E): E = copyToRealmOrUpdate(listOf(realmObject))[0]

    @Suppress("UNCHECKED_CAST")
    fun <E : RealmModel> copyToRealmOrUpdate(objects: Iterable<E>): List<E> {
        checkOpen()
        val copies = IdentityHashMap<Any, RealmModel>()
        return objects.map {
            requireNotNull(RealmStore.primaryKey(it.javaClass)) { "${it.javaClass.simpleName} has no @PrimaryKey field" }
            store.copyToStore(it, copies) as E
        }
    }

    /** A deep, detached copy of a stored object, usable after the Realm is closed. */
    fun <E : RealmModel> copyFromRealm(realmObject: E?): E = copyFromRealm(listOf(realmObject))[0]

    @Suppress("UNCHECKED_CAST")
    fun <E : RealmModel> copyFromRealm(realmObjects: Iterable<E?>?): List<E> {
        checkOpen()
        val copies = IdentityHashMap<Any, RealmModel>()
        return requireNotNull(realmObjects).map {
            require(it != null && RealmStore.owning(it) != null) { "Only objects stored in a Realm can be copied from it" }
            RealmStore.detach(it, copies) as E
        }
    }

    fun executeTransaction(transaction: Transaction) {
        checkOpen()
        store.begin()
        try {
            transaction.execute(this)
        } catch (e: Throwable) {
            store.cancel()
            throw e
        }
        store.commit()
    }

    fun executeTransactionAsync(transaction: Transaction) = executeTransactionAsync(transaction) {}

    /** Runs the transaction on its own Realm handle; onSuccess is called once it has committed. */
    fun executeTransactionAsync(transaction: Transaction, onSuccess: Transaction.OnSuccess) {
        checkOpen()
        store.runOutsideTransaction {
            val realm = Realm(store, configuration)
            try {
                realm.executeTransaction(transaction)
            } finally {
                realm.close()
            }
            onSuccess.onSuccess()
        }
    }

    fun deleteAll() {
        checkOpen()
        store.deleteAll()
    }

    fun delete(clazz: Class<out RealmModel>) {
        checkOpen()
        store.delete(store.rows(clazz))
    }

    fun close() {
        isClosed = true
    }

    internal fun checkOpen() = check(!isClosed) { "This Realm instance is closed" }

    companion object {
        @Volatile
        internal var initialized = false
            private set
        @Volatile
        private var defaultConfiguration: RealmConfiguration? = null
        /** The app's files folder, where Realm keeps its files. */
        @Volatile
        internal var directory: java.io.File? = null

        /** Every model class of the app, as one module. */
        @io.realm.annotations.RealmModule(allClasses = true)
        private class DefaultRealmModule

        @JvmStatic
        fun init(context: Context) {
            initialized = true
            directory = context.filesDir
            defaultConfiguration = RealmConfiguration.Builder().build()
        }

        @JvmStatic
        fun getInstance(configuration: RealmConfiguration): Realm = Realm(RealmStore.open(configuration), configuration)

        @JvmStatic
        fun getDefaultInstance(): Realm =
            getInstance(checkNotNull(defaultConfiguration) { "Call Realm.init(Context) first" })

        @JvmStatic
        fun getDefaultModule(): Any = DefaultRealmModule()
    }
}
