/*
 * Handles incoming Binder transactions for the identity-credentials callbacks. onTransact first
 * checks the caller's interface token, then reads each transaction's arguments from the parcel and
 * runs O2 to require that the parcel is fully consumed. After that, code 1 goes to g2 on the
 * IIdentityCredentialCallbacks.Stub subclass, and codes 2 to 5 throw
 * UnsupportedOperationException.
 */
package com.google.android.gms.internal.identity_credentials

import android.os.BadParcelableException
import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import com.google.android.gms.common.api.Status
import com.google.android.gms.identitycredentials.ClearRegistryResponse
import com.google.android.gms.identitycredentials.PendingGetCredentialHandle
import com.google.android.gms.identitycredentials.PendingImportCredentialsHandle
import com.google.android.gms.identitycredentials.RegisterExportResponse
import com.google.android.gms.identitycredentials.RegistrationResponse
import com.google.android.gms.identitycredentials.internal.IIdentityCredentialCallbacks
import unnamed.ComposeNodeHelper

abstract class zzb :
  Binder(), IInterface {
  override fun asBinder(): IBinder = this

  override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
    var handled = false
    // Codes above 16777215 lie outside the user transaction range, so base Binder handles them
    // before any interface check.
    if (code > 16777215) {
      return super.onTransact(code, data, reply, flags)
    }
    data.enforceInterface(interfaceDescriptor)
    when (code) {
      1 -> {
        // The non-null cast throws if the status comes back null, whereas codes 2 to 5 accept a
        // null second value through nullable casts.
        val status = zzc.a(data, Status.CREATOR) as Status
        val handle = zzc.a(
          data,
          PendingGetCredentialHandle.CREATOR
        ) as PendingGetCredentialHandle
        // Checked after both values are read, so trailing bytes fail the call before g2 runs.
        O2(data)
        (this as IIdentityCredentialCallbacks.Stub).g2(status, handle)
        handled = true
      }
      2 -> {
        val status2 = zzc.a(data, Status.CREATOR) as Status
        val registrationResponse =
          zzc.a(data, RegistrationResponse.CREATOR) as RegistrationResponse?
        O2(data)
        throw UnsupportedOperationException()
      }
      3 -> {
        val status3 = zzc.a(data, Status.CREATOR) as Status
        val clearRegistryResponse =
          zzc.a(data, ClearRegistryResponse.CREATOR) as ClearRegistryResponse?
        O2(data)
        throw UnsupportedOperationException()
      }
      4 -> {
        val status4 = zzc.a(data, Status.CREATOR) as Status
        val pendingImportCredentialsHandle = zzc.a(
          data,
          PendingImportCredentialsHandle.CREATOR
        ) as PendingImportCredentialsHandle?
        O2(data)
        throw UnsupportedOperationException()
      }
      5 -> {
        val status5 = zzc.a(data, Status.CREATOR) as Status
        val registerExportResponse = zzc.a(
          data,
          RegisterExportResponse.CREATOR
        ) as RegisterExportResponse?
        O2(data)
        throw UnsupportedOperationException()
      }
    }
    // Stays false for in-range codes other than 1 to 5.
    return handled
  }

  companion object {
    /**
     * Throws if the parcel still holds unread data.
     */
    @JvmStatic
    fun O2(parcel: Parcel) {
      var dataAvail: Int = parcel.dataAvail()
      if (dataAvail > 0) {
        throw BadParcelableException(
          ComposeNodeHelper.concat(
          dataAvail,
          "Parcel data not fully consumed, unread size: "
        ))
      }
    }
  }
}
