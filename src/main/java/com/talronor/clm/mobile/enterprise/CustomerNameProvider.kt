/*
 * Kodein provider that maps the member use case's customer stream to display names built from
 * first and last names.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

import io.reactivex.Observable

object CustomerNameProvider : (NoArgBindingKodein) -> Observable<RewardContract.CustomerName> {

    /**
     * Missing parts become empty strings and trim removes the leftover space, so first "Jo" with
     * no last name gives "Jo", and a resource with no value gives an empty name.
     */
    override fun invoke(binding: NoArgBindingKodein): Observable<RewardContract.CustomerName> =
        binding.kodein.Instance(type = MemberUseCaseForNameType()).getCustomer()
            .map { resource ->
                RewardContract.CustomerName("${resource.value?.firstName.orEmpty()} ${resource.value?.lastName.orEmpty()}".trim())
            }
}
