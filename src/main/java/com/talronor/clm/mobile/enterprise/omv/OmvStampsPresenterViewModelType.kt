/*
 * Kodein type token for OmvStampsContract.OmvStampsViewModel, resolved by the stamps presenter
 * factory within the fragment's scope.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.stamps.OmvStampsContract
import com.github.salomonbrys.kodein.TypeReference

class OmvStampsPresenterViewModelType : TypeReference<OmvStampsContract.OmvStampsViewModel>()
