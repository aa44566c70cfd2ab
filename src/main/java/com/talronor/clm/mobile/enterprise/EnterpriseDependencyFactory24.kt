package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobile.enterprise.transaction.EnterpriseTransactionDetailsViewModel
import com.github.salomonbrys.kodein.TypeReference

/**
 * Token for EnterpriseTransactionDetailsViewModel. EnterpriseDependencyFactory25 captures the
 * identical type.
 */
class EnterpriseDependencyFactory24 : TypeReference<EnterpriseTransactionDetailsViewModel>() {
}
