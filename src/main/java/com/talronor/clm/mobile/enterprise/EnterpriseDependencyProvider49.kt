package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobile.enterprise.transaction.EnterpriseTransactionScreen
import com.github.salomonbrys.kodein.TypeReference

/**
 * Type key for EnterpriseTransactionScreen.TransactionTabs.
 */
class EnterpriseDependencyProvider49 : TypeReference<EnterpriseTransactionScreen.TransactionTabs>()
