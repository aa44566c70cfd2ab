package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.time.TimeLeftFormatterImpl
import com.github.salomonbrys.kodein.TypeReference

/**
 * [TimeLeftFormatterImplTypeRef] is the Kodein type token for [TimeLeftFormatterImpl].
 */
class TimeLeftFormatterImplTypeRef : TypeReference<TimeLeftFormatterImpl>()
