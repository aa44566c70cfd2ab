package com.talronor.clm.mobile.enterprise.omv.geofence

import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Looper
import android.security.keystore.KeyGenParameterSpec
import androidx.core.app.JobIntentService
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.common.internal.safeparcel.SafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofenceStatusCodes
import com.talronor.clm.mobile.enterprise.omv.si.logInThroughScreens
import com.talronor.clm.mobile.enterprise.omv.si.startOmvSi
import com.talronor.clm.mobileapp.core.StubApiRule
import com.talronor.clm.mobileapp.core.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Geofence transitions as Play services delivers them to the program's receiver, with the device's
 * keystore in place (the Realm key is kept through it, and Robolectric's device has none).
 */
@RunWith(RobolectricTestRunner::class)
class OmvGeofenceTest {
    @get:Rule
    val api = StubApiRule()

    @Before
    fun keystore() {
        Security.addProvider(DeviceKeyStore)
        // One program per process, as on a device: JobIntentService keeps each service's enqueuer, with
        // an earlier test's job scheduler, process-wide.
        (JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @After
    fun noKeystore() { Security.removeProvider(DeviceKeyStore.name); DeviceKeyStore.stored.clear() }

    @Test
    fun enteringAStationsGeofenceTellsTheServer() {
        val activity = logInThroughScreens()
        deliver(transition(activity, Geofence.GEOFENCE_TRANSITION_ENTER, "101"))
        idleUntil { api.server.store.list("geolocationPushes").size() > 0 }
        assertEquals("101", api.server.store.list("geolocationPushes")[0].asJsonObject["locationId"].asString)
    }

    @Test
    fun leavingTheStationsCircleAndARebootSetTheGeofencesUpOnlyWhereTheProgramUsesThem() {
        val activity = logInThroughScreens()
        // Leaving the circle sends nothing and sets the geofences up again, which the SI program leaves off
        deliver(transition(activity, Geofence.GEOFENCE_TRANSITION_EXIT, GeofenceManager.GEOFENCE_FAKE_CODE))
        activity.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(GeofenceBootCompleteJobIntentService::class.java.name, jobs().getPendingJob(884).service.className)
        val boot = Robolectric.setupService(GeofenceBootCompleteJobIntentService::class.java)
        JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }.invoke(boot, Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, jobs().getPendingJob(326))
        assertEquals(0, api.server.store.list("geolocationPushes").size())
    }

    @Test
    fun geofencesTheDeviceDroppedAreSetUpAgainByTheLaterJob() {
        // The program is open: the job's error handler reports to its router, which works on the shown screen
        startOmvSi()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val geofencing = context.getSharedPreferences(GeofenceManager.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
        geofencing.edit().putBoolean(GeofenceManager.SHARED_PREFERENCES_GEOFENCE_RUNNING_KEY, true).apply()
        deliver(Intent(context, GeofenceBroadcastReceiver::class.java).putExtra("gms_error_code", GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE))
        assertEquals(GeofenceJobService::class.java.name, jobs().getPendingJob(326).service.className)
        // The job starts geofencing only when it is not marked running.
        assertFalse(geofencing.getBoolean(GeofenceManager.SHARED_PREFERENCES_GEOFENCE_RUNNING_KEY, true))
        // The scheduler runs the job, whose work is done when it returns; it stays for its next period.
        assertFalse(Robolectric.setupService(GeofenceJobService::class.java).onStartJob(null))
        assertEquals(0, api.server.store.list("geolocationPushes").size())
    }

    /** A [type] transition of the geofence [id] as Play services puts it in the receiver's intent. */
    private fun transition(context: Context, type: Int, id: String) = Intent(context, GeofenceBroadcastReceiver::class.java)
        .putExtra("com.google.android.location.intent.extra.transition", type)
        .putExtra("com.google.android.location.intent.extra.geofence_list", arrayListOf(SafeParcelableSerializer.serializeToBytes(
            Geofence.Builder().setRequestId(id).setCircularRegion(46.05, 14.5, 200f)
                .setTransitionTypes(type).setExpirationDuration(Geofence.NEVER_EXPIRE).build() as SafeParcelable)))
        .putExtra("com.google.android.location.intent.extra.triggering_location", Location("fused").apply { latitude = 46.05; longitude = 14.5 })

    private fun jobs() = ApplicationProvider.getApplicationContext<Context>().getSystemService(JobScheduler::class.java)

    /** Sends [event] to the receiver as Play services does, then runs the work it enqueued as the job scheduler does. */
    private fun deliver(event: Intent) {
        ApplicationProvider.getApplicationContext<Context>().sendBroadcast(event)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(GeofenceTransitionsJobIntentService::class.java.name, jobs().getPendingJob(537).service.className)
        // The scheduler hands the enqueued intent to the service's work handler.
        val service = Robolectric.setupService(GeofenceTransitionsJobIntentService::class.java)
        JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }.invoke(service, event)
    }
}

/** The device's AndroidKeyStore as the program uses it (through scytale): AES keys kept under their aliases. */
private object DeviceKeyStore : Provider("AndroidKeyStore", 1.0, "the test device's keystore") {
    val stored = mutableMapOf<String, Key>()

    init {
        putService(object : Service(this, "KeyStore", "AndroidKeyStore", "", null, null) {
            override fun newInstance(constructorParameter: Any?) = Store()
        })
        putService(object : Service(this, "KeyGenerator", "AES", "", null, null) {
            override fun newInstance(constructorParameter: Any?) = AesKeys()
        })
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?) = stored[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) { stored[alias] = key }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { stored.remove(alias) }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(stored.keys)
        override fun engineContainsAlias(alias: String) = alias in stored
        override fun engineSize() = stored.size
        override fun engineIsKeyEntry(alias: String) = alias in stored
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }

    class AesKeys : KeyGeneratorSpi() {
        private var alias = ""
        override fun engineInit(random: SecureRandom?) {}
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) { alias = (params as KeyGenParameterSpec).keystoreAlias }
        override fun engineInit(keysize: Int, random: SecureRandom?) {}
        override fun engineGenerateKey(): SecretKey = SecretKeySpec(ByteArray(32).also { SecureRandom().nextBytes(it) }, "AES").also { stored[alias] = it }
    }
}
