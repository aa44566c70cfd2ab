/*
 * Kodein provider that constructs an OtpUseCase from four bound dependencies: error handler,
 * scheduler applier, application state and OtpManager.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.otp.OtpUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object OtpUseCaseProvider : (NoArgBindingKodein) -> OtpUseCase {
    /**
     * Arguments are positional and must keep this order to match the OtpUseCase constructor.
     */
    override fun invoke(binding: NoArgBindingKodein): OtpUseCase = OtpUseCase(
            binding.kodein.Instance(ErrorHandlerTypeRef(), null),
            binding.kodein.Instance(SchedulerApplierTypeRef(), null),
            binding.kodein.Instance(ApplicationStateTypeRef(), null),
            binding.kodein.Instance(OtpManagerTypeRef(), null)
            )
}
