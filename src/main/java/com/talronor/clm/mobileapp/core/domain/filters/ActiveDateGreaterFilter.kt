package com.talronor.clm.mobileapp.core.domain.filters

import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory

import java.util.Date

object ActiveDateGreaterFilter {

	/**
	 * Date() is read once per call, so the predicate keeps that instant however late it runs.
	 */
	fun create(endDateFieldName: String, currentFilterPredicate: Predicate? = null, predicateFactory: PredicateFactory): Predicate {
		// Filter active records (date to is greater or equal current date) OR (date to == null)
		val filterPredicate = predicateFactory.or(predicateFactory.equal(endDateFieldName, null as Date?),
			predicateFactory.greaterThanOrEqual(endDateFieldName, Date()))

		// With no existing predicate the date filter stands alone; otherwise both must hold.
		return when (currentFilterPredicate == null) {
			true -> filterPredicate
			false -> predicateFactory.and(currentFilterPredicate, filterPredicate)
		}
	}
}
