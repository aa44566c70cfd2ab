/*
 * Same TransactionTabs key as TransactionTabsTypeRef1; both reach one binding.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobile.enterprise.transaction.EnterpriseTransactionScreen
import com.github.salomonbrys.kodein.TypeReference

class TransactionTabsTypeRef2 : TypeReference<EnterpriseTransactionScreen.TransactionTabs>()
