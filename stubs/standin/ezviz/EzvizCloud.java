// Stand-in for the EZVIZ camera cloud behind the com.videogo SDK (its servers can't be reached
// here): the accounts, the cameras each holds and the access tokens it issues. It runs once in the
// JVM, outside the Android sandbox, like the vendor cloud stand-in that asks it for tokens.
package standin.ezviz;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Cameras by serial ({account, online, encrypted}); tokens by account, issued once and kept. The
 * SDK stand-in (com.videogo.openapi.EZOpenSDK) answers only for cameras of its token's account.
 */
public final class EzvizCloud {

    private static final Map<String, Object[]> cameras = new ConcurrentHashMap<>();
    private static final Map<String, String> tokens = new ConcurrentHashMap<>();

    private EzvizCloud() {
    }

    /** The account now holds the camera, online or not, its stream encrypted or not. */
    public static void addCamera(String account, String serial, boolean online, boolean encrypted) {
        cameras.put(serial, new Object[]{account, online, encrypted});
    }

    /** The account's access token (what the vendor cloud hands the app). */
    public static String accessToken(String account) {
        return tokens.computeIfAbsent(account, a -> UUID.randomUUID().toString().replace("-", ""));
    }

    public static boolean validToken(String token) {
        return token != null && tokens.containsValue(token);
    }

    /** {status (1 online, 2 offline), isEncrypt (1 or 0)}, or null when the token's account lacks it. */
    public static int[] camera(String token, String serial) {
        Object[] camera = serial == null ? null : cameras.get(serial);
        if (camera == null || !token.equals(tokens.get((String) camera[0]))) return null;
        return new int[]{(Boolean) camera[1] ? 1 : 2, (Boolean) camera[2] ? 1 : 0};
    }

    /** The serials of the token's account. */
    public static List<String> serials(String token) {
        List<String> serials = new ArrayList<>();
        for (Map.Entry<String, Object[]> e : cameras.entrySet()) {
            if (token.equals(tokens.get((String) e.getValue()[0]))) serials.add(e.getKey());
        }
        return serials;
    }
}
