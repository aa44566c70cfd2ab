/*
 * Derives the default currency symbol and code from parameter lookups, emitting each as a String.
 */
package com.talronor.clm.mobileapp.core.domain.currency

import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.Parameter

import io.reactivex.Observable

class CurrencyUseCase(val parametersUseCase: ParametersContract.ParametersUseCase) : CurrencyContract.CurrencyUseCase {

    override fun getDefaultCurrencySymbol(): Observable<String> =
        parametersUseCase.getParameter(Parameter.DEFAULT_CURRENCY_SYMBOL).map {
            // If either the parameter's value or its inner value is null, an empty string is
            // emitted instead of null.
            it.value?.value ?: ""
        }

    override fun getDefaultCurrencyCode(): Observable<String> =
        parametersUseCase.getParameter(Parameter.DEFAULT_CURRENCY).map {
            it.value?.value ?: ""
        }
}
