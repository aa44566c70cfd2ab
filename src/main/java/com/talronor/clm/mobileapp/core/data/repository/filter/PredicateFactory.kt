/*
 * Declares how callers build conditions by field name and combine them into one predicate tree;
 * the implementing factory decides how each step runs.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter

import java.util.Date

/**
 * Builds the predicates passed to a local repository. sort and limit wrap an optional predicate,
 * so they can also start a chain on their own.
 */
interface PredicateFactory {
    fun not(predicate: Predicate): Predicate
    /**
     * Long and Int overloads let callers pass either count type without converting.
     */
    fun limit(predicate: Predicate?, limit: Long): Predicate
    fun limit(predicate: Predicate?, limit: Int): Predicate
    fun sort(predicate: Predicate?, propertyName: String, order: Order): Predicate
    fun sort(predicate: Predicate?, propertyNames: Array<String>, orders: Array<out Order>): Predicate
    /**
     * Nullable boxed overloads, one per value type, so a null value can be passed for a field.
     */
    fun equal(field: String, value: String?): Predicate
    fun equal(field: String, value: Int?): Predicate
    fun equal(field: String, value: Date?): Predicate
    fun equal(field: String, value: Double?): Predicate
    fun equal(field: String, value: Long?): Predicate
    fun equal(field: String, value: Boolean?): Predicate
    fun equal(field: String, value: Float?): Predicate
    fun and(firstPredicate: Predicate, secondPredicate: Predicate): Predicate
    /**
     * List forms of and and or combine any number of predicates in one call.
     */
    fun and(predicates: List<Predicate>): Predicate
    fun or(firstPredicate: Predicate, secondPredicate: Predicate): Predicate
    fun or(predicates: List<Predicate>): Predicate
    /**
     * T has no upper bound, so any value type compiles here.
     */
    fun <T> between(field: String, fromValue: T, toValue: T): Predicate
    fun contains(field: String, value: String, caseSensitive: Boolean = false): Predicate
    fun <T> greaterThan(field: String, value: T): Predicate
    fun <T> greaterThanOrEqual(field: String, value: T): Predicate
    /**
     * Backquoted because in is a Kotlin keyword.
     */
    fun <T> `in`(field: String, values: List<T>): Predicate
    fun <T> lessThan(field: String, value: T): Predicate
    fun <T> lessThanOrEqual(field: String, value: T): Predicate
}
