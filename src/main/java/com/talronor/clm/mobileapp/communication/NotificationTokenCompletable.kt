/*
 * Implements the token-sending function as a no-op: for any body it returns a Completable that
 * completes at once.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.communication.data.model.NotificationTokenBody
import io.reactivex.Completable

internal object NotificationTokenCompletable : (NotificationTokenBody) -> Completable {
    override fun invoke(notificationTokenBody: NotificationTokenBody): Completable = Completable.complete()
}
