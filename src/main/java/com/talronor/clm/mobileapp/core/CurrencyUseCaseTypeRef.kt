package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.currency.CurrencyUseCase
import com.github.salomonbrys.kodein.TypeReference

/**
 * [CurrencyUseCaseTypeRef] is the Kodein type token for [CurrencyUseCase].
 */
class CurrencyUseCaseTypeRef : TypeReference<CurrencyUseCase>()
