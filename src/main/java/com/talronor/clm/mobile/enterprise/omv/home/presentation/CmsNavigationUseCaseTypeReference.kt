/*
 * Captures CmsNavigationContract.UseCase as a runtime type token so Kodein can bind or retrieve
 * that use case.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation

import com.talronor.clm.mobileapp.cms_navigation.CmsNavigationContract
import com.github.salomonbrys.kodein.TypeReference

internal class CmsNavigationUseCaseTypeReference : TypeReference<CmsNavigationContract.UseCase>()
