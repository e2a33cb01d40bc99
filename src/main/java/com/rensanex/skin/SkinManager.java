/*
 * Keeps a single manager that remembers, per view, which attributes follow the skin, and
 * re-applies them whenever the active skin changes. init wraps the app's own resources in a
 * resource manager. loadSkin swaps in Resources read from an apk file, and restoreToDefaultSkin
 * drops them; both then walk every stored view and hand each attribute, with the resource manager,
 * to the parser SkinAttrParserFactory picks for it. The getX helpers find a resource id's type and
 * value id, then look the value up through the same manager. init must run before the other calls,
 * since they use the resource manager it creates.
 */
package com.rensanex.skin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.rensanex.skin.entity.ResTypeName;
import com.rensanex.skin.entity.SkinAttr;
import com.rensanex.skin.impl.SkinResourceManagerImpl;
import com.rensanex.skin.skinInterface.ISkinAttrParser;
import com.rensanex.skin.skinInterface.ISkinManager;
import com.rensanex.skin.skinInterface.ISkinResourceManager;
import com.rensanex.skin.skinInterface.ISkinStyleParser;
import com.rensanex.skin.util.PluginLoadUtils;
import com.rensanex.skin.util.SkinAttributeUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.WeakHashMap;

public class SkinManager implements ISkinManager {
    private static final String TAG = "SkinManager";

    /**
     * Created lazily by get and reused for the life of the process.
     */
    private static SkinManager sInstance;
    private Context mContext;

    /** Whether this SkinManager has been inited */
    private boolean hasInited = false;
    /**
     * Holds the plugin Resources and package name; init and restoreToDefaultSkin set both to null,
     * which isUsingDefaultSkin reads as the default skin.
     */
    private ISkinResourceManager mSkinResourceManager; // the wrapper of resources
    /** Store the skinned views */
    private final WeakHashMap<View, HashMap<String, SkinAttr>> mSkinAttrMap = new WeakHashMap<View, HashMap<String, SkinAttr>>();
    /** the path of the currently used skin plugin, if empty, use default system skin */
    private String mPluginSkinPath;

    private SkinManager() {

    }

    /**
     * Builds the instance on the first call and returns that same instance on every later call.
     */
    public static ISkinManager get() {
        if (sInstance == null) {
            sInstance = new SkinManager();
        }
        return sInstance;
    }

    /**
     * You must init this SkinManager!!
     * @param context the context
     */
    public void init(Context context) {
        // A second call keeps the first context and resource manager and only logs a warning.
        if (hasInited) {
            Log.w(TAG, " SkinManager has been inited, don't init again !!");
            return;
        }

        hasInited = true;
        // Storing the application context keeps a passed-in Activity from being held by this
        // long-lived singleton.
        mContext  = context.getApplicationContext();

        // by default, use default skin/ current application's resources
        this.mSkinResourceManager = new SkinResourceManagerImpl(mContext, null, null);
    }

    /**
     * Restore skin to default system skin
     */
    @Override
    public void restoreToDefaultSkin() {
        // Remove skin info stored
        mPluginSkinPath = null;
        // With both values null, lookups fall back to the app's own resources, and
        // notifySkinChanged then re-applies every stored attribute from them.
        mSkinResourceManager.setPluginResourcesAndPkgName(null, null);
        // Then update skin
        notifySkinChanged();
    }

    /**
     * Load skin apk
     * @param skinApkPath skin apk path
     */
    @Override
    public void loadSkin(String skinApkPath) {
        // An empty path or a missing file is not treated as an error; for example loadSkin("")
        // resets to the default skin.
        if (TextUtils.isEmpty(skinApkPath) || !new File(skinApkPath).exists()) {
            Log.w(TAG, " Try to load skin apk, but file is not exist, file path -->  " + skinApkPath + " So, restore to default skin.");
            restoreToDefaultSkin();
            return;
        }

        // The boolean result is dropped, so an existing file that fails to load leaves the current
        // skin active and sends no notification.
        loadNewSkin(skinApkPath);
    }

    /**
     * Load another skin apk by {@code skinApkPath}
     * @param skinApkPath skin apk to load
     * @return whether it success to load
     */
    private boolean loadNewSkin(String skinApkPath) {
        if (doNewSkinLoad(skinApkPath)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The attribute is parsed with the view's own context, applied at once with the current skin,
     * and then stored so later skin changes re-apply it; a null parse result leaves the view
     * unregistered.
     */
    @Override
    public void setSkinViewResource(View view, String attrName, int resID) {
        if (TextUtils.isEmpty(attrName)) {
            return;
        }

        SkinAttr viewAttr = SkinAttributeUtil.parseSkinAttr(view.getContext(), attrName, resID);
        if (viewAttr != null) {
            // When added to SkinManger, then do update
            doSkinAttrsDeploying(view, viewAttr);
            saveSkinView(view, viewAttr);
        }
    }

    /**
     * Do load work
     * @param skinApkPath skin apk to load
     * @return whether it success to load
     */
    private boolean doNewSkinLoad(String skinApkPath) {
        if (TextUtils.isEmpty(skinApkPath)) return false;
        if (!new File(skinApkPath).exists()) {
            return false;
        }

        // Both the package info and the Resources come from PluginLoadUtils; if either is null the
        // method returns before any state changes, so the previous skin stays active.
        PackageInfo packageInfo = PluginLoadUtils.getInstance(mContext).getPackageInfo(skinApkPath);
        Resources pluginResources = PluginLoadUtils.getInstance(mContext).getPluginResources(skinApkPath);
        if (packageInfo == null || pluginResources == null) {
            return false;
        }

        String pkgName = packageInfo.packageName;

        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }

        // The resource manager is switched before notifySkinChanged runs, so every parser reads
        // from the new skin.
        mSkinResourceManager.setPluginResourcesAndPkgName(pluginResources, pkgName);
        mPluginSkinPath = skinApkPath;

        // Do actual skin updates
        notifySkinChanged();
        return true;
    }

    /**
     * Merges into any map already stored for the view: entries with the same attribute name are
     * replaced and the others are kept. For example, stored {background} plus new {background,
     * textColor} gives one map with the new background and textColor. A null view, or a null or
     * empty map, is ignored.
     */
    void saveSkinView(View view, HashMap<String, SkinAttr> viewAttrs) {
        if (view == null || null == viewAttrs
                || viewAttrs.size() == 0) {
            return;
        }

        // 如果以前存在,则合并
        HashMap<String, SkinAttr> viewAttrMapOld = this.mSkinAttrMap.get(view);
        // An existing but empty map is simply replaced by the new one.
        if (viewAttrMapOld != null && viewAttrMapOld.size() > 0) {
            viewAttrMapOld.putAll(viewAttrs);
            this.mSkinAttrMap.put(view, viewAttrMapOld);
        } else {
            this.mSkinAttrMap.put(view, viewAttrs);
        }
    }

    /**
     * Wraps one attribute in a new map keyed by its attrName so the merging overload can store it.
     */
    private void saveSkinView(View view, SkinAttr viewAttr) {
        if (view == null || null == viewAttr) {
            return;
        }

        HashMap<String, SkinAttr> viewAttrMap  = new HashMap<String, SkinAttr>();
        viewAttrMap.put(viewAttr.attrName, viewAttr);
        this.saveSkinView(view, viewAttrMap);
    }

    /**
     * Later skin changes no longer touch this view; because the map holds views weakly, entries
     * for collected views also disappear without this call.
     */
    public void removeObservableView(View view) {
        this.mSkinAttrMap.remove(view);
    }

    /**
     * Drops every registration, but views keep whatever skin was last applied to them.
     */
    public void clear() {
        this.mSkinAttrMap.clear();
    }

    /**
     * Update skins for all registered views
     */
    private void notifySkinChanged() {
        // Runs each parser on the calling thread for every view still held by the weak map; the
        // null check skips a key that is no longer available.
        Iterator<Entry<View, HashMap<String, SkinAttr>>> iterEntry = this.mSkinAttrMap.entrySet().iterator();
        while (iterEntry.hasNext()) {
            Entry<View, HashMap<String, SkinAttr>> entry = iterEntry.next();
            View view = entry.getKey();
            HashMap<String, SkinAttr> viewAttrs = entry.getValue();
            if (view != null) {
                deployViewSkinAttrs(view, viewAttrs);
            }
        }
    }

    /**
     * Deploy view skins
     * @param view which view need to do skin deploying
     * @param viewAttrs the skin support attributes list of the {@code view}
     */
    void deployViewSkinAttrs(View view, HashMap<String, SkinAttr> viewAttrs) {
        // Each attribute is applied in the HashMap's iteration order, which is not fixed.
        if (view == null || null == viewAttrs
                || viewAttrs.size() == 0) {
            return;
        }

        Iterator<Entry<String, SkinAttr>> iterAttr = viewAttrs.entrySet().iterator();
        while (iterAttr.hasNext()) {
            Entry<String, SkinAttr> entryAttr = iterAttr.next();
            SkinAttr skinAttr = entryAttr.getValue();
            doSkinAttrsDeploying(view, skinAttr);
        }
    }

    /**
     * Do actual skin deploying, that is update the skin of the attribute of the target view
     * @param view which view need to do skin deploying
     * @param viewAttr the skin support attribute the {@code view}
     */
    private void doSkinAttrsDeploying(View view, SkinAttr viewAttr) {
        // An attribute with no registered parser is skipped without notice.
        ISkinAttrParser deployer = SkinAttrParserFactory.of(viewAttr);
        if (deployer != null) {
            deployer.deploy(view, viewAttr, this.mSkinResourceManager);
        }
    }

    @Override
    public String getCurrentSkinPackageName() {
        // Returns whatever package name the resource manager holds, which init and
        // restoreToDefaultSkin set from null.
        return mSkinResourceManager.getPkgName();
    }

    @Override
    public Resources getCurrentSkinResources() {
        return mSkinResourceManager.getPluginResource();
    }

    /**
     * Get path current skin
     */
    @Override
    public String getCurrentSkinPath() {
        return this.mPluginSkinPath;
    }

    @Override
    public Drawable getDrawable(Context context, int resId, boolean useDefaultWhenSkinNoFound) {
        // Id 0 returns null without any lookup.
        if (resId == 0) {
            return null;
        }

        try {
            // The empty attribute name is enough here, since only the value's type name and
            // referenced id are used; any exception during the lookup gives null.
            SkinAttr viewAttr = SkinAttributeUtil.parseSkinAttr(context, /*attrName*/"", resId);
            // Only drawable and mipmap types are looked up; any other type falls through to null.
            if (ResTypeName.DRAWABLE.equals(viewAttr.attrValueTypeName)) {
                return mSkinResourceManager.getDrawable(viewAttr.attrValueRefId, useDefaultWhenSkinNoFound);
            } else if (ResTypeName.MIPMAP.equals(viewAttr.attrValueTypeName)) {
                return mSkinResourceManager.getDrawableForMipmap(viewAttr.attrValueRefId, useDefaultWhenSkinNoFound);
            }
        } catch (Exception e) {
            return null;
        }

        return null;
    }

    @Override
    public Bitmap getBitmap(Context context, int resId, boolean useDefaultWhenSkinNoFound) {
        if (resId == 0) {
            return null;
        }

        try {
            SkinAttr viewAttr = SkinAttributeUtil.parseSkinAttr(context, /*attrName*/"", resId);
            // No type check is made, so any resolved id is passed to the bitmap lookup.
            return mSkinResourceManager.getBitmap(viewAttr.attrValueRefId, useDefaultWhenSkinNoFound);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns 0 for id 0, for a non-color type or on an exception, so a color whose value is 0
     * cannot be told apart from a failed lookup.
     */
    @Override
    public int getColor(Context context, int resId) {
        if (resId == 0) {
            return 0;
        }

        try {
            SkinAttr viewAttr = SkinAttributeUtil.parseSkinAttr(context, /*attrName*/"", resId);
            if (ResTypeName.COLOR.equals(viewAttr.attrValueTypeName)) {
                return mSkinResourceManager.getColor(viewAttr.attrValueRefId);
            }
        } catch (Exception e) {
            return 0;
        }

        return 0;
    }

    /**
     * Same pattern as getColor, for the integer type, with 0 as the fallback.
     */
    @Override
    public int getInt(Context context, int resId) {
        if (resId == 0) {
            return 0;
        }

        try {
            SkinAttr viewAttr = SkinAttributeUtil.parseSkinAttr(context, /*attrName*/"", resId);
            if (ResTypeName.INTEGER.equals(viewAttr.attrValueTypeName)) {
                return mSkinResourceManager.getInteger(viewAttr.attrValueRefId);
            }
        } catch (Exception e) {
            return 0;
        }

        return 0;
    }

    @Override
    public int[] getIntArray(Context context, int resId) {
        if (resId == 0) {
            return null;
        }

        try {
            SkinAttr viewAttr = SkinAttributeUtil.parseSkinAttr(context, /*attrName*/"", resId);
            // Only the array type is accepted, and it is read as an integer array.
            if (ResTypeName.ARRAY.equals(viewAttr.attrValueTypeName)) {
                return mSkinResourceManager.getIntegerArray(viewAttr.attrValueRefId);
            }
        } catch (Exception e) {
            return null;
        }

        return null;
    }

    /**
     * Falls back to an empty string rather than null in every failure case.
     */
    @Override
    public String getString(Context context, int resId) {
        if (resId == 0) {
            return "";
        }

        try {
            SkinAttr viewAttr = SkinAttributeUtil.parseSkinAttr(context, /*attrName*/"", resId);
            if (ResTypeName.STRING.equals(viewAttr.attrValueTypeName)) {
                return mSkinResourceManager.getString(viewAttr.attrValueRefId);
            }
        } catch (Exception e) {
            return "";
        }

        return "";
    }

    @Override
    public ColorStateList getColorStateList(Context context, int resId) {
        if (resId == 0) {
            return null;
        }

        try {
            SkinAttr viewAttr = SkinAttributeUtil.parseSkinAttr(context, /*attrName*/"", resId);
            // Uses the same color type test as getColor, so one color id can be read either as a
            // single int or as a state list.
            if (ResTypeName.COLOR.equals(viewAttr.attrValueTypeName)) {
                return mSkinResourceManager.getColorStateList(viewAttr.attrValueRefId);
            }
        } catch (Exception e) {
            return null;
        }

        return null;
    }

    @Override
    public boolean isUsingDefaultSkin() {
        // Depends on the plugin Resources being null, as init and restoreToDefaultSkin leave them.
        return getCurrentSkinResources() == null;
    }

    public int getSkinViewMapSize() {
        return mSkinAttrMap.size();
    }

    // =============== Skin deployer related ===============

    /**
     * Register a respective attribute parser for specific {@code attrResName}
     * @param skinResDeployer see {@link ISkinAttrParser}
     */
    @Override
    public void registerAttrParser(String attrResName, ISkinAttrParser skinResDeployer) {
        // Registration goes into the static SkinAttrParserFactory, so it affects every attribute
        // deployed afterwards, including stored views on the next skin change.
        SkinAttrParserFactory.registerAttrParser(attrResName, skinResDeployer);
    }

    @Override
    public boolean isSupportedAttr(String attrResName) {
        return SkinAttrParserFactory.isSupportedAttr(attrResName);
    }

    @Override
    public boolean isSupportedAttr(SkinAttr skinAttr) {
        return SkinAttrParserFactory.isSupportedAttr(skinAttr);
    }

    // =============== Style parser related ===============

    @Override
    public void registerStyleParser(ISkinStyleParser parser) {
        SkinStyleParserFactory.registerStyleParser(parser);
    }

    // =============== Factory setter related ===============

    @Override
    public void initApplicationFactory(Application app) {
        // Installs the inflater factory on the inflater taken from the Application; setFactory
        // does the same for a single Activity.
        SkinInflaterFactory.setFactory(LayoutInflater.from(app));
    }

    @Override
    public void setFactory(Activity activity) {
        SkinInflaterFactory.setFactory(activity);
    }
}
