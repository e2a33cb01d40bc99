// Stand-in for the bgstart library (org.zhx.common.bgstart, not served by Maven Central): only the
// members this app calls, written from the app's callers.
package org.zhx.common.bgstart.library.api;

/**
 * The user's answer to the overlay-permission prompt shown by a {@link ShowSource}.
 */
public interface PermissionLisenter {

    /** The user chose to grant the permission (go to settings). */
    void onGranted();

    /** The user declined. */
    void cancel();
}
