package com.talronor.clm.mobile.enterprise.omv

import com.github.salomonbrys.kodein.TypeReference
import retrofit2.Retrofit

/**
 * Captures Retrofit, the same type that OmvEnterpriseDependencySingleton2 also captures.
 */
class OmvEnterpriseDependencySingleton1 : TypeReference<Retrofit>()
