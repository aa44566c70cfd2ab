/*
 * Pairs the AuthenticationData interface with AuthenticationDataImpl. A ModelHandler gets fresh
 * instances and the interface-to-class mapping from it. Moshi uses its annotated methods so that
 * JSON declared as AuthenticationData is handled through the concrete class.
 */
package com.talronor.clm.mobileapp.core.data.model.handlers

import com.talronor.clm.mobileapp.core.data.model.AuthenticationData
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.core.data.model.realm.AuthenticationDataImpl
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class AuthenticationDataModelHandler: ModelHandler<AuthenticationData> {

    /**
     * Delegates unchanged to ModelHandler, as the local-attribute override does.
     */
    override fun rewriteDetailsAttributes(data: AuthenticationData, other: AuthenticationData) {
        super.rewriteDetailsAttributes(data, other)
    }

    override fun rewriteLocalAttributes(data: AuthenticationData, other: AuthenticationData) {
        super.rewriteLocalAttributes(data, other)
    }

    override fun instantiate(): AuthenticationData = AuthenticationDataImpl()

    override fun getClassMappings(): Map<Class<*>, Class<*>> = mapOf(
        Pair(AuthenticationData::class.java, AuthenticationDataImpl::class.java)
    )

    @FromJson
    fun toInterface(modelImpl: AuthenticationDataImpl): AuthenticationData = modelImpl

    @ToJson
    fun toImplementation(modelIf: AuthenticationData): AuthenticationDataImpl = modelIf as AuthenticationDataImpl
}
