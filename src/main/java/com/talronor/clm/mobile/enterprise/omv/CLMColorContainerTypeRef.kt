/*
 * Kodein type token for CLMColorContainer, used as its binding key.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.util.components.resources.CLMColorContainer
import com.github.salomonbrys.kodein.TypeReference

class CLMColorContainerTypeRef : TypeReference<CLMColorContainer>()
