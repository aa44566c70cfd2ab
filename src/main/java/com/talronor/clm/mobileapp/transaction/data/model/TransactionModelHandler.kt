/*
 * Tells the shared ModelHandler logic how to build, map and merge Transaction models. Instantiate
 * and the class mapping resolve the interface to TransactionImpl, and the Moshi adapter pair reads
 * JSON as TransactionImpl and exposes it as Transaction. Local attribute merging defers to the
 * ModelHandler default, but details merging copies the detail-level fields from one model onto the
 * other.
 */
package com.talronor.clm.mobileapp.transaction.data.model

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.transaction.data.model.realm.TransactionImpl
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class TransactionModelHandler : ModelHandler<Transaction> {

    override fun rewriteLocalAttributes(detailsModel: Transaction, fetchedModel: Transaction) {
        super.rewriteLocalAttributes(detailsModel, fetchedModel)
    }

    override fun instantiate(): Transaction = TransactionImpl()

    /**
     * Copies detail fields from detailsModel onto fetchedModel; fields not listed, such as points,
     * date, type, totalValue and status, keep the values fetchedModel already has.
     */
    override fun rewriteDetailsAttributes(detailsModel: Transaction, fetchedModel: Transaction) {
        // Throws IllegalArgumentException unless both models are TransactionImpl; after the checks
        // both are smart-cast so their mutable fields can be assigned.
        require(detailsModel is TransactionImpl)
        require(fetchedModel is TransactionImpl)
        fetchedModel.identifierNo = detailsModel.identifierNo
        fetchedModel.location = detailsModel.location
        fetchedModel.locationName = detailsModel.locationName
        fetchedModel.identifierId = detailsModel.identifierId
        fetchedModel.currencyCode = detailsModel.currencyCode
        fetchedModel.currencyName = detailsModel.currencyName
        fetchedModel.partner = detailsModel.partner
        fetchedModel.partnerName = detailsModel.partnerName
        fetchedModel.processDate = detailsModel.processDate
        fetchedModel.incentiveValue = detailsModel.incentiveValue
        fetchedModel.discountValue = detailsModel.discountValue
        fetchedModel.delayedPoints = detailsModel.delayedPoints
        fetchedModel.comments = detailsModel.comments
        fetchedModel.triggeredRules = detailsModel.triggeredRules
        fetchedModel.pointsBalances = detailsModel.pointsBalances
        fetchedModel.issuedCoupons = detailsModel.issuedCoupons
        fetchedModel.usedCoupons = detailsModel.usedCoupons
        fetchedModel.products = detailsModel.products
        fetchedModel.attributes = detailsModel.attributes
        fetchedModel.reasonCode = detailsModel.reasonCode
        fetchedModel.trnNo = detailsModel.trnNo
    }

    override fun getClassMappings(): Map<Class<*>, Class<*>> {
        return mapOf(Transaction::class.java to TransactionImpl::class.java)
    }

    @FromJson
    fun toInterface(modelImpl: TransactionImpl): Transaction = modelImpl

    @ToJson
    fun toImplementation(modelIf: Transaction): TransactionImpl {
        // The cast throws ClassCastException for any Transaction that is not a TransactionImpl.
        return modelIf as TransactionImpl
    }
}
