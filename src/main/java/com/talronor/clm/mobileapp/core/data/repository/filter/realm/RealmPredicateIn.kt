/*
 * Restricts a field to a set of values in a Realm query. apply takes the element type from the
 * first list element and then requires every element to have that same type. Int, Long, Double,
 * Boolean, String and Float are handled. An empty list, a null first element or any other type
 * returns the query with no condition added.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter.realm

import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateIn
import io.realm.RealmQuery

class RealmPredicateIn<T>(override val fieldName: String, override val fieldValue: List<T>):
    RealmPredicate, PredicateIn<T> {
    override fun apply(realmQuery: RealmQuery<*>): RealmQuery<*> {
        // firstOrNull returns null both for an empty list and for a list whose first element is
        // null, and both cases reach the else branch.
        return when (fieldValue.firstOrNull()) {
            is Int -> {
                val fieldValueInt = fieldValue.filterIsInstance<Int>()
                // Example: [1, 2L] starts with an Int, so the filtered list has 1 element against
                // 2 and require throws IllegalArgumentException.
                require(fieldValueInt.size == fieldValue.size)

                // toTypedArray builds an Array<Int>, the array form passed to RealmQuery.in.
                return realmQuery.`in`(fieldName, fieldValueInt.toTypedArray())
            }
            is Long -> {
                val fieldValueLong = fieldValue.filterIsInstance<Long>()
                require(fieldValueLong.size == fieldValue.size)

                return realmQuery.`in`(fieldName, fieldValueLong.toTypedArray())
            }
            is Double -> {
                val fieldValueDouble = fieldValue.filterIsInstance<Double>()
                require(fieldValueDouble.size == fieldValue.size)

                return realmQuery.`in`(fieldName, fieldValueDouble.toTypedArray())
            }
            is Boolean -> {
                // Boolean and String lists are accepted here, unlike in the comparison predicates,
                // and Date lists are not.
                val fieldValueBoolean = fieldValue.filterIsInstance<Boolean>()
                require(fieldValueBoolean.size == fieldValue.size)

                return realmQuery.`in`(fieldName, fieldValueBoolean.toTypedArray())
            }
            is String -> {
                val fieldValueString = fieldValue.filterIsInstance<String>()
                require(fieldValueString.size == fieldValue.size)

                return realmQuery.`in`(fieldName, fieldValueString.toTypedArray())
            }
            is Float -> {
                val fieldValueFloat = fieldValue.filterIsInstance<Float>()
                require(fieldValueFloat.size == fieldValue.size)

                return realmQuery.`in`(fieldName, fieldValueFloat.toTypedArray())
            }
            else -> realmQuery
        }

    }
}
