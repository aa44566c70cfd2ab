/*
 * Captures String with @JvmSuppressWildcards, the same type that StringTypeRef captures.
 */
package com.talronor.clm.mobileapp.offer

import com.github.salomonbrys.kodein.TypeReference

class StringAltTypeRef : TypeReference<@JvmSuppressWildcards String>()
