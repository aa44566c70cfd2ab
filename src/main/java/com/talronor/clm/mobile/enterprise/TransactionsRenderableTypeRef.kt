/*
 * Kodein type token for TransactionsRenderable, a separate key from TransactionDetailsRenderable.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.transaction.presentation.TransactionsRenderable
import com.github.salomonbrys.kodein.TypeReference

class TransactionsRenderableTypeRef : TypeReference<TransactionsRenderable>()
