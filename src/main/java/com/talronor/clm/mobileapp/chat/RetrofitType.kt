/*
 * Kodein token for Retrofit; ChatRestRepositoryProvider creates its REST interface from it.
 */
package com.talronor.clm.mobileapp.chat

import com.github.salomonbrys.kodein.TypeReference
import retrofit2.Retrofit

class RetrofitType: TypeReference<Retrofit>()
