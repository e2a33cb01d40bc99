/*
 * Orders country entries by their sort letter. "@" always sorts first, "#" always sorts last, and
 * other letters sort by plain string order.
 */
package com.rensanex.smart.smarthome.view.Tools;

import java.util.Comparator;

public class CountryComparator implements Comparator<CountrySortModel> {

	@Override
	public int compare(CountrySortModel o1, CountrySortModel o2) {
		if(o1.sortLetters.equals(o2.sortLetters)){
			return 0;
		}else if(o1.sortLetters.equals("@") || o2.sortLetters.equals("#")){
			return -1; 
		}else if(o1.sortLetters.equals("#") || o2.sortLetters.equals("@")){
			return 1;
		}else{
			return o1.sortLetters.compareTo(o2.sortLetters);
		}
	}
}
