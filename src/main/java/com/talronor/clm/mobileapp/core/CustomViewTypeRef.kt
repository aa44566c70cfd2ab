/*
 * Kodein type key for Architecture.CustomView, the argument type of UiEventHandler lookups.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

class CustomViewTypeRef : TypeReference<Architecture.CustomView>()
