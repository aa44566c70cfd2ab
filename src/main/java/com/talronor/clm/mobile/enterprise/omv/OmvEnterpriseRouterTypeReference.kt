/*
 * Kodein type token naming OmvEnterpriseRouter through this subclass's supertype argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.github.salomonbrys.kodein.TypeReference

class OmvEnterpriseRouterTypeReference : TypeReference<OmvEnterpriseRouter>() {
}
