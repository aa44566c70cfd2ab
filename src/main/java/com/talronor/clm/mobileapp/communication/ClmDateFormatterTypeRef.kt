/*
 * Carries the ClmDateFormatter type as a Kodein TypeReference for binding and lookup.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.github.salomonbrys.kodein.TypeReference

class ClmDateFormatterTypeRef : TypeReference<ClmDateFormatter>()
