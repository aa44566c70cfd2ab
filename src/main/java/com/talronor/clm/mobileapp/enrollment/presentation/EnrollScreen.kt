/*
 * Shows a multi-step enrollment form as pages of a view pager inside a custom layout, and leaves
 * each decision to an injected presenter. inject must run first: it resolves the presenter,
 * attaches the adapter, joins the callbacks handler and builds a date picker. The presenter then
 * sends state through setEnrollAttributes, which builds the pages, titles and progress bar. The
 * navigation methods keep the pager position, the loader progress and the toolbar title in step.
 * Before enrolling, the screen leaves the callbacks handler, and scanner results fill the card
 * number field on the current page.
 */
package com.talronor.clm.mobileapp.enrollment.presentation

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.ScanResult
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.enrollment.EnrollContract
import com.talronor.clm.mobileapp.enrollment.EnrollContract.EnrollView
import com.talronor.clm.mobileapp.enrollment.R
import com.talronor.clm.mobileapp.enrollment.data.EnrollRecordData
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.android.synthetic.main.screen_enroll_new.view.*
import java.util.Calendar

class EnrollScreen : RelativeLayout, EnrollView, OnEnrollClickListener, Architecture.CLMCallback {

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_enroll_new)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr)

    /**
     * Assigned in inject; as a lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: EnrollContract.EnrollPresenter

    /**
     * Built at construction with this screen as its click listener; it holds the pages and each
     * page's records in enrollData.
     */
    private val viewPagerAdapter = EnrollAdapter(context, this)
    lateinit var mCalendar: Calendar
    private lateinit var dialog: Dialog
    /**
     * Set by enrollPressed; while true, setEnrollAttributes drops new state so pages are not
     * rebuilt under the progress overlay.
     */
    private var isEnrollProgress = false

    override fun onEnrollClicked(enrollmentHelperList: List<EnrollRecordData>) {
        // Leaves the callbacks handler joined in inject before the records go to the presenter.
        injector(context).kodein.instance<Architecture.CLMCallbacksHandler>().removeCallback(this)
        presenter.enroll(enrollmentHelperList)
    }

    override fun onViewClicked(id: String, enrollmentHelperList: List<EnrollRecordData>?) {
        presenter.onButtonClicked(id, enrollmentHelperList)
    }

    override fun setEnrollAttributes(state: EnrollViewState) {
        if (isEnrollProgress) return

        generateEnrollSteps(state)
        progress.visibility = View.GONE
    }

    override fun onNewIntent(intent: Intent): Boolean = super.onNewIntent(intent)

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results for REQUEST_CODE with RESULT_OK are read, and super runs for every result
        // either way.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK)
            if (data != null) {
                // Expects the scanResults extra with at least one entry; only the first entry is
                // used.
                val results = data.getParcelableArrayListExtra<ScanResult>("scanResults")!!
                ClmLogger.log(results[0].code + " CODEX")
                // A null code is written as an empty string into the card number field of the page
                // now shown.
                viewPagerAdapter.setValueForEditText(EnrollContract.CARD_NUMBER_EDITTEXT_ID, viewPager.currentItem, results[0].code.orEmpty())
            } else {
                ClmLogger.log("DATA NULL")
            }
        super.activityResult(requestCode, resultCode, data)
    }

    // Request code of the activity that returns the scanned card number
    private val REQUEST_CODE = 49374

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Back is consumed on ACTION_DOWN only, so one press moves back one page and the matching
        // ACTION_UP goes to super.
        if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                goToPreviousPage()
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Example: at index 2 it moves to index 1, sets the loader to 2 and the title to titleList[1];
     * at index 0 the presenter decides how to leave the screen.
     */
    override fun goToPreviousPage() {
        if (viewPager.currentItem != 0) {
            viewPager.setCurrentItem(viewPager.currentItem - 1, true)
            // Loader progress is the 1-based page number.
            loader.progress = viewPager.currentItem + 1
            setToolbarTitle(titleList[viewPager.currentItem])
        } else {
            presenter.onPreviousScreen()
        }
    }

    /**
     * The title lookup needs an entry in titleList for the new index, which addAsNextScreen keeps
     * by inserting one.
     */
    override fun goToNextPage() {
        viewPager.setCurrentItem(viewPager.currentItem + 1, true)
        loader.progress = viewPager.currentItem + 1
        setToolbarTitle(titleList[viewPager.currentItem])

    }

    override fun goBackOnError() {
        // Jumps to the first page without animation.
        viewPager.setCurrentItem(0, false)
        loader.progress = viewPager.currentItem + 1
        setToolbarTitle(titleList[0])
    }

    override fun getViewById(id: String): View? {
        return viewPagerAdapter.getViewById(id,
                viewPager.currentItem)
    }

    override fun setToolbarTitle(title: String) {
        toolbar.setTitle(title)
    }

    override fun onSocialEnrollPressed() {
        injector(context).kodein.instance<Architecture.CLMCallbacksHandler>().removeCallback(this)
        // Sends every page's records as one list, for example pages [[a,b],[c]] become [a,b,c].
        presenter.enroll(viewPagerAdapter.enrollData.flatten())
    }

    /**
     * Inserts the page after the current one and grows the loader's max. Example: at index 1 with
     * titles [A,B,C], the titles become [A,B,B,C], so titles stay aligned with pages before the
     * presenter advances.
     */
    override fun addAsNextScreen(view: Pair<View, List<EnrollRecordData>>) {
        viewPagerAdapter.addView(view.first, viewPager.currentItem + 1, view.second)
        viewPagerAdapter.notifyDataSetChanged()
        // This sets progress to the 0-based index; the move to the next page then sets it to
        // index+1.
        setUpProgressbar(viewPager.currentItem)
        val i = viewPager.currentItem + 1
        titleList.add(i, titleList[viewPager.currentItem])
        onNextClicked()
    }

    private lateinit var titleList: java.util.ArrayList<String>

    override fun onNextClicked() {
        presenter.onNextClicked()

    }

    /**
     * Switches between the full-screen progress view and the loader with the toolbar; the flag
     * also blocks incoming state.
     */
    override fun enrollPressed(renderProgress: Boolean) {
        isEnrollProgress = renderProgress
        if (renderProgress) {
            this.progress.visibility = View.VISIBLE
            loader.visibility = View.GONE
            toolbar.visibility = View.GONE
        } else {
            this.progress.visibility = View.GONE
            loader.visibility = View.VISIBLE
            toolbar.visibility = View.VISIBLE
        }
    }

    private fun generateEnrollSteps(enrollViewState: EnrollViewState) {
        // Pages come from the presenter; the loader's max then equals the page count and its
        // progress ends at currentItem+1.
        viewPagerAdapter.addViewHashMap(presenter.generateEnrollSteps(enrollViewState))
        viewPagerAdapter.notifyDataSetChanged()
        viewPager.setCurrentItem(viewPager.getLastKnownLocation(), true)
        titleList = presenter.getTitleList()
        setToolbarTitle(titleList[0])
        setUpProgressbar(viewPager.getLastKnownLocation())
        loader.progress = (viewPager.currentItem + 1)
    }

    private fun setUpProgressbar(position: Int) {
        loader.max = viewPagerAdapter.count
        loader.progress = position
    }

    override fun init() {
        super<EnrollView>.init()
    }

    override fun inject(fragment: BaseFragment) {
        super<EnrollView>.inject(fragment)
        // The presenter is bound to this view and fragment before listeners or callbacks can reach
        // it.
        presenter = injector(context).with(Pair(this as EnrollView, fragment)).instance()

        toolbar.setOnClickListener { goToPreviousPage() }
        // When inject runs again, the attached adapter is kept and only refreshed.
        if (viewPager.adapter == null) {
            viewPager.adapter = viewPagerAdapter
        } else {
            viewPagerAdapter.notifyDataSetChanged()
        }
        // Keeps the progress overlay drawn above the pager.
        progress.bringToFront()
        injector(context).kodein.instance<Architecture.CLMCallbacksHandler>().addCallback(this)
        // The date picker opens on the current year, month and day.
        mCalendar = Calendar.getInstance()

        dialog = DatePickerDialog(context, DatePickerDialog.OnDateSetListener { _, _, _, _ ->

        }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH))
    }
}
