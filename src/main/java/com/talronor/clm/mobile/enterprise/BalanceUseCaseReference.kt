/*
 * Subclassing TypeReference keeps BalanceContract.UseCase available at runtime, so Kodein can use
 * it as a binding key.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.balance.BalanceContract
import com.github.salomonbrys.kodein.TypeReference

class BalanceUseCaseReference : TypeReference<BalanceContract.UseCase>()
