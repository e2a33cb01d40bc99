/*
 * Copies a file or a whole directory tree on local storage and reports success as a boolean
 * instead of throwing. CopyFile chooses by the source: a directory goes to the recursive copy,
 * which mirrors subfolders and copies each file through CopySdcardFile. A single file replaces any
 * existing destination and is streamed in 10 KB chunks. Failures are printed and turned into
 * false.
 */
package com.rensanex.smart.smarthome.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CopyUtil {
    private static final String TAG = "CopyUtil";

    private boolean fileIsExists(String strFile) {
        boolean fileflag;
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                fileflag = false;
            } else {
                fileflag = true;
            }
        } catch (Exception e) {
            fileflag = false;
        }
        return fileflag;
    }


    //每次修改之前，先把目标文件删除
    public static boolean CopyFile(String path_org, String path_new){
        // 10 KB buffer for the single-file path; the directory path uses its own 1 KB buffer.
        byte[] buffer = new byte[1024*10];

        File file = new File(path_org);
        // Directories skip the delete-and-recreate steps below; files already in the target
        // directory are overwritten one by one.
        if (file.isDirectory()){
            return copy(path_org , path_new);
        }

        FileInputStream fi = null;
        OutputStream fo = null;
        boolean result = false;
        try {
            File file2 = new File(path_new);
            if (file2.exists()) {
                FileUtil.delete(path_new);
            }
            LogUtil.d(TAG, "Create the file:" + path_new);
            //createnewdestfile
            file2.getParentFile().mkdirs();
            file2.createNewFile();

            fi = new FileInputStream(path_org);
            fo = new FileOutputStream(file2);
            int bytesRead = 0;
            while((bytesRead = fi.read(buffer)) != -1) {
                fo.write(buffer, 0, bytesRead);
            }
            result = Boolean.TRUE;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        } finally {
            // Both streams are closed separately, so a failure closing one still closes the other.
            if (fo != null) {
                try {
                    fo.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fi != null) {
                try {
                    fi.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    private static boolean copy(String fromFile, String toFile) {
        File root = new File(fromFile);
        // A missing source root yields false without creating the target.
        if (!root.exists()) {
            return false;
        }
        File[] currentFiles;
        currentFiles = root.listFiles();
        File targetDir = new File(toFile);
        if(!targetDir.exists()){
            targetDir.mkdirs();
        }
        boolean ok = true;
        // ok &= keeps copying after a failure, so the result is false if any entry failed, but the
        // remaining entries are still copied.
        for (int i = 0; i < currentFiles.length; i++) {
            if (currentFiles[i].isDirectory()) {
                ok &= copy(currentFiles[i].getPath() + "/", new File(toFile,
                        currentFiles[i].getName()).getPath() + "/");
            } else {
                ok &= CopySdcardFile(currentFiles[i].getPath(), new File(toFile,
                        currentFiles[i].getName()).getPath());
            }
        }
        return ok;
    }

    private static boolean CopySdcardFile(String fromFile, String toFile) {
        InputStream fosfrom = null;
        OutputStream fosto = null;
        try {
            fosfrom = new FileInputStream(fromFile);
            // FileOutputStream truncates an existing destination file, so each file is overwritten
            // rather than appended to.
            fosto = new FileOutputStream(toFile);
            byte bt[] = new byte[1024];
            int c;
            while ((c = fosfrom.read(bt)) > 0) {
                fosto.write(bt, 0, c);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        } finally {
            // Close errors are only printed; the method still returns true after a complete copy.
            try {
                if (fosfrom != null) {
                    fosfrom.close();
                }
                if (fosto != null) {
                    fosto.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

}
