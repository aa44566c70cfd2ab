/*
 * Kodein type token that keys bindings and lookups of Architecture.CustomView.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

class CustomViewType : TypeReference<Architecture.CustomView>()
