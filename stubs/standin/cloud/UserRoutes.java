// Part of the cloud stand-in (see CloudServer.java): accounts, verification codes and sessions
// (UserApi).
package standin.cloud;

import com.google.gson.JsonObject;

import java.util.UUID;

final class UserRoutes {
    /** The session cookie; its name contains "_a", which the app's AddCookiesInterceptor sends back. */
    static final String SESSION_COOKIE = "gvs_auth";

    // error codes the app handles (http/HttpStatusCode)
    static final String USER_NOT_EXIST = "1001002012";
    static final String PASSWORD_NOT_MATCH = "1001002015";
    static final String VERIFY_CODE_ERROR = "1001002017";
    static final String PHONE_IS_USING = "1001002004";
    static final String EMAIL_IS_USING = "1001002006";
    static final String PHONE_FORMAT_ERROR = "1001002020";
    static final String EMAIL_FORMAT_ERROR = "1001002021";

    /** The table of issued code tokens: token -> {"account": phone number or e-mail}. */
    private static final String TOKENS = "otp_tokens";

    static void register(CloudServer cloud) {
        CloudState state = cloud.state;
        String uc = "usercenter/api/uc/";

        // ---- verification codes: the answer is a token that later requests send with the code
        cloud.route("POST", uc + "otp/request/phone", call -> issue(state, phone(call)));
        cloud.route("POST", uc + "otp/request/email", call -> issue(state, email(call)));
        // checks a code without using it up: registration and password reset send it again
        cloud.route("POST", uc + "profile/verify/code", call -> {
            String account = call.param("receiver");
            String code = call.param("code");
            return tokenOf(state, call.param("token"), account) && code.equals(state.lastCode(account));
        });

        // ---- registration
        cloud.route("POST", uc + "register/phone/otp", call -> {
            String phone = phone(call);
            useCode(state, call, phone);
            CloudState.User user = new CloudState.User();
            user.phone = phone;
            user.areaCode = call.param("areaCode");
            return create(state, user, call.param("password"), PHONE_IS_USING, phone);
        });
        cloud.route("POST", uc + "register/email/otp", call -> {
            String email = email(call);
            useCode(state, call, email);
            CloudState.User user = new CloudState.User();
            user.email = email;
            return create(state, user, call.param("password"), EMAIL_IS_USING, email);
        });

        // ---- log in: with the password (as the app sends it, SHA-256) or with a code
        cloud.route("POST", uc + "loginToGvs/account", call ->
                login(state, call, checkPassword(call, state.findUser(call.param("account")))));
        cloud.route("POST", uc + "loginToGvs/email", call ->
                login(state, call, checkPassword(call, state.findUser(call.param("email")))));
        cloud.route("POST", uc + "loginToGvs/phone", call ->
                login(state, call, checkPassword(call, phoneUser(state, call))));
        cloud.route("POST", uc + "loginToGvs/phone/otp", call -> {
            CloudState.User user = phoneUser(state, call);
            if (user == null) throw new CloudServer.CloudError(USER_NOT_EXIST, "user does not exist");
            useCode(state, call, user.phone);
            return login(state, call, user);
        });
        cloud.route("POST", uc + "loginToGvs/email/otp", call -> {
            CloudState.User user = state.findUser(call.param("email"));
            if (user == null) throw new CloudServer.CloudError(USER_NOT_EXIST, "user does not exist");
            useCode(state, call, user.email);
            return login(state, call, user);
        });

        // ---- forgotten password: a new one set with a code
        cloud.route("POST", uc + "profile/password/phone/otp", call -> {
            CloudState.User user = phoneUser(state, call);
            if (user == null) throw new CloudServer.CloudError(USER_NOT_EXIST, "user does not exist");
            useCode(state, call, user.phone);
            user.password = call.param("newPassword");
            return true;
        });
        cloud.route("POST", uc + "profile/password/email/otp", call -> {
            CloudState.User user = state.findUser(call.param("email"));
            if (user == null) throw new CloudServer.CloudError(USER_NOT_EXIST, "user does not exist");
            useCode(state, call, user.email);
            user.password = call.param("newPassword");
            return true;
        });
    }

    private static String phone(CloudServer.Call call) throws CloudServer.CloudError {
        String phone = call.param("phoneNumber");
        if (!phone.matches("\\d{5,20}")) throw new CloudServer.CloudError(PHONE_FORMAT_ERROR, "phone number format error");
        return phone;
    }

    private static String email(CloudServer.Call call) throws CloudServer.CloudError {
        String email = call.param("email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new CloudServer.CloudError(EMAIL_FORMAT_ERROR, "email format not supported");
        }
        return email;
    }

    private static String issue(CloudState state, String account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject record = new JsonObject();
        record.addProperty("account", account);
        state.table(TOKENS).put(token, record);
        state.issueCode(account);
        return token;
    }

    private static boolean tokenOf(CloudState state, String token, String account) {
        JsonObject record = state.table(TOKENS).get(token);
        return record != null && record.get("account").getAsString().equals(account);
    }

    /** Uses up the code sent with the request; "wrong code" unless it is the one issued for its token. */
    private static void useCode(CloudState state, CloudServer.Call call, String account) throws CloudServer.CloudError {
        if (!tokenOf(state, call.param("token"), account) || !state.checkCode(account, call.param("code"))) {
            throw new CloudServer.CloudError(VERIFY_CODE_ERROR, "verify code error");
        }
    }

    /** The account of a phone number in its country (area code). */
    private static CloudState.User phoneUser(CloudState state, CloudServer.Call call) throws CloudServer.CloudError {
        CloudState.User user = state.findUser(call.param("phoneNumber"));
        return user != null && call.param("areaCode").equals(user.areaCode) ? user : null;
    }

    private static Object create(CloudState state, CloudState.User user, String password, String usedCode, String account)
            throws CloudServer.CloudError {
        synchronized (state) {
            if (state.findUser(account) != null) throw new CloudServer.CloudError(usedCode, "account is in use");
            user.password = password;
            state.addUser(user);
        }
        user.profile.addProperty("account", "user" + user.id);
        user.profile.addProperty("nickname", user.phone != null ? user.phone : user.email.split("@")[0]);
        user.profile.addProperty("avatar", "");
        user.profile.addProperty("gender", "UNKNOWN");
        user.profile.addProperty("isUsernameFroze", false);
        user.profile.addProperty("isNeedDestroy", false);
        user.profile.addProperty("gmtDestroyRequest", 0L);
        JsonObject result = new JsonObject();
        result.addProperty("userId", user.id);
        return result;
    }

    private static CloudState.User checkPassword(CloudServer.Call call, CloudState.User user) throws CloudServer.CloudError {
        if (user == null) throw new CloudServer.CloudError(USER_NOT_EXIST, "user does not exist");
        if (!call.param("password").equals(user.password)) {
            throw new CloudServer.CloudError(PASSWORD_NOT_MATCH, "password does not match");
        }
        return user;
    }

    /**
     * Opens a session and answers the app's LoginBean. The session travels in two cookies: the app
     * stores a response's cookies only when one is named JSESSIONID, and sends back those whose
     * text contains "_a" (SESSION_COOKIE).
     */
    private static JsonObject login(CloudState state, CloudServer.Call call, CloudState.User user) {
        String key = state.openSession(user);
        call.setCookie("JSESSIONID=" + key + "; Path=/");
        call.setCookie(SESSION_COOKIE + "=" + key + "; Path=/; HttpOnly");
        JsonObject bean = new JsonObject();
        bean.addProperty("userId", user.id);
        bean.addProperty("tenantId", 1);
        bean.add("userModel", userModel(user));
        return bean;
    }

    /** The profile as the app's LoginBean.UserModel reads it. */
    static JsonObject userModel(CloudState.User user) {
        JsonObject model = user.profile.deepCopy();
        model.addProperty("id", user.id);
        model.addProperty("email", user.email);
        model.addProperty("phoneNumber", user.phone);
        model.addProperty("areaCode", user.areaCode);
        return model;
    }
}
