/*
 * Builds the member-get-member presenter from a screen and its hosting Fragment, taking the
 * remaining dependencies from Kodein.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.member_get_member.OmvMemberGetMemberContract
import com.talronor.clm.mobile.enterprise.omv.member_get_member.OmvMemberGetMemberPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

/**
 * The screen and fragment travel together as a Pair because a Kodein factory binding receives a
 * single argument.
 */
internal object OmvMemberGetMemberPresenterFactory :
    (BindingKodein, Pair<OmvMemberGetMemberContract.OmvMemberGetMemberScreen, Fragment>) -> OmvMemberGetMemberPresenter {
    /**
     * The fragment is the argument for the view model lookup, which ties the view model to that
     * fragment. The screen, passed as a CustomView, is the argument for the UI event handler
     * lookup. Analytics is the ClmAnalytics binding tagged "google".
     */
    override fun invoke(
        binding: BindingKodein,
        pair: Pair<OmvMemberGetMemberContract.OmvMemberGetMemberScreen, Fragment>
    ): OmvMemberGetMemberPresenter =
        OmvMemberGetMemberPresenter(
            pair.first,
            binding.with<Fragment>(pair.second).instance<OmvMemberGetMemberContract.OmvMemberGetMemberViewModel>(),
            binding.instance<ClmAnalytics>("google"),
            binding.with<Architecture.CustomView>(pair.first).instance<Architecture.UiEventHandler>())
}
