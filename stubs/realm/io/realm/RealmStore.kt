// Stand-in for Realm's native storage engine: one in-memory store per Realm file path, shared by all
// Realm handles on that name for the life of the process. It keeps the stored ("managed") model
// objects themselves, one list per class; objects go in and out as deep copies of their persisted
// fields (found by reflection, as Realm's annotation processor would find them). A write transaction
// holds the store's lock on one thread and is rolled back from a snapshot when it is cancelled.
package io.realm

import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import io.realm.exceptions.RealmFileException
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.util.Collections
import java.util.Date
import java.util.IdentityHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock

internal class RealmStore private constructor(private val encryptionKey: ByteArray?) {
    private val tables = LinkedHashMap<Class<*>, MutableList<RealmModel>>()
    private val writeLock = ReentrantLock()
    private var snapshot: Snapshot? = null
    private val afterTransaction = mutableListOf<() -> Unit>()
    /** The classes whose objects the running write transaction stored or deleted. */
    private val touched = HashSet<Class<*>>()
    /** Called after every commit with the classes it changed, e.g. to refresh RealmResults.asFlowable(). */
    val listeners = CopyOnWriteArrayList<(Set<Class<*>>) -> Unit>()

    private class Snapshot(
        val tables: Map<Class<*>, List<RealmModel>>,
        val values: IdentityHashMap<Any, List<Any?>>,
        val lists: IdentityHashMap<MutableList<Any?>, List<Any?>>
    )

    @Suppress("UNCHECKED_CAST")
    val classes: Set<Class<out RealmModel>>
        get() = synchronized(this) { tables.keys.map { it as Class<out RealmModel> }.toSet() }

    fun rows(clazz: Class<*>): List<RealmModel> = synchronized(this) { tables[clazz]?.toList() ?: emptyList() }

    private fun holds(obj: Any) = synchronized(this) { tables[obj.javaClass]?.any { it === obj } == true }

    private fun checkInTransaction() =
        check(writeLock.isHeldByCurrentThread) { "Realm data can only be changed inside a write transaction" }

    fun begin() {
        check(!writeLock.isHeldByCurrentThread) { "The Realm is already in a write transaction" }
        writeLock.lock()
        synchronized(this) {
            val values = IdentityHashMap<Any, List<Any?>>()
            val lists = IdentityHashMap<MutableList<Any?>, List<Any?>>()
            tables.values.flatten().forEach { row ->
                values[row] = fieldsOf(row.javaClass).map { field ->
                    field.get(row).also { @Suppress("UNCHECKED_CAST") if (it is RealmList<*>) lists[it as MutableList<Any?>] = it.toList() }
                }
            }
            snapshot = Snapshot(tables.mapValues { it.value.toList() }, values, lists)
        }
    }

    fun commit() {
        val changed = synchronized(this) {
            // Objects changed in place count as well as those stored or deleted
            snapshot!!.values.forEach { (row, before) ->
                val changedInPlace = fieldsOf(row.javaClass).withIndex().any { (i, field) ->
                    val now = field.get(row)
                    val was = before[i]
                    if (was is RealmList<*>) now !== was || (snapshot!!.lists as Map<*, *>)[was] != was.toList() else now != was
                }
                if (changedInPlace) touched.add(row.javaClass)
            }
            touched.toSet().also { touched.clear() }
        }
        snapshot = null
        endTransaction(changed)
    }

    fun cancel() {
        synchronized(this) {
            val saved = snapshot!!
            tables.clear()
            saved.tables.forEach { (clazz, rows) -> tables[clazz] = rows.toMutableList() }
            saved.values.forEach { (row, values) -> fieldsOf(row.javaClass).forEachIndexed { i, f -> f.set(row, values[i]) } }
            saved.lists.forEach { (list, elements) -> list.clear(); list.addAll(elements) }
            snapshot = null
            touched.clear()
        }
        endTransaction(emptySet())
    }

    private fun endTransaction(changed: Set<Class<*>>) {
        val pending = afterTransaction.toList()
        afterTransaction.clear()
        writeLock.unlock()
        if (changed.isNotEmpty()) listeners.forEach { it(changed) }
        pending.forEach { it() }
    }

    /** Runs the block now, or when this thread is in a write transaction, right after that ends. */
    fun runOutsideTransaction(block: () -> Unit) {
        if (writeLock.isHeldByCurrentThread) afterTransaction.add(block) else block()
    }

    /** The stored object for obj: obj itself if stored, else the one with its primary key, updated, or a new one. */
    fun copyToStore(obj: RealmModel, copies: IdentityHashMap<Any, RealmModel>): RealmModel {
        checkInTransaction()
        synchronized(this) { touched.add(obj.javaClass) }
        if (holds(obj)) return obj
        copies[obj]?.let { return it }
        val clazz = obj.javaClass
        val key = primaryKey(clazz)?.let { it to it.get(obj) }
        val row = key?.let { (field, value) -> rows(clazz).firstOrNull { field.get(it) == value } }
            ?: newInstance(clazz).also { synchronized(this) { tables.getOrPut(clazz) { mutableListOf() }.add(it) } }
        copies[obj] = row
        fieldsOf(clazz).forEach { field -> field.set(row, copyValue(field.get(obj)) { copyToStore(it, copies) }) }
        return row
    }

    /** Removes the objects, and drops the links and list entries other stored objects have to them. */
    fun delete(objects: Collection<RealmModel>) {
        checkInTransaction()
        if (objects.isEmpty()) return
        val gone = Collections.newSetFromMap(IdentityHashMap<Any, Boolean>()).apply { addAll(objects) }
        synchronized(this) {
            objects.forEach { touched.add(it.javaClass) }
            tables.values.forEach { rows -> rows.removeAll { it in gone } }
            tables.values.flatten().forEach { row ->
                fieldsOf(row.javaClass).forEach { field ->
                    when (val value = field.get(row)) {
                        is RealmList<*> -> value.removeAll { it in gone }
                        is RealmModel -> if (value in gone) field.set(row, null)
                    }
                }
            }
        }
    }

    fun deleteAll() {
        checkInTransaction()
        synchronized(this) { touched.addAll(tables.keys); tables.clear() }
    }

    companion object {
        private val stores = HashMap<String, RealmStore>()
        private val fields = ConcurrentHashMap<Class<*>, List<Field>>()

        /** The store of the configuration's file; a new one runs the configuration's initial data. */
        fun open(configuration: RealmConfiguration): RealmStore {
            var created = false
            val store = synchronized(stores) {
                stores.getOrPut(configuration.path) {
                    created = true
                    RealmStore(configuration.encryptionKey)
                }
            }
            if (!(store.encryptionKey contentEquals configuration.encryptionKey)) {
                throw RealmFileException("${configuration.realmFileName} cannot be opened with this encryption key")
            }
            configuration.initialDataTransaction?.takeIf { created }?.let { initialData ->
                val realm = Realm(store, configuration)
                try {
                    realm.executeTransaction(initialData)
                } finally {
                    realm.close()
                }
            }
            return store
        }

        fun find(path: String): RealmStore? = synchronized(stores) { stores[path] }

        fun owning(obj: Any): RealmStore? = synchronized(stores) { stores.values.toList() }.firstOrNull { it.holds(obj) }

        /** A new, unmanaged deep copy of a stored object. */
        fun detach(obj: RealmModel, copies: IdentityHashMap<Any, RealmModel>): RealmModel {
            copies[obj]?.let { return it }
            val copy = newInstance(obj.javaClass)
            copies[obj] = copy
            fieldsOf(obj.javaClass).forEach { field -> field.set(copy, copyValue(field.get(obj)) { detach(it, copies) }) }
            return copy
        }

        private fun copyValue(value: Any?, model: (RealmModel) -> RealmModel): Any? = when (value) {
            is RealmModel -> model(value)
            is RealmList<*> -> RealmList<Any?>().apply { value.forEach { add(copyValue(it, model)) } }
            is Date -> Date(value.time)
            is ByteArray -> value.copyOf()
            else -> value
        }

        private fun <T> newInstance(clazz: Class<T>): T = try {
            clazz.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        } catch (e: NoSuchMethodException) {
            throw IllegalArgumentException("${clazz.name} needs a constructor without arguments", e)
        }

        /** The fields Realm persists: not static, transient or @Ignore, and of a type Realm stores. */
        fun fieldsOf(clazz: Class<*>): List<Field> = fields.getOrPut(clazz) {
            generateSequence(clazz) { it.superclass }
                .takeWhile { it != RealmObject::class.java && it != Any::class.java }
                .flatMap { it.declaredFields.asSequence() }
                .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) }
                .filter { !it.isAnnotationPresent(Ignore::class.java) && isStorable(it.type) }
                .onEach { it.isAccessible = true }
                .toList()
        }

        private fun isStorable(type: Class<*>) = type.isPrimitive || type == String::class.java ||
            Number::class.java.isAssignableFrom(type) || type == Boolean::class.javaObjectType ||
            type == Date::class.java || type == ByteArray::class.java ||
            RealmModel::class.java.isAssignableFrom(type) || RealmList::class.java.isAssignableFrom(type)

        /** What [value] holds now, through its links and lists (an object met again stands as its identity), to compare with later. */
        fun content(value: Any?, seen: MutableSet<Any> = Collections.newSetFromMap(IdentityHashMap())): Any? = when (value) {
            is RealmModel -> if (!seen.add(value)) System.identityHashCode(value)
                else listOf(System.identityHashCode(value)) + fieldsOf(value.javaClass).map { content(it.get(value), seen) }
            is List<*> -> value.map { content(it, seen) }
            is Date -> value.time
            is ByteArray -> value.toList()
            else -> value
        }

        /** [clazz] and the model classes its objects link to, directly or through others: what a change to shows in. */
        fun linked(clazz: Class<*>, found: MutableSet<Class<*>> = HashSet()): Set<Class<*>> {
            if (found.add(clazz)) fieldsOf(clazz).forEach { field ->
                val type = if (RealmList::class.java.isAssignableFrom(field.type))
                    (field.genericType as? ParameterizedType)?.actualTypeArguments?.firstOrNull() as? Class<*> else field.type
                if (type != null && RealmModel::class.java.isAssignableFrom(type)) linked(type, found)
            }
            return found
        }

        fun primaryKey(clazz: Class<*>): Field? = fieldsOf(clazz).firstOrNull { it.isAnnotationPresent(PrimaryKey::class.java) }

        private fun field(clazz: Class<*>, name: String, path: String): Field =
            fieldsOf(clazz).firstOrNull { it.name == name }
                ?: throw IllegalArgumentException("Invalid field name '$name' in '$path' for ${clazz.simpleName}")

        /** Checks that a field path such as "a.b" names stored fields, following links and lists. */
        fun checkPath(clazz: Class<*>, path: String) {
            var type: Class<*> = clazz
            for (name in path.split('.')) {
                val field = field(type, name, path)
                type = if (RealmList::class.java.isAssignableFrom(field.type)) {
                    (field.genericType as? ParameterizedType)?.actualTypeArguments?.get(0) as? Class<*> ?: return
                } else field.type
            }
        }

        /** The values at a field path; a path through a list gives the values of all its elements. */
        fun values(obj: Any, path: List<String>): List<Any?> = path.fold(listOf<Any?>(obj)) { objects, name ->
            objects.flatMap { o ->
                when (val value = o?.let { field(it.javaClass, name, path.joinToString(".")).get(it) }) {
                    is RealmList<*> -> value
                    else -> listOf(value)
                }
            }
        }
    }
}
