/*
 * Shows a list of subscription assignments and turns taps into presenter calls. The view gets its
 * presenter in inject and sets the row layout in init. Each later render call hands the list a
 * Renderable over the state's assignments. bindView picks each row's labels, styles and buttons
 * from attributes whose codes end in the assignment id, and the click handlers send cancel, renew,
 * basket or coupon requests to that presenter. Request payloads are rebuilt from the same
 * attributes with the id suffix taken off.
 */
package com.talronor.clm.mobileapp.assignment.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.assignment.AssignmentContract
import com.talronor.clm.mobileapp.assignment.R
import com.talronor.clm.mobileapp.assignment.data.Assignment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMLinearLayout
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import java.util.Date

class AssignmentListScreen @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : CLMLinearLayout(context, attrs, defStyleAttr), AssignmentContract.AssignmentListView {

    /**
     * Set only in inject, and the row click handlers call it, so a tap before inject throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: AssignmentContract.AssignmentListPresenter

    companion object {
        /**
         * Navigation point that other screens use to open this layout.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_assignment_list)
    }

    /**
     * Resolved from Kodein once, when the view is constructed, and shared by every row binding and
     * click handler.
     */
    val dateFormatter: ClmDateFormatter = context.injector().kodein.instance()

    override fun render(state: AssignmentContract.AssignmentListViewState) {
        // The list reads size and then calls bindView for each row position; the state is
        // captured, so clicks see the assignments from this render.
        findViewById<CLMListView>(R.id.subscriptionList).render(object : Architecture.CLMListView.Renderable {
            override val size = state.assignmentList.size

            @SuppressLint("SetTextI18n")
            override fun bindView(view: View, position: Int) {
                val assignment = state.assignmentList[position]
                val assignmentId = assignment.id.toString()
                view.findViewById<CLMLabel>(R.id.nameSubscription).text = assignment.attributeName
                val startDate = assignment.attributes.firstOrNull { attribute ->
                    attribute.code == finalCode("Start Date", assignmentId)
                }
                val endDate = assignment.attributes.firstOrNull { attribute ->
                    attribute.code == finalCode("End Date", assignmentId)
                }

                // A missing attribute turns into an empty string. The parse result can be null, as
                // the renew handler's check shows, and formatDate is given that value as it is.
                val startDateParsed = dateFormatter.parseDate(startDate?.value ?: "")
                val endDateParsed = dateFormatter.parseDate(endDate?.value ?: "")

                view.findViewById<CLMLabel>(R.id.startDateSubscription).text = dateFormatter.formatDate(startDateParsed)
                view.findViewById<CLMLabel>(R.id.endDateSubscription).text = dateFormatter.formatDate(endDateParsed)

                val renewal = assignment.attributes.firstOrNull { attribute ->
                    attribute.code == finalCode("autorenewal", assignmentId)
                }
                // An autorenewal of "1" shows the cancel button, "0" shows the renew button with
                // error styling, and any other value or a missing attribute hides both.
                if (renewal?.value == "1") {
                    view.findViewById<CLMLabel>(R.id.endDateLabel).text = "Renawal date"
                    view.findViewById<CLMLabel>(R.id.endDateLabel).setStyle(R.string.styles_label_header3_onSurface_secondary)
                    view.findViewById<CLMLabel>(R.id.endDateSubscription).setStyle(R.string.styles_label_header3_onSurface_secondary)
                    view.findViewById<CLMLabel>(R.id.endDateLabel).setStyle(R.string.styles_label_header3_onSurface_secondary)
                    view.findViewById<CLMButton>(R.id.renewButton).visibility = View.GONE
                    view.findViewById<CLMButton>(R.id.cancelButton).visibility = View.VISIBLE
                } else if (renewal?.value == "0") {
                    view.findViewById<CLMLabel>(R.id.endDateLabel).setStyle(R.string.styles_label_header3_onSurface_error)
                    view.findViewById<CLMLabel>(R.id.endDateSubscription).setStyle(R.string.styles_label_header3_onSurface_error)
                    view.findViewById<CLMLabel>(R.id.endDateLabel).text = context.getString(R.string.labels_cma_assignment_end_date)
                    view.findViewById<CLMButton>(R.id.renewButton).visibility = View.VISIBLE
                    view.findViewById<CLMButton>(R.id.renewButton).text = "Renew"
                    view.findViewById<CLMButton>(R.id.cancelButton).visibility = View.GONE
                } else {
                    view.findViewById<CLMButton>(R.id.renewButton).visibility = View.GONE
                    view.findViewById<CLMButton>(R.id.cancelButton).visibility = View.GONE
                }

                // This runs after the renewal branch, so for an inactive assignment (value other
                // than "1") it overrides that branch. The renew button shows "Buy again", cancel
                // is hidden, and the label takes the end-date text before "Inactive" becomes the
                // status.
                view.findViewById<CLMLabel>(R.id.statusSubscription).text = if (assignment.value == "1") {
                    "Active"
                } else {

                    view.findViewById<CLMLabel>(R.id.endDateLabel).text = context.getString(R.string.labels_cma_assignment_end_date)
                    view.findViewById<CLMButton>(R.id.renewButton).visibility = View.VISIBLE
                    view.findViewById<CLMButton>(R.id.renewButton).text = "Buy again"
                    view.findViewById<CLMButton>(R.id.cancelButton).visibility = View.GONE
                    "Inactive"

                }

                // Listeners are set again on every bind, so each one captures the assignment bound
                // at that moment. Cancelling sends the request with autorenewal set to "0".
                view.findViewById<CLMButton>(R.id.cancelButton).setOnClickListener {
                    presenter.cancelSubscription(assignment.id.toString(), createSubscriptionRequest(assignment, "0"))
                }

                // Dates are read again at click time. For example, an end date after now calls
                // renewSubscription with autorenewal "1". An end date in the past, or one that
                // cannot be parsed, sends the reward attribute's value to the basket instead. With
                // no reward attribute, nothing happens.
                view.findViewById<CLMButton>(R.id.renewButton).setOnClickListener {
                    val reward = assignment.attributes.firstOrNull { attribute ->
                        attribute.code == finalCode("reward", assignmentId)
                    }
                    val currentDate = Date()
                    val endDate = assignment.attributes.firstOrNull { attribute ->
                        attribute.code == finalCode("End Date", assignmentId)
                    }
                    val endDateParsed = dateFormatter.parseDate(endDate?.value ?: "")
                    if (endDateParsed != null) {
                        if (endDateParsed > currentDate) {
                            presenter.renewSubscription(assignment.id.toString(), createSubscriptionRequest(assignment, "1"))
                        } else {
                            if (reward != null) {
                                presenter.goToBasket(reward.value.orEmpty())
                            }
                        }
                    } else {
                        if (reward != null) {
                            presenter.goToBasket(reward.value.orEmpty())
                        }
                    }
                }
            }

            // A row tap navigates only when a non-empty coupons attribute exists; otherwise it
            // does nothing.
            override fun onItemClick(item: View, position: Int) {
                val assignment = state.assignmentList[position]
                val benefit = assignment.attributes.firstOrNull { attribute ->
                    attribute.code == finalCode("coupons", assignment.id.toString())
                }
                if (benefit != null) {
                    if (benefit.value != "") {
                        // Extracts the coupon id from the attribute value
                        val valueList = benefit.value.orEmpty().split(*charArrayOf())[1].split(',')[0].split(*charArrayOf())[1]
                        // If the extracted piece is not a number, toLong throws
                        // NumberFormatException.
                        presenter.goToCoupon(valueList.toLong())
                    }
                }
            }
        })
    }

    /**
     * Builds the payload for the cancel and renew calls from all of the assignment's attributes,
     * with autorenewal forced to the given value.
     */
    private fun createSubscriptionRequest(assignment: Assignment, value: String): AssignmentContract.AssignmentRequest {
        val attributes = assignment.attributes
        val attributeList = ArrayList<AssignmentContract.AssignmentAttribute>()
        attributes.forEach { attribute ->
            val code = attribute.code.orEmpty().replace(" ${assignment.id.toString()}", "")
            attributeList.add(AssignmentContract.AssignmentAttribute(code, attribute.value.orEmpty()))
        }
        // Matching runs on the stripped codes. If no attribute is named autorenewal, the list goes
        // out unchanged and no entry is added.
        attributeList.forEach { attribute ->
            if (attribute.code == "autorenewal") {
                attribute.value = value
            }
        }
        // The assignment's own value and its start and end dates are carried over unchanged.
        return AssignmentContract.AssignmentRequest(assignment.value.orEmpty(), assignment.endDate, assignment.startDate, attributeList)
    }

    override fun inject(fragment: BaseFragment) {
        // The interface's default inject runs before the presenter is resolved.
        super<AssignmentContract.AssignmentListView>.inject(fragment)
        // Kodein builds the presenter from the pair of this view and the hosting fragment.
        presenter = context.injector().with(Pair<AssignmentContract.AssignmentListView, Fragment>(this, fragment)).instance()
        findViewById<CLMToolbar>(R.id.toolbar).setTitle(R.string.labels_cma_assignment_title)
    }

    override fun init() {
        super<AssignmentContract.AssignmentListView>.init()
        // The row layout is set here, so init must come before the first render.
        findViewById<CLMListView>(R.id.subscriptionList).setLayout(R.layout.item_assignment)
    }

    // Attribute codes are suffixed with the assignment id
    fun finalCode(code: String, assignmentId: String): String {
        // Joins with one space. For example, "Start Date" and id "42" give "Start Date 42", the
        // form that bindView matches against.
        return "$code $assignmentId"
    }
}
