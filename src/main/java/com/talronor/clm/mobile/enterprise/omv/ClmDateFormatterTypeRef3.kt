package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.github.salomonbrys.kodein.TypeReference

/**
 * ClmDateFormatter token, equal by captured type to ClmDateFormatterTypeRef1 through 7.
 */
class ClmDateFormatterTypeRef3 : TypeReference<ClmDateFormatter>()
