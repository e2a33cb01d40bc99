// Stand-in for the cloud's MQTT broker (a server outside the phone): the served Moquette broker
// (io.moquette:moquette-broker), started in this JVM on the loopback address of the cloud stand-in
// ("smarthome.server") at the MQTT port, where MqttServiceConnect.getServerUri points the app.
package standin.mqtt;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptDisconnectMessage;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.moquette.interception.messages.InterceptUnsubscribeMessage;

import java.io.IOException;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class MqttBroker {

    public static final int PORT = 1883;

    private static Server server;
    /** "clientId topicFilter" of every live subscription. */
    private static final Set<String> subscriptions = ConcurrentHashMap.newKeySet();

    private MqttBroker() {
    }

    /** Starts the broker, or returns at once when it runs already. No persistence, no telemetry. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        URI cloud = URI.create(System.getProperty("smarthome.server", "http://127.0.0.1:18080/"));
        Properties props = new Properties();
        props.setProperty("host", cloud.getHost());
        props.setProperty("port", String.valueOf(PORT));
        props.setProperty("allow_anonymous", "true");
        props.setProperty("persistence_enabled", "false");
        props.setProperty("telemetry_enabled", "false");
        Server broker = new Server();
        List<AbstractInterceptHandler> handlers = Collections.singletonList(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "standin-subscriptions";
            }

            @Override
            public void onSubscribe(InterceptSubscribeMessage msg) {
                subscriptions.add(msg.getClientID() + " " + msg.getTopicFilter());
            }

            @Override
            public void onUnsubscribe(InterceptUnsubscribeMessage msg) {
                subscriptions.remove(msg.getClientID() + " " + msg.getTopicFilter());
            }

            @Override
            public void onDisconnect(InterceptDisconnectMessage msg) {
                subscriptions.removeIf(s -> s.startsWith(msg.getClientID() + " "));
            }

            @Override
            public void onSessionLoopError(Throwable error) {
                error.printStackTrace();
            }
        });
        broker.startServer(new MemoryConfig(props), handlers);
        server = broker;
        System.out.println("[mqtt] broker listening on tcp://" + cloud.getHost() + ":" + PORT);
    }

    /** True once the client holds a subscription to the topic filter. */
    public static boolean isSubscribed(String clientId, String topicFilter) {
        return subscriptions.contains(clientId + " " + topicFilter);
    }
}
