package com.talronor.clm.mobileapp.core.domain.filters

import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory

import java.util.Date

object ActiveDateRangeFilter {

	/**
	 * Both bounds are inclusive: a record starting or ending exactly now is active. The current
	 * time is taken at build time.
	 */
	fun create(startDateFieldName: String, endDateFieldName: String, currentFilterPredicate: Predicate? = null, predicateFactory: PredicateFactory): Predicate {
		// Filter active records ((date from is less or equal current date) OR (date from == null)) AND ((date to is greater or equal current date) OR (date to == null))
		val filterPredicate = predicateFactory.and(predicateFactory.or(predicateFactory.equal(startDateFieldName, null as Date?),
			predicateFactory.lessThanOrEqual(startDateFieldName, Date())),
			predicateFactory.or(predicateFactory.equal(endDateFieldName, null as Date?),
				predicateFactory.greaterThanOrEqual(endDateFieldName, Date())))

		// With no existing predicate the range filter stands alone; otherwise both must hold.
		return when (currentFilterPredicate == null) {
			true -> filterPredicate
			false -> predicateFactory.and(currentFilterPredicate, filterPredicate)
		}
	}
}
