/*
 * Declares read-only views of stamp data: a stamp with its counter period, a progress tracker, and
 * a tick evaluation result. The Realm classes in the realm package implement these with var
 * properties, so code that reads through these types cannot change the stored fields.
 */
package com.talronor.clm.mobile.enterprise.omv.stamps.data.model

interface OmvStampDataContract {

    interface OmvStamp {
        val id: Long
        val name: String
        val trnRuleCode: String?
        val description: String?
        val domain: String?
        val period: OmvCounterPeriod?
        val domainName: String
        val currentValue: Long
        val trlResultCode: String?
        val trnRuleName: String?
        val objectId: Long
        val qualifying: Boolean?
    }

    interface OmvCounterPeriod {
        val id: Long
        val startDate: String
        val endDate: String
    }

    interface OmvProgressTracker {
        val code: String
        val name: String
        val recognitionSchemaCode: String
        val currentValue: Long
        val currentValueText: String
        val currentValue2: Long
        val currentValueText2: String
        val maxValue: Long
        val startValueText: String
        val endValueText: String
        val interval: String
        val detailsImageId: String?
        val mainImageId: String?
    }

    interface OmvProgressTickEvaluationResult {
        val value: Long
        val text: String
    }
}
