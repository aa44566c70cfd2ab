/*
 * Answers data requests from a paired wearable. The text of each incoming message picks one of
 * four kinds of data, and the matching runnable is posted to the main-thread handler. Each
 * runnable reads a Bundle from the injected DataBundleProvider, turns it into a DataMap and passes
 * it to RunnableListener.onResult. onResult drops queued repeats of that runnable and starts a new
 * thread to send the data. The send methods connect the shared GoogleApiClient if needed and put
 * an urgent data item under one path per kind. onCreate has to run before messages are handled,
 * because it sets up the client, the handler and the injected helpers.
 */
package com.talronor.clm.mobileapp.iot

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.util.Base64

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.image.glide.DirectLink
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.google.android.gms.wearable.WearableListenerService

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit

import kotlin.concurrent.thread

class WearListenerService : WearableListenerService(),
        GoogleApiClient.ConnectionCallbacks,
        MessageClient.OnMessageReceivedListener,
        CapabilityClient.OnCapabilityChangedListener{

    /**
     * Every send method checks this flag and returns without writing anything when it is false.
     */
    private var nodeConnected: Boolean = false
    /**
     * Source node id of the latest message; it is lateinit, so reading it before any message has
     * arrived throws.
     */
    lateinit var node: String
    lateinit var mainHandler: Handler
    /**
     * Payload strings that onMessageReceived matches against; any other payload is ignored.
     */
    private val DATA_CUSTOMER = "all"
    private val DATA_OFFERS = "offers"
    private val DATA_TRANSACTIONS = "transactions"
    private val DATA_COUPONS = "coupons"
    private var mGoogleApiClient: GoogleApiClient? = null
    private lateinit var dataBundleProvider: DataBundleProvider
    private var clmImageRenderer: ImageRenderer? = null
    /**
     * Posting these runnables to mainHandler means each bundle is read on the main thread, while
     * runnableListener moves the actual send onto a new thread.
     */
    private var runnableListener = RunnableListener()
    var offerRunnable: Runnable = Runnable { runnableListener.onResult(getOfferDataMap()) }
    var couponsRunnable: Runnable = Runnable { runnableListener.onResult(getCouponsDataMap()) }
    var customerRunnable: Runnable = Runnable { runnableListener.onResult(getCustomerDataMap()) }
    var transactionRunnable: Runnable = Runnable { runnableListener.onResult(getTransactionDataMap()) }

    override fun onCreate() {
        super.onCreate()
        mGoogleApiClient = GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addApi(Wearable.API)
                .build()
        // connect() does not wait; the send methods fall back to blockingConnect when the
        // connection has not finished yet.
        mGoogleApiClient?.connect()
        Wearable.getMessageClient(this).addListener(this)
        nodeConnected = true
        mainHandler = Handler(applicationContext.mainLooper)
        dataBundleProvider = injector().instance()
        // The image renderer is built for the service's base context and is used later to load
        // offer images by code.
        clmImageRenderer = injector().with { baseContext }.instance()
    }

    override fun onDestroy() {
        super.onDestroy()
        Wearable.getMessageClient(this).removeListener(this)
        // Only a client that is already connected is disconnected; a client that is still
        // connecting is left as it is.
        if (mGoogleApiClient != null && mGoogleApiClient!!.isConnected) {
            mGoogleApiClient!!.disconnect()
        }
    }

    private fun getCustomerBundle(): Bundle {
        return dataBundleProvider.getCustomer()
    }

    private fun getCustomerDataMap(): DataMap {
        val customerBundle: Bundle = getCustomerBundle()
        // The timestamp makes each customer map differ from the one before it, so the data layer
        // sees a change even when the customer data itself is the same.
        customerBundle.putString("timestamp", System.currentTimeMillis().toString())
        return DataMap.fromBundle(customerBundle)
    }

    private fun getTransactionDataMap(): DataMap {
        return DataMap.fromBundle(dataBundleProvider.getTransactions())
    }

    private fun getAvatar(): Bitmap? {
        var bitmap: Bitmap? = null
        // Runs on the caller's thread (never the main one), as get() waits for the image.
        try {
            // The listener copies the bitmap when it is ready and returns false so Glide carries
            // on as normal; after a failed load get() throws, the exception is caught, and null is
            // returned.
            Glide.with(this@WearListenerService)
                    .asBitmap()
                    .load(DirectLink("b2c/me/avatar"))
                    .listener(object : RequestListener<Bitmap> {
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?,
                                                  isFirstResource: Boolean): Boolean {
                            return false
                        }

                        override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?,
                                                     dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            bitmap = resource
                            return false
                        }
                    })
                    .submit()
                    .get()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }

    private fun getOfferDataMap(): DataMap {
        return DataMap.fromBundle(dataBundleProvider.getOffers())
    }

    private fun getCouponsDataMap(): DataMap {
        return DataMap.fromBundle(dataBundleProvider.getCoupons())
    }

    private fun getDataMapWithBitmapAsset(dataMap: DataMap): DataMap {
        // Changes each offer entry in place and returns the same DataMap. An entry with
        // "imageCode" gains an "image" Base64 string, or null when no bitmap could be loaded;
        // entries without "imageCode" are left unchanged.
        for (dataMapItem in dataMap.getDataMapArrayList("offers")) {
            if (dataMapItem.containsKey("imageCode")) {
                val imageCode: String = dataMapItem.getString("imageCode")
                val requestCreator: Bitmap? = getRequestCreator(imageCode)
                dataMapItem.putString("image", bitmapToString(requestCreator))
            }
        }
        return dataMap
    }

    // The message payload names the kind of data the wearable asks for
    override fun onMessageReceived(messageEvent: MessageEvent) {
        node = messageEvent.sourceNodeId
        // The bytes are decoded with the platform default charset; a payload of "offers", for
        // example, posts offerRunnable.
        when(String(messageEvent.data)) {
            DATA_COUPONS -> mainHandler.post(couponsRunnable)
            DATA_OFFERS -> mainHandler.post(offerRunnable)
            DATA_TRANSACTIONS -> mainHandler.post(transactionRunnable)
            DATA_CUSTOMER -> mainHandler.post(customerRunnable)
        }
    }

    override fun onConnected(bundle: Bundle?) {}

    override fun onConnectionSuspended(i: Int) {}

    /**
     * Waits at most five seconds for a connection; if the client is still not connected after
     * that, nothing is sent and no error is reported.
     */
    fun sendData(dataMap: DataMap) {
        if (!mGoogleApiClient!!.isConnected) {
            mGoogleApiClient!!.blockingConnect(CONNECTION_TIME_OUT_MS, TimeUnit.SECONDS)
        }
        if (!nodeConnected) {
            return
        }
        if (mGoogleApiClient!!.isConnected) {
            // A put at the same path replaces the earlier item at that path; setUrgent asks the
            // data layer to deliver it without delay.
            val putDataMapRequest = PutDataMapRequest.create("/customer")
            putDataMapRequest.dataMap.putAll(dataMap)
            val request = putDataMapRequest.asPutDataRequest()
            request.setUrgent()
            Wearable.DataApi.putDataItem(mGoogleApiClient!!, request)
        }
    }

    /**
     * Follows the same connect-and-put steps as sendData, but the offer entries first get their
     * images inlined as Base64 and are written under "/offers".
     */
    fun sendOfferToWear(dataMap: DataMap) {
        if (!mGoogleApiClient!!.isConnected) {
            mGoogleApiClient!!.blockingConnect(CONNECTION_TIME_OUT_MS, TimeUnit.SECONDS)
        }
        if (!nodeConnected) {
            return
        }
        if (mGoogleApiClient!!.isConnected) {
            val putDataMapRequest = PutDataMapRequest.create("/offers")
            putDataMapRequest.dataMap.putAll(getDataMapWithBitmapAsset(dataMap))
            val request = putDataMapRequest.asPutDataRequest()
            request.setUrgent()
            Wearable.DataApi.putDataItem(mGoogleApiClient!!, request)
        }
    }

    /**
     * Follows the same steps as sendData, writing the map unchanged under "/transactions".
     */
    fun sendTransactionsToWear(dataMap: DataMap) {
        if (!mGoogleApiClient!!.isConnected) {
            mGoogleApiClient!!.blockingConnect(CONNECTION_TIME_OUT_MS, TimeUnit.SECONDS)
        }
        if (!nodeConnected) {
            return
        }
        if (mGoogleApiClient!!.isConnected) {
            val putDataMapRequest = PutDataMapRequest.create("/transactions")
            putDataMapRequest.dataMap.putAll(dataMap)
            val request = putDataMapRequest.asPutDataRequest()
            request.setUrgent()
            Wearable.DataApi.putDataItem(mGoogleApiClient!!, request)
        }
    }

    /**
     * Follows the same steps as sendData, writing the map unchanged under "/coupons".
     */
    fun sendCouponsToWear(dataMap: DataMap) {
        if (!mGoogleApiClient!!.isConnected) {
            mGoogleApiClient!!.blockingConnect(CONNECTION_TIME_OUT_MS, TimeUnit.SECONDS)
        }
        if (!nodeConnected) {
            return
        }
        if (mGoogleApiClient!!.isConnected) {
            val putDataMapRequest = PutDataMapRequest.create("/coupons")
            putDataMapRequest.dataMap.putAll(dataMap)
            val request = putDataMapRequest.asPutDataRequest()
            request.setUrgent()
            Wearable.DataApi.putDataItem(mGoogleApiClient!!, request)
        }
    }

    /**
     * Returns null when no renderer was injected or when loading throws IOException; any other
     * exception reaches the caller.
     */
    private fun getRequestCreator(code: String): Bitmap? {
        var bitmap : Bitmap? = null
        try {
            bitmap = clmImageRenderer?.loadBitmap(code)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return bitmap
    }

    companion object {
        private const val VOICE_TRANSCRIPTION_CAPABILITY_NAME = "data_send"
        private const val CONNECTION_TIME_OUT_MS = 5L

        /**
         * Compresses to WEBP at quality 0, the smallest and lossiest setting, then encodes with
         * Base64 DEFAULT flags, which insert line breaks; a null bitmap gives null.
         */
        fun bitmapToString(bitmap: Bitmap?): String? {
            if(bitmap == null)  {
                return null
            }
            val stream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.WEBP, 0, stream)
            return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
        }

        /**
         * Implemented by the inner class of the same name, which is what the runnableListener
         * field creates.
         */
        interface RunnableListener {
            fun onResult(dataMap: DataMap)
        }
    }

    inner class RunnableListener : Companion.RunnableListener {
        override fun onResult(dataMap: DataMap) {
            // The map is routed by the first key that matches, in this order, so a map holding
            // both "offers" and "coupons" takes only the offers branch.
            when {
                dataMap.containsKey("offers") -> {
                    // Removes copies of the same runnable still waiting in the queue, so several
                    // requests of one kind that arrived before this one ran end in a single send.
                    mainHandler.removeCallbacks(offerRunnable)
                    thread(start = true) { sendOfferToWear(dataMap) }
                }

                dataMap.containsKey("firstName") -> {
                    mainHandler.removeCallbacks(customerRunnable)
                    // Each result gets its own new thread, so sends of different kinds can overlap
                    // on the shared client.
                    thread(start = true) {
                        // The avatar is loaded here, off the main thread, as getAvatar waits for
                        // it. "avatar" is stored as null when no bitmap is available.
                        dataMap.putString("avatar", bitmapToString(getAvatar()))
                        sendData(dataMap)
                    }
                }

                dataMap.containsKey("coupons") -> {
                    mainHandler.removeCallbacks(couponsRunnable)
                    thread(start = true) { sendCouponsToWear(dataMap) }
                }

                dataMap.containsKey("transactions") -> {
                    mainHandler.removeCallbacks(transactionRunnable)
                    thread(start = true) { sendTransactionsToWear(dataMap) }
                }
            }
        }

    }
}
