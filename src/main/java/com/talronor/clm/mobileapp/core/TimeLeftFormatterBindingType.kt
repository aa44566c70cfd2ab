/*
 * Kodein type token for TimeLeftFormatter from the domain time package.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.time.TimeLeftFormatter
import com.github.salomonbrys.kodein.TypeReference

class TimeLeftFormatterBindingType : TypeReference<TimeLeftFormatter>()
