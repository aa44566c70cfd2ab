/*
 * Performs the same assembly of NotificationRepositoryImpl as the Context factory, but both
 * lookups take no argument, so it relies on a no-argument LocalRepository binding.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.communication.data.model.NotificationTokenBody
import com.talronor.clm.mobileapp.communication.data.repositories.NotificationRepositoryImpl
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import io.reactivex.Completable

internal object NotificationRepositoryProvider : (NoArgBindingKodein) -> NotificationRepositoryImpl {
    override fun invoke(provider: NoArgBindingKodein): NotificationRepositoryImpl {
        val localRepository = provider.instance<Architecture.LocalRepository>()
        // Uses the same EDIT_CUSTOMER-tagged token function as the factory version, so both
        // repository variants send tokens through one binding.
        val notificationTokenCompletable = provider.instance<(NotificationTokenBody) -> Completable>(tag = MessageBoardContract.EDIT_CUSTOMER)
        return NotificationRepositoryImpl(localRepository, notificationTokenCompletable)
    }
}
