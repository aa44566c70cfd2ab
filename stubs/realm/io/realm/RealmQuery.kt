// Stand-in for Realm's io.realm.RealmQuery: conditions on the objects of one model class in the
// in-memory store, by field name or link path ("a.b"; through a list, any element may match).
// Conditions are ANDed; or() starts an alternative within the current group, not() negates the next
// condition or group. sort, distinct and limit apply to the matches in the order they were called.
package io.realm

import java.util.Date

/**
 * Keeps the conditions as closures in a stack of groups, each a list of alternatives that are
 * lists of conditions; beginGroup() pushes a group and endGroup() pops it into its parent's
 * current alternative as one condition. Unlike Realm's native queries, every findAll() or run()
 * filters the store's current rows of the class in memory and then applies the recorded sort,
 * distinct and limit steps, so asFlowable() can simply call run() again.
 */
class RealmQuery<E : RealmModel> internal constructor(private val realm: Realm, internal val clazz: Class<E>) {

    private class Group(val negated: Boolean) {
        val alternatives = mutableListOf(mutableListOf<(Any) -> Boolean>())
        fun matches(obj: Any) = alternatives.any { conditions -> conditions.all { it(obj) } } != negated
    }

    private val groups = mutableListOf(Group(false))
    private var negateNext = false
    private val steps = mutableListOf<(List<E>) -> List<E>>()

    /** False once the Realm is closed, or when the class is no Realm model. */
    val isValid: Boolean
        get() = !realm.isClosed && RealmModel::class.java.isAssignableFrom(clazz)

    private fun where(fieldName: String, test: (Any?) -> Boolean): RealmQuery<E> {
        RealmStore.checkPath(clazz, fieldName)
        val path = fieldName.split('.')
        val negated = negateNext
        negateNext = false
        groups.last().alternatives.last().add { obj -> RealmStore.values(obj, path).any(test) != negated }
        return this
    }

    /**
     * When the field holds a type compare() cannot match with the value, such as a String field
     * given an Int, the condition is simply false here; Realm instead throws an
     * IllegalArgumentException for the type mismatch.
     */
    private fun equal(fieldName: String, value: Any?) =
        where(fieldName) { if (value == null) it == null else compare(it, value) == 0 }

    private fun compared(fieldName: String, value: Any, accept: (Int) -> Boolean) =
        where(fieldName) { compare(it, value)?.let(accept) ?: false }

    private fun between(fieldName: String, from: Any, to: Any) =
        where(fieldName) { (compare(it, from) ?: -1) >= 0 && (compare(it, to) ?: 1) <= 0 }

    private fun oneOf(fieldName: String, values: Array<out Any?>) =
        where(fieldName) { v -> values.any { if (it == null) v == null else compare(v, it) == 0 } }

    fun equalTo(fieldName: String, value: String?) = equal(fieldName, value)
    fun equalTo(fieldName: String, value: Boolean?) = equal(fieldName, value)
    fun equalTo(fieldName: String, value: Int?) = equal(fieldName, value)
    fun equalTo(fieldName: String, value: Long?) = equal(fieldName, value)
    fun equalTo(fieldName: String, value: Double?) = equal(fieldName, value)
    fun equalTo(fieldName: String, value: Float?) = equal(fieldName, value)
    fun equalTo(fieldName: String, value: Date?) = equal(fieldName, value)

    fun between(fieldName: String, from: Int, to: Int) = between(fieldName, from as Any, to as Any)
    fun between(fieldName: String, from: Long, to: Long) = between(fieldName, from as Any, to as Any)
    fun between(fieldName: String, from: Double, to: Double) = between(fieldName, from as Any, to as Any)
    fun between(fieldName: String, from: Float, to: Float) = between(fieldName, from as Any, to as Any)
    fun between(fieldName: String, from: Date, to: Date) = between(fieldName, from as Any, to as Any)

    fun greaterThan(fieldName: String, value: Int) = compared(fieldName, value) { it > 0 }
    fun greaterThan(fieldName: String, value: Long) = compared(fieldName, value) { it > 0 }
    fun greaterThan(fieldName: String, value: Double) = compared(fieldName, value) { it > 0 }
    fun greaterThan(fieldName: String, value: Float) = compared(fieldName, value) { it > 0 }
    fun greaterThan(fieldName: String, value: Date) = compared(fieldName, value) { it > 0 }

    fun greaterThanOrEqualTo(fieldName: String, value: Int) = compared(fieldName, value) { it >= 0 }
    fun greaterThanOrEqualTo(fieldName: String, value: Long) = compared(fieldName, value) { it >= 0 }
    fun greaterThanOrEqualTo(fieldName: String, value: Double) = compared(fieldName, value) { it >= 0 }
    fun greaterThanOrEqualTo(fieldName: String, value: Float) = compared(fieldName, value) { it >= 0 }
    fun greaterThanOrEqualTo(fieldName: String, value: Date) = compared(fieldName, value) { it >= 0 }

    fun lessThan(fieldName: String, value: Int) = compared(fieldName, value) { it < 0 }
    fun lessThan(fieldName: String, value: Long) = compared(fieldName, value) { it < 0 }
    fun lessThan(fieldName: String, value: Double) = compared(fieldName, value) { it < 0 }
    fun lessThan(fieldName: String, value: Float) = compared(fieldName, value) { it < 0 }
    fun lessThan(fieldName: String, value: Date) = compared(fieldName, value) { it < 0 }

    fun lessThanOrEqualTo(fieldName: String, value: Int) = compared(fieldName, value) { it <= 0 }
    fun lessThanOrEqualTo(fieldName: String, value: Long) = compared(fieldName, value) { it <= 0 }
    fun lessThanOrEqualTo(fieldName: String, value: Double) = compared(fieldName, value) { it <= 0 }
    fun lessThanOrEqualTo(fieldName: String, value: Float) = compared(fieldName, value) { it <= 0 }
    fun lessThanOrEqualTo(fieldName: String, value: Date) = compared(fieldName, value) { it <= 0 }

    fun `in`(fieldName: String, values: Array<out String?>) = oneOf(fieldName, values)
    fun `in`(fieldName: String, values: Array<out Boolean?>) = oneOf(fieldName, values)
    fun `in`(fieldName: String, values: Array<out Int?>) = oneOf(fieldName, values)
    fun `in`(fieldName: String, values: Array<out Long?>) = oneOf(fieldName, values)
    fun `in`(fieldName: String, values: Array<out Double?>) = oneOf(fieldName, values)
    fun `in`(fieldName: String, values: Array<out Float?>) = oneOf(fieldName, values)

    fun contains(fieldName: String, value: String, casing: Case) =
        where(fieldName) { it is String && it.contains(value, ignoreCase = casing == Case.INSENSITIVE) }

    fun beginGroup(): RealmQuery<E> {
        groups.add(Group(negateNext))
        negateNext = false
        return this
    }

    fun endGroup(): RealmQuery<E> {
        check(groups.size > 1) { "endGroup() without beginGroup()" }
        val group = groups.removeAt(groups.lastIndex)
        groups.last().alternatives.last().add(group::matches)
        return this
    }

    fun and(): RealmQuery<E> = this

    fun or(): RealmQuery<E> {
        groups.last().alternatives.add(mutableListOf())
        return this
    }

    fun not(): RealmQuery<E> {
        negateNext = !negateNext
        return this
    }

    fun sort(fieldName: String, sortOrder: Sort) = sort(arrayOf(fieldName), arrayOf(sortOrder))

    /** Sorts by the first field, ties by the next, and so on. */
    fun sort(fieldNames: Array<String>, sortOrders: Array<Sort>): RealmQuery<E> {
        require(fieldNames.isNotEmpty() && fieldNames.size == sortOrders.size) { "Give one sort order per field" }
        val comparator = fieldNames.indices.map { i ->
            RealmStore.checkPath(clazz, fieldNames[i])
            val path = fieldNames[i].split('.')
            val ascending = Comparator<E> { a, b -> order(RealmStore.values(a, path).firstOrNull(), RealmStore.values(b, path).firstOrNull()) }
            if (sortOrders[i] == Sort.ASCENDING) ascending else ascending.reversed()
        }.reduce { first, next -> first.then(next) }
        steps.add { it.sortedWith(comparator) }
        return this
    }

    /** Keeps the first object of each distinct value of the field. */
    fun distinct(fieldName: String): RealmQuery<E> {
        RealmStore.checkPath(clazz, fieldName)
        val path = fieldName.split('.')
        steps.add { objects -> objects.distinctBy { RealmStore.values(it, path) } }
        return this
    }

    fun limit(limit: Long): RealmQuery<E> {
        require(limit > 0) { "The limit must be 1 or more: $limit" }
        steps.add { it.take(minOf(limit, Int.MAX_VALUE.toLong()).toInt()) }
        return this
    }

    fun findAll(): RealmResults<E> {
        realm.checkOpen()
        return run()
    }

    /** Runs at once: the results come back loaded. */
    fun findAllAsync(): RealmResults<E> = findAll()

    fun findFirst(): E? = findAll().firstOrNull()

    @Suppress("UNCHECKED_CAST")
    internal fun run(): RealmResults<E> {
        check(groups.size == 1 && !negateNext) { "The query has an open beginGroup() or a not() without a condition" }
        val matches = realm.store.rows(clazz).filter { groups[0].matches(it) } as List<E>
        return RealmResults(realm, this, steps.fold(matches) { objects, step -> step(objects) }.toMutableList())
    }

    private companion object {
        /** Compares numbers by value whatever their type, and dates, strings and booleans; null if not comparable. */
        fun compare(a: Any?, b: Any?): Int? = when {
            a is Number && b is Number ->
                if (a is Double || a is Float || b is Double || b is Float) a.toDouble().compareTo(b.toDouble())
                else a.toLong().compareTo(b.toLong())
            a is Date && b is Date -> a.compareTo(b)
            a is String && b is String -> a.compareTo(b)
            a is Boolean && b is Boolean -> a.compareTo(b)
            else -> null
        }

        /** Sort order: nulls first, then by compare(). */
        fun order(a: Any?, b: Any?): Int = when {
            a == null -> if (b == null) 0 else -1
            b == null -> 1
            else -> compare(a, b) ?: 0
        }
    }
}
