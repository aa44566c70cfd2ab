/*
 * A Kodein factory that, given a Context, builds an EnterpriseOrderSuppliersRenderable from an
 * ImageRenderer and a ClmDateFormatter fetched from the container.
 */
package com.talronor.clm.mobile.enterprise

import android.content.Context
import com.talronor.clm.mobile.enterprise.transaction.EnterpriseOrderSuppliersRenderable
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

object OrderSuppliersRenderableProvider : Function2<BindingKodein, Context, EnterpriseOrderSuppliersRenderable> {
    override fun invoke(
        factory: BindingKodein,
        context: Context
    ): EnterpriseOrderSuppliersRenderable {
        // The image renderer comes from a factory binding fed the Context argument through With,
        // while the date formatter is a plain instance lookup on the root kodein with a null tag.
        return EnterpriseOrderSuppliersRenderable(
            factory.With(OrderSuppliersContextRef(), context).Instance(
                OrderSuppliersImageRendererRef(),
                null
            ),
            factory.kodein.Instance(
                OrderSuppliersDateFormatterRef(),
                null
            )
        )
    }
}
