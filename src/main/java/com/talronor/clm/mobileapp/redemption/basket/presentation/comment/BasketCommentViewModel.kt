/*
 * Holds the comment screen's state, seeded with the passed comment, plus the text the user has
 * typed. It saves that text through the basket use case when asked.
 */
package com.talronor.clm.mobileapp.redemption.basket.presentation.comment

import android.app.Application
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class BasketCommentViewModel(app: Application, val comment: String) : BaseViewModel<BasketContract.BasketCommentViewState>(app), BasketContract.BasketCommentViewModel {

    /**
     * Stays empty until the view reports an edit, so sending without typing saves an empty string.
     */
    override var newComment: String = ""

    override fun getDefaultViewState(): BasketContract.BasketCommentViewState  = BasketContract.BasketCommentViewState()

    init {
        setState(getState().copy(comment))
    }

    /**
     * Initialized after the init block in declaration order, so init must not use it.
     */
    private val basketUseCase: BasketContract.BasketUseCase = (app.injector() as KodeinAwareBase).kodein.instance()

    override fun sendComment() {
        basketUseCase.saveComment(newComment)
                .subscribeWith(ViewModelCompletableObserver(this))
                .addTo(disposables)
    }
}
