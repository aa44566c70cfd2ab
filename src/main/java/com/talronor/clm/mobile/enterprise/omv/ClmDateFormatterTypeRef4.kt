package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.github.salomonbrys.kodein.TypeReference

/**
 * Captures ClmDateFormatter again, so it keys the same type as ClmDateFormatterTypeRef1.
 */
class ClmDateFormatterTypeRef4 : TypeReference<ClmDateFormatter>()
