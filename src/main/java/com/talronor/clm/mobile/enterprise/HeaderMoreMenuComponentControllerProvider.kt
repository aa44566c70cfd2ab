/*
 * Kodein provider that builds a new HeaderMoreMenuComponentController on each invoke. It takes the
 * menu model and UserUseCase from the same container and passes them in that argument order. Both
 * must be bound before the controller is requested.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.member.presentation.headermoremenu.HeaderMoreMenuComponentController
import com.talronor.clm.mobileapp.member.presentation.headermoremenu.HeaderMoreMenuComponentModel
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import kotlin.jvm.functions.Function1

internal object HeaderMoreMenuComponentControllerProvider : Function1<NoArgBindingKodein, HeaderMoreMenuComponentController> {
    override fun invoke(provider: NoArgBindingKodein): HeaderMoreMenuComponentController =
        HeaderMoreMenuComponentController(
            provider.instance<HeaderMoreMenuComponentModel>(),
            provider.instance<UserContract.UserUseCase>()
        )
}
