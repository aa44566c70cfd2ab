/*
 * Shows the details of one transaction as a ConstraintLayout that a presenter drives. inject
 * resolves the presenter and the list renderable from the Kodein injector, then sets up the list,
 * so it must run before render, which uses both. Each render call takes a view state and works
 * through it in turn: it shows or hides the progress bar by sync state, wires the order button,
 * sets the title and refills the list. An app bar offset listener then reads the shared title
 * field to move the name between the large label and the toolbar as the bar scrolls.
 */
package com.talronor.clm.mobileapp.transaction.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DividerItemDecoration

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture.CLMListView.ViewType
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationPoint
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.view.RenderableWrapper
import com.talronor.clm.mobileapp.transaction.R
import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

open class TransactionDetailsScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), TransactionContract.TransactionDetailsView {

    companion object {
        /**
         * Navigation target bound to this screen's layout resource.
         */
        val ENTRY = NavigationPoint(R.layout.screen_transaction_details)
    }

    override lateinit var presenter: TransactionContract.TransactionDetailsPresenter

    /**
     * Created in inject; render hands it fresh data on each state.
     */
    internal lateinit var transactionDetailsRenderable: TransactionDetailsRenderable

    override fun orderPressed(): Observable<Any> = RxView.clicks(findViewById<CLMButton>(R.id.orderButton))

    override fun render(state: TransactionContract.TransactionDetailsViewState) {

        // The state carries the sync state as its enum name, so it is compared with toString.
        // DONE_SYNCING and ERROR_SYNCING both collapse the progress bar, SYNCING makes it visible,
        // and any other value leaves it as it was.
        if(state.stateSync == ApplicationContract.ApplicationState.SyncState.DONE_SYNCING.toString() ){
            val progressbar = findViewById<ProgressBar>(R.id.progress)
            collapse(progressbar)
        }
        if(state.stateSync == ApplicationContract.ApplicationState.SyncState.ERROR_SYNCING.toString() ){
            val progressbar = findViewById<ProgressBar>(R.id.progress)
            collapse(progressbar)
        }else if(state.stateSync == ApplicationContract.ApplicationState.SyncState.SYNCING.toString() ){
            findViewById<ProgressBar>(R.id.progress).visibility=View.VISIBLE
        }


        // A listener is set only when both the transaction and its orderId are non-null; otherwise
        // whatever listener the button already had stays.
        state.transaction?.orderId?.let { id -> findViewById<CLMButton>(R.id.orderButton).setOnClickListener { presenter.toOrderDetails(id) } }

        // title is assigned before the offset listener can read it; a null transaction or typeName
        // gives an empty title.
        this.title = state.transaction?.typeName.orEmpty()
        findViewById<CLMToolbar>(R.id.toolbar).setTitle(state.transaction?.typeName.orEmpty())
        findViewById<CLMLabel>(R.id.transactionTitle).setText(this.title)

        transactionDetailsRenderable.setData(state.transactionDetailsList as ArrayList)

        // The wrapper takes its item count from the current state, and item clicks do nothing.
        findViewById<CLMListView>(R.id.transactionDetailsList).render(object : RenderableWrapper(transactionDetailsRenderable) {
            override val size get() = state.transactionDetailsList.size
            override fun onItemClick(item: View, position: Int) {}
        })
    }


    override fun inject(fragment: BaseFragment) {

        // The presenter is resolved first because the renderable is keyed on it; initList then
        // needs the views to exist.
        presenter = context.injector().with(Pair<TransactionContract.TransactionDetailsView, androidx.fragment.app.Fragment>(this, fragment)).instance<TransactionContract.TransactionDetailsPresenter>()
        transactionDetailsRenderable = context.injector().with(Pair(context, presenter)).instance()
        initList()

    }
    override fun init() {
        // Calls the contract's own init explicitly, then attaches the title behaviour.
        super<TransactionContract.TransactionDetailsView>.init()
        initTitle()
    }
    protected open fun initList(){

        // Both view types use the same item layout, so list and payment rows differ only in how
        // the renderable fills them.
        findViewById<CLMListView>(R.id.transactionDetailsList).setViewTypes(listOf(
                ViewType(TransactionContract.VIEW_TYPE_LIST, R.layout.transaction_details_item),
                ViewType(TransactionContract.VIEW_TYPE_PAYMENT, R.layout.transaction_details_item)
        ))

        findViewById<CLMListView>(R.id.transactionDetailsList).setLayout(R.layout.transaction_details_item)
        val dividerItemDecoration = DividerItemDecoration(context,DividerItemDecoration.VERTICAL)
        val dividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider_horizontal)!!
        dividerItemDecoration.setDrawable(dividerDrawable)
        findViewById<CLMListView>(R.id.transactionDetailsList).addItemDecoration(dividerItemDecoration)

        initTitle()

    }

    lateinit var title: String
    protected fun initTitle(){
        ViewCompat.setElevation(findViewById<AppBarLayout>(R.id.appbar), 0f)

        // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
        // collapses. With a 60 px label, an offset of -59 gives 1, so the toolbar title shows; an
        // offset of -40 gives 20, so the large label shows. The work is posted to the app bar so
        // it runs later on the UI thread.
        val appBarOnOffsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            findViewById<AppBarLayout>(R.id.appbar).post {
                //collapsing
                if (verticalOffset + findViewById<CLMLabel>(R.id.transactionTitle).height <= 1) {
                    findViewById<CLMLabel>(R.id.transactionTitle).animate().alpha(0F)
                    findViewById<CLMToolbar>(R.id.toolbar).findViewById<CLMLabel>(R.id.toolbar_title).animate().alpha(1F)
                    findViewById<CLMToolbar>(R.id.toolbar).setTitle(title)

                } else {

                    findViewById<CLMToolbar>(R.id.toolbar).findViewById<CLMLabel>(R.id.toolbar_title).animate().alpha(0F)
                    findViewById<CLMToolbar>(R.id.toolbar).setTitle("")
                    findViewById<CLMLabel>(R.id.transactionTitle).animate().alpha(1F)
                    //expanding
                }
            }
        }
        findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(appBarOnOffsetChangedListener)
        ViewCompat.setElevation(findViewById<AppBarLayout>(R.id.appbar), 0f)
    }
    /**
     * Measures the view at the parent's exact width with unspecified height to find its natural
     * height. It then grows the view from 1 px in a straight line and switches to WRAP_CONTENT on
     * the last frame so later content changes can resize it.
     */
    fun expand(v: View) {
        val matchParentMeasureSpec = View.MeasureSpec.makeMeasureSpec((v.parent as View).width,View.MeasureSpec.EXACTLY)
        val wrapContentMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED)
        v.measure(matchParentMeasureSpec, wrapContentMeasureSpec)
        val targetHeight = v.measuredHeight

        v.layoutParams.height = 1
        v.visibility = View.VISIBLE
        val a = object : Animation(){
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                v.layoutParams.height =
                        if (interpolatedTime == 1f)
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        else
                            (targetHeight * interpolatedTime).toInt()
                v.requestLayout()
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }

        // Expansion speed of 1dp/ms
        a.duration = (targetHeight / v.context.resources.displayMetrics.density).toLong()
        v.startAnimation(a)
    }

    private fun collapse(v:View) {
        // Starts from the last measured height and shrinks it in a straight line: 48 px at half
        // time gives 48 - 24 = 24.
        val initialHeight = v.measuredHeight

        val a =object:Animation(){
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // On the last frame the view is hidden and its height goes back to WRAP_CONTENT,
                // so showing it again uses its natural size.
                if (interpolatedTime == 1f) {
                    v.visibility = View.GONE
                    v.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    v.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                }
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }

        // A fixed 500 ms, whatever the height, unlike expand's speed-based duration.
        a.duration = 500
        v.startAnimation(a)
    }
}
