/*
 * Wraps BasketTransactionHandler in a Kodein TypeReference so the type can serve as a binding key.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.data.BasketTransactionHandler
import com.github.salomonbrys.kodein.TypeReference

class BasketTransactionHandlerTypeRef : TypeReference<BasketTransactionHandler>()
