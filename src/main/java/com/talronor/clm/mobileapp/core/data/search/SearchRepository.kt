/*
 * Reads and writes recent search entries, and exposes the full local store interface by forwarding
 * to a wrapped LocalRepository. At construction it registers the model RecentSearchEntry type
 * against its Realm counterpart on that repository. The two search methods wrap their work in
 * RxJava sources, so the store is touched only when a caller subscribes. Every other member passes
 * its arguments to the same member of localRepository and returns its result.
 */
package com.talronor.clm.mobileapp.core.data.search

import com.talronor.clm.mobileapp.core.Architecture.IdFieldType
import com.talronor.clm.mobileapp.core.Architecture.LocalRepository
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.data.model.search.RecentSearchEntry
import com.talronor.clm.mobileapp.core.data.model.search.realm.RecentSearchEntry as RealmRecentSearchEntry
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.util.ClmOptional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The explicit overrides below take precedence over the `by localRepository` delegation, but each
 * one makes the same forwarding call.
 */
class SearchRepository(
    val localRepository: LocalRepository
) : SearchContract.SearchRepository, LocalRepository by localRepository  {

    /**
     * The query is deferred until subscription and runs again on each subscription. An exception
     * from getListCopy reaches the subscriber as onError instead of being thrown here.
     */
    override fun getRecentSearches(predicate: Predicate): Single<List<RecentSearchEntry>> =
        Single.fromCallable {
            val recentSearches: List<RecentSearchEntry> =
                localRepository.getListCopy(RecentSearchEntry::class.java, predicate)
            recentSearches
        }


    /**
     * One entry is built and stored each time the returned Completable is subscribed; if no caller
     * subscribes, nothing is written. A failure in the store surfaces as onError.
     */
    override fun save(componentTag: String, query: String): Completable =
            Completable.fromCallable {

                // The tag and the query together identify a stored search.
                val entryId = componentTag + query
                // The tag and query are also kept as separate fields. For tag "home" and query
                // "bolt", the id is "homebolt", so saving that pair again produces the same id.
                val dbEntry = RealmRecentSearchEntry(entryId, componentTag, query)

                // This writes the Realm class, while getRecentSearches reads the model class. The
                // two are linked only by the registerType call in the init block.
                localRepository.save(dbEntry)
            }

    override fun <T> save(obj: T, success: (() -> Unit)?) {
        localRepository.save(obj, success)
    }

    override fun <T> getList(type: Class<T>, predicate: Predicate?): List<T> =
        localRepository.getList(type, predicate)

    override fun <T> getObservableList(type: Class<T>, predicate: Predicate?): Observable<List<T>> =
        localRepository.getObservableList(type, predicate)

    override fun <T> get(type: Class<T>): T? = localRepository.get(type)

    override fun <T> getById(type: Class<T>, id: String): T? = localRepository.getById(type, id)

    override fun <T> getById(type: Class<T>, id: Long): T? = localRepository.getById(type, id)

    override fun <T> getCopyById(type: Class<T>, id: String): T? =
        localRepository.getCopyById(type, id)

    override fun <T> getCopyById(type: Class<T>, id: Long): T? = localRepository.getCopyById(type, id)

    override fun <T> getByCode(type: Class<T>, code: String): T? = localRepository.getByCode(type, code)

    override fun <T> getByField(type: Class<T>, code: String, field: String): T? =
        localRepository.getByField(type, code, field)

    override fun <T> getByField(type: Class<T>, code: Long, field: String): T? =
        localRepository.getByField(type, code, field)

    override fun <T> getByFieldCopy(type: Class<T>, code: Long, field: String): T? =
        localRepository.getByFieldCopy(type, code, field)

    override fun <T> getCopyByCode(type: Class<T>, code: String): T? =
        localRepository.getCopyByCode(type, code)

    override fun <T> getListCopy(type: Class<T>, predicate: Predicate?): List<T> =
        localRepository.getListCopy(type, predicate)

    override fun <T> getObservable(type: Class<T>): Observable<ClmOptional<T>> =
        localRepository.getObservable(type)

    override fun <T, T2> getObservable(
        type: Class<T>,
        fieldName: String?,
        fieldValue: T2?,
    ): Observable<ClmOptional<T>> = localRepository.getObservable(type, fieldName, fieldValue)

    override fun <T, T2> deleteNotExistingInAndSave(
        list: List<T>,
        type: Class<T>,
        idFieldName: String,
        idFieldType: IdFieldType,
        sharedFieldName: String?,
        sharedFieldValue: T2?,
        onSuccess: (() -> Unit)?,
    ) {
        localRepository.deleteNotExistingInAndSave(list,type,idFieldName,idFieldType,sharedFieldName,sharedFieldValue,onSuccess)
    }

    override fun <T> deleteNotExistingInAndSave(
        list: List<T>,
        type: Class<T>,
        idFieldName: String,
        idFieldType: IdFieldType,
        onSuccess: (() -> Unit)?,
    ) {
        localRepository.deleteNotExistingInAndSave(list,type,idFieldName,idFieldType,onSuccess)
    }

    override fun <T> delete(type: Class<T>, predicate: Predicate?) {
        localRepository.delete(type,predicate)
    }

    override fun <T> delete(obj: T) {
        localRepository.delete(obj)
    }

    override fun <T> getUniqueObjectForFilter(type: Class<T>, columnName: String): List<T> =
        localRepository.getUniqueObjectForFilter(type,columnName)

    override fun <T> deleteAll(type: Class<T>) {
        localRepository.deleteAll(type)
    }

    override fun <T> deleteAllAsync(type: Class<T>, success: (() -> Unit)?) {
        localRepository.deleteAllAsync(type,success)
    }

    override fun init() {
        localRepository.init()
    }

    override fun deInit() {
        localRepository.deInit()
    }

    override fun registerType(fromType: Class<*>, toType: Class<*>) =
        localRepository.registerType(fromType, toType)

    override fun removeAllData() {
        localRepository.removeAllData()
    }

    override fun removeAllDataExcept(vararg classes: Class<*>) {
        localRepository.removeAllDataExcept(*classes)
    }

    override fun executeTransaction(transaction: () -> Unit) {
        localRepository.executeTransaction(transaction)
    }

    override fun executeTransactionAsync(transaction: () -> Unit) {
        localRepository.executeTransactionAsync(transaction)
    }

    /**
     * This runs once per instance, after localRepository is set from the constructor, so the type
     * mapping exists before any method of this object can be called.
     */
    init {
        localRepository.registerType(RecentSearchEntry::class.java, RealmRecentSearchEntry::class.java)
    }
}
