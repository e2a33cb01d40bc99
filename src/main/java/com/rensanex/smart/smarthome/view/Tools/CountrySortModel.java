package com.rensanex.smart.smarthome.view.Tools;

/**
 * A country or region in the sortable list: the CountryModel data plus its group letter ("A"-"Z",
 * or "#" when the key does not start with a letter) and its spellings for the search.
 */
public class CountrySortModel extends CountryModel {

    public String sortLetters;  // 显示数据拼音的首字母
    public CountrySortToken sortToken = new CountrySortToken();

    public CountrySortModel(String countryName, String countryNumber, String sortKey) {
        super(countryName, countryNumber, sortKey);
    }
}
