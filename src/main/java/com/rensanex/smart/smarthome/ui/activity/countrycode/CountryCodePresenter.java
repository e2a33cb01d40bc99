/*
 * Builds a list of Country objects from the CountryCode singleton, naming each entry with its
 * Chinese or English text depending on the language of the app's locale.
 */
package com.rensanex.smart.smarthome.ui.activity.countrycode;

import android.content.Context;

import com.rensanex.smart.smarthome.bean.Country;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.CountryCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountryCodePresenter extends BasePresenterImpl<CountryCodeContract.View> implements CountryCodeContract.Presenter {
    @Override
    public void getCountryCode(MVPBaseActivity context) {
        List<Country> countryList = new ArrayList<>();
        for (CountryCode.CountryCodeBean countryCodeBean : CountryCode.getInstance().getCountryCodeBeanList()) {
            Country country;
            // Reads the language from the first locale in the activity's configuration; only
            // exactly zh picks the Chinese name, and any other language picks the English one.
            String language = getAppLocale(context).getLanguage();
            if (language.equals("zh")) {
                // The second constructor argument is always empty, and the numeric code becomes
                // text by concatenation with an empty string.
                country = new Country(countryCodeBean.zh, "", countryCodeBean.code + "");
            } else {
                country = new Country(countryCodeBean.en, "", countryCodeBean.code + "");
            }
            countryList.add(country);
        }
    }

    private static Locale getAppLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }
}
