/*
 * A TypeReference subclass that lets Kodein bind and resolve
 * OmvLocationContract.OmvLocationUseCase.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation

import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.github.salomonbrys.kodein.TypeReference

internal class OmvLocationUseCaseTypeReference : TypeReference<OmvLocationContract.OmvLocationUseCase>()
