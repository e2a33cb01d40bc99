package com.rensanex.smart.smarthome.business.mqtt;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.rensanex.smart.smarthome.bean.MqttDeviceStateResponse;
import com.rensanex.smart.smarthome.bean.MqttResponse;
import com.rensanex.smart.smarthome.database.SmartHomeCacheBusiness;
import com.rensanex.smart.smarthome.event.EventBean;
import com.rensanex.smart.smarthome.event.EventManage;
import com.rensanex.smart.smarthome.http.IpConstant;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.net.URI;
import java.nio.charset.StandardCharsets;

/**
 * The app's connection to the cloud's MQTT broker, which pushes device states.
 * <p>
 * bindMqtt connects (client id = the user) and subscribes to three topics:
 * <ul>
 * <li>{@code smarthome/home/<homeId>/device/status}: a device's state report, JSON as
 * MqttResponse ({"serviceId":"001","deviceId":..,"online":..,"deviceStates":[{"signCode":..,
 * "value":..}]}); posted as event 25 (DEVICE_MQTT) with the JSON in arg2;</li>
 * <li>{@code smarthome/home/<homeId>/device/online}: online/offline changes, JSON as
 * MqttDeviceStateResponse ({"data":[{"deviceId":..,"connectStatus":..}]}); posted as event 25
 * with arg1 = 2 and the JSON in arg2;</li>
 * <li>{@code smarthome/user/<userId>/device/result}: the state after a command this user sent,
 * same JSON as the status report; posted as event 24 (DEVICE_CMD_RESULT) with the JSON in arg2.</li>
 * </ul>
 * Online changes are also written to the device cache, so screens built from the cache agree.
 * Binding again with another home moves the home subscriptions; another user or broker
 * reconnects. Calls block on the network, so callers run them off the main thread.
 */
public class MqttServiceConnect {

    private static final String TAG = "MqttServiceConnect";

    /** Port of the broker on the API host. */
    private static final int MQTT_PORT = 1883;
    private static final int QOS = 1;
    /** How long bindMqtt and disConnect wait for the broker, in ms. */
    private static final long WAIT_MS = 10_000;

    private static volatile MqttServiceConnect instance;

    private final Gson gson = new Gson();

    /** Written under the lock; volatile so the client's callback thread can read them without it. */
    private volatile MqttAsyncClient client;
    private volatile String userId;
    private volatile String homeId;

    private MqttServiceConnect() {
    }

    public static MqttServiceConnect getInstance() {
        if (instance == null) {
            synchronized (MqttServiceConnect.class) {
                if (instance == null) {
                    instance = new MqttServiceConnect();
                }
            }
        }
        return instance;
    }

    /**
     * The broker address: the host of the smart-home API for the current url type (see
     * IpConstant) on the MQTT port, e.g. tcp://api.example.com:1883. This is the one place that
     * decides where the app connects.
     */
    public String getServerUri() {
        String host = URI.create(IpConstant.getInstance().getSmartHomeBaseUrl()).getHost();
        return "tcp://" + host + ":" + MQTT_PORT;
    }

    /**
     * The server type was switched (the caller switches IpConstant first). The open connection
     * belongs to the old server, so it is closed; the next bindMqtt connects to the new one.
     */
    public void setUrlType(int urlType) {
        Log.d(TAG, "url type " + urlType + ", dropping the connection to " + (client == null ? "-" : client.getServerURI()));
        disConnect();
    }

    /**
     * Connects as clientId (if not connected to the current broker as that client yet) and
     * subscribes to the topics of userId and homeId. A failure is logged and the next call tries
     * again; after one successful connect, lost connections are restored by the client itself.
     */
    public synchronized void bindMqtt(String clientId, String userId, String homeId) {
        String serverUri = getServerUri();
        try {
            if (client != null && (!client.getServerURI().equals(serverUri)
                    || !client.getClientId().equals(clientId))) {
                closeClient();
            }
            if (client == null) {
                client = new MqttAsyncClient(serverUri, clientId, new MemoryPersistence());
                client.setCallback(new Callback());
            }
            if (!client.isConnected()) {
                this.userId = null;
                this.homeId = null;
                MqttConnectOptions options = new MqttConnectOptions();
                options.setCleanSession(true);
                options.setAutomaticReconnect(true);
                options.setConnectionTimeout(10);
                options.setKeepAliveInterval(60);
                client.connect(options).waitForCompletion(WAIT_MS);
                Log.d(TAG, "connected to " + serverUri + " as " + clientId);
            }
            if (!TextUtils.equals(this.userId, userId)) {
                if (this.userId != null) {
                    client.unsubscribe(userTopics(this.userId)).waitForCompletion(WAIT_MS);
                }
                subscribe(client, userTopics(userId)).waitForCompletion(WAIT_MS);
                this.userId = userId;
            }
            if (!TextUtils.equals(this.homeId, homeId)) {
                if (this.homeId != null) {
                    client.unsubscribe(homeTopics(this.homeId)).waitForCompletion(WAIT_MS);
                }
                if (!TextUtils.isEmpty(homeId)) {
                    subscribe(client, homeTopics(homeId)).waitForCompletion(WAIT_MS);
                }
                this.homeId = homeId;
            }
        } catch (MqttException e) {
            Log.e(TAG, "bindMqtt to " + serverUri + " failed: " + e);
            closeClient();
        }
    }

    /**
     * Disconnects and forgets the client (logout, account change, server change). Safe to call
     * when not connected.
     */
    public synchronized void disConnect() {
        closeClient();
    }

    private void closeClient() {
        if (client != null) {
            try {
                if (client.isConnected()) {
                    client.disconnect().waitForCompletion(WAIT_MS);
                }
            } catch (MqttException e) {
                Log.d(TAG, "disconnect: " + e);
            }
            try {
                client.close();
            } catch (MqttException e) {
                Log.d(TAG, "close: " + e);
            }
        }
        client = null;
        userId = null;
        homeId = null;
    }

    private static IMqttToken subscribe(MqttAsyncClient client, String[] topics) throws MqttException {
        int[] qos = new int[topics.length];
        for (int i = 0; i < qos.length; i++) {
            qos[i] = QOS;
        }
        Log.d(TAG, "subscribing " + TextUtils.join(", ", topics));
        return client.subscribe(topics, qos);
    }

    private static String[] homeTopics(String homeId) {
        return new String[]{statusTopic(homeId), onlineTopic(homeId)};
    }

    private static String[] userTopics(String userId) {
        return new String[]{resultTopic(userId)};
    }

    private static String statusTopic(String homeId) {
        return "smarthome/home/" + homeId + "/device/status";
    }

    private static String onlineTopic(String homeId) {
        return "smarthome/home/" + homeId + "/device/online";
    }

    private static String resultTopic(String userId) {
        return "smarthome/user/" + userId + "/device/result";
    }

    /**
     * Turns one message into the event its subscribers read. Runs on the client's thread; an
     * exception thrown out of messageArrived would close the connection, so none escapes.
     */
    private void dispatch(String topic, String payload) {
        try {
            if (topic.endsWith("/device/online")) {
                MqttDeviceStateResponse response = gson.fromJson(payload, MqttDeviceStateResponse.class);
                if (response == null || response.getData() == null) {
                    return;
                }
                for (MqttDeviceStateResponse.MqttStateData data : response.getData()) {
                    SmartHomeCacheBusiness.getInstance().updateDeviceInfoStatus(data.getDeviceId(), data.isConnectStatus());
                }
                EventBean event = new EventBean(25);
                event.arg1 = 2;
                event.arg2 = payload;
                EventManage.postEvent(event);
            } else {
                MqttResponse response = gson.fromJson(payload, MqttResponse.class);
                if (response == null) {
                    return;
                }
                // the screens hear the report first; the cache (a database write) follows
                EventManage.postEvent(topic.endsWith("/device/result") ? 24 : 25, payload);
                SmartHomeCacheBusiness.getInstance().updateDeviceInfoStatus(response.getDeviceId(), response.isOnline());
            }
        } catch (Exception e) {
            Log.e(TAG, "message on " + topic + " not handled: " + e);
        }
    }

    private class Callback implements MqttCallbackExtended {

        /**
         * Subscriptions do not survive a clean-session reconnect, so they are made again. This
         * runs on the client's callback thread, which must not block, so it neither takes the
         * lock nor waits for the broker.
         */
        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            MqttAsyncClient current = client;
            String user = userId;
            String home = homeId;
            if (!reconnect || current == null) {
                return;
            }
            try {
                if (user != null) {
                    subscribe(current, userTopics(user));
                }
                if (!TextUtils.isEmpty(home)) {
                    subscribe(current, homeTopics(home));
                }
            } catch (MqttException e) {
                Log.e(TAG, "resubscribe failed: " + e);
            }
        }

        @Override
        public void connectionLost(Throwable cause) {
            Log.d(TAG, "connection lost: " + cause);
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) {
            String payload = new String(message.getPayload(), StandardCharsets.UTF_8);
            Log.d(TAG, "message on " + topic + ": " + payload);
            dispatch(topic, payload);
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
        }
    }
}
