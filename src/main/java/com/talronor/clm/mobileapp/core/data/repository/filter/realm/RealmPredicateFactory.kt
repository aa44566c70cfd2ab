/*
 * Builds Realm-backed query predicates by wrapping the caller's field names, values and inner
 * predicates in RealmPredicate implementations. Each method that takes other predicates first
 * calls require to check that they are RealmPredicate instances, so a predicate from another
 * factory fails with IllegalArgumentException before anything is built. Limit and sort also accept
 * a null inner predicate. The field-value builders (equal, between, contains, the comparisons and
 * in) run no checks here.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter.realm

import com.talronor.clm.mobileapp.core.data.repository.filter.Order
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import java.util.Date

class RealmPredicateFactory: PredicateFactory {

    override fun not(predicate: Predicate): Predicate {
        // require throws IllegalArgumentException for a non-Realm predicate, and it smart-casts
        // predicate so the constructor receives a RealmPredicate.
        require(predicate is RealmPredicate)
        return RealmPredicateNot(predicate)
    }

    override fun limit(predicate: Predicate?, count: Long): Predicate {
        // Null passes this check, so the nullable cast on the next line cannot throw.
        require(predicate == null || predicate is RealmPredicate)
        return RealmPredicateLimit(predicate as RealmPredicate?, count)
    }

    override fun limit(predicate: Predicate?, count: Int): Predicate {
        require(predicate == null || predicate is RealmPredicate)
        // The Int count is widened so both overloads build the same Long-based type, e.g. 10
        // becomes 10L.
        return RealmPredicateLimit(predicate as RealmPredicate?, count.toLong())
    }

    override fun sort(predicate: Predicate?, nameField: String, sortOrder: Order): Predicate {
        require(predicate == null || predicate is RealmPredicate)
        return RealmPredicateSort(predicate as RealmPredicate?, nameField, sortOrder)
    }

    /**
     * Whether nameFields and sortOrders have matching lengths is not checked here; both arrays are
     * passed through as given.
     */
    override fun sort(predicate: Predicate?, nameFields: Array<String>, sortOrders: Array<out Order>): Predicate {
        require(predicate == null || predicate is RealmPredicate)
        return RealmPredicateSortMultiple(predicate as RealmPredicate?, nameFields, sortOrders)
    }

    override fun equal(fieldName: String, fieldValue: String?): Predicate {
        // Each equal overload differs only in value type; a null value is passed through
        // unchanged.
        return RealmPredicateEqual(fieldName, fieldValue)
    }

    override fun equal(fieldName: String, fieldValue: Int?): Predicate {
        return RealmPredicateEqual(fieldName, fieldValue)
    }

    override fun equal(fieldName: String, fieldValue: Date?): Predicate {
        return RealmPredicateEqual(fieldName, fieldValue)
    }

    override fun equal(fieldName: String, fieldValue: Double?): Predicate {
        return RealmPredicateEqual(fieldName, fieldValue)
    }

    override fun equal(fieldName: String, fieldValue: Long?): Predicate {
        return RealmPredicateEqual(fieldName, fieldValue)
    }

    override fun equal(fieldName: String, fieldValue: Boolean?): Predicate {
        return RealmPredicateEqual(fieldName, fieldValue)
    }

    override fun equal(fieldName: String, fieldValue: Float?): Predicate {
        return RealmPredicateEqual(fieldName, fieldValue)
    }

    //interface And
    override fun and(firstPredicate: Predicate, secondPredicate: Predicate): Predicate {
        // Both operands must be RealmPredicate; if either is not, nothing is built.
        require(firstPredicate is RealmPredicate && secondPredicate is RealmPredicate)
        return RealmPredicateAnd(firstPredicate, secondPredicate)
    }

    override fun and(predicates: List<Predicate>): Predicate {
        // The list keeps only the RealmPredicate elements, and the size check then detects any
        // that were dropped.
        val mutableList = mutableListOf<RealmPredicate>()
        predicates.forEach {
            if (it is RealmPredicate) mutableList.add(it)
        }
        // Example: three predicates with one non-Realm element give a list of 2, and 2 != 3
        // throws; an empty input list passes and yields an empty RealmPredicateManyAnd.
        require(mutableList.size == predicates.size)
        return RealmPredicateManyAnd(mutableList)
    }

    //interface OR
    override fun or(firstPredicate: Predicate, secondPredicate: Predicate): Predicate {
        require(firstPredicate is RealmPredicate && secondPredicate is RealmPredicate)
        return RealmPredicateOr(firstPredicate, secondPredicate)
    }

    override fun or(predicates: List<Predicate>): Predicate {
        val mutableList = mutableListOf<RealmPredicate>()
        predicates.forEach {
            if (it is RealmPredicate) mutableList.add(it)
        }
        // Same check as the list form of and: any non-Realm element makes the sizes differ and
        // throws.
        require(mutableList.size == predicates.size)
        return RealmPredicateManyOr(mutableList)
    }

    override fun <T> between(fieldName: String, firstValue: T, secondValue: T): Predicate {
        // T is unchecked here, so any unsupported value type is only handled when the predicate is
        // applied to a query.
        return RealmPredicateBetween(fieldName, firstValue, secondValue)
    }

    override fun contains(fieldName: String, fieldValue: String, caseSensitive: Boolean): Predicate {
        return RealmPredicateConstains(fieldName, fieldValue, caseSensitive)
    }

    override fun <T> greaterThan(fieldName: String, fromValue: T): Predicate {
        return RealmPredicateGreaterThan(fieldName, fromValue)
    }

    override fun <T> greaterThanOrEqual(fieldName: String, fromValue: T): Predicate {
        return RealmPredicateGreaterThanOrEqual(fieldName, fromValue)
    }

    /**
     * Backticks are needed because in is a Kotlin keyword.
     */
    override fun <T> `in`(fieldName: String, fieldValue: List<T>): Predicate {
        return RealmPredicateIn(fieldName, fieldValue)
    }

    override fun <T> lessThan(fieldName: String, toValue: T): Predicate {
        return RealmPredicateLessThan(fieldName, toValue)
    }

    override fun <T> lessThanOrEqual(fieldName: String, toValue: T): Predicate {
        return RealmPredicateLessThanOrEqual(fieldName, toValue)
    }



}
