/*
 * Lets Kodein bind and look up ClmDateFormatter by its full type.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.github.salomonbrys.kodein.TypeReference

class ClmDateFormatterType : TypeReference<ClmDateFormatter>()
