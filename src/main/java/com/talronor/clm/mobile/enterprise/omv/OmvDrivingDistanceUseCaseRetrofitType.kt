/*
 * Kodein type token for the Retrofit instance that the use case resolves by tag.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.github.salomonbrys.kodein.TypeReference

import retrofit2.Retrofit

class OmvDrivingDistanceUseCaseRetrofitType : TypeReference<Retrofit>()
