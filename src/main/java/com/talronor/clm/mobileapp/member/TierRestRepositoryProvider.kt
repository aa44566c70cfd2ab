/*
 * Creates the TierRestRepository by asking the Retrofit instance bound in Kodein to generate an
 * implementation of that interface.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.member.data.TierRestRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object TierRestRepositoryProvider : (NoArgBindingKodein) -> TierRestRepository {
    override fun invoke(_this: NoArgBindingKodein): TierRestRepository {
        return _this.kodein.Instance(TierRestRepositoryRetrofitType()).create(TierRestRepository::class.java)
    }
}
