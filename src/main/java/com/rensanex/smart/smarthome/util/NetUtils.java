/*
 * Network helpers. isConnected asks the system connectivity service whether an active network is
 * available. ping runs the shell ping command once against a fixed external host and reports
 * whether it exited with status 0. A single-thread executor is created once when the class loads.
 */
package com.rensanex.smart.smarthome.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NetUtils {
    private static ExecutorService executorService;

    static {
        executorService = Executors.newSingleThreadExecutor();
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            // A null service or no active network falls through to false. Wi-Fi and mobile count
            // as connected as soon as they are available, while any other type also needs the
            // CONNECTED state.
            if (info != null && info.isAvailable()) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    System.out.println("-----WIFI网络-----");
                    return true;
                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    System.out.println("-----移动网络-----");
                    return true;
                } else {
                    if (info.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static final boolean ping() {

        String result = null;
        Process p = null;
        try {
            String ip = "www.baidu.com";// ping 的地址，可以换成任何一种可靠的外网
            // Sends one packet (-c 1). The call blocks the current thread until the process ends,
            // so it should not run on the UI thread.
            p = Runtime.getRuntime().exec("ping -c 1 -w 100 " + ip);

            // 读取ping的内容，可以不加
            InputStream input = p.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            StringBuffer stringBuffer = new StringBuffer();
            String content = "";
            // All output is read before waitFor so the child process cannot stall on a full output
            // pipe; the text itself is only logged.
            while ((content = in.readLine()) != null) {
                stringBuffer.append(content);
            }
            in.close();
            Log.d("------ping-----", "result content : " + stringBuffer.toString());
            // ping的状态
            int status = p.waitFor();
            if (status == 0) {
                result = "success";
                return true;
            } else {
                result = "failed";
            }
        } catch (IOException e) {
            result = "IOException";
        } catch (InterruptedException e) {
            result = "InterruptedException";
        } finally {
            // The process is destroyed on every path, including after the successful return;
            // result only feeds this log line.
            if (p != null) {
                p.destroy();
            }
            Log.d("----result---", "result = " + result);
        }
        return false;
    }


    public static void isOffLine() {

        System.out.println("=============isOffLine()==============");
    }
}
