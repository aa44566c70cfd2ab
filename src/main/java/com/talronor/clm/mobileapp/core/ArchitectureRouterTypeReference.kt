/*
 * Type token that lets Kodein bind and resolve Architecture.Router by its full type.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

class ArchitectureRouterTypeReference : TypeReference<Architecture.Router>()
