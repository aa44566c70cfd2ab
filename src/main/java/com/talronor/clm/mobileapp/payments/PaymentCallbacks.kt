package com.talronor.clm.mobileapp.payments

import com.talronor.clm.mobileapp.core.Architecture

/**
 * The payment screens' callback consumers and event resolvers that PaymentBindings registers.
 * Nothing calls a member of theirs, so they hold none beyond CLMCallback's defaults.
 */
typealias CLMCallbackConsumer = Architecture.CLMCallback

class PaymentsList : PaymentContract.PaymentsList

class PaymentChoosePaymentCCConsumer : CLMCallbackConsumer

class PaymentsListCallbacksHandler : CLMCallbackConsumer

class CardDetailsCallbacksHandler : CLMCallbackConsumer

class AddPaymentUiEventResolver

class PaymentUiEventResolver
