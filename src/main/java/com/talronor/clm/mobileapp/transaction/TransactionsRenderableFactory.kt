/*
 * Builds a TransactionsRenderable for a Context. It pairs an ImageRenderer, obtained through a
 * factory binding that takes the Context, with a ClmDateFormatter resolved without an argument.
 */
package com.talronor.clm.mobileapp.transaction

import android.content.Context
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.transaction.presentation.TransactionsRenderable
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object TransactionsRenderableFactory : (BindingKodein, Context) -> TransactionsRenderable {

    override fun invoke(provider: BindingKodein, args: Context): TransactionsRenderable =
            TransactionsRenderable(
                    provider.with(args).instance<ImageRenderer>(),
                    provider.instance<ClmDateFormatter>()
            )

}
