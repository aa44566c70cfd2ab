/*
 * Kodein token for EnterpriseContract's home view model interface, not the transaction-package
 * class.
 */
package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference

class EnterpriseTransactionHomeViewModelTypeRef2 : TypeReference<EnterpriseContract.EnterpriseTransactionHomeViewModel>()
