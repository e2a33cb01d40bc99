// Stand-in for the AMap location SDK (com.amap.api:location; the served jar needs AMap's positioning
// service over the network and an AMap key): only the members this app calls. A fix is the
// platform's own last known location (LocationManager), its address from the AMap place
// directory kept on this machine (com.amap.api.services.core.PlaceDirectory).
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceDirectory;

import java.util.List;

/**
 * Locates the phone after startLocation: once (onceLocation) or every interval until
 * stopLocation. Fixes and errors come to the listener on the main thread.
 */
public class AMapLocationClient {
    /** A place this close (metres) to the fix gives its address. */
    private static final int ADDRESS_RADIUS = 1000;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private final Runnable locate = this::locate;

    public AMapLocationClient(Context context) throws Exception {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        main.removeCallbacks(locate);
        main.post(locate);
    }

    public void stopLocation() {
        started = false;
        main.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void locate() {
        if (!started) return;
        AMapLocation result = fix();
        if (option.isOnceLocation()) {
            started = false;
        } else {
            main.postDelayed(locate, option.getInterval());
        }
        if (listener != null) listener.onLocationChanged(result);
    }

    private AMapLocation fix() {
        boolean fine = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarse = context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!fine && !coarse) {
            return error(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "missing location permission");
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        String[] providers = option.getLocationMode() == AMapLocationClientOption.AMapLocationMode.Battery_Saving
                ? new String[]{LocationManager.NETWORK_PROVIDER}
                : option.getLocationMode() == AMapLocationClientOption.AMapLocationMode.Device_Sensors
                ? new String[]{LocationManager.GPS_PROVIDER}
                : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        for (String provider : providers) {
            if (last != null || (provider.equals(LocationManager.GPS_PROVIDER) && !fine)) continue;
            try {
                last = manager.getLastKnownLocation(provider);
            } catch (IllegalArgumentException | SecurityException e) {
                last = null;
            }
        }
        if (last == null) {
            return error(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP, "no GPS, Wi-Fi or cell position available");
        }
        AMapLocation location = new AMapLocation(last);
        if (option.isNeedAddress()) {
            List<PlaceDirectory.Place> near = PlaceDirectory.around(last.getLatitude(), last.getLongitude(), ADDRESS_RADIUS);
            if (!near.isEmpty()) {
                location.setAddress(near.get(0).formatAddress());
                location.setCity(near.get(0).city);
                location.setDistrict(near.get(0).district);
            }
        }
        return location;
    }

    private static AMapLocation error(int code, String info) {
        AMapLocation location = new AMapLocation("lbs");
        location.setErrorCode(code);
        location.setErrorInfo(info);
        return location;
    }
}
