/*
 * Kodein token for the transaction package's home view model, not EnterpriseContract's interface.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobile.enterprise.transaction.EnterpriseTransactionHomeViewModel
import com.github.salomonbrys.kodein.TypeReference

class EnterpriseTransactionHomeViewModelTypeRef1 : TypeReference<EnterpriseTransactionHomeViewModel>() {
}
