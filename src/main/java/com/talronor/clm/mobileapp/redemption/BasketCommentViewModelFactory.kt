/*
 * Creates a BasketCommentViewModel bound to a Fragment, passing the basket id read from the
 * Fragment's arguments to viewModelOf.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.redemption.basket.presentation.comment.BasketCommentViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BasketCommentViewModelFactory : (BindingKodein, Fragment) -> BasketCommentViewModel {
    override fun invoke(factory: BindingKodein, fragment: Fragment): BasketCommentViewModel {
        // Missing arguments or a missing OBJECT_ID key both fall back to an empty string, so
        // viewModelOf always receives a non-null id.
        val basketId = fragment.arguments?.getString(BaseFragment.OBJECT_ID) ?: ""

        return viewModelOf(
            fragment,
            BasketCommentViewModel::class.java,
            basketId
        )
    }
}
