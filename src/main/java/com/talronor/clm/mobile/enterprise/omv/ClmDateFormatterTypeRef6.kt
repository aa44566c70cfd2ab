package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.github.salomonbrys.kodein.TypeReference

/**
 * Captures ClmDateFormatter, identical by type to ClmDateFormatterTypeRef1 through 7.
 */
class ClmDateFormatterTypeRef6 : TypeReference<ClmDateFormatter>()
