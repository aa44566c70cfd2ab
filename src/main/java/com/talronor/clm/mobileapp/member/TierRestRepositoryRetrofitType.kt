/*
 * Named TypeReference for the Retrofit instance that TierRestRepositoryProvider uses to create
 * TierRestRepository.
 */
package com.talronor.clm.mobileapp.member

import com.github.salomonbrys.kodein.TypeReference
import retrofit2.Retrofit

class TierRestRepositoryRetrofitType : TypeReference<Retrofit>()
