/*
 * Lays out the invite screen as a ConstraintLayout and switches between a loading indicator, the
 * invitation content and an error view with a retry button, according to the view state it is
 * given. inject obtains the presenter from the Kodein injector, passing this view and its
 * fragment. The presenter then subscribes to the click streams that the two button methods build
 * from child views, so the layout's children must already exist at that point. render is the
 * single entry point for state: it sets the progress bar, then fills the content labels when an
 * invitation code is present, or falls back to the no-data view otherwise.
 */
package com.talronor.clm.mobile.enterprise.omv.member_get_member

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

class OmvMemberGetMemberScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OmvMemberGetMemberContract.OmvMemberGetMemberScreen {

    /**
     * Assigned only in inject. The retry listener set in render calls it, so inject has to run
     * before the user can press retry.
     */
    override lateinit var presenter: OmvMemberGetMemberContract.OmvMemberGetMemberPresenter

    /**
     * Each call looks up the button and returns a new click stream for it, so the button must be
     * present in the inflated layout when the presenter subscribes.
     */
    override fun buttonSendInvitationPressed(): Observable<Any> =
        RxView.clicks(findViewById(R.id.screen_member_get_member_button))

    override fun buttonCopyPressed(): Observable<Any> =
        RxView.clicks(findViewById(R.id.screen_member_get_copy_button))

    companion object {
        // Navigation target built from this screen's layout resource.
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_member_get_member)
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // Resolves the presenter through a Kodein binding that takes the screen and fragment pair
        // as its argument. Because of this, the binding has to accept exactly that pair type.
        presenter = injector(context)
            .with(Pair<OmvMemberGetMemberContract.OmvMemberGetMemberScreen, Fragment>(this, fragment))
            .instance()
    }

    override fun init() {
        // Runs the screen contract's default init before the toolbar is set up.
        super<OmvMemberGetMemberContract.OmvMemberGetMemberScreen>.init()
        initToolbar()
    }

    private fun initToolbar() {
        findViewById<CLMToolbar>(R.id.screen_member_get_member_toolbar).apply {
            setState(ToolbarContract.State.BACK)
            setTitle(context.getString(R.string.member_get_member_toolbar))
        }
    }

    /**
     * Example: a state with showProgress false, a non-empty code and a null invitationTitle hides
     * the progress bar and shows the content views. It puts the code in the code label and the
     * default title string in the title label. An empty subtitle likewise falls back to the
     * default description.
     */
    override fun render(state: OmvMemberGetMemberContract.OmvMemberGetMemberViewState) {
        showProgress(state)

        if(!state.invitationCode.isNullOrEmpty()){
            showProgress(state)
            showMemberGetMemberView()
            findViewById<CLMLabel>(R.id.screen_member_get_member_invite_code_label).text = state.invitationCode
            if(state.invitationTitle.isNullOrEmpty()){
                findViewById<CLMLabel>(R.id.screen_member_get_member_title_label).text = context.getString(R.string.member_get_member_title_label)
            }else{
                findViewById<CLMLabel>(R.id.screen_member_get_member_title_label).text = state.invitationTitle
            }

            if(state.invitationSubtitle.isNullOrEmpty()){
                findViewById<CLMLabel>(R.id.screen_member_get_member_description_label).text = context.getString(R.string.member_get_member_description_label)
            }else{
                findViewById<CLMLabel>(R.id.screen_member_get_member_description_label).text = state.invitationSubtitle
            }
        }else {
            // The retry listener is set again on every render without a code. Each call replaces
            // the previous listener, so only one is ever attached.
            showNoDataView(state)
            findViewById<CLMButton>(R.id.screen_member_get_member_no_data_view_retry).setOnClickListener {
                presenter.retryGetData()
            }
        }
    }

    /**
     * The content views and the send button are hidden even while loading. The error view is shown
     * only once showProgress is false; while loading, it keeps whatever visibility it had before.
     */
    private fun showNoDataView(state: OmvMemberGetMemberContract.OmvMemberGetMemberViewState) {
        showProgress(state)
        findViewById<ConstraintLayout>(R.id.screen_member_get_member_description_view).visibility = GONE
        findViewById<ConstraintLayout>(R.id.screen_member_get_member_invitation_view).visibility = GONE
        findViewById<CLMButton>(R.id.screen_member_get_member_button).visibility = GONE

        if(!state.showProgress){
            findViewById<CLMButton>(R.id.screen_member_get_member_no_data_view_retry).visibility = VISIBLE

            findViewById<LinearLayout>(R.id.screen_member_get_member_no_data_view).visibility = VISIBLE

            // The image and the two labels belong to the shared empty view, so they are looked up
            // inside it rather than at screen level.
            findViewById<LinearLayout>(R.id.screen_member_get_member_no_data_view)
                .findViewById<CLMTintableImageView>(R.id.screen_empty_view_image)
                .setBackgroundResource(R.drawable.il_error_500)
            findViewById<LinearLayout>(R.id.screen_member_get_member_no_data_view)
                .findViewById<CLMLabel>(R.id.screen_empty_view_title)
                .text = context.getString(R.string.member_get_member_no_data_title)
            findViewById<LinearLayout>(R.id.screen_member_get_member_no_data_view)
                .findViewById<CLMLabel>(R.id.screen_empty_view_description)
                .text = context.getString(R.string.member_get_member_no_data_description)
        }
    }

    /**
     * The reverse of showNoDataView: it shows the content and the send button and hides the retry
     * button and the error view.
     */
    private fun showMemberGetMemberView() {
        findViewById<ConstraintLayout>(R.id.screen_member_get_member_invitation_view).visibility = VISIBLE
        findViewById<ConstraintLayout>(R.id.screen_member_get_member_description_view).visibility = VISIBLE
        findViewById<CLMButton>(R.id.screen_member_get_member_button).visibility = VISIBLE

        findViewById<CLMButton>(R.id.screen_member_get_member_no_data_view_retry).visibility = GONE
        findViewById<LinearLayout>(R.id.screen_member_get_member_no_data_view).visibility = GONE
    }

    /**
     * The progress bar's visibility depends only on state.showProgress, whether or not a code is
     * present.
     */
    private fun showProgress(state: OmvMemberGetMemberContract.OmvMemberGetMemberViewState) {
        if (state.showProgress) {
            findViewById<ProgressBar>(R.id.screen_member_get_member_progress_bar).visibility = VISIBLE
        } else {
            findViewById<ProgressBar>(R.id.screen_member_get_member_progress_bar).visibility = GONE
        }
    }
}
