/*
 * Maps the Account interface to AccountImpl for Moshi. JSON is parsed into AccountImpl and handed
 * out typed as Account, and Account values are cast back to AccountImpl when written.
 */
package com.talronor.clm.mobileapp.household.data.mapper

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.household.data.model.HouseholdDataContract.Account
import com.talronor.clm.mobileapp.household.data.model.realm.AccountImpl
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class HouseholdAccountHandler: ModelHandler<Account> {

    override fun instantiate(): Account = AccountImpl()

    override fun getClassMappings(): Map<Class<*>, Class<*>> = mapOf(
        Account::class.java to AccountImpl::class.java,
    )

    @FromJson
    fun toInterface(modelImpl: AccountImpl): Account = modelImpl

    @ToJson
    fun toImplementation(modelInterface: Account) = modelInterface as AccountImpl
}
