/*
 * Stateless singleton that names the biometric destination among the permission routes.
 */
package com.talronor.clm.mobile.enterprise.omv.profile

object OmvBiometricPermissionRoute : OmvPermissionRoutes()
