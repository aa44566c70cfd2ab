/*
 * Captures HeaderMoreMenuComponentModel as a Kodein TypeReference, so Kodein can key on that type.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.member.presentation.headermoremenu.HeaderMoreMenuComponentModel
import com.github.salomonbrys.kodein.TypeReference

class HeaderMoreMenuComponentModelBindTypeToken: TypeReference<HeaderMoreMenuComponentModel>()
