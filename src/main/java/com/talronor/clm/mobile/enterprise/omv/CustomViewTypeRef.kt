/*
 * Holds the full generic type Architecture.CustomView as a Kodein type key.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class CustomViewTypeRef : TypeReference<Architecture.CustomView>()
