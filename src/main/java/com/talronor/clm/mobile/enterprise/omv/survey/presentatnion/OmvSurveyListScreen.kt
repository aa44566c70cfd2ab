/*
 * Custom ConstraintLayout that shows the survey list, or an empty-state label when there are no
 * surveys. inject fills the lateinit presenter from the injector, so it must run before any item
 * click reaches the presenter. init then sets up the toolbar and the list's item layout and
 * spacing. Each render swaps in a renderable that reads from the given state, and item clicks go
 * back to the presenter.
 */
package com.talronor.clm.mobile.enterprise.omv.survey.presentatnion

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.survey.OmvContentContract
import com.talronor.clm.mobile.enterprise.omv.util.OmvDateUtils
import com.talronor.clm.mobile.enterprise.omv.util.SpacingItemDecoration
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

import kotlinx.android.synthetic.main.screen_survey_list_omv.view.*

class OmvSurveyListScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OmvContentContract.OmvSurveyListView {
    override lateinit var presenter: OmvContentContract.OmvSurveyListPresenter

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The pair supplies this view and the fragment to the injector so it can build a matching
        // presenter; reading presenter before this runs throws, because it is lateinit.
        presenter = context.injector()
            .with(Pair<OmvContentContract.OmvSurveyListView, Fragment>(this, fragment))
            .instance()
    }

    override fun init() {
        super<OmvContentContract.OmvSurveyListView>.init()
        initToolbar()
        initList()
    }

    private fun initToolbar() {
        toolbar.setTitle(toolbar.resources.getString(R.string.surveys_title))
        toolbar.setState(ToolbarContract.State.BACK)
    }

    private fun initList() {
        list.setLayout(R.layout.item_list_survey_omv)
        // Converts 24dp to pixels, so at density 2.0 items are spaced 48 pixels apart.
        val margin = 24 * list.resources.displayMetrics.density
        list.addItemDecorator(SpacingItemDecoration(SpacingItemDecoration.SpacingType.VERTICAL, margin))
    }

    override fun render(state: OmvContentContract.OmvSurveyListViewState) {
        if (state.surveys.isNotEmpty()) {
            list.visibility = View.VISIBLE
            screen_survey_list_noDataAvailable.visibility = View.GONE
            list.render(object : Architecture.CLMListView.Renderable {

                // Size and bindView both read the state captured by this render, so a newer state
                // only appears after render runs again.
                override val size = state.surveys.size

                override fun bindView(view: View, position: Int) {
                    val item = state.surveys[position]
                    view.findViewById<CLMLabel>(R.id.itemListSurveyName).text = item.name

                    // A non-empty endDate is formatted and inserted into survey_date_prefix;
                    // otherwise the date label is cleared.
                    if (item.endDate.isNotEmpty()) {
                        view.findViewById<CLMLabel>(R.id.itemListSurveyDate).text =
                            resources.getString(R.string.survey_date_prefix, OmvDateUtils.dateFormatterString(item.endDate))
                    } else {
                        view.findViewById<CLMLabel>(R.id.itemListSurveyDate).text = ""
                    }
                }

                override fun onItemClick(item: View, position: Int) {
                    // Takes the survey from the same captured list that bound the row, so the
                    // click matches what was shown.
                    presenter.onSurveyClick(state.surveys[position])
                }
            })
        } else {
            list.visibility = View.GONE
            screen_survey_list_noDataAvailable.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Navigation entry point that names this screen's layout.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_survey_list_omv)
    }

}
