package com.rensanex.smart.smarthome.event;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.DefaultTestLifecycle;

/**
 * Each test starts with the default EventBus's main-thread delivery idle, as a new start of the
 * app does. The bus lives in a static field that outlasts a test: its main-thread poster waits for
 * the one message it handed the main looper, and when a test ends before that message ran
 * (Robolectric clears the looper between tests), the poster would never again hand on an event
 * posted off the main thread. The events it still held belong to the test that ended.
 */
public class FreshEventBus extends DefaultTestLifecycle {

    @Override
    public void afterTest(Method method) {
        super.afterTest(method);
        try {
            Object poster = field(EventBus.class, "mainThreadPoster").get(EventBus.getDefault());
            field(poster.getClass(), "handlerActive").setBoolean(poster, false);
            Object queue = field(poster.getClass(), "queue").get(poster);
            Method poll = queue.getClass().getDeclaredMethod("poll");
            poll.setAccessible(true);
            while (poll.invoke(queue) != null) {
                // dropped
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
