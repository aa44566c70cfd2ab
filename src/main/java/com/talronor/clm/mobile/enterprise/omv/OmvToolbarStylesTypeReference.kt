/*
 * Captures OmvToolbarStyles as a Kodein type token through its generic supertype.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.util.style.OmvToolbarStyles
import com.github.salomonbrys.kodein.TypeReference

class OmvToolbarStylesTypeReference : TypeReference<OmvToolbarStyles>()
