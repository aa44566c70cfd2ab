/*
 * Turns the stored customer into the list of social domain keys it is connected to, emitted once
 * through an RxJava Single from the member use case.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import io.reactivex.Single

internal object DomainListProvider : (NoArgBindingKodein) -> Single<List<String>> {
    override fun invoke(context: NoArgBindingKodein): Single<List<String>> {
        val muc: MemberContract.MemberUseCase = context.instance()
        val domainList = ArrayList<String>()
        // The stored customer's connections: Facebook's domain when it is connected.
        return muc.getCustomerSingle().map<List<String>> {
            // Comparing with true means a null flag counts as not connected, and nothing is added
            // then.
            if(it.facebookConnected == true) {
                domainList.add("F")
            }
            domainList
        }
    }
}
