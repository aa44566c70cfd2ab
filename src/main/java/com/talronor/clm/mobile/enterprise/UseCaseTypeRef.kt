/*
 * Kodein type token for BalanceContract.UseCase, used as a binding key.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.balance.BalanceContract
import com.github.salomonbrys.kodein.TypeReference

class UseCaseTypeRef : TypeReference<BalanceContract.UseCase>()
