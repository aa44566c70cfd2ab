/*
 * Wraps BasketTransactionDataHandler in a Kodein TypeReference so the type can serve as a binding
 * key.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.data.BasketTransactionDataHandler
import com.github.salomonbrys.kodein.TypeReference

class BasketTransactionDataHandlerTypeRef : TypeReference<BasketTransactionDataHandler>()
