/*
 * Supplies a new PaymentUseCase each time its provider binding in PaymentBindings is resolved,
 * gathering seven dependencies from the container.
 */
package com.talronor.clm.mobileapp.payments

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.payments.domain.PaymentUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object PaymentUseCaseProvider : (NoArgBindingKodein) -> PaymentUseCase {
    override fun invoke(provider: NoArgBindingKodein): PaymentUseCase {
        // The repository and delegates manager come from provider bindings in PaymentBindings, so
        // each use case gets fresh instances of both. The scheduler, predicate factory, parameters
        // use case, application state and error handler are not bound in PaymentBindings.
        return PaymentUseCase(provider.instance<PaymentContract.PaymentRepository>(),
            provider.instance<Architecture.SchedulerApplier>(),
            provider.instance<PredicateFactory>(),
            provider.instance<PaymentContract.PaymentDelegatesManager>(),
            provider.instance<ParametersContract.ParametersUseCase>(),
            provider.instance<ApplicationContract.ApplicationState>(),
            provider.instance<Architecture.ErrorHandler>())
    }
}
