/*
 * Kodein token for the GetTransactionDetails observer nested in the transaction details view
 * model.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobile.enterprise.transaction.EnterpriseTransactionDetailsViewModel
import com.github.salomonbrys.kodein.TypeReference

class GetTransactionDetailsTypeRef : TypeReference<EnterpriseTransactionDetailsViewModel.Observers.GetTransactionDetails>()
