/*
 * Routes an incoming VIEW intent with a hierarchical URI to a screen, chosen by testing whether
 * its path contains each UriPathType value. A register path opens URI_FORGOT_PASSWORD_ROUTE with
 * the first "p" query value, and the other types map to ActionModel actions sent as
 * BaseRouter.RouteAction. It returns false for other intent actions, for missing or opaque data
 * and for paths containing "unsupported", and true otherwise, even when nothing matched.
 */
package com.talronor.clm.mobileapp.core.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.URI_FORGOT_PASSWORD_ROUTE
import com.talronor.clm.mobileapp.core.data.model.ActionModel
import com.talronor.clm.mobileapp.core.domain.BaseRouter
import com.github.salomonbrys.kodein.instance

class CLMUriHandler(val context: Context) : Architecture.CLMCallback {

	/**
	 * Taken once at construction from the Kodein container of injector(context).
	 */
	protected var router: Architecture.Router = injector(context).kodein.instance()

	override fun onNewIntent(intent: Intent): Boolean {

		val action = intent.action
		val data: Uri? = intent.data

		if (Intent.ACTION_VIEW != action || data == null || !data.isHierarchical())
			return false

		// A null path becomes empty and so matches no type.
		val path: String = data.path ?: ""

		if (UriPathType.PATH_TYPE_REGISTER.path in path) {
			val activationTokens = data.getQueryParameters("p")
			if (activationTokens != null && activationTokens.isNotEmpty()) {
				router.nextScreen(URI_FORGOT_PASSWORD_ROUTE(activationTokens.first()))
				// With its data cleared, a repeat call on this same intent returns false.
				intent.data = null
			}

		} else {
			val action = when {
				UriPathType.PATH_TYPE_TRANSACTION.path in path -> ActionModel.ACTION_TRANSACTIONS
				UriPathType.PATH_TYPE_SURVEY.path in path -> ActionModel.ACTION_SURVEY
				UriPathType.PATH_TYPE_LOTTERIES.path in path -> ActionModel.ACTION_LOTTERIES
				UriPathType.PATH_TYPE_OFFER.path in path -> ActionModel.ACTION_OFFERS
				UriPathType.PATH_TYPE_COUPON.path in path -> ActionModel.ACTION_OFFERS
				UriPathType.PATH_TYPE_REWARD.path in path -> ActionModel.ACTION_REWARDS
				UriPathType.PATH_TYPE_LOCATION.path in path -> ActionModel.ACTION_LOCATIONS
				UriPathType.PATH_TYPE_MEMBER.path in path -> ActionModel.ACTION_MEMBER
				// The tests run in this order, so "offers/unsupported" still opens ACTION_OFFERS.
				UriPathType.PATH_TYPE_UNSUPPORTED.path in path -> return false
				else -> null
			}

			action?.let { router.nextScreen(BaseRouter.RouteAction(it)) }
		}

		return true
	}

	/**
	 * Parts of a link's path; a path containing one opens that part of the app.
	 */
	enum class UriPathType(val path: String) {
		PATH_TYPE_REGISTER("register"),
		PATH_TYPE_TRANSACTION("transaction"),
		PATH_TYPE_SURVEY("survey"),
		PATH_TYPE_LOTTERIES("lotteries"),
		PATH_TYPE_OFFER("offer"),
		PATH_TYPE_COUPON("coupon"),
		PATH_TYPE_REWARD("reward"),
		PATH_TYPE_LOCATION("location"),
		PATH_TYPE_MEMBER("member"),
		PATH_TYPE_UNSUPPORTED("unsupported")
	}
}
