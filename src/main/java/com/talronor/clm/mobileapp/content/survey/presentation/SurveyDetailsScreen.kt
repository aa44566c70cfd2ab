/*
 * Shows a survey one question per ViewPager page and keeps the progress bar, question counter,
 * toolbar title and Back/Next buttons in step with the selected page. The Back and Next clicks are
 * exposed as Rx streams for the presenter, which calls back into goToNextPageOrFinishSurvey and
 * goToBackPage. The first render that has questions fills the request with one empty answer per
 * question, installs the adapter and adds a page listener. Later renders only check for a
 * downloaded survey with no questions. The presenter is set only in inject, so render's dialog
 * calls need inject to have run first.
 */
package com.talronor.clm.mobileapp.content.survey.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.viewpager.widget.ViewPager

import com.talronor.clm.mobileapp.content.ContentContract
import com.talronor.clm.mobileapp.content.R
import com.talronor.clm.mobileapp.content.survey.data.model.Survey
import com.talronor.clm.mobileapp.content.survey.data.model.SurveyAnswer
import com.talronor.clm.mobileapp.content.survey.data.model.SurveyQuestion
import com.talronor.clm.mobileapp.content.survey.data.model.SurveyRequest
import com.talronor.clm.mobileapp.content.survey.data.model.realm.SurveyAnswer as RealmSurveyAnswer
import com.talronor.clm.mobileapp.content.survey.data.model.realm.SurveyRequest as RealmSurveyRequest
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.styles.CLMLabelStyles
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.realm.RealmList

import kotlinx.android.synthetic.main.screen_survey.view.*
import androidx.fragment.app.Fragment

/**
 * A LinearLayout that implements the survey details view contract; its child views come from the
 * screen_survey layout through synthetic accessors.
 */
open class SurveyDetailsScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr)
        , ContentContract.SurveyDetailsView {

    override lateinit var presenter: ContentContract.SurveyDetailsPresenter
    /**
     * Cleared on the first full setup, so the adapter and page listener are installed once; a
     * second listener would repeat every page-change effect.
     */
    var isFirstRender: Boolean = true
    lateinit var surveyRequest: SurveyRequest
    lateinit var surveyAdapter: SurveyAdapter
    lateinit var survey: Survey
    /**
     * True only from goToBackPage until the next onPageSelected, so the automatic return to an
     * unanswered question is not itself bounced back again.
     */
    var isBack: Boolean = false

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_survey)
    }

    /**
     * Indexes both lists by the current pager position, so each page needs a matching answer
     * entry, which render's emptyAnswerList provides; a required question whose answer is the
     * empty string dims and disables Next.
     */
    override fun isAnswerCheckedAndRequired(questionList: List<SurveyQuestion>, answerList: List<SurveyAnswer>) {
        if (questionList[viewPager.getCurrentItem()].required && answerList[viewPager.getCurrentItem()].answerValue == "") {
            nextButton.alpha = .5f
            nextButton.isEnabled = false
        } else {
            nextButton.alpha = 1f
            nextButton.isEnabled = true
        }
    }

    /**
     * With 5 pages and the current item at 4, the check 5 == 4 + 1 holds and the presenter checks
     * completion instead of advancing.
     */
    override fun goToNextPageOrFinishSurvey() {
        if (surveyAdapter.getCount() == viewPager.getCurrentItem() + 1) {
            presenter.onCheckSurveyCompleted()
        } else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true)
        }
    }

    override fun goToBackPage() {
        // The pager calls onPageSelected before setCurrentItem returns, so isBack is set first
        // for that call to see, and that call resets it.
        isBack = true
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true)
        surveyAdapter.checkIfIsAnswered()
    }

    /**
     * RxView.clicks installs its own click listener on the button, so only the latest subscriber
     * to each stream receives clicks.
     */
    override fun clickBackPressed(): Observable<Any> {
        return RxView.clicks(backButton)
    }

    override fun clickNextPressed(): Observable<Any> {
        return RxView.clicks(nextButton)
    }

    override fun render(state: ContentContract.SurveyDetailsViewState) {
        val survey = state.survey
        // Full setup runs only once, and only for a survey with at least one question; other calls
        // fall through to the empty-survey check below.
        if (survey != null && survey.questions.size > 0 && isFirstRender) {
            loader.visibility = View.VISIBLE
            nextButton.text = resources.getText(R.string.labels_cma_core_action_next)
            isFirstRender = false
            var isEmpty = false
            survey.questions.forEach {
                // Any question of type "M" or "L" without answer choices marks the whole survey as
                // empty: both buttons are hidden and the empty dialog is requested.
                if ((it.type == "M" || it.type == "L") && it.answerChoices.size == 0) {
                    isEmpty = true
                }
            }
            if (isEmpty){
                backButton.visibility = View.GONE
                nextButton.visibility = View.GONE
                // The flag lives on the state, so repeated renders of the same state show the
                // dialog only once.
                if (!state.isShowDialogEmpty){
                    presenter.showDialogEmptyQuestion()
                    state.isShowDialogEmpty = true
                }
            } else {
                    if (viewPager.getAdapter() == null && survey.questions.size > 0) {
                        toolbar.setTitle(survey.name)
                        toolbar.setScrollableTitle(true)
                    }
                    // The maximum equals the question count, so progress = item + 1 gives, for
                    // example, 2 of 5 on the second page.
                    loader.max = survey.questions.size
                    state.surveyRequest.code = survey.code
                    (state.surveyRequest as RealmSurveyRequest).answers = emptyAnswerList(survey)
                    this.survey = survey
                    surveyRequest = state.surveyRequest
                    // Open so that subclasses can supply their own adapter; it must run before
                    // setAdapter below.
                    initAdapter(survey, state)
                    viewPager.setAdapter(surveyAdapter)
                    loader.progress = viewPager.getCurrentItem() + 1
                    backButton.visibility = View.GONE
                    nextButton.visibility = View.VISIBLE
                    if (viewPager.getCurrentItem() == 0) {
                        questionCounterLabel.text = resources.getString(R.string.labels_cma_content_survey_question_format, viewPager.getCurrentItem() + 1, survey.questions.size)
                    }

                    // A one-question survey gives 0 + 1 >= 1, so the label reads Send at once,
                    // because onPageSelected does not fire for the initial page.
                    if (viewPager.getCurrentItem() + 1 >= loader.max) {
                        nextButton.text = resources.getText(R.string.labels_cma_core_action_send)
                        loaderOneQuestion()
                    }


                    toolbar.setTitleSmall(survey.name)
                    resources.getString(R.string.labels_cma_content_survey_question_format, viewPager.getCurrentItem() + 1, survey.questions.size)
                    // The toolbar shows the question text, wrapped in the mandatory-field format
                    // when required; a null question text throws at the !!.
                    val currentItem = survey.questions.get(viewPager.getCurrentItem())
                    if (currentItem != null && currentItem.required) {
                        toolbar.setTitle(resources.getString(R.string.labels_cma_core_common_mandatory_field, currentItem.question!!));
                    } else {
                        toolbar.setTitle(currentItem?.question!!)
                        toolbar.setScrollableTitle(true)
                    }
                    viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                        override fun onPageSelected(position: Int) {
                            nextButton.text = resources.getText(R.string.labels_cma_core_action_next)

                            // A required previous question without an answer sends the pager back to it
                            if ((position-1)>=0) {
                                val prevQuestion = survey.questions.get(position - 1)
                                if (prevQuestion != null && prevQuestion.required) {
                                    // A missing answer counts as empty.
                                    val previousAnswer = state.surveyRequest.answers.get(position - 1)?.answerValue ?: ""
                                    // Swiping from page 2 to page 3 while the required page 2 is
                                    // empty sends the pager back to page 2; the nested
                                    // onPageSelected(2) sees isBack and skips this check.
                                    if (previousAnswer == "" && !isBack) {
                                        goToBackPage()
                                        if (position == 0) {
                                            backButton.visibility = View.GONE
                                        } else
                                            backButton.visibility = View.VISIBLE
                                        return
                                    }
                                }
                            }
                            // Reached on every normal selection, so the flag that goToBackPage set
                            // is cleared here.
                            isBack = false
                            loader.progress = viewPager.getCurrentItem() + 1
                            questionCounterLabel.text = resources.getString(R.string.labels_cma_content_survey_question_format, viewPager.getCurrentItem() + 1, survey.questions.size)

                            val currentQuestion = survey.questions.get(position)
                            if (currentQuestion != null && currentQuestion.required) {
                                toolbar.setTitle(resources.getString(R.string.labels_cma_core_common_mandatory_field, survey.questions.get(viewPager.getCurrentItem())?.question!!));
                            } else {
                                toolbar.setTitle(survey.questions.get(viewPager.getCurrentItem())?.question!!)
                            }
                            toolbar.setScrollableTitle(true)
                            // On the last page, Next becomes Send and its enabled state is
                            // re-evaluated for the final question.
                            if (position + 1 == loader.max) {
                                nextButton.text = resources.getText(R.string.labels_cma_core_action_send)
                                isAnswerCheckedAndRequired(survey.questions, state.surveyRequest.answers)
                                loaderOneQuestion()
                            } else
                                backButton.visibility = View.VISIBLE

                            // Back is hidden only on the first page; this overrides the visibility
                            // set just above.
                            if (position == 0) {
                                backButton.visibility = View.GONE
                            } else
                                backButton.visibility = View.VISIBLE
                        }

                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        }

                        override fun onPageScrollStateChanged(state: Int) {
                        }
                    })

                }
            } else {
                // Reached on later renders or when there are no questions; a downloaded survey
                // with an empty question list hides both buttons and shows the dialog once.
                if (survey != null && survey.isSurveyDetailsDownloaded) {
                    val isEmpty = survey.questions?.size == 0
                    if (isEmpty) {
                        backButton.visibility = View.GONE
                        nextButton.visibility = View.GONE
                        if (!state.isShowDialogEmpty) {
                            presenter.showDialogEmptyQuestion()
                            state.isShowDialogEmpty = true
                        }

                    }
                }
            }

    }

    open fun initAdapter(survey: Survey, state: ContentContract.SurveyDetailsViewState) {
        surveyAdapter = SurveyAdapter(getContext(), survey, state.surveyRequest, this)
    }

    /**
     * Acts only when the maximum is 0: it hides the bar and sets both maximum and progress to 1,
     * so the bar reads full.
     */
    protected fun loaderOneQuestion() {

        if (loader.max == 0) {
            loader.visibility = View.INVISIBLE
            loader.max += 1
            loader.progress = loader.max
        }
    }

    /**
     * Builds one answer per question in question order, each created with only its questionId.
     */
    protected fun emptyAnswerList(survey: Survey): RealmList<RealmSurveyAnswer> {
        var answerList = RealmList<RealmSurveyAnswer> ()
            survey.questions.forEach {
                answerList.add(RealmSurveyAnswer(it.questionId))
            }
        return answerList
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The presenter is resolved from the injector with this view and the fragment as its
        // argument.
        presenter = injector(context).with(Pair<ContentContract.SurveyDetailsView, Fragment>(this, fragment)).instance()

        // Sets up the toolbar with the back state, primary background colour, root height 160 and
        // header style before any render changes its title.
        toolbar.setState(ToolbarContract.State.BACK)
        toolbar.setCLMBackgroundColorColor(R.string.styles_color_primary)
        toolbar.setHeightRoot(160)
        toolbar.setTitleStyle(CLMLabelStyles.HEADER_2_ON_PRIMARY)

    }
}
