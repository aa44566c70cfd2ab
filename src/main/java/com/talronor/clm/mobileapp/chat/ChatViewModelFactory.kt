/*
 * Kodein factory that turns a fragment into its ChatViewModel. It reads a ChatInfo from the
 * fragment's arguments and passes it to viewModelOf on the fragment's hosting activity.
 */
package com.talronor.clm.mobileapp.chat

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.chat.data.realm.ChatUserImpl
import com.talronor.clm.mobileapp.chat.presentation.ChatViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object ChatViewModelFactory : (BindingKodein, Fragment) -> ChatViewModel {
    override fun invoke(p1: BindingKodein, p2: Fragment): ChatViewModel {
        // A null arguments bundle, a missing OBJECT_ID entry or a value of another type all fall
        // back to a ChatInfo built around a fresh ChatUserImpl.
        val obj = p2.arguments?.getSerializable(BaseFragment.OBJECT_ID) as?
            ChatContract.ChatInfo ?: ChatContract.ChatInfo(ChatUserImpl())
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        return p2.requireActivity().viewModelOf(ChatViewModel::class.java, obj)
    }
}
