package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.github.salomonbrys.kodein.TypeReference

/**
 * Another ClmDateFormatter token, with the same captured type as ClmDateFormatterTypeRef1.
 */
class ClmDateFormatterTypeRef2 : TypeReference<ClmDateFormatter>()
