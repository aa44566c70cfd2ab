/*
 * Kodein token for Single<Permissions>, the type MemberPermissionsProvider returns.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.data.model.Permissions
import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Single

class PermissionsSingleTypeRef1 : TypeReference<Single<Permissions>>()
