/*
 * Kodein factory binding that produces the stamps view model for a given fragment by handing the
 * fragment and the OmvStampsViewModel class to viewModelOf.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.stamps.presentation.OmvStampsViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal val omvStampsViewModelFactory: BindingKodein.(Fragment) -> OmvStampsViewModel = { fragment ->
    viewModelOf(fragment, OmvStampsViewModel::class.java)
}
