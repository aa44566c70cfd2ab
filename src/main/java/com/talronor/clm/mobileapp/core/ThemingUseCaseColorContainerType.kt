/*
 * Type token for the CLMColorContainer, the first ThemingUseCase constructor argument.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.resources.CLMColorContainer
import com.github.salomonbrys.kodein.TypeReference

internal class ThemingUseCaseColorContainerType : TypeReference<CLMColorContainer>()
