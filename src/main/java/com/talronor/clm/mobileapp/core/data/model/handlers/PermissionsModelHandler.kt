/*
 * Links the Permissions interface to PermissionsImpl in an internal handler. The handler creates
 * empty instances and reports the mapping, and its block-bodied Moshi adapter methods convert
 * between interface and implementation when Permissions values are read from or written to JSON.
 */
package com.talronor.clm.mobileapp.core.data.model.handlers

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.core.data.model.Permissions
import com.talronor.clm.mobileapp.core.data.model.realm.PermissionsImpl
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal class PermissionsModelHandler : ModelHandler<Permissions> {

    /**
     * Adds nothing beyond the ModelHandler default, as does rewriteLocalAttributes.
     */
    override fun rewriteDetailsAttributes(permissions: Permissions, other: Permissions) {
        super.rewriteDetailsAttributes(permissions, other)
    }

    override fun rewriteLocalAttributes(permissions: Permissions,  other: Permissions) {
        super.rewriteLocalAttributes(permissions, other)
    }

    override fun instantiate(): Permissions = PermissionsImpl()

    override fun getClassMappings(): Map<Class<*>, Class<*>> = mapOf(
        Pair(Permissions::class.java, PermissionsImpl::class.java)
    )

    @FromJson
    fun toInterface(modelImpl: PermissionsImpl): Permissions {
        // Moshi has already decoded the JSON into PermissionsImpl, so this method only widens the
        // type.
        return modelImpl
    }

    @ToJson
    fun toImplementation(modelIf: Permissions): PermissionsImpl {
        // A Permissions value that is not a PermissionsImpl makes this throw ClassCastException.
        return modelIf as PermissionsImpl
    }
}
