/*
 * Wraps ApplicationContract.ApplicationState in a Kodein TypeReference, the same type the other
 * ApplicationState references capture.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.github.salomonbrys.kodein.TypeReference

class BalanceSecondApplicationStateTypeReference : TypeReference<ApplicationContract.ApplicationState>()
