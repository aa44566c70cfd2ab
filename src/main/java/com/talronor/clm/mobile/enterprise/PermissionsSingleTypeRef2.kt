/*
 * Second Single<Permissions> token, identical in type to PermissionsSingleTypeRef1.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.data.model.Permissions
import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Single

class PermissionsSingleTypeRef2 : TypeReference<Single<Permissions>>()
