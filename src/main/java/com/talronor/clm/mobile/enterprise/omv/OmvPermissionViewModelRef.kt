/*
 * Kodein TypeReference subclass that captures OmvPermissionViewModel as a runtime type token for
 * dependency lookups.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.profile.presentation.permission.OmvPermissionViewModel
import com.github.salomonbrys.kodein.TypeReference

class OmvPermissionViewModelRef: TypeReference<OmvPermissionViewModel>()
