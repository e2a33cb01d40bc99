// Part of the cloud stand-in (see CloudServer.java): the logged-in user's profile and account
// (UserApi profile/information, password/my, change/verify token, bind and change of the phone or
// e-mail, logout; DeviceApi file/upload, logout/destroy and cancelDestroy) and the third-party
// authorizations of the user's homes (DeviceApi authorize/list, homeList, cancel), with the
// third party's account-linking page ("oauth/authorize") that grants them.
package standin.cloud;

import com.google.gson.JsonObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import standin.cloud.CloudServer.CloudError;

/**
 * Tables:
 * <ul>
 * <li>"files": uploaded pictures by file name: {owner, contentType, data (base64)};</li>
 * <li>"change_tokens": the token that proves the bound phone or e-mail was verified, by token:
 * {userId, account};</li>
 * <li>"authorizations": one per user, client and home: {userId, clientId, homeId}.</li>
 * </ul>
 * The codes come from UserRoutes' otp routes: a code goes with the token its request answered
 * (table "otp_tokens": token -> {account}).
 */
final class ProfileRoutes {

    // error codes the app handles (http/HttpStatusCode)
    static final String USERNAME_ILLEGAL = "1001002001";
    static final String USERNAME_EXISTS = "1001002002";
    static final String ACCOUNT_FROZE = "1001002013";
    static final String BIND_PHONE_FAILED = "1001002024";
    static final String BIND_EMAIL_FAILED = "1001002026";
    static final String PICTURE_PARAM_ERROR = "1004004007";
    static final String PARAMETER_ERROR = "400";

    private static final String FILES = "files";
    private static final String CHANGE_TOKENS = "change_tokens";
    private static final String AUTHORIZATIONS = "authorizations";

    /** The third-party platforms registered with the cloud that users can link their homes to. */
    static final Map<String, String> CLIENTS = new LinkedHashMap<>();

    static {
        CLIENTS.put("voice-assistant", "Voice Assistant");
        CLIENTS.put("home-hub", "Home Hub");
    }

    private ProfileRoutes() {
    }

    static void register(CloudServer cloud) {
        CloudState state = cloud.state;
        String uc = "usercenter/api/uc/";

        // ends the session, if the request still has one
        cloud.route("GET", uc + "logout", call -> {
            state.closeSession(call.cookie(UserRoutes.SESSION_COOKIE));
            return "";
        });

        // ---- profile
        cloud.route("GET", uc + "profile/information", call -> UserRoutes.userModel(call.user()));
        cloud.route("POST", uc + "profile/information", call -> {
            CloudState.User user = call.user();
            synchronized (state) {
                String account = call.optParam("account");
                if (account != null && !account.isEmpty()) {
                    if (user.profile.has("isUsernameFroze") && user.profile.get("isUsernameFroze").getAsBoolean()) {
                        throw new CloudError(ACCOUNT_FROZE, "username can be changed once");
                    }
                    if (!account.matches("[A-Za-z][A-Za-z0-9_]{4,}")) {
                        throw new CloudError(USERNAME_ILLEGAL, "username is illegal");
                    }
                    CloudState.User other = state.findUser(account);
                    if (other != null && other != user) throw new CloudError(USERNAME_EXISTS, "username exists");
                    user.profile.addProperty("account", account);
                    user.profile.addProperty("isUsernameFroze", true);
                }
            }
            String avatar = call.optParam("avatar");
            if (avatar != null && !avatar.isEmpty()) {
                JsonObject file = state.table(FILES).get(avatar);
                if (file == null || file.get("owner").getAsInt() != user.id) {
                    throw new CloudError(PARAMETER_ERROR, "no such picture: " + avatar);
                }
                user.profile.addProperty("avatar", avatar);
            }
            String gender = call.optParam("gender");
            if (gender != null && !gender.isEmpty()) {
                if (!gender.matches("MALE|FEMALE|UNKNOWN")) throw new CloudError(PARAMETER_ERROR, "gender " + gender);
                user.profile.addProperty("gender", gender);
            }
            for (String name : new String[]{"nickname", "birthday"}) {
                String value = call.optParam(name);
                if (value != null && !value.isEmpty()) user.profile.addProperty(name, value);
            }
            return "";
        });
        cloud.route("POST", "smarthome/api/file/upload", call -> {
            CloudState.User user = call.user();
            byte[] data = call.files.get("multipartFile");
            String type = imageType(data);
            if (type == null) throw new CloudError(PICTURE_PARAM_ERROR, "multipartFile is not a picture");
            String name = "avatar/" + UUID.randomUUID().toString().replace("-", "") + "." + type;
            JsonObject file = new JsonObject();
            file.addProperty("owner", user.id);
            file.addProperty("contentType", "image/" + type);
            file.addProperty("data", Base64.getEncoder().encodeToString(data));
            state.table(FILES).put(name, file);
            return name;
        });

        // ---- password of the logged-in user, with a code sent to the bound phone or e-mail
        cloud.route("POST", uc + "profile/password/my/phone/otp", call -> {
            CloudState.User user = call.user();
            useCode(state, call, user.phone);
            user.password = call.param("newPassword");
            return true;
        });
        cloud.route("POST", uc + "profile/password/my/email/otp", call -> {
            CloudState.User user = call.user();
            useCode(state, call, user.email);
            user.password = call.param("newPassword");
            return true;
        });

        // ---- changing the bound phone or e-mail: first the bound one is verified (change token),
        // then the new one is bound with its own code
        cloud.route("POST", uc + "profile/change/verify/phone/token", call -> changeToken(state, call, call.user().phone));
        cloud.route("POST", uc + "profile/change/verify/email/token", call -> changeToken(state, call, call.user().email));
        cloud.route("POST", uc + "profile/change/phone/bind", call -> {
            CloudState.User user = call.user();
            JsonObject change = state.table(CHANGE_TOKENS).get(call.param("changeToken"));
            if (change == null || change.get("userId").getAsInt() != user.id) {
                throw new CloudError(UserRoutes.VERIFY_CODE_ERROR, "verify the bound account first");
            }
            bindPhone(state, call, user);
            state.table(CHANGE_TOKENS).remove(call.param("changeToken"));
            return "";
        });
        cloud.route("POST", uc + "profile/change/email/bind", call -> {
            CloudState.User user = call.user();
            JsonObject change = state.table(CHANGE_TOKENS).get(call.param("changeToken"));
            if (change == null || change.get("userId").getAsInt() != user.id) {
                throw new CloudError(UserRoutes.VERIFY_CODE_ERROR, "verify the bound account first");
            }
            bindEmail(state, call, user);
            state.table(CHANGE_TOKENS).remove(call.param("changeToken"));
            return "";
        });
        // an account with neither phone nor e-mail binds its first one
        cloud.route("POST", uc + "profile/bind/phone", call -> {
            CloudState.User user = call.user();
            if (user.phone != null) throw new CloudError(BIND_PHONE_FAILED, "a phone number is bound already");
            bindPhone(state, call, user);
            return "";
        });
        cloud.route("POST", uc + "profile/bind/email", call -> {
            CloudState.User user = call.user();
            if (user.email != null) throw new CloudError(BIND_EMAIL_FAILED, "an email is bound already");
            bindEmail(state, call, user);
            return "";
        });

        // ---- deleting the account: it is marked, and deleted seven days later unless restored
        cloud.route("POST", "smarthome/api/logout/destroy", call -> {
            CloudState.User user = call.user();
            useCode(state, call, "1".equals(call.param("type")) ? user.phone : user.email);
            user.profile.addProperty("isNeedDestroy", true);
            user.profile.addProperty("gmtDestroyRequest", System.currentTimeMillis());
            return true;
        });
        cloud.route("POST", "smarthome/api/logout/cancelDestroy", call -> {
            CloudState.User user;
            String account;
            if ("1".equals(call.param("type"))) {
                account = call.param("phoneNumber");
                user = state.findUser(account);
                if (user != null && !call.param("areaCode").equals(user.areaCode)) user = null;
            } else {
                account = call.param("email");
                user = state.findUser(account);
            }
            if (user == null) throw new CloudError(UserRoutes.USER_NOT_EXIST, "user does not exist");
            useCode(state, call, account);
            user.profile.addProperty("isNeedDestroy", false);
            user.profile.addProperty("gmtDestroyRequest", 0L);
            return true;
        });

        // ---- third-party authorizations of the user's homes
        cloud.route("GET", "smarthome/api/authorize/list", call -> {
            int userId = call.user().id;
            List<JsonObject> clients = new ArrayList<>();
            for (String clientId : CLIENTS.keySet()) {
                if (!state.select(AUTHORIZATIONS, a -> a.get("userId").getAsInt() == userId
                        && a.get("clientId").getAsString().equals(clientId)).isEmpty()) {
                    clients.add(client(clientId));
                }
            }
            return clients;
        });
        cloud.route("GET", "smarthome/api/authorize/homeList", call -> {
            int userId = call.user().id;
            String clientId = client(call);
            List<JsonObject> homes = new ArrayList<>();
            for (JsonObject member : state.select("members", m -> m.get("userId").getAsInt() == userId)) {
                JsonObject home = state.table("homes").get(member.get("homeId").getAsString());
                if (home == null) continue;
                JsonObject item = new JsonObject();
                item.add("homeId", home.get("homeId"));
                item.add("homeName", home.get("homeName"));
                item.addProperty("isAuth", state.table(AUTHORIZATIONS).containsKey(grantKey(userId, clientId, home.get("homeId").getAsInt())));
                homes.add(item);
            }
            return homes;
        });
        cloud.route("POST", "smarthome/api/authorize/cancel", call -> {
            int userId = call.user().id;
            String clientId = client(call);
            if (state.table(AUTHORIZATIONS).remove(grantKey(userId, clientId, Integer.parseInt(call.param("homeId")))) == null) {
                throw new CloudError(PARAMETER_ERROR, "the home is not authorized for " + clientId);
            }
            return "";
        });
        // the third party's linking page: the user, logged in to the cloud, confirms a home; the
        // answer is the client's redirect address with the grant's code
        cloud.route("POST", "oauth/authorize", call -> {
            int userId = call.user().id;
            String clientId = call.param("client_id");
            if (!CLIENTS.containsKey(clientId)) throw new CloudError(PARAMETER_ERROR, "unknown client " + clientId);
            int homeId = Integer.parseInt(call.param("homeId"));
            if (state.select("members", m -> m.get("userId").getAsInt() == userId
                    && m.get("homeId").getAsInt() == homeId).isEmpty()) {
                throw new CloudError(HomeRoutes.HOME_NOT_JOINED, "user does not join the home");
            }
            JsonObject grant = new JsonObject();
            grant.addProperty("userId", userId);
            grant.addProperty("clientId", clientId);
            grant.addProperty("homeId", homeId);
            state.table(AUTHORIZATIONS).put(grantKey(userId, clientId, homeId), grant);
            return redirectUri(clientId) + "?code=" + UUID.randomUUID().toString().replace("-", "");
        });
    }

    /** The client as the app's AuthorizeBean reads it. */
    static JsonObject client(String clientId) {
        String base = System.getProperty("smarthome.server", "http://127.0.0.1:18080/");
        JsonObject bean = new JsonObject();
        bean.addProperty("apiId", clientId);
        bean.addProperty("clientId", clientId);
        bean.addProperty("clientName", CLIENTS.get(clientId));
        bean.addProperty("icon", "");
        bean.addProperty("redirectUri", redirectUri(clientId));
        bean.addProperty("authorizationUrl", URI.create(base).resolve("oauth/authorize") + "?response_type=code&client_id="
                + clientId + "&redirect_uri=" + redirectUri(clientId));
        bean.addProperty("thirdCloud", clientId.toUpperCase());
        return bean;
    }

    static String redirectUri(String clientId) {
        return "https://" + clientId + ".example/link";
    }

    private static String client(CloudServer.Call call) throws CloudError {
        String clientId = call.param("clientId");
        if (!CLIENTS.containsKey(clientId)) throw new CloudError(PARAMETER_ERROR, "unknown client " + clientId);
        return clientId;
    }

    private static String grantKey(int userId, String clientId, int homeId) {
        return userId + ":" + clientId + ":" + homeId;
    }

    /** "jpg" or "png" when the bytes start like one, else null. */
    private static String imageType(byte[] data) {
        if (data == null || data.length < 4) return null;
        if ((data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8) return "jpg";
        if ((data[0] & 0xff) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G') return "png";
        return null;
    }

    /** Uses up the code sent with the request; "wrong code" unless it was issued for account with its token. */
    private static void useCode(CloudState state, CloudServer.Call call, String account) throws CloudError {
        JsonObject issued = state.table("otp_tokens").get(call.param("token"));
        if (account == null || issued == null || !issued.get("account").getAsString().equals(account)
                || !state.checkCode(account, call.param("code"))) {
            throw new CloudError(UserRoutes.VERIFY_CODE_ERROR, "verify code error");
        }
    }

    private static String changeToken(CloudState state, CloudServer.Call call, String account) throws CloudError {
        CloudState.User user = call.user();
        useCode(state, call, account);
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject change = new JsonObject();
        change.addProperty("userId", user.id);
        change.addProperty("account", account);
        state.table(CHANGE_TOKENS).put(token, change);
        return token;
    }

    private static void bindPhone(CloudState state, CloudServer.Call call, CloudState.User user) throws CloudError {
        String phone = call.param("phoneNumber");
        if (!phone.matches("\\d{5,20}")) throw new CloudError(UserRoutes.PHONE_FORMAT_ERROR, "phone number format error");
        synchronized (state) {
            CloudState.User other = state.findUser(phone);
            if (other != null && other != user) throw new CloudError(UserRoutes.PHONE_IS_USING, "phone number is in use");
            useCode(state, call, phone);
            user.phone = phone;
            user.areaCode = call.param("areaCode");
        }
    }

    private static void bindEmail(CloudState state, CloudServer.Call call, CloudState.User user) throws CloudError {
        String email = call.param("email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new CloudError(UserRoutes.EMAIL_FORMAT_ERROR, "email format not supported");
        }
        synchronized (state) {
            CloudState.User other = state.findUser(email);
            if (other != null && other != user) throw new CloudError(UserRoutes.EMAIL_IS_USING, "email is in use");
            useCode(state, call, email);
            user.email = email;
        }
    }
}
