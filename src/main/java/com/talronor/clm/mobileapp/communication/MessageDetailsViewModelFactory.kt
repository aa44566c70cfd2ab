/*
 * Creates a MessageDetailsViewModel for a fragment through viewModelOf, seeded with the message id
 * taken from the fragment arguments.
 */
package com.talronor.clm.mobileapp.communication

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.communication.presentation.details.MessageDetailsViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

/**
 * Bundle.getLong also returns 0 when the arguments exist but lack OBJECT_ID. So both a missing
 * bundle and a missing key give id 0, while an id of 42 under OBJECT_ID yields 42.
 */
internal val MessageDetailsViewModelFactory: BindingKodein.(Fragment) -> MessageDetailsViewModel
    get() = { fragment ->
        // Message id defaults to 0 when the fragment has no arguments
        viewModelOf(fragment, MessageDetailsViewModel::class.java, fragment.arguments?.getLong(BaseFragment.OBJECT_ID) ?: 0L)
    }
