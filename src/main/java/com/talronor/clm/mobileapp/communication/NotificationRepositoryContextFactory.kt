/*
 * Builds a NotificationRepositoryImpl for a factory binding keyed by Context, combining a
 * context-scoped local repository with a token-sending function taken from the container.
 */
package com.talronor.clm.mobileapp.communication

import android.content.Context
import com.talronor.clm.mobileapp.communication.data.model.NotificationTokenBody
import com.talronor.clm.mobileapp.communication.data.repositories.NotificationRepositoryImpl
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import io.reactivex.Completable

internal object NotificationRepositoryContextFactory : (BindingKodein, Context) -> NotificationRepositoryImpl {
    override fun invoke(bindingKodein: BindingKodein, context: Context): NotificationRepositoryImpl {
        // The Context is used only as the argument of the LocalRepository factory lookup, so that
        // binding must accept a Context argument.
        val localRepository = bindingKodein.with(context).instance<Architecture.LocalRepository>()
        // The token function is found by its function type plus the EDIT_CUSTOMER tag;
        // NotificationTokenCompletable has the matching type.
        val notificationTokenCompletable = bindingKodein.instance<(NotificationTokenBody) -> Completable>(tag = MessageBoardContract.EDIT_CUSTOMER)
        return NotificationRepositoryImpl(localRepository, notificationTokenCompletable)
    }
}
