/*
 * Lets Moshi handle a model interface through its implementation class: getClassMappings pairs the
 * two, @ToJson casts the interface to the implementation, and @FromJson returns the implementation
 * as the interface.
 */
package com.talronor.clm.mobileapp.core.data.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

abstract class BaseSendModelHandler<Model, ModelImpl : Model>(
    private val modelClass: Class<Model>,
    private val modelImplClass: Class<ModelImpl>
) : ModelHandler<Model> {

    override fun getClassMappings(): Map<Class<*>, Class<*>> =
        mapOf(modelClass to modelImplClass)

    @ToJson
    open fun toImplementation(modelIf: Model): ModelImpl {
        return modelIf as ModelImpl
    }

    @FromJson
    open fun toInterface(modelImpl: ModelImpl): Model = modelImpl

}
