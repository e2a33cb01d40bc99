package com.rensanex.smart.smarthome.ui.activity.homemanage.location;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.MapTileIndex;

/**
 * Map settings of the osmdroid location screen: the Tianditu tiles it draws and where the map
 * starts before any place is known.
 */
public class LocationConfig {

    /**
     * Tianditu's annotation layer (place names) in web mercator ("cia_w"), zoom 1 to 18, fetched
     * from its WMTS service with the same key the screen's searches send.
     */
    public static final OnlineTileSourceBase TDTCIA_W = new OnlineTileSourceBase("TDT_CIA_W", 1, 18, 256, ".png",
            new String[]{"http://t0.tianditu.gov.cn/cia_w/wmts", "http://t1.tianditu.gov.cn/cia_w/wmts",
                    "http://t2.tianditu.gov.cn/cia_w/wmts"}) {
        @Override
        public String getTileURLString(long pMapTileIndex) {
            return getBaseUrl() + "?SERVICE=WMTS&REQUEST=GetTile&VERSION=1.0.0&LAYER=cia&STYLE=default"
                    + "&TILEMATRIXSET=w&FORMAT=tiles&TILEMATRIX=" + MapTileIndex.getZoom(pMapTileIndex)
                    + "&TILEROW=" + MapTileIndex.getY(pMapTileIndex) + "&TILECOL=" + MapTileIndex.getX(pMapTileIndex)
                    + "&tk=YOUR_TIANDITU_KEY";
        }
    };

    /** Beijing, where the map is centred until a place is known. */
    public static final GeoPoint defaultGeoPoint = new GeoPoint(39.9, 116.4);
}
