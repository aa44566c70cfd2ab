/*
 * Obtains the member-get-member view model by calling viewModelOf on the fragment passed as the
 * factory argument, with nothing resolved from Kodein.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.member_get_member.OmvMemberGetMemberViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvMemberGetMemberViewModelFactory : (BindingKodein, Fragment) -> OmvMemberGetMemberViewModel {
    override fun invoke(binding: BindingKodein, fragment: Fragment): OmvMemberGetMemberViewModel =
        fragment.viewModelOf(OmvMemberGetMemberViewModel::class.java)
}
