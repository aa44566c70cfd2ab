/*
 * Kodein type token for the domain.permissions Permissions type, not the data.model one.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.permissions.Permissions
import com.github.salomonbrys.kodein.TypeReference

class PermissionsBindingType : TypeReference<Permissions>()
