/*
 * Creates a ChangePasswordViewModel bound to a fragment. The token it gets is the string stored
 * under BaseFragment.OBJECT_ID in the fragment's arguments.
 */
package com.talronor.clm.mobileapp.member

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.member.presentation.changepassword.ChangePasswordViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object ChangePasswordViewModelFactory: (BindingKodein, Fragment) -> ChangePasswordViewModel {
        override operator fun invoke(factory: BindingKodein, dependency: Fragment ): ChangePasswordViewModel {

        // This is null when the fragment has no arguments bundle or holds no string under that
        // key.
        val token: String? = dependency.arguments?.getString(BaseFragment.OBJECT_ID)
            return if (token != null) {
                dependency.viewModelOf(ChangePasswordViewModel::class.java, token)
            } else {
                // With no token, an empty string is passed, so a view model is still created
                // instead of failing.
                dependency.viewModelOf(ChangePasswordViewModel::class.java, "")
            }
        }
    }
