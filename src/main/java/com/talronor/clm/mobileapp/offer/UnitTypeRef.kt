/*
 * Captures Kotlin's Unit type with wildcard suppression as a Kodein reference.
 */
package com.talronor.clm.mobileapp.offer

import com.github.salomonbrys.kodein.TypeReference

class UnitTypeRef : TypeReference<@JvmSuppressWildcards Unit>()
