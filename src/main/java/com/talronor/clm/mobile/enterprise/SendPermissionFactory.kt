/*
 * Kodein factory that takes a Permissions argument and resolves MemberUseCase through
 * MemberUseCaseTypeRef, with no tag, on every call. It returns the Completable from editCustomer
 * for those permissions.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.data.model.Permissions
import com.github.salomonbrys.kodein.bindings.BindingKodein
import io.reactivex.Completable
import kotlin.jvm.functions.Function2

internal object SendPermissionFactory : Function2<BindingKodein, Permissions, Completable> {
    override fun invoke(provider: BindingKodein, arg: Permissions): Completable =
        provider.kodein.Instance(MemberUseCaseTypeRef(), null).editCustomer(arg)
}
