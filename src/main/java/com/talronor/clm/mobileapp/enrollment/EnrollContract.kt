/*
 * Declares the contracts of the enrollment screen: presenter, view, repository, use cases and view
 * model, plus string ids shared by the view and presenter. The repository and the enroll use case
 * take the same arguments and both return a Completable.
 */
package com.talronor.clm.mobileapp.enrollment

import android.view.View
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.enrollment.data.EnrollRecordData
import com.talronor.clm.mobileapp.enrollment.data.EnrollmentData
import com.talronor.clm.mobileapp.enrollment.presentation.EnrollViewState
import io.reactivex.Completable

interface EnrollContract {

    interface EnrollPresenter : Architecture.Presenter{
        /**
         * Returns a LinkedHashMap, so iterating it gives each View and its records in the order
         * they were inserted.
         */
        fun generateEnrollSteps(state: EnrollViewState?): LinkedHashMap<View, List<EnrollRecordData>>
        fun getTitleList(): ArrayList<String>
        fun onPreviousScreen()
        fun onNextClicked()
        fun enroll(enrollmentHelperList: List<EnrollRecordData>)
        /**
         * The record list defaults to null, so callers may pass only the button id.
         */
        fun onButtonClicked(id: String, enrollmentHelperList: List<EnrollRecordData>?= null)
    }

    interface EnrollView : Architecture.Screen<EnrollPresenter>, BaseView {
        /**
         * The result is nullable, for an id that matches no view; the companion ids are the keys
         * used here.
         */
        fun getViewById(id: String): View?
        fun setToolbarTitle(title: String)
        fun onSocialEnrollPressed()
        fun enrollPressed(renderProgress: Boolean)
        fun goBackOnError()
        fun goToPreviousPage()
        fun goToNextPage()
        fun setEnrollAttributes(state: EnrollViewState)
        /**
         * The Pair has the same shape as one entry of the map from generateEnrollSteps.
         */
        fun addAsNextScreen(view: Pair<View, List<EnrollRecordData>>)
    }

    interface EnrollRepository : Architecture.LocalRepository {
        fun enroll(enrollmentData: EnrollmentData, programId: String?): Completable
        fun saveEnrollData(enrollmentData: EnrollmentData)
    }

    interface EnrollUseCase : Architecture.UseCase {
        fun enroll(enrollmentData: EnrollmentData, programId: String?): Completable
    }

    interface LoginUseCase{
        /**
         * Unlike EnrollUseCase, this does not extend Architecture.UseCase, and it takes programId
         * as a Long? instead of a String?.
         */
        fun login(username: String, password: String, programId: Long?): Completable
    }

    interface EnrollViewModel : Architecture.ViewModel<EnrollViewState>{
        fun onEnroll(enrollmentData: EnrollmentData)
        fun getAttributes()
        fun setTermsAndConditionsState(accepted: Boolean)
    }

    /**
     * These are plain vals, not const, holding the string ids used by getViewById and
     * onButtonClicked.
     */
    companion object {
        val CARD_NUMBER_EDITTEXT_ID = "identifierNo"
        val CARD_NUMBER_EDITTEXT_DRAWABLE_ID = "identifierNoDrawable"
        val SOCIAL_ENROLL = "socialEnroll"
        val BUTTON_NEXT_ID = "buttonNext"
        val BUTTON_ENROLL_ID = "buttonEnroll"
    }
}
