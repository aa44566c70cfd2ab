package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.UseCase
import com.github.salomonbrys.kodein.TypeReference

/**
 * [UseCaseTypeRef] is the Kodein type token for [UseCase].
 */
class UseCaseTypeRef : TypeReference<UseCase>()
