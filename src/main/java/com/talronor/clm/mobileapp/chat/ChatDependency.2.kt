package com.talronor.clm.mobileapp.chat

import com.github.salomonbrys.kodein.Kodein

/**
 * Binding a type already bound elsewhere fails rather than silently replacing it.
 */
val chatDependency = Kodein.Module(
  allowSilentOverride = false,
  init = chatDependencyBindings
)
