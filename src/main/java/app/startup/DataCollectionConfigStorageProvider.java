/*
 * Builds a DataCollectionConfigStorage for one FirebaseApp whenever get is called. It uses the
 * context held here, the app's persistence key and the Publisher obtained by passing
 * Publisher.class to the app's d.a. Nothing is cached, so each call yields a new instance.
 */
package app.startup;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Publisher;
import com.google.firebase.inject.Provider;
import com.google.firebase.internal.DataCollectionConfigStorage;

public final class DataCollectionConfigStorageProvider implements Provider {
    public final FirebaseApp app;
    public final Context context;

    public DataCollectionConfigStorageProvider(FirebaseApp firebaseApp, Context context) {
        this.app = firebaseApp;
        this.context = context;
    }

    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        // Static field read; the value itself is not used.
        Object ignored = FirebaseApp.k;
        FirebaseApp firebaseApp = this.app;
        String persistenceKey = firebaseApp.getPersistenceKey();
        // Whatever d.a returns is cast to Publisher without a check, so a value of another type
        // fails here with a ClassCastException.
        Publisher publisher = (Publisher) firebaseApp.d.a(Publisher.class);
        Context appContext = this.context;
        DataCollectionConfigStorage dataCollectionConfigStorage = new DataCollectionConfigStorage(appContext, persistenceKey, publisher);
        return dataCollectionConfigStorage;
    }
}
