/*
 * Shows the details of a received household invitation as a list, with accept and reject buttons.
 * inject obtains the presenter for this view and fragment, and init sets up the back toolbar, the
 * title, the list's row types and its divider. render maps each state item to a row: the item's
 * class picks the row type, and bindView casts the item back to fill the labels. Button clicks are
 * exposed as observables for the presenter to subscribe to.
 */
package com.talronor.clm.mobileapp.household.presentation.details.invite.received

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.household.HouseholdContract
import com.talronor.clm.mobileapp.household.R
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

class ReceivedInvitationDetailsScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    HouseholdContract.ReceivedInvitationDetailsView {

    companion object {
        /**
         * Navigation point for this screen, identified by its layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_received_invitation_details)
    }

    /**
     * Assigned in inject; reading it before inject runs throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: HouseholdContract.ReceivedInvitationDetailsPresenter

    override fun inject(fragment: BaseFragment) {
        // Runs the ReceivedInvitationDetailsView default implementation before the presenter is
        // resolved.
        super<HouseholdContract.ReceivedInvitationDetailsView>.inject(fragment)
        // The presenter is resolved from the injector with a (view, fragment) pair as the factory
        // argument.
        presenter = context.injector().with(Pair<HouseholdContract.ReceivedInvitationDetailsView, androidx.fragment.app.Fragment>(this, fragment)).instance()
    }

    /**
     * Toolbar and list are configured once, after the default init; render only fills in data.
     */
    override fun init() {
        super<HouseholdContract.ReceivedInvitationDetailsView>.init()
        initToolbar()
        initList()
    }

    private fun initToolbar() {
        findViewById<CLMToolbar>(R.id.toolbar).setState(ToolbarContract.State.BACK)
        findViewById<CLMLabel>(R.id.title)
            .setText(context.getString(R.string.labels_cma_household_invitation_received_title))
    }

    /**
     * Registers the five row types, keyed by the view-type constants. The name row has its own
     * layout, while the other four share item_received_invitation_common and differ only in which
     * field bindView writes into it.
     */
    private fun initList() {
        val invitationDetailsList = findViewById<CLMListView>(R.id.invitationDetailsList)
        invitationDetailsList.setViewTypes(
            listOf(
                Architecture.CLMListView.ViewType(
                    HouseholdContract.ReceivedInvitationDetailsView.VIEW_TYPE_NAME,
                    R.layout.item_received_invitation_name
                ),
                Architecture.CLMListView.ViewType(
                    HouseholdContract.ReceivedInvitationDetailsView.VIEW_TYPE_CREATE_DATE,
                    R.layout.item_received_invitation_common
                ),
                Architecture.CLMListView.ViewType(
                    HouseholdContract.ReceivedInvitationDetailsView.VIEW_TYPE_RELATIONSHIP,
                    R.layout.item_received_invitation_common
                ),
                Architecture.CLMListView.ViewType(
                    HouseholdContract.ReceivedInvitationDetailsView.VIEW_TYPE_STATUS,
                    R.layout.item_received_invitation_common
                ),
                Architecture.CLMListView.ViewType(
                    HouseholdContract.ReceivedInvitationDetailsView.VIEW_TYPE_EXPIRATION_DATE,
                    R.layout.item_received_invitation_common
                )
            )
        )
        // Vertical list divider; the custom drawable replaces the default only when getDrawable
        // returns non-null, otherwise the decoration keeps its default divider.
        invitationDetailsList.addItemDecoration(DividerItemDecoration(invitationDetailsList.context, DividerItemDecoration.VERTICAL).apply {
            ContextCompat.getDrawable(invitationDetailsList.context, R.drawable.divider_horizontal)?.also { setDrawable(it) }
        })
    }

    /**
     * Emits once per click with no throttling here; the presenter limits the rate.
     */
    override fun rejectButtonPressed(): Observable<Any> {
        return RxView.clicks(findViewById<CLMButton>(R.id.rejectButton))
    }

    override fun acceptButtonPressed(): Observable<Any> {
        return RxView.clicks(findViewById<CLMButton>(R.id.acceptButton))
    }

    /**
     * Rebuilds the list from state.details on each call; the anonymous Renderable reads the state
     * captured here, so positions refer to this snapshot.
     */
    override fun render(state: HouseholdContract.ReceivedInvitationDetailsState) {
        findViewById<CLMListView>(R.id.invitationDetailsList).render(object : Architecture.CLMListView.Renderable {
            // Size is fixed when the Renderable is created: five details give five rows.
            override val size: Int = state.details.size

            // The type is chosen by testing the item's class in order; any item that matches none
            // of the first four checks falls to the expiration-date type.
            override fun getViewTypeForPos(position: Int): Int {
                return when {
                    state.details[position] is HouseholdContract.ReceivedInvitationDetailsNameData -> HouseholdContract.ReceivedInvitationDetailsView.VIEW_TYPE_NAME
                    state.details[position] is HouseholdContract.ReceivedInvitationDetailsCreateDateData -> HouseholdContract.ReceivedInvitationDetailsView.VIEW_TYPE_CREATE_DATE
                    state.details[position] is HouseholdContract.ReceivedInvitationDetailsRelationshipData -> HouseholdContract.ReceivedInvitationDetailsView.VIEW_TYPE_RELATIONSHIP
                    state.details[position] is HouseholdContract.ReceivedInvitationDetailsStatusData -> HouseholdContract.ReceivedInvitationDetailsView.VIEW_TYPE_STATUS
                    else -> HouseholdContract.ReceivedInvitationDetailsView.VIEW_TYPE_EXPIRATION_DATE
                }
            }

            // Recomputes the row type for the position and casts the item to the matching data
            // class. Every item in details must be one of the five classes, because an item of any
            // other class reaches the else branch and its cast to the expiration-date class throws
            // ClassCastException.
            override fun bindView(view: View, position: Int) {
                when (getViewTypeForPos(position)) {
                    // Name rows fill three labels: the title, the initials in the avatar label,
                    // and the name.
                    HouseholdContract.ReceivedInvitationDetailsView.VIEW_TYPE_NAME -> {
                        (state.details[position] as HouseholdContract.ReceivedInvitationDetailsNameData).apply {
                            view.findViewById<CLMLabel>(R.id.item_received_invitation_name_label)
                                .setText(title)
                            view.findViewById<CLMLabel>(R.id.item_received_invitation_name_avatar)
                                .setText(initials)
                            view.findViewById<CLMLabel>(R.id.item_received_invitation_name)
                                .setText(name)
                        }
                    }
                    // The remaining row types each write the item's title into the common label
                    // and one field into the common value label.
                    HouseholdContract.ReceivedInvitationDetailsView.VIEW_TYPE_CREATE_DATE -> {
                        (state.details[position] as HouseholdContract.ReceivedInvitationDetailsCreateDateData).apply {
                            view.findViewById<CLMLabel>(R.id.item_received_invitation_common_label)
                                .setText(title)
                            view.findViewById<CLMLabel>(R.id.item_received_invitation_common_value)
                                .setText(createDate)
                        }
                    }
                    HouseholdContract.ReceivedInvitationDetailsView.VIEW_TYPE_RELATIONSHIP -> {
                        (state.details[position] as HouseholdContract.ReceivedInvitationDetailsRelationshipData).apply {
                            view.findViewById<CLMLabel>(R.id.item_received_invitation_common_label)
                                .setText(title)
                            view.findViewById<CLMLabel>(R.id.item_received_invitation_common_value)
                                .setText(relationship)
                        }
                    }
                    HouseholdContract.ReceivedInvitationDetailsView.VIEW_TYPE_STATUS -> {
                        (state.details[position] as HouseholdContract.ReceivedInvitationDetailsStatusData).apply {
                            view.findViewById<CLMLabel>(R.id.item_received_invitation_common_label)
                                .setText(title)
                            view.findViewById<CLMLabel>(R.id.item_received_invitation_common_value)
                                .setText(status)
                        }
                    }
                    else -> {
                        (state.details[position] as HouseholdContract.ReceivedInvitationDetailsExpirationDateData).apply {
                            view.findViewById<CLMLabel>(R.id.item_received_invitation_common_label)
                                .setText(title)
                            view.findViewById<CLMLabel>(R.id.item_received_invitation_common_value)
                                .setText(expirationDate)
                        }
                    }
                }
            }
        })
    }
}
