/*
 * Kodein type token for OmvEditTextStyles, keying its binding by exact type.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.util.style.OmvEditTextStyles
import com.github.salomonbrys.kodein.TypeReference

class OmvEditTextStylesTypeRef : TypeReference<OmvEditTextStyles>()
