/*
 * Captures ClmDateFormatter, the same key as ClmDateFormatterTypeRef1.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.github.salomonbrys.kodein.TypeReference

class ClmDateFormatterTypeRef5 : TypeReference<ClmDateFormatter>()
