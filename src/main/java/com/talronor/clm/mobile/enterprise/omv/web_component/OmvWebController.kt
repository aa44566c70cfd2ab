/*
 * Connects a web view's file-input request to an Android file picker and passes the picked result
 * back. startFileActivity stores the web callback and launches a chooser around a GET_CONTENT
 * intent for any openable type. The host must then forward its activity result to activityResult.
 * That method gives the array callback its URI, then the single-URI upload callback if one is
 * waiting, and clears each callback after its one delivery so the next pick starts clean.
 */
package com.talronor.clm.mobile.enterprise.omv.web_component

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.widget.Toast

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.github.salomonbrys.kodein.Kodein

class OmvWebController (
    private var injector: Kodein,
    val activityWrapper: ActivityWrapper
): Architecture.CLMCallback {


    /**
     * Request code sent with startActivityForResult; activityResult ignores results that carry any
     * other code.
     */
    private val INPUT_FILE_REQUEST_CODE = 1
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    private var filePath: String? = null
    private var mUploadMessage: ValueCallback<Uri>? = null
    private var mCapturedImageURI: Uri? = null
    /**
     * Checked by handleResultFile; it has the same value as INPUT_FILE_REQUEST_CODE, so results
     * that pass the outer request-code check also pass this one.
     */
    private val FILECHOOSER_RESULTCODE = 1

    override fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Builds at most one URI: the intent's data string if there is an intent, or filePath if
        // there is none; a non-OK result or missing data gives null.
        fun handleResultInt(){
            var results: Array<Uri>? = null

            // Check that the response is a good one
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    if (filePath != null) {
                        results = arrayOf(Uri.parse(filePath))
                    }
                } else {
                    val dataString: String? = data.getDataString()
                    if (dataString != null) {
                        results = arrayOf(Uri.parse(dataString))
                    }
                }
            }

            // Runs on every path through this function, so the web side's pending request is
            // always answered, with null when nothing was picked.
            mFilePathCallback!!.onReceiveValue(results)
            mFilePathCallback = null
        }

        fun handleResultFile(){
            if(requestCode != FILECHOOSER_RESULTCODE || mUploadMessage ==null){
                return
            }
            else{
                var result: Uri? = null

                // If reading the result throws, the exception text is shown in a long toast and
                // null is still delivered.
                try{
                    if(resultCode != Activity.RESULT_OK) result = null
                    else result = if (data == null) mCapturedImageURI else data.getData()
                } catch (e: Exception) {
                    Toast.makeText(
                        (activityWrapper.activity)?.applicationContext,
                        e.toString(),
                        Toast.LENGTH_LONG
                    ).show()
                }
                mUploadMessage!!.onReceiveValue(result)
                mUploadMessage = null
            }
        }

        // The upload message is only handled together with a pending file path callback
        if (requestCode == INPUT_FILE_REQUEST_CODE && mFilePathCallback != null) {
            handleResultInt()
            handleResultFile()
        }
    }


    fun startFileActivity(filePathCallback: ValueCallback<Array<Uri>>?) {

        mFilePathCallback = filePathCallback

        // Set up the intent to pick an existing file
        val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
        contentSelectionIntent.setType("*/*")

        // Left empty, so the chooser lists only the targets of the GET_CONTENT intent.
        var pickIntent = arrayOf<Intent>()

        // Create the chooser intent
         val chooserIntent = Intent(Intent.ACTION_CHOOSER)
         chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Select Option:")
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, pickIntent)


        // Needs an attached activity; the result returns through activityResult with
        // INPUT_FILE_REQUEST_CODE.
        activityWrapper.activity!!.startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE)
    }
}
