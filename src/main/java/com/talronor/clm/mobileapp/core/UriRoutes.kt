/*
 * Sealed, Serializable root of routes; subclasses must share its package and module.
 */
package com.talronor.clm.mobileapp.core

import java.io.Serializable

sealed class UriRoutes: Serializable
