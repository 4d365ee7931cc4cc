/*
 * Turns incoming push messages into local broadcasts and tapped-to-open notifications, and keeps
 * the push token registered. Messages whose "data" field is non-empty are split by their "Type"
 * value: "aura" messages open their deeplink, and every other type opens the luggage map.
 * Marketing Cloud pushes are forwarded to that SDK in a separate check, independent of that split.
 * A new token goes to the two backend token use cases only while location permission is granted,
 * but it always goes to Marketing Cloud. registerTokenUpdates repeats the backend registration
 * from the current instance id.
 */
package com.lanteren.android.presentation.push

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.messages.push.PushMessageManager
import com.lanteren.android.presentation.screen.luggage.map.LuggageMapActivity
import unnamed.ActivityScope
import unnamed.LocationPermission
import unnamed.NotificationHelper
import unnamed.UseCaseRepository

class FirebasePushService : FirebaseMessagingService() {
    private val broadcastManager by lazy { LocalBroadcastManager.getInstance(this) }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val data = remoteMessage.data
        val message = data["data"]
        if (!message.isNullOrEmpty()) {
            val body = data["data"]
            // The type check is an exact, case-sensitive match, so a missing or differently cased
            // "Type" falls through to the luggage branch.
            if ("aura" == data["Type"]) {
                val deeplink = data["Deeplink"]

                // The certificate id is the second path segment of the deeplink
                val certificateId = if (deeplink != null) Uri.parse(deeplink).run {
                    // For example, a deeplink path "/cert/42" gives the segments [cert, 42] and
                    // the id "42"; a path with only one segment gives null.
                    if (pathSegments.size > 1) {
                        pathSegments[1]
                    } else {
                        null
                    }
                } else {
                    null
                }
                // The broadcast is sent even when no certificate id was found, so receivers must
                // handle a null extra.
                broadcastManager.sendBroadcast(
                    Intent("BROADCAST_AURA_UPDATED").putExtra("KEY_CERTIFICATE_ID", certificateId)
                )
                // When there is no deeplink, the VIEW intent carries no data Uri.
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    this.data = deeplink?.let { Uri.parse(it) }
                }
                val pendingIntent =
                    PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                body?.let {
                    NotificationHelper.show(
                        this,
                        pendingIntent,
                        body
                    )
                }
            } else {
                // Luggage receivers are told to refresh before the notification is built, whatever
                // "module_id" holds.
                broadcastManager.sendBroadcast(Intent("BROADCAST_LUGGAGE_UPDATED"))
                // A missing module id is passed on as null to createIntent.
                val moduleId = data["module_id"]
                val pendingIntent = PendingIntent.getActivity(
                    this,
                    0,
                    LuggageMapActivity.createIntent(this, moduleId),
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
                body?.let { NotificationHelper.show(this, pendingIntent, body) }
            }
        }

        // A message can both show a notification above and be handled by Marketing Cloud here.
        if (PushMessageManager.isMarketingCloudPush(remoteMessage)) {
            // The message is handed over inside the requestSdk callback, so forwarding waits until
            // the SDK instance is delivered.
            MarketingCloudSdk.requestSdk { sdk -> forwardToMarketingCloud(remoteMessage, sdk) }
        }
    }

    override fun onNewToken(token: String) {
        val appContext = applicationContext
        // Backend registration is skipped entirely without location permission, and this callback
        // does not retry it later.
        if (LocationPermission.isGranted(appContext)) {
            // Each call resolves the use cases again through ActivityScope.forActivity, with this
            // service passed as the argument.
            ActivityScope.forActivity(this).useCases().pushTokenUseCase().register(token).execute()
            ActivityScope.forActivity(this).useCases().fcmTokenUseCase().register(token).execute()
        }

        MarketingCloudSdk.requestSdk { sdk ->
            forwardTokenToMarketingCloud(
                token,
                sdk
            )
        }
    }

    companion object {
        private fun forwardToMarketingCloud(remoteMessage: RemoteMessage, sdk: MarketingCloudSdk) {
            sdk.pushMessageManager.handleMessage(remoteMessage)
        }

        private fun forwardTokenToMarketingCloud(token: String, sdk: MarketingCloudSdk) {
            sdk.pushMessageManager.setPushToken(token)
        }

        // Fetches the current token and registers it with both token use cases
        fun registerTokenUpdates(useCaseRepository: UseCaseRepository) {
            // Only a success listener is attached, so if the instance id lookup fails, no token is
            // registered.
            FirebaseInstanceId
                .getInstance()
                .instanceId
                .addOnSuccessListener { instanceIdResult ->
                    pushTokenToRepositories(
                        useCaseRepository,
                        instanceIdResult
                    )
                }
        }

        private fun pushTokenToRepositories(
            useCaseRepository: UseCaseRepository,
            instanceIdResult: InstanceIdResult
        ) {
            // The same token goes to both use cases, the push token use case first.
            useCaseRepository.pushTokenUseCase().register(instanceIdResult.token).execute()
            useCaseRepository.fcmTokenUseCase().register(instanceIdResult.token).execute()
        }
    }
}
