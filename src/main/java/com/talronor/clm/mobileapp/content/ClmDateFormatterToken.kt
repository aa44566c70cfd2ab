/*
 * Kodein type key that keeps the full ClmDateFormatter type for binding lookups.
 */
package com.talronor.clm.mobileapp.content

import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.github.salomonbrys.kodein.TypeReference

class ClmDateFormatterToken : TypeReference<ClmDateFormatter>()
