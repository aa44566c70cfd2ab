/*
 * Implements the notification repository by delegating all local storage calls to the wrapped
 * repository. It adds getParameter, which finds the Parameter whose "code" field equals the given
 * code and wraps it in an optional.
 */
package com.talronor.clm.mobile.enterprise.omv.util.realm.notification

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.util.ClmOptional
import io.reactivex.Single

class OmvLocalNotificationRepository(
    private val localRepository: Architecture.LocalRepository
):
    OmvLocalNotificationContract.OmvLocalNotificationRepository,
    Architecture.LocalRepository by localRepository{

    override fun getParameter(code: String): Single<ClmOptional<Parameter>> =
        Single.create {
            try {
                it.onSuccess(
                    ClmOptional.of(
                        localRepository.getByField(Parameter::class.java, code, "code")
                    )
                )
            } catch (e: Exception) {
                it.onError(e)
            }
        }

}
