/*
 * Captures the full Pair of home view and Fragment type, so Kodein can match both generic
 * arguments.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation.home_with_tiers

import com.talronor.clm.mobile.enterprise.omv.home.OmvHomeContract

class InjectFragmentPairTypeRef : com.github.salomonbrys.kodein.TypeReference<kotlin.Pair<OmvHomeContract.OmvHomeView, androidx.fragment.app.Fragment>>() { }
