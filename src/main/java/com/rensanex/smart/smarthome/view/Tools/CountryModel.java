/*
 * Holds one country or region entry: its name, calling code, sort key and image. It also keeps a
 * copy of the code with separators removed, which is used for number matching.
 */
package com.rensanex.smart.smarthome.view.Tools;

import android.graphics.drawable.Drawable;

/**
 * 国家/地区实体
 */
public class CountryModel {

    public String countryNumber;        // 国家区号
    public String simpleCountryNumber;  // 去杠号码
    public String countryName;          // 国家名称
    public Drawable contactPhoto;       // 图片
    public String countrySortKey;       // 排序关键字


    public CountryModel(String countryName, String countryNumber, String sortKey) {
        this.countryName = countryName;
        this.countryNumber = countryNumber;
        this.countrySortKey = sortKey;
        if(null != countryNumber){
            // Removes hyphens and whitespace, so "+1-268" becomes "+1268". When countryNumber is
            // null, simpleCountryNumber stays null.
            this.simpleCountryNumber = countryNumber.replaceAll("\\-|\\s", "");
        }

    }
}
