/*
 * Produces user-interaction handlers on demand from a factory's stored dependencies, as a
 * no-argument function chosen by selector. Selector 0 constructs a new touch handler from the
 * factory's scope, logger, tracker, generator and configuration source on every call. Any other
 * value delegates to the factory's static b method, passing the same factory.
 */
package app.userinteraction;

import com.dynatrace.agent.storage.preference.ServerConfigurationDataSource;
import com.dynatrace.agent.userinteraction.handler.TouchUserInteractionHandler;
import com.dynatrace.agent.userinteraction.handler.UserInteractionHandlerFactoryImpl;
import com.dynatrace.agent.userinteraction.model.TouchUserInteractionGenerator;
import com.dynatrace.agent.userinteraction.util.UserInteractionLogger;
import com.dynatrace.agent.userinteraction.util.UserInteractionTracker;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class TouchHandlerProvider implements Function0 {
    public final UserInteractionHandlerFactoryImpl factory;
    public final int selector;

    public TouchHandlerProvider(UserInteractionHandlerFactoryImpl userInteractionHandlerFactoryImpl, int i) {
        this.selector = i;
        this.factory = userInteractionHandlerFactoryImpl;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                // The factory's fields are read at invoke time, not at construction, so the
                // handler gets whatever the factory holds when it is asked for.
                UserInteractionHandlerFactoryImpl factory = this.factory;
                CoroutineScope scope = factory.a;
                TouchUserInteractionGenerator generator = factory.d;
                ServerConfigurationDataSource source = factory.e;
                UserInteractionLogger logger = factory.b;
                UserInteractionTracker tracker = factory.c;
                // The constructor takes scope, logger, tracker, generator, source, an order
                // different from the reads above; arguments must keep this order when edited.
                return new TouchUserInteractionHandler(scope, logger, tracker, generator, source);
            default:
                return UserInteractionHandlerFactoryImpl.b(this.factory);
        }
    }
}
