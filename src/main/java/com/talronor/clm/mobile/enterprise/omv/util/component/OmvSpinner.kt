/*
 * A form field wraps a Spinner with a label, a clickable placeholder overlay, a clear button and
 * an error label, all inflated from view_spinner_omv. The placeholder flag decides whether the
 * field counts as filled. Item clicks and setItem hide the placeholder, while clear and the
 * initial value attribute show it again. invalidateState maps that flag and the required attribute
 * to a ViewState, and setState applies the error styling and notifies stateListener. setItems or
 * setItem must run first, because selecting by code and reading the selection both go through the
 * adapter they install.
 */
package com.talronor.clm.mobile.enterprise.omv.util.component

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.util.CustomSpinner
import com.talronor.clm.mobile.enterprise.omv.util.OmvView
import com.talronor.clm.mobile.enterprise.omv.util.ViewState
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView

class OmvSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), OmvView {

    /**
     * Reads the lateinit backing field, which getAttr assigns during init, so this getter cannot
     * hit an uninitialized value once construction finishes.
     */
    override val state: ViewState get() {
        return actualViewState
    }

    private val label: TextView
    val spinner: Spinner
    private val errorLabel: CLMLabel

    private var isRequired = false
    /**
     * True means no selection counts. getItemCode and getItemValue return "" while it is true,
     * even if the spinner still holds a position.
     */
    var isPlaceholderVisible: Boolean = true
    var onItemSelected: ((Int) -> Unit)? = null
    var onRemoveItemSelected: (() -> Unit)? = null
    var focusListener: ((Boolean) -> Unit)? = null
    var stateListener: ((viewState: ViewState) -> Unit)? = null

    private var adapter: OmvSpinnerAdapter? = null
    private var initialText: String? = null
    private var isSpinnerClick = false
    private lateinit var actualViewState: ViewState
    /**
     * Stays -1 until a selection happens. The adapter's range check turns -1 into "" for both code
     * and value.
     */
    private var lastSelectedItem = -1

    /**
     * By default this opens the dropdown by clicking the spinner in code. Replacing the lambda
     * changes what openSpinner does after it resets the state to EMPTY.
     */
    var onOpenSpinner: (() -> Unit)? = {
        val spinner = findViewById<CustomSpinner>(R.id.view_spinner_q8_spinner)
        isSpinnerClick = true
        spinner.performClick()
    }

    private var labelSet: Boolean = false

    init {
        inflate(context, R.layout.view_spinner_omv, this)
        // The CHANGING transition animates size changes of this layout when the placeholder, label
        // or error views switch visibility.
        layoutTransition = LayoutTransition()
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        label = findViewById(R.id.view_spinner_q8_label)
        spinner = findViewById(R.id.view_spinner_q8_spinner)
        errorLabel = findViewById(R.id.view_spinner_q8_error)
        // getAttr has to run after the three lookups above, because it writes into the label and
        // placeholder views.
        getAttr(attrs, defStyle)
    }

    /**
     * Method gets attributes form XML
     */
    private fun getAttr(attrs: AttributeSet?, defStyle: Int) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.OmvSpinner, defStyle, 0
        )

        // getResourceId returns 0 when an attribute is absent, and initLabel and initInitialValue
        // treat 0 as not set.
        val labelText = typedArray.getResourceId(R.styleable.OmvSpinner_spinnerLabelTextRes, 0)
        val initialText =
            typedArray.getResourceId(R.styleable.OmvSpinner_spinnerInitialValueTextRes, 0)
        isRequired = typedArray.getBoolean(R.styleable.OmvSpinner_spinnerIsRequired, false)

        initLabel(labelText)
        initInitialValue(initialText)
        initListeners()

        // Assigned directly rather than through setState, so construction does not call
        // stateListener or change the error styling.
        actualViewState = ViewState.EMPTY

        spinner.isFocusable = true
        spinner.isFocusableInTouchMode = true

        spinner.setSelection(0, false)

        // Recycling comes last, after every attribute has been read from the typed array.
        typedArray.recycle()
    }

    /**
     * Only removes focusability. Unlike disable, the spinner stays enabled and the placeholder
     * still opens it.
     */
    fun setDisableSpinner() {
        spinner.isFocusable = false
        spinner.isFocusableInTouchMode = false
    }

    private fun initLabel(labelText: Int) {
        // A resource id of 0 means the attribute was absent. The label keeps its layout text.
        if (labelText != 0) {
            val text = context.getString(labelText)
            label.text = text
        }
    }

    /**
     * Method sets and shows label
     */
    fun setLabel(text: String) {
        label.visibility = View.VISIBLE
        label.text = text
        // labelSet keeps the label visible when clear runs later.
        labelSet = true
    }

    private fun initInitialValue(initialText: Int) {
        if (initialText != 0) {
            val text = context.getString(initialText)
            this.initialText = text
            findViewById<CLMLabel>(R.id.view_spinner_q8_placeholder_text).text = text
            // Sets isPlaceholderVisible and shows the overlay, so a field with an initial value
            // starts out unfilled.
            showPlaceholder()
        }
    }

    private fun initListeners() {
        // The safe call lets focusListener be assigned or replaced at any time after construction.
        spinner.setOnFocusChangeListener { _, hasFocus -> focusListener?.invoke(hasFocus) }

        val imageClear: CLMTintableImageView =
            findViewById(R.id.view_spinner_q8_spinner_image_clear)

        imageClear.setOnClickListener { clear() }

        findViewById<CLMTintableImageView>(R.id.view_spinner_q8_placeholder_image).setOnClickListener {
            openSpinner()
        }
        // Tapping the placeholder root or its image opens the dropdown in the same way, through
        // openSpinner.
        findViewById<ConstraintLayout>(R.id.view_spinner_q8_placeholder_root)
            .setOnClickListener { openSpinner() }
    }

    /**
     * Method clear selected spinner item
     */
    fun clear() {
        // The label is hidden on clear only if setLabel was never called.
        if (!labelSet)
            findViewById<CLMLabel>(R.id.view_spinner_q8_label).visibility = View.GONE
        isSpinnerClick = false
        // Only the placeholder flag and overlay are reset. The spinner's selection and
        // lastSelectedItem are left as they are, and the getters report "" through the flag.
        showPlaceholder()
        onRemoveItemSelected?.invoke()
    }

    /**
     * Method set adapter
     * @param items - list of pairs <itemId, itemValue>
     */
    fun setItems(items: List<Pair<String, String>>) {
        // The new adapter replaces any earlier one. lastSelectedItem is not reset and may point
        // past the new list, in which case the getters return "".
        adapter = OmvSpinnerAdapter(context, R.layout.view_spinner_item_omv, items)
        spinner.adapter = adapter

        (spinner as CustomSpinner).onItemClick = {
            hidePlaceholder()
        }

        spinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {
                //NOP
            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The listener can also fire for selections made in code, such as setSelection in
                // setItem. The position is stored whether or not the placeholder is showing.
                onItemSelected?.invoke(position)
                lastSelectedItem = position
            }

        }
    }

    /**
     * Method set adapter with a single item
     * @param itemCode - code of the item
     * @param itemValue - value of the item
     */
    fun setItem(itemCode: String, itemValue: String) {
        // Wires a one-item adapter exactly as setItems does, so position 0 is the only selectable
        // item.
        adapter = OmvSpinnerAdapter(context, R.layout.view_spinner_item_omv, listOf(Pair(itemCode,itemValue)))
        spinner.adapter = adapter

        (spinner as CustomSpinner).onItemClick = {
            hidePlaceholder()
        }

        spinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {
                //NOP
            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                onItemSelected?.invoke(position)
                lastSelectedItem = position
            }

        }
    }

    fun hideClearButton() {
        findViewById<CLMTintableImageView>(R.id.view_spinner_q8_spinner_image_clear).visibility = View.GONE
    }

    /**
     * Public entry point that recomputes the ViewState from the placeholder flag and the required
     * attribute.
     */
    fun forceInvalidateState() {
        invalidateState()
    }

    fun setErrorText(error: String) {
        findViewById<CLMLabel>(R.id.view_spinner_q8_error).text = error
    }

    fun getItemCode(): String {
        // The plain return inside run exits getItemCode itself. For example, with the placeholder
        // hidden, lastSelectedItem 2 and three items, the result is the third pair's code.
        return adapter?.run {
            if (isPlaceholderVisible) {
                return ""
            }
            return@run adapter?.getItemCode(lastSelectedItem)
        } ?: ""
    }

    fun getItemValue(): String {
        // Follows the same path as getItemCode but yields the display value, the pair's second
        // element.
        return adapter?.run {
            if (isPlaceholderVisible) {
                return ""
            }
            return@run adapter?.getItemValue(lastSelectedItem)
        } ?: ""
    }

    /**
     * Stores the state first, then toggles the error views, then notifies stateListener. The
     * listener therefore sees styling and state already applied.
     */
    private fun setState(viewState: ViewState) {
        actualViewState = viewState

        when (viewState) {
            ViewState.ERROR -> showError()
            else -> hideError()
        }

        stateListener?.invoke(viewState)
    }

    /**
     * Matches codes case-insensitively, so "ab" selects an item whose code is "AB". The first
     * match wins. The method returns false, changing nothing, when there is no adapter or no code
     * matches.
     */
    fun setItem(itemCode: String): Boolean {
        adapter?.run {
            items.forEachIndexed { index, pair ->
                if (itemCode.lowercase() == pair.first.lowercase()) {
                    hidePlaceholder()
                    spinner.setSelection(index)
                    lastSelectedItem = index
                    isSpinnerClick = true
                    // The state is set to FILLED directly, without going through invalidateState.
                    setState(ViewState.FILLED)
                    return true
                }
            }
        }
        return false
    }

    /**
     * For example, a required field with the placeholder showing becomes ERROR, and an optional
     * one becomes EMPTY. Any field with a selection becomes FILLED.
     */
    private fun invalidateState() {
        setState(
            when {
                isPlaceholderVisible.not() -> ViewState.FILLED
                isRequired -> ViewState.ERROR
                else -> ViewState.EMPTY
            }
        )
    }

    fun disable() {
        // Disabling the placeholder root stops its click listener from opening the dropdown.
        findViewById<ConstraintLayout>(R.id.view_spinner_q8_placeholder_root).isEnabled = false
        spinner.isEnabled = false
        spinner.isFocusable = false
        onFocusChangeListener = null
        findViewById<CLMTintableImageView>(R.id.view_spinner_q8_placeholder_image).visibility =
            View.GONE
        findViewById<CLMTintableImageView>(R.id.view_spinner_q8_spinner_image_clear).visibility =
            View.GONE
        setDisableStyle()
    }

    /**
     * Set view in "empty" state
     */
    private fun showPlaceholder() {
        // Unlike hidePlaceholder, this leaves the label's visibility untouched.
        isPlaceholderVisible = true
        findViewById<ConstraintLayout>(R.id.view_spinner_q8_placeholder_root).visibility =
            View.VISIBLE

    }

    /**
     * Set view in "filled" state
     */
    private fun hidePlaceholder() {
        isPlaceholderVisible = false
        findViewById<ConstraintLayout>(R.id.view_spinner_q8_placeholder_root).visibility =
            View.GONE
        findViewById<CLMLabel>(R.id.view_spinner_q8_label).visibility = View.VISIBLE
    }

    /**
     * Set view in "error" state
     */
    private fun showError() {
        // Empties the placeholder text while in error. hideError writes initialText back, which
        // is null when no initial value attribute was given.
        findViewById<CLMLabel>(R.id.view_spinner_q8_placeholder_text).text = ""
        findViewById<CLMLabel>(R.id.view_spinner_q8_label).visibility = VISIBLE
        findViewById<CLMLabel>(R.id.view_spinner_q8_error).visibility = VISIBLE
        findViewById<CLMLabel>(R.id.view_spinner_q8_label).setTextColor(ContextCompat.getColor(context, R.color.omvAccentRed))
    }

    /**
     * Set view in "filled" or "empty" state
     */
    private fun hideError() {
        // Restores the placeholder text that showError emptied. The value is null when no initial
        // value attribute was set.
        findViewById<CLMLabel>(R.id.view_spinner_q8_placeholder_text).text = initialText
        findViewById<CLMLabel>(R.id.view_spinner_q8_label).setTextColor(ContextCompat.getColor(context, R.color.omvLightGrey))
        findViewById<CLMLabel>(R.id.view_spinner_q8_error).visibility = GONE
    }

    fun openSpinner() {
        // Setting EMPTY first clears any error styling before the dropdown opens, even when an
        // item is already selected.
        setState(ViewState.EMPTY)
        onOpenSpinner?.invoke()
    }

    private fun focusNext() {
        spinner.focusSearch(View.FOCUS_DOWN)?.requestFocus()
    }

    private fun setDisableStyle() {
        findViewById<CLMLabel>(R.id.view_spinner_q8_placeholder_text).background =
            ContextCompat.getDrawable(context, R.drawable.background_input_view_input)
        spinner.background =
            ContextCompat.getDrawable(context, R.drawable.background_input_view_input)
    }

    /**
     * Adapts (code, value) pairs. Both the spinner and its dropdown show only the value, and the
     * code is exposed through getItemCode.
     */
    class OmvSpinnerAdapter(
        private val mContext: Context,
        private val mResource: Int,
        val items: List<Pair<String, String>>
    ) : BaseAdapter() {
        private val mInflater: LayoutInflater = LayoutInflater.from(mContext)
        override fun getCount(): Int = items.count()
        override fun getItem(p0: Int) = items[p0].second
        override fun getItemId(p0: Int) = p0.toLong()
        override fun getDropDownView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
        ): View {
            return createItemView(position, convertView, parent)
        }
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            return createItemView(position, convertView, parent)
        }

        /**
         * Any position outside the list, including -1, yields "" instead of throwing.
         */
        fun getItemCode(position: Int) = if (position in 0 until items.size) items[position].first else ""

        fun getItemValue(position: Int) = if (position in 0 until items.size) items[position].second else ""

        private fun createItemView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Inflates a fresh view on every call and ignores convertView, so rows are never
            // recycled.
            return mInflater.inflate(mResource, parent, false).apply {
                findViewById<TextView>(R.id.view_spinner_item_q8_text).text = items[position].second
            }
        }
    }
}
