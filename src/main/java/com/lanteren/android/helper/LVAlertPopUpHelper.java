/*
 * Shows popup dialogs as fragments of the host activity's support fragment manager. Each method
 * first narrows the Context to a FragmentActivity, then builds its popup and shows it under one of
 * two tags. The retry popup has a tag of its own, so that isRetrySynchroAlertVisible and
 * hidelertRetrySynchroIfVisible can find it again through findFragmentByTag.
 */
package com.lanteren.android.helper;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanteren.android.R;
import com.lanteren.android.dialog.LVAddToCartPopup;
import com.lanteren.android.dialog.LVMessagePopup;
import com.lanteren.android.dialog.LVNoMcomPopup;
import com.lanteren.android.dialog.LVRetrySynchroPopup;
import com.lanteren.android.webservices.data.Product;

/** Shows the older screens' popups on the host activity; a context that is no activity shows nothing. */
public class LVAlertPopUpHelper {

	/**
	 * Shared by the message, no-internet, no-mcom and add-to-cart popups, so a lookup by this tag
	 * finds only one of them.
	 */
	private static final String TAG_ALERT = "lv_alert";
	private static final String TAG_RETRY_SYNCHRO = "lv_retry_synchro";

	/**
	 * An application or service context gives null here. Each caller checks for null and does
	 * nothing in that case.
	 */
	private static FragmentActivity activity(Context pContext) {
		return pContext instanceof FragmentActivity ? (FragmentActivity) pContext : null;
	}

	/**
	 * The same message popup as showPriceDisclaimer, with no title.
	 */
	public static void showAlert(Context pContext, String pMessage) {
		showPriceDisclaimer(pContext, null, pMessage);
	}

	public static void showPriceDisclaimer(Context pContext, String pTitle, String pMessage) {
		FragmentActivity activity = activity(pContext);
		if (activity != null) {
			LVMessagePopup.newInstance(pTitle, pMessage).show(activity.getSupportFragmentManager(), TAG_ALERT);
		}
	}

	/**
	 * With pCancelable set to false, DialogFragment.setCancelable keeps the popup open on a back
	 * press and on touches outside it.
	 */
	public static void showAlertNet(Context pContext, boolean pCancelable) {
		FragmentActivity activity = activity(pContext);
		if (activity != null) {
			LVMessagePopup popup = LVMessagePopup.newInstance(null, activity.getString(R.string.dispatch_country_no_internet_message));
			popup.setCancelable(pCancelable);
			popup.show(activity.getSupportFragmentManager(), TAG_ALERT);
		}
	}

	public static void showAlertNoMcom(Context pContext) {
		FragmentActivity activity = activity(pContext);
		if (activity != null) {
			LVNoMcomPopup.newInstance().show(activity.getSupportFragmentManager(), TAG_ALERT);
		}
	}

	public static void showAddToCart(Context pContext, String pMessage, Product pProduct) {
		FragmentActivity activity = activity(pContext);
		if (activity != null) {
			LVAddToCartPopup.newInstance(0, pMessage, pProduct).show(activity.getSupportFragmentManager(), TAG_ALERT);
		}
	}

	public static void showAlertRetrySynchro(Context pContext) {
		showAlertRetrySynchro(pContext, null);
	}

	/**
	 * pOnRetry is handed to the popup as given, null included.
	 */
	public static void showAlertRetrySynchro(Context pContext, View.OnClickListener pOnRetry) {
		FragmentActivity activity = activity(pContext);
		if (activity != null) {
			LVRetrySynchroPopup popup = LVRetrySynchroPopup.newInstance();
			popup.setmOnClickListener(pOnRetry);
			popup.show(activity.getSupportFragmentManager(), TAG_RETRY_SYNCHRO);
		}
	}

	/**
	 * False when the context is not an activity, when no fragment has the retry tag, or when the
	 * fragment exists but is not visible. Right after showAlertRetrySynchro the fragment may not
	 * be found yet, because show() commits its transaction asynchronously.
	 */
	public static boolean isRetrySynchroAlertVisible(Context pContext) {
		FragmentActivity activity = activity(pContext);
		Fragment popup = activity == null ? null : activity.getSupportFragmentManager().findFragmentByTag(TAG_RETRY_SYNCHRO);
		return popup != null && popup.isVisible();
	}

	public static void hidelertRetrySynchroIfVisible(Context pContext) {
		FragmentActivity activity = activity(pContext);
		Fragment popup = activity == null ? null : activity.getSupportFragmentManager().findFragmentByTag(TAG_RETRY_SYNCHRO);
		// The instanceof check also skips a fragment of some other class that happens to use the
		// retry tag.
		if (popup instanceof LVRetrySynchroPopup && popup.isVisible()) {
			((LVRetrySynchroPopup) popup).dismiss();
		}
	}
}
