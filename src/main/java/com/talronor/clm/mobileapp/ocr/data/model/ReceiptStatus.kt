/*
 * Lists the receipt statuses and gives each one its own localized label and label style by
 * overriding the two abstract methods per constant. The lookup method turns a status name into a
 * constant and falls back to STATUS_UNKNOWN. Callers can then call getString with a Context for
 * the display text and getLabelStyle for the CLMLabelStyles value. The styles form three groups:
 * error styling for failures and unknowns, primary styling for sent, recognized and completed, and
 * variant styling for in-progress and in-review.
 */
package com.talronor.clm.mobileapp.ocr.data.model

import android.content.Context
import com.talronor.clm.mobileapp.core.util.components.styles.CLMLabelStyles
import com.talronor.clm.mobileapp.ocr.R

enum class ReceiptStatus(value: String) {
    ERROR("ERROR"){
        override fun getString(context: Context) = context.getString(R.string.labels_cma_ocr_receipt_status_error)
        override fun getLabelStyle(): Int = CLMLabelStyles.TEXT_FIELD_LABEL_ON_SURFACE_ERROR
    },
    REJECTED("REJECTED"){
        override fun getString(context: Context) = context.getString(R.string.labels_cma_ocr_receipt_status_rejected)
        override fun getLabelStyle(): Int = CLMLabelStyles.TEXT_FIELD_LABEL_ON_SURFACE_ERROR
    },
    SENT("SENT"){
        override fun getString(context: Context) = context.getString(R.string.labels_cma_ocr_receipt_status_sent)
        override fun getLabelStyle(): Int = CLMLabelStyles.TEXT_FIELD_LABEL_ON_SURFACE_PRIMARY
    },
    IN_PROGRESS("IN_PROGRESS"){
        override fun getString(context: Context) = context.getString(R.string.labels_cma_ocr_receipt_status_progress)
        override fun getLabelStyle(): Int = CLMLabelStyles.TEXT_FIELD_LABEL_ON_SURFACE_VARIANT
    },
    IN_REVIEW("IN_REVIEW"){
        override fun getString(context: Context) = context.getString(R.string.labels_cma_ocr_receipt_status_review)
        override fun getLabelStyle(): Int = CLMLabelStyles.TEXT_FIELD_LABEL_ON_SURFACE_VARIANT
    },
    RECOGNIZED("RECOGNIZED"){
        override fun getString(context: Context) = context.getString(R.string.labels_cma_ocr_receipt_status_recognized)
        override fun getLabelStyle(): Int = CLMLabelStyles.TEXT_FIELD_LABEL_ON_SURFACE_PRIMARY
    },
    CANCELED("CANCELED"){
        override fun getString(context: Context) = context.getString(R.string.labels_cma_ocr_receipt_status_canceled)
        override fun getLabelStyle(): Int = CLMLabelStyles.TEXT_FIELD_LABEL_ON_SURFACE_ERROR
    },
    COMPLETED("COMPLETED"){
        override fun getString(context: Context) =  context.getString(R.string.labels_cma_ocr_receipt_status_completed)
        override fun getLabelStyle(): Int = CLMLabelStyles.TEXT_FIELD_LABEL_ON_SURFACE_PRIMARY
    },
    UNRECOGNIZED("UNRECOGNIZED") {
        override fun getString(context: Context) =
            context.getString(R.string.labels_cma_ocr_receipt_status_unrecognized)

        override fun getLabelStyle(): Int = CLMLabelStyles.TEXT_FIELD_LABEL_ON_SURFACE_ERROR
    },
    STATUS_UNKNOWN("STATUS_UNKNOWN"){
        override fun getString(context: Context) = context.getString(R.string.labels_cma_ocr_receipt_status_unknown)
        override fun getLabelStyle(): Int = CLMLabelStyles.TEXT_FIELD_LABEL_ON_SURFACE_ERROR
    },
    FRAUD_ATTEMPT("FRAUD_ATTEMPT"){
        override fun getString(context: Context) =  context.getString(R.string.labels_cma_ocr_receipt_status_fraudAttempt)
        override fun getLabelStyle(): Int = CLMLabelStyles.TEXT_FIELD_LABEL_ON_SURFACE_ERROR
    };

    /**
     * Resolves this status's string resource through the given Context, so the text follows the
     * app's current locale resources.
     */
    abstract fun getString(context: Context): String
    /**
     * Returns the Int constant from CLMLabelStyles used to style this status label.
     */
    abstract fun getLabelStyle(): Int

    companion object {
        fun lookup(statusName: String): ReceiptStatus {
            return try {
                // valueOf matches the constant name exactly and is case-sensitive, so "COMPLETED"
                // gives COMPLETED, while "completed" throws IllegalArgumentException.
                valueOf(statusName)
            } catch (e: IllegalArgumentException) {
                // Only IllegalArgumentException is caught, so any name that matches no constant
                // becomes STATUS_UNKNOWN instead of propagating the exception.
                STATUS_UNKNOWN
            }
        }
    }
}
