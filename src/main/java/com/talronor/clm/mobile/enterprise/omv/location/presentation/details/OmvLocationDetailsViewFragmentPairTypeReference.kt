/*
 * Captures the generic Pair of OmvLocationDetailsView and Fragment as a Kodein TypeReference,
 * keeping both type arguments for lookup.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.details

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.github.salomonbrys.kodein.TypeReference

class OmvLocationDetailsViewFragmentPairTypeReference : TypeReference<Pair<OmvLocationContract.OmvLocationDetailsView, Fragment>>() {}
