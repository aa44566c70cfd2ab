/*
 * Kodein type token that captures EnterpriseTransactionRenderable, so bindings can be keyed by
 * that exact type.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobile.enterprise.transaction.EnterpriseTransactionRenderable
import com.github.salomonbrys.kodein.TypeReference

class EnterpriseTransactionRenderableTypeRef : TypeReference<EnterpriseTransactionRenderable>() {
}
