package com.talronor.clm.mobileapp.payments

import com.talronor.clm.mobileapp.core.data.model.ModelAdapter
import com.talronor.clm.mobileapp.payments.data.RestPaymentRepository
import com.talronor.clm.mobileapp.payments.data.model.DefaultCardHandler
import com.talronor.clm.mobileapp.payments.data.model.MerchantHandler
import com.talronor.clm.mobileapp.payments.data.model.PaymentHandler
import com.talronor.clm.mobileapp.payments.data.model.PaymentMethodHandler
import com.talronor.clm.stub.payment.PaymentProviderDelegate
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.inSet
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.setBinding
import com.github.salomonbrys.kodein.singleton
import retrofit2.Retrofit

/**
 * The payments part's bindings: PaymentBindings (presenters, view models, use case, repository,
 * delegates manager, callback consumers), the REST API, the payment provider's delegate and the
 * model handlers in the ModelAdapter set (JSON and Realm's interface-to-class mapping).
 */
val paymentDependency = Kodein.Module {
    bind() from setBinding<CLMCallbackConsumer>()
    PaymentBindings(this)
    bind<RestPaymentRepository>() with provider { instance<Retrofit>().create(RestPaymentRepository::class.java) }
    bind<PaymentContract.PaymentDelegate>() with singleton { PaymentProviderDelegate() }
    bind<ModelAdapter>().inSet() with singleton { PaymentHandler() }
    bind<ModelAdapter>().inSet() with singleton { PaymentMethodHandler() }
    bind<ModelAdapter>().inSet() with singleton { MerchantHandler() }
    bind<ModelAdapter>().inSet() with singleton { DefaultCardHandler() }
}
