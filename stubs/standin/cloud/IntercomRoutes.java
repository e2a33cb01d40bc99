// Part of the cloud stand-in (see CloudServer.java): the intercom (DeviceApi routes under
// user/sip and intercom/): the user's SIP account (which the SIP stand-in checks a registration
// against), the door stations a user may monitor and their locks (opened by the door unlock), and
// the call and monitor records with the pictures the app uploads.
// Door stations are installed by the building, not by the app: addStation() puts one in, as the
// installer's console would. Call and monitor records are the cloud's log of sessions; the app adds
// pictures to them by record id (the call id it used), and a record missing at upload is opened
// then, since the SIP side of the session is not seen by this stand-in.
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import standin.cloud.CloudServer.CloudError;

public final class IntercomRoutes {

    /** The SIP server the accounts register with, and its ports (the app's transports). */
    public static final String SIP_SERVER = "127.0.0.1";
    public static final int SIP_UDP_PORT = 8061;
    public static final int SIP_TLS_PORT = 8060;

    private static final String SIP_ACCOUNTS = "sipAccounts";
    private static final String STATIONS = "intercomStations";
    private static final String CALL_RECORDS = "intercomCallRecords";
    private static final String MONITOR_RECORDS = "intercomMonitorRecords";

    /** Start times as the app parses them (new Date(String)). */
    private static final String DATE_FORMAT = "MM/dd/yyyy HH:mm:ss";

    /**
     * Where uploaded pictures are kept; a record's content path is the file's path below the image
     * server (Http.img_url), here below this directory.
     */
    private static final File FILES = new File(System.getProperty("java.io.tmpdir"), "standin-cloud-intercom");

    private IntercomRoutes() {
    }

    static void register(CloudServer cloud) {
        CloudState state = cloud.state;

        cloud.route("GET", "smarthome/api/user/sip/getSipAccount", call -> sipAccount(state, call.user()));

        // The stations of the user's building, each with its locks (deviceId names the caller's device).
        cloud.route("GET", "smarthome/api/intercom/monitor/devices", call -> {
            int userId = call.user().id;
            JsonArray records = new JsonArray();
            for (JsonObject station : state.select(STATIONS, s -> s.get("userId").getAsInt() == userId)) {
                JsonObject record = new JsonObject();
                record.addProperty("deviceNumber", station.get("deviceNumber").getAsString());
                record.add("locks", station.get("locks"));
                records.add(record);
            }
            JsonObject page = new JsonObject();
            page.add("records", records);
            return page;
        });

        cloud.route("GET", "smarthome/api/intercom/monitor/record/detail",
                call -> record(state, MONITOR_RECORDS, call.user().id, call.param("id")));
        cloud.route("GET", "smarthome/api/intercom/call/record/detail",
                call -> record(state, CALL_RECORDS, call.user().id, call.param("id")));
        cloud.route("POST", "smarthome/api/intercom/monitor/record/uploadPic",
                call -> uploadPics(state, MONITOR_RECORDS, call));
        cloud.route("POST", "smarthome/api/intercom/call/record/uploadPic",
                call -> uploadPics(state, CALL_RECORDS, call));
    }

    /**
     * Installs a door station for the user: its device id, name, SIP number and the ids of the
     * locks it opens. Returns the station's record.
     */
    public static JsonObject addStation(CloudState state, int userId, long deviceId, String name,
                                        String deviceNumber, long... lockIds) {
        JsonObject station = new JsonObject();
        station.addProperty("userId", userId);
        station.addProperty("deviceId", deviceId);
        station.addProperty("deviceName", name);
        station.addProperty("deviceNumber", deviceNumber);
        JsonArray locks = new JsonArray();
        for (long id : lockIds) {
            JsonObject lock = new JsonObject();
            lock.addProperty("id", id);
            locks.add(lock);
        }
        station.add("locks", locks);
        state.table(STATIONS).put(userId + "/" + deviceNumber, station);
        return station;
    }

    /**
     * The door unlock (device/command/control) of one of the user's stations: the lock whose id is
     * the function id takes the lockStatus of the command's value (1 = open), as the station
     * reports it. False when the device is not a station of the user.
     */
    static boolean unlock(CloudState state, int userId, String deviceId, String lockId, String value) throws CloudError {
        for (JsonObject station : state.select(STATIONS, s -> s.get("userId").getAsInt() == userId
                && s.get("deviceId").getAsString().equals(deviceId))) {
            for (JsonElement lock : station.getAsJsonArray("locks")) {
                if (lock.getAsJsonObject().get("id").getAsString().equals(lockId)) {
                    lock.getAsJsonObject().add("lockStatus", JsonParser.parseString(value).getAsJsonObject().get("lockStatus"));
                    return true;
                }
            }
            throw new CloudError("-1", "lock " + lockId + " not found");
        }
        return false;
    }

    /**
     * The cloud's log entry for a call the station made to the user (the cloud hears of it from
     * the station): answered or not, door opened or not, how long it lasted, and the paths of the
     * pictures kept with it (below the image server). Returns the record.
     */
    public static JsonObject addCallRecord(CloudState state, int userId, JsonObject station, String recordId,
                                           boolean answered, boolean unlocked, int durationSeconds,
                                           String... pictures) {
        JsonObject record = new JsonObject();
        record.addProperty("rid", recordId);
        record.addProperty("userId", userId);
        record.addProperty("deviceId", station.get("deviceId").getAsLong());
        record.addProperty("callDeviceNumber", station.get("deviceNumber").getAsString());
        record.addProperty("callDeviceName", station.get("deviceName").getAsString());
        record.addProperty("supportTalk", true);
        record.addProperty("answerStatus", answered);
        record.addProperty("lockStatus", unlocked);
        record.addProperty("duration", durationSeconds);
        record.addProperty("startTime", new SimpleDateFormat(DATE_FORMAT, Locale.ROOT).format(new Date()));
        JsonArray contents = new JsonArray();
        for (String picture : pictures) {
            JsonObject content = new JsonObject();
            content.addProperty("path", picture);
            content.addProperty("type", 1);
            contents.add(content);
        }
        record.add("contents", contents);
        state.table(CALL_RECORDS).put(recordId, record);
        return record;
    }

    /** The SIP account of the user (username "sip:NUMBER@server"), made on first ask. */
    public static JsonObject sipAccount(CloudState state, CloudState.User user) {
        Map<String, JsonObject> accounts = state.table(SIP_ACCOUNTS);
        synchronized (accounts) {
            JsonObject account = accounts.get(String.valueOf(user.id));
            if (account == null) {
                account = new JsonObject();
                account.addProperty("username", "sip:" + (800000 + user.id) + "@" + SIP_SERVER);
                account.addProperty("password", UUID.randomUUID().toString().substring(0, 8));
                account.addProperty("serverUrl", SIP_SERVER + ";transport=udp");
                JsonArray transports = new JsonArray();
                transports.add(transport("udp", SIP_UDP_PORT, 2));
                transports.add(transport("tls", SIP_TLS_PORT, 1));
                account.add("transports", transports);
                accounts.put(String.valueOf(user.id), account);
            }
            return account;
        }
    }

    /**
     * The SIP server's check of a REGISTER (the SIP stand-in asks): true when the cloud issued this
     * SIP number with this password.
     */
    public static boolean issued(String number, String password) {
        CloudServer cloud = CloudServer.get();
        if (cloud == null) {
            return false;
        }
        Map<String, JsonObject> accounts = cloud.state.table(SIP_ACCOUNTS);
        synchronized (accounts) {
            for (JsonObject account : accounts.values()) {
                if (account.get("username").getAsString().equals("sip:" + number + "@" + SIP_SERVER)
                        && account.get("password").getAsString().equals(password)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static JsonObject transport(String protocol, int port, int priority) {
        JsonObject transport = new JsonObject();
        transport.addProperty("protocol", protocol);
        transport.addProperty("port", port);
        transport.addProperty("priority", priority);
        return transport;
    }

    private static JsonObject record(CloudState state, String table, int userId, String id) throws CloudError {
        JsonObject record = state.table(table).get(id);
        if (record == null || record.get("userId").getAsInt() != userId) {
            throw new CloudError("-1", "record " + id + " not found");
        }
        return record;
    }

    /**
     * Keeps the uploaded "files" of the record "recordId" and lists them in its contents (type 1,
     * a picture). The record is opened when this is its first upload.
     */
    private static Object uploadPics(CloudState state, String table, CloudServer.Call call) throws CloudError {
        int userId = call.user().id;
        String recordId = call.param("recordId");
        Map<String, JsonObject> records = state.table(table);
        JsonObject record;
        synchronized (records) {
            record = records.get(recordId);
            if (record == null) {
                record = new JsonObject();
                record.addProperty("rid", recordId);
                record.addProperty("userId", userId);
                record.addProperty("startTime", new SimpleDateFormat(DATE_FORMAT, Locale.ROOT).format(new Date()));
                record.add("contents", new JsonArray());
                records.put(recordId, record);
            } else if (record.get("userId").getAsInt() != userId) {
                throw new CloudError("-1", "record " + recordId + " not found");
            }
        }
        new File(FILES, "intercom/" + recordId).mkdirs();
        JsonArray contents = record.getAsJsonArray("contents");
        for (Map.Entry<String, byte[]> file : call.files.entrySet()) {
            String path = "intercom/" + recordId + "/" + contents.size() + "_" + file.getKey() + ".jpg";
            File saved = new File(FILES, path);
            try {
                Files.write(saved.toPath(), file.getValue());
            } catch (IOException e) {
                throw new CloudError("-1", "upload failed: " + e.getMessage());
            }
            JsonObject content = new JsonObject();
            content.addProperty("path", path);
            content.addProperty("type", 1);
            contents.add(content);
        }
        return true;
    }
}
