/*
 * Supplies user interaction handlers by type from a map of provider lambdas. The touch handler is
 * built lazily on its first request from the injected scope, logger, tracker, generator and
 * configuration source. After that, the same instance is returned for every TOUCH request. A type
 * without a provider makes createHandler throw IllegalArgumentException.
 */
package com.dynatrace.agent.userinteraction.handler

import com.dynatrace.agent.storage.preference.ServerConfigurationDataSource
import com.dynatrace.agent.userinteraction.model.TouchUserInteractionGenerator
import com.dynatrace.agent.userinteraction.util.UserInteractionLogger
import com.dynatrace.agent.userinteraction.util.UserInteractionTracker

import kotlinx.coroutines.CoroutineScope

class UserInteractionHandlerFactoryImpl(
    private val scope: CoroutineScope,
    private val logger: UserInteractionLogger,
    private val tracker: UserInteractionTracker,
    private val generator: TouchUserInteractionGenerator,
    private val serverConfigurationSource: ServerConfigurationDataSource,
) : UserInteractionHandlerFactory {
    /**
     * Lazy, so the handler and its coroutine scope usage start only when first requested, and
     * every later request shares this one instance.
     */
    private val touchHandler by lazy {
        TouchUserInteractionHandler(
            scope,
            logger,
            tracker,
            generator,
            serverConfigurationSource
        )
    }

    /**
     * Providers are lambdas so that the lazy touchHandler is not created when the map itself is
     * built.
     */
    private val handlerProviders: Map<UserInteractionHandler.Type, () -> UserInteractionHandler> = mapOf(
        UserInteractionHandler.Type.TOUCH to { touchHandler }
    )

    /**
     * Lets a provider map be called like a function, returning null for a missing key instead of
     * throwing.
     */
    private operator fun <K, V> Map<K, () -> V>.invoke(key: K): V? = this[key]?.invoke()

    /**
     * Throws IllegalArgumentException when no provider is registered for the type.
     */
    override fun createHandler(type: UserInteractionHandler.Type): UserInteractionHandler {
        return handlerProviders(type)
            ?: throw IllegalArgumentException("Unknown handler type: $type")
    }
}
