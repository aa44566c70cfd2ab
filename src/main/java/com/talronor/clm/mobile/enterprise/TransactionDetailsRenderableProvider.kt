/*
 * A Kodein factory that takes a Context paired with a TransactionDetailsPresenter and builds an
 * EnterpriseTransactionDetailsRenderable. The Context decides which ImageRenderer the container
 * returns, a ClmDateFormatter is looked up untagged, and the presenter is passed straight through.
 */
package com.talronor.clm.mobile.enterprise

import android.content.Context
import com.talronor.clm.mobile.enterprise.transaction.EnterpriseTransactionDetailsRenderable
import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

object TransactionDetailsRenderableProvider : Function2<BindingKodein, Pair<Context, TransactionContract.TransactionDetailsPresenter>, EnterpriseTransactionDetailsRenderable> {
    override fun invoke(
        factory: BindingKodein,
        contextAndPresenter: Pair<Context, TransactionContract.TransactionDetailsPresenter>
    ): EnterpriseTransactionDetailsRenderable {
        // The constructor arguments come in a fixed order: image renderer, then date formatter,
        // then the pair's second element as the presenter.
        return EnterpriseTransactionDetailsRenderable(
            factory.With(TransactionDetailsContextRef(), contextAndPresenter.first).Instance(
                TransactionDetailsImageRendererRef(),
                null
            ),
            factory.kodein.Instance(
                TransactionDetailsDateFormatterRef(),
                null
            ),
            contextAndPresenter.second
        )
    }
}
