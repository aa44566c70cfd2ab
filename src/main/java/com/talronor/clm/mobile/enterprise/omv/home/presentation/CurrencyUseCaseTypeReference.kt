/*
 * Gives Kodein a runtime token for CurrencyContract.CurrencyUseCase, since its generic type would
 * otherwise be erased.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation

import com.talronor.clm.mobileapp.core.domain.currency.CurrencyContract
import com.github.salomonbrys.kodein.TypeReference

internal class CurrencyUseCaseTypeReference : TypeReference<CurrencyContract.CurrencyUseCase>()
