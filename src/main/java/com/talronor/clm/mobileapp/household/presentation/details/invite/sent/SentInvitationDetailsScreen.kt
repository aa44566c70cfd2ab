/*
 * Shows the details of a sent household invitation as a vertical list of rows, inside a
 * ConstraintLayout that acts as the contract's view. inject must run first, since it fills the
 * lateinit presenter from Kodein using this view and the hosting fragment. init then sets the back
 * toolbar, the title and the row types. Each render call wraps state.details in a fresh
 * Renderable, whose row type follows the class of each detail item, and bindView casts the item
 * back to that class to fill the row's labels.
 */
package com.talronor.clm.mobileapp.household.presentation.details.invite.sent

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
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.household.HouseholdContract
import com.talronor.clm.mobileapp.household.R
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlin.Pair

class SentInvitationDetailsScreen @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), HouseholdContract.SentInvitationDetailsView {

    companion object {
        /**
         * Navigation target for this screen, keyed by the layout resource that inflates it.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_sent_invitation_details)
    }

    /**
     * Set only in inject; reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: HouseholdContract.SentInvitationDetailsPresenter

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        val injector: KodeinAwareBase = context.injector()
        // Kodein's with supplies the pair of this view and the fragment as the factory argument,
        // so the resolved presenter is built for this exact view instance.
        presenter = injector.with(Pair<HouseholdContract.SentInvitationDetailsView, androidx.fragment.app.Fragment>(this, fragment)).instance()
    }

    override fun init() {
        // The qualified super call runs the view interface's own init before the toolbar and list
        // are set up.
        super<HouseholdContract.SentInvitationDetailsView>.init()
        initToolbar()
        initList()
    }

    private fun initToolbar() {
        findViewById<CLMToolbar>(R.id.toolbar).setState(ToolbarContract.State.BACK)
        findViewById<CLMLabel>(R.id.title).text = context.getString(R.string.labels_cma_household_invitation_received_title)
    }

    private fun initList() {
        val invitationDetailsList = findViewById<CLMListView>(R.id.invitationDetailsList)
        // Registers six row types: the name row has its own layout, while the other five share one
        // layout with a label field and a value field, which is why bindView fills the same two
        // ids for each of them.
        invitationDetailsList.setViewTypes(listOf(
                Architecture.CLMListView.ViewType(HouseholdContract.SentInvitationDetailsView.VIEW_TYPE_NAME, R.layout.item_sent_invitation_name),
                Architecture.CLMListView.ViewType(HouseholdContract.SentInvitationDetailsView.VIEW_TYPE_EMAIL, R.layout.item_sent_invitation_common),
                Architecture.CLMListView.ViewType(HouseholdContract.SentInvitationDetailsView.VIEW_TYPE_SEND_DATE, R.layout.item_sent_invitation_common),
                Architecture.CLMListView.ViewType(HouseholdContract.SentInvitationDetailsView.VIEW_TYPE_RELATIONSHIP, R.layout.item_sent_invitation_common),
                Architecture.CLMListView.ViewType(HouseholdContract.SentInvitationDetailsView.VIEW_TYPE_STATUS, R.layout.item_sent_invitation_common),
                Architecture.CLMListView.ViewType(HouseholdContract.SentInvitationDetailsView.VIEW_TYPE_EXPIRATION_DATE, R.layout.item_sent_invitation_common)
        ))

        val divider = DividerItemDecoration(invitationDetailsList.context, DividerItemDecoration.VERTICAL)
        // If the drawable cannot be loaded, let is skipped and the decoration keeps the drawable
        // it read from the theme.
        ContextCompat.getDrawable(invitationDetailsList.context, R.drawable.divider_horizontal)
                ?.let { divider.setDrawable(it) }
        invitationDetailsList.addItemDecoration(divider)
    }

    override fun render(state: HouseholdContract.SentInvitationDetailsState) {
        // A new Renderable is built on each call and captures this state; the list itself is
        // looked up by id on every render.
        findViewById<CLMListView>(R.id.invitationDetailsList).render(object : Architecture.CLMListView.Renderable {

            // Computed once when the object is created, so it matches the details list that came
            // with this state.
            override val size: Int = state.details.size

            override fun getViewTypeForPos(position: Int): Int {
                // The class of each item decides its row type, and any item outside the first five
                // classes falls to the expiration date type; for example, an expiration date item
                // at position 5 yields VIEW_TYPE_EXPIRATION_DATE.
                return when (state.details[position]) {
                    is HouseholdContract.SentInvitationDetailsNameData -> HouseholdContract.SentInvitationDetailsView.VIEW_TYPE_NAME
                    is HouseholdContract.SentInvitationDetailsEmailData -> HouseholdContract.SentInvitationDetailsView.VIEW_TYPE_EMAIL
                    is HouseholdContract.SentInvitationDetailsSendDateData -> HouseholdContract.SentInvitationDetailsView.VIEW_TYPE_SEND_DATE
                    is HouseholdContract.SentInvitationDetailsRelationshipData -> HouseholdContract.SentInvitationDetailsView.VIEW_TYPE_RELATIONSHIP
                    is HouseholdContract.SentInvitationDetailsStatusData -> HouseholdContract.SentInvitationDetailsView.VIEW_TYPE_STATUS
                    else -> HouseholdContract.SentInvitationDetailsView.VIEW_TYPE_EXPIRATION_DATE
                }
            }

            override fun bindView(view: View, position: Int) {
                // The type is derived again from the item rather than from the view, and each
                // branch casts the item to the matching class; because the else branch casts to
                // expiration date data, an item of any other unlisted class throws
                // ClassCastException here.
                when(getViewTypeForPos(position)) {
                    HouseholdContract.SentInvitationDetailsView.VIEW_TYPE_NAME -> {
                        // with makes the item the receiver, so title, initials and name read its
                        // properties.
                        with(state.details[position] as HouseholdContract.SentInvitationDetailsNameData) {
                            view.findViewById<CLMLabel>(R.id.item_sent_invitation_name_label).text = title
                            // The avatar label shows the initials as text, not an image.
                            view.findViewById<CLMLabel>(R.id.item_sent_invitation_name_avatar).text = initials
                            view.findViewById<CLMLabel>(R.id.item_sent_invitation_name).text = name
                        }
                    }
                    HouseholdContract.SentInvitationDetailsView.VIEW_TYPE_EMAIL -> {
                        with(state.details[position] as HouseholdContract.SentInvitationDetailsEmailData) {
                            view.findViewById<CLMLabel>(R.id.item_sent_invitation_common_label).text = title
                            view.findViewById<CLMLabel>(R.id.item_sent_invitation_common_value).text = email
                        }
                    }
                    HouseholdContract.SentInvitationDetailsView.VIEW_TYPE_SEND_DATE -> {
                        with(state.details[position] as HouseholdContract.SentInvitationDetailsSendDateData) {
                            view.findViewById<CLMLabel>(R.id.item_sent_invitation_common_label).text = title
                            view.findViewById<CLMLabel>(R.id.item_sent_invitation_common_value).text = sendDate
                        }
                    }
                    HouseholdContract.SentInvitationDetailsView.VIEW_TYPE_RELATIONSHIP -> {
                        with(state.details[position] as HouseholdContract.SentInvitationDetailsRelationshipData) {
                            view.findViewById<CLMLabel>(R.id.item_sent_invitation_common_label).text = title
                            view.findViewById<CLMLabel>(R.id.item_sent_invitation_common_value).text = relationship
                        }
                    }
                    HouseholdContract.SentInvitationDetailsView.VIEW_TYPE_STATUS -> {
                        with(state.details[position] as HouseholdContract.SentInvitationDetailsStatusData) {
                            view.findViewById<CLMLabel>(R.id.item_sent_invitation_common_label).text = title
                            view.findViewById<CLMLabel>(R.id.item_sent_invitation_common_value).text = status
                        }
                    }
                    else -> {
                        with(state.details[position] as HouseholdContract.SentInvitationDetailsExpirationDateData) {
                            view.findViewById<CLMLabel>(R.id.item_sent_invitation_common_label).text = title
                            view.findViewById<CLMLabel>(R.id.item_sent_invitation_common_value).text = expirationDate
                        }
                    }
                }
            }

        })
    }
}
