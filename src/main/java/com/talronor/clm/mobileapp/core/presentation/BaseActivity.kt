/*
 * Base activity that takes its collaborators from the Kodein injector in onCreate and hands most
 * work to them. The presenter is resolved with this activity as context and receives back presses;
 * a BasePresenter also follows the lifecycle and is observed by the activity. New intents,
 * activity results and permission results go to the shared CLMCallbacksHandler. That handler also
 * receives the URI handler and, on API 25 and above, the shortcuts handler as callbacks. Intents
 * are stored in onNewIntent and consumed in onResume.
 */
package com.talronor.clm.mobileapp.core.presentation

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Intent
import android.content.pm.ShortcutManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import com.talronor.clm.mobileapp.core.Architecture.CLMCallbacksHandler
import com.talronor.clm.mobileapp.core.Architecture.HeaderInterceptor
import com.talronor.clm.mobileapp.core.Architecture.RootPresenter
import com.talronor.clm.mobileapp.core.DataSynchronizationContract.DataSynchronizationManager
import com.talronor.clm.mobileapp.core.ParametersContract.ParametersUseCase
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.data.model.ShortcutData
import com.talronor.clm.mobileapp.core.domain.BaseRouter
import com.talronor.clm.mobileapp.core.domain.ShortcutsHandler
import com.talronor.clm.mobileapp.core.util.CLMUriHandler
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.communication.CommunicationModule
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import java.util.Locale

@SuppressLint("Registered")
open class BaseActivity : AppCompatActivity(), BaseRouter.BackHandler {

    private lateinit var synchronizationRepository: DataSynchronizationManager
    lateinit var clmCallbacksHandler: CLMCallbacksHandler
    lateinit var communicationModule: CommunicationModule
    lateinit var shortcutHandler: ShortcutsHandler
    lateinit var uriHandler: CLMUriHandler
    lateinit var presenter: RootPresenter
    private lateinit var headerInterceptor: HeaderInterceptor


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is assigned first because the lifecycle registration and refreshScreen
        // below both read it.
        presenter =
            injector(application).with(this as FragmentActivity).instance()
        setContentView(R.layout.activity_main)

        clmCallbacksHandler =
            injector(application).instance<CLMCallbacksHandler>()
        communicationModule =
            injector(application).instance<CommunicationModule>()
        shortcutHandler = injector(application).instance()
        uriHandler = injector(application).with(applicationContext).instance()

        //jesli presenter jest lifecycleObserverem , rejestrujemy go w cyklu zycia
        if(presenter is BasePresenter<*, *>){
            // As an observer the presenter gets this activity's lifecycle events; onDestroy
            // removes it again.
            val presenter1 = presenter as BasePresenter<*, *>
            lifecycle.addObserver(presenter1)
            presenter1.observe(this)
        }
        // A non-null bundle means the activity is being recreated after a configuration change, so
        // the communication module is initialised only once per fresh start.
        if (savedInstanceState == null) {
            //w przypadku braku obrotu ekranu = uruchomienie komunikacji
            communicationModule.init(applicationContext)
        }
        if (BaseApplication.isRunningTest) { //flaga zwracana w trakcie instrumental tests.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        resources.getBoolean(R.bool.isSecurityTest)
        presenter.refreshScreen()

        // Must run after clmCallbacksHandler is assigned, since prepareShortcutsData registers the
        // shortcut handler with it.
        prepareShortcutsData()
        clmCallbacksHandler.addCallback(uriHandler)

        // Plain assignment replaces any earlier system UI flags with LAYOUT_STABLE alone.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        val attrs = window.attributes

        // Render into the cutout area on the short edges
        if( Build.VERSION.SDK_INT >= 28)
            attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }



    private fun prepareLanguage() {
        val puc: ParametersUseCase = injector(application).instance()
        headerInterceptor = injector(application).instance()
        synchronizationRepository = injector(application).instance()
        var langCode = puc.getLocalPreference("LANGUAGE_CODE")
        var langName = puc.getLocalPreference("LANGUAGE_NAME")


        val defaultLang = injector(application).instance<Pair<String, String>>("DEFAULT_LANGUAGE")

        ClmLogger.log("Base activity langCode=" + langCode)
        if (langCode == null) {
            ClmLogger.log("Base activity langCode=" + langCode)

            puc.setLocalPreference("LANGUAGE_CODE", defaultLang.first)
            langCode = defaultLang.first
        }
        if (langName == null) {
            puc.setLocalPreference("LANGUAGE_NAME", defaultLang.second)
            langName = defaultLang.second
        }
        val newLocale = langCode?.let { Locale(it) }

        if (langCode != null && resources.configuration.locale.displayLanguage != newLocale?.displayLanguage) {
            changeLanguage(langCode)
        }

    }

    /**
     * Clears sync timestamps and adds the Accept-Language header only when
     * headerLanguageEquals(lang) returns false. For example, "de" with a false result adds the
     * pair ("Accept-Language", "de"), while a true result does nothing. Both collaborators are
     * fetched here, so the method does not depend on onCreate having set them.
     */
    fun changeLanguage(lang: String) {
        headerInterceptor = injector(application).instance()
        synchronizationRepository = injector(application).instance()

        if (!headerInterceptor.headerLanguageEquals(lang)) {
            synchronizationRepository.clearSyncTimestamps()
            val addHeader: HeaderInterceptor = headerInterceptor
            val headerPair = Pair("Accept-Language", lang)
            addHeader.addHeader(headerPair)
        }
    }
    private fun updateResources(lang: String) {


        val locale = Locale(lang)

        val res = resources
        val dm = res.displayMetrics
        val conf = res.configuration
        conf.locale = locale
        conf.setLayoutDirection(locale)
        res.updateConfiguration(conf, dm)
    }

    @TargetApi(25)
    private fun prepareShortcutsData() {
        // ShortcutManager exists only from API 25 (N_MR1), so older devices skip both handler
        // setup and its callback registration.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N_MR1) {
            shortcutHandler.init(this)
            clmCallbacksHandler.addCallback(shortcutHandler)
            val shortcutsStartup: List<ShortcutData> = injector(this).instance()
            // An empty startup list leaves existing dynamic shortcuts untouched.
            if (shortcutsStartup.isNotEmpty())
                generateShortcuts(shortcutsStartup)
        }
    }

    //disable all shortcuts
    @TargetApi(25)
    private fun generateShortcuts(shortcuts: List<ShortcutData>) {
        // getSystemService may return null, and the safe call then skips everything; otherwise all
        // current dynamic shortcut ids are disabled in one call.
        val shortcutManager = getSystemService(ShortcutManager::class.java)
        shortcutManager?.disableShortcuts(shortcutManager.dynamicShortcuts.map { shortcut -> shortcut.id }) //deaktywacja ikon wszystkich
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Without this, getIntent would keep returning the intent that first started the activity,
        // and onResume would reprocess it.
        setIntent(intent) //ustawiamy nowy intent w aktywnosci
    }





    /**
     * Runs after onNewIntent, so the handler sees the latest intent. Clearing it once processed
     * stops it being handled again on every later resume.
     */
    override fun onResume() {
        super.onResume()
        if (intent != null) {
            val processed = clmCallbacksHandler.onNewIntent(intent)
            if (processed) {
                setIntent(null)
            }
        }
    }

    override fun onDestroy() {
        val presenter = this.presenter
        if (presenter is LifecycleObserver) {
            lifecycle.removeObserver(presenter)
        }
        super.onDestroy()
    }

    /**
     * super is not called, so the default back handling does not run from here.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        clmCallbacksHandler.activityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        clmCallbacksHandler.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * With one entry left, a pop would empty the container, so the activity finishes instead; a
     * count of 3 pops to 2. super.onBackPressed is used because this class's override would route
     * back to the presenter.
     */
    override fun onBack() {
        if (supportFragmentManager.backStackEntryCount == 1) {
            //if no more fragments close activity
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
