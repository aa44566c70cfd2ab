/*
 * Kodein type token capturing OmvStampsContract.OmvStampDetailsViewModel so the nested contract
 * type can be resolved by type.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.stamps.OmvStampsContract
import com.github.salomonbrys.kodein.TypeReference

class OmvStampDetailsPresenterViewModelType : TypeReference<OmvStampsContract.OmvStampDetailsViewModel>()
