/*
 * Marker with no members; the limit count is not exposed here.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter

interface PredicateLimit : Predicate
