/*
 * Kodein type token for Retrofit, used to fetch the wallet REST client.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.github.salomonbrys.kodein.TypeReference
import retrofit2.Retrofit

class OmvRestWalletRetrofitType : TypeReference<Retrofit>()
