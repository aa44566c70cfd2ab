/*
 * Kodein type token that keeps the full OmvHomeContract.OmvHomePresenter type for injection
 * lookups.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation

import com.talronor.clm.mobile.enterprise.omv.home.OmvHomeContract
import com.github.salomonbrys.kodein.TypeReference

class OmvHomeScreenPresenterRef : TypeReference<OmvHomeContract.OmvHomePresenter>()
