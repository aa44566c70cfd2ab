/*
 * Kodein token for a plain Permissions value, not wrapped in Single.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.data.model.Permissions
import com.github.salomonbrys.kodein.TypeReference

class PermissionsTypeRef : TypeReference<Permissions>() {
}
