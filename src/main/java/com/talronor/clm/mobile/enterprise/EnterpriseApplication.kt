/*
 * Builds the app's Kodein dependency graph. It binds the Application to this instance, then
 * imports each module from `dependencies` in list order through `applyDependencies`. Only the
 * enterprise module is imported with overriding allowed. Subclasses can change which modules are
 * imported by overriding `dependencies`, and how each is imported by overriding
 * `applyDependencies`.
 */
package com.talronor.clm.mobile.enterprise

import android.app.Application
import com.talronor.clm.mobile.analytics.google.googleAnalyticsDependency
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.talronor.clm.mobile.auction.auctionDependency
import com.talronor.clm.mobile.tracking.trackingDependency
import com.talronor.clm.mobileapp.balance.balanceDependency
import com.talronor.clm.mobileapp.chat.chatDependency
import com.talronor.clm.mobileapp.click_and_collect.bridge.clickAndCollectDependency
import com.talronor.clm.mobileapp.cms.cmsDependency
import com.talronor.clm.mobileapp.cms_navigation.cmsNavigationDependency
import com.talronor.clm.mobileapp.communication.communicationDependency
import com.talronor.clm.mobileapp.content.contentDependency
import com.talronor.clm.mobileapp.core.coreDependency
import com.talronor.clm.mobileapp.core.presentation.BaseApplication
import com.talronor.clm.mobileapp.core.presentation.settings.settingsDependency
import com.talronor.clm.mobileapp.enrollment.enrollmentDependency
import com.talronor.clm.mobileapp.fulfillment.fulfillmentDependency
import com.talronor.clm.mobileapp.gamification.gamificationDependency
import com.talronor.clm.mobileapp.household.householdDependency
import com.talronor.clm.mobileapp.iot.iotDependency
import com.talronor.clm.mobileapp.location.locationDependency
import com.talronor.clm.mobileapp.login.loginDependency
import com.talronor.clm.mobileapp.media.mediaDependency
import com.talronor.clm.mobileapp.member.memberDependency
import com.talronor.clm.mobileapp.ocr.ocrDependency
import com.talronor.clm.mobileapp.offer.offerDependency
import com.talronor.clm.mobileapp.partner.partnerDependency
import com.talronor.clm.mobileapp.payments.paymentDependency
import com.talronor.clm.mobileapp.redemption.redemptionDependency
import com.talronor.clm.mobileapp.redemption.lottery.lotteryDependency
import com.talronor.clm.mobileapp.social.socialDependency
import com.talronor.clm.mobileapp.social_facebook.facebookSocialDependency
import com.talronor.clm.mobileapp.social_google.googleSocialDependency
import com.talronor.clm.mobileapp.social_twitter.twitterSocialDependency
import com.talronor.clm.mobileapp.splash.splashDependency
import com.talronor.clm.mobileapp.transaction.transactionDependency
import com.talronor.clm.mobileapp.walkthrough.walkThroughDependency
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.Kodein.Module

open class EnterpriseApplication
    : BaseApplication()
{
    // List order is import order. Because enterPriseDependency is imported with overriding
    // allowed, it can replace bindings only from modules listed before it. A later module that
    // binds an already-bound key is imported without that permission.
    private val baseDependencies = arrayOf(
        coreDependency,
        splashDependency,
        loginDependency,
        offerDependency,
        enrollmentDependency,
        transactionDependency,
        memberDependency,
        balanceDependency,
        cmsDependency,
        cmsNavigationDependency,
        chatDependency,
        partnerDependency,
        fulfillmentDependency,
        iotDependency,
        mediaDependency,
        lotteryDependency,
        locationDependency,
        redemptionDependency,
        communicationDependency,
        contentDependency,
        walkThroughDependency,
        socialDependency,
        facebookSocialDependency,
        googleSocialDependency,
        twitterSocialDependency,
        settingsDependency,
        auctionDependency,
        paymentDependency,
        ocrDependency,
        enterPriseDependency,
        trackingDependency,
        householdDependency,
        gamificationDependency,
        clickAndCollectDependency,
        // The base screens' presenters read the analytics tagged "google" (search, filter, address, message details)
        googleAnalyticsDependency
    )

    // Open hook for the module list; by default it returns the base array unchanged. A subclass
    // can return a longer array, and duplicates are dropped when the graph is built.
    open val dependencies: Array<Module>
        get() = baseDependencies

    // The Application binding lets any imported module resolve the application instance without
    // its own reference to it.
    override var kodein = Kodein {
        bind<Application>() with instance(this@EnterpriseApplication)
        // distinct: a subclass that appends a module of this list (the analytics) imports it once
        dependencies.distinct().forEach {
            applyDependencies(this, it)
        }
    }

    // Called once per distinct module, in list order. The check uses equality against
    // enterPriseDependency, so with the default list exactly one module gets the override flag and
    // every other import uses the default.
    protected open fun applyDependencies(builder: Kodein.Builder, module: Module) {
        // The enterprise module may override bindings declared by the other modules.
        if (module == enterPriseDependency)
            // The second argument is Kodein's allowOverride flag.
            builder.import(module, true)
        else
            builder.import(module)
    }
}
