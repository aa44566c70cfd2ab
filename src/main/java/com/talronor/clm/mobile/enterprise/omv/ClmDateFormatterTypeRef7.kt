package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.github.salomonbrys.kodein.TypeReference

/**
 * The last ClmDateFormatter token in this run, with the same captured type as ClmDateFormatterTypeRef1.
 */
class ClmDateFormatterTypeRef7 : TypeReference<ClmDateFormatter>()
