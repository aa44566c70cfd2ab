/*
 * Carries the Retrofit type resolved by OmvRestLocationRepositoryProvider.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.github.salomonbrys.kodein.TypeReference

import retrofit2.Retrofit

internal class OmvRestLocationRepositoryProviderRetrofitType : TypeReference<Retrofit>()
