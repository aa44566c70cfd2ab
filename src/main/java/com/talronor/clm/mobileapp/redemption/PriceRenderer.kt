/*
 * Turns money amounts and lists of point balances into display strings for prices, discounts and
 * points, and falls back to a placeholder string resource when the values are zero. Combined
 * prices go through the inner PriceBuilder: point balances are appended first and the money amount
 * last. Each becomes its own token, preceded by a "+" or "-" sign token, and build() joins the
 * tokens with spaces. The builder also reports where the money section starts, and that offset is
 * handed to buildPriceSpannable. Point lists are first normalized by filterPointBalances, which
 * keeps a single main balance at the front and drops entries whose points are not positive.
 */
package com.talronor.clm.mobileapp.redemption

import android.content.Context
import android.text.SpannableString
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.view.ClmTextUtils
import com.talronor.clm.mobileapp.redemption.basket.data.BasketPointBalance
import com.github.salomonbrys.kodein.instance
import kotlin.math.abs
import kotlin.math.sign

/**
 * This class is responsible for transforming prices to correct string values.
 * It should be used by classes that want to present prices of any sort.
 */
open class PriceRenderer(val context: Context) {

    /**
     * Full separators with spaces; appendPart stores them trimmed as lone "+" or "-" tokens, and
     * build() restores the spacing by joining with " ".
     */
    companion object {
        const val PRICE_SECTIONS_NEGATIVE_SEPARATOR = " - "
        const val PRICE_SECTIONS_POSITIVE_SEPARATOR = " + "
    }

    var clmResourcesResolver: CLMResourcesResolver = context.injector().instance()

    /**
     * Passed as the second argument of the cash format resource in formatMoneyAmount; callers may
     * reassign it before rendering.
     */
    var defaultCurrencySymbol: String = ""
    /**
     * Suffix used for any balance whose pointTypeName is empty.
     */
    var defaultPointsSymbol: String = context.getString(R.string.labels_cma_core_common_points_sign)

    /**
     * Exactly 0.0 gives the placeholder; any other value, negative included, is formatted and
     * wrapped in the discount format resource.
     */
    fun renderMoneyDiscount(moneyDiscount: Double): String {
        return if (moneyDiscount == 0.0) {
            getEmptyValuePlaceholder()
        } else {
            formatMoneyDiscount(moneyDiscount)
        }
    }

    /**
     * A null amount yields an empty string, which differs from the placeholder returned for
     * exactly 0.0.
     */
    fun renderMoney(moneyDiscount: Double?): String {
        return when {
            moneyDiscount == null -> ""
            moneyDiscount == 0.0 -> getEmptyValuePlaceholder()
            else -> formatMoneyAmount(moneyDiscount)
        }
    }

    /**
     * An empty list, or one whose points are all zero, gives the placeholder; otherwise the
     * balances are normalized by filterPointBalances and joined with " + ".
     */
    fun renderBonusPoints(bonusPointBalances: List<BasketPointBalance>): String {
        return if (checkPointBalancesHaveNonZeroValue(bonusPointBalances).not()) {
            getEmptyValuePlaceholder()
        } else {
            formatPointBalances(bonusPointBalances)
        }
    }

    private fun checkPointBalancesHaveNonZeroValue(bonusPointBalances: List<BasketPointBalance>) =
        bonusPointBalances.map { it.points }.any { it != 0L }

    /**
     * getIndexOfMoneySection treats the last token as the money text, so appendMoneyAmount must
     * come after every appendPointBalance, as both render methods call them.
     */
    inner class PriceBuilder {

        /**
         * Holds formatted values and sign tokens in order, e.g. [points text, "+", money text]; a
         * positive first value gets no sign token.
         */
        private val priceParts: MutableList<String> = mutableListOf()
        /**
         * Receives each appended pointType, even when that balance formats to blank text and adds
         * nothing to priceParts.
         */
        private val priceCurrencies: MutableList<String> = mutableListOf()
        private var hasMoneySection = false

        fun appendPointBalance(pointBalance: BasketPointBalance) {
            // The sign comes from the original value and the absolute value is formatted, so -50
            // becomes the token "-" followed by the text for 50; a zero balance formats to "" and
            // adds no token.
            getSignSymbol(pointBalance.points.sign)
                .let { sign ->
                    formatSinglePointBalance(
                        basketPointBalance = BasketPointBalance(
                            points = abs(pointBalance.points),
                            pointType = pointBalance.pointType,
                            mainBalance = pointBalance.mainBalance,
                            pointTypeName = pointBalance.pointTypeName
                        )
                    ).let { pointBalanceFormatted ->
                        priceCurrencies.add(pointBalance.pointType)
                        appendPart(pointBalanceFormatted, sign)
                    }
                }
        }

        fun appendMoneyAmount(moneyAmount: Double) {
            // Zero money is formatted only while priceParts is still empty, so points plus 0.0
            // money show no money section, while 0.0 alone still renders as an amount.
            getSignSymbol(moneyAmount.sign.toInt())
                .let { sign ->
                    formatPriceMoneyAmountPart(abs(moneyAmount), priceParts.isEmpty())
                        .also {
                            // Drives getIndexOfMoneySection, which returns -1 when the money text
                            // was left out.
                            hasMoneySection = it.isNotBlank()
                        }
                        .let { formattedPrice ->
                            appendPart(formattedPrice, sign)
                        }
                }
        }

        fun build(): String {
            return priceParts.joinTo(StringBuilder(), separator = " ").toString()
        }

        fun getAllCurrencies(): List<String> = priceCurrencies

        /**
         * Returns the character offset in the build() output where the money section begins,
         * including its sign. With tokens [points, "+", money] the chosen index is 1, so the
         * offset lands on the "+"; with a single money token the index is 0. lastIndexOf picks the
         * last occurrence of that token in the joined text.
         */
        fun getIndexOfMoneySection(): Int {
            return if (hasMoneySection.not()) {
                -1
            } else {
                val moneySectionIndex = if (priceParts.size > 1) {
                    priceParts.size - 2
                } else {
                    priceParts.size - 1
                }
                build().lastIndexOf(priceParts[moneySectionIndex])
            }
        }

        private fun formatPriceMoneyAmountPart(moneyAmount: Number, allowZero: Boolean): String {
            return when {
                moneyAmount != 0.0 || allowZero -> formatMoneyAmount(moneyAmount)
                else -> ""
            }
        }

        /**
         * Blank parts are dropped together with their sign. A negative first value keeps "-" as
         * its own token, so it renders as "-", a space, then the value.
         */
        private fun appendPart(part: String, sign: String) {
            if (part.isBlank()) {
                return
            }
            when {
                priceParts.isEmpty() && sign == PRICE_SECTIONS_POSITIVE_SEPARATOR -> priceParts.add(part)
                else -> {
                    priceParts.add(sign.trim())
                    priceParts.add(part)
                }
            }
        }

        /**
         * A sign of zero counts as positive.
         */
        private fun getSignSymbol(sign: Int) = if (sign < 0) {
            PRICE_SECTIONS_NEGATIVE_SEPARATOR
        } else {
            PRICE_SECTIONS_POSITIVE_SEPARATOR
        }
    }

    /**
     * Balances are filtered first, so only positive point values reach the builder and its
     * priceCurrencies.
     */
    open fun renderPrice(
        moneyAmount: Double,
        pointBalances: List<BasketPointBalance>
    ): CharSequence {
        return PriceBuilder().let { priceBuilder ->

            filterPointBalances(pointBalances).forEach { pointBalance ->
                priceBuilder.appendPointBalance(pointBalance)
            }
            priceBuilder.appendMoneyAmount(moneyAmount)

            buildPriceSpannable(
                priceBuilder.build(),
                priceBuilder.getIndexOfMoneySection()
            )
        }
    }

    /**
     * Works on a copy and leaves the argument unchanged. Example: [A main with empty pointType, B
     * main with pointType "X", C] becomes [B, C]; without B it becomes [A, C]; with no main
     * balance the order is kept. Non-positive points are removed last, so the chosen main balance
     * can still drop out.
     */
    protected fun filterPointBalances(pointBalances: List<BasketPointBalance>): List<BasketPointBalance> {
        val mutablePointBalances = pointBalances.toMutableList()

        // if present, find the main balance that has a non-empty pointType
        val emptyPointType = mutablePointBalances.firstOrNull { it.mainBalance && it.pointType.isNotEmpty() }

        if (emptyPointType != null) {
            // remove all main balances from the result list
            // and finally add the found main balance (that has a non-empty pointType) on index 0
            val removeList = pointBalances.filter { it.mainBalance }
            // removeAll matches by equality, so every entry equal to a main balance is removed,
            // duplicates included.
            mutablePointBalances.removeAll(removeList)
            mutablePointBalances.add(0, emptyPointType)
        } else {
            // else no main balance has a non-empty pointType
            // keep only the first of the main balances and delete the rest found
            // finally place the main balance on index 0
            val firstMainBalance = mutablePointBalances.firstOrNull { it.mainBalance }
            firstMainBalance?.let {
                val removeList = pointBalances.filter { it.mainBalance }
                mutablePointBalances.removeAll(removeList)
                mutablePointBalances.add(0, it)
            }
        }

        return mutablePointBalances.filter { it.points > 0 }
    }

    /**
     * Unlike renderPrice, the balance is not filtered, so a negative balance shows with a "-"
     * token and a zero balance formats to nothing.
     */
    open fun renderSimplePrice(
        moneyAmount: Double,
        pointBalance: BasketPointBalance
    ): CharSequence {

        return PriceBuilder().run {
            appendPointBalance(pointBalance)
            appendMoneyAmount(moneyAmount)

            buildPriceSpannable(
                build(),
                getIndexOfMoneySection()
            )
        }
    }

    /**
     * Open hook that receives the joined text and the money-section offset, which is -1 when there
     * is no money section; here the text is returned without spans.
     */
    open fun buildPriceSpannable(formattedPrice: String, sectionSeparationIndex: Int): SpannableString {
        //TODO - implement using text styles
        return SpannableString(formattedPrice).also { spannable ->
            val moneySectionStartIndex = if (sectionSeparationIndex != -1) sectionSeparationIndex else formattedPrice.length
        }
    }

    private fun formatPointBalances(pointBalances: List<BasketPointBalance>): String {
        val filteredPointsBalances = filterPointBalances(pointBalances)
        return filteredPointsBalances.map { formatSinglePointBalance(it) }.joinTo(StringBuilder(), " + ").toString()
    }

    open fun formatSinglePointBalance(basketPointBalance: BasketPointBalance): String {
        // Use the default points symbol if pointTypeName is empty.
        val pointsCustomText = with(basketPointBalance.pointTypeName) {
            if (isNotEmpty()) this else defaultPointsSymbol
        }
        // Zero or negative points give an empty string, which PriceBuilder.appendPart then skips.
        return if (basketPointBalance.points > 0) {
            ClmTextUtils.getNumberFormattedString(
                value = basketPointBalance.points,
                suffix = pointsCustomText
            )
        } else ""
    }

    private fun formatMoneyDiscount(moneyDiscount: Number): String {
        val priceText = formatMoneyAmount(moneyDiscount)
        return context.getString(R.string.labels_cma_redemption_basket_format_discount, priceText)
    }

    /**
     * Shared by renderMoney, renderMoneyDiscount and PriceBuilder; the number is formatted with
     * the "0.00" pattern and placed in the cash format resource together with
     * defaultCurrencySymbol.
     */
    private fun formatMoneyAmount(moneyAmount: Number): String {
        val formattedNumber = formatMoneyAmountNumber(moneyAmount)
        return context.getString(
            R.string.labels_cma_redemption_basket_format_cash,
            formattedNumber,
            defaultCurrencySymbol
        )
    }

    private fun formatMoneyAmountNumber(moneyAmount: Number): String =
        ClmTextUtils.getNumberFormattedString(
            value = moneyAmount,
            pattern = "0.00",
            acceptZeros = true
        )

    /**
     * Returned for zero values by renderMoneyDiscount, renderMoney, renderBonusPoints and
     * renderPoints, but never by renderPrice or renderSimplePrice.
     */
    fun getEmptyValuePlaceholder(): String {
        return context.getString(R.string.labels_cma_redemption_basket_format_noPricePlaceholder)
    }

    fun renderPoints(
        pointBalances: List<BasketPointBalance>,
        bonusPointBalances: List<BasketPointBalance>
    ): CharSequence {
        // The zero check looks only at pointBalances, so non-zero bonuses alone still give the
        // placeholder.
        return if (checkPointBalancesHaveNonZeroValue(pointBalances).not()) {
            getEmptyValuePlaceholder()
        } else {
            // Adds the first bonus with a matching pointType into copies of the caller's balances,
            // which stay as they are. Later bonuses of the same type are ignored.
            val pointBalancesWithBonus = pointBalances.map { it.copy() }
            pointBalancesWithBonus.forEach { pointBalance ->
                bonusPointBalances.firstOrNull { it.pointType == pointBalance.pointType }?.apply {
                    pointBalance.points += this.points
                }
            }
            // Filtering runs after the bonuses are added, so a balance that a bonus raises above
            // zero is kept.
            formatPointBalances(pointBalancesWithBonus)
        }
    }
}
