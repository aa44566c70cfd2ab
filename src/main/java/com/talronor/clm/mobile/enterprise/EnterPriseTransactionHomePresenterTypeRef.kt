/*
 * Kodein type token for EnterPriseTransactionHomePresenter, used to key its binding or lookup.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobile.enterprise.transaction.EnterPriseTransactionHomePresenter
import com.github.salomonbrys.kodein.TypeReference

class EnterPriseTransactionHomePresenterTypeRef : TypeReference<EnterPriseTransactionHomePresenter>() {
}
