/*
 * Renders the details of a sent household invitation as a custom ConstraintLayout that acts as the
 * contract's view. The fragment first calls inject, which resolves the presenter from the Kodein
 * injector using this view and the fragment. Then init sets up a back-arrow toolbar and registers
 * the list's row layouts. Each render call hands the list a Renderable over `state.details`. That
 * Renderable picks a row layout from each entry's runtime type and copies the entry's fields into
 * the row's labels.
 */
package com.talronor.clm.mobile.enterprise.omv.household.presentation.details.invite.sent

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class OmvSentInvitationDetailsScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OmvHouseholdContract.OmvSentInvitationDetailsView {

    /**
     * Navigation entry for this screen, built from its layout resource.
     */
    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_sent_invitation_details_omv)
    }

    /**
     * Set only by inject. Reading it before inject throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: OmvHouseholdContract.OmvSentInvitationDetailsPresenter

    override fun inject(fragment: BaseFragment) {
        // Runs the contract's default inject before the presenter is resolved.
        super<OmvHouseholdContract.OmvSentInvitationDetailsView>.inject(fragment)
        // The presenter is looked up through a Kodein factory binding whose argument type is
        // Pair<view, Fragment>. The Pair type must match the binding exactly, or resolution fails.
        presenter = context.injector.with<Pair<OmvHouseholdContract.OmvSentInvitationDetailsView, Fragment>>(this to fragment).instance()
    }

    override fun init() {
        // The toolbar and list are set up here, so init must run before the first render.
        super<OmvHouseholdContract.OmvSentInvitationDetailsView>.init()
        initToolbar()
        initList()
    }

    private fun initToolbar() {
        with(findViewById<CLMToolbar>(R.id.toolbar)) {
            setState(ToolbarContract.State.BACK)
            setTitle(context.getString(R.string.household_invitation_sent_title))
        }
    }

    private fun initList() {
        // Registers each view-type id with its layout. Only the name row has its own layout. The
        // other five share one layout, which holds a label and a value.
        findViewById<CLMListView>(R.id.invitationDetailsList).apply {
            setViewTypes(listOf(
                Architecture.CLMListView.ViewType(OmvHouseholdContract.OmvSentInvitationDetailsView.VIEW_TYPE_NAME, R.layout.item_sent_invitation_name),
                Architecture.CLMListView.ViewType(OmvHouseholdContract.OmvSentInvitationDetailsView.VIEW_TYPE_EMAIL, R.layout.item_sent_invitation_common),
                Architecture.CLMListView.ViewType(OmvHouseholdContract.OmvSentInvitationDetailsView.VIEW_TYPE_SEND_DATE, R.layout.item_sent_invitation_common),
                Architecture.CLMListView.ViewType(OmvHouseholdContract.OmvSentInvitationDetailsView.VIEW_TYPE_RELATIONSHIP, R.layout.item_sent_invitation_common),
                Architecture.CLMListView.ViewType(OmvHouseholdContract.OmvSentInvitationDetailsView.VIEW_TYPE_STATUS, R.layout.item_sent_invitation_common),
                Architecture.CLMListView.ViewType(OmvHouseholdContract.OmvSentInvitationDetailsView.VIEW_TYPE_EXPIRATION_DATE, R.layout.item_sent_invitation_common)
            ))
            // Adds a vertical divider between rows. If the drawable can't be loaded, the
            // decoration keeps its default divider.
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                ContextCompat.getDrawable(context, R.drawable.divider_horizontal)?.also { setDrawable(it) }
            })
        }
    }

    /**
     * The list is looked up again on each call, and a new Renderable wraps the given state.
     */
    override fun render(state: OmvHouseholdContract.OmvSentInvitationDetailsState) {
        findViewById<CLMListView>(R.id.invitationDetailsList).render(object: Architecture.CLMListView.Renderable {

            // Fixed when the Renderable is built. An empty details list gives zero rows.
            override val size: Int = state.details.size

            // View type per detail kind; anything else is the expiration date row
            override fun getViewTypeForPos(pos: Int): Int {
                // The checks run in order, and the first match wins. For example, with details
                // [NameData, EmailData, X], position 0 maps to VIEW_TYPE_NAME, position 1 to
                // VIEW_TYPE_EMAIL, and X, which is none of the five checked types, falls to
                // VIEW_TYPE_EXPIRATION_DATE.
                return when {
                    state.details[pos] is OmvHouseholdContract.OmvSentInvitationDetailsNameData -> OmvHouseholdContract.OmvSentInvitationDetailsView.VIEW_TYPE_NAME
                    state.details[pos] is OmvHouseholdContract.OmvSentInvitationDetailsEmailData -> OmvHouseholdContract.OmvSentInvitationDetailsView.VIEW_TYPE_EMAIL
                    state.details[pos] is OmvHouseholdContract.OmvSentInvitationDetailsSendDateData -> OmvHouseholdContract.OmvSentInvitationDetailsView.VIEW_TYPE_SEND_DATE
                    state.details[pos] is OmvHouseholdContract.OmvSentInvitationDetailsRelationshipData -> OmvHouseholdContract.OmvSentInvitationDetailsView.VIEW_TYPE_RELATIONSHIP
                    state.details[pos] is OmvHouseholdContract.OmvSentInvitationDetailsStatusData -> OmvHouseholdContract.OmvSentInvitationDetailsView.VIEW_TYPE_STATUS
                    else -> OmvHouseholdContract.OmvSentInvitationDetailsView.VIEW_TYPE_EXPIRATION_DATE
                }
            }

            override fun bindView(view: View, pos: Int) {
                // The type is worked out again from the entry, so each branch's cast matches the
                // check that chose it. The else branch casts to ExpirationDateData, so an entry of
                // any other unchecked type throws ClassCastException here.
                when(getViewTypeForPos(pos)) {
                    OmvHouseholdContract.OmvSentInvitationDetailsView.VIEW_TYPE_NAME -> {
                        with(state.details[pos] as OmvHouseholdContract.OmvSentInvitationDetailsNameData) {
                            // The name row fills three labels: the title, the initials shown in
                            // the avatar label, and the full name.
                            view.findViewById<CLMLabel>(R.id.item_sent_invitation_name_label).setText(title)
                            view.findViewById<CLMLabel>(R.id.item_sent_invitation_name_avatar).setText(initials)
                            view.findViewById<CLMLabel>(R.id.item_sent_invitation_name).setText(name)
                        }
                    }
                    OmvHouseholdContract.OmvSentInvitationDetailsView.VIEW_TYPE_EMAIL -> {
                        with(state.details[pos] as OmvHouseholdContract.OmvSentInvitationDetailsEmailData) {
                            // The email, send date, relationship, status and expiration branches
                            // all write to the same two ids from the shared layout. Only the field
                            // placed in the value label differs between them.
                            view.findViewById<CLMLabel>(R.id.item_sent_invitation_common_label).setText(title)
                            view.findViewById<CLMLabel>(R.id.item_sent_invitation_common_value).setText(email)
                        }
                    }
                    OmvHouseholdContract.OmvSentInvitationDetailsView.VIEW_TYPE_SEND_DATE -> {
                        with(state.details[pos] as OmvHouseholdContract.OmvSentInvitationDetailsSendDateData) {
                            view.findViewById<CLMLabel>(R.id.item_sent_invitation_common_label).setText(title)
                            view.findViewById<CLMLabel>(R.id.item_sent_invitation_common_value).setText(sendDate)
                        }
                    }
                    OmvHouseholdContract.OmvSentInvitationDetailsView.VIEW_TYPE_RELATIONSHIP -> {
                        with(state.details[pos] as OmvHouseholdContract.OmvSentInvitationDetailsRelationshipData) {
                            view.findViewById<CLMLabel>(R.id.item_sent_invitation_common_label).setText(title)
                            view.findViewById<CLMLabel>(R.id.item_sent_invitation_common_value).setText(relationship)
                        }
                    }
                    OmvHouseholdContract.OmvSentInvitationDetailsView.VIEW_TYPE_STATUS -> {
                        with(state.details[pos] as OmvHouseholdContract.OmvSentInvitationDetailsStatusData) {
                            view.findViewById<CLMLabel>(R.id.item_sent_invitation_common_label).setText(title)
                            view.findViewById<CLMLabel>(R.id.item_sent_invitation_common_value).setText(status)
                        }
                    }
                    else -> {
                        // Reached for every type not matched above, so only expiration-date
                        // entries bind here without an exception.
                        with(state.details[pos] as OmvHouseholdContract.OmvSentInvitationDetailsExpirationDateData) {
                            view.findViewById<CLMLabel>(R.id.item_sent_invitation_common_label).setText(title)
                            view.findViewById<CLMLabel>(R.id.item_sent_invitation_common_value).setText(expirationDate)
                        }
                    }
                }
            }
        })
    }
}
