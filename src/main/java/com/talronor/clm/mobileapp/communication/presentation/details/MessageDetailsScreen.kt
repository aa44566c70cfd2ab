/*
 * Android layout view that shows one message: its send date, subject and HTML body, plus a toolbar
 * delete icon that calls the presenter. The presenter comes from the dependency injector in
 * inject, keyed by this view and the hosting fragment. It must be set before the delete icon is
 * tapped, because the click listener installed in init reads the lateinit field. Each render call
 * rewrites all three fields from the given state.
 */
package com.talronor.clm.mobileapp.communication.presentation.details

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.talronor.clm.mobileapp.communication.MessageBoardContract
import com.talronor.clm.mobileapp.communication.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.news.util.GlideImageGetter
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.android.synthetic.main.screen_message_details.view.*

/**
 * @param context Context for view operations
 */
open class MessageDetailsScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr), MessageBoardContract.MessageDetailsView {

    override lateinit var presenter: MessageBoardContract.MessageDetailsPresenter
    // The formatter is looked up by a named binding, so the injector must register one under
    // exactly this tag.
    private val dateFormatter: ClmDateFormatter = injector(context).instance("MESSAGE_DATE_FORMATTER")

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_message_details)
    }

    override fun init() {
        messageDetailsToolbar
            .setOnSecondRightIconClick { presenter.onDeleteClicked() }
        messageDetailsToolbar
            .setSecondRightCustomIcon(ContextCompat.getDrawable(context, R.drawable.ic_remove))
        messageDetailsToolbar.iconRightSecond?.setStyle(com.talronor.clm.mobileapp.core.R.string.styles_color_onPrimary)
    }

    override fun inject(fragment: BaseFragment) {
        presenter = injector(context).with(Pair<MessageBoardContract.MessageDetailsView, androidx.fragment.app.Fragment>(this, fragment)).instance()
    }

    override fun render(state: MessageBoardContract.MessageDetailsViewState) {

        // Before parsing, the 'T' between date and time becomes a space and the 'Z' marker is
        // removed, so an ISO-style timestamp turns into a plain space-separated date and time. A
        // null send date is passed to the parser as an empty string.
        this.messageDetailsDate.text =
            dateFormatter.formatDateTime(dateFormatter.parseDateTime(state.messageDetails.sendDate
                ?.replace("T", " ")
                ?.replace("Z", "") ?: ""))
        this.messageDetailsTitle.text = state.messageDetails.subject
        renderMessageBody(state)
    }

    open fun renderMessageBody(state: MessageBoardContract.MessageDetailsViewState) {
        val imageGetter = GlideImageGetter(context, messageDetailsBody)
        // API 24 and later use the flags overload in legacy mode, and older versions use the
        // overload without flags. Both pass the Glide-backed image getter for img tags and no tag
        // handler.
        messageDetailsBody.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(state.messageDetails.messageBody.trim(),
                Html.FROM_HTML_MODE_LEGACY,
                imageGetter,
                null)
        } else {
            Html.fromHtml(state.messageDetails.messageBody.trim(), imageGetter, null)
        }
        // Without this movement method, links in the body would be styled but would not respond to
        // taps.
        messageDetailsBody.movementMethod = LinkMovementMethod.getInstance()
    }

}
