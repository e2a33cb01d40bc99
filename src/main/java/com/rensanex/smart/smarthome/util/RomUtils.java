/*
 * Device-specific helpers for background pop-ups and the overlay permission. The manufacturer
 * checks compare Build.MANUFACTURER with a fixed brand string through isSystem, and
 * isBackgroundStartAllowed combines two of them. The remaining methods either open a permission
 * settings screen or query the overlay permission through AppOpsManager, Settings or reflection,
 * depending on the API level. Nothing is stored between calls.
 */
package com.rensanex.smart.smarthome.util;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class RomUtils {
	/**
	 * 检查在后台或者熄屏的情况下弹窗权限
	 * @return
	 */
	public static boolean isBackgroundStartAllowed(Context mCxt) {
		// The answer depends only on the manufacturer: two brands return false and every other
		// device returns true.
		if (isMIUI()) {
            return false;
        }else if (isVivo()){
			return false;
		}

        return true;
	}

	/**
	 * 是否是miui系统
	 * @return
	 */
	public static boolean isMIUI(){
		return isSystem("xiaomi");
	}

	/**
	 * 是否是huawei系统
	 * @return
	 */
	public static boolean isHuawei(){
		return isSystem("huawei");
	}

	/**
	 * 是否是vivo系统
	 * @return
	 */
	public static boolean isVivo(){
		return isSystem("vivo");
	}

	/**
	 * 是否是oppo系统
	 * @return
	 */
	public static boolean isOppo(){
		return isSystem("oppo");
	}

	/**
	 * 是否是honor系统
	 * @return
	 */
	public static boolean isHonor(){
		return isSystem("honor");
	}

	/**
	 * 打开小米后台弹窗权限管理
	 * @param mAct
	 */
	public static void openMiuiSetting(Activity mAct) {
		final String packageName = mAct.getPackageName();
		// Tries the security center's permission editor activity. If starting it throws, the same
		// intent is tried again, and on a second failure the standard app details screen for this
		// package opens.
		try {
			ComponentName componentName = new ComponentName("com.miui.securitycenter",
					"com.miui.permcenter.permissions.PermissionsEditorActivity");
			Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
			intent.setComponent(componentName);
			intent.putExtra("extra_pkgname", packageName);
			mAct.startActivity(intent);
		} catch (Exception e) {
			try {
				Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
				ComponentName componentName = new ComponentName("com.miui.securitycenter",
						"com.miui.permcenter.permissions.PermissionsEditorActivity");
				intent.setComponent(componentName);
				intent.putExtra("extra_pkgname", packageName);
				mAct.startActivity(intent);
			} catch (Exception e1) {
				Uri uri = Uri.parse("package:" + packageName);
				Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
				mAct.startActivity(intent);
			}
		}
	}

	/**
	 * 是否是指定系统
	 * @param logo
	 * @return
	 */
	private static boolean isSystem(String logo)
	{
		final String MANUFACTURER = Build.MANUFACTURER;
		//这个字符串可以自己定义,例如判断华为就填写huawei
		if (logo.equalsIgnoreCase(MANUFACTURER)) {return true;}
		return false;
	}

	/**
	 * 检查在后台或者熄屏的情况下弹窗权限
	 *
	 **/
	private static boolean canBackgroundStart(Context context) {
		AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
		try {
			// checkOpNoThrow is looked up by reflection and called with a numeric op code; a
			// missing method or any other failure is logged and treated as allowed.
			Method method = ops.getClass().getMethod("checkOpNoThrow", new Class[]{int.class, int.class,
					String.class});
			Integer result = (Integer) method.invoke(ops, 10021, Process.myUid(), context.getPackageName());
			return result == AppOpsManager.MODE_ALLOWED;
		} catch (Exception e) {
			Log.e("AppManager", "not support:" + e.getMessage());
		}
		return true;
	}

	/**
	 * 判断vivo手机是否对弹出界面进行了限制
	 * @param context 上下文
	 * @return 0 表示禁止， 1 表示开放
	 */
	private static int getVivoBgStartPermissionStatus(Context context) {
		String packageName = context.getPackageName();
		Uri uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/start_bg_activity");
		String selection = "pkgname = ?";
		String[] selectionArgs = new String[]{packageName};
		// try-with-resources closes the cursor. A null cursor, no matching row or any error leads
		// to the default of 1.
		try (Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, null)) {
			if (((cursor != null) && cursor.moveToFirst())) {
				int currentState = cursor.getInt(cursor.getColumnIndex("currentstate"));
				return currentState;  // 0 禁止 1 开放
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		// 默认是允许的
		return 1;
	}

	/**
	 * 检测 "浮动窗口" 权限
	 * @param context 上下文
	 * @return true 表示有 "浮动窗口" 权限等； false 表示没有 "浮动窗口" 权限等。
	 */
	public static boolean checkFloatPermission(Context context) {
		// Branches by API level: below KITKAT always true, from O the public op-string check, from
		// M up to O Settings.canDrawOverlays, and in between the reflection path below.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			return true;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// 兼容 Android 6.0 及以上版本
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				AppOpsManager manager = (AppOpsManager) context.getSystemService(context.APP_OPS_SERVICE);
				if (manager == null) return false;
				// 高版本的权限可以无需反射，在 Android 8.0 版本之后，谷歌提供了 AppOpsManager.checkOpNoThrow，入参不变。
				int model = manager.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(),
						context.getPackageName());
				return model == AppOpsManager.MODE_ALLOWED;
			} else {
				return Settings.canDrawOverlays(context);
			}
		}
		try {
			// The service name and MODE_ALLOWED are both read reflectively from the platform
			// classes, and checkOp is called for the calling uid. Any reflective failure returns
			// false, as does a service name that is not a String.
			Class cls = Class.forName("android.content.Context");
			Field declaredField = cls.getDeclaredField("APP_OPS_SERVICE");
			declaredField.setAccessible(true);
			Object obj = declaredField.get(cls);
			if (!(obj instanceof String)) {
				return false;
			}
			String str2 = (String) obj;
			obj = cls.getMethod("getSystemService", String.class).invoke(context, str2);
			cls = Class.forName("android.app.AppOpsManager");
			Field declaredField2 = cls.getDeclaredField("MODE_ALLOWED");
			declaredField2.setAccessible(true);
			Method checkOp = cls.getMethod("checkOp", int.class, int.class, String.class);
			int result = (Integer) checkOp.invoke(obj, 24, Binder.getCallingUid(), context.getPackageName());
			return result == declaredField2.getInt(cls);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 打开华为设置页面
	 * @param mAct
	 */
	public static void openHuaweiSetting(Activity mAct) {
		// Opens the generic app details settings page for this package.
		Uri uri = Uri.parse("package:" + mAct.getPackageName());
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
		mAct.startActivity(intent);


	}

}
