/*
 * Captures EnterpriseOrderSuppliersRenderable as a Kodein token, the same type as its sibling
 * token.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobile.enterprise.transaction.EnterpriseOrderSuppliersRenderable
import com.github.salomonbrys.kodein.TypeReference

class EnterpriseOrderSuppliersRenderableTypeRef2 : TypeReference<EnterpriseOrderSuppliersRenderable>()
