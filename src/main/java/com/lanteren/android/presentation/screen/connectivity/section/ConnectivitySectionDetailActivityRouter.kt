/*
 * Gathers the navigation used by the connectivity section screen: fragment pushes inside the
 * current activity and launches of other activities. A fragment push adds a new fragment over
 * R.id.fragment_container with custom animations and puts it on the back stack under its tag. It
 * also runs removeVisibleFragments on the same transaction, so the host layout must contain that
 * container, as ConnectivitySectionDetailActivity's does. Most methods take a nullable activity
 * and do nothing when it is null. Several methods are thin aliases that forward to
 * openQrCodeScanner, openVideo or openFaqCategories.
 */
package com.lanteren.android.presentation.screen.connectivity.section

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import com.lanteren.android.R
import com.lanteren.android.presentation.extensions.removeVisibleFragments
import com.lanteren.android.presentation.screen.connectivity.VideoUiModel
import com.lanteren.android.presentation.screen.connectivity.faq.FaqActivity
import com.lanteren.android.presentation.screen.connectivity.faqcategory.FaqCategoriesActivity
import com.lanteren.android.presentation.screen.connectivity.models.ConnectivityTrackingUiModel
import com.lanteren.android.presentation.screen.connectivity.tutorial.TutorialFragment
import com.lanteren.android.presentation.screen.connectivity.tutorial.TutorialType
import com.lanteren.android.presentation.screen.scan.qrcode.QrCodeScanFragment
import com.lanteren.android.presentation.screen.video.VideoActivity
import com.lanteren.android.presentation.utils.TrackingFrom
import com.lanteren.foundation.model.domain.model.connectivity.QRCode
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqCategoryType
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqType
import javax.inject.Inject
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class ConnectivitySectionDetailActivityRouter @Inject constructor() {
    fun openQrCodeScanner(activity: FragmentActivity?, json: Json) {
        val fragment = QrCodeScanFragment()
        fragment.arguments = Bundle().apply {
            // Scan filters are passed as a JSON-encoded list of QR types, built with the caller's
            // Json instance rather than stored as a serializable list.
            putSerializable("key_mode", QrCodeScanFragment.Mode.CONNECTED_OBJECTS)
            putString(
                "scan_filters",
                json.encodeToString<List<QRCode.Type>>(QrCodeScanFragment.getQRTypes())
            )
            putString("tracking_pagename", "LVPass/IoT")
            putString("tracking_position", "IoT")
        }
        activity?.supportFragmentManager?.commit {
            // The four resources are, in order, the enter, exit, pop-enter and pop-exit animations
            // of this transaction.
            setCustomAnimations(
                R.anim.push_left_in,
                R.anim.fade_out,
                R.anim.no_animation,
                R.anim.push_right_out
            ).add(
                R.id.fragment_container,
                fragment,
                QrCodeScanFragment.TAG
            ).addToBackStack(QrCodeScanFragment.TAG)
                .removeVisibleFragments(activity)
        }
    }

    fun openTutorial(activity: FragmentActivity?, tutorialType: TutorialType) {
        activity?.supportFragmentManager?.commit {
            setCustomAnimations(
                R.anim.push_left_in,
                R.anim.fade_out,
                R.anim.no_animation,
                R.anim.push_right_out
            )
            val tag = TutorialFragment.TAG
            val fragment = TutorialFragment()
            fragment.arguments = Bundle().apply {
                putSerializable("TUTORIAL_TYPE", tutorialType)
            }

            add(
                R.id.fragment_container,
                fragment,
                tag
            )
            // Adding the tutorial to the back stack lets back or onSupportNavigateUp pop it and
            // return to the previous screen.
            addToBackStack(tag).removeVisibleFragments(activity)
        }
    }

    fun openVideo(
        activity: FragmentActivity?,
        video: VideoUiModel,
        trackingFromOverride: TrackingFrom? = null,
        videoTrackingName: String = ""
    ) {
        activity?.startActivity(
            VideoActivity.createIntentWithTrackingName(
                activity,
                trackingFromOverride ?: ConnectivityTrackingUiModel.videoTrackingFrom,
                video.videoUrl,
                video.subtitlesUrl,
                videoTrackingName
            )
        )
    }

    /**
     * The FaqCategoryType overload opens the category list, while the FaqType overload opens a
     * single FAQ screen.
     */
    fun openFaq(activity: FragmentActivity?, type: FaqCategoryType) {
        openFaqCategories(activity, type)
    }

    fun openFaq(activity: FragmentActivity?, type: FaqType) {
        activity?.startActivity(FaqActivity.createIntent(activity, type))
    }

    fun openLightUpVideo(activity: FragmentActivity?, video: VideoUiModel) {
        openVideo(activity, video)
    }

    fun openPairNewObject(activity: FragmentActivity?, json: Json) {
        openQrCodeScanner(activity, json)
    }

    /**
     * Only builds the intent for the speaker trunk FAQ categories, and the caller must start it.
     */
    fun openMeltaLinFaq(activity: FragmentActivity): Intent =
        FaqCategoriesActivity.createIntent(activity, FaqCategoryType.SPEAKER_TRUNK)

    fun openFaqCategories(activity: FragmentActivity?, type: FaqCategoryType) {
        activity?.startActivity(FaqCategoriesActivity.createIntent(activity, type))
    }
}
