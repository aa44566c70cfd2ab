/*
 * Lets Moshi read and write HouseholdCustomer values through HouseholdCustomerImpl. Reading yields
 * the concrete object typed as the interface, and writing casts it back. getClassMappings reports
 * each interface-to-class pair, including the nested balance type.
 */
package com.talronor.clm.mobileapp.household.data.mapper

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract.HouseholdBalance
import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract.HouseholdCustomer
import com.talronor.clm.mobileapp.household.data.model.realm.HouseholdBalanceImpl
import com.talronor.clm.mobileapp.household.data.model.realm.HouseholdCustomerImpl
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class HouseholdCustomerHandler : ModelHandler<HouseholdCustomer> {

    override fun instantiate(): HouseholdCustomer = HouseholdCustomerImpl()

    /**
     * HouseholdBalance is paired as well, since the customer's balance and contribution lists hold
     * that interface rather than a concrete class.
     */
    override fun getClassMappings(): Map<Class<*>, Class<*>> = mapOf(
        HouseholdBalance::class.java to HouseholdBalanceImpl::class.java,
        HouseholdCustomer::class.java to HouseholdCustomerImpl::class.java,
    )

    @FromJson
    fun toInterface(modelImpl: HouseholdCustomerImpl): HouseholdCustomer = modelImpl

    @ToJson
    fun toImplementation(modelInterface: HouseholdCustomer) = modelInterface as HouseholdCustomerImpl
}
