/*
 * AsyncTask that runs NetworkChecker.performInternetCheck off the main thread and hands the
 * boolean to listener in onPostExecute, so listener must be set before execute.
 */
package com.telberia.cloud.webAPIWrapper.utils;

import android.os.AsyncTask;

class InternetCheckTask extends AsyncTask<Void, Void, Boolean> {

    public InternetCheckCallback listener;

    @Override
    public Boolean doInBackground(Void... voids) {
        return NetworkChecker.performInternetCheck();
    }

    @Override
    public void onPostExecute(Boolean aBoolean) {
        this.listener.onChecked(aBoolean);
    }
}
