/*
 * Kodein type token for TransactionDetailsRenderable, keying its binding by exact type.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.transaction.presentation.TransactionDetailsRenderable
import com.github.salomonbrys.kodein.TypeReference

class TransactionDetailsRenderableTypeRef : TypeReference<TransactionDetailsRenderable>()
