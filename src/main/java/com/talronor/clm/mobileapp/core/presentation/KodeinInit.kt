package com.talronor.clm.mobileapp.core.presentation

import com.talronor.clm.mobileapp.core.coreDependency
import com.github.salomonbrys.kodein.Kodein

/**
 * The bindings a plain BaseApplication starts with: core's own module. Applications built on
 * more modules replace the container (EnterpriseApplication).
 */
val kodeinInit: Kodein.Module = coreDependency
