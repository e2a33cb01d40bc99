// Stand-in for the AMap search SDK (com.amap.api:search; the served jar asks AMap's place service
// over the network, which is not reachable here): only the members this app calls, answering from
// the place directory kept on this machine (PlaceDirectory).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceDirectory;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Place search: by keyword, or around a point (a bound). The answer comes on the main thread, as
 * the SDK's does after its request.
 */
public class PoiSearch {

    /** What to search: a keyword (may be empty in a search around a point), one page of results. */
    public static class Query {
        private final String queryString;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
        }

        public String getQueryString() {
            return queryString;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageSize() {
            return pageSize;
        }

        /** Pages count from 1. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }
    }

    /** A circle around a point: radius in metres. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int range;

        public SearchBound(LatLonPoint center, int range) {
            this.center = center;
            this.range = range;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return range;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        Query q = query;
        SearchBound b = bound;
        main.post(() -> {
            if (listener != null) listener.onPoiSearched(search(q, b), AMapException.CODE_AMAP_SUCCESS);
        });
    }

    private static PoiResult search(Query q, SearchBound b) {
        List<PlaceDirectory.Place> found;
        if (b != null) {
            found = PlaceDirectory.around(b.getCenter().getLatitude(), b.getCenter().getLongitude(), b.getRange());
            String keyword = q.getQueryString() == null ? "" : q.getQueryString().trim();
            if (!keyword.isEmpty()) found.retainAll(PlaceDirectory.search(keyword));
        } else {
            found = PlaceDirectory.search(q.getQueryString());
        }
        ArrayList<PoiItem> page = new ArrayList<>();
        int from = (q.getPageNum() - 1) * q.getPageSize();
        for (int i = Math.max(from, 0); i < found.size() && page.size() < q.getPageSize(); i++) {
            PoiItem item = PlaceDirectory.poiItem(found.get(i));
            page.add(item);
        }
        return new PoiResult(page);
    }
}
