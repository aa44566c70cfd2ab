/*
 * Builds the notification repository from a Kodein factory whose argument is an Android Context.
 * Five collaborators, from the notification repository implementation through the user repository,
 * are resolved with that context. The scheduler applier, program configuration and token REST
 * repository come from the container without it.
 */
package com.talronor.clm.mobile.enterprise.omv

import android.content.Context
import com.talronor.clm.mobile.enterprise.omv.communication.OmvNotificationRepository
import com.talronor.clm.mobileapp.communication.data.repositories.NotificationRepositoryImpl
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.ProgramConfiguration
import com.talronor.clm.mobileapp.core.data.token.TokenRestRepository
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object OmvNotificationRepositoryFactory :
    Function2<BindingKodein, Context, OmvNotificationRepository> {
    /**
     * The arguments are positional, so their order here must follow the repository's constructor
     * parameters.
     */
    override operator fun invoke(bi: BindingKodein, context: Context) =
        OmvNotificationRepository(
            bi.with(context).instance<NotificationRepositoryImpl>(),
            bi.with(context).instance<Architecture.TokenRepository>(),
            bi.with(context).instance<MemberContract.MemberRepository>(),
            bi.with(context).instance<Architecture.LocalRepository>(),
            bi.with(context).instance<UserContract.UserRepository>(),
            bi.instance<Architecture.SchedulerApplier>(),
            bi.instance<ProgramConfiguration>(),
            bi.instance<TokenRestRepository>()
        )
}
