package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.Address
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.github.salomonbrys.kodein.TypeReference

/**
 * [AddressModelHandlerTypeRef] is the Kodein type token for [ModelHandler]<[Address]>.
 */
class AddressModelHandlerTypeRef : TypeReference<ModelHandler<Address>>()
