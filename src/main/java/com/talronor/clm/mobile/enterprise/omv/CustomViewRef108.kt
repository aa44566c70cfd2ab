/*
 * Captures Architecture.CustomView as a Kodein type token for keyed bindings and retrieval.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class CustomViewRef108 : TypeReference<Architecture.CustomView>() { }
