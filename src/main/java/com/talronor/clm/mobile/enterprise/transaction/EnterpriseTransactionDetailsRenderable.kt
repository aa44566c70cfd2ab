/*
 * Renders transaction detail rows. bindView takes the entry at a position from the inherited
 * transactionDetailsRenderable, skips entries with no values and dispatches on the entry type to a
 * renderer that fills the row's layout. getViewTypeForPos returns the type's ordinal, which must
 * match the ordinals registered in EnterpriseTransactionDetailsScreen.initList so each renderer
 * finds the view ids it looks up. Points and product rows are built in code as a RelativeLayout
 * holding two labels. List rows inflate one layout per pair, and the payment row shows or hides a
 * retry link that calls the presenter's choosePayment.
 */
package com.talronor.clm.mobile.enterprise.transaction

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.talronor.clm.mobile.enterprise.R
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.components.styles.CLMLabelStyles
import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.talronor.clm.mobileapp.transaction.data.model.TransactionDetailsType
import com.talronor.clm.mobileapp.transaction.presentation.TransactionDetailsRenderable

class EnterpriseTransactionDetailsRenderable(imageRenderer: ImageRenderer, dateFormatter: ClmDateFormatter,
                                             transactionDetailsPresenter: TransactionContract.TransactionDetailsPresenter) :
        TransactionDetailsRenderable(imageRenderer, dateFormatter, transactionDetailsPresenter) {


    override fun bindView(view: View, position: Int) {
        val transactionDetailsValue = transactionDetailsRenderable[position].list
        // The early return lets every renderer read index 0 without a bounds check; a recycled
        // view then keeps whatever it last showed.
        if (transactionDetailsValue.isEmpty()) {
            return
        }
        val type = transactionDetailsRenderable[position].type
        // POINTS and POINTS_EXTRA share renderPoints; any other type leaves the view untouched.
        when (type) {
            TransactionDetailsType.LABEL_VALUE -> renderLabel(transactionDetailsValue, view)
            TransactionDetailsType.IMAGE -> renderImage(transactionDetailsValue, view)
            TransactionDetailsType.POINTS -> renderPoints(transactionDetailsValue, view)
            TransactionDetailsType.LIST -> renderList(transactionDetailsValue, view)
            TransactionDetailsType.PRODUCT -> renderProducts(transactionDetailsValue, view)
            TransactionDetailsType.PAYMENT_STATUS -> renderPaymentStatus(transactionDetailsValue, view)
            TransactionDetailsType.POINTS_EXTRA -> renderPoints(transactionDetailsValue, view)
            TransactionDetailsType.TOTAL_VALUE -> renderTotalValue(transactionDetailsValue, view)
            else -> {}
        }
    }

    /**
     * Both this and the screen's registration use ordinal, so they stay in step even if the enum
     * is reordered.
     */
    override fun getViewTypeForPos(position: Int): Int {
        return transactionDetailsRenderable[position].type.ordinal
    }

    /**
     * Expects at least three pairs and uses only their first values: index 0 is the total, 1 the
     * discount and 2 the base value; fewer pairs throw IndexOutOfBoundsException.
     */
    private fun renderTotalValue(transactionDetailsValue: ArrayList<Pair<String,String>>, view: View) {
        view.findViewById<CLMLabel>(R.id.totalValue).text = transactionDetailsValue[0].first
        view.findViewById<CLMLabel>(R.id.discountValue).text = transactionDetailsValue[1].first
        view.findViewById<CLMLabel>(R.id.baseValue).text = transactionDetailsValue[2].first
    }

    /**
     * Uses only the first pair: its first value is the label and its second the value, with an
     * empty value shown as "-".
     */
    private fun renderLabel(transactionDetailsValue: ArrayList<Pair<String, String>>, view: View) {
        view.findViewById<CLMLabel>(R.id.labelText).text = transactionDetailsValue[0].first
        view.findViewById<CLMLabel>(R.id.valueText).text = transactionDetailsValue[0].second

        if (view.findViewById<CLMLabel>(R.id.valueText).text == "") {
            view.findViewById<CLMLabel>(R.id.valueText).text = "-"
        }
    }


    /**
     * Clears the container, then adds one built row per pair at that pair's index, so the order of
     * the list is the order on screen.
     */
    private fun renderPoints(transactionDetailsValue: ArrayList<Pair<String, String>>, view: View) {
        (view as ViewGroup).removeAllViews()
        transactionDetailsValue.forEachIndexed { index, value ->
            view.addView(renderPointsItem(value, view.getContext(), index), index)
        }
    }

    private fun renderPointsItem(value: Pair<String, String>, context: Context, index: Int): View {

        val pointsItemView = RelativeLayout(context)

        val containerLayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        )

        val textLayoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        val verticalMargin = CLMResourcesResolver.convertDpToPx(8, context)

        containerLayoutParams.setMargins(0, verticalMargin, 0, verticalMargin)
        pointsItemView.layoutParams = containerLayoutParams

        val points = CLMLabel(context)
        // The first row is the headline and gets the larger HEADER_2 style; later rows, for
        // example index 1 and 2, use the smaller secondary HEADER_3 style.
        if (index > 0)
            points.style = CLMLabelStyles.HEADER_3_ON_SURFACE_SECONDARY
        else
            points.style = CLMLabelStyles.HEADER_2_ON_SURFACE_VARIANT
        textLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
        points.layoutParams = textLayoutParams

        val pointsValue = CLMLabel(context)
        pointsValue.style = CLMLabelStyles.HEADER_2_ON_SURFACE_VARIANT
        textLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
        pointsValue.gravity = Gravity.END
        pointsValue.layoutParams = textLayoutParams

        points.text = value.first
        pointsValue.text = value.second
        if (pointsValue.text == "") {
            pointsValue.text = "-"
        }
        // A pair with no label falls back to the generic points string resource.
        if (points.text == ""){
            points.text = context.resources.getString(R.string.labels_enterprise_transaction_details_points)
        }

        // The second value must parse as a whole number: "120" is colored with primary_color and
        // "-30" with error_color; text that is not numeric, including an empty value, makes toLong
        // throw.
        if(value.second.toLong() >= 0){
            pointsValue.setTextColor(ContextCompat.getColor(context, com.talronor.clm.mobileapp.transaction.R.color.primary_color))
        }else{
            pointsValue.setTextColor(ContextCompat.getColor(context, com.talronor.clm.mobileapp.transaction.R.color.error_color))
        }

        pointsItemView.addView(points)
        pointsItemView.addView(pointsValue)

        return pointsItemView
    }

    /**
     * Each pair gets its own inflated layout, because one child view can have only one parent.
     */
    private fun renderList(transactionDetailsValue: ArrayList<Pair<String, String>>, view: View) {
        (view as ViewGroup).removeAllViews()
        transactionDetailsValue.forEachIndexed { index, value ->
            val itemView = View.inflate(view.getContext(), R.layout.item_transaction_details_item, null)
            renderListItem(value, itemView)
            view.addView(itemView)
        }
    }

    private fun renderListItem(value: Pair<String, String>, view: View) {
        view.findViewById<CLMLabel>(R.id.labelText).text = value.first
        view.findViewById<CLMLabel>(R.id.valueText).text = value.second
    }

    private fun renderImage(transactionDetailsValue: ArrayList<Pair<String, String>>, view: View) {

    }

    /**
     * Looks up productsListLayout inside the row, clears it, and then inserts each product row at
     * its index.
     */
    private fun renderProducts(transactionDetailsValue: ArrayList<Pair<String, String>>, view: View) {
        val parent = view.findViewById<LinearLayout>(R.id.productsListLayout)
        parent.removeAllViews()
        transactionDetailsValue.forEachIndexed { index, value ->
            view.findViewById<LinearLayout>(R.id.productsListLayout)
                    .addView(renderProductsItem(value, view.getContext(), index), index)
        }
    }

    private fun renderProductsItem(value: Pair<String, String>, context: Context, index: Int): View {

        val pointsItemView = RelativeLayout(context)

        val containerLayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        )

        val textLayoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        val verticalMargin = CLMResourcesResolver.convertDpToPx(8, context)

        containerLayoutParams.setMargins(0, verticalMargin, 0, verticalMargin)
        pointsItemView.layoutParams = containerLayoutParams

        val points = CLMLabel(context)
        points.style = CLMLabelStyles.HEADER_2_SECONDARY
        textLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
        points.layoutParams = textLayoutParams

        val pointsValue = CLMLabel(context)
        pointsValue.style = CLMLabelStyles.HEADER_2_ON_SURFACE_VARIANT
        // Product values always use primary_color; unlike renderPoints, nothing here depends on
        // the sign.
        pointsValue.setTextColor(ContextCompat.getColor(context, com.talronor.clm.mobileapp.transaction.R.color.primary_color))
        textLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
        pointsValue.gravity = Gravity.END
        pointsValue.layoutParams = textLayoutParams

        points.text = value.first
        pointsValue.text = value.second
        // An empty value stays blank only for the first row; any later row, for example index 2,
        // shows "-" instead.
        if (pointsValue.text == "") {
            if (index != 0) {
                pointsValue.text = "-"
            }
        }

        pointsItemView.addView(points)
        pointsItemView.addView(pointsValue)

        return pointsItemView
    }

    /**
     * The retry link depends on the number of pairs: two or more show the description and a
     * clickable retry label, and a single pair hides both.
     */
    private fun renderPaymentStatus(transactionDetailsValue: ArrayList<Pair<String, String>>, view: View) {
        ClmLogger.log("Render payment")
        if (transactionDetailsValue.size >= 2) {
            view.findViewById<CLMLabel>(R.id.tryAgainDescription).visibility = View.VISIBLE
            view.findViewById<CLMLabel>(R.id.labelTryAgainText).visibility = View.VISIBLE
            view.findViewById<CLMLabel>(R.id.labelTryAgainText).setOnClickListener { transactionDetailsPresenter.choosePayment() }
        } else {
            // Hiding them explicitly keeps a recycled row from still showing a retry link from an
            // earlier bind.
            view.findViewById<CLMLabel>(R.id.tryAgainDescription).visibility = View.GONE
            view.findViewById<CLMLabel>(R.id.labelTryAgainText).visibility = View.GONE
        }
        // The displayed status is always the second value of the first pair, whatever the size of
        // the list.
        view.findViewById<CLMLabel>(R.id.valueText).text = transactionDetailsValue[0].second
    }
}
