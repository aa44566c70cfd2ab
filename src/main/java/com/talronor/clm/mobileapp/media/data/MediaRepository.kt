/*
 * Fetches the session token, then runs the matching remote avatar upload, download or removal with
 * that token. Each chain is lazy: nothing is requested until it is subscribed, and if getToken
 * fails, the remote call never starts. All LocalRepository members are delegated to the given
 * localRepository.
 */
package com.talronor.clm.mobileapp.media.data

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.TokenModel
import com.talronor.clm.mobileapp.media.MediaContract
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody
import okhttp3.Response

class MediaRepository(
        private val localRepository: Architecture.LocalRepository,
        private val remoteRepository: MediaRemoteRepository,
        private val tokenRepository: Architecture.TokenRepository) : Architecture.LocalRepository by localRepository,
        MediaContract.MediaRepository {

    override fun updateCustomerPhoto(avatar: MultipartBody.Part): Completable {
        // observeOn moves everything after the token emission, including the remote call, onto an
        // IO thread.
        return tokenRepository.getToken().observeOn(Schedulers.io()).flatMapCompletable { t: TokenModel ->
            remoteRepository.sendAvatar(t.token, avatar)
        }
    }

    override fun getCustomerPhoto(): Single<Response> {
        return tokenRepository.getToken().observeOn(Schedulers.io()).flatMap {
                t: TokenModel ->
            remoteRepository.getAvatar(t.token)
        }
    }

    override fun deleteCustomerPhoto(): Completable {
        return tokenRepository.getToken().observeOn(Schedulers.io()).flatMapCompletable {
                t: TokenModel ->
            remoteRepository.removeAvatar(t.token)
        }
    }
}
