/*
 * Builds a ThemingRepository from two untagged container lookups, the REST repository first and
 * the local repository second. The order of the arguments must match the constructor's parameter
 * order.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.theme.ThemingRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object ThemingRepositoryBinding: (NoArgBindingKodein) -> ThemingRepository {
    override fun invoke(binding: NoArgBindingKodein): ThemingRepository =
        ThemingRepository(
            binding.kodein.Instance(ThemingRepositoryRestType(), null),
            binding.kodein.Instance(ThemingRepositoryLocalRepoType(), null)
        )
}
