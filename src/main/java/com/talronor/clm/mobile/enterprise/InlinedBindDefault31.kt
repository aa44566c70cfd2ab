package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference

/**
 * Refers to the same-package EnterpriseContract nested view model type.
 */
class InlinedBindDefault31 : TypeReference<EnterpriseContract.EnterpriseTransactionHomeViewModel>()
