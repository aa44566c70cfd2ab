package com.talronor.clm.mobileapp.core.data.repository.filter

/**
 * A query step (a condition, a sort or a limit) built by a [PredicateFactory]. It is run only by
 * the local repository whose factory built it.
 */
interface Predicate
