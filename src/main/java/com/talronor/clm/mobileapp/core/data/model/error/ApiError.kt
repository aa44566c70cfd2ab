/*
 * Models an API call failure as a throwable with nested subclasses for specific cases. The text
 * passed to Throwable falls back from message to error to a fixed string. InvalidToken,
 * ValidationError and RequiredOtpError wrap an existing ApiError through the copy constructor.
 * InvalidGrant and UnknownError take each field directly.
 */
package com.talronor.clm.mobileapp.core.data.model.error

/**
 * Domain model for ApiError. Exception from api calls.
 */
open class ApiError(
    val error: String? = null,
    message: String? = null,
    val path: String? = null,
    val requestToken: String? = null,
    val status: Int? = null,
    val timestamp: String? = null,
    val violations: List<Violation>? = null,
    val businessError: String? = null
) : Throwable(message ?: error ?: "Unknown api error") {

    /**
     * Overridden as a var so it can be reassigned, and it stays null when no message was given.
     */
    override var message: String? = message

    /**
     * Copies every field of another error, and a null argument gives an error whose fields are all
     * null.
     */
    constructor(apiError: ApiError?) : this(
        apiError?.error,
        apiError?.message,
        apiError?.path,
        apiError?.requestToken,
        apiError?.status,
        apiError?.timestamp,
        apiError?.violations,
        apiError?.businessError
    )

    /**
     * Known error codes and one server error text.
     */
    companion object {
        val INVALID_TOKEN = "UNAUTHORIZED"
        val JO_INTEGRATION_UNAUTHORIZED = "JO_INTEGRATION_UNAUTHORIZED"
        val INVALID_GRANT = "CUSTOMER_WRONG_LOGIN_OR_PASSWORD"
        val VALIDATION_ERROR = "VALIDATION_ERROR"
        val INTERNAL_SERVER = "Internal Server Error"
        val OTP_REQUIRED = "OTP_REQUIRED"
    }

    class InvalidToken(apiError: ApiError? = null) : ApiError(apiError)

    class InvalidGrant(
        error: String? = null,
        message: String? = null,
        path: String? = null,
        requestToken: String? = null,
        status: Int? = null,
        timestamp: String? = null,
        violations: List<Violation>? = null,
        businessError: String? = null
    ) : ApiError(error, message, path, requestToken, status, timestamp, violations, businessError)

    class ValidationError(apiError: ApiError? = null) : ApiError(apiError)
    class UnknownError(
        error: String? = null,
        message: String? = null,
        path: String? = null,
        requestToken: String? = null,
        status: Int? = null,
        timestamp: String? = null,
        violations: List<Violation>? = null,
        businessError: String? = null
    ) : ApiError(error, message, path, requestToken, status, timestamp, violations, businessError)

    class RequiredOtpError(apiError: ApiError? = null) : ApiError(apiError)
}
