/*
 * Builds an OmvNotificationRepository by resolving eight untagged dependencies from the Kodein
 * container: the notification, token, member, local and user repositories, a scheduler applier,
 * the program configuration and the token REST repository. Kodein throws if any of these types has
 * no untagged binding, so every one must be registered before this provider runs.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.communication.OmvNotificationRepository
import com.talronor.clm.mobileapp.communication.NotificationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.ProgramConfiguration
import com.talronor.clm.mobileapp.core.data.token.TokenRestRepository
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object OmvNotificationRepositoryProvider :
    (NoArgBindingKodein) -> OmvNotificationRepository {
    override fun invoke(binding: NoArgBindingKodein): OmvNotificationRepository =
        with(binding as KodeinAwareBase) {
            // Here the type tokens are anonymous TypeReference subclasses declared inline rather
            // than named classes. Subclassing is what lets each token keep its full generic type
            // at runtime. The arguments stay positional and must follow the constructor's order.
            OmvNotificationRepository(
                kodein.Instance(
                    object : TypeReference<NotificationContract.NotificationRepository>() {}, null
                ), kodein.Instance(
                    object : TypeReference<Architecture.TokenRepository>() {}, null
                ), kodein.Instance(
                    object : TypeReference<MemberContract.MemberRepository>() {}, null
                ), kodein.Instance(
                    object : TypeReference<Architecture.LocalRepository>() {}, null
                ), kodein.Instance(
                    object : TypeReference<UserContract.UserRepository>() {}, null
                ), kodein.Instance(
                    object : TypeReference<Architecture.SchedulerApplier>() {}, null
                ), kodein.Instance(
                    object : TypeReference<ProgramConfiguration>() {}, null
                ), kodein.Instance(
                    object : TypeReference<TokenRestRepository>() {}, null
                )
            )
        }
}
