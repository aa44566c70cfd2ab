/*
 * Holds the survey list state, refreshing surveys through the use case and publishing only those
 * active now. On construction it requests an update and subscribes to the survey stream. Each
 * emission is filtered against the current time and written into the state with setState. Both
 * subscriptions are added to the disposables container held by the base view model.
 */
package com.talronor.clm.mobile.enterprise.omv.survey.presentatnion

import android.app.Application

import com.talronor.clm.mobile.enterprise.omv.survey.OmvContentContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

import io.reactivex.rxkotlin.addTo

import java.util.Calendar
import java.util.Locale

class OmvSurveyListViewModel(app: Application) :
    BaseViewModel<OmvContentContract.OmvSurveyListViewState>(app),
    OmvContentContract.OmvSurveyListViewModel {

    private val surveyUseCase: OmvContentContract.OmvSurveyUseCase =
        app.injector().instance()

    init {
        updateSurveys()

        surveyUseCase.getSurveys().subscribeWith(
            ViewModelObserver(
                viewModel = this,
                errorToast = false,
                onNext = { item ->
                    val currentTimeMillis = Calendar.getInstance(Locale.getDefault()).timeInMillis

                    // Keep only surveys active now; a zero date means that side is unbounded
                    val filteredSurveys =
                        item.filter {
                            // With now at 1000, start 0 and end 1500 is kept, start 500 and end 0
                            // is kept, and start 1200 with end 1500 is dropped. The bounds are
                            // strict, so an end equal to now drops the survey.
                            if (it.startDateLong == 0L) {
                                it.endDateLong == 0L || it.endDateLong > currentTimeMillis
                            } else {
                                if (it.endDateLong == 0L) {
                                    it.startDateLong < currentTimeMillis
                                } else {
                                    it.startDateLong < currentTimeMillis && it.endDateLong > currentTimeMillis
                                }
                            }
                        }

                    setState(state.copy(surveys = filteredSurveys))
                }
            )
        ).addTo(disposables)
    }

    override fun getDefaultViewState() = OmvContentContract.OmvSurveyListViewState()

    /**
     * Returns at once; the refresh runs inside the subscription, which is tracked in disposables
     * like the one in init.
     */
    override fun updateSurveys() {
        surveyUseCase.updateSurveys().subscribeWith(
            ViewModelCompletableObserver(
                this,
                false
            )
        ).addTo(disposables)
    }

}
