/*
 * Lets the user pick a country or region and returns its name and dialling number to the caller as
 * the activity result. initView builds the letter index, the country list adapter and the
 * listeners, then getCountryList fills mAllCountryList from a string array chosen by the stored
 * language, sorts it with the comparator and pushes it to the adapter. Typing in the search box
 * filters the list through GetCountryNameSort.search. Tapping a letter in the side index scrolls
 * to that letter's section, and tapping a row finishes with RESULT_OK and the extras countryName
 * and countryNumber.
 */
package com.rensanex.smart.smarthome.ui.activity.countrycode;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.CountryCodeIndexAdapter;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.view.Tools.CharacterParserUtil;
import com.rensanex.smart.smarthome.view.Tools.CountryComparator;
import com.rensanex.smart.smarthome.view.Tools.CountrySortAdapter;
import com.rensanex.smart.smarthome.view.Tools.CountrySortModel;
import com.rensanex.smart.smarthome.view.Tools.GetCountryNameSort;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * @desc: 选择国家或地区页面
 */
public class CountryCodeActivity extends MVPBaseActivity<CountryCodeContract.View, CountryCodePresenter> implements CountryCodeContract.View {
    private static final String TAG = "CountryActivity";
    @BindView(R.id.country_et_search)
    EditText countryEdtSearch;
    @BindView(R.id.country_lv_list)
    ListView countryLvCountryList;
    @BindView(R.id.country_iv_cleartext)
    ImageView countryIvClearText;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.rcv_index)
    RecyclerView rcv_index;

    /**
     * Full sorted list; both the search results and the unfiltered view are derived from it, so
     * with an empty search a row position indexes it directly.
     */
    private List<CountrySortModel> mAllCountryList;
    private CountrySortAdapter adapter;
    private CountryComparator pinyinComparator;
    private GetCountryNameSort countryChangeUtil;
    //汉字转换成拼音的类
    private CharacterParserUtil characterParserUtil;
    private List<String> indexData;
    private CountryCodeIndexAdapter codeIndexAdapter;

    /**
     * Side index entries in display order; only the first character of each entry is passed to
     * getPositionForSection.
     */
    private String[] indexLetters = new String[]{
            "*", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z",
            "#"
    };

    @Override
    protected void initView() {
        super.initView();
        // Defaults to false when the extra is absent; the value is inverted before it reaches
        // CountrySortAdapter, so the default hands the adapter true.
        boolean isOnlyCountry = getIntent().getBooleanExtra("isOnlyCountry", false);
        tvTittle.setText(R.string.country_code);
        mAllCountryList = new ArrayList<>();
        pinyinComparator = new CountryComparator();
        countryChangeUtil = new GetCountryNameSort();
        characterParserUtil = new CharacterParserUtil();
        indexData = Arrays.asList(indexLetters);
        codeIndexAdapter = new CountryCodeIndexAdapter(indexData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcv_index.setLayoutManager(linearLayoutManager);
        rcv_index.setAdapter(codeIndexAdapter);
        Collections.sort(mAllCountryList, pinyinComparator);
        adapter = new CountrySortAdapter(this, mAllCountryList, !isOnlyCountry);
        countryLvCountryList.setAdapter(adapter);
        setListener();
        // Comes last because it calls adapter.updateListView, which needs the adapter created
        // above.
        getCountryList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_country_code;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_common_bg;
    }

    private void setListener() {
        countryEdtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputStr = countryEdtSearch.getText().toString();
                if (inputStr.equals("")) {
                    countryIvClearText.setVisibility(View.INVISIBLE);
                } else {
                    countryIvClearText.setVisibility(View.VISIBLE);
                }
                // Empty text restores the full list and any other text shows the filtered list;
                // either way the list scrolls back to its first row.
                if (inputStr.length() > 0) {
                    List<CountrySortModel> fillterDateList = countryChangeUtil.search(inputStr, mAllCountryList);
                    adapter.updateListView((ArrayList<CountrySortModel>) fillterDateList);
                } else {
                    adapter.updateListView(mAllCountryList);
                }
                countryLvCountryList.setSelection(0);
            }
        });
        codeIndexAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                codeIndexAdapter.setSelected(position);
                codeIndexAdapter.notifyDataSetChanged();
                // Asks the country adapter for the first row whose section matches the tapped
                // letter; when it returns -1 the list is left where it is.
                int pos = CountryCodeActivity.this.adapter.getPositionForSection(indexData.get(position).charAt(0));
                if (pos != -1) {
                    countryLvCountryList.setSelection(pos);
                }
            }
        });
        countryLvCountryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                String inputStr = countryEdtSearch.getText().toString();
                String countryName;
                String countryNumber;
                // The tapped position refers to the rows currently shown, so the same search is
                // rerun on the current text to map a filtered position back to its country; with
                // empty text the position indexes mAllCountryList directly.
                if (inputStr.length() > 0) {
                    ArrayList<CountrySortModel> fillterDateList = (ArrayList<CountrySortModel>) countryChangeUtil.search(inputStr, mAllCountryList);
                    countryName = fillterDateList.get(position).countryName;
                    countryNumber = fillterDateList.get(position).countryNumber;
                } else {
                    countryName = mAllCountryList.get(position).countryName;
                    countryNumber = mAllCountryList.get(position).countryNumber;
                }
                // The caller reads the choice from the countryName and countryNumber extras.
                Intent intent = new Intent();
                intent.putExtra("countryName", countryName);
                intent.putExtra("countryNumber", countryNumber);
                setResult(RESULT_OK, intent);
                Log.e(TAG, "countryName: + " + countryName + "countryNumber: " + countryNumber);
                finish();
            }
        });
    }

    private void getCountryList() {
        String countryArray[];
        // Hawk holds the language setting, defaulting to zh_CN; any value containing zh, such as
        // zh_TW, selects the Chinese array, while en_US selects the English one.
        if (((String) Hawk.get("language", "zh_CN")).contains("zh")) {
            countryArray = getResources().getStringArray(R.array.country_code_list_ch);
        } else {
            countryArray = getResources().getStringArray(R.array.country_code_list_en);
        }
        int length = countryArray.length;
        for (int i = 0; i < length; i++) {
            // Each entry has the form "name*code"; the asterisk is escaped because split takes a
            // regex. For example, "Name*+86" gives the name "Name" and the number "+86", the form
            // the callers and the number search expect. An entry without '*' throws at arr[1].
            String[] arr = countryArray[i].split("\\*");
            String countryName = arr[0];
            String countryNumber = arr[1];
            // The pinyin of the name becomes the model's sort key and is also the first source for
            // its index letter.
            String pinyin = characterParserUtil.getSelling(countryName);
            CountrySortModel countrySortModel = new CountrySortModel(countryName, countryNumber, pinyin);
            String sortString = countryChangeUtil.getSortLetterBySortKey(pinyin);
            // If no sort letter can be derived from the pinyin, the raw name is tried instead.
            if (sortString == null) {
                sortString = countryChangeUtil.getSortLetterBySortKey(countryName);
            }
            countrySortModel.sortLetters = sortString;
            mAllCountryList.add(countrySortModel);
        }
        // Sorted once after every entry has been added, then handed to the adapter for display.
        Collections.sort(mAllCountryList, pinyinComparator);
        adapter.updateListView(mAllCountryList);
    }

    @OnClick({R.id.iv_back, R.id.country_iv_cleartext})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.country_iv_cleartext) {
            // Empties the search box and shows the full list again in comparator order.
            countryEdtSearch.setText("");
            Collections.sort(mAllCountryList, pinyinComparator);
            adapter.updateListView(mAllCountryList);

        } else if (i == R.id.iv_back) {
            finish();

        }
    }
}
