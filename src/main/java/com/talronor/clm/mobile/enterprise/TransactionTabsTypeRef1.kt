/*
 * Kodein type token for EnterpriseTransactionScreen.TransactionTabs, keyed by that nested type.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobile.enterprise.transaction.EnterpriseTransactionScreen
import com.github.salomonbrys.kodein.TypeReference

class TransactionTabsTypeRef1 : TypeReference<EnterpriseTransactionScreen.TransactionTabs>()
