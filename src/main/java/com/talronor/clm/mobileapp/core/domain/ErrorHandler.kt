/*
 * Maps errors from RxJava streams into the app's own error types, and retries a stream once after
 * a token refresh when the mapped error is an invalid token. Each transformer first replaces the
 * upstream error with the result of handleError. handleError unwraps a single-item
 * CompositeException, then turns I/O failures into ConnectionError and HTTP failures into ApiError
 * variants read from the error body. retryWhen runs only after this mapping, so the retry check
 * sees ApiError.InvalidToken rather than a raw HttpException.
 */
package com.talronor.clm.mobileapp.core.domain

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.data.model.error.ConnectionError
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import io.reactivex.Completable
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.exceptions.CompositeException
import retrofit2.HttpException
import java.io.IOException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

@Suppress("UNCHECKED_CAST")
open class ErrorHandler(protected val tokenRepository: Architecture.TokenRepository,
                        val router: Architecture.Router) : Architecture.ErrorHandler {

    /**
     * Allows one token refresh and resubscription per stream; a second InvalidToken reaches the
     * subscriber.
     */
    protected val RETRIES_ON_INVALID_TOKEN = 1
    /**
     * Built once per handler; mapApiError reads every error body as the generic UnknownError
     * before narrowing it.
     */
    protected val apiErrorAdapter: JsonAdapter<ApiError.UnknownError> = Moshi.Builder().build().adapter(ApiError.UnknownError::class.java)

    override fun <T> handleFlowableError(): FlowableTransformer<T, T> = FlowableTransformer {
        it
                .onErrorResumeNext {error: Throwable -> Flowable.error<T>(handleError(error))}
                .retryWhen(applyRetryIfInvalidTokenException())
    }

    /**
     * Observable.retryWhen needs an Observable of errors, hence the separate variant; Completable
     * and Single below share the Flowable one.
     */
    override fun <T> handleObservableError(): ObservableTransformer<T, T> = ObservableTransformer<T, T> {
        it
                .onErrorResumeNext { error: Throwable -> Observable.error<T>(handleError(error)) }
                .retryWhen(applyRetryIfInvalidTokenExceptionObservable())

    }

    override fun handleErrorOnCompletable(): CompletableTransformer = CompletableTransformer { completable ->
            completable
                    .onErrorResumeNext { error: Throwable -> Completable.error(handleError(error)) }
                    .retryWhen(applyRetryIfInvalidTokenException())
    }

    override fun <T> handleSingleError(): SingleTransformer<T, T> = SingleTransformer { single ->
        single
                .onErrorResumeNext { error: Throwable -> Single.error<T>(handleError(error)) }
                .retryWhen(applyRetryIfInvalidTokenException())
    }

    private fun handleError(exception: Throwable) = parseError(extractException(exception))

    /**
     * A CompositeException holding exactly one error is replaced by that error. One with several
     * causes is kept whole and then passes through parseError unchanged.
     */
    private fun extractException(exception: Throwable) = when {
        exception is CompositeException && exception.exceptions.size == 1 -> {
            ClmLogger.log("LOGGGIN extractException[0] " + exception.exceptions[0].message)
            exception.exceptions[0] }
        else -> {
            ClmLogger.log("LOGGGIN extractException " + exception.message)
            exception
        }
    }


    /**
     * Any IOException, including an unknown host, becomes ConnectionError; errors that are neither
     * I/O nor HTTP are returned as they are.
     */
    private fun parseError(exception: Throwable) = when(exception) {
        is UnknownHostException, is IOException -> ConnectionError(exception)
        is HttpException -> {
            ClmLogger.log("LOGGGIN mapApiError[0] " + exception.response())
            mapApiError(exception)
        }
        else -> exception
    }

    open fun mapApiError(it: HttpException) : Throwable {
        // An unreadable error body leaves the original HttpException as it is
        val error = try {
            // A null response, body or parse result throws at its !!, so these cases also land in
            // the catch.
            it.response()!!.errorBody()!!.string().let { apiErrorAdapter.fromJson(it)!! }
        } catch (ex : Throwable) {
            return it
        }

        return when {
            ApiError.OTP_REQUIRED == error.error -> ApiError.RequiredOtpError(error)
            // Status 500 overrides every check below except OTP_REQUIRED. For example, a 500
            // carrying INVALID_TOKEN becomes a ValidationError whose message comes from the first
            // violation when there is one. So INTERNAL_SERVER is matched only with other status
            // codes.
            it.code() == 500 -> ApiError.ValidationError(error).apply {
                message = violations?.firstOrNull()?.message ?: message
            }
            ApiError.JO_INTEGRATION_UNAUTHORIZED == error.error -> ApiError.InvalidToken(error)
            ApiError.INVALID_TOKEN == error.error -> ApiError.InvalidToken(error)
            ApiError.INVALID_GRANT == error.error -> ApiError.InvalidGrant(error.error, error.message)
            ApiError.VALIDATION_ERROR == error.error -> {
                ApiError.ValidationError(error).apply { message = this.message }
            }
            ApiError.INTERNAL_SERVER == error.error -> ApiError.ValidationError(error)
            else -> error
        }
    }

    // Refreshes the token and retries while the retry limit for InvalidToken is not reached
    open fun applyRetryIfInvalidTokenException() : (t : Flowable<Throwable>) -> Flowable<Int> = { it
        .scan(0) { errorCount: Int, error: Throwable ->
            val errorT = when(error) {
                is CompositeException -> error.exceptions.last()
                else -> error
            }
            // With the limit of 1, the first InvalidToken sees count 0, requests an update and
            // emits 1, so retryWhen resubscribes after the 100 ms delay. A second InvalidToken
            // sees count 1 and is thrown, ending the stream. Any other error is thrown at once,
            // and a CompositeException is judged by its last inner error.
            if(errorT is ApiError.InvalidToken && errorCount < RETRIES_ON_INVALID_TOKEN) {
                tokenRepository.requestUpdate()
                errorCount + 1
            } else throw errorT

        }.delay(100, TimeUnit.MILLISECONDS) }



    open fun applyRetryIfInvalidTokenExceptionObservable() : (t : Observable<Throwable>) -> Observable<Int> = { it
        .scan(0) { errorCount: Int, errorT: Throwable ->
            val error = when(errorT) {
                is CompositeException -> errorT.exceptions.last()
                else -> errorT
            }
            if(error is ApiError.InvalidToken && errorCount < RETRIES_ON_INVALID_TOKEN) {
                tokenRepository.requestUpdate()
                errorCount + 1
            } else throw error
        }.delay(100, TimeUnit.MILLISECONDS) }

}
