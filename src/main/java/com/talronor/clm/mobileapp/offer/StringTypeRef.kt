/*
 * Captures String with @JvmSuppressWildcards, the same type that StringAltTypeRef captures.
 */
package com.talronor.clm.mobileapp.offer

import com.github.salomonbrys.kodein.TypeReference

class StringTypeRef : TypeReference<@JvmSuppressWildcards String>()
