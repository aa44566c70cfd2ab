/*
 * Kodein type token for OmvButtonStyles, keying its binding by exact type.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.util.style.OmvButtonStyles
import com.github.salomonbrys.kodein.TypeReference

class OmvButtonStylesTypeRef : TypeReference<OmvButtonStyles>()
