package com.talronor.clm.mobileapp.enrollment.presentation

import com.talronor.clm.mobileapp.enrollment.data.EnrollRecordData

/** What the enrollment pages report to their screen: a view clicked by its id, next, enroll. */
interface OnEnrollClickListener {
    fun onEnrollClicked(enrollmentHelperList: List<EnrollRecordData>)
    fun onViewClicked(id: String, enrollmentHelperList: List<EnrollRecordData>? = null)
    fun onNextClicked()
}
