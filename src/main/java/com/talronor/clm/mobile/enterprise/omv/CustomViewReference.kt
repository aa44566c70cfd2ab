/*
 * Captures Architecture.CustomView as a Kodein type token by subclassing TypeReference.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class CustomViewReference : TypeReference<Architecture.CustomView>()
