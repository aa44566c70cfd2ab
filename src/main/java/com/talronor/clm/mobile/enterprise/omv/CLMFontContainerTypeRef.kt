/*
 * Kodein type token for CLMFontContainer, used as its binding key.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.util.components.resources.CLMFontContainer
import com.github.salomonbrys.kodein.TypeReference

class CLMFontContainerTypeRef : TypeReference<CLMFontContainer>()
