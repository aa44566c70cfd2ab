/*
 * Supplies the Kodein factory that gives a fragment its StartChatViewModel through viewModelOf on
 * the host activity.
 */
package com.talronor.clm.mobileapp.chat

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.chat.presentation.StartChatViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

/**
 * requireActivity throws if the fragment is not attached, so resolve only after attachment.
 */
internal val startChatViewModelFactory: BindingKodein.(Fragment) -> StartChatViewModel
  get() = { fragment ->
    fragment.requireActivity().viewModelOf(StartChatViewModel::class.java)
  }
