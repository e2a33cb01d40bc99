/*
 * Wraps the EZOpenSDK video library in one app-wide instance holding a single current player. The
 * expected order is init with the Application, then setAccessToken, then createPlayer, then
 * setSurfaceHold, setHandler and setPlayVerifyCode before startRealPlay, and stopRealPlay and
 * release when done. Player methods act on whichever player was last created or set. getCameraList
 * fetches device info off the main thread and reports back through ICameraList on the main thread.
 */
package com.rensanex.smart.smarthome.business.EZPlayer;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZDeviceInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频处理
 */
public class EZPlayerBusiness {
    private static volatile EZPlayerBusiness ezPlayerBusiness;
    /**
     * Replaced by each createPlayer or setEzPlayer call; the delegating methods below act on
     * whichever player is current at call time.
     */
    private EZPlayer ezPlayer;
    public static EZPlayerBusiness getInstance(){
        // Locks on every call rather than only on first creation, so at most one instance is made
        // even when threads call this at once.
        synchronized (EZPlayerBusiness.class){
            if (ezPlayerBusiness == null){
                ezPlayerBusiness = new EZPlayerBusiness();
            }
            return ezPlayerBusiness;
        }
    }

    private EZPlayerBusiness(){

    }

    /**
     * 初始化
     * @param app
     */
    public void init(Application app){
        EZOpenSDK.showSDKLog(true);
        EZOpenSDK.enableP2P(false);
        EZOpenSDK.initLib(app, "YOUR_EZVIZ_APP_KEY");
    }

    public void setAccessToken(String accessToken){
        // Both the token and the API and auth server addresses are set on the shared SDK instance,
        // so every later SDK call in this class uses them.
        EZOpenSDK.getInstance().setAccessToken(accessToken);
        EZOpenSDK.getInstance().setServerUrl("https://open.ys7.com", "https://openauth.ys7.com");
    }

    public void createPlayer(String deviceSerial, int CameraNo){
        ezPlayer = EZOpenSDK.getInstance().createPlayer(deviceSerial, CameraNo);
    }

    public EZPlayer getEzPlayer(){
        return ezPlayer;
    }

    public void setEzPlayer(EZPlayer ezPlayer){
        this.ezPlayer = ezPlayer;
    }

    public void setSurfaceHold(SurfaceHolder mHolder){
        // Each delegating method does nothing when no player exists, so calling it before
        // createPlayer is silently ignored rather than throwing.
        if(null != ezPlayer)
            ezPlayer.setSurfaceHold(mHolder);
    }

    public void setHandler(Handler sHandler){
        if (null != ezPlayer)
            ezPlayer.setHandler(sHandler);
    }

    public void setPlayVerifyCode(String verityCode){
        if (ezPlayer != null)
            ezPlayer.setPlayVerifyCode(verityCode);
    }

    public void startRealPlay(){
        if (ezPlayer != null)
            ezPlayer.startRealPlay();
    }

    public void stopRealPlay(){
        if (ezPlayer != null)
            ezPlayer.stopRealPlay();
    }

    public void release(){
        if (ezPlayer != null)
            ezPlayer.release();
    }

    public void openSound(){
        if (ezPlayer != null)
            ezPlayer.openSound();
    }

    public void closeSound(){
        if (ezPlayer != null)
            ezPlayer.closeSound();
    }

    /**
     * 云台控制
     * @param deviceSerial  设备序列号
     * @param cameraNo      通道号
     * @param command       方向
     * @param action        START/STOP 开启/停止
     * @param speed         速度
     */
    public boolean controlPTZ(String deviceSerial,int cameraNo,EZConstants.EZPTZCommand command,EZConstants.EZPTZAction action,int speed) throws BaseException {
        // Returns the SDK's boolean result and lets BaseException reach the caller, unlike
        // setVideoLevel.
        return EZOpenSDK.getInstance().controlPTZ(deviceSerial, cameraNo, command, action, speed);
    }

    /**
     * 锐度调节
     * @param deviceSerial  设备序列号
     * @param cameraNo      通道号
     * @param videoLevel    视频锐度等级0-窄带    1-流畅    2-均衡    3-高清
     */
    public void setVideoLevel( String deviceSerial, int cameraNo, int videoLevel ) {
        try {
            EZOpenSDK.getInstance().setVideoLevel(deviceSerial,cameraNo,videoLevel);
        } catch (BaseException e) {
            // Rewraps the checked BaseException as an unchecked RuntimeException, so callers get
            // no compile-time prompt to catch it.
            throw new RuntimeException(e);
        }
    }

    /**
     * 抓拍
     */
    public Bitmap capturePicture(){
        return ezPlayer.capturePicture();
    }

    public void getCameraList(String mSingleDeviceSerial,ICameraList iCameraList) {
        // Runs the blocking SDK lookups on the io scheduler and hands the result to the callback
        // on the Android main thread.
        Observable.create(new ObservableOnSubscribe<List<EZDeviceInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<EZDeviceInfo>> emitter) throws Exception {
                try {
                    List<EZDeviceInfo> cameraList;
                    // A non-empty serial fetches just that device and wraps it in a one-element
                    // list; a null or empty serial asks getDeviceList for page 0 with size 1000.
                    if (!TextUtils.isEmpty(mSingleDeviceSerial)) {
                        EZDeviceInfo deviceInfo = EZOpenSDK.getInstance().getDeviceInfo(mSingleDeviceSerial);
                        cameraList = new ArrayList<>();
                        cameraList.add(deviceInfo);
                    } else {
                        cameraList = EZOpenSDK.getInstance().getDeviceList(0, 1000);
                    }
                    emitter.onNext(cameraList);
                } catch (BaseException e) {
                    // The exception itself is passed on. After onError, the emitter ignores the
                    // onComplete call below.
                    emitter.onError(e);
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<EZDeviceInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<EZDeviceInfo> value) {
                iCameraList.onCameraList(value);
            }

            @Override
            public void onError(Throwable e) {
                // Only the message string reaches the callback, and it is null when the throwable
                // carries no message.
                iCameraList.onError(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Callback pair for getCameraList; for a single request, either onCameraList runs once or
     * onError runs once, and both run on the main thread.
     */
    public interface ICameraList{
        void onCameraList(List<EZDeviceInfo> list);
        void onError(String msg);
    }
}
