/*
 * Stores, queries, observes and deletes model objects in a Realm database for callers that pass
 * interface types. Every lookup goes through getProperType, which swaps the requested class for
 * the Realm class registered in typeMap. That map starts with two fixed pairs and is extended by
 * each ModelAdapter and by registerType. init must run before any other method, because realm is
 * lateinit and every call reads it; deInit closes that instance. Copy variants and get detach
 * results with copyFromRealm, while the other readers return objects still bound to realm, and
 * writes run in synchronous or asynchronous transactions.
 */
package com.talronor.clm.mobileapp.core.data.repository.local

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.AuthenticationData
import com.talronor.clm.mobileapp.core.data.model.ModelAdapter
import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails
import com.talronor.clm.mobileapp.core.data.model.error.UnexpectedException
import com.talronor.clm.mobileapp.core.data.model.realm.AuthenticationDataImpl
import com.talronor.clm.mobileapp.core.data.model.realm.UserLoginDetailsImpl
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.realm.RealmPredicate
import com.talronor.clm.mobileapp.core.util.ClmOptional
import io.reactivex.Observable
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmModel
import io.realm.RealmObject
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties

class RealmRepository(
    private val realmConfiguration: RealmConfiguration,
    modelHandlers: Set<ModelAdapter>
) : Architecture.LocalRepository {

    /**
     * Assigned by init; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var realm: Realm

    /**
     * Keys are requested types and values are the Realm classes actually queried; a later put for
     * the same key replaces these defaults.
     */
    private val typeMap = mutableMapOf<Class<*>, Class<*>>().apply {
        put(
            UserLoginDetails::class.java,
            UserLoginDetailsImpl::class.java
        )
        put(
            AuthenticationData::class.java,
            AuthenticationDataImpl::class.java
        )
    }

    init {
        // Runs after typeMap's initializer because Kotlin runs initializers and init blocks in
        // declaration order; on duplicate keys the adapter iterated last wins.
        modelHandlers.map { it.getClassMappings() }.forEach { typeMap.putAll(it) }
    }

    override fun init() {
        realm = Realm.getInstance(realmConfiguration)
    }

    // Maps an interface type to its registered Realm implementation; unregistered types are used as they are.
    fun <T> getProperType(inputType: Class<T>): Class<RealmModel> {
        // Unchecked cast, so a type with no mapping reaches Realm unchanged and is rejected there
        // if it is not a Realm model.
        var properType: Class<RealmModel> = inputType as Class<RealmModel>
        if (inputType in typeMap) {
            // For example, UserLoginDetails::class.java resolves to
            // UserLoginDetailsImpl::class.java.
            properType = typeMap[inputType] as Class<RealmModel>
        } else if (inputType in typeMap.values) {
        }
        return properType
    }

    override fun deInit() {
        realm.close()
    }

    /**
     * Builds the query on the mapped type, lets the predicate add conditions, and returns the live
     * results cast to List, so they stay tied to realm and its thread; a non-RealmPredicate
     * predicate fails the cast.
     */
    override fun <T> getList(type: Class<T>, predicate: Predicate?): List<T> {
        val query = where(type)
        if (query.isValid) {
            predicate?.apply {
                (predicate as RealmPredicate).apply(query)
            }
            return query.findAll() as List<T>
        } else {
            throw UnexpectedException("type is not a realm model")
        }
    }

    override fun <T> getListCopy(type: Class<T>, predicate: Predicate?): List<T> {
        // Detaches every result of getList, so the objects stay readable after realm closes, but
        // changes to them are not stored until saved again.
        return realm.copyFromRealm(getList(type, predicate) as MutableList<Nothing>?)
    }

    override fun <T> getById(type: Class<T>, id: Long): T? {
        // Matches on a field literally named id, so Realm throws for a type without one.
        return where(type).equalTo("id", id).findFirst() as T?
    }

    override fun <T> deleteNotExistingInAndSave(
        list: List<T>,
        type: Class<T>,
        idFieldName: String,
        idFieldType: Architecture.IdFieldType,
        success: (() -> Unit)?
    ) {
        // Delegates to the interface's default implementation.
        super.deleteNotExistingInAndSave(list, type, idFieldName, idFieldType, success)
    }

    override fun <T> getById(type: Class<T>, id: String): T? {
        return where(type).equalTo("id", id).findFirst() as T?
    }

    override fun <T> getByCode(type: Class<T>, code: String): T? {
        return where(type).equalTo("code", code).findFirst() as T?
    }

    override fun <T> getCopyById(type: Class<T>, id: Long): T? {
        // Returns null when nothing matches; otherwise detaches the first match.
        val obj = where(type).equalTo("id", id).findFirst()
        return if (obj == null) {
            null
        } else {
            realm.copyFromRealm(obj) as T
        }
    }

    override fun <T> getCopyById(type: Class<T>, id: String): T? {
        val obj = where(type).equalTo("id", id).findFirst()
        return if (obj == null) {
            null
        } else {
            realm.copyFromRealm(obj) as T
        }
    }

    override fun <T> getCopyByCode(type: Class<T>, code: String): T? {
        val obj = where(type).equalTo("code", code).findFirst()
        return if (obj == null) {
            null
        } else {
            realm.copyFromRealm(obj) as T
        }
    }

    /**
     * Here code is the value matched and field is the column name.
     */
    override fun <T> getByField(type: Class<T>, code: String, field: String): T? {
        return where(type).equalTo(field, code).findFirst() as T?
    }

    override fun <T> getByField(type: Class<T>, code: Long, field: String): T? {
        return where(type).equalTo(field, code).findFirst() as T?
    }

    override fun <T> getByFieldCopy(type: Class<T>, code: Long, field: String): T? {
        val obj = where(type).equalTo(field, code).findFirst()
        return if (obj == null) {
            null
        } else {
            realm.copyFromRealm(obj) as T
        }
    }


    /**
     * The async transaction runs on a background Realm passed as it, so the query is rebuilt from
     * it instead of using where, which is bound to realm.
     */
    override fun <T> deleteAllAsync(type: Class<T>, success: (() -> Unit)?) {
        if (success == null) {
            realm.executeTransactionAsync {
                it.where(getProperType(type)).findAll().deleteAllFromRealm()
            }
        } else {
            realm.executeTransactionAsync({
                it.where(getProperType(type)).findAll().deleteAllFromRealm()
            }, {
                success()
            })
        }
    }

    override fun <T> deleteAll(type: Class<T>) {
        // The query is built on realm and executed inside the synchronous transaction on the same
        // instance.
        val query = where(type)
        realm.executeTransaction {
            query.findAll().deleteAllFromRealm()
        }
    }

    override fun <T> delete(type: Class<T>, predicate: Predicate?) {
        val query = where(type)
        predicate?.apply {
            (predicate as RealmPredicate).apply(query)
        }
        realm.executeTransaction {
            query.findAll().deleteAllFromRealm()
        }
    }

    /**
     * Returns one live object per distinct value of columnName.
     */
    override fun <T> getUniqueObjectForFilter(type: Class<T>, columnName: String): List<T> {
        return where(type).distinct(columnName).findAll() as List<T>
    }

    override fun <T> get(type: Class<T>): T? {
        // Returns a detached copy of the first stored object of the type, or null when none is
        // stored.
        val value = where(type).findFirst()
        return if (value == null) null
        else realm.copyFromRealm(where(type).findFirst()) as T
    }

    override fun <T> delete(obj: T) {
        // obj must be a managed RealmObject of this realm; other values make the cast or
        // deleteFromRealm throw.
        realm.executeTransaction {
            (obj as RealmObject).deleteFromRealm()
        }
    }

    override fun <T> getObservableList(
        type: Class<T>,
        predicate: Predicate?
    ): Observable<List<T>> {
        val query = getProperType(type)
        val result = realm.where(query)
        predicate?.apply {
            (predicate as RealmPredicate).apply(result)
        }
        // findAllAsync runs the query off the calling thread; the first emission is unloaded and
        // dropped by the filter, and a new list is emitted whenever matching data changes.
        return result.findAllAsync().asFlowable()
            .filter { it.isLoaded }
            .map { t -> t as List<T> }
            .toObservable()
    }

    override fun <T, T2> getObservable(
        type: Class<T>,
        fieldName: String?,
        fieldValue: T2?
    ): Observable<ClmOptional<T>> {
        val query = getProperType(type)
        val result = realm.where(query)
        fieldName?.let {
            fieldValue?.let {
                // Only String, Boolean, Int and Long values add a condition; any other type, or a
                // null name or value, leaves the query unfiltered, so the first object of the type
                // is observed.
                when (it) {
                    is String -> result.equalTo(fieldName, fieldValue as String)
                    is Boolean -> result.equalTo(fieldName, fieldValue as Boolean)
                    is Int -> result.equalTo(fieldName, fieldValue as Int)
                    is Long -> result.equalTo(fieldName, fieldValue as Long)
                    else -> {}
                }
            }
        }
        return result.findAllAsync().asFlowable()
            .filter { it.isLoaded }
            .map { t -> ClmOptional.of(if (t.isEmpty()) null else t[0] as T) }
            .toObservable()
    }

    override fun <T> getObservable(type: Class<T>): Observable<ClmOptional<T>> {
        // Passing null name and value means no filter is applied.
        return getObservable<T, Any>(type, null, null)
    }

    /**
     * Bound to realm, so it cannot be used inside async transactions, which receive their own
     * Realm.
     */
    private fun <T> where(type: Class<T>) = realm.where(getProperType(type))

    /**
     * Accepts a list or a single RealmObject; copyToRealmOrUpdate inserts new objects and
     * overwrites stored ones with the same primary key, which requires the type to declare one.
     */
    override fun <T> save(obj: T, success: (() -> Unit)?) {
        if (success == null) {
            realm.executeTransactionAsync {
                saveWithProperType(obj, it)
            }
        } else {
            realm.executeTransactionAsync({
                saveWithProperType(obj, it)
            }, {
                success()
            })
        }
    }

    override fun executeTransaction(transaction: () -> Unit) {
        realm.executeTransaction { transaction() }
    }

    override fun executeTransactionAsync(transaction: () -> Unit) {
        // The lambda gets no Realm argument and runs on a background thread, so it cannot use
        // objects obtained from realm.
        realm.executeTransactionAsync { transaction() }
    }

    override fun registerType(fromType: Class<*>, toType: Class<*>) {
        // Overwrites any earlier mapping for fromType, including the defaults.
        typeMap[fromType] = toType
    }

    override fun removeAllData() {
        realm.executeTransaction {
            // Clears every class in the schema within one synchronous transaction.
            realm.deleteAll()
        }
    }

    override fun removeAllDataExcept(vararg classes: Class<*>) {
        val configuration = realm.configuration
        realm.executeTransaction {
            // Kept classes are mapped first, so passing UserLoginDetails keeps
            // UserLoginDetailsImpl rows.
            val processedClasses = classes.map { getProperType(it) }
            // Walks every model class in the schema; with three classes and one kept, two are
            // cleared.
            configuration.realmObjectClasses.forEach { clazz ->
                if (clazz !in processedClasses) {
                    it.delete(clazz)
                }
            }
        }
    }

    private inline fun <reified T> List<*>.toArray(): Array<T> {
        return (this as List<T>).toTypedArray()
    }

    private fun <T> saveWithProperType(obj: T, it: Realm) {
        // Lists are checked first and their elements cast unchecked; anything else throws, which
        // inside an async transaction cancels it.
        if (obj is List<*>) {
            it.copyToRealmOrUpdate(obj as List<RealmObject>)
        } else if (obj is RealmObject) {
            it.copyToRealmOrUpdate(obj)
        } else {
            throw UnsupportedOperationException("Object is not RealmObject or RealmList")
        }
    }

    // Saves the list and deletes stored objects (optionally limited by a shared field) whose ids are not in it.
    override fun <T, T2> deleteNotExistingInAndSave(
        list: List<T>,
        type: Class<T>,
        idFieldName: String,
        idFieldType: Architecture.IdFieldType,
        sharedFieldName: String?,
        sharedFieldValue: T2?,
        onSuccess: (() -> Unit)?
    ) {
        // The save and the deletion share one async transaction on background Realm r, so they
        // commit together or not at all.
        realm.executeTransactionAsync({ r ->
            val properType = getProperType(type)
            val query = r.where(properType)

            sharedFieldName?.let {
                sharedFieldValue?.let{
                    // Only String, Long, Int and Boolean values are accepted; any other type
                    // throws before anything is written, cancelling the transaction.
                    when (sharedFieldValue) {
                        is String -> {
                            query.equalTo(sharedFieldName, sharedFieldValue as? String)
                        }
                        is Long -> {
                            query.equalTo(sharedFieldName, sharedFieldValue as? Long)
                        }
                        is Int -> {
                            query.equalTo(sharedFieldName, sharedFieldValue as? Int)
                        }
                        is Boolean -> {
                            query.equalTo(sharedFieldName, sharedFieldValue as? Boolean)
                        }
                        else -> {
                            throw UnsupportedOperationException("type is not supported")
                        }
                    }

                }
            }

            // not negates only the next condition, so the final query is shared field equals value
            // and not id in ids.
            val notQuery = query.not()
            // Each element's id is read by reflection on its runtime class; first throws
            // NoSuchElementException when no property has that name, and !! throws on a null
            // element.
            val ids = list.map {
                (it!!::class.memberProperties.first { f -> f.name == idFieldName } as KProperty1<Any, *>).get(it)
            }

            // Saving before deleting is fine because the saved ids are exactly the ones excluded;
            // with stored ids 1, 2, 3 and list ids 2, 4, id 4 is inserted, 2 updated, and 1 and 3
            // deleted.
            saveWithProperType(list, r)

            // idFieldType chooses the array type passed to in and must match the real type of the
            // id property.
            when (idFieldType) {
                Architecture.IdFieldType.STRING -> {
                    notQuery.`in`(idFieldName, (ids as List<String>).toTypedArray())
                }
                Architecture.IdFieldType.LONG -> {
                    notQuery.`in`(idFieldName, (ids as List<Long>).toTypedArray())
                }
            }.findAll().deleteAllFromRealm()
        }) {
            // Runs once the transaction commits, on the thread that started it; it is skipped when
            // the transaction fails.
            onSuccess?.invoke()
        }
    }

}
