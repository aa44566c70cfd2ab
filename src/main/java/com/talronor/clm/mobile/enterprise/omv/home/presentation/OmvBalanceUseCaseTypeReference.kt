/*
 * Runtime type token that lets Kodein bind or resolve OmvBalanceContract.OmvBalanceUseCase.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation

import com.talronor.clm.mobile.enterprise.omv.balance.OmvBalanceContract
import com.github.salomonbrys.kodein.TypeReference

internal class OmvBalanceUseCaseTypeReference : TypeReference<OmvBalanceContract.OmvBalanceUseCase>()
