/*
 * Kodein type token that identifies ActivityWrapper in container bindings and lookups.
 */
package com.talronor.clm.mobileapp.location

import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.github.salomonbrys.kodein.TypeReference

class ActivityWrapperTypeReference : TypeReference<ActivityWrapper>()
