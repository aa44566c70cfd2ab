/*
 * Returns the contact view model for a given fragment by delegating to viewModelOf with that
 * fragment and the ContactViewModel class.
 */
package com.talronor.clm.mobileapp.communication

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.communication.presentation.contact.ContactViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object ContactViewModelFactory : (BindingKodein, Fragment) -> ContactViewModel {

    /**
     * The result comes from viewModelOf rather than from the container, so no ContactViewModel
     * binding is looked up.
     */
    override fun invoke(kodein: BindingKodein, fragment: Fragment): ContactViewModel =
            viewModelOf(fragment, ContactViewModel::class.java)

}
