/*
 * A FrameLayout that wraps a RecyclerView and an empty-state placeholder and renders whatever
 * Renderable it is given. render stores the Renderable, and the inner Adapter then asks it for the
 * count, the view types, the ids and the per-row binding. Layouts come from the viewTypes map,
 * keyed by view type. The list can switch between linear and grid layout managers and between
 * vertical and horizontal orientation. Item clicks and swipe-button clicks pass through throttled
 * Rx processors, which are subscribed while the adapter is attached to the RecyclerView.
 */
package com.talronor.clm.mobileapp.core.presentation

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.Architecture.CLMListView.CLMListMode
import com.talronor.clm.mobileapp.core.Architecture.CLMListView.ViewType
import com.talronor.clm.mobileapp.core.Architecture.CLMListView.ViewType.Companion.FOOTER_TYPE
import com.talronor.clm.mobileapp.core.Architecture.CLMListView.ViewType.Companion.HEADER_TYPE
import com.talronor.clm.mobileapp.core.Architecture.CLMListView.ViewType.Companion.ITEM_TYPE
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.view.CLMSwipeRevealLayout
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

/**
 * List view component.
 * Implements Architecture.CLMListView.
 * @param context : context of the view.
 * @param attrs : used for initialization of layout.
 * @param defStyleAttr : used for initialization of layout.
 */
class CLMListView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Architecture.CLMListView, CLMSwipeRevealLayout.InteractionListener {

    /**
     * One adapter instance for the view's whole life, so toggling modes or stable ids reattaches
     * it rather than replacing it.
     */
    private val adapter = Adapter()
    /**
     * Maps each view type to its ViewType, which holds the list and grid layout ids;
     * onCreateViewHolder reads it.
     */
    private val viewTypes = mutableMapOf<Int, ViewType>()
    /**
     * Span count, read only when changeLayoutManagerToGrid builds a GridLayoutManager, so a change
     * takes effect at the next switch to grid.
     */
    private var columns = 2
    /**
     * Passed to close() each time a swipe row is rebound, so a recycled row that was left open
     * either snaps shut or animates shut.
     */
    var animateOnSwipeLayoutRebind: Boolean = false

    /**
     * Set only by render; until then isInitialized() is false and the adapter reports -1 items.
     */
    private lateinit var renderable: Architecture.CLMListView.Renderable
    /**
     * Kept for the view's lifetime and read lazily by the is*Enabled checks, all of which default
     * to true when the attribute is absent.
     */
    lateinit var attributes: TypedArray
    /**
     * The getter gets a JVM name so it does not clash with the explicit getRecyclerView()
     * function; both return the same view.
     */
    @get:JvmName("recyclerViewProperty") lateinit var recyclerView: RecyclerView
        private set
    private lateinit var emptyView: ViewGroup

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_clm_list, this, true)

        // Styled attributes from XML, with no default style attribute or resource.
        attributes = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.CLMListView,
                0, 0
        )

        recyclerView = findViewById(R.id.clmListRecyclerView)
        emptyView = findViewById(R.id.clmListEmptyStateView)
        // Starts in linear vertical mode, so getListMode() reports LINEAR until toggleListMode
        // runs.
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        // Runs after the views are found, because it copies this view's padding onto recyclerView.
        initializePaddings()

        // The placeholder image and text are set only when the placeholder is enabled; when it is
        // disabled, emptyView keeps its layout defaults.
        if (isPlaceholderEnabled())
            initEmptyView(attributes)
    }

    /**
     * Moves the padding declared on this frame onto the RecyclerView and copies clipToPadding, so
     * rows can scroll into the padded area when clipping is off.
     */
    private fun initializePaddings() {
        with(recyclerView) {
            clipToPadding = this@CLMListView.clipToPadding
            setPadding(
                this@CLMListView.paddingLeft,
                this@CLMListView.paddingTop,
                this@CLMListView.paddingRight,
                this@CLMListView.paddingBottom
            )

            // Clears the frame's own padding so it is not applied twice: once by the frame and
            // once by the list.
            this@CLMListView.setPadding(0, 0, 0, 0)
        }
    }

    private fun isProgressBarEnabled(): Boolean {
        return attributes.getBoolean(R.styleable.CLMListView_progressBarEnabled, true)
    }

    private fun isPlaceholderEnabled(): Boolean {
        return attributes.getBoolean(R.styleable.CLMListView_placeHolderForEmptyListEnabled, true)
    }

    /**
     * A resource id of 0 means the attribute was not set, so the built-in search drawable and the
     * common empty-result string are used instead.
     */
    private fun initEmptyView(attributes: TypedArray) {
        val drawableId = attributes.getResourceId(R.styleable.CLMListView_emptyListDrawable, 0)
        if (drawableId > 0) {
            setEmptyStatePlaceholderDrawable(drawableId)
        } else {
            setEmptyStatePlaceholderDrawable(R.drawable.empty_state_search)
        }

        val labelId = attributes.getResourceId(R.styleable.CLMListView_emptyListLabel, 0)
        if (labelId > 0) {
            val text = context.getString(labelId)
            setEmptyStatePlaceholderText(text)
        } else {
            val text = context.getString(R.string.labels_cma_core_common_emptyResult)
            setEmptyStatePlaceholderText(text)
        }
    }

    private fun isClickDelayEnabled(): Boolean {
        return attributes.getBoolean(R.styleable.CLMListView_clickDelayEnabled, true)
    }

    /**
     * Three states by item count: 0 shows the placeholder and hides the list and progress bar; a
     * negative count shows the progress bar; a positive count shows the list and hides the
     * placeholder and progress bar.
     */
    private fun showListOrEmptyView() {
        if (recyclerView.adapter!!.itemCount == 0) {
            if (isPlaceholderEnabled()) {
                emptyView.visibility = View.VISIBLE
            }
            recyclerView.visibility = View.GONE
            if (isProgressBarEnabled()) {
                findViewById<ProgressBar>(R.id.circularProgressbar).visibility = View.GONE
            }
        } else if (recyclerView.adapter!!.itemCount in Int.MIN_VALUE..0) {
            // A negative count means no data has been rendered yet
            if (isProgressBarEnabled()) {
                findViewById<ProgressBar>(R.id.circularProgressbar).visibility =
                    View.VISIBLE
            }
        } else {
            if (isPlaceholderEnabled()) {
                emptyView.visibility = View.GONE
            }
            recyclerView.visibility = View.VISIBLE
            if (isProgressBarEnabled()) {
                findViewById<ProgressBar>(R.id.circularProgressbar).visibility = View.GONE
            }
        }
    }

    fun getRecyclerView(): RecyclerView = findViewById(R.id.clmListRecyclerView)

    fun addOnScrollListener(listener: RecyclerView.OnScrollListener) {
        recyclerView.addOnScrollListener(listener)
    }

    fun getEmptyPlaceholderView() = emptyView

    fun setViewLayoutDirection(layoutDirection: Int) {
        this.layoutDirection = layoutDirection
    }

    fun getEmptyPlaceholderTextView(): CLMLabel =
        emptyView.findViewById<CLMLabel>(R.id.clmListViewEmptyStateLabel)

    fun getEmptyPlaceholderImageView(): CLMTintableImageView =
        emptyView.findViewById<CLMTintableImageView>(R.id.clmListViewEmptyStateImage)

    fun addItemDecoration(divider: RecyclerView.ItemDecoration) {
        recyclerView.addItemDecoration(divider)
    }

    fun refreshList() {
        adapter.notifyDataSetChanged()
    }

    fun setEmptyStatePlaceholderDrawable(drawableRes: Int) {
        emptyView.findViewById<CLMTintableImageView>(R.id.clmListViewEmptyStateImage)
            .setImageResource(drawableRes)
    }

    fun setEmptyStatePlaceholderText(text: CharSequence, type: TextView.BufferType? = null) {
        if (type == null)
            emptyView.findViewById<CLMLabel>(R.id.clmListViewEmptyStateLabel)
                .text = text
        else
            emptyView.findViewById<CLMLabel>(R.id.clmListViewEmptyStateLabel)
                    .setText(text, type)
    }

    /**
     * Stores the span count only; the current GridLayoutManager is not rebuilt.
     */
    override fun setGridColumns(columns: Int) {
        this.columns = columns
    }

    /**
     * Registers or replaces only ITEM_TYPE and leaves other types in the map.
     */
    override fun setLayout(layoutId: Int, gridLayoutId: Int) {
        viewTypes[ITEM_TYPE] = ViewType(
            ITEM_TYPE,
            layoutId,
            gridLayoutId
        )
    }

    /**
     * Replaces every registered type; if two entries share a type, the later one wins.
     */
    override fun setViewTypes(viewTypes: List<ViewType>) {
        this.viewTypes.clear()
        this.viewTypes += viewTypes.map { Pair(it.type, it) }
    }

    /**
     * The adapter is detached first, because RecyclerView.Adapter throws when stable ids change
     * while observers are registered.
     */
    override fun setHasStableIds(stableIds: Boolean) {
        recyclerView.adapter = null
        adapter.setHasStableIds(stableIds)
        recyclerView.adapter = adapter
    }

    /**
     * The Renderable is stored before the visibility check, so the count it reads is
     * renderable.size.
     */
    override fun render(renderable: Architecture.CLMListView.Renderable) {
        this.renderable = renderable
        showListOrEmptyView()
        adapter.notifyDataSetChanged()
    }

    /**
     * Adds the decorator only when the list has no decoration yet, counting any added through
     * addItemDecoration.
     */
    override fun addItemDecorator(decorator: RecyclerView.ItemDecoration) {
        if (recyclerView.itemDecorationCount < 1) {
            recyclerView.addItemDecoration(decorator)
        }
    }

    /**
     * The grid check must come first, since GridLayoutManager extends LinearLayoutManager.
     */
    override fun getListMode(): CLMListMode = if (recyclerView.layoutManager is GridLayoutManager)
        CLMListMode.GRID
    else
        CLMListMode.LINEAR

    /**
     * Swaps between linear and grid and keeps the current orientation; the first visible position
     * is captured before the swap so the list stays where it was.
     */
    override fun toggleListMode() {
        var firstVisibleItemPosition = 0
        when (val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager) {
            is GridLayoutManager -> {
                firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                if (layoutManager.orientation == RecyclerView.VERTICAL)
                    changeLayoutManagerToLinear(RecyclerView.VERTICAL)
                else
                    changeLayoutManagerToLinear(RecyclerView.HORIZONTAL)
            }
            is LinearLayoutManager -> {
                firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                if (layoutManager.orientation == RecyclerView.VERTICAL)
                    changeLayoutManagerToGrid(RecyclerView.VERTICAL)
                else
                    changeLayoutManagerToGrid(RecyclerView.HORIZONTAL)
            }
            else -> Unit
        }

        // Restores the captured position on the new manager; it stays 0 if there was no linear or
        // grid manager.
        recyclerView.scrollToPosition(firstVisibleItemPosition)
        // Setting the same adapter again detaches and reattaches it, which drops the old holders
        // and re-subscribes the click processors. New rows are therefore inflated from the layout
        // for the new mode.
        recyclerView.adapter = adapter
    }

    override fun notifyDataSetChanged() {
        adapter.notifyDataSetChanged()
    }

    /**
     * Keeps the manager kind and flips its orientation; a grid is rebuilt with the current columns
     * value.
     */
    override fun toggleOrientantionMode() {
        when (val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager) {
            is GridLayoutManager -> {
                if (layoutManager.orientation == GridLayoutManager.VERTICAL)
                    changeLayoutManagerToGrid(RecyclerView.HORIZONTAL)
                else
                    changeLayoutManagerToGrid(RecyclerView.VERTICAL)
            }
            is LinearLayoutManager -> {
                if (layoutManager.orientation == LinearLayoutManager.VERTICAL)
                    changeLayoutManagerToLinear(RecyclerView.HORIZONTAL)
                else
                    changeLayoutManagerToLinear()
            }
        }
    }

    /**
     * When one swipe row opens, every other attached child that is a CLMSwipeRevealLayout is
     * closed, so at most one visible row stays open.
     */
    override fun onOpened(view: View, animation: Boolean) {
        (0 until recyclerView.childCount)
                .map { index -> recyclerView.getChildAt(index) }
                .filter { it != view && it is CLMSwipeRevealLayout }
                .forEach { (it as CLMSwipeRevealLayout).close(animation) }
    }

    fun isInitialized() = ::renderable.isInitialized

    /**
     * The span lookup makes HEADER_TYPE and FOOTER_TYPE rows fill the whole row; with columns = 2,
     * a header spans 2 and each item spans 1, so two items sit side by side.
     */
    private fun changeLayoutManagerToGrid(orientation: Int = RecyclerView.VERTICAL) {
        val gridLayoutManager = GridLayoutManager(context, columns, orientation, false)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                when (adapter.getItemViewType(position)) {
                    HEADER_TYPE, FOOTER_TYPE -> gridLayoutManager.spanCount
                    else -> 1
                }
        }
        recyclerView.layoutManager = gridLayoutManager
    }

    /**
     * Does nothing when the placeholder is disabled, so the list's visibility is left unchanged
     * too.
     */
    fun hideEmptyView() {
        if (isPlaceholderEnabled()) {
            emptyView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
    }

    fun showEmptyView() {
        if (isPlaceholderEnabled()) {
            emptyView.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        }
    }

    fun changeLayoutManagerToLinear(orientation: Int = RecyclerView.VERTICAL) {
        recyclerView.layoutManager = LinearLayoutManager(context, orientation, false)
    }

    /**
     * Has no data of its own; each call is forwarded to the Renderable captured by the enclosing
     * view.
     */
    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Emits (clicked view, bound position) pairs.
         */
        private val itemClickProcessor: PublishProcessor<Pair<View, Int>> = PublishProcessor.create()
        /**
         * Emits (clicked button, bound position, button index) triples.
         */
        private val swipeButtonsClickProcessor: PublishProcessor<Triple<View, Int, Int>> = PublishProcessor.create()
        private val disposables = CompositeDisposable()

        override fun getItemCount(): Int {
            // -1 before the first render, which lets showListOrEmptyView tell "nothing rendered
            // yet" apart from an empty list.
            if (!isInitialized()) return -1
            return renderable.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The layout is chosen by the current list mode; a type set up with its list layout
            // alone (setLayout(layoutId = ...), then toggleListMode()) shows that one in grid mode
            // too. An unregistered viewType gives a null id, and the !! below throws.
            val resId: Int? = if (getListMode() == CLMListMode.LINEAR)
                viewTypes[viewType]?.layoutId
            else
                viewTypes[viewType]?.run { if (gridLayoutId != -1) gridLayoutId else layoutId }

            // Once per new holder, the view is wired for swipe callbacks and handed to the
            // Renderable's onCreateView before any bind.
            LayoutInflater.from(parent.context).inflate(resId!!, parent, false).let { view ->
                if (view is CLMSwipeRevealLayout) {
                    view.setInteractionListener(this@CLMListView)
                }
                renderable.onCreateView(view, viewType)
                return object : RecyclerView.ViewHolder(view) {}
            }

        }

        /**
         * Click listeners are installed before bindView, so the Renderable can override them on
         * the same views.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder.itemView is CLMSwipeRevealLayout) {
                bindSwipeableLayout(holder, position)
            } else {
                bindRegularLayout(holder, position)
            }

            renderable.bindView(holder.itemView, position)
        }

        private fun bindSwipeableLayout(holder: RecyclerView.ViewHolder, position: Int) {
            val swipeView = holder.itemView as CLMSwipeRevealLayout
            // Recycled rows may still be open from a previous position, so they are closed first.
            swipeView.close(animateOnSwipeLayoutRebind)
            // Expects the swipe buttons in child 0 and the row content in child 1. Button i
            // reports index i; for example, the second button of row 5 emits (button, 5, 1).
            val swipeButtons = swipeView.getChildAt(0) as ViewGroup
            for (i in 0 until swipeButtons.childCount) {
                // Each listener captures the position given at bind time, and rebinding replaces
                // it.
                swipeButtons.getChildAt(i).setOnClickListener { swipeButtonsClickProcessor.onNext(Triple(it, position, i)) }
            }
            swipeView.getChildAt(1).setOnClickListener { itemClickProcessor.onNext(Pair(it, position)) }
        }

        private fun bindRegularLayout(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.setOnClickListener { itemClickProcessor.onNext(Pair(it, position)) }
        }


        /**
         * The Renderable decides each position's type; it must be a key in viewTypes, or
         * onCreateViewHolder fails.
         */
        override fun getItemViewType(position: Int): Int = renderable.getViewTypeForPos(position)

        /**
         * Used by RecyclerView only when stable ids are enabled through setHasStableIds.
         */
        override fun getItemId(position: Int): Long = renderable.getItemId(position)

        /**
         * Subscriptions exist only while attached. throttleFirst passes the first click and drops
         * any more within the window: 1 second, or 1 millisecond when the click delay is disabled.
         */
        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)

            itemClickProcessor.throttleFirst(1, if (isClickDelayEnabled()) TimeUnit.SECONDS else TimeUnit.MILLISECONDS)
                    .subscribeBy(onNext = { renderable.onItemClick(it.first, it.second) }).addTo(disposables)

            // Swipe-button clicks always use a 1-second window, whatever clickDelayEnabled says.
            swipeButtonsClickProcessor.throttleFirst(1, TimeUnit.SECONDS)
                    .subscribeBy(onNext = { renderable.onSwipeLayoutButtonClick(it.first, it.second, it.third) })
                    .addTo(disposables)
        }

        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            super.onDetachedFromRecyclerView(recyclerView)

            // clear() keeps the CompositeDisposable usable, so reattaching (for example in
            // toggleListMode or setHasStableIds) can subscribe again.
            disposables.clear()
        }
    }
}
