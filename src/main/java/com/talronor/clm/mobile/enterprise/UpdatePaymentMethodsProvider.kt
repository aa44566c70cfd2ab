/*
 * Resolves the untagged binding keyed by PaymentUseCaseTypeRef1 and returns the Completable from
 * its updatePaymentMethods.
 */
package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import io.reactivex.Completable
import kotlin.jvm.functions.Function1

internal object UpdatePaymentMethodsProvider : Function1<NoArgBindingKodein, Completable> {
    override fun invoke(provider: NoArgBindingKodein): Completable =
        provider.kodein.Instance(PaymentUseCaseTypeRef1(), null).updatePaymentMethods()
}
