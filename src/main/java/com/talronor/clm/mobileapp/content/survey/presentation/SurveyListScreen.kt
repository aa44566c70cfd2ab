/*
 * A layout-based screen that serves as the survey list view. inject must run first, because it
 * fetches the presenter that rows call on click. init switches the large title to the toolbar
 * title as the app bar collapses and sets the row layout. render binds each survey in the state to
 * a row, and tapping a row asks the presenter to open that survey's dialog.
 */
package com.talronor.clm.mobileapp.content.survey.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.talronor.clm.mobileapp.content.ContentContract
import com.talronor.clm.mobileapp.content.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.appbar.AppBarLayout
import kotlinx.android.synthetic.main.screen_survey_list.view.*
import androidx.fragment.app.Fragment

class SurveyListScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet?= null, defStyleAttr: Int= 0) : LinearLayout(context, attrs, defStyleAttr), ContentContract.SurveyListView {

    /**
     * The formatter is resolved from the injector when the view is constructed.
     */
    private val dateFormatter: ClmDateFormatter = injector(context).kodein.instance()
    /**
     * Toggled on every item click, starting false.
     */
    var isClickItem = false

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_survey_list)
    }

    /**
     * Reading this before inject throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: ContentContract.SurveyListPresenter

    override fun inject(fragment: BaseFragment) {
        super<ContentContract.SurveyListView>.inject(fragment)
        // The view and its fragment are passed as a pair, which the injector uses to build the
        // presenter.
        presenter = injector(context).with(Pair<ContentContract.SurveyListView, Fragment>(this, fragment)).instance()
    }

    override fun init() {
        super<ContentContract.SurveyListView>.init()

        initTitle()
        surveyList.setLayout(R.layout.survey_item_list)

       // Turning off motion event splitting stops the list from sending one touch pointer to one
       // row and a second pointer to another row at the same time.
       surveyList.setMotionEventSplittingEnabled(false)
    }

    private fun initTitle() {
        val onOffsetChangedListener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if(verticalOffset + surveysTitle.height <= 1) {
                surveysTitle.animate().alpha(0.0f)
                toolbar.findViewById<CLMLabel>(R.id.toolbar_title).animate().alpha(1.0f)
                toolbar.setTitle(R.string.labels_cma_content_survey_title)
            } else { // large title still visible
                toolbar.findViewById<CLMLabel>(R.id.toolbar_title).animate().alpha(0.0f)
                toolbar.setTitle("")
                surveysTitle.animate().alpha(1.0f)
            }
        }
        appbar.addOnOffsetChangedListener(onOffsetChangedListener)
    }

    override fun render(state: ContentContract.SurveyListViewState) {
        surveyList.render(object: Architecture.CLMListView.Renderable {
            // On the first click the flag only becomes true. On the second click the list is made
            // non-clickable and the flag goes back to false.
            override fun onItemClick(item: View, position: Int) {
                if (isClickItem) {
                    surveyList.isClickable = false
                }
                isClickItem = !isClickItem
            }

            // The count is fixed from the state that was passed to this render call.
            override val size = state.surveys.size

            override fun bindView(view: View, position: Int) {
                view.findViewById<CLMLabel>(R.id.nameSurvey).text = state.surveys[position].name
                view.findViewById<CLMLabel>(R.id.endDateSurvey).text = dateFormatter.formatDate(state.surveys[position].endDate)
                view.findViewById<CLMLabel>(R.id.descriptionSurvey).text = state.surveys[position].description
                // The listener is reassigned on every bind, so a row always opens the survey it
                // was last bound to.
                view.setOnClickListener{
                    presenter.navigateToSurveys(state.surveys[position])
                }

                // Both branches set visibility explicitly, so a row that was hidden for a blank
                // description shows its label again when it is bound to a survey that has one.
                if (state.surveys[position].description.isNullOrBlank()) {
                    view.findViewById<CLMLabel>(R.id.descriptionSurvey).visibility = View.GONE
                } else {
                    view.findViewById<CLMLabel>(R.id.descriptionSurvey).visibility = View.VISIBLE
                }

                // A missing end date hides its label, and the formatted text is not shown.
                if (state.surveys[position].endDate == null) {
                    view.findViewById<CLMLabel>(R.id.endDateSurvey).visibility = View.GONE
                } else {
                    view.findViewById<CLMLabel>(R.id.endDateSurvey).visibility = View.VISIBLE
                }
            }
        })
    }



}
