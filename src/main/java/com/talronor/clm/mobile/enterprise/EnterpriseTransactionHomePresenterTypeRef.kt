/*
 * Kodein type token for the enterprise transaction home presenter contract.
 */
package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference

class EnterpriseTransactionHomePresenterTypeRef : TypeReference<EnterpriseContract.EnterpriseTransactionHomePresenter>()
