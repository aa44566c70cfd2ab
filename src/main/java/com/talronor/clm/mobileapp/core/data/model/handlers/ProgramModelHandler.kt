/*
 * Binds the Program interface to ProgramImpl. ModelHandler uses it for new instances and the class
 * mapping, and Moshi uses its annotated methods to carry Program values through ProgramImpl's JSON
 * form in both directions.
 */
package com.talronor.clm.mobileapp.core.data.model.handlers

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.core.data.model.Program
import com.talronor.clm.mobileapp.core.data.model.realm.ProgramImpl
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ProgramModelHandler: ModelHandler<Program> {

    /**
     * Delegates to the ModelHandler default unchanged.
     */
    override fun rewriteDetailsAttributes(program: Program, other: Program) {
        super.rewriteDetailsAttributes(program, other)
    }

    override fun rewriteLocalAttributes(program: Program, other: Program) {
        super.rewriteLocalAttributes(program, other)
    }

    /**
     * Creates a new, empty ProgramImpl each time.
     */
    override fun instantiate(): Program = ProgramImpl()

    override fun getClassMappings(): Map<Class<*>, Class<*>> = mapOf(
        Pair(Program::class.java, ProgramImpl::class.java)
    )

    @FromJson
    fun toInterface(modelImpl: ProgramImpl): Program = modelImpl

    @ToJson
    fun toImplementation(modelIf: Program): ProgramImpl = modelIf as ProgramImpl
}
