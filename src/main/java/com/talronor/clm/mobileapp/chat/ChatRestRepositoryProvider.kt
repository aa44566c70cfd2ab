/*
 * Kodein provider that has the container's Retrofit instance generate an implementation of the
 * ChatRestRepository interface through Retrofit.create.
 */
package com.talronor.clm.mobileapp.chat

import com.talronor.clm.mobileapp.chat.data.ChatRestRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object ChatRestRepositoryProvider : (NoArgBindingKodein) -> ChatRestRepository {
    override fun invoke(p1: NoArgBindingKodein): ChatRestRepository =
        p1.kodein.Instance(RetrofitType(), null).create(ChatRestRepository::class.java)
}
