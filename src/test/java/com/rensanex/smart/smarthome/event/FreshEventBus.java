package com.rensanex.smart.smarthome.event;

import android.app.Activity;

import androidx.test.platform.app.InstrumentationRegistry;

import com.rensanex.smart.smarthome.util.CreateDefaultHomeManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.DefaultTestLifecycle;

/**
 * Each test starts with the default EventBus's main-thread delivery idle, as a new start of the
 * app does. The bus lives in a static field that outlasts a test: its main-thread poster waits for
 * the one message it handed the main looper, and when a test ends before that message ran
 * (Robolectric clears the looper between tests), the poster would never again hand on an event
 * posted off the main thread. The events it still held belong to the test that ended.
 * <p>
 * The screens a test leaves open are destroyed, as the end of the app's process ends them:
 * Robolectric never destroys them, so they would stay on the bus and act in the tests that follow
 * (a MainActivity logging out on a late session error, or binding MQTT as its own user again).
 */
public class FreshEventBus extends DefaultTestLifecycle {

    @Override
    public void afterTest(Method method) {
        super.afterTest(method);
        try {
            EventBus bus = EventBus.getDefault();
            List<Object> subscribers;
            synchronized (bus) {
                subscribers = new ArrayList<>(((Map<?, ?>) field(EventBus.class, "typesBySubscriber").get(bus)).keySet());
            }
            for (Object subscriber : subscribers) {
                if (subscriber instanceof Activity && !((Activity) subscriber).isDestroyed()) {
                    InstrumentationRegistry.getInstrumentation().callActivityOnDestroy((Activity) subscriber);
                }
            }
            // A default-home request those screens had in flight is dropped with them; a new
            // process may ask again.
            CreateDefaultHomeManager.getInstance().setCanRequest(true);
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
