package com.rensanex.smart.smarthome.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rensanex.smart.smarthome.MyApplication;
import com.rensanex.smart.smarthome.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Where intercom snapshots and recordings live, saving bitmaps, and copying media to the gallery.
 * Photos and videos are kept in SmartRoom/photo and SmartRoom/video under the app's external files
 * directory (internal files directory when there is no external storage); call records list them
 * from there.
 */
public class FileUtils {

    private static final String ROOT_DIR = "SmartRoom";

    public static String getPhotoFilePath() {
        return getDir("photo").getAbsolutePath();
    }

    public static String getVideoFilePath() {
        return getDir("video").getAbsolutePath();
    }

    private static File getDir(String name) {
        Context context = MyApplication.getContext();
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(new File(base, ROOT_DIR), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Writes the bitmap as a JPEG into the app's cache directory and returns the file path, or
     * null when it could not be written.
     */
    public static String saveScreenShot(Context context, Bitmap bitmap) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies an image file into the shared Pictures collection so the gallery shows it.
     */
    public static boolean saveImgFileToAlbum(Context context, String filePath) {
        return copyToMediaStore(context, filePath, "image/jpeg",
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_PICTURES);
    }

    /**
     * Copies a video file into the shared Movies collection so the gallery shows it.
     */
    public static boolean saveVideoToAlbum(Context context, String filePath) {
        String mime = filePath != null && filePath.endsWith(".mkv") ? "video/x-matroska" : "video/mp4";
        return copyToMediaStore(context, filePath, mime,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_MOVIES);
    }

    private static boolean copyToMediaStore(Context context, String filePath, String mimeType, Uri collection, String directory) {
        if (filePath == null) {
            return false;
        }
        File source = new File(filePath);
        if (!source.exists()) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, source.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, directory + File.separator + ROOT_DIR);
        }
        Uri uri = context.getContentResolver().insert(collection, values);
        if (uri == null) {
            return false;
        }
        try (InputStream in = new FileInputStream(source);
             OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            if (out == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Loads an image URL into imageView. While it loads, and if it fails, the built-in background
     * named localName ("image1" to "image5", quotes ignored) is shown; any other name shows the
     * default call background.
     */
    public static void loadImageWithLocalPlaceholder(Context context, String url, String localName, ImageView imageView) {
        int placeholder = getLocalBackground(localName);
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    private static int getLocalBackground(String name) {
        if (name == null) {
            return R.mipmap.bg_call_default;
        }
        switch (name.replace("\"", "")) {
            case "image1":
                return R.mipmap.ic_home_background1;
            case "image2":
                return R.mipmap.ic_home_background2;
            case "image3":
                return R.mipmap.ic_home_background3;
            case "image4":
                return R.mipmap.ic_home_background4;
            case "image5":
                return R.mipmap.ic_home_background5;
            default:
                return R.mipmap.bg_call_default;
        }
    }
}
