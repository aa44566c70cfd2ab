/*
 * Kodein type token for OmvSwitchStyles; it holds no state beyond the captured type.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.util.style.OmvSwitchStyles
import com.github.salomonbrys.kodein.TypeReference

class OmvSwitchStylesTypeReference : TypeReference<OmvSwitchStyles>() {
}
