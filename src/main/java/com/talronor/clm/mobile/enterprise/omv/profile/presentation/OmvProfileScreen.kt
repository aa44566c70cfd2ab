/*
 * Shows the signed-in customer's profile: an avatar and name header above a fixed six-row list of
 * section titles and tappable items. inject must run before init and render, because it supplies
 * the presenter and image renderer that those methods use. init registers the row layouts and a
 * divider. Each render call pushes a view state into the screen: it toggles the progress bar and,
 * once customer details exist, rebuilds the header and list. Taps on item rows go back to the
 * presenter, and section titles ignore taps.
 */
package com.talronor.clm.mobile.enterprise.omv.profile.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.member.data.model.OmvMemberDataContract
import com.talronor.clm.mobile.enterprise.omv.profile.OmvProfileContract
import com.talronor.clm.mobile.enterprise.omv.util.extension.getCustomerInitials
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.image.glide.AvatarLink
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.android.synthetic.main.screen_profile_omv.view.*

class OmvProfileScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), OmvProfileContract.OmvProfileView {

    // Set in inject. Row clicks created in render call it, so it must be assigned before the first
    // render.
    override lateinit var presenter: OmvProfileContract.OmvProfilePresenter

    private lateinit var imageRenderer: ImageRenderer

    companion object {
        /**
         * Navigation point keyed by this screen's layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_profile_omv)
    }

    // The value of each entry is both its registered list view type and, in render, the row
    // position it occupies, 0 through 5.
    enum class ItemType(val value: Int) {
        GENERAL_TITLE(0),
        ACCOUNT_DETAILS(1),
        PERMISSIONS(2),
        PRIVACY_TITLE(3),
        CHANGE_PASSWORD(4),
        DELETE_ACCOUNT(5)
    }

    // The presenter is resolved with both this view and the hosting fragment as its argument,
    // while the image renderer is resolved with the fragment alone. Both lookups go through the
    // injector obtained from this view's context.
    override fun inject(fragment: BaseFragment) {
        super<OmvProfileContract.OmvProfileView>.inject(fragment)
        presenter = injector(context).with(Pair<OmvProfileContract.OmvProfileView, Fragment>(this, fragment))
            .instance()
        imageRenderer = injector(context).with(fragment as Fragment).instance()
    }

    override fun init() {
        super<OmvProfileContract.OmvProfileView>.init()
        profile_toolbar.setTitle(resources.getString(R.string.profile_title))

        // Both title types share the section layout and the four item types share the item layout,
        // so bindView looks up a different label id for each group.
        profile_list_view.setViewTypes(listOf(
                Architecture.CLMListView.ViewType(ItemType.GENERAL_TITLE.value, R.layout.item_profile_section),
                Architecture.CLMListView.ViewType(ItemType.ACCOUNT_DETAILS.value, R.layout.item_profile),
                Architecture.CLMListView.ViewType(ItemType.PERMISSIONS.value, R.layout.item_profile),
                Architecture.CLMListView.ViewType(ItemType.PRIVACY_TITLE.value, R.layout.item_profile_section),
                Architecture.CLMListView.ViewType(ItemType.CHANGE_PASSWORD.value, R.layout.item_profile),
                Architecture.CLMListView.ViewType(ItemType.DELETE_ACCOUNT.value, R.layout.item_profile)))

        val itemDecorator = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // The !! throws here if the divider drawable cannot be loaded.
        val horizontalDivider = ContextCompat.getDrawable(context, R.drawable.divider_horizontal)!!
        itemDecorator.setDrawable(horizontalDivider)
        profile_list_view.addItemDecoration(itemDecorator)
    }

    override fun render(state: OmvProfileContract.OmvProfileViewState) {

        if (state.showProgress) profile_progress_bar.visibility = View.VISIBLE else  profile_progress_bar.visibility = View.GONE
        val customerDetails = state.customerDetails
        // While details are null only the progress bar is updated, and the list keeps whatever it
        // last rendered.
        if (customerDetails != null) {
            renderCustomerHeader(customerDetails)

            profile_list_view.render(object : Architecture.CLMListView.Renderable{

                // Always six rows, one per ItemType, even when the change-password row is hidden.
                // A position outside 0 to 5 maps to -1, which bindView and onItemClick both
                // ignore.
                override val size: Int = 6

                override fun getViewTypeForPos(position: Int) = when(position) {
                    0 -> ItemType.GENERAL_TITLE.value
                    1 -> ItemType.ACCOUNT_DETAILS.value
                    2 -> ItemType.PERMISSIONS.value
                    3 -> ItemType.PRIVACY_TITLE.value
                    4 -> ItemType.CHANGE_PASSWORD.value
                    5 -> ItemType.DELETE_ACCOUNT.value
                    else -> -1
                }

                override fun bindView(itemView: View, position: Int) {
                    val viewType = this.getViewTypeForPos(position)
                    when (viewType) {
                        ItemType.GENERAL_TITLE.value -> renderSectionTitle(itemView, R.string.profile_item_general)

                        ItemType.ACCOUNT_DETAILS.value -> renderItemTitle(itemView, R.string.profile_item_account)

                        ItemType.PERMISSIONS.value -> renderItemTitle(itemView, R.string.profile_item_permission)

                        ItemType.PRIVACY_TITLE.value -> renderSectionTitle(itemView, R.string.profile_item_privacy)

                        // Rows are recycled, and hideView may have set this row's height to 0. The
                        // height is therefore reset to WRAP_CONTENT before showing the row, or a
                        // reused collapsed view would stay invisible.
                        ItemType.CHANGE_PASSWORD.value -> if(state.showChangePasswordTab) {
                            itemView.layoutParams = itemView.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
                            renderItemTitle(itemView, R.string.profile_item_change_password)
                        } else {
                            hideView(itemView)
                        }

                        ItemType.DELETE_ACCOUNT.value -> renderItemTitle(itemView, R.string.profile_item_delete_account)
                    }
                }

                // Positions 0 and 3 are section titles and have no branch here, so tapping them
                // does nothing.
                override fun onItemClick(itemView: View, position: Int) {
                    val viewType = getViewTypeForPos(position)
                    when (viewType) {
                        ItemType.ACCOUNT_DETAILS.value -> presenter.onEditProfileClick()
                        ItemType.PERMISSIONS.value -> presenter.onPermissionClick()
                        ItemType.CHANGE_PASSWORD.value -> presenter.onChangePasswordClicked()
                        ItemType.DELETE_ACCOUNT.value -> presenter.onDeleteAccountClicked()
                    }
                }
            })
        }
    }

    private fun renderCustomerHeader(customerDetails: OmvMemberDataContract.OmvCustomerDetails) {
        val customerInitials = getCustomerInitials(customerDetails)
        // The avatar is requested with this customer's accountId. The first callback shows the
        // initials view filled with the computed initials, and the second hides it.
        imageRenderer.renderAvatar(
                profileImageView.imageView,
                AvatarLink("b2c/me/avatar"),
                { profileImageView!!.showInitialsView()
                  profileImageView.setInitials(customerInitials)
                },
                { profileImageView.hideInitialsView() },
                customerId = customerDetails.accountId)
        // The full name is the first and last name joined by a single space.
        profile_header.findViewById<CLMLabel>(R.id.profile_header_name).text = "${customerDetails.firstName} ${customerDetails.lastName}"
    }

    private fun renderSectionTitle(itemView: View, text: Int) {
        itemView.findViewById<CLMLabel>(R.id.profile_section_item_text).setText(text)
    }

    private fun renderItemTitle(itemView: View, text: Int) {
        itemView.findViewById<CLMLabel>(R.id.profile_item_text).setText(text)
    }

    // Collapses the row to zero height rather than removing it, so the list size stays fixed at
    // six. Reassigning layoutParams applies the new height.
    private fun hideView(itemView: View) {
        val params: ViewGroup.LayoutParams = itemView.layoutParams
        params.height = 0
        itemView.layoutParams = params
    }
}
