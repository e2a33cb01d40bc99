// Stand-in for the AMap search SDK (com.amap.api:search; the served jar asks AMap's place service
// over the network, which is not reachable here): only the members this app calls, answering from
// the place directory kept on this machine (PlaceDirectory).
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceDirectory;

import java.util.ArrayList;
import java.util.List;

/** Suggestions for the text typed so far; the answer comes on the main thread. */
public final class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public final void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    /** Places matching the keyword (in the query's city, when it names one). */
    public final void requestInputtipsAsyn() {
        InputtipsQuery q = query;
        main.post(() -> {
            List<Tip> tips = new ArrayList<>();
            for (PlaceDirectory.Place place : PlaceDirectory.search(q.getKeyword())) {
                if (q.getCity() != null && !q.getCity().isEmpty() && !place.city.equalsIgnoreCase(q.getCity())) continue;
                Tip tip = new Tip();
                tip.setName(place.name);
                tip.setDistrict(place.province + place.city + place.district);
                tip.setPostion(new LatLonPoint(place.latitude, place.longitude));
                tips.add(tip);
            }
            if (listener != null) listener.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
