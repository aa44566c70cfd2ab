package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobile.enterprise.transaction.EnterpriseTransactionDetailsViewModel
import com.github.salomonbrys.kodein.TypeReference

/**
 * Identical argument to EnterpriseDependencyFactory24: both capture
 * EnterpriseTransactionDetailsViewModel.
 */
class EnterpriseDependencyFactory25 : TypeReference<EnterpriseTransactionDetailsViewModel>() {
}
