/*
 * Provides RestMemberRepository as a Retrofit service implementation built from the container's
 * Retrofit instance.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.member.data.RestMemberRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import retrofit2.Retrofit

object RestMemberRepositoryProvider : (NoArgBindingKodein) -> RestMemberRepository {
    override fun invoke(kodein: NoArgBindingKodein): RestMemberRepository {
        // Retrofit's create returns a proxy for the interface, so calls use that shared Retrofit's
        // base URL and converters.
        return kodein.instance<Retrofit>().create(RestMemberRepository::class.java)
    }
}
