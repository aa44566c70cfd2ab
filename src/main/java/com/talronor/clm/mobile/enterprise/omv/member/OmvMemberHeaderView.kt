/*
 * Serves as the member screen's header view. Clicks on the avatar card and on the name label feed
 * one account-details stream, the virtual-card stream stays silent, and render writes the
 * customer's first name into the label. The presenter is set only by inject, which must run before
 * it is read because it is lateinit.
 */
package com.talronor.clm.mobile.enterprise.omv.member

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMRelativeLayout
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

class OmvMemberHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    CLMRelativeLayout(context, attrs, defStyleAttr), MemberContract.MemberHeaderView {

    private val isAvatar: Boolean
        get() = false

    override lateinit var presenter: MemberContract.MemberHeaderPresenter

    /**
     * Both views are looked up on every call, so the layout holding both ids must already be
     * inflated. A click on either view emits through the merged stream.
     */
    override fun accountDetailsPressed(): Observable<Any> {
        return Observable.merge(
            RxView.clicks(findViewById<CardView>(R.id.avatar_view)),
            RxView.clicks(findViewById<CLMLabel>(R.id.name))
        )
    }

    /**
     * This stream never emits or completes, so this header never triggers a virtual-card press.
     */
    override fun virtualCardPressed(): Observable<Any> {
        return Observable.never()
    }

    override fun render(state: MemberContract.MemberHeaderViewState) {
        // customerDetails may be null, so the format gets the first name or an empty string.
        findViewById<CLMLabel>(R.id.name).text = resources.getString(
            R.string.labels_member_customerDetails_nameFormat,
            state.customerDetails?.firstName.orEmpty()
        )
    }

    override fun inject(fragment: BaseFragment) {
        val parentKodein = injector(context)
        val viewAndFragment: Pair<MemberContract.MemberHeaderView, Fragment> = Pair(this, fragment)

        // Kodein's factory receives the view and fragment pair as its argument, so the presenter
        // is built for this view and this fragment.
        presenter = parentKodein.with(viewAndFragment).instance()
    }

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.customer_details_list_header_q8)
    }
}
