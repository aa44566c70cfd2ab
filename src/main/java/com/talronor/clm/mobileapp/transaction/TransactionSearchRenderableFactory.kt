/*
 * Builds a TransactionsRenderable for one Context from two container lookups, one taking that
 * Context as its argument and one without.
 */
package com.talronor.clm.mobileapp.transaction

import android.content.Context
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.transaction.presentation.TransactionsRenderable
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

/**
 * Same wiring as TransactionsRenderableFactory: the image renderer depends on the Context, the
 * date formatter does not.
 */
internal object TransactionSearchRenderableFactory : (BindingKodein, Context) -> TransactionsRenderable {

    /**
     * Both dependencies are looked up again on every call, so whether instances are shared depends
     * only on how ImageRenderer and ClmDateFormatter are bound.
     */
    override fun invoke(provider: BindingKodein, args: Context): TransactionsRenderable =
        TransactionsRenderable(
            provider.with(args).instance<ImageRenderer>(),
            provider.instance<ClmDateFormatter>()
        )

}
