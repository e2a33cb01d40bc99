/*
 * Thin static wrappers over android.util.Log at five levels. The one-argument forms log under the
 * fixed tag "LogUtil", and the two-argument forms take a caller tag. Only debug output is split
 * into chunks, while log and simpleLog both end up at error level.
 */
package com.rensanex.smart.smarthome.util;

import android.util.Log;

/**
 * <p>Description: 日志记录工具 </p>
 * 
 * <p>详细描述: 日志打印工具，等级分为：V:verbose,D:debug,I:info,W:warn,E:error </p>
 */

public class LogUtil {

	private static final String TAG = "LogUtil";
	
	public static void v(Object o){
		// Concatenating with "" turns a null argument into the text "null" instead of throwing.
		v(TAG,"" + o );
	}

	public static void d(Object o){
		d(TAG,"" + o );
	}

	public static void i(Object o){
		i(TAG,"" + o );
	}

	public static void w(Object o){
		w(TAG,"" + o );
	}

	public static void e(Object o){
		e(TAG,"" + o );
	}

	public static void v(String tag, Object o){
		Log.v(tag, "" + o);
	}

	// Logs in segments of at most 4000 characters
	public static void d(String tag, Object o){
		String info = "" + o;
		// Splits text into 4000-character chunks, e.g. 9000 characters log as 4000, 4000 and 1000;
		// empty text logs nothing.
		int segmentSize = 4 * 1000 ;
		for (int start = 0; start < info.length(); start += segmentSize) {
			int end = start + segmentSize;
			String logContent = info.length() <= end ? info.substring(start) : info.substring(start, end);
			// trim removes whitespace at each chunk's ends, so spaces or newlines that fall on a
			// chunk boundary do not appear in the output.
			Log.d(tag, logContent.trim());
		}
	}

	public static void i(String tag, Object o){
		Log.i(tag, "" + o);
	}

	public static void w(String tag, Object o){
		Log.w(tag, "" + o);
	}

	public static void e(String tag, Object o){
		Log.e(tag, "" + o);
	}

	/**
	 * Routes through e(Object), so the message is logged at error level under "LogUtil".
	 */
	public static void log(String log) {
		LogUtil.e(log);
	}

	public static void simpleLog(Object log) {
		Log.e("LogUtil", "" + log);
	}

}
