package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Named subclass keeps Architecture.CustomView as the type of the factory argument.
 */
internal class CustomViewTypeReference: TypeReference<Architecture.CustomView>()
