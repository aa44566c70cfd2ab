/*
 * Kodein type token for ModelHandler<Transaction>; the subclass keeps the Transaction argument
 * available at runtime.
 */
package com.talronor.clm.mobileapp.transaction

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.transaction.data.model.Transaction
import com.github.salomonbrys.kodein.TypeReference

class TransactionModelHandlerTypeRef1 : TypeReference<ModelHandler<Transaction>>()
