package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.currency.CurrencyUseCase
import com.github.salomonbrys.kodein.TypeReference

/**
 * [CoreDependencyProvider25] is the Kodein type token for [CurrencyUseCase].
 */
class CoreDependencyProvider25 : TypeReference<CurrencyUseCase>()
