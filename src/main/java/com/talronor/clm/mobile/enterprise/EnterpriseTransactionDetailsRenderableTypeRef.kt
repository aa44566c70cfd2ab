/*
 * Kodein type token for EnterpriseTransactionDetailsRenderable, used to key its binding or lookup
 * in the container.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobile.enterprise.transaction.EnterpriseTransactionDetailsRenderable
import com.github.salomonbrys.kodein.TypeReference

class EnterpriseTransactionDetailsRenderableTypeRef : TypeReference<EnterpriseTransactionDetailsRenderable>() {
}
