/*
 * Kodein token for the nested type
 * EnterpriseTransactionDetailsViewModel.EnterpriseGetTransactionDetails, used to key its binding
 * or lookup.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobile.enterprise.transaction.EnterpriseTransactionDetailsViewModel
import com.github.salomonbrys.kodein.TypeReference

class EnterpriseGetTransactionDetailsTypeRef :
    TypeReference<EnterpriseTransactionDetailsViewModel.EnterpriseGetTransactionDetails>() {
}
