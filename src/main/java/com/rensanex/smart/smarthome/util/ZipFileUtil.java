/*
 * Extracts every entry of a zip archive into a destination folder, building each output path by
 * appending the entry name to the folder path. Before writing, upZipFile checks each path with
 * isInsideDir against the canonical destination, and getRealFileName creates the parent folders of
 * each file entry. A failed check ends extraction at once and leaves files already written in
 * place.
 */
package com.rensanex.smart.smarthome.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipFileUtil {

    /**
     * @param zipFile       zip文件
     * @param desFolderPath 解压地址
     * @return 返回：0
     * @throws Exception
     * @description 解压缩zip包
     */
    public static int upZipFile(File zipFile, String desFolderPath) throws Exception {
        // The result is 0 in every case: after full extraction, after a failed path check, or
        // after an IOException, which is printed and swallowed. Other exceptions reach the caller.
        ZipFile zf = null;
        try {
            zf = new ZipFile(zipFile);
            Enumeration<?> entries = zf.entries();
            ZipEntry entry = null;
            byte[] buf = new byte[1024];
            File target_dir = null;
            // Entry names are appended to desFolderPath with no separator added, so the folder
            // path is expected to end with one, e.g. "/data/out/" + "a/b.txt".
            File baseDir = new File(desFolderPath);
            while (entries.hasMoreElements()) {
                entry = ((ZipEntry) entries.nextElement());
                if (entry.isDirectory()) {
                    String dirPath = desFolderPath + entry.getName();
                    // Directory names are used as-is, the same as file names.
                    String dirstr = dirPath;
                    File dir = new File(dirstr);
                    // 目录必须位于解压地址之下
                    if (!isInsideDir(baseDir, dir)) {
                        return 0;
                    }
                    // Remembered so that later file entries can be checked against the last
                    // directory entry seen.
                    target_dir = dir;
                    target_dir.mkdir();
                    continue;
                }
                int bufRead;
                // 文件必须位于解压地址之下
                if (!isInsideDir(baseDir, new File(desFolderPath + entry.getName()))) {
                    return 0;
                }
                File targetFile = getRealFileName(desFolderPath, entry.getName());
                if (!isInsideDir(baseDir, targetFile)) {
                    return 0;
                }
                // 文件必须位于最近创建的目录之下
                if(target_dir!=null && !targetFile.getCanonicalPath().startsWith(target_dir.getCanonicalPath())){
                    return 0;
                }

                // Both streams are closed in finally blocks, the input before the output, even
                // when a read or write fails.
                OutputStream os = new BufferedOutputStream(new FileOutputStream(targetFile));
                try {
                    InputStream is = new BufferedInputStream(zf.getInputStream(entry));
                    try {
                        while ((bufRead = is.read(buf, 0, 1024)) != -1) {
                            os.write(buf, 0, bufRead);
                        }
                    } finally {
                        is.close();
                    }
                } finally {
                    os.close();
                }
            }
            zf.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zf != null) {
                try {
                    zf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    private static boolean isInsideDir(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        String path = file.getCanonicalPath();
        // The separator is added so a sibling such as "/out2/f" is not counted as inside "/out".
        // The base path itself also counts as inside.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return path.equals(basePath) || path.startsWith(prefix);
    }

    /**
     * @param baseDir 指定根目录
     * @param absFileName 相对路径名，来自于ZipEntry中的name
     * @return java.io.File 包含根目录的路径
     * @description 给定根目录，返回一个相对路径所对应的实际文件名。
     */
    public static File getRealFileName(String baseDir, String absFileName) {
        // For "a/b/c.txt" under "/out/", this creates "/out/a/" and "/out/a/b/" if absent and
        // returns "/out/a/b/c.txt". A name with no slash maps directly under baseDir.
        String[] dirs = absFileName.split("/");
        String substr = null;
        if (dirs.length > 1) {
            for (int i = 0; i < dirs.length - 1; i++) {
                substr = dirs[i];
                baseDir = baseDir + substr + "/";
                File dir = new File(baseDir);
                if (!dir.exists())
                    dir.mkdirs();
            }
            return new File(baseDir, dirs[dirs.length - 1]);
        } else {
            return new File(baseDir, absFileName);
        }
    }

}
