/*
 * Kodein type token for the home presenter interface, keeping its generic type for injection
 * lookups.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation.home_with_tiers

import com.talronor.clm.mobile.enterprise.omv.home.OmvHomeContract

class InjectPresenterTypeRef : com.github.salomonbrys.kodein.TypeReference<OmvHomeContract.OmvHomePresenter>() { }
