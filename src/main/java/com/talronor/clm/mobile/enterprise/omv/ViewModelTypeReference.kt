/*
 * Keeps the full generic type Architecture.ViewModel<Any> available to Kodein despite type
 * erasure.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class ViewModelTypeReference : TypeReference<Architecture.ViewModel<Any>>()
