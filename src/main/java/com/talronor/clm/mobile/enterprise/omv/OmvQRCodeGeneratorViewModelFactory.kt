/*
 * Kodein factory that returns the OmvQRCodeGeneratorViewModel associated with a given Fragment.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.qr_code_generator.OmvQRCodeGeneratorViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvQRCodeGeneratorViewModelFactory : (BindingKodein, Fragment) -> OmvQRCodeGeneratorViewModel {
    override fun invoke(kodein: BindingKodein, fragment: Fragment): OmvQRCodeGeneratorViewModel {
        // The result comes from viewModelOf, keyed by the Fragment and the model class, rather
        // than from a constructor, so no container lookups happen here.
        return viewModelOf(fragment, OmvQRCodeGeneratorViewModel::class.java)
    }
}
