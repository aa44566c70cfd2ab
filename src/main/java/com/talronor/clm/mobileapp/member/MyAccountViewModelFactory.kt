/*
 * Obtains the MyAccountViewModel for a fragment and asks it to refresh the customer before
 * returning it.
 */
package com.talronor.clm.mobileapp.member

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.member.presentation.myaccount.MyAccountViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

object MyAccountViewModelFactory : (BindingKodein, Fragment) -> MyAccountViewModel {
    override fun invoke(kodein: BindingKodein, fragment: Fragment): MyAccountViewModel {
        // updateCustomer runs each time this factory is invoked, not only when the view model is
        // first created.
        return fragment.viewModelOf(MyAccountViewModel::class.java).apply {
            updateCustomer()
        }
    }
}
