/*
 * Keeps ModelHandler's Transaction argument at runtime, so this type stays distinct from the
 * ModelHandler of Order token.
 */
package com.talronor.clm.mobileapp.transaction

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.transaction.data.model.Transaction
import com.github.salomonbrys.kodein.TypeReference

class TransactionModelHandlerTypeRef2: TypeReference<ModelHandler<Transaction>>()
