/*
 * Declares reads of the default currency symbol and code as Observables.
 */
package com.talronor.clm.mobileapp.core.domain.currency

import io.reactivex.Observable

interface CurrencyContract {

	interface CurrencyUseCase {
		fun getDefaultCurrencySymbol(): Observable<String>
		fun getDefaultCurrencyCode(): Observable<String>
	}
}
