package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.github.salomonbrys.kodein.TypeReference

/**
 * Captures ClmDateFormatter, the type shared by tokens ClmDateFormatterTypeRef1 through 7.
 */
class ClmDateFormatterTypeRef1 : TypeReference<ClmDateFormatter>()
