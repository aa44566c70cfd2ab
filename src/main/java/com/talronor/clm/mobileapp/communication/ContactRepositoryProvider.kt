/*
 * Provides a ContactRepository that combines local storage, the Retrofit-backed remote API and the
 * token store, each resolved from the container when the binding is invoked.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.communication.data.ContactRepository
import com.talronor.clm.mobileapp.communication.data.ContactRetrofitRepository
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object ContactRepositoryProvider : (NoArgBindingKodein) -> ContactRepository {

    override fun invoke(kodein: NoArgBindingKodein): ContactRepository = with(kodein) {
        // Arguments are positional, so their order must match the constructor: local, then remote,
        // then token repository.
        ContactRepository(
                instance<Architecture.LocalRepository>(),
                instance<ContactRetrofitRepository>(),
                instance<Architecture.TokenRepository>()
        )
    }

}
