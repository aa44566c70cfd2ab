/*
 * Sealed, Serializable root of the profile routes that the presenter hands to its router.
 */
package com.talronor.clm.mobile.enterprise.omv.profile

import java.io.Serializable

sealed class OmvProfileRoutes : Serializable
