/*
 * Creates a MessageBoardRenderable for a Kodein factory binding keyed by Context; the Context
 * argument is ignored and only the formatter is pulled from the container.
 */
package com.talronor.clm.mobileapp.communication

import android.content.Context
import com.talronor.clm.mobileapp.communication.presentation.MessageBoardRenderable
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance

internal object MessageBoardRenderableFactory : (BindingKodein, Context) -> MessageBoardRenderable {
    override fun invoke(bindingKodein: BindingKodein, context: Context): MessageBoardRenderable {
        // The formatter is resolved by the tag "MESSAGE_DATE_FORMATTER", so a binding with exactly
        // that tag must exist or the Kodein lookup fails.
        return MessageBoardRenderable(bindingKodein.instance<ClmDateFormatter>(tag = "MESSAGE_DATE_FORMATTER"))
    }
}
