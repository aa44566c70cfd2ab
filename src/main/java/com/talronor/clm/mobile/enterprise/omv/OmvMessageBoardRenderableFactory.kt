/*
 * Creates a message board renderable around a date formatter looked up by tag; the Context
 * argument is accepted but not read.
 */
package com.talronor.clm.mobile.enterprise.omv

import android.content.Context
import com.talronor.clm.mobile.enterprise.omv.message_board.presentation.OmvMessageBoardRenderable
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance

internal object OmvMessageBoardRenderableFactory : Function2<BindingKodein, Context, OmvMessageBoardRenderable> {

    override operator fun invoke(bindingKodein: BindingKodein, dependency: Context): OmvMessageBoardRenderable {
        // Resolution fails unless a ClmDateFormatter is bound under exactly this tag.
        val dateFormatter = bindingKodein.instance<ClmDateFormatter>("OMV_DATE_FORMATTER_6")
        return OmvMessageBoardRenderable(dateFormatter)
    }

}
