/*
 * Carries a set of authorization fields (ids, client name, icon, URLs, home id and a cloud tag)
 * and implements Parcelable, so an instance can be passed between Android components, for example
 * as an Intent extra. writeToParcel, the Parcel constructor and readFromParcel all walk the fields
 * in the same fixed order: seven strings, with the int homeId in seventh place. CREATOR rebuilds
 * instances through the protected constructor.
 */
package com.rensanex.smart.smarthome.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthorizeBean implements Parcelable {
    private String apiId;
    private String authorizationUrl;
    private String clientId;
    private String clientName;
    private String icon;
    private String redirectUri;
    private int homeId;
    private String thirdCloud;

    public String getApiId() {
        return apiId;
    }

    public void setApiId(String apiId) {
        this.apiId = apiId;
    }

    public String getAuthorizationUrl() {
        return authorizationUrl;
    }

    public void setAuthorizationUrl(String authorizationUrl) {
        this.authorizationUrl = authorizationUrl;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public void setRedirectUri(String redirectUri) {
        this.redirectUri = redirectUri;
    }

    public int getHomeId() {
        return homeId;
    }

    public void setHomeId(int homeId) {
        this.homeId = homeId;
    }

    public String getThirdCloud() {
        return thirdCloud;
    }

    public void setThirdCloud(String thirdCloud) {
        this.thirdCloud = thirdCloud;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format. The Parcel constructor and readFromParcel read
     * values back by position, so adding, removing or reordering a field must be matched in both,
     * or values shift into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.apiId);
        dest.writeString(this.authorizationUrl);
        dest.writeString(this.clientId);
        dest.writeString(this.clientName);
        dest.writeString(this.icon);
        dest.writeString(this.redirectUri);
        dest.writeInt(this.homeId);
        dest.writeString(this.thirdCloud);
    }

    /**
     * Overwrites this instance's fields from a parcel that is positioned at data written by
     * writeToParcel; CREATOR does not call it.
     */
    public void readFromParcel(Parcel source) {
        this.apiId = source.readString();
        this.authorizationUrl = source.readString();
        this.clientId = source.readString();
        this.clientName = source.readString();
        this.icon = source.readString();
        this.redirectUri = source.readString();
        this.homeId = source.readInt();
        this.thirdCloud = source.readString();
    }

    public AuthorizeBean() {
    }

    /**
     * Reached through CREATOR; reads in exactly the writeToParcel order.
     */
    protected AuthorizeBean(Parcel in) {
        this.apiId = in.readString();
        this.authorizationUrl = in.readString();
        this.clientId = in.readString();
        this.clientName = in.readString();
        this.icon = in.readString();
        this.redirectUri = in.readString();
        this.homeId = in.readInt();
        this.thirdCloud = in.readString();
    }

    /**
     * The static CREATOR that Android looks up to unparcel AuthorizeBean; newArray only allocates
     * a typed array of nulls.
     */
    public static final Parcelable.Creator<AuthorizeBean> CREATOR = new Parcelable.Creator<AuthorizeBean>() {
        @Override
        public AuthorizeBean createFromParcel(Parcel source) {
            return new AuthorizeBean(source);
        }

        @Override
        public AuthorizeBean[] newArray(int size) {
            return new AuthorizeBean[size];
        }
    };
}
