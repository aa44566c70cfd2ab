/*
 * Requests runtime permissions through Dexter against the activity held by the injected
 * ActivityWrapper, and checks single permissions with ContextCompat. Both methods fetch the
 * wrapper from Kodein on every call, so they act on whatever activity it holds at that moment.
 */
package com.talronor.clm.mobileapp.core.domain.permissions

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.instance
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class PermissionsImpl(
    val injector: Kodein
) : Permissions {

    override fun applyPermission(permissions: Collection<String>, permissionGranted: () -> Any,
                                 permissionDenied: () -> Any) {

        val applyPermissionListener = object : MultiplePermissionsListener {
            override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                // A null report counts as a denial, and a single refused permission sends the
                // whole set to permissionDenied.
                if (report != null && report.areAllPermissionsGranted()) {
                    permissionGranted()
                } else {
                    permissionDenied()
                }
            }

            override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>?,
                                                            token: PermissionToken?) {
                // Continues the request right away, without showing any rationale to the user.
                token?.continuePermissionRequest()
            }
        }

        Dexter.withActivity(injector.instance<ActivityWrapper>().activity).withPermissions(permissions)
            .withListener(applyPermissionListener).check()
    }

    override fun isPermissionGranted(permission: String): Boolean {
        // With no activity the let yields null, which never equals PERMISSION_GRANTED, so the
        // result is false.
        return injector.instance<ActivityWrapper>().activity?.let {
            ContextCompat.checkSelfPermission(it, permission)
        } == PackageManager.PERMISSION_GRANTED
    }
}
