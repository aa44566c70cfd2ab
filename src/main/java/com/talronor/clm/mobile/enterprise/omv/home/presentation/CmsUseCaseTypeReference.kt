/*
 * A Kodein type token: the anonymous generic superclass keeps CmsContract.UseCase resolvable at
 * runtime.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation

import com.talronor.clm.mobileapp.cms.CmsContract
import com.github.salomonbrys.kodein.TypeReference

internal class CmsUseCaseTypeReference : TypeReference<CmsContract.UseCase>()
