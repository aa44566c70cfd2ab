/*
 * Kodein type token for OmvWebController, taken from this subclass's declared supertype argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.web_component.OmvWebController
import com.github.salomonbrys.kodein.TypeReference

class OmvWebControllerTypeReference : TypeReference<OmvWebController>() {
}
