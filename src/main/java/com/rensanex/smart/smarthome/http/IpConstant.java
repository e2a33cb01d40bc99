/*
 * Picks the base URLs the app's HTTP and web layers use, based on a server type and an EU flag. A
 * lazily created singleton reads urlType from SPUtils under the key "ip_config" when it is built.
 * Each getter then returns the test address for type 1, the develop address for type 2, or the
 * release address, which IS_EU splits in two. Most addresses can be replaced at startup by the
 * system properties named in the fields. setUrlType switches the type at runtime and then calls
 * Http.refreshUrl().
 */
package com.rensanex.smart.smarthome.http;

import android.text.TextUtils;

import com.rensanex.smart.smarthome.MyApplication;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.util.SPUtils;
import com.orhanobut.hawk.Hawk;

public class IpConstant {
    /**
     * Set on the first call to getInstance and kept from then on.
     */
    private static IpConstant instance;

    /**
     * The production cloud's address given at start (system property "smarthome.server", e.g. a
     * stand-in on this machine); the test and development servers have "smarthome.server.test" and
     * "smarthome.server.develop". Each takes the place of its server's addresses below; without it,
     * the addresses written here stay.
     */
    public static final String SERVER = System.getProperty("smarthome.server");

    public static final String WEB_STATIC_URL = "file:///android_asset/smart-home-V2/index.html#";
    /**
     * Unlike the final constants above it, this is a mutable static that no property can override.
     */
    public static String web_debug_url = "http://192.168.150.148:8000/device";


    public static final String LOCAL_DEVICE_WEB_URL = "http://192.168.150.178:8000/device";

    public static final String sceneIconPencilUrl = "https://images.vendor.example/iothub/smarthome/pencil/";// 有铅笔
    public static final String sceneIconSquareUrl = "https://images.vendor.example/iothub/smarthome/square/";// 无铅笔

    /**
     * releaseIp and releaseIp_EU read the same property, so once the property is set they hold the
     * same address and IS_EU no longer changes the release result.
     */
    public static final String releaseIp = System.getProperty("smarthome.server", "https://api.vendor.example/");
    public static final String releaseIp_EU = System.getProperty("smarthome.server", "https://eu.vendor.example/");
    /**
     * These static fields are not final, so code outside this class can reassign them. The getters
     * read their current values on every call.
     */
    public static String UCBaseUrlDebug = System.getProperty("smarthome.server.test", "http://192.168.151.203:9101/");
    public static String UCBaseUrlDevelop = System.getProperty("smarthome.server.develop", "http://192.168.151.231:9101/");
    public static String smart_home_baseUrl_debug = System.getProperty("smarthome.server.test", "http://192.168.151.203:9101/");
    public static String smart_home_baseUrl_Develop = System.getProperty("smarthome.server.develop", "http://192.168.151.231:9101/");
    public static String device_center_baseUrl_debug = System.getProperty("smarthome.server.test", "http://192.168.151.28:8401/");
    public static String device_center_baseUrl_Develop = System.getProperty("smarthome.server.develop", "http://192.168.151.28:8401/");
    /**
     * No property overrides this address, and unlike the others it has no trailing slash, which
     * affects any path joined onto it.
     */
    public static final String systemConfig = "http://192.168.151.49:8401";

    // 是否是欧盟用户
    private boolean IS_EU = false;
    // 0:正式，1:debug，2:debug(developer)
    private int urlType = 0;

    /**
     * The web bases are instance fields that follow the same property scheme. The two release
     * values share "smarthome.server", like the API addresses.
     */
    private String webBaseUrlDebug = System.getProperty("smarthome.server.test", "http://192.168.151.203:28081/");
    private String webBaseUrlDevelop = System.getProperty("smarthome.server.develop", "http://192.168.151.203:28081/");
    private String webBaseUrlRelease = System.getProperty("smarthome.server", "https://web.vendor.example/");
    private String webBaseUrlRelease_EU = System.getProperty("smarthome.server", "https://eu.vendor.example/");

    /**
     * Reads the stored server type only once, here, with 0 (release) as the default. Later changes
     * to the stored value are not picked up unless setUrlType is called.
     */
    private IpConstant() {
        urlType = (int) SPUtils.get(MyApplication.getContext(), "ip_config", 0);
    }

    /**
     * Builds the instance on first use, so the preference is read at that moment.
     */
    public static IpConstant getInstance() {
        if (instance == null) {
            instance = new IpConstant();
        }
        return instance;
    }


    /**
     * Despite its name, this returns the release web base for type 0. It returns the test web base
     * for 1 and the develop web base for 2.
     */
    public String getWebBaseUrlDebug() {
        if (urlType == 1 || urlType == 2) {
            return urlType == 1 ? webBaseUrlDebug : webBaseUrlDevelop;
        }
        // 欧盟用户
        return IS_EU ? webBaseUrlRelease_EU : webBaseUrlRelease;
    }

    /**
     * Ignores urlType and always depends only on IS_EU, so policy pages come from the release web
     * base even on test servers.
     */
    public String getPolicyUrl() {
        // 欧盟用户
        return IS_EU ? webBaseUrlRelease_EU : webBaseUrlRelease;
    }

    public String getPingUrl() {
        String url;
        if (urlType == 1) {
            url = UCBaseUrlDebug;
        } else if (urlType == 2) {
            url = UCBaseUrlDevelop;
        } else if (IS_EU) {//欧盟用户
            url = releaseIp_EU;
        } else {
            url = releaseIp;
        }
        url = url.replace("https://", "");
        url = url.replace("http://", "");
        url = url.replace("/", "");
        url = url.replace(":9101", "");//去掉端口号
        return url;
    }

    /**
     * For types 1 and 2 this returns the UC addresses. For any other value it returns the release
     * address, split by IS_EU.
     */
    public String getUCBaseUrl() {
        if (urlType == 1) {
            return UCBaseUrlDebug;
        } else if (urlType == 2) {
            return UCBaseUrlDevelop;
        } else {
            if (IS_EU) {//欧盟用户
                return releaseIp_EU;
            }
            return releaseIp;
        }
    }

    /**
     * On release this returns the same address as getUCBaseUrl. The two differ only through their
     * own debug and develop fields.
     */
    public String getSmartHomeBaseUrl() {
        if (urlType == 1) {
            return smart_home_baseUrl_debug;
        } else if (urlType == 2) {
            return smart_home_baseUrl_Develop;
        } else {
            if (IS_EU) {//欧盟用户
                return releaseIp_EU;
            }
            return releaseIp;
        }
    }

    /**
     * The device center has its own debug and develop addresses but shares the release address
     * with the other services.
     */
    public String getDeviceCenterBaseUrl() {
        if (urlType == 1 || urlType == 2) {
            return urlType == 1 ? device_center_baseUrl_debug : device_center_baseUrl_Develop;
        }
        return IS_EU ? releaseIp_EU : releaseIp;
    }

    /**
     * The system configuration service: its own host on the test and development servers, the
     * cloud's address otherwise, like the other services.
     */
    public String getSystemConfigBaseUrl() {
        // Types 1 and 2 share one fixed host here, with no separate develop address.
        if (urlType == 1 || urlType == 2) {
            return systemConfig;
        }
        return IS_EU ? releaseIp_EU : releaseIp;
    }

    public String getDeviceControlWebUr() {
        String url = (String) Hawk.get("Device_Control_Url");
        if (TextUtils.isEmpty(url)) {
            url = WEB_STATIC_URL;
        } else {
            url = url + "/device";
        }
        return url;
    }

    /**
     * Returns a localized label for the current type, and any value other than 1 or 2 is shown as
     * the official server.
     */
    public String getCurrentType() {
        if (urlType == 1) {
            return MyApplication.getContext().getString(R.string.test_server);
        } else if (urlType == 2) {
            return MyApplication.getContext().getString(R.string.develop_server);
        } else {
            return MyApplication.getContext().getString(R.string.official_server);
        }
    }

    /**
     * Assigns the field before calling Http.refreshUrl(), so anything that method reads from these
     * getters already sees the new type. The new type is not written back to "ip_config" here.
     */
    public void setUrlType(int urlType) {
        this.urlType = urlType;
        Http.refreshUrl();
    }

    /**
     * True for any value other than 0. A value such as 3 therefore counts as debug, even though
     * every getter treats it as release.
     */
    public boolean isIS_DEBUG() {
        if (urlType == 0) {
            return false;
        }
        return true;
    }

    public boolean isIS_EU() {
        return IS_EU;
    }
}
