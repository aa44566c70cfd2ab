/*
 * Captures ModelHandler<CustomerDetails> as a TypeReference, keeping the type argument that JVM
 * erasure would otherwise drop.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails
import com.github.salomonbrys.kodein.TypeReference

class ModelHandlerCustomerDetailsBindTypeToken: TypeReference<ModelHandler<CustomerDetails>>()
