/*
 * Kodein type token that keeps the OmvLocationDetailsPresenter contract type for typed lookup.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.huawei

import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.github.salomonbrys.kodein.TypeReference

internal class OmvHuaweiLocationDetailsScreenPresenterRef :
    TypeReference<OmvLocationContract.OmvLocationDetailsPresenter>()
