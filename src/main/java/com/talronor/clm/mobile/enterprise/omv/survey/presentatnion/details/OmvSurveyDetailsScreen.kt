/*
 * Shows a survey one question per ViewPager page and acts as the view half of a presenter pair.
 * inject must run first, because the lateinit presenter is read by the toolbar, render and the
 * paging methods. render shows a progress bar until the state holds a survey with questions. It
 * then fills the request with one blank answer per question, sets the adapter and installs a page
 * listener that updates the labels and buttons and sends the user back from an unanswered required
 * question. The next and back button clicks go to the presenter as Observables, while the back key
 * walks pages through toPreviousPage.
 */
package com.talronor.clm.mobile.enterprise.omv.survey.presentatnion.details

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.survey.OmvContentContract.OmvSurveyDetailsPresenter
import com.talronor.clm.mobile.enterprise.omv.survey.OmvContentContract.OmvSurveyDetailsView
import com.talronor.clm.mobile.enterprise.omv.survey.OmvContentContract.OmvSurveyDetailsViewState
import com.talronor.clm.mobile.enterprise.omv.survey.data.model.OmvSurveyDataContract
import com.talronor.clm.mobile.enterprise.omv.survey.data.model.OmvSurveyDataContract.OmvSurvey
import com.talronor.clm.mobile.enterprise.omv.survey.data.model.OmvSurveyDataContract.OmvSurveyQuestion
import com.talronor.clm.mobile.enterprise.omv.survey.data.model.realm.OmvSurveyAnswer
import com.talronor.clm.mobile.enterprise.omv.survey.data.model.realm.OmvSurveyRequest
import com.talronor.clm.mobile.enterprise.omv.survey.presentatnion.details.OmvSurveyAdapter.AnswerCheckedListener
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationPoint
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.realm.RealmList
import kotlinx.android.synthetic.main.screen_survey_omv.view.*

class OmvSurveyDetailsScreen @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), OmvSurveyDetailsView, AnswerCheckedListener {

    companion object {
        val ENTRY = NavigationPoint(R.layout.screen_survey_omv)
    }

    // Reading this before inject assigns it throws UninitializedPropertyAccessException.
    override lateinit var presenter: OmvSurveyDetailsPresenter

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The injector resolves the presenter from this view paired with the hosting fragment, so
        // the presenter is bound to both.
        presenter = context.injector().with(Pair<OmvSurveyDetailsView, Fragment>(this, fragment)).instance()
    }

    override fun init() {
        // Runs the view interface's own init before the toolbar setup that reads the presenter.
        super<OmvSurveyDetailsView>.init()
        initToolbar()
    }

    private fun initToolbar() {
        val toolbar = findViewById<CLMToolbar>(R.id.toolbar)
        toolbar.setState(ToolbarContract.State.BACK)
        // The toolbar's left icon leaves the survey through the presenter at once, unlike the back
        // key, which steps back one page first.
        toolbar.setOnLeftIconClick { presenter.toPreviousScreen() }
        toolbar.setLeftCustomIcon(ContextCompat.getDrawable(toolbar.context, R.drawable.ic_x_icon_white))
    }

    override fun onBackButtonPressed(): Observable<Any> {
        // Each call wraps the button's clicks in a new Observable for the presenter to subscribe
        // to.
        return RxView.clicks(backButton)
    }

    override fun onNextButtonPressed(): Observable<Any> {
        return RxView.clicks(nextButton)
    }

    // Past the first page this steps back and re-checks whether next is enabled for the page now
    // shown; on the first page it leaves the screen.
    override fun toPreviousPage() {
        if (viewPager.currentItem > 0) {
            setCurrentItemWithSmoothScroll(viewPager.currentItem - 1)
            val survey = presenter.state.survey
            val list = survey?.questions ?: RealmList<OmvSurveyQuestion>()
            isAnswerCheckedAndRequired(list as List<OmvSurveyQuestion>, presenter.state.surveyRequest.answers)
        } else {
            presenter.toPreviousScreen()
        }
    }

    override fun toNextPageOrFinish() {
        // size is null when no adapter is set, and the pager then just tries to advance. With 4
        // questions on item 3, currentPage is 4, which equals size, so the presenter checks
        // completion instead of scrolling.
        val size = viewPager.adapter?.count
        val currentPage = viewPager.currentItem + 1
        if (size == null || size != currentPage) {
            setCurrentItemWithSmoothScroll(viewPager.currentItem + 1)
        } else {
            presenter.onCheckSurveyCompleted()
        }
    }

    private fun setCurrentItemWithSmoothScroll(page: Int) {
        viewPager.setCurrentItem(page, true)
    }

    override fun render(state: OmvSurveyDetailsViewState) {
        val survey = state.survey
        if (state.showProgress) {
            progress_bar.visibility = View.VISIBLE
        } else {
            if (survey?.questions?.isNotEmpty() == true) {
                progress_bar.visibility = View.GONE
                val toolbar = findViewById<CLMToolbar>(R.id.toolbar)
                (toolbar as ToolbarContract.View).setTitle(survey.name)
                // Every render that reaches here overwrites the request's code and replaces its
                // answers with blank ones. The cast to the realm request class is what allows
                // answers to be assigned.
                state.surveyRequest.code = survey.code
                (state.surveyRequest as OmvSurveyRequest).answers = emptyAnswerList(survey)
                viewPager.adapter = OmvSurveyAdapter(context, survey.questions, state.surveyRequest, this)
                // The loader stores the question count, which onPageSelected later reads back to
                // detect the last page. A single question gets the send label and an immediate
                // check of the next button, because no page change will happen for it.
                if (survey.questions.size > 1) {
                    loader.setProgress(survey.questions.size)
                } else {
                    nextButton.text = context.getString(R.string.survey_dialog_send)
                    isAnswerCheckedAndRequired(survey.questions, state.surveyRequest.answers)
                }
                // Labels are set here only for the first page; onPageSelected sets them for every
                // other page.
                if (viewPager.currentItem == 0) {
                    questionCounterLabel.text = context.getString(R.string.labels_survey_details_questionCounter, viewPager.currentItem + 1, survey.questions.size)
                    // A required question's text is wrapped in the mandatory-field string.
                    questionLabel.text = if (survey.questions[viewPager.currentItem]?.required == true)
                        context.getString(R.string.survey_dialog_mandatory_field, survey.questions[viewPager.currentItem]?.question)
                    else
                        survey.questions[viewPager.currentItem]?.question
                }

                // Each render adds its listener; the one before holds the survey it rendered, which a
                // survey refresh deletes, so it goes first.
                viewPager.clearOnPageChangeListeners()
                viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {
                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    // Fires for swipes as well as for the next and back buttons, so all page moves
                    // pass through these checks.
                    override fun onPageSelected(position: Int) {
                        hideKeyboard()

                        // Swiping past a required question without an answer goes back to it
                        if (position - 1 >= 0) {
                            val question = survey.questions[position - 1]
                            if (question?.required == true) {
                                val countAnswer = state.surveyRequest.answers[position - 1]?.answerValue ?: ""
                                if (countAnswer == "") {
                                    toPreviousPage()
                                    if (position == 0) {
                                        backButton.visibility
                                    } else {
                                        backButton.visibility
                                    }
                                    return
                                }
                            }
                        }

                        // loader.setSelectedProgress is 1-based, so page index 0 maps to progress
                        // step 1.
                        loader.setSelectedProgress(viewPager.currentItem + 1)
                        questionCounterLabel.text = context.getString(R.string.labels_survey_details_questionCounter, viewPager.currentItem + 1, survey.questions.size)
                        questionLabel.text = if (survey.questions[position]?.required == true)
                            context.getString(R.string.survey_dialog_mandatory_field, survey.questions[viewPager.currentItem]?.question)
                        else
                            survey.questions[position]?.question

                        // loader.getProgress() holds the question count from setProgress, so position +
                        // 1 equal to it means the last page. With 4 questions, position 3 shows
                        // the send label.
                        if (loader.getProgress() == position + 1) {
                            nextButton.text = context.getString(R.string.survey_dialog_send)
                            isAnswerCheckedAndRequired(survey.questions, state.surveyRequest.answers)
                        } else {
                            nextButton.text = context.getString(R.string.survey_dialog_next)
                            backButton.visibility = View.VISIBLE
                        }
                        // This runs after the last-page branch, so on the first page the back
                        // button ends up hidden even if that branch set it to visible.
                        if (position == 0) {
                            backButton.visibility = View.GONE
                        } else {
                            backButton.visibility = View.VISIBLE
                        }
                    }
                })
            } else {
                progress_bar.visibility = View.VISIBLE
            }
        }
    }

    // Answers are built in question order, so answers[i] belongs to questions[i]. The index
    // lookups in onPageSelected and isAnswerCheckedAndRequired depend on this.
    private fun emptyAnswerList(survey: OmvSurvey): RealmList<OmvSurveyAnswer> {
        val answers = RealmList<OmvSurveyAnswer>()
        survey.questions.forEach { answers.add(OmvSurveyAnswer(it.questionId)) }
        return answers
    }

    private fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the root view's window token so a keyboard opened on the previous page's input
        // closes.
        imm.hideSoftInputFromWindow(this.rootView.windowToken, 0)
    }

    override fun isAnswerCheckedAndRequired(questionList: List<OmvSurveyQuestion>, answerList: List<OmvSurveyDataContract.OmvSurveyAnswer>) {
        // A true value here means the current question is required and its answer is still the
        // empty string. For example, a required question with answerValue "" dims next to 0.5
        // alpha and disables it, and any other case restores full alpha and enables it.
        val requiredQuestionAnswered = (questionList[viewPager.currentItem].required
                && answerList[viewPager.currentItem].answerValue == "")
        if (requiredQuestionAnswered) {
            nextButton.apply {
                alpha = 0.5f
                isEnabled = false
            }
        } else {
            nextButton.apply {
                alpha = 1f
                isEnabled = true
            }
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Handles only ACTION_DOWN, so one back press moves exactly one page. Returning true keeps
        // the event from reaching super, so the back press goes no further than toPreviousPage.
        if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            toPreviousPage()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

}
