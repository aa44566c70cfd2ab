package com.talronor.clm.mobileapp.core

import androidx.fragment.app.FragmentActivity
import com.talronor.clm.mobileapp.core.presentation.RootViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

/**
 * The root view model belongs to the activity, so it survives configuration changes with it.
 */
val RootViewModelFactory: BindingKodein.(FragmentActivity) -> RootViewModel = { activity ->
    activity.viewModelOf(RootViewModel::class.java)
}
