/*
 * Derives index letters for country names and sort keys, and filters a country list by a typed
 * query. The letter methods produce the section letters used by CountryComparator. search returns
 * a new list and does not change its input.
 */
package com.rensanex.smart.smarthome.view.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GetCountryNameSort {

	/**
	 * Converts names to a spelling whose first character decides the index letter.
	 */
	CharacterParserUtil characterParser = CharacterParserUtil.getInstance();

    /**
     * 汉字转换成拼音
     * @param name			传入的姓名
     * @return				返回排序后的第一个字母
     */
	public String getSortLetter(String name) {
		// A null name is grouped under "#", the same as any name whose first spelled character is
		// not A–Z.
		if(name == null){
			return "#";
		}
		String letter = "#";
		// 汉字转换成拼音
		String pinyin = characterParser.getSelling(name);
		// Only the first character of the converted text matters. For example, "zhongguo" gives
		// "Z", and a leading digit gives "#".
		String sortString = pinyin.substring(0, 1).toUpperCase(Locale.CHINESE);
		// 正则表达式，判断首字母是否是英文字母
		if (sortString.matches("[A-Z]")) {
			letter = sortString.toUpperCase(Locale.CHINESE);
		}
		return letter;
	}

	/**
	 * This differs from getSortLetter: a null or blank key returns null instead of "#". Other keys
	 * use their first trimmed character, so " france" gives "F".
	 */
	public String getSortLetterBySortKey(String sortKey) {
		if (sortKey == null) {
			return null;
		}
		if ("".equals(sortKey.trim())) {
			return null;
		}
		String letter = "#";
		String sortString = sortKey.trim().substring(0, 1).toUpperCase(Locale.CHINESE);
		// 正则表达式，判断首字母是否是英文字母
		if (sortString.matches("[A-Z]")) {
			letter = sortString.toUpperCase(Locale.CHINESE);
		}
		return letter;
	}

	String chReg="[\\u4E00-\\u9FA5]+";
	public List<CountrySortModel> search(String str,List<CountrySortModel> countrySortModelList) {
		List<CountrySortModel> filterContactSourceList = new ArrayList<CountrySortModel>();//设置符合条件的集合

		// 如果姓名、电话、昵称、首字母 任意一项满足条件，即认为找到 启用模糊查找

        if(str.matches("^([0-9]|[/+]).*")){
            // 号码开头 : 按号码查找
            String num = str.replaceAll("\\-|\\s", "");
            // The query starts with a digit, "+" or "/". Its hyphens and spaces are stripped and
            // matched against simpleCountryNumber, while the raw query is still matched against
            // the name. Entries with a null number or name are skipped.
            for(CountrySortModel contactSourceModel : countrySortModelList){     // 搜索，并保存搜索结果
                if(null != contactSourceModel.countryNumber && null != contactSourceModel.countryName){
                    if(contactSourceModel.simpleCountryNumber.contains(num) || contactSourceModel.countryName.contains(str)){
                        // Each model is added at most once, checked with equals, and results keep
                        // the input order.
                        if(!filterContactSourceList.contains(contactSourceModel)){
                            filterContactSourceList.add(contactSourceModel);    // 保存搜索结果
                        }
                    }
                }
            }
        }else {
            // For other queries the match is case-insensitive against the name, the sort key with
            // spaces removed, the short spelling and the full spelling. Any one hit is enough.
            for(CountrySortModel contactSourceModel : countrySortModelList){
                if(null != contactSourceModel.countryNumber && null != contactSourceModel.countryName){
                    if(contactSourceModel.countryName.toLowerCase(Locale.CHINESE).contains(str.toLowerCase(Locale.CHINESE))
                            || contactSourceModel.countrySortKey.toLowerCase(Locale.CHINESE).replace(" ", "").contains(str.toLowerCase(Locale.CHINESE))
                            || contactSourceModel.sortToken.simpleSpell.toLowerCase(Locale.CHINESE).contains(str.toLowerCase(Locale.CHINESE))
                            || contactSourceModel.sortToken.wholeSpell.toLowerCase(Locale.CHINESE).contains(str.toLowerCase(Locale.CHINESE))){
                        if(!filterContactSourceList.contains(contactSourceModel)){
                            filterContactSourceList.add(contactSourceModel);
                        }
                    }

                }
            }
        }
		// This is an empty list when nothing matched.
		return filterContactSourceList;
	}
}
