/*
 * Kodein type key for ActivityWrapper, used when resolving its binding.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.github.salomonbrys.kodein.TypeReference

class ActivityWrapperTypeRef : TypeReference<ActivityWrapper>()
