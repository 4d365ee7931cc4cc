package com.lanmezo.pratik

/**
 * A push message of the SDK, read from the push data by the payload mappers.
 */
abstract class PushNotificationPayload
