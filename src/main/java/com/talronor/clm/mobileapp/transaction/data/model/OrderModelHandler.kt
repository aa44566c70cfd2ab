/*
 * Tells the shared ModelHandler logic how to build and map Order models: instantiate and the class
 * mapping both resolve the Order interface to OrderImpl, and both rewrite hooks only defer to the
 * ModelHandler defaults. The Moshi adapter pair reads JSON as OrderImpl and exposes it as Order.
 */
package com.talronor.clm.mobileapp.transaction.data.model

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.transaction.data.model.realm.OrderImpl
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class OrderModelHandler : ModelHandler<Order> {

    override fun rewriteDetailsAttributes(detailsModel: Order, fetchedModel: Order) {
        super.rewriteDetailsAttributes(detailsModel, fetchedModel)
    }

    override fun rewriteLocalAttributes(detailsModel: Order, fetchedModel: Order) {
        super.rewriteLocalAttributes(detailsModel, fetchedModel)
    }

    override fun instantiate(): Order = OrderImpl()

    override fun getClassMappings() : Map<Class<*>, Class<*>> {
        return mapOf(Order::class.java to OrderImpl::class.java)
    }

    @FromJson
    fun toInterface(orderImpl: OrderImpl) : Order = orderImpl

    @ToJson
    fun toImplementation(order: Order) : OrderImpl {
        // The cast throws ClassCastException for any Order that is not an OrderImpl.
        return order as OrderImpl
    }

}
