/*
 * Kodein type token for OmvLabelStyles, keying its binding by exact type.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.util.style.OmvLabelStyles
import com.github.salomonbrys.kodein.TypeReference

class OmvLabelStylesTypeRef : TypeReference<OmvLabelStyles>()
