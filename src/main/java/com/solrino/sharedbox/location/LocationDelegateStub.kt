/*
 * Implements LocationHelper as a no-op. The permission and service checks report false, and both
 * location requests report failure at once through onLocationFail. The permission request answers
 * false. The only state is the LocationTask passed in or set later, which is stored and returned
 * but not used by any other method here.
 */
package com.solrino.sharedbox.location

import com.solrino.sharedbox.location.LocationFailKt.onLocationFail
import android.content.Context

class LocationDelegateStub(private var provider: LocationTask?) : LocationHelper {

    override fun hasLocationPermission(context: Context): Boolean {
        return false
    }

    override fun isLocationServiceEnabled(context: Context?): Boolean {
        return false
    }

    override fun locate(context: Context?, listener: LocationCallback) {
        onLocationFail(listener)
    }

    override fun getLocationTask(): LocationTask? = provider

    override fun setLocationTask(locationTask: LocationTask?) {
        provider = locationTask
    }

    override fun shouldShowRationale(context: Context): Boolean {
        return false
    }

    override fun setErrorCode(errorCode: Int?) {

    }

    override fun isRequesting(): Boolean {
        // Returns true while the other checks return false; in this class that changes no outcome,
        // because locate fails either way.
        return true
    }

    override fun requestLocationPermission(
        context: Context?,
        checkTimeLimit: Boolean,
        showDialogWhenDenied: Boolean,
        onResult: ((Boolean) -> Unit)?
    ) {
        // No permission request is shown; a non-null callback is told false synchronously, before
        // this method returns.
        onResult?.invoke(false)
    }

    override fun requestLocation(context: Context?, listener: LocationCallback) {
        onLocationFail(listener)
    }

    override fun openLocationSettings(context: Context?) {
    }

    override fun isPermissionDenied(context: Context): Boolean {
        return false
    }
}
