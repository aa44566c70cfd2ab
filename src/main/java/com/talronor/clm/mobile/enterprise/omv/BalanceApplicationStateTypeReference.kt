/*
 * Wraps ApplicationContract.ApplicationState in a Kodein TypeReference, the same target type that
 * ApplicationStateTypeReference captures.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.github.salomonbrys.kodein.TypeReference

class BalanceApplicationStateTypeReference : TypeReference<ApplicationContract.ApplicationState>()
