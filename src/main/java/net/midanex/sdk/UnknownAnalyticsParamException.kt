package net.midanex.sdk

/** An analytics chunk kind the engine does not know. */
class UnknownAnalyticsParamException(message: String) : Exception(message)
