/*
 * Kodein type token that keys bindings and lookups of Architecture.Router.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

class RouterType : TypeReference<Architecture.Router>()
