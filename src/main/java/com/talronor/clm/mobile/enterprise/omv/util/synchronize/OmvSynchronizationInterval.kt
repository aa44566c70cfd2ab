/*
 * Declares marker interfaces, one per kind of synchronised data, nested under a single container
 * interface. None declares members, so each exists only as a separate type for its data kind.
 * Fourteen extend DataSynchronizationContract.SynchronizationInterval; the transaction one extends
 * TransactionContract's interval type instead.
 */
package com.talronor.clm.mobile.enterprise.omv.util.synchronize

import com.talronor.clm.mobileapp.core.DataSynchronizationContract
import com.talronor.clm.mobileapp.transaction.TransactionContract

interface OmvSynchronizationInterval {
    interface OmvMemberDetailsSynchronizationInterval : DataSynchronizationContract.SynchronizationInterval
    interface OmvOfferSynchronizationInterval : DataSynchronizationContract.SynchronizationInterval
    interface OmvStampSynchronizationInterval : DataSynchronizationContract.SynchronizationInterval
    interface OmvRewardSynchronizationInterval : DataSynchronizationContract.SynchronizationInterval
    /**
     * Extends TransactionContract.TransactionSynchronizationInterval rather than
     * DataSynchronizationContract.SynchronizationInterval, unlike its siblings.
     */
    interface OmvTransactionSynchronizationInterval : TransactionContract.TransactionSynchronizationInterval
    interface OmvCouponWrapperSynchronizationInterval : DataSynchronizationContract.SynchronizationInterval
    interface OmvTermsAndConditionsSynchronizationInterval : DataSynchronizationContract.SynchronizationInterval
    interface OmvPrivacyPolicySynchronizationInterval : DataSynchronizationContract.SynchronizationInterval
    interface OmvWelcomeMessageSynchronizationInterval : DataSynchronizationContract.SynchronizationInterval
    interface OmvHelpSynchronizationInterval : DataSynchronizationContract.SynchronizationInterval
    interface OmvCaseTypeSynchronizationInterval : DataSynchronizationContract.SynchronizationInterval
    interface OmvLocationSynchronizationInterval : DataSynchronizationContract.SynchronizationInterval
    interface OmvPaymentMethodSynchronizationInterval : DataSynchronizationContract.SynchronizationInterval
    interface OmvPartnerSynchronizationInterval : DataSynchronizationContract.SynchronizationInterval
    interface OmvSurveySynchronizationInterval : DataSynchronizationContract.SynchronizationInterval
}
