/*
 * Gives the balance models' interface-to-Realm-class mappings and Moshi adapter methods, so JSON
 * is read and written through BalanceWrapperImpl while callers see only BalanceWrapper.
 */
package com.talronor.clm.mobileapp.balance.data.model

import com.talronor.clm.mobileapp.balance.data.model.realm.AccountPointBalanceImpl
import com.talronor.clm.mobileapp.balance.data.model.realm.BalanceImpl
import com.talronor.clm.mobileapp.balance.data.model.realm.BalanceWrapperImpl
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class BalanceWrapperHandler : ModelHandler<BalanceWrapper> {

    override fun instantiate(): BalanceWrapper = BalanceWrapperImpl()

    /**
     * Pairs each model interface with the Realm class that implements it.
     */
    override fun getClassMappings(): Map<Class<*>, Class<*>> = mapOf(
        Balance::class.java to BalanceImpl::class.java,
        BalanceWrapper::class.java to BalanceWrapperImpl::class.java,
        AccountPointBalance::class.java to AccountPointBalanceImpl::class.java
    )

    @FromJson
    fun toInterface(modelImpl: BalanceWrapperImpl): BalanceWrapper = modelImpl

    @ToJson
    fun toImplementation(modelIf: BalanceWrapper): BalanceWrapperImpl = modelIf as BalanceWrapperImpl
}
