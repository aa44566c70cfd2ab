/*
 * Turns a NotificationTokenBody into a customer edit: each call builds a FirebaseToken from the
 * body's mobileSystem and mobileId, passes it to the member use case's editCustomer, and returns
 * that Completable.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.communication.data.model.NotificationTokenBody
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.data.model.FirebaseToken
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

import io.reactivex.Completable

internal class NotificationTokenUpdater internal constructor(private val provider: NoArgBindingKodein) : (NotificationTokenBody) -> Completable
{
	override fun invoke(notificationUpdateBody: NotificationTokenBody): Completable
	{
		// Looked up on every invoke instead of being held in a field, so the use case is resolved
		// from the provider lazily.
		val muc = provider.instance<MemberContract.MemberUseCase>()

		return muc
			.editCustomer(FirebaseToken(notificationUpdateBody.mobileSystem, notificationUpdateBody.mobileId))
	}
}
