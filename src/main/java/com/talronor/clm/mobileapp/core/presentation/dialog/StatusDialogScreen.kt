/*
 * Shows a status dialog from a StatusDialogViewState: its texts and image, up to two buttons, a
 * toolbar close icon, styling chosen by status, and an optional embedded view. inject must run
 * first. It gets the presenter from the Kodein injector and sets a default close action that
 * returns to the previous screen. A later render with a closeAction replaces that close action.
 * render can run many times, and each call only changes what its state sets.
 */
package com.talronor.clm.mobileapp.core.presentation.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMConstraintLayout
import com.talronor.clm.mobileapp.core.util.components.styles.CLMLabelStyles
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.android.synthetic.main.screen_placeholder_status.view.*

class StatusDialogScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CLMConstraintLayout(context, attrs, defStyleAttr), StatusDialogContract.StatusDialogView {

    // The navigation point for the screen_placeholder_status layout, whose child views the
    // synthetic import binds here.
    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_placeholder_status)
    }

    // This is assigned only in inject, so reading it earlier throws
    // UninitializedPropertyAccessException.
    override lateinit var presenter: StatusDialogContract.StatusDialogPresenter

    override fun render(state: StatusDialogContract.StatusDialogViewState) {

        // A null field is skipped, so the view keeps the text or image from an earlier render
        // instead of clearing it.
        state.title?.let { statusTitle.text = it }
        state.description?.let { statusDescription.text = it }
        state.subTitle?.let { statusSubTitle.text = it }
        state.imageRes?.let { statusImage.setBackgroundResource(it) }

        val firstButtonText = state.firstButtonText
        // A null text hides the button, while a non-null text sets the label and shows the
        // button.
        if (firstButtonText != null) {
            // Button texts are string resource ids and are resolved through resources here.
            firstButtonAction.text = resources.getString(firstButtonText)
            firstButtonAction.visibility = View.VISIBLE
        } else {
            firstButtonAction.visibility = View.GONE
        }

        val secondButtonText = state.secondButtonText
        if (secondButtonText != null) {
            secondButtonAction.text = resources.getString(secondButtonText)
            secondButtonAction.visibility = View.VISIBLE
        } else {
            secondButtonAction.visibility = View.GONE
        }

        // A listener is attached only for a non-null action. A null action leaves any listener
        // from an earlier render in place.
        if (state.firstAction != null) {
            firstButtonAction.setOnClickListener {
                state.firstAction!!.invoke()
            }
        }

        if (state.secondAction != null) {
            secondButtonAction.setOnClickListener {
                state.secondAction!!.invoke()
            }
        }

        // This replaces the handler set in inject, which returns to the previous screen through
        // the Router, with the state's closeAction.
        if (state.closeAction != null) {
            toolbar.setOnSecondRightIconClick { state.closeAction?.invoke() }
            toolbar.setSecondRightCustomIcon(context.getDrawable(R.drawable.close_button_blue))
        }

        // Only INFO uses the primary header style and hides the subtitle. Every other status uses
        // the error header style and shows the subtitle.
        when (state.status) {
            StatusDialogContract.DialogStatus.INFO -> {
                statusTitle.setStyle(CLMLabelStyles.HEADER_1_ON_SURFACE_PRIMARY)
                statusSubTitle.visibility = View.GONE
                statusDescription.setStyle(CLMLabelStyles.BODY_1_ON_SURFACE_VARIANT)
            }
            else -> {
                statusTitle.setStyle(CLMLabelStyles.HEADER_1_ON_SURFACE_ERROR)
                statusSubTitle.visibility = View.VISIBLE
                statusSubTitle.setStyle(CLMLabelStyles.BODY_1_ON_SURFACE_VARIANT)
                statusDescription.setStyle(CLMLabelStyles.BODY_1_ON_SURFACE)
            }
        }

        if (state.injectedView != null) {
            statusInjectedView.visibility = View.VISIBLE
            // The add is skipped when the view already sits in this container, so rendering the
            // same state again does not add it twice.
            state.injectedView?.let { if (it.parent !== statusInjectedView) statusInjectedView.addView(it) }
        } else {
            statusInjectedView.visibility = View.GONE
        }
    }

    override fun inject(fragment: BaseFragment) {
        // The (view, fragment) pair is passed as the Kodein context, so the presenter binding can
        // use both.
        presenter = (context.injector() as KodeinAwareBase).with(Pair<StatusDialogContract.StatusDialogView, androidx.fragment.app.Fragment>(this, fragment)).instance()
        // This is the default close action until a render supplies a closeAction.
        toolbar.setOnSecondRightIconClick {
            (context.injector() as KodeinAwareBase).kodein.instance<Architecture.Router>().previousScreen()
        }
        toolbar.setSecondRightCustomIcon(context.getDrawable(R.drawable.close_button_blue))
        toolbar.setState(ToolbarContract.State.DEFAULT)
    }
}
