package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.permissions.PermissionsImpl
import com.github.salomonbrys.kodein.TypeReference

/**
 * [PermissionsImplTypeRef] is the Kodein type token for [PermissionsImpl].
 */
class PermissionsImplTypeRef : TypeReference<PermissionsImpl>()
