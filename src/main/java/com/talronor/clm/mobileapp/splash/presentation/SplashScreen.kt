/*
 * Serves as the splash view: a FrameLayout whose layout, screen_splash, is the navigation target
 * held in ENTRY. When a BaseFragment calls inject, the view first runs the contract's default
 * injection, then takes its presenter from the Kodein container that the context's injector
 * returns.
 */
package com.talronor.clm.mobileapp.splash.presentation

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.splash.R
import com.talronor.clm.mobileapp.splash.SplashContract
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class SplashScreen @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SplashContract.SplashView {

    override lateinit var presenter: SplashContract.SplashPresenter

    companion object {

        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_splash)
    }

    override fun inject(fragment: BaseFragment) {
        super<SplashContract.SplashView>.inject(fragment)
        val kodein = context.injector() as KodeinAwareBase
        // The presenter is lateinit, so reading it before inject runs throws an exception. The
        // container gets this view and the fragment together as the argument for building the
        // presenter.
        presenter = kodein.with<Pair<SplashContract.SplashView, Fragment>>(this to fragment).instance()
    }
}
