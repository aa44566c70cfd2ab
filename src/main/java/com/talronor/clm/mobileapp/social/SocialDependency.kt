package com.talronor.clm.mobileapp.social

import com.github.salomonbrys.kodein.Kodein

/**
 * The social bindings: the use case, its repositories and the tagged per-domain streams.
 */
val socialDependency = Kodein.Module(init = SocialDependencyBindings)
