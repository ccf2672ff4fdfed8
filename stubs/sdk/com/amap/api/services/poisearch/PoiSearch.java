// Stand-in for the AMap search SDK (com.amap.api.services); a plain stand-in, not the SDK. AMap's
// servers cannot be reached from here, so every search answers (on the main looper) with an empty
// result and AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

/**
 * Place search: by keyword within a city, or around a point when a bound is set. The page of
 * results arrives through the listener.
 */
public class PoiSearch {

    /** Receives the answers of PoiSearch. */
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /**
     * What to search: keyword, place type and city, and which page of how many items. The servers
     * are out of reach, so none of them is kept.
     */
    public static class Query {

        public Query(String keyword, String category, String city) {
        }

        public void setPageSize(int size) {
        }

        public void setPageNum(int num) {
        }
    }

    /**
     * A circle to search in: centre and radius in metres (not kept either).
     */
    public static class SearchBound {

        public SearchBound(LatLonPoint center, int radius) {
        }
    }

    private final PoiSearch.Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
    }

    /** Runs the search; the servers are out of reach, so the page comes back empty. */
    public void searchPOIAsyn() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(new PoiResult(query, new ArrayList<PoiItem>()),
                            AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION);
                }
            }
        });
    }
}
