/*
 * Runs one deferred call chosen by kind, then returns. Each branch casts target and argument to
 * the types that kind expects and passes them to a helper, so the two values only make sense in
 * pairs. Most branches forward to a static helper, but a few do the work inline. Any kind outside
 * 0 to 28 falls into the last branch, which expects a BaseAuthenticateFragment.
 */
package com.batch.android.dispatch

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.SurfaceTexture
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Bundle
import android.view.Surface
import android.view.View

import com.lormeto.cyfsecurity.CYFWebViewService
import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.ProgressOutputStream
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.AppEventsLoggerImpl
import com.facebook.appevents.SessionEventsState
import com.facebook.appevents.codeless.CodelessLoggingEventListener
import com.facebook.appevents.codeless.ViewIndexer
import com.facebook.appevents.codeless.`ViewIndexer$schedule$indexingTask$1`
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager
import com.facebook.bolts.Task
import com.facebook.bolts.TaskCompletionSource
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.paypal.pyplcheckout.common.exception.PYPLException
import com.paypal.pyplcheckout.data.api.callbacks.AddShippingAddressCallback
import com.paypal.pyplcheckout.data.api.callbacks.ApprovePaymentCallback
import com.paypal.pyplcheckout.data.api.callbacks.CryptoCurrencyQuoteCallback
import com.paypal.pyplcheckout.data.api.callbacks.UpdateOrderCallback
import com.paypal.pyplcheckout.data.api.callbacks.UserAndCheckoutCallback
import com.paypal.pyplcheckout.data.model.pojo.AddShippingAddressResponse
import com.paypal.pyplcheckout.data.model.pojo.ApprovePaymentResponse
import com.paypal.pyplcheckout.data.model.pojo.CryptoQuoteResponse
import com.paypal.pyplcheckout.data.model.pojo.UserCheckoutResponse
import com.paypal.pyplcheckout.ui.animation.base.AnimationUtils
import com.paypal.pyplcheckout.ui.animation.base.`AnimationUtils$expand$expandAnimation$1`
import com.paypal.pyplcheckout.ui.animation.sequences.CheckoutAnimationSequence
import com.paypal.pyplcheckout.ui.animation.sequences.`CheckoutAnimationSequence$cycleIV$animatedCallBack$1`
import com.renvivel.perfectlib.photo.template.TemplateUtils
import com.lanmezo.advancedannotations.domain.drawer.annotation.Annotation
import com.lanteren.android.presentation.extensions.navigateBackOrFinish
import com.lanteren.android.presentation.screen.authentication.base.BaseAuthenticateFragment

import java.util.concurrent.ScheduledFuture

/** Runs one of several deferred actions, selected by [kind], on [target] with [argument]. */
class DispatchRunnable(
  @JvmField val kind: Int,
  @JvmField val target: Any?,
  @JvmField val argument: Any?,
) : Runnable {

  /**
   * Casts are unchecked, so a kind paired with values of the wrong types throws ClassCastException
   * on whichever thread runs this.
   */
  override fun run() {
    when (kind) {
      // Kinds 0 to 2 hand off to InboxManager and SessionManager in this package, with a Context
      // or a list as argument.
      0 -> {
        val target: InboxManager = target as InboxManager
        val argument: Context = argument as Context
        InboxManager.loadWithContext(target, argument)
      }
      1 -> {
        val target: SessionManager = target as SessionManager
        val argument: ArrayList<*> = argument as ArrayList<*>
        SessionManager.processList(target, argument)
      }
      2 -> {
        val target: SessionManager = target as SessionManager
        val argument: Context = argument as Context
        SessionManager.processContext(target, argument)
      }
      // Copies string extras from the Intent into target's fields. Any exception is swallowed,
      // which can leave only some fields assigned, and run then ends without further work.
      3 -> {
        val target: CYFWebViewService = target as CYFWebViewService
        val argument: Intent = argument as Intent
        try {
          val urlValue0 = argument.getStringExtra(CYFWebViewService.u)
          target.e = urlValue0
          val extra = argument.getStringExtra(CYFWebViewService.G)
          target.f = extra
          target.g = argument.getStringExtra(CYFWebViewService.Z)
          target.h = argument.getStringExtra(CYFWebViewService.v)
          val urlValue = argument.getStringExtra(CYFWebViewService.u)
          val extraValue = argument.getStringExtra(CYFWebViewService.G)
          target.k = argument.getStringExtra(CYFWebViewService.t0)

          // After this, e and f hold the extras stored under keys u and G.
          target.e = urlValue
          target.f = extraValue
          // target.i() runs only when target.b is non-null and the Intent carried a u extra;
          // otherwise the fields are stored and nothing starts.
          if (target.b != null) {
            if (urlValue != null) {
              target.i()
            }
          }
          return
        } catch (ignored: Exception) {
        }
      }
      // Kinds 4 to 16 forward to Facebook SDK and bolts helpers.
      4 -> {
        val target: AccessTokenManager = target as AccessTokenManager
        val argument: AccessToken.AccessTokenRefreshCallback = argument as AccessToken.AccessTokenRefreshCallback
        AccessTokenManager.b(target, argument)
      }
      5 -> {
        val target2: String = target as String
        val argument2: Context = argument as Context
        // The order is swapped here: the Context (argument) goes first and the String (target)
        // second.
        FacebookSdk.i(argument2, target2)
      }
      6 -> {
        val target: ArrayList<*> = target as ArrayList<*>
        val argument: GraphRequestBatch = argument as GraphRequestBatch
        GraphRequest.Companion.b(target, argument)
      }
      7 -> {
        val target: GraphRequestBatch.OnProgressCallback = target as GraphRequestBatch.OnProgressCallback
        val argument: ProgressOutputStream = argument as ProgressOutputStream
        ProgressOutputStream.a(target, argument)
      }
      8 -> {
        val target: AccessTokenAppIdPair = target as AccessTokenAppIdPair
        val argument: AppEvent = argument as AppEvent
        AppEventQueue.b(target, argument)
      }
      9 -> {
        val target: AccessTokenAppIdPair = target as AccessTokenAppIdPair
        val argument: SessionEventsState = argument as SessionEventsState
        AppEventQueue.d(target, argument)
      }
      10 -> {
        val target: AppEventsLoggerImpl = target as AppEventsLoggerImpl
        val argument: Context = argument as Context
        // Also swapped: the Context goes before the logger instance.
        AppEventsLoggerImpl.Companion.a(argument, target)
      }
      11 -> {
        val target2: String = target as String
        val argument2: Bundle = argument as Bundle
        // The Bundle (argument) goes before the String (target).
        CodelessLoggingEventListener.a(argument2, target2)
      }
      12 -> {
        val target: ViewIndexer = target as ViewIndexer
        val argument: `ViewIndexer$schedule$indexingTask$1` = argument as `ViewIndexer$schedule$indexingTask$1`
        ViewIndexer.b(target, argument)
      }
      13 -> {
        val target: String = target as String
        val argument: ViewIndexer = argument as ViewIndexer
        ViewIndexer.a(target, argument)
      }
      14 -> {
        val target: InAppPurchaseBillingClientWrapper = target as InAppPurchaseBillingClientWrapper
        val argument: Runnable = argument as Runnable
        InAppPurchaseBillingClientWrapper.a(target, argument)
      }
      15 -> {
        val target2: String = target as String
        val argument2: AppEvent = argument as AppEvent
        OnDeviceProcessingManager.a(target2, argument2)
      }
      16 -> {
        val target: ScheduledFuture<*> = target as ScheduledFuture<*>
        val argument: TaskCompletionSource<*> = argument as TaskCompletionSource<*>
        Task.Companion.f(target, argument)
      }
      // Replaces the view's texture and surface inline instead of calling a helper.
      17 -> {
        val target: SphericalGLSurfaceView = target as SphericalGLSurfaceView
        val oldSurfaceTexture = target.h
        val oldSurface = target.i
        val surfaceTexture = argument as SurfaceTexture

        val newSurface = Surface(surfaceTexture)
        // Both new values are stored before listeners run, so any listener that reads target.h or
        // target.i sees the new pair.
        target.h = surfaceTexture
        target.i = newSurface
        for (listener in target.b) {
          listener.a()
        }
        // The old texture and surface are released only after every listener has been told; on the
        // first swap they are null and nothing is released.
        oldSurfaceTexture?.release()
        oldSurface?.release()
      }
      // Kinds 18 to 24 deliver a PayPal checkout response, exception or string to the matching
      // callback's static handler.
      18 -> {
        val target: AddShippingAddressCallback = target as AddShippingAddressCallback
        val argument: AddShippingAddressResponse = argument as AddShippingAddressResponse
        AddShippingAddressCallback.a(target, argument)
      }
      19 -> {
        val target: ApprovePaymentCallback = target as ApprovePaymentCallback
        val argument: ApprovePaymentResponse = argument as ApprovePaymentResponse
        ApprovePaymentCallback.a(target, argument)
      }
      20 -> {
        val target: CryptoCurrencyQuoteCallback = target as CryptoCurrencyQuoteCallback
        val argument: CryptoQuoteResponse = argument as CryptoQuoteResponse
        CryptoCurrencyQuoteCallback.b(target, argument)
      }
      21 -> {
        val target: CryptoCurrencyQuoteCallback = target as CryptoCurrencyQuoteCallback
        val argument: Exception = argument as Exception
        CryptoCurrencyQuoteCallback.a(target, argument)
      }
      22 -> {
        val target: UpdateOrderCallback = target as UpdateOrderCallback
        val argument: PYPLException = argument as PYPLException
        UpdateOrderCallback.b(target, argument)
      }
      23 -> {
        val target2: UpdateOrderCallback = target as UpdateOrderCallback
        val argument2: String = argument as String
        UpdateOrderCallback.a(target2, argument2)
      }
      24 -> {
        val target: UserAndCheckoutCallback = target as UserAndCheckoutCallback
        val argument: UserCheckoutResponse = argument as UserCheckoutResponse
        UserAndCheckoutCallback.a(target, argument)
      }
      // Kinds 25 and 26 start an animation step on a View or an AnimatedVectorDrawable with its
      // callback object.
      25 -> {
        val target: View = target as View
        val argument: `AnimationUtils$expand$expandAnimation$1` = argument as `AnimationUtils$expand$expandAnimation$1`
        AnimationUtils.b(target, argument)
      }
      26 -> {
        val target: AnimatedVectorDrawable = target as AnimatedVectorDrawable
        val argument: `CheckoutAnimationSequence$cycleIV$animatedCallBack$1` =
          argument as `CheckoutAnimationSequence$cycleIV$animatedCallBack$1`
        CheckoutAnimationSequence.f(target, argument)
      }
      // Kind 27 passes an open SQLiteDatabase and a TemplateUtils.c_2 to TemplateUtils.h.
      27 -> {
        val target: SQLiteDatabase = target as SQLiteDatabase
        val argument: TemplateUtils.c_2 = argument as TemplateUtils.c_2
        TemplateUtils.h(target, argument)
      }
      28 -> {
        val target2: Annotation = target as Annotation
        val argument2: Function0<*> = argument as Function0<*>
        Annotation.b(target2, argument2)
      }
      else -> {
        // Does nothing unless the fragment is still attached, so a run that arrives after
        // detachment is dropped.
        val target2: BaseAuthenticateFragment = target as BaseAuthenticateFragment
        if (target2.isAdded) {
          // Only an exact false calls buildUrl. Null and true both navigate back, so for example a
          // null argument leaves the screen.
          val argument2: Boolean? = argument as Boolean?
          if (argument2 == false) {
            target2.buildUrl()
          } else {
            target2.navigateBackOrFinish()
          }
        }
      }
    }
  }

  /**
   * Takes the Context first and kind last; the Context becomes argument, so DispatchRunnable(ctx,
   * manager, 0) gives kind 0 with target manager.
   */
  constructor(context: Context, target: Any?, kind: Int) : this(kind, target, context)
}
