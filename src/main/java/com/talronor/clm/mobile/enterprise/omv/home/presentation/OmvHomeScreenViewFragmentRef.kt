/*
 * Kodein type token for a Pair of the home view contract and a Fragment, keeping both generic
 * types for injection lookups.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.enterprise.omv.home.OmvHomeContract
import com.github.salomonbrys.kodein.TypeReference

class OmvHomeScreenViewFragmentRef :
    TypeReference<Pair<OmvHomeContract.OmvHomeView, Fragment>>()
