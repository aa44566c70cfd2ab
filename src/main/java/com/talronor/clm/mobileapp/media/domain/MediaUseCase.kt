/*
 * Wraps the repository's avatar operations with shared error handling and scheduling, and adds
 * network-state handling for upload and delete. Every method composes in the same order:
 * repository call, then error mapping, then the foreground and background scheduler transformers.
 * Each compose wraps the chain built so far, so the network-state transformer added last on the
 * Completable paths sees the whole chain.
 */
package com.talronor.clm.mobileapp.media.domain

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.media.MediaContract
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.Response

/**
 * schedulerApplier is a plain constructor parameter here, so the methods below use the one held by
 * UseCase.
 */
class MediaUseCase(private val errorHandler: Architecture.ErrorHandler,
                   private val repository: MediaContract.MediaRepository,
                   private val internetNetworkState: ApplicationContract.ApplicationState,
                   schedulerApplier: Architecture.SchedulerApplier) : UseCase(schedulerApplier,
        internetNetworkState), MediaContract.MediaUseCase {

    override fun updateCustomerPhoto(avatar: MultipartBody.Part): Completable {
        return repository.updateCustomerPhoto(avatar)
                .compose(errorHandler.handleErrorOnCompletable())
                .compose(schedulerApplier.changeToForeground())
                .compose(schedulerApplier.startOnBackgroundCompletable())
                .compose(internetNetworkState.handleOnSyncCompletable())
    }

    /**
     * Unlike the two Completable methods, this chain skips internetNetworkState, so its sync
     * handling does not wrap downloads.
     */
    override fun getCustomerPhoto(): Single<Response> {
        return repository.getCustomerPhoto()
                .compose<Response>(errorHandler.handleSingleError())
                .compose(schedulerApplier.changeToForegroundSingle())
                .compose(schedulerApplier.startOnBackgroundSingle())
    }

    override fun deleteCustomerPhoto(): Completable {
        return repository.deleteCustomerPhoto()
                .compose(errorHandler.handleErrorOnCompletable())
                .compose(schedulerApplier.changeToForeground())
                .compose(schedulerApplier.startOnBackgroundCompletable())
                .compose(internetNetworkState.handleOnSyncCompletable())
    }
}
