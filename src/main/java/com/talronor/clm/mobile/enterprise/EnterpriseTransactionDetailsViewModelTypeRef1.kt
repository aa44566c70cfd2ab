package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobile.enterprise.transaction.EnterpriseTransactionDetailsViewModel
import com.github.salomonbrys.kodein.TypeReference

/**
 * Token for EnterpriseTransactionDetailsViewModel. EnterpriseTransactionDetailsViewModelTypeRef2 captures the
 * identical type.
 */
class EnterpriseTransactionDetailsViewModelTypeRef1 : TypeReference<EnterpriseTransactionDetailsViewModel>() {
}
