package com.talronor.clm.mobileapp.core.presentation

/**
 * How many records a filtered query may return; the mapper turns it into a limit predicate.
 * Without a given count no records are cut off.
 */
class CLMCountPredicate(var count: Int = Int.MAX_VALUE)
