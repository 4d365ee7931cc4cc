/*
 * Wraps the Activity Result multiple-permission request for activities and fragments, using the
 * activity or fragment itself as the key into two weak maps. registerForPermissions must run
 * first: it registers a launcher and stores it for that owner. Its callback turns the grant map
 * into PermissionResult values and passes along the tag stored for that owner. requestPermissions
 * records the tag and launches the stored launcher, and request throws IllegalStateException if no
 * launcher was stored. Both maps drop an owner's entries on its ON_DESTROY event.
 */
package com.lanmezo.pratik.permission

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import java.util.WeakHashMap

/**
 * Entries are removed when their activity or fragment is destroyed.
 */
private val permissionsRequesters = WeakHashMap<Any, ActivityResultLauncher<Array<String>>>()

// Tag of the last permission request, per activity or fragment, handed back to the callback
private val permissionsTag = WeakHashMap<Any, String?>()

@OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
fun AppCompatActivity.registerForPermissions(callback: (List<PermissionResult>, String?) -> Unit) {
    // The tag is read through this key when the result arrives, not at registration, so the
    // callback reports the tag of the latest request.
    val key = this

    // registerForActivityResult has to be called before the owner reaches STARTED, so this call
    // belongs in onCreate or earlier.
    val permissionsRequester = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grantResults ->
        callback(grantResults.toPermissionResults(), permissionsTag[key])
    }

    permissionsRequesters[key] = permissionsRequester
    releaseOnDestroy(this)
}

fun AppCompatActivity.requestPermissions(permissions: List<Permission>, tag: String? = null) {
    // Stored before launching so the callback can return it; a second request made before the
    // first result arrives replaces the tag.
    permissionsTag[this] = tag
    request(permissions, permissionsRequesters[this])
}


@OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
fun Fragment.registerForPermissions(callback: (List<PermissionResult>, String?) -> Unit) {
    val key = this

    val permissionsRequester = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grantResults ->
        callback(grantResults.toPermissionResults(), permissionsTag[key])
    }

    permissionsRequesters[key] = permissionsRequester
    releaseOnDestroy(this)
}

/**
 * Shared by the activity and fragment variants so both maps are cleared together for the same
 * owner.
 */
private fun releaseOnDestroy(owner: LifecycleOwner) {
    owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            permissionsRequesters.remove(owner)
            permissionsTag.remove(owner)
        }
    })
}

fun Fragment.requestPermissions(permissions: List<Permission>, tag: String? = null) {
    permissionsTag[this] = tag
    request(permissions, permissionsRequesters[this])
}

private fun request(permissions: List<Permission>, permissionsRequester: ActivityResultLauncher<Array<String>>?) {
    if (permissionsRequester == null) throw IllegalStateException("registerForPermissions must first be called, to be able to request permissions")

    // Each Permission becomes its manifest string, so the system dialog receives the whole list in
    // one launch.
    permissionsRequester.launch(permissions.map { it.toManifestPermission() }.toTypedArray())
}

/**
 * An empty result list counts as all granted, since nothing in it is denied.
 */
fun List<PermissionResult>.areAllPermissionsGranted(): Boolean = deniedPermissions().isEmpty()

fun List<PermissionResult>.deniedPermissions(): List<Permission> = this.filter { result -> !result.isGranted }.map { result -> result.permission }
