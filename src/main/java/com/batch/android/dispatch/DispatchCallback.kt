/*
 * Gathers several unrelated listener roles into one object, which the program builds to serve one
 * role at a time. [kind] picks the branch only inside apply, while [index] and [payload] serve as
 * that role's argument and target. Every handler casts payload without checking it, so an instance
 * works only through the interface that matches how it was constructed; calling any other handler
 * throws ClassCastException.
 */
package com.batch.android.dispatch

import android.view.View

import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.navigation.compose.c_2

import com.google.android.material.sidesheet.SideSheetBehavior
import com.renvivel.common.network.NetworkTaskManager
import com.renvivel.common.network.RequestTask
import com.renvivel.common.utility.Log
import com.renvivel.perfectlib.ph.utility.networkcache.c
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.HttpRequestProviderAppender
import com.renvivel.perfectlib.ymk.utility.networkcache.Factory
import com.renvivel.thirdparty.io.reactivex.functions.Function
import com.batch.android.result.TaskResult
import com.batch.android.result.ResultListener
import app.network.request.MultiRequestProvider
import app.network.request.ResponseParser

import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

/** Shared callback whose behaviour is selected by [kind]; [index] and [payload] carry its state. */
class DispatchCallback(
  @JvmField val index: Int,
  @JvmField val kind: Int,
  @JvmField val payload: Any?,
) : ResultListener, AccessibilityViewCommand, Function<Any?, Any?>, OnApplyWindowInsetsListener {

  /**
   * Builds the side-sheet form: kind is fixed at 1 and the behavior becomes payload, so [index] is
   * the state the command later applies.
   */
  constructor(behavior: SideSheetBehavior<*>, index: Int) : this(index, 1, behavior)

  /**
   * Needs payload to be an AtomicBoolean; the result, the flag and index all go to
   * JobManager.handleResult.
   */
  override fun onResult(value: TaskResult) {
    JobManager.handleResult(index, payload as AtomicBoolean, value)
  }

  /**
   * Returns true after setting the side sheet's state to index.
   */
  override fun b(view: View): Boolean {
    (payload as SideSheetBehavior<*>).setState(index)
    return true
  }

  /**
   * The same index goes to insets.d and to the builder's b call, so both use one value; the c_2
   * payload receives d's result together with the untouched insets.
   */
  override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    val i = index
    val types: Insets = insets.d(i)
    (payload as c_2).invoke(types, insets)
    val builder = WindowInsetsCompat.Builder(insets)
    builder.b(i, Insets.e)
    return builder.a()
  }

  /**
   * The List cast runs before the kind check, so even the non-request branch throws when input is
   * not a List.
   */
  override fun apply(input: Any?): Any? {
    val list = input as List<*>
    return when (kind) {
      2 -> {
        Log.h(3, "IdSystemDataHelper", "[#$index] Factory#GetIdSystemDataBuilder(); idGroup.size()=${list.size}")
        val builder: Factory.Builder = c.d(list)
        // For kind 2, payload must be a NetworkTaskManager.TaskPriority; it is stored on the
        // builder before the request task is attached.
        builder.a = payload as NetworkTaskManager.TaskPriority
        builder.a(
          RequestTask.Builder(HttpRequestProviderAppender(MultiRequestProvider(builder, 3)), ResponseParser(0))
        ).n()
      }
      else -> {
        // Every kind except 2 ignores the list's contents and returns payload as a map.
        Log.h(3, "IdSystemDataHelper", "[#$index] #getDownloadImageObservable(); done")
        payload as HashMap<*, *>
      }
    }
  }

}
