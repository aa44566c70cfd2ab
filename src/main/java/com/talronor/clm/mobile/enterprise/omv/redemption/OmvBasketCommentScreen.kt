/*
 * Lets the user edit a comment for the basket. render puts the state's oldComment into the text
 * field. The view exposes send-button taps and trimmed text edits as Observables for the
 * presenter, which inject resolves through Kodein from this view and its fragment. presenter is
 * lateinit, so it can only be used after inject has run.
 */
package com.talronor.clm.mobile.enterprise.omv.redemption

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMConstraintLayout
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable

class OmvBasketCommentScreen : CLMConstraintLayout, BasketContract.BasketCommentView
{
    companion object
    {
        // Navigation point that opens this screen through the screen_basket_comment_omv layout.
        val ENTRY : Architecture.Navigator.NavigationPoint = Architecture.Navigator.NavigationPoint(R.layout.screen_basket_comment_omv)
    }

    override lateinit var presenter : BasketContract.BasketCommentPresenter

    // The shorter constructors delegate to the three-argument one with null attributes and a
    // default style of 0.
    constructor(context : Context) : this(context, null, 0)
    constructor(context : Context, attrs : AttributeSet?) : this(context, attrs, 0)
    constructor(context : Context, attrs : AttributeSet?, defStyleAttr : Int) : super(context, attrs, defStyleAttr)

    override fun render(state: BasketContract.BasketCommentViewState)
    {
        // Each render replaces the field's text with the old comment.
        findViewById<CLMEditText>(R.id.comment).setText(state.oldComment )
    }

    // Each call builds a new Observable over the send button's clicks.
    override fun onSendCommentPressed(): Observable<Any>
    {
        return RxView.clicks(findViewById<CLMButton>(R.id.sendComment))
    }

    override fun commentChanged(): Observable<String>
    {
        // skipInitialValue drops the text that is emitted on subscribe, so only user edits come
        // through. Each value is trimmed, so "  hi " emits "hi".
        return RxTextView.textChanges(findViewById<CLMEditText>(R.id.comment).editInputText).skipInitialValue().map { it.toString().trim() }
    }

    override fun init()
    {
        findViewById<CLMToolbar>(R.id.toolbar).setTitle(R.string.rewards_summary_comment_add_coment_label)
    }

    override fun inject(fragment: BaseFragment)
    {
        val kodein = context.injector() as KodeinAwareBase
        // The presenter binding is chosen by the pair of this view and the hosting fragment.
        presenter = kodein.with(Pair<BasketContract.BasketCommentView, Fragment>(this, fragment)).instance()
    }
}
