/*
 * Keeps its own stack of screens next to the activity's fragment back stack, and shows screens by
 * swapping fragments into R.id.root. navigate only records screens whose layoutId is -1; for other
 * screens it first drops the current screen if that screen is marked WITHOUT, then calls
 * changeFragment. changeFragment builds a BaseFragment, attaches its arguments, picks an animation
 * and commits a replace under a tag. A screen joins the stack only when a fragment was committed
 * or the stack is empty. The activity is read from ActivityWrapper on each call, and the fragment
 * work is skipped when it is null.
 */
package com.talronor.clm.mobileapp.core.domain

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.TransistionOption
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.core.util.ClmLogger

import java.io.Serializable
import java.util.Stack

class BaseNavigator<T : NavigationScreen>(
    initialScreen: T,
    private val activityWrapper: ActivityWrapper
) : Architecture.Navigator<T> {

    /**
     * Seeded with the initial screen in init, so currentScreen has an entry until pops empty it.
     */
    private val backstack = Stack<T>()

    init {
        backstack.push(initialScreen)
    }

    /**
     * Reads the launching intent before finishing, then starts the same intent again, so the
     * activity restarts with its original extras.
     */
    override fun restart() {
        activityWrapper.activity?.let { activity ->
            activity.intent.also { intent ->
                activity.finish()
                intent?.let { activity.startActivity(it) }
            }
        }
    }

    /**
     * peek throws EmptyStackException once the stack is empty, for example after the initial
     * screen was popped.
     */
    override fun currentScreen(): T = backstack.peek()


    override fun popBackstack() {
        // Pops one entry from each stack; the fragment pop is queued, not run at once.
        backstack.pop()
        activityWrapper.activity?.supportFragmentManager?.popBackStack()
    }

    override fun navigate(to: T, argument: Serializable?) {
        // Screens with layoutId -1 get no fragment and are only recorded on the screen stack.
        if (to.navigationPoint.layoutId == -1) {
            backstack.push(to)
        } else {

            try {
                // An EmptyStackException from currentScreen or pop lands in the catch below;
                // navigation then goes on.
                if (currentScreen().backstackOption == BackstackOption.WITHOUT) {
                    backstack.pop()
                    // Runs immediately, so the WITHOUT screen's entry is gone before the new
                    // transaction is added.
                    activityWrapper.activity?.supportFragmentManager?.popBackStackImmediate()
                }
            } catch (e: Exception){
                ClmLogger.log(e.toString())
            }


            try {
                val isFragmentChanged = changeFragment(to, argument)

                // For CLEAR, changeFragment has already popped every fragment entry, so this keeps
                // both stacks in step.
                if (to.backstackOption == BackstackOption.CLEAR) {
                    backstack.clear()
                }
                // Example: if the target fragment is already added, changeFragment returns false
                // and nothing is pushed, unless CLEAR just emptied the stack.
                if (isFragmentChanged || backstack.isEmpty()) {
                    backstack.push(to)
                }
            } catch (e: Exception){
                ClmLogger.log(e.toString())
            }

        }

    }

    /**
     * Returns true only after committing a transaction, and false when there is no activity or a
     * fragment with the same tag is already added.
     */
    fun changeFragment(to: T, argument: Serializable?): Boolean {

        activityWrapper.activity?.supportFragmentManager?.let { fragmentManager ->
            val foundFragment = fragmentManager.findFragmentByTag(createFragmentTag(to, argument))
            if (foundFragment?.isAdded == true) {
                return false
            }
            val fragment = BaseFragment.newInstance(to.navigationPoint.layoutId)

            val arguments = fragment.arguments

            // The !! calls throw if newInstance leaves arguments null; navigate's catch then logs
            // it.
            if (to.navigationPoint.args != null) arguments!!.putSerializable(
                BaseFragment.ARG_KEY,
                to.navigationPoint.args
            )

            if (argument != null) arguments!!.putSerializable(
                BaseFragment.OBJECT_ID,
                argument
            )

            fragment.arguments = arguments

            // A null name with INCLUSIVE pops every entry, so the new fragment becomes the only
            // one.
            if (to.backstackOption == BackstackOption.CLEAR) {
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }

            fragmentManager.beginTransaction().apply {
                // Any other option commits with no transition or animation.
                if (to.transistionOption == TransistionOption.DEFAULT){
                    setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                }else if (to.transistionOption == TransistionOption.DIALOG){
                    setCustomAnimations(
                        R.anim.slide_in_top,R.anim.fade_out,
                        R.anim.fade_in,R.anim.slide_out_bottom)
                }else if (to.transistionOption == TransistionOption.RIGHT_TO_LEFT){
                    setCustomAnimations(
                        R.anim.slide_in_right,R.anim.slide_out_left,
                        R.anim.slide_in_left,R.anim.slide_out_right)
                }




                // The back stack entry name matches the fragment tag, so the tag identifies both
                // the entry and the fragment.
                addToBackStack(createFragmentTag(to, argument))

                // commit is asynchronous, so findFragmentByTag sees this fragment only after the
                // transaction has run.
                replace(R.id.root, fragment, createFragmentTag(to, argument))
                commit()
            }
            return true
        }
        return false
    }

    // Tag is the layout id followed by the argument's hash code, if any
    private fun createFragmentTag(to: T, argument: Serializable?) =
        "${to.navigationPoint.layoutId}${argument?.hashCode() ?: ""}"

    /**
     * Passing true moves the whole task to the background even when this activity is not its root.
     */
    override fun moveTaskToBack() {
        activityWrapper.activity?.moveTaskToBack(true)
    }

    override fun startActivity(
        clazz: Class<*>,
        flags: Int?,
        requestCode: Int?,
        bundle: Bundle?
    ) {
        val intent = Intent(activityWrapper.activity?.baseContext, clazz)

        flags?.let { intent.addFlags(it) }

        bundle?.let { intent.putExtras(it) }

        // With a request code, the result comes back to this activity; without one, the activity
        // is started plainly.
        if (requestCode != null) activityWrapper.activity?.startActivityForResult(
            intent,
            requestCode
        )
        else activityWrapper.activity?.startActivity(intent)
    }

    /**
     * Counts fragment entries, not the screen stack, and gives 0 without an activity; -1 screens
     * add to the screen stack only, so the two counts can differ.
     */
    override fun backstackEntries(): Int {
        return activityWrapper.activity?.supportFragmentManager?.backStackEntryCount ?: 0
    }

    override fun showCLMDialog(dialog: DialogFragment, tag: String, isFullScreen: Boolean) {
        activityWrapper.activity?.supportFragmentManager?.let { fragmentManager->
            dialog.show(fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN),tag)
        }
    }
}
