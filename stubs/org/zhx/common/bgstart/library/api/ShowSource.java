// Stand-in for the bgstart library (org.zhx.common.bgstart, not served by Maven Central): only the
// members this app calls, written from the app's callers.
package org.zhx.common.bgstart.library.api;

import android.app.Activity;

/**
 * Supplied by the app: shows its own prompt asking for the overlay permission that starting
 * activities from the background needs, and reports the answer to the listener.
 */
public interface ShowSource {

    void show(Activity activity, PermissionLisenter permissionListener);
}
