// Stand-in for Forge (the host).
package net.minecraftforge.common;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();

    public static class EventBus {
        private final List<Consumer<Event>> listeners = new ArrayList<>();

        /** Subscribes the object's non-static @SubscribeEvent methods by the type of their one parameter. */
        public void register(Object target) {
            for (Method method : target.getClass().getMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && !Modifier.isStatic(method.getModifiers())
                        && method.getParameterCount() == 1) {
                    listeners.add(event -> {
                        if (method.getParameterTypes()[0].isInstance(event)) {
                            try {
                                method.invoke(target, event);
                            } catch (ReflectiveOperationException e) {
                                throw new IllegalStateException(e.getCause());
                            }
                        }
                    });
                }
            }
        }

        /**
         * Every listener runs even after an event is canceled, unlike Forge, which by default
         * skips listeners that do not ask to receive canceled events.
         */
        public boolean post(Event event) {
            for (Consumer<Event> listener : listeners) {
                listener.accept(event);
            }
            return event.isCanceled();
        }
    }
}
