/*
 * Kodein factory that takes a registration form string and passes it to the social use case to
 * finalize B2C enrollment.
 */
package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.bindings.BindingKodein

import io.reactivex.Completable

object FinalizeB2cEnrollProvider : (BindingKodein, String) -> Completable {

    /**
     * The social use case is resolved again on each call.
     */
    override fun invoke(binding: BindingKodein, registrationForm: String): Completable =
        binding.kodein.Instance(
            type = SocialUseCaseType()
        ).finalizeB2cEnroll(registrationForm)
}
