/*
 * Builds the Completable steps that initialize the library, selected by mode. Mode 0 checks that
 * an HTTP response cache is installed and prepares the database. It then returns a chain of the
 * cache-then-content update, a ConfigurationRunnable action and a deferred mode 1 task, or an
 * empty Completable when product handling is off. Any other mode returns the content preload for
 * the configured path, or an empty Completable when no path is set. Static calls and the
 * constructor are reached through reflection, so call declares the checked reflection exceptions.
 */
package com.renvivel.perfectlib;

import android.net.http.HttpResponseCache;
import android.text.TextUtils;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.core.ApplyEffectParams;
import com.renvivel.perfectlib.exceptions.HttpCacheNotInstalledException;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.internal.ModuleConfig;
import io.reactivex.Completable;
import io.reactivex.internal.operators.completable.CompletableAndThenCompletable;
import io.reactivex.internal.operators.completable.CompletableDefer;
import io.reactivex.internal.operators.completable.CompletableEmpty;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.internal.operators.completable.CompletableOnErrorComplete;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class InitializationTask implements Callable {
   /**
    * 0 builds the main chain, and any other value builds only the preload step.
    */
   public final int mode;
   public final Configuration configuration;
   public final PerfectLib.InitialCallbackWrapper callbackWrapper;

   public InitializationTask(Configuration configuration, PerfectLib.InitialCallbackWrapper callbackWrapper, int mode) {
      this.mode = mode;
      this.configuration = configuration;
      this.callbackWrapper = callbackWrapper;
   }

   @Override
   public final Object call() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
      switch (this.mode) {
         case 0: {
            ApplyEffectParams applyEffectParams = PerfectLib.effectParams;
            Completable result;
            if (ModuleConfig.SUPPORT_PRODUCT_HANDLER) {
               // Fails fast before any database work, and the exception propagates out of call.
               if (HttpResponseCache.getInstalled() == null) {
                  Log.d("PerfectLib", "HttpResponseCache doesn't be installed. Please refer to the doc of android.net.http.HttpResponseCache.");
                  throw new HttpCacheNotInstalledException("HttpResponseCache doesn't be installed, please check starting guide.");
               }

               try {
                  Class databaseClass = YMKDatabase.class;
                  Method initMethod = databaseClass.getDeclaredMethod("initDbAndCleanUp");
                  // The static method is invoked with a null receiver. A failure inside it arrives
                  // wrapped in InvocationTargetException, which is logged and rethrown unchanged.
                  initMethod.invoke((Object) null);
               } catch (Throwable e) {
                  Log.e("PerfectLib", "[initDbAndCleanUp] failed.", e);
                  throw e;
               }

               Configuration configuration = this.configuration;
               Class updaterClass = CacheStrategyContentUpdater.class;
               Class[] parameterTypes = new Class[1];
               parameterTypes[0] = Configuration.ImageSource.class;
               Object[] args = new Object[1];
               args[0] = configuration.imageSource;
               // The returned value must be a Completable, and requireNonNull rejects a null one
               // before it is chained.
               Completable update = (Completable) updaterClass.getDeclaredMethod("updateCacheFirstThenUpdateContent", parameterTypes).invoke((Object) null, args);
               Objects.requireNonNull(update);
               ConfigurationRunnable configurationRunnable = new ConfigurationRunnable(configuration, 2);
               // Mode 1 runs the preload step after the content update
               InitializationTask preloadTask = new InitializationTask(configuration, this.callbackWrapper, 1);
               // The chain runs the update, then the ConfigurationRunnable action, then the
               // preload. CompletableDefer calls the mode 1 task only at subscription, so the
               // preload and its reflective setup are created only after the earlier steps
               // complete. An error in either earlier step means the preload is never created.
               result = new CompletableAndThenCompletable(new CompletableAndThenCompletable(update, new CompletableFromAction(configurationRunnable)), new CompletableDefer(preloadTask));
            } else {
               result = CompletableEmpty.INSTANCE;
            }
            return result;
         }
         default: {
            ApplyEffectParams applyEffectParams = PerfectLib.effectParams;
            Configuration configuration = this.configuration;
            Path preloadPath = configuration.preloadPath;
            // A null path object or an empty path string skips preloading instead of failing.
            if (preloadPath != null && !TextUtils.isEmpty(preloadPath.path)) {
               Class preloaderClass = ContentPreloader.class;
               Class[] parameterTypes = new Class[4];
               parameterTypes[0] = Path.class;
               parameterTypes[1] = PerfectLib.InitialCallbackWrapper.class;
               parameterTypes[2] = Configuration.ImageSource.class;
               parameterTypes[3] = Configuration.FunStickerQuality.class;
               // Looks up the four-argument constructor by exact parameter types, so the argument
               // array below must keep the same order.
               Constructor constructor = preloaderClass.getDeclaredConstructor(parameterTypes);
               preloaderClass = ContentPreloader.class;
               Method preloadMethod = preloaderClass.getDeclaredMethod("preload");
               Object[] args = new Object[4];
               args[0] = preloadPath;
               args[1] = this.callbackWrapper;
               args[2] = configuration.imageSource;
               args[3] = configuration.funStickerQuality;
               // Creates a new ContentPreloader each time this branch runs and calls its preload
               // method to obtain the Completable.
               Completable preload = (Completable) preloadMethod.invoke(constructor.newInstance(args));
               Objects.requireNonNull(preload);
               RxFunctionAdapter releaseTask = new RxFunctionAdapter(8);
               // Preload errors are absorbed: the failure is logged and resumed with an empty
               // Completable (RxFunctionAdapter 8). A failed preload therefore does not fail
               // initialization.
               io.reactivex.internal.operators.completable.CompletableResumeNext result = new io.reactivex.internal.operators.completable.CompletableResumeNext(preload, releaseTask);
               return result;
            } else {
               Log.println(3, "PerfectLib", "preloadPath is empty, ignore preload step");
               return CompletableEmpty.INSTANCE;
            }
         }
      }
   }
}
