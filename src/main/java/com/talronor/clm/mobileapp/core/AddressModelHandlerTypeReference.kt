/*
 * Carries ModelHandler<Address> as a full generic Kodein type token, and its superclass keeps the
 * type argument despite JVM erasure.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.Address
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.github.salomonbrys.kodein.TypeReference

class AddressModelHandlerTypeReference : TypeReference<ModelHandler<Address>>()
