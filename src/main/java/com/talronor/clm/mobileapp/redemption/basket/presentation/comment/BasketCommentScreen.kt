/*
 * Android layout that serves as the basket comment view. It shows the stored comment, exposes send
 * clicks and text edits as Rx streams for the presenter, and gets its presenter from the Kodein
 * injector. inject must run before presenter is read, because the lateinit property throws until
 * it is set.
 */
package com.talronor.clm.mobileapp.redemption.basket.presentation.comment

import android.content.Context
import android.util.AttributeSet
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMConstraintLayout
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.redemption.R
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable

class BasketCommentScreen @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CLMConstraintLayout(context, attrs, defStyleAttr), BasketContract.BasketCommentView {

    companion object {
        /**
         * Navigation target that inflates screen_basket_comment, whose comment and sendComment
         * views the methods below look up.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_basket_comment)
    }

    override lateinit var presenter: BasketContract.BasketCommentPresenter

    override fun render(state: BasketContract.BasketCommentViewState) {
        findViewById<CLMEditText>(R.id.comment).setText(state.oldComment)
    }

    override fun onSendCommentPressed(): Observable<Any> {
        return RxView.clicks(findViewById<CLMButton>(R.id.sendComment))
    }

    override fun commentChanged(): Observable<String> {
        // skipInitialValue drops the text already present at subscription, so only later edits
        // emit. Each value is trimmed, so "  great  " becomes "great".
        return RxTextView.textChanges(findViewById<CLMEditText>(R.id.comment).getEditInputText())
                .skipInitialValue()
                .map {
                    it.toString().trim()
                }
    }

    override fun inject(fragment: BaseFragment) {
        // The view and its fragment are passed together as the context Kodein uses to build the
        // presenter.
        presenter = (context.injector() as KodeinAwareBase)
                .with(Pair<BasketContract.BasketCommentView, androidx.fragment.app.Fragment>(this, fragment)).instance()
    }
}
