/*
 * Kodein no-argument provider that wires an OmvSocialUseCase from eight container dependencies,
 * among them the social delegates manager, the social repository, the enroll use case, the
 * scheduler applier and a token repository.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.social.domain.OmvSocialUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object OmvSocialUseCaseFactory: (NoArgBindingKodein) -> OmvSocialUseCase {
    override fun invoke(kodein: NoArgBindingKodein): OmvSocialUseCase {
        // The arguments are positional and must follow the OmvSocialUseCase constructor order. All
        // are resolved untagged, and the token repository comes from its own type token even
        // though it names the same type as the repository factory's.
        return OmvSocialUseCase(
                kodein.kodein.Instance(SocialDelegatesManagerTypeRef(), null),
                kodein.kodein.Instance(OmvSocialRepositoryTypeRef(), null),
                kodein.kodein.Instance(ErrorHandlerTypeRef(), null),
                kodein.kodein.Instance(OmvEnrollUseCaseTypeRef(), null),
                kodein.kodein.Instance(SchedulerApplierTypeRef(), null),
                kodein.kodein.Instance(ApplicationStateTypeRef(), null),
                kodein.kodein.Instance(RealmDataConfigurationTypeRef(), null),
                kodein.kodein.Instance(OmvSocialUseCaseTokenRepositoryTypeRef(), null)
        )
    }
}
