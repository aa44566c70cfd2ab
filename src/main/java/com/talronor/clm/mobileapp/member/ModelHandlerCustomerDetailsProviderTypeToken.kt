/*
 * Captures the same ModelHandler<CustomerDetails> type as
 * ModelHandlerCustomerDetailsBindTypeToken, keeping its type argument despite erasure.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails
import com.github.salomonbrys.kodein.TypeReference

class ModelHandlerCustomerDetailsProviderTypeToken: TypeReference<ModelHandler<CustomerDetails>>()
