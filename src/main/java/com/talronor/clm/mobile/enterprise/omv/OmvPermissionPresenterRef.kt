/*
 * Kodein TypeReference subclass that captures OmvPermissionPresenter as a runtime type token for
 * dependency lookups.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.profile.presentation.permission.OmvPermissionPresenter
import com.github.salomonbrys.kodein.TypeReference

class OmvPermissionPresenterRef: TypeReference<OmvPermissionPresenter>()
