/*
 * Subclassing Kodein's TypeReference captures Architecture.CustomView as a runtime type token.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class CustomViewRef: TypeReference<Architecture.CustomView>()
