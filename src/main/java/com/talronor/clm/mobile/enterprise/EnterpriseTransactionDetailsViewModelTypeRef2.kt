package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobile.enterprise.transaction.EnterpriseTransactionDetailsViewModel
import com.github.salomonbrys.kodein.TypeReference

/**
 * Identical argument to EnterpriseTransactionDetailsViewModelTypeRef1: both capture
 * EnterpriseTransactionDetailsViewModel.
 */
class EnterpriseTransactionDetailsViewModelTypeRef2 : TypeReference<EnterpriseTransactionDetailsViewModel>() {
}
