/*
 * Builds a ThemingUseCase from four untagged container lookups, in constructor order: the color
 * container, the local repository, the parameters repository and the theming repository. All four
 * lookups run on each invocation, so every dependency must already be bound.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.theme.ThemingUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object ThemingUseCaseBinding : (NoArgBindingKodein) -> ThemingUseCase {
    override fun invoke(binding: NoArgBindingKodein): ThemingUseCase =
        ThemingUseCase(
            binding.kodein.Instance(ThemingUseCaseColorContainerType(), null),
            binding.kodein.Instance(ThemingUseCaseLocalRepoType(), null),
            binding.kodein.Instance(ThemingUseCaseParametersRepoType(), null),
            binding.kodein.Instance(ThemingUseCaseThemingRepoType(), null)
        )
}
