/*
 * Accepts every UiEventResolver call and does nothing, so handler logic can run without Android
 * views, dialogs or a context. Because no state is kept, the order in which progress is shown and
 * hidden has no effect here. TAG is a constant label that no method in this class reads.
 */
package com.talronor.clm.mobileapp.core.presentation.error

import com.talronor.clm.mobileapp.core.Architecture.UiEventResolver

class MockUiEventResolver: UiEventResolver {
    override fun showSnackbar(
        messageRes: Int,
        style: UiEventResolver.Style,
        duration: UiEventResolver.Duration,
        eventAction: UiEventAction?
    ) {

    }

    override fun showSnackbar(
        message: String,
        style: UiEventResolver.Style,
        duration: UiEventResolver.Duration,
        eventAction: UiEventAction?
    ) {

    }

    override fun showPopup(
        titleRes: Int,
        messageRes: Int,
        style: UiEventResolver.Style,
        eventAction: UiEventAction?
    ) {

    }

    override fun showPopup(
        title: String,
        message: String,
        style: UiEventResolver.Style,
        eventAction: UiEventAction?
    ) {

    }

    override fun showProgress() {

    }

    override fun hideProgress() {

    }
    companion object {
        val TAG:kotlin.String = "MockUiEventResolver"
    }
}
