package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.permissions.PermissionsImpl
import com.github.salomonbrys.kodein.TypeReference

/**
 * [CoreDependencyProvider39] is the Kodein type token for [PermissionsImpl].
 */
class CoreDependencyProvider39 : TypeReference<PermissionsImpl>()
