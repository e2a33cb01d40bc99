/*
 * Carries out the location screen's network work and reports each outcome to the attached view.
 * Keyword searches and reverse geocoding go to the Tianditu map service: parameters are packed
 * into a JSON postStr string plus type and tk values, and results are pushed through the matching
 * view callback. Saving the home goes through deviceApi.updateHome, with header values passed
 * through StringUtil.toEncryption. Every request uses the calling activity's applySchedulers
 * transformer, and every delivery to the view is guarded by an mView null check, since replies
 * arrive asynchronously.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.location;

import com.google.gson.Gson;
import com.rensanex.smart.smarthome.bean.GeocoderRootBean;
import com.rensanex.smart.smarthome.bean.SearchPoisBean;
import com.rensanex.smart.smarthome.bean.SearchRootBean;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * appId, tenantId, deviceApi and mView are inherited from BasePresenterImpl.
 */
public class HomeLocationOsmdroidPresenter extends BasePresenterImpl<HomeLocationOsmdroidContract.View> implements HomeLocationOsmdroidContract.Presenter {

    @Override
    public void updateHome(MVPBaseActivity activity, HashMap<String, Object> businessMap) {
        HashMap<String, String> headMap = new HashMap<>();
        headMap.put("appUuid", appId);
        headMap.put("tenantUuid", tenantId);
        // ts is the current time in milliseconds, written as decimal text.
        headMap.put("ts",System.currentTimeMillis()+"");
        // The key names are sorted before StringUtil.toEncryption receives them, so it always sees
        // the same alphabetical order; these three already sort as appUuid, tenantUuid, ts.
        String[] arr = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(arr);
        HashMap<String, String> reqSignMap = StringUtil.toEncryption(arr, headMap);
        // businessMap is serialized unchanged by Gson and sent as a UTF-8 JSON body.
        String str = new Gson().toJson(businessMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        // success passes the server's Boolean straight through; fail forwards only msg, so the
        // view never sees the code.
        deviceApi.updateHome(reqSignMap,body)
                .compose(activity.<Boolean>applySchedulers())
                .subscribe(new RequestCallBack<Boolean>() {
                    @Override
                    public void success(Boolean isUploadHomeSuccess) {
                        // A reply can come back after the view is gone; the null check skips
                        // delivery in that case.
                        if (mView!=null) {
                            mView.updateHomeSuccess(isUploadHomeSuccess);
                        }
                    }

                    @Override
                    public void fail(String code, String msg) {
                        if (mView!=null) {
                            mView.updateHomeFail(msg);
                        }
                    }
                });
    }

    @Override
    public void getSearch(MVPBaseActivity activity, String keyWord) {
        try {
            // The search parameters are JSON-encoded into the single postStr value; start 0 with
            // count 20 asks for the first page of 20, and the fixed mapBound box limits the area
            // searched.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("keyWord", keyWord);
            jsonObject.put("level", 12);
            jsonObject.put("mapBound", "72.0,18.0,136.0,54.0");
            jsonObject.put("queryType", 1);
            jsonObject.put("start", 0);
            jsonObject.put("count", 20);
            String postStr = jsonObject.toString();
            HashMap<String, String> map = new HashMap<>();
            map.put("postStr", postStr);
            map.put("type", "query");
            map.put("tk", "YOUR_TIANDITU_KEY");
            // The full URL is passed to deviceApi.getSearch together with postStr, type and tk.
            deviceApi.getSearch("http://api.tianditu.gov.cn/v2/search",map)
                    .compose(activity.<SearchRootBean>applySchedulers())
                    .subscribe(new Observer<SearchRootBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(SearchRootBean searchRootBean) {
                            List<SearchPoisBean> pois = searchRootBean.getPois();
                            if (mView!=null) {
                                // A missing pois list becomes an empty one, so the view always
                                // receives a non-null list and can clear old results.
                                if (pois==null) {
                                   pois  = new ArrayList<>();
                                }
                                mView.searchAddressList(pois);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void getSearchGov(MVPBaseActivity activity,String keyWord, String point) {
        try {
            // Builds the same query as getSearch, but centred on point with queryRadius 10000 and
            // queryType 3 instead of a map box.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("keyWord", keyWord);
            jsonObject.put("level", 12);
            jsonObject.put("queryRadius", 10000);
            // point is passed through unchanged, so the caller must format it the way the service
            // expects pointLonlat.
            jsonObject.put("pointLonlat", point);
            jsonObject.put("queryType", 3);
            jsonObject.put("start", 0);
            jsonObject.put("count", 20);
            String postStr = jsonObject.toString();
            HashMap<String, String> map = new HashMap<>();
            map.put("postStr", postStr);
            map.put("type", "query");
            map.put("tk", "YOUR_TIANDITU_KEY");
            deviceApi.getSearch("http://api.tianditu.gov.cn/v2/search",map)
                    .compose(activity.<SearchRootBean>applySchedulers())
                    .subscribe(new Observer<SearchRootBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }
                        @Override
                        public void onNext(SearchRootBean searchRootBean) {
                            List<SearchPoisBean> pois = searchRootBean.getPois();
                            // Both null and empty results take the fallback path; for example,
                            // zero POIs near the point trigger a second request through getSearch,
                            // and its result, or an empty list, reaches the view instead.
                            if (pois!=null&&pois.size()>0) {
                                if (mView!=null) {
                                    mView.searchAddressList(pois);
                                }
                            }else {
                                // nothing found around the point: fall back to the bounded keyword search
                                getSearch(activity,keyWord);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void getLocationGgeocoder(MVPBaseActivity activity, String lon, String lat) {
        try {
            JSONObject jsonObject = new JSONObject();
            // lon and lat go out as JSON strings, alongside ver 1 and the type geocode.
            jsonObject.put("lon",lon);
            jsonObject.put("lat",lat);
            jsonObject.put("ver", 1);
            String postStr = jsonObject.toString();
            HashMap<String, String> map = new HashMap<>();
            map.put("postStr", postStr);
            map.put("type", "geocode");
            map.put("tk", "YOUR_TIANDITU_KEY");
            deviceApi.geocoder("http://api.tianditu.gov.cn/geocoder",map)
                    .compose(activity.<GeocoderRootBean>applySchedulers())
                    .subscribe(new Observer<GeocoderRootBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(GeocoderRootBean searchRootBean) {
                            if (mView!=null) {
                                // The whole GeocoderRootBean is forwarded; unlike the search
                                // calls, nothing here inspects it or substitutes a default.
                                mView.getLocationGgeocoderResult(searchRootBean);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On error only the stack trace is printed, and no view callback
                            // fires.
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCity(MVPBaseActivity activity, String lon, String lat) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("lon",lon);
            jsonObject.put("lat",lat);
            jsonObject.put("ver", 1);
            String postStr = jsonObject.toString();
            HashMap<String, String> map = new HashMap<>();
            map.put("postStr", postStr);
            map.put("type", "geocode");
            map.put("tk", "YOUR_TIANDITU_KEY");
            deviceApi.geocoder("http://api.tianditu.gov.cn/geocoder",map)
                    .compose(activity.<GeocoderRootBean>applySchedulers())
                    .subscribe(new Observer<GeocoderRootBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(GeocoderRootBean searchRootBean) {
                            if (mView!=null) {
                                mView.getCityResult(searchRootBean);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
