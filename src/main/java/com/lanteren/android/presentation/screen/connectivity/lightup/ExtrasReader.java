/*
 * Each static method reads one fixed key from an Intent's extras or from a Bundle and passes
 * Android's typed getter the expected class. A missing key or a value of another class yields null
 * instead of a bad cast later on. These typed overloads exist only from API level 33. Writers must
 * use exactly these key strings, whose casing is not uniform. Results typed Serializable or Object
 * still need a cast by the caller.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup;

import android.content.Intent;
import android.os.Bundle;
import android.os.Messenger;

import com.telberia.device.enums.LightupDeviceType;
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthEntryPoint;
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthOrigin;
import com.lanteren.android.presentation.screen.connectivity.section.SectionType;
import com.lanteren.android.presentation.screen.connectivity.watch.WatchUiModel;
import com.lanteren.android.presentation.screen.connectivity.watch.tutorial.categories.WatchTutorialCategoryUi;
import com.lanteren.android.presentation.screen.connectivity.watchface.WatchFacePresentationUiModel;
import com.lanteren.android.presentation.screen.forceupdate.ForceUpdateType;
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoIdUiModel;
import com.lanteren.android.presentation.screen.main.models.MainTopLevelDestination;
import com.lanteren.android.presentation.screen.onboarding.OnboardingRoutesName;
import com.lanteren.android.presentation.screen.osa.OsaRoutesName;
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationIdUiModel;
import com.lanteren.android.presentation.screen.placesearch.PlaceSearchActivity;
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel;
import com.lanteren.android.presentation.screen.storemode.models.StoreModeLaunchMode;
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpPowerMode;
import com.lanteren.foundation.model.domain.model.product.universal.ProductBackground;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Typed readers for intent and bundle extras, using the class-checked getters.
 */
public abstract class ExtrasReader {
	/**
	 * The caller casts the result to MainTopLevelDestination; null means the extra was absent or
	 * of another type.
	 */
	public static Serializable getSelectedNavItem(Intent intent) {
		return intent.getSerializableExtra("KEY_SELECTED_NAV_ITEM", MainTopLevelDestination.class);
	}

	/**
	 * Reads a Bundle, not an Intent, so the entry point must have been put into that Bundle under
	 * this key.
	 */
	public static Serializable getEntryPointValue(Bundle bundle) {
		return bundle.getSerializable("KEY_ENTRY_POINT_VALUE", TrackingAuthEntryPoint.class);
	}

	public static Serializable getOnboardingStartScreenRoute(Intent intent) {
		return intent.getSerializableExtra("ONBOARDING_START_SCREEN_ROUTE", OnboardingRoutesName.class);
	}

	/**
	 * The class passed is the nested PlaceSearchActivity.PlaceInfoType, so a value of any other
	 * type returns null.
	 */
	public static Serializable getPlaceInfoType(Intent intent) {
		return intent.getSerializableExtra("PLACE_INFO_TYPE", PlaceSearchActivity.PlaceInfoType.class);
	}

	public static Serializable getLightUpDeviceType(Intent intent) {
		return intent.getSerializableExtra("LIGHT_UP_DEVICE_TYPE", LightupDeviceType.class);
	}

	/**
	 * Only the ArrayList class is checked, not its elements, so the caller's cast to a typed list
	 * is unchecked.
	 */
	public static Serializable getLightUpModeList(Bundle bundle) {
		return bundle.getSerializable("LIGHT_UP_MODE_LIST", ArrayList.class);
	}

	/**
	 * The same key and class are also read from a Bundle below, so the product can arrive by
	 * either route.
	 */
	public static Object getLightUpProduct(Intent intent) {
		return intent.getParcelableExtra("LIGHT_UP_PRODUCT", LightUpProductUiModel.class);
	}

	/**
	 * Bundle counterpart of the Intent reader above, with the same key and the same
	 * LightUpProductUiModel class check.
	 */
	public static Object getLightUpProduct(Bundle bundle) {
		return bundle.getParcelable("LIGHT_UP_PRODUCT", LightUpProductUiModel.class);
	}

	/**
	 * SectionType is read under the same key from an Intent here and from a Bundle further down.
	 */
	public static Serializable getSectionType(Intent intent) {
		return intent.getSerializableExtra("SECTION_TYPE", SectionType.class);
	}

	public static Serializable getLightUpSelectedMode(Bundle bundle) {
		return bundle.getSerializable("LIGHT_UP_SELECTED_MODE", LVLightUpPowerMode.class);
	}

	public static Object getCustomizationId(Intent intent) {
		return intent.getParcelableExtra("CUSTOMIZATION_ID", CustomizationIdUiModel.class);
	}

	public static Object getWatch(Bundle bundle) {
		return bundle.getParcelable("WATCH", WatchUiModel.class);
	}

	/**
	 * String is Serializable, so the typed getter returns it as a String with no cast.
	 */
	public static String getDeviceId(Intent intent) {
		return intent.getSerializableExtra("DEVICE_ID", String.class);
	}

	public static Serializable getSectionType(Bundle bundle) {
		return bundle.getSerializable("SECTION_TYPE", SectionType.class);
	}

	/**
	 * Parcelable readers return Object, so callers cast to LiveVideoIdUiModel themselves.
	 */
	public static Object getVideoId(Intent intent) {
		return intent.getParcelableExtra("VIDEO_ID", LiveVideoIdUiModel.class);
	}

	public static Object getCategory(Bundle bundle) {
		return bundle.getParcelable("CATEGORY", WatchTutorialCategoryUi.class);
	}

	public static Serializable getForceUpdateType(Intent intent) {
		return intent.getSerializableExtra("FORCE_UPDATE_TYPE", ForceUpdateType.class);
	}

	/**
	 * This key is lower camel case, unlike most keys here, and must be written exactly so.
	 */
	public static Serializable getRootScreen(Bundle bundle) {
		return bundle.getSerializable("rootScreen", OsaRoutesName.class);
	}

	/**
	 * Returns an Intent carried inside this Intent's extras; the caller decides whether to start
	 * it.
	 */
	public static Object getIntentToLaunch(Intent intent) {
		return intent.getParcelableExtra("INTENT_TO_LAUNCH", Intent.class);
	}

	public static Object getWatchFace(Bundle bundle) {
		return bundle.getParcelable("WATCHFACE", WatchFacePresentationUiModel.class);
	}

	public static Serializable getProductBackground(Intent intent) {
		return intent.getSerializableExtra("PRODUCT_BACKGROUND", ProductBackground.class);
	}

	/**
	 * As with the mode list, the element type is unchecked and only ArrayList is verified.
	 */
	public static Serializable getStringList(Bundle bundle) {
		return bundle.getSerializable("STRING_LIST", ArrayList.class);
	}

	/**
	 * This Intent key differs from the Bundle key below, though both hold a CareServiceIdUiModel,
	 * so the two are not interchangeable.
	 */
	public static Object getRepairId(Intent intent) {
		return intent.getParcelableExtra("repair_id", CareServiceIdUiModel.class);
	}

	public static Object getRedirectionRepairId(Bundle bundle) {
		return bundle.getParcelable("ARG_REDIRECTION_REPAIR_ID", CareServiceIdUiModel.class);
	}

	/**
	 * Only the list class is verified, so the elements' type rests on what the writer stored.
	 */
	public static Serializable getImageList(Intent intent) {
		return intent.getSerializableExtra("IMAGE_LIST", ArrayList.class);
	}

	/**
	 * TrackingAuthOrigin is also read under KEY_ORIGIN_VALUE below, and each reader sees only
	 * values stored under its own key.
	 */
	public static Serializable getTrackingAuthOrigin(Bundle bundle) {
		return bundle.getSerializable("KEY_TRACKING_AUTH_ORIGIN", TrackingAuthOrigin.class);
	}

	/**
	 * Returns the Messenger that the sender placed in the Intent.
	 */
	public static Object getClientCallbackMessenger(Intent intent) {
		return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
	}

	public static Serializable getStoreModeLaunchMode(Intent intent) {
		return intent.getSerializableExtra("KEY_STORE_MODE_LAUNCH_MODE", StoreModeLaunchMode.class);
	}

	public static Serializable getOriginValue(Bundle bundle) {
		return bundle.getSerializable("KEY_ORIGIN_VALUE", TrackingAuthOrigin.class);
	}
}
