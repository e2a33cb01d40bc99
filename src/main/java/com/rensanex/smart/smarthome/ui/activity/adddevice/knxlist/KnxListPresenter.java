/*
 * Backs the gateway list screen with two independent actions: fetching a bind token from the
 * device API and sending an encrypted string to a gateway over UDP. The token request builds a
 * timestamped parameter map, sorts its key names and passes both to StringUtil.toEncryption before
 * calling deviceApi. Its outcome goes to the view only while mView is set. The UDP send runs on
 * its own thread and never calls the view.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.knxlist;

import com.rensanex.smart.smarthome.business.device_control.DeviceControlConstant;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.HashMap;

public class KnxListPresenter extends BasePresenterImpl<KnxListContract.View> implements KnxListContract.Presenter {

    @Override
    public void generateBindToken(MVPBaseActivity mvpBaseActivity) {
        HashMap<String, String> clearMaps = new HashMap<>();
        clearMaps.put("appUuid", appId);
        clearMaps.put("tenantUuid", tenantId);
        clearMaps.put("ts", System.currentTimeMillis() + "");
        String[] buyParams = {"appUuid", "tenantUuid", "ts"};
        // The sorted order here is appUuid, tenantUuid, ts.
        Arrays.sort(buyParams);

        HashMap<String, String> result = StringUtil.toEncryption(buyParams, clearMaps);
        deviceApi.generateBindToken(result)
                .compose(mvpBaseActivity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        if (mView != null) {
                            mView.tokenResultSuccess(result);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        // Only errStr reaches the view; errCode is not passed on.
                        if (mView != null) {
                            mView.tokenResultFail(errStr);
                        }
                    }
                });
    }


    @Override
    public void sendMsg(String ip, int port, String conClient) {
        // Android forbids network access on the main thread, so each call starts a new thread;
        // several calls in a row run in parallel, with no order between them.
        new Thread(() -> {
            try {
                System.out.println("UDP 客户端已经启动" + conClient);
                // 1.创建客户端
                try (DatagramSocket ds = new DatagramSocket()) {
                    // 2.数据包
                    // 2.1 发送的数据
                    byte[] bys = conClient.getBytes();
                    // Resolving a host name can throw UnknownHostException, an IOException, which
                    // the outer catch handles.
                    InetAddress address = InetAddress.getByName(ip);
                    // The whole payload goes in one datagram to the port the gateway always listens on,
                    // and no reply is awaited, so delivery is never confirmed.
                    DatagramPacket dp = new DatagramPacket(bys, bys.length, address, DeviceControlConstant.SOCKET_UDP_SCAN_PORT);
                    // 3.发送数据
                    ds.send(dp);
                }


            } catch (IOException e) {
                // Errors are only printed; neither the caller nor the view learns that the message
                // failed.
                e.printStackTrace();
            }
        }).start();



    }
}
