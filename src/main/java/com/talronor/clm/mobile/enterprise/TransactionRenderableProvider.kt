/*
 * A Kodein factory that, given a Context, builds an EnterpriseTransactionRenderable from a
 * Context-dependent ImageRenderer and an untagged ClmDateFormatter.
 */
package com.talronor.clm.mobile.enterprise

import android.content.Context
import com.talronor.clm.mobile.enterprise.transaction.EnterpriseTransactionRenderable
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

object TransactionRenderableProvider : Function2<BindingKodein, Context, EnterpriseTransactionRenderable> {
    override fun invoke(
        factory: BindingKodein,
        context: Context
    ): EnterpriseTransactionRenderable {
        // With binds the Context under TransactionContextRef, so the ImageRenderer factory binding
        // receives it. The formatter comes from the root kodein with no argument.
        return EnterpriseTransactionRenderable(
            factory.With(TransactionContextRef(), context).Instance(
                TransactionImageRendererRef(),
                null
            ),
            factory.kodein.Instance(
                TransactionDateFormatterRef(),
                null
            )
        )
    }
}
