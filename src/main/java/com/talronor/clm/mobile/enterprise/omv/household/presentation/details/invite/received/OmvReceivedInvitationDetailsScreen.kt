/*
 * A ConstraintLayout that shows a received household invitation as a typed list of detail rows and
 * exposes the reject and accept buttons as Rx click streams. `inject` must run before anything
 * uses `presenter`, because it resolves the presenter from the injector using this view and its
 * hosting fragment. `init` then sets up the toolbar and registers the list's view types. `render`
 * wraps the state's details in a `Renderable` that picks each row's type from the class of the
 * detail at that position and binds it by casting back to that class.
 */
package com.talronor.clm.mobile.enterprise.omv.household.presentation.details.invite.received

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvReceivedInvitationDetailsCreateDateData
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvReceivedInvitationDetailsExpirationDateData
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvReceivedInvitationDetailsNameData
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvReceivedInvitationDetailsRelationshipData
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvReceivedInvitationDetailsState
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvReceivedInvitationDetailsStatusData
import com.talronor.clm.mobileapp.core.Architecture.CLMListView.Renderable
import com.talronor.clm.mobileapp.core.Architecture.CLMListView.ViewType
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationPoint
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

class OmvReceivedInvitationDetailsScreen @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr),
        OmvHouseholdContract.OmvReceivedInvitationDetailsView {

    companion object {
        /**
         * Navigation point built from the layout resource
         * `screen_received_invitation_details_omv`, kept on the companion so it can be referenced
         * without an instance.
         */
        val ENTRY = NavigationPoint(R.layout.screen_received_invitation_details_omv)
    }

    /**
     * `lateinit`: reading this before `inject` assigns it throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: OmvHouseholdContract.OmvReceivedInvitationDetailsPresenter

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The Kodein binding is looked up with a Pair of this view and the fragment as its
        // argument, so the presenter is built from both.
        presenter = context.injector()
                .with<Pair<OmvHouseholdContract.OmvReceivedInvitationDetailsView, Fragment>>(Pair(this, fragment))
                .instance()
    }

    override fun init() {
        // The qualified super call runs the contract interface's `init` before this screen's own
        // toolbar and list setup.
        super<OmvHouseholdContract.OmvReceivedInvitationDetailsView>.init()
        initToolbar()
        initList()
    }

    private fun initToolbar() {
        val toolbar = findViewById<CLMToolbar>(R.id.toolbar)
        // Puts the toolbar into back mode; the title is set next through the ToolbarContract.View
        // interface.
        toolbar.setState(ToolbarContract.State.BACK)
        (toolbar as ToolbarContract.View).setTitle(toolbar.context.getString(R.string.household_invitation_received_title))
    }

    private fun initList() {
        val invitationDetailsList = findViewById<CLMListView>(R.id.invitationDetailsList)
        // Every value `getViewTypeForPos` can return must be registered here. The four non-name
        // types share `item_received_invitation_common`, which is why their bindings write to the
        // same label and value ids.
        invitationDetailsList.setViewTypes(listOf(
                ViewType(OmvHouseholdContract.OmvReceivedInvitationDetailsView.VIEW_TYPE_NAME, R.layout.item_received_invitation_name),
                ViewType(OmvHouseholdContract.OmvReceivedInvitationDetailsView.VIEW_TYPE_CREATE_DATE, R.layout.item_received_invitation_common),
                ViewType(OmvHouseholdContract.OmvReceivedInvitationDetailsView.VIEW_TYPE_RELATIONSHIP, R.layout.item_received_invitation_common),
                ViewType(OmvHouseholdContract.OmvReceivedInvitationDetailsView.VIEW_TYPE_STATUS, R.layout.item_received_invitation_common),
                ViewType(OmvHouseholdContract.OmvReceivedInvitationDetailsView.VIEW_TYPE_EXPIRATION_DATE, R.layout.item_received_invitation_common)
        ))
        // A vertical divider between rows; if `getDrawable` returns null, `setDrawable` is skipped
        // and DividerItemDecoration keeps its default divider.
        invitationDetailsList.addItemDecoration(DividerItemDecoration(invitationDetailsList.context, DividerItemDecoration.VERTICAL).apply {
            ContextCompat.getDrawable(invitationDetailsList.context, R.drawable.divider_horizontal)?.let { setDrawable(it) }
        })
    }

    /**
     * Each call wraps the current reject button in a fresh RxBinding click observable.
     */
    override fun rejectButtonPressed(): Observable<Any> = RxView.clicks(findViewById<CLMButton>(R.id.rejectButton))

    /**
     * Same as reject, but for the accept button.
     */
    override fun acceptButtonPressed(): Observable<Any> = RxView.clicks(findViewById<CLMButton>(R.id.acceptButton))

    /**
     * Each render hands the list a new `Renderable` that captures this state, so rows reflect only
     * the latest details.
     */
    override fun render(state: OmvReceivedInvitationDetailsState) {
        findViewById<CLMListView>(R.id.invitationDetailsList).render(object : Renderable {
            // Evaluated once when the object is created, so it matches the `details` list of this
            // state only.
            override val size: Int =
                    state.details.size

            // The view type follows the kind of detail; anything unmatched is the expiration date.
            override fun getViewTypeForPos(position: Int): Int =
                    when {
                        // Example: details [Name, CreateDate, Status] map to positions 0, 1, 2 as
                        // VIEW_TYPE_NAME, VIEW_TYPE_CREATE_DATE and VIEW_TYPE_STATUS.
                        state.details[position] is OmvReceivedInvitationDetailsNameData -> OmvHouseholdContract.OmvReceivedInvitationDetailsView.VIEW_TYPE_NAME
                        state.details[position] is OmvReceivedInvitationDetailsCreateDateData -> OmvHouseholdContract.OmvReceivedInvitationDetailsView.VIEW_TYPE_CREATE_DATE
                        state.details[position] is OmvReceivedInvitationDetailsRelationshipData -> OmvHouseholdContract.OmvReceivedInvitationDetailsView.VIEW_TYPE_RELATIONSHIP
                        state.details[position] is OmvReceivedInvitationDetailsStatusData -> OmvHouseholdContract.OmvReceivedInvitationDetailsView.VIEW_TYPE_STATUS
                        else -> OmvHouseholdContract.OmvReceivedInvitationDetailsView.VIEW_TYPE_EXPIRATION_DATE
                    }

            // Recomputes the type through `getViewTypeForPos`, so each branch's cast matches the
            // class check that chose it.
            override fun bindView(view: View, position: Int) = when (getViewTypeForPos(position)) {
                // Name rows use their own layout, with separate title, avatar and name labels.
                OmvHouseholdContract.OmvReceivedInvitationDetailsView.VIEW_TYPE_NAME -> (state.details[position] as OmvReceivedInvitationDetailsNameData).run {
                    view.findViewById<CLMLabel>(R.id.item_received_invitation_name_label).setText(title)
                    // The avatar label shows the detail's `initials` text.
                    view.findViewById<CLMLabel>(R.id.item_received_invitation_name_avatar).setText(initials)
                    view.findViewById<CLMLabel>(R.id.item_received_invitation_name).setText(name)
                }
                // Create-date rows fill the shared common layout with the title and the
                // `createDate` value.
                OmvHouseholdContract.OmvReceivedInvitationDetailsView.VIEW_TYPE_CREATE_DATE -> (state.details[position] as OmvReceivedInvitationDetailsCreateDateData).run {
                    view.findViewById<CLMLabel>(R.id.item_received_invitation_common_label).setText(title)
                    view.findViewById<CLMLabel>(R.id.item_received_invitation_common_value).setText(createDate)
                }
                // Relationship rows use the same common label and value ids as the create-date
                // rows.
                OmvHouseholdContract.OmvReceivedInvitationDetailsView.VIEW_TYPE_RELATIONSHIP -> (state.details[position] as OmvReceivedInvitationDetailsRelationshipData).run {
                    view.findViewById<CLMLabel>(R.id.item_received_invitation_common_label).setText(title)
                    view.findViewById<CLMLabel>(R.id.item_received_invitation_common_value).setText(relationship)
                }
                // Status rows also put `title` and `status` into the common layout's label and
                // value.
                OmvHouseholdContract.OmvReceivedInvitationDetailsView.VIEW_TYPE_STATUS -> (state.details[position] as OmvReceivedInvitationDetailsStatusData).run {
                    view.findViewById<CLMLabel>(R.id.item_received_invitation_common_label).setText(title)
                    view.findViewById<CLMLabel>(R.id.item_received_invitation_common_value).setText(status)
                }
                else -> (state.details[position] as OmvReceivedInvitationDetailsExpirationDateData).run {
                    view.findViewById<CLMLabel>(R.id.item_received_invitation_common_label).setText(title)
                    // Writes `expirationDate` into the shared value label of the common layout.
                    view.findViewById<CLMLabel>(R.id.item_received_invitation_common_value).setText(expirationDate)
                }
            }
        })
    }
}
