// Stand-in for the EZVIZ open SDK (com.videogo, not served by Maven Central): only the members
// this app calls, written from the app's callers.
package com.videogo.openapi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** A camera device as the camera cloud lists it; passed between screens as a Parcelable. */
public class EZDeviceInfo implements Parcelable {

    private String deviceSerial;
    /** 1 online, 2 offline. */
    private int status;
    /** 1 when the stream is encrypted and needs the device's verify code. */
    private int isEncrypt;
    private List<EZCameraInfo> cameraInfoList = new ArrayList<>();

    public EZDeviceInfo(String deviceSerial, int status, int isEncrypt, List<EZCameraInfo> cameraInfoList) {
        this.deviceSerial = deviceSerial;
        this.status = status;
        this.isEncrypt = isEncrypt;
        this.cameraInfoList = cameraInfoList;
    }

    protected EZDeviceInfo(Parcel in) {
        deviceSerial = in.readString();
        status = in.readInt();
        isEncrypt = in.readInt();
        in.readTypedList(cameraInfoList, EZCameraInfo.CREATOR);
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getStatus() {
        return status;
    }

    public int getIsEncrypt() {
        return isEncrypt;
    }

    public int getCameraNum() {
        return cameraInfoList.size();
    }

    public List<EZCameraInfo> getCameraInfoList() {
        return cameraInfoList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceSerial);
        dest.writeInt(status);
        dest.writeInt(isEncrypt);
        dest.writeTypedList(cameraInfoList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EZDeviceInfo> CREATOR = new Creator<EZDeviceInfo>() {
        @Override
        public EZDeviceInfo createFromParcel(Parcel in) {
            return new EZDeviceInfo(in);
        }

        @Override
        public EZDeviceInfo[] newArray(int size) {
            return new EZDeviceInfo[size];
        }
    };
}
