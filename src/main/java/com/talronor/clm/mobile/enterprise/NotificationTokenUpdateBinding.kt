/*
 * Binds a function that passes a notification token body to the member use case as a customer
 * edit. Only the body's mobileId is sent, wrapped in a FirebaseToken.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.communication.data.model.NotificationTokenBody
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.data.model.FirebaseToken
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import io.reactivex.Completable

object NotificationTokenUpdateBinding :
    Function1<NoArgBindingKodein, (NotificationTokenBody) -> Completable> {
    override fun invoke(provider: NoArgBindingKodein): (NotificationTokenBody) -> Completable {
        // The member use case is looked up each time the returned function is called, not when the
        // binding is created, so every call uses the instance Kodein supplies at that moment.
        return { notificationUpdateBody: NotificationTokenBody ->
            provider
                .instance<MemberContract.MemberUseCase>()
                .editCustomer(FirebaseToken(mobileId = notificationUpdateBody.mobileId))
        }
    }
}
