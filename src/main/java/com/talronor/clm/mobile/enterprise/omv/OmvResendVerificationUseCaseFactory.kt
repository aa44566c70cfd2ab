/*
 * Supplies the resend-verification use case from a no-argument Kodein binding. It pulls the error
 * handler, scheduler applier, login repository and application state from the container in the
 * order the constructor takes them.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract
import com.talronor.clm.mobile.enterprise.omv.login.domain.OmvResendVerificationUseCase
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object OmvResendVerificationUseCaseFactory : (NoArgBindingKodein) -> OmvResendVerificationUseCase {
    override fun invoke(kodein: NoArgBindingKodein): OmvResendVerificationUseCase {
        // The object holds no state, so every call makes its own four lookups.
        return OmvResendVerificationUseCase(
            kodein.instance<Architecture.ErrorHandler>(),
            kodein.instance<Architecture.SchedulerApplier>(),
            kodein.instance<OmvLoginContract.OmvLoginRepository>(),
            kodein.instance<ApplicationContract.ApplicationState>()
        )
    }
}
