/*
 * Detects when the whole app moves between foreground and background by counting activities that
 * have started but not yet stopped. monitorLifeCycle registers one ActivityLifecycleCallbacks on
 * the Application. onActivityStarted calls runningForeGround when the count leaves 0, and
 * onActivityStopped calls runningBackGround when it returns to 0. Each call registers a new
 * listener with its own counter.
 */
package com.zentalia.bonjour.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.zentalia.bonjour.utils.BonjourLog;

public class AppLifeCycle {


    private static final String TAG = "LPServiceManager";

    public interface AppLifeCycleCallback{

        void runningForeGround();

        void runningBackGround();
    }
    /**
     *
     * 监听 applicationContext 前后台切换
     * @param applicationContext
     */
    public static void monitorLifeCycle(Context applicationContext, AppLifeCycleCallback lifeCycleCallback){
        // The context must be the Application object itself, because only it can register activity
        // lifecycle callbacks; null, or an Activity passed as a Context, throws.
        if (applicationContext == null || !(applicationContext instanceof Application) ){
            throw new IllegalArgumentException("Context must be your ApplicationContext");
        }
        ((Application) applicationContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            /**
             *
             * 以activity的生命周期切入点计数作为前后台判断的依据
             */
            int count = 0;


            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Example: A starts (0 to 1, foreground callback), B starts (1 to 2), A stops (2
                // to 1, no callback because B is still visible).
                if(count == 0){
                    BonjourLog.i(TAG,">>>>>>>>>>>>>>>>>>>切到前台");
                    // The callback may be null; counting goes on either way.
                    if (lifeCycleCallback != null) lifeCycleCallback.runningForeGround();
                }
                count++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The count is decremented before the test, so only the stop of the last visible
                // activity reports background.
                count--;
                if (count == 0){
                    BonjourLog.i(TAG,">>>>>>>>>>>>>>>>>>>切到后台");
                    if (lifeCycleCallback != null) lifeCycleCallback.runningBackGround();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }
}
