/*
 * Groups the contracts for a locally stored notification record. A use case observes, reads and
 * writes that record and reads or updates parameters by code. A repository joins the shared local
 * storage contracts with a parameter lookup.
 */
package com.talronor.clm.mobile.enterprise.omv.util.realm.notification

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.util.ClmOptional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date

interface OmvLocalNotificationContract {

    interface OmvLocalNotificationUseCase {
        fun getOmvNotification(): Observable<ClmOptional<OmvLocalNotification>>
        fun getSingleOmvNotification(): Single<ClmOptional<OmvLocalNotification>>
        fun setOmvNotification(model: OmvLocalNotification)
        fun updateParameter(code: String): Completable
        fun getParameter(code: String): Single<ClmOptional<Parameter>>
    }

    interface OmvLocalNotification {
        /**
         * Only id is read-only; the counter, date, running flag and state are all written in
         * place.
         */
        val id: Long
        var code: String
        var counter: Int
        var dateLastNotification: Date
        var isRunning: Boolean
        var state: Int
    }

    interface OmvLocalNotificationRepository: Architecture.Repository, Architecture.LocalRepository {
        fun getParameter(code: String): Single<ClmOptional<Parameter>>
    }

}
