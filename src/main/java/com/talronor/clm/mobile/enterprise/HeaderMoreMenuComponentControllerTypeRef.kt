/*
 * Kodein token for HeaderMoreMenuComponentController, the type that
 * HeaderMoreMenuComponentControllerProvider builds.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.member.presentation.headermoremenu.HeaderMoreMenuComponentController
import com.github.salomonbrys.kodein.TypeReference

class HeaderMoreMenuComponentControllerTypeRef : TypeReference<HeaderMoreMenuComponentController>()
