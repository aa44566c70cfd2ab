/*
 * Ties the Parameter interface to ParameterImpl. ModelHandler callers get new instances and the
 * interface-to-class pair from it. Moshi calls the annotated methods to hand out decoded
 * ParameterImpl objects as Parameter and to encode Parameter values as ParameterImpl.
 */
package com.talronor.clm.mobileapp.core.data.model.handlers

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.data.model.realm.ParameterImpl
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ParameterModelHandler: ModelHandler<Parameter> {
    /**
     * Only forwards to the ModelHandler default, like the local-attribute override.
     */
    override fun rewriteDetailsAttributes(parameter: Parameter, other: Parameter) {
        super.rewriteDetailsAttributes(parameter, other)
    }

    override fun rewriteLocalAttributes(parameter: Parameter, other: Parameter) {
        super.rewriteLocalAttributes(parameter, other)
    }

    override fun instantiate(): Parameter = ParameterImpl()

    /**
     * The single entry maps Parameter to ParameterImpl.
     */
    override fun getClassMappings(): Map<Class<*>, Class<*>> = mapOf(
        Pair(Parameter::class.java, ParameterImpl::class.java)
    )

    @FromJson
    fun toInterface(modelImpl: ParameterImpl): Parameter = modelImpl

    @ToJson
    fun toImplementation(modelIf: Parameter): ParameterImpl = modelIf as ParameterImpl
}
