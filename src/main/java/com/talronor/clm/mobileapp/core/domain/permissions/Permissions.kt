package com.talronor.clm.mobileapp.core.domain.permissions

interface Permissions {
    /**
     * Asks for all the given runtime permissions; exactly one of the callbacks runs.
     */
    fun applyPermission(permissions: Collection<String>, permissionGranted: () -> Any, permissionDenied: () -> Any)

    fun isPermissionGranted(permission: String): Boolean
}
