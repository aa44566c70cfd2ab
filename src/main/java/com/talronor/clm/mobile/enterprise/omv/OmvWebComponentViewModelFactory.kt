/*
 * Obtains the OmvWebComponentViewModel for a fragment via viewModelOf, seeding it with the route
 * stored in the fragment's arguments.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.web_component.OmvWebComponentContract
import com.talronor.clm.mobile.enterprise.omv.web_component.OmvWebComponentViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvWebComponentViewModelFactory : (BindingKodein, Fragment) -> OmvWebComponentViewModel {
    /**
     * The fragment's arguments must hold a WebComponentRoutes under BaseFragment.OBJECT_ID. A
     * missing bundle or key yields null, and casting null to the non-null type throws.
     */
    override fun invoke(
        factory: BindingKodein,
        fragment: Fragment
    ): OmvWebComponentViewModel = viewModelOf(
        fragment,
        OmvWebComponentViewModel::class.java,
        fragment.arguments?.getSerializable(BaseFragment.OBJECT_ID) as OmvWebComponentContract.WebComponentRoutes
    )
}
