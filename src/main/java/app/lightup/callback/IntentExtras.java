/*
 * Static accessors that read typed values out of Android Intents and Bundles by fixed string keys.
 * Each one uses the platform overload that takes the expected class, so the extra is returned only
 * when it is stored under that key as that type; otherwise the result is null. The return types
 * are Object or Serializable, so callers must cast to the model they expect. Three of the methods
 * read the same "TRAVEL" key and differ only in the class they ask for.
 */
package app.lightup.callback;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zentalia.core.status.LPPlayChannel;
import com.telberia.device.enums.LightupDeviceType;
import com.lanteren.android.presentation.model.location.PlaceGeocodingUiModel;
import com.lanteren.android.presentation.screen.connectivity.travel.FlightUiModel;
import com.lanteren.android.presentation.screen.connectivity.travel.HotelUiModel;
import com.lanteren.android.presentation.screen.connectivity.travel.TrainUiModel;
import com.lanteren.android.presentation.screen.connectivity.travel.TravelUiModel;
import com.lanteren.android.presentation.screen.connectivity.travel.airport.AirportUiModel;
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.model.WifiTrunkDevice;

import java.io.Serializable;

/**
 * Abstract and holding only static methods, so it cannot be instantiated.
 */
public abstract class IntentExtras {

    /**
     * Reads a Parcelable extra from the Intent itself, not from a Bundle.
     */
    public static Object getSelectedAirport(Intent intent) {
        return intent.getParcelableExtra(
                "SELECTED_AIRPORT",
                AirportUiModel.class
        );
    }

    /**
     * Reads a Serializable rather than a Parcelable, so the stored LPPlayChannel value must have
     * been put with putSerializable.
     */
    public static Serializable getSelectedMode(Bundle bundle) {
        return bundle.getSerializable(
                "SELECTED_MODE",
                LPPlayChannel.class
        );
    }

    public static Serializable getLightUpDeviceType(Bundle bundle) {
        return bundle.getSerializable(
                "LIGHT_UP_DEVICE_TYPE",
                LightupDeviceType.class
        );
    }

    public static Serializable getRoomSpeaker(Bundle bundle) {
        return bundle.getSerializable(
                "DEVICE",
                WifiTrunkDevice.RoomSpeaker.class
        );
    }

    /**
     * The key is a fully qualified constant string, so it must match the sender's key character
     * for character.
     */
    public static Object getProfilePictureUri(Bundle bundle) {
        return bundle.getParcelable(
                "com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI",
                Uri.class
        );
    }

    public static Object getPlace(Intent intent) {
        return intent.getParcelableExtra(
                "PLACE",
                PlaceGeocodingUiModel.class
        );
    }

    /**
     * Uses "KEY_TRAVEL", which is distinct from the "TRAVEL" key that the flight, hotel and train
     * readers share.
     */
    public static Object getTravel(Bundle bundle) {
        return bundle.getParcelable(
                "KEY_TRAVEL",
                TravelUiModel.class
        );
    }

    /**
     * Flight, hotel and train models all live under "TRAVEL". The class argument alone picks the
     * type, so asking for the wrong one yields null rather than a cast failure.
     */
    public static Object getFlight(Bundle bundle) {
        return bundle.getParcelable(
                "TRAVEL",
                FlightUiModel.class
        );
    }

    public static Object getHotel(Bundle bundle) {
        return bundle.getParcelable(
                "TRAVEL",
                HotelUiModel.class
        );
    }

    public static Object getTrain(Bundle bundle) {
        return bundle.getParcelable(
                "TRAVEL",
                TrainUiModel.class
        );
    }
}
