/*
 * Kodein type token for ActivityWrapper, letting the container look up that generic type at
 * runtime.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.github.salomonbrys.kodein.TypeReference

class OmvCallPhoneProviderActivityWrapperType: TypeReference<ActivityWrapper>()
