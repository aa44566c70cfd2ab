/*
 * Adds an inclusive range filter on one field to a Realm query, choosing the typed call from the
 * runtime type of the lower bound. Dotted field paths get a pair of greater-or-equal and
 * less-or-equal comparisons, while plain fields use between().
 */
package com.talronor.clm.mobileapp.core.data.repository.filter.realm

import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateBetween
import io.realm.RealmQuery
import java.util.Date

class RealmPredicateBetween<T>(
    override val fieldName: String,
    override val fromValue: T,
    override val toValue: T
) : RealmPredicate, PredicateBetween<T> {

    /**
     * Bounds of a type not listed below, such as String or Boolean, leave the query unchanged.
     */
    override fun apply(realmQuery: RealmQuery<*>): RealmQuery<*> {
        var query = realmQuery

        // Fields on linked objects are filtered with two comparisons instead of between()
        if (fieldName.contains(".")) {
            when (fromValue) {
                is Int -> {
                    // Both bounds must share a type, so Int 1 paired with Long 5L fails here with
                    // IllegalArgumentException.
                    require(toValue is Int)
                    // Both ends are included: bounds 3 and 7 match 3, 5 and 7, and a lower bound
                    // above the upper bound matches nothing.
                    query = query.greaterThanOrEqualTo(fieldName, fromValue.toInt())
                        .lessThanOrEqualTo(fieldName, toValue.toInt())
                }

                is Long -> {
                    require(toValue is Long)
                    query = query.greaterThanOrEqualTo(fieldName, fromValue.toLong())
                        .lessThanOrEqualTo(fieldName, toValue.toLong())
                }

                is Double -> {
                    require(toValue is Double)
                    query = query.greaterThanOrEqualTo(fieldName, fromValue.toDouble())
                        .lessThanOrEqualTo(fieldName, toValue.toDouble())
                }

                is Date -> {
                    require(toValue is Date)
                    query = query.greaterThanOrEqualTo(fieldName, fromValue)
                        .lessThanOrEqualTo(fieldName, toValue)
                }

                is Float -> {
                    require(toValue is Float)
                    query = query.greaterThanOrEqualTo(fieldName, fromValue.toFloat())
                        .lessThanOrEqualTo(fieldName, toValue.toFloat())
                }
            }

            // Returning here keeps between() from also being applied to the same dotted field.
            return query
        }

        // Same type dispatch and checks as above, now for a field on the queried object itself.
        when (fromValue) {
            is Int -> {
                require(toValue is Int)
                query = query.between(fieldName, fromValue.toInt(), toValue.toInt())
            }

            is Long -> {
                require(toValue is Long)
                query = query.between(fieldName, fromValue.toLong(), toValue.toLong())
            }

            is Double -> {
                require(toValue is Double)
                query = query.between(fieldName, fromValue.toDouble(), toValue.toDouble())
            }

            is Date -> {
                require(toValue is Date)
                query = query.between(fieldName, fromValue, toValue)
            }

            is Float -> {
                require(toValue is Float)
                query = query.between(fieldName, fromValue.toFloat(), toValue.toFloat())
            }
        }

        return query
    }
}
