package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.Kodein

/**
 * Core's bindings, the first module every application imports.
 */
val coreDependency = Kodein.Module(init = CoreDependencyLambda)
