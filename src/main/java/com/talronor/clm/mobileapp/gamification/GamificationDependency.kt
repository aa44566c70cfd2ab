/*
 * Declares the Kodein bindings for the gamification screens: presenters, view models, the badge
 * tabs and two helper objects. Each presenter is built by a factory that takes a pair of its
 * screen and the host fragment, and pulls its other collaborators through factory lookups keyed on
 * those two values. The gamification, menu and leaderboard view models are obtained through the
 * fragment's activity, while the badges view model is obtained from the fragment itself and keyed
 * by the status stored in its arguments. A caller must therefore supply the screen and fragment
 * when asking for a presenter.
 */
package com.talronor.clm.mobileapp.gamification

import android.content.Context
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.gamification.presentation.GamificationContract
import com.talronor.clm.mobileapp.gamification.presentation.GamificationPresenter
import com.talronor.clm.mobileapp.gamification.presentation.badge.BadgeCategoryRenderable
import com.talronor.clm.mobileapp.gamification.presentation.badge.BadgesPresenter
import com.talronor.clm.mobileapp.gamification.presentation.badge.BadgesNavigationPresenter
import com.talronor.clm.mobileapp.gamification.presentation.badge.BadgesNavigationViewModel
import com.talronor.clm.mobileapp.gamification.presentation.badge.BadgesViewModel
import com.talronor.clm.mobileapp.gamification.presentation.badge.data.StubProvider
import com.talronor.clm.mobileapp.gamification.presentation.leaderboard.LeaderboardsPresenter
import com.talronor.clm.mobileapp.gamification.presentation.leaderboard.LeaderboardsViewModel
import com.talronor.clm.mobileapp.gamification.presentation.menu.GamificationMenuPresenter
import com.talronor.clm.mobileapp.gamification.presentation.menu.GamificationMenuViewModel
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.with

/**
 * Factory bindings take one argument per lookup and build a result from it. The badge tabs use a
 * provider, which takes no argument. Inside a binding, with(x).instance() asks for another factory
 * binding whose argument type matches x, and the result type comes from the constructor parameter
 * being filled. Writing with<Architecture.CustomView>(dependency.first) makes the screen match a
 * binding that takes Architecture.CustomView rather than one keyed on the screen's own contract
 * type. The plain instance() calls with no argument, in the badges navigation and menu presenters,
 * need an argument-free binding of the parameter's type.
 */
val gamificationDependency = Kodein.Module {

    /** [BadgesNavigationPresenter] */
    bind<BadgesNavigationPresenter>() with factory { dependency: Pair<GamificationContract.GamificationScreen, Fragment> ->
        BadgesNavigationPresenter(instance(), with(dependency.second).instance(), with(dependency.first).instance())
    }

    /** [GamificationContract.GamificationPresenter] */
    bind<GamificationContract.GamificationPresenter>() with factory { dependency: Pair<GamificationContract.GamificationScreen, Fragment> ->
        GamificationPresenter(dependency.first, with(dependency.second).instance(), with<Architecture.CustomView>(dependency.first).instance())
    }

    /** [GamificationContract.GamificationViewModel] */
    bind<GamificationContract.GamificationViewModel>() with factory { fragment: Fragment -> fragment.requireActivity().viewModelOf(BadgesNavigationViewModel::class.java) }

    /** [GamificationContract.BadgesTabs] */
    bind<GamificationContract.BadgesTabs>() with provider {
        // One badges screen per achieve status, each paired with its tab title
        val tabs = listOf(
            BaseFragment.newInstance(R.layout.screen_badges).also { it.arguments!!.putSerializable(BaseFragment.ARG_KEY, GamificationContract.BadgesAchieveStatus.TO_ACHIEVE) } to R.string.labels_gamification_overview_new,
            BaseFragment.newInstance(R.layout.screen_badges).also { it.arguments!!.putSerializable(BaseFragment.ARG_KEY, GamificationContract.BadgesAchieveStatus.IN_PROGRESS) } to R.string.labels_gamification_overview_started,
            BaseFragment.newInstance(R.layout.screen_badges).also { it.arguments!!.putSerializable(BaseFragment.ARG_KEY, GamificationContract.BadgesAchieveStatus.MY_BADGES) } to R.string.labels_gamification_overview_finished
        )
        // Being a provider, each retrieval builds three new fragments rather than reusing earlier
        // ones. The list order fixes the tab order: TO_ACHIEVE first, then IN_PROGRESS, then
        // MY_BADGES. Each pair holds a fragment and the string resource of its tab title. The
        // arguments!! calls rely on BaseFragment.newInstance having already set an arguments
        // bundle; if none is set, the call throws before the status can be stored. The status is
        // saved as a Serializable under ARG_KEY, where the badges view model binding later reads
        // it back with a cast.
        GamificationContract.BadgesTabs(tabs)
    }

    /** [BadgesPresenter] */
    bind<GamificationContract.BadgesPresenter>() with factory { dependency: Pair<GamificationContract.BadgesScreen, BaseFragment> ->
        BadgesPresenter(dependency.first, with(dependency.second).instance(), with<Architecture.CustomView>(dependency.first).instance())
    }

    /** [GamificationContract.BadgesViewModel] */
    bind<GamificationContract.BadgesViewModel>() with factory { fragment: Fragment ->
        val status = fragment.arguments?.getSerializable(BaseFragment.ARG_KEY) as GamificationContract.BadgesAchieveStatus
        // The status read here is the one the badges tab factory stored under ARG_KEY. If the
        // fragment has no arguments or no value under that key, the cast of null fails with an
        // exception rather than producing a null status. Each tab keeps its own view model, one per
        // status, so the tabs sharing one activity show their own badges.
        fragment.viewModelOf(BadgesViewModel::class.java, status)
    }

    /** [StubProvider] */
    bind<StubProvider>() with factory { _: GamificationContract.BadgesAchieveStatus ->
        StubProvider()
    }

    /** [BadgeCategoryRenderable] */
    bind<BadgeCategoryRenderable>() with factory { _: Context ->
        BadgeCategoryRenderable()
    }

    /** [GamificationMenuPresenter] */
    bind<GamificationMenuPresenter>() with factory { dependency: Pair<GamificationContract.GamificationMenuScreen, Fragment> ->
        GamificationMenuPresenter(instance(), with(dependency.second).instance(), with<Architecture.CustomView>(dependency.first).instance())
    }

    /** [GamificationContract.GamificationMenuViewModel] */
    bind<GamificationContract.GamificationMenuViewModel>() with factory { fragment: Fragment -> fragment.requireActivity().viewModelOf(GamificationMenuViewModel::class.java) }

    /** [LeaderboardsPresenter] */
    bind<LeaderboardsPresenter>() with factory { dependency: Pair<GamificationContract.LeaderboardsScreen, Fragment> ->
        LeaderboardsPresenter(dependency.first, with(dependency.second).instance(), with<Architecture.CustomView>(dependency.first).instance())
    }

    /** [GamificationContract.LeaderboardsViewModel] */
    bind<GamificationContract.LeaderboardsViewModel>() with factory { fragment: Fragment -> fragment.requireActivity().viewModelOf(LeaderboardsViewModel::class.java) }

}
