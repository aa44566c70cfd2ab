/*
 * Builds a NotificationRepositoryImpl whenever Kodein calls this factory with a Context. The local
 * repository comes from a factory binding that takes that same Context as its argument. The
 * function that sends a notification token is a plain instance, looked up under the
 * MessageBoardContract.EDIT_CUSTOMER tag.
 */
package com.talronor.clm.mobile.enterprise.omv

import android.content.Context
import com.talronor.clm.mobileapp.communication.MessageBoardContract
import com.talronor.clm.mobileapp.communication.data.repositories.NotificationRepositoryImpl
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object NotificationRepositoryFactory : (BindingKodein, Context) -> NotificationRepositoryImpl {

    override fun invoke(kodein: BindingKodein, arg: Context): NotificationRepositoryImpl = NotificationRepositoryImpl(
        kodein.With(ContextTypeToken(), arg).Instance(LocalRepositoryTypeToken(), null),
        kodein.kodein.Instance(NotificationTokenBodyCompletableFunctionTypeToken(), MessageBoardContract.EDIT_CUSTOMER)
    )
}
