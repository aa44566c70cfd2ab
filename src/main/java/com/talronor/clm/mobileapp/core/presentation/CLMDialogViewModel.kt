/*
 * Shared mutable filter, sort and count predicates in one process-wide object.
 */
package com.talronor.clm.mobileapp.core.presentation

object CLMDialogViewModel {
    var filterPredicate = CLMFilterPredicate()
    var sortPredicate = CLMSortPredicate()
    var countPredicate = CLMCountPredicate()
}
