package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Subclassing keeps the generic argument Any of ViewModel, which a plain class literal would lose.
 */
class ViewModelTypeReference : TypeReference<Architecture.ViewModel<Any>>()
