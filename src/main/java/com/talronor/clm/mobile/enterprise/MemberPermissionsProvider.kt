/*
 * Kodein provider that resolves MemberUseCase on each call and returns its getPermissions Single
 * as it is.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.data.model.Permissions
import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import io.reactivex.Single
import kotlin.jvm.functions.Function1

internal object MemberPermissionsProvider : Function1<NoArgBindingKodein, Single<Permissions>> {
    override fun invoke(provider: NoArgBindingKodein): Single<Permissions> =
        provider.instance<MemberContract.MemberUseCase>().getPermissions()
}
