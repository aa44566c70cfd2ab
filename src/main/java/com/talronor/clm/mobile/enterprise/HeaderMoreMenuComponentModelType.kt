/*
 * Kodein type token for resolving the header more-menu component model by its full generic type.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.member.presentation.headermoremenu.HeaderMoreMenuComponentModel
import com.github.salomonbrys.kodein.TypeReference

class HeaderMoreMenuComponentModelType : TypeReference<HeaderMoreMenuComponentModel>()
