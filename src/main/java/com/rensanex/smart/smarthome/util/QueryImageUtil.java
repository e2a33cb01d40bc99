/*
 * Finds locally stored alarm snapshots and recordings and matches them to call ids. The scan
 * helpers list the photo or video folder given by FileUtils for jpg/png or mkv files, and the
 * public getters keep only paths containing a given id. checkLocalSources then groups those
 * matches per LocalSourceBean. Results live in static lists that are cleared and refilled on every
 * call, so a returned list is the same object the next call overwrites. The shared Context is set
 * by the constructor, which getInstance runs on first use, and the storage-state helpers depend on
 * it.
 */
package com.rensanex.smart.smarthome.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.rensanex.smart.smarthome.MyApplication;
import com.rensanex.smart.smarthome.bean.LocalSourceBean;
import com.rensanex.smart.smarthome.bean.SendLocalSourceBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class QueryImageUtil {

    private static String TAG = "QueryImageUtil";
    /**
     * Created lazily by getInstance with no locking; each call of the public constructor also
     * replaces the static context.
     */
    private static QueryImageUtil mInstance;
    private static Context mContext;

    /**
     * These three lists are shared by every caller and returned directly, so copy a result before
     * the next lookup if it must be kept. pathList is reused by both folder scans, so an image
     * scan's result is replaced once a video scan runs.
     */
    private static List<String> imagePathList = new ArrayList<>();
    private static List<String> videoPathList = new ArrayList<>();
    private static List<String> pathList = new ArrayList<>();

    /**
     * Set by each getter to the folder it scans; only used to check for and create that folder.
     */
    private static String filePath;

    public static QueryImageUtil getInstance() {
        if (mInstance == null) {
            mInstance = new QueryImageUtil();
        }
        return mInstance;
    }

    public QueryImageUtil() {
        mContext = MyApplication.getContext();
    }

    public static String getSDPath(boolean isSDCard) {
        if (isSDCard) {
            // mContext is only set by the constructor, so getInstance must have run before the
            // card branch is used.
            String secondaryStoragePath = SDCardUtil.getSecondaryStoragePath(mContext);
            if (secondaryStoragePath != null) {
                String storageState = SDCardUtil.getStorageState(secondaryStoragePath, mContext);
                if (storageState == null) {
                    return null;
                }
                // Only the exact state string "mounted" gives a path; any other state, or no
                // second volume, returns null. With false the primary external storage directory
                // is returned as a string.
                if (!storageState.equals("mounted")) {
                    Log.e("ERROR", "没有TF卡");
                    return null;
                }
                Log.e("ERROR", "TF卡路径:" + secondaryStoragePath);
                Log.e("ERROR", "TF卡路径:" + Environment.getExternalStorageDirectory());
                return secondaryStoragePath;
            } else {
                return null;
            }
        } else {
            return Environment.getExternalStorageDirectory() + "";
        }
    }

    /**
     * 获取指定报警设备本地截图集合
     */
    public List<String> getImageFromSD(String dataTime) {

        filePath = FileUtils.getPhotoFilePath() + File.separator;
        imagePathList.clear();
        List<String> pathFromSD = getImagePathFromSD("");
        // If the photo folder is missing it is created and the empty list is returned; matching
        // happens only when it already exists.
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        } else {

            for (int i = 0; i < pathFromSD.size(); i++) {
                Log.d(TAG, "imagePathList: " + pathFromSD.get(i));
                String path = pathFromSD.get(i);
                // A path is kept when it contains dataTime anywhere, e.g. "abc" keeps
                // ".../abc_1.jpg"; null or empty dataTime keeps nothing.
                if (dataTime != null && dataTime.length() > 0 && path.contains(dataTime)) {
                    imagePathList.add(path);
                } else {

                    Log.d(TAG, "getImageFromSD is null !");
                }
            }
            Log.d(TAG, "getImageFromSD: " + imagePathList);
        }

        return imagePathList;
    }

    /**
     * 获取指定报警设备本地截图集合
     */
    public List<String> getImageFromSD(List<LocalSourceBean> localSource) {

        filePath = FileUtils.getPhotoFilePath() + File.separator;
        imagePathList.clear();
        List<String> pathFromSD = getImagePathFromSD("");
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        } else {

            for (int i = 0; i < pathFromSD.size(); i++) {
                Log.d(TAG, "imagePathList: " + pathFromSD.get(i));
                String path = pathFromSD.get(i);
                // A path is added at most once: the break stops after the first bean whose call id
                // occurs in it. An empty bean list yields an empty result.
                for (LocalSourceBean bean : localSource) {
                    String dataTime = bean.getCallId();
                    if (dataTime != null && dataTime.length() > 0 && path.contains(dataTime)) {
                        imagePathList.add(path);
                        break;
                    } else {

                        Log.d(TAG, "getImageFromSD is null !");
                    }
                }
            }
            Log.d(TAG, "getImageFromSD: " + imagePathList);
        }

        return imagePathList;
    }

    /**
     * 获取指定报警设备本地视频集合
     */
    public List<String> getVideoFromSD(String dataTime) {

        filePath = FileUtils.getVideoFilePath() + File.separator;
        videoPathList.clear();
        List<String> videoPathFromSD = getVideoPathFromSD("");
        File file = new File(filePath);
        // Same flow as the image lookup, over the video folder and mkv files.
        if (!file.exists()) {
            file.mkdirs();
        } else {
            for (int i = 0; i < videoPathFromSD.size(); i++) {
                Log.d(TAG, "pathFromSD: " + videoPathFromSD.get(i));
                String path = videoPathFromSD.get(i);
                if (dataTime != null && dataTime.length() > 0 && path.contains(dataTime)) {
                    videoPathList.add(path);
                } else {

                    Log.d(TAG, "getImageFromSD is null !");
                }
            }
            Log.d(TAG, "getImageFromSD: " + videoPathList);
        }
        return videoPathList;
    }

    /**
     * 获取指定报警设备本地视频集合
     */
    public List<String> getVideoFromSD(List<LocalSourceBean> localSource) {

        filePath = FileUtils.getVideoFilePath() + File.separator;
        videoPathList.clear();
        List<String> videoPathFromSD = getVideoPathFromSD("");
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        } else {
            for (int i = 0; i < videoPathFromSD.size(); i++) {
                Log.d(TAG, "pathFromSD: " + videoPathFromSD.get(i));
                String path = videoPathFromSD.get(i);
                // As with images, each video path is added once, on the first call id it contains.
                for (LocalSourceBean bean : localSource) {
                    String dataTime = bean.getCallId();
                    if (dataTime != null && dataTime.length() > 0 && path.contains(dataTime)) {
                        videoPathList.add(path);
                        break;
                    } else {

                        Log.d(TAG, "getVideoFromSD is null !");
                    }
                }

            }
            Log.d(TAG, "getVideoFromSD: " + videoPathList);
        }
        return videoPathList;
    }

    /**
     * dataTime is appended to the photo folder path; callers here pass an empty string, so the
     * folder itself is listed. Returns the shared pathList, which is empty when the folder is
     * missing, unreadable or holds no images.
     */
    private List<String> getImagePathFromSD(String dataTime) {
        pathList.clear();
        String imagePath = FileUtils.getPhotoFilePath() + File.separator + dataTime;
        File file = new File(imagePath);
        File[] files = file.listFiles();
        if (files != null) {//先判断目录是否为空，否则会报空指针
            if (files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    File file2 = files[i];
                    boolean isImage = checkIsImageFile(file2.getPath());
                    if (isImage) {
                        pathList.add(file2.getPath());
                    }
                }
                Log.e(TAG, "getPathFromSD: " + files.length);
            }
        }

        return pathList;
    }

    private List<String> getVideoPathFromSD(String dataTime) {
        pathList.clear();
        String videoPath = FileUtils.getVideoFilePath() + File.separator + dataTime;
        File file = new File(videoPath);
        File[] files = file.listFiles();
        if (files != null) {//先判断目录是否为空，否则会报空指针
            if (files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    File file2 = files[i];
                    boolean isVideo = checkIsVideoFile(file2.getPath());
                    if (isVideo) {
                        pathList.add(file2.getPath());
                    }
                }
                Log.e(TAG, "getVideoFromSD: " + files.length);
            }
        }

        return pathList;
    }

    private boolean checkIsImageFile(String fName) {

        boolean isImageFile = false;
        // 获取扩展名
        String FileEnd = fName.substring(fName.lastIndexOf(".") + 1).toLowerCase(Locale.ROOT);

        if (FileEnd.equals("jpg") || FileEnd.equals("png")) {
            isImageFile = true;
        } else {
            isImageFile = false;
        }

        return isImageFile;
    }

    private boolean checkIsVideoFile(String fName) {

        boolean isImageFile = false;
        // 获取扩展名
        String FileEnd = fName.substring(fName.lastIndexOf(".") + 1).toLowerCase(Locale.ROOT);

        // Only the mkv extension, in any case, counts as video.
        if (FileEnd.equals("mkv")) {
            isImageFile = true;
        } else {
            isImageFile = false;
        }

        return isImageFile;
    }

    public void delFiles(File file) {
        if (null == file) return;  // 如果传递的是空则立即返回，如果这段代码写在for循环中，一定要用continue不能用return
        // Files end the recursion; a null argument is ignored.
        if (file.isFile()) {  //如果是文件则直接删除，递归的出口
            file.delete();
            return;
        }
        // 如果传递的是文件夹则或取他下面的文件列表（File数组）
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // A directory is deleted only when its listing is null or empty at the moment it is
            // visited; otherwise each child is processed in turn.
            if (files == null || 0 == files.length) {  //如果文件目录下什么都没有则直接删除
                file.delete();//目录下没有文件或者目录,删除
                return;
            } else {
                //当存在多个子文件时，循环，使用递归，调用自己的方法deletefiles，递归调用是吧file当作参数传过去，在方法体内判断是文件，方法判断file是文件还是目录
                for (File f : files) {
                    delFiles(f);
                }
            }
        }
    }

    /**
     * 获取SD卡状态
     *
     * @return * mounted-----------------------SD存在,正常读写
     * * mounted_ro--------------------虽然SD存在，但是为只读状态
     * * removed-----------------------SD被移除
     * * shared------------------------虽然SD卡存在，但是正与PC等相连接
     * * bad_removal-------------------当卸载SD卡的时候，而是直接拨下SD卡
     * * checking----------------------正在检查SD卡
     * * nofs---------------------------虽然SD卡存在，但其文件系统不被支持
     * * unmountable-------------------虽然SD卡存在，但是无法被挂载
     * * unmounted---------------------虽然SD卡存在，但是未被挂载
     */
    public String getSDState() {
        // Returns the raw state string of the second storage volume, or null when there is none or
        // the lookup fails; SDCardUtil.checkSdState interprets it.
        String secondaryStoragePath = SDCardUtil.getSecondaryStoragePath(mContext);
        if (secondaryStoragePath != null) {
            String storageState = SDCardUtil.getStorageState(secondaryStoragePath, mContext);
            if (storageState == null) {
                return null;
            }
            return storageState;
        } else {
            return null;
        }
    }

    public void deleteFile(File file) {
        // Walks directories depth first and deletes each entry that is not a directory; a
        // directory whose listing is null stops the walk at that level.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null) {
                return;
            }
            for (File f : files) {
                deleteFile(f);
            }
        } else {
            file.delete();
        }
    }

    /**
     * 将传入的sourlist与存在的文件进行比对
     *
     * @param localSource
     * @return
     */
    public List<SendLocalSourceBean> checkLocalSources(List<LocalSourceBean> localSource) {
        List<SendLocalSourceBean> result = new ArrayList<>();
        // Both lookups run once for all beans; each returns the class's shared list for images or
        // videos.
        List<String> localImages = getInstance().getImageFromSD(localSource);
        List<String> localVideos = getInstance().getVideoFromSD(localSource);
        // Produces one entry per input bean, in input order, even when it has no files. A path can
        // appear under several beans if it contains each of their call ids.
        for (LocalSourceBean bean : localSource) {
            List<String> images = new ArrayList<>();
            List<String> videos = new ArrayList<>();

            SendLocalSourceBean sonBean = new SendLocalSourceBean();
            sonBean.setDate(bean.getDate());
            sonBean.setCallId(bean.getCallId());
            for (String img : localImages) {
                if (bean.getCallId() != null && img.contains(bean.getCallId())) {
                    // The contains check drops duplicate paths within one bean.
                    if (!images.contains(img)) {
                        images.add(img);
                    }
                }
            }
            sonBean.setImages(images);

            for (String vid : localVideos) {
                if (bean.getCallId() != null && vid.contains(bean.getCallId())) {
                    if (!videos.contains(vid)) {
                        videos.add(vid);
                    }
                }
            }
            sonBean.setVideos(videos);

            result.add(sonBean);
        }

        return result;

    }
}
