/*
 * Captures OmvBalanceContract.OmvBalanceRepository as a Kodein TypeReference, keeping its type
 * available at runtime.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.balance.OmvBalanceContract
import com.github.salomonbrys.kodein.TypeReference

class OmvBalanceRepositoryTypeReference : TypeReference<OmvBalanceContract.OmvBalanceRepository>()
