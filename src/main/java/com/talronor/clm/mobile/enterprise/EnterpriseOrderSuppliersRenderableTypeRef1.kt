/*
 * Kodein type token for EnterpriseOrderSuppliersRenderable, used to key its binding or lookup.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobile.enterprise.transaction.EnterpriseOrderSuppliersRenderable
import com.github.salomonbrys.kodein.TypeReference

class EnterpriseOrderSuppliersRenderableTypeRef1 : TypeReference<EnterpriseOrderSuppliersRenderable>() {
}
