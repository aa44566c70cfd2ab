package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobile.enterprise.transaction.EnterpriseTransactionScreen
import com.github.salomonbrys.kodein.TypeReference

/**
 * Captures TransactionTabs, nested in EnterpriseTransactionScreen, as a runtime type.
 */
class InlinedBindDefault32 : TypeReference<EnterpriseTransactionScreen.TransactionTabs>()
