/*
 * Kodein provider that assembles a HeaderMoreMenuComponentModel from six bindings resolved from
 * the same container.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.member.presentation.headermoremenu.HeaderMoreMenuComponentModel
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

/**
 * @see MemberContract.MemberUseCase
 * @see TierContract.TierUseCase
 */
internal object HeaderMoreMenuComponentModelProvider : (NoArgBindingKodein) -> HeaderMoreMenuComponentModel {
    override fun invoke(provider: NoArgBindingKodein) = provider.run {
        // Each untagged instance() resolves by its constructor parameter's type, while the third
        // needs the MemberContract.UPDATE_BALANCE_FORCED tag, so moving arguments changes which
        // binding is fetched.
        HeaderMoreMenuComponentModel(
            instance(),
            instance(),
            instance(tag = MemberContract.UPDATE_BALANCE_FORCED),
            instance(),
            instance(),
            instance()
        )
    }
}
