package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.time.TimeLeftFormatterImpl
import com.github.salomonbrys.kodein.TypeReference

/**
 * [CoreDependencyProvider38] is the Kodein type token for [TimeLeftFormatterImpl].
 */
class CoreDependencyProvider38 : TypeReference<TimeLeftFormatterImpl>()
