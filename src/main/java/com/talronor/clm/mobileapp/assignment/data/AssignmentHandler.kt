/*
 * Pairs the Assignment interface with AssignmentImpl, so that Moshi can read and write assignments
 * as JSON and the model layer can create new instances. It also gives the class mapping from
 * interface to implementation.
 */
package com.talronor.clm.mobileapp.assignment.data

import com.talronor.clm.mobileapp.assignment.data.realm.AssignmentImpl
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class AssignmentHandler : ModelHandler<Assignment> {

    override fun instantiate(): Assignment {
        return AssignmentImpl()
    }

    @FromJson
    fun toInterface(modelImpl: AssignmentImpl): Assignment {
        return modelImpl
    }

    @ToJson
    fun toImplementation(modelInterface: Assignment): AssignmentImpl {
        // Throws ClassCastException when given any other Assignment implementation.
        return modelInterface as AssignmentImpl
    }

    override fun getClassMappings(): Map<Class<*>, Class<*>> {
        return mapOf(Assignment::class.java to AssignmentImpl::class.java)
    }
}
