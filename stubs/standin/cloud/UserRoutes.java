// Part of the cloud stand-in (see CloudServer.java): accounts, verification codes and sessions
// (UserApi).
package standin.cloud;

final class UserRoutes {
    /** The session cookie; its name contains "_a", which the app's AddCookiesInterceptor sends back. */
    static final String SESSION_COOKIE = "gvs_auth";

    static void register(CloudServer cloud) {
    }
}
