/*
 * Subclassing Kodein's TypeReference keeps the full Pair of OmvPermissionView and Fragment type
 * available at runtime.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.profile.OmvProfileContract
import com.github.salomonbrys.kodein.TypeReference

class PermissionViewFragmentPairRef: TypeReference<Pair<OmvProfileContract.OmvPermissionView, Fragment>>()
