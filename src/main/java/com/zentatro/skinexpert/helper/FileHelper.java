/*
 * Manages image and download files inside a folder named after the app. That folder sits in the
 * cache directory when forUpload is true and in the external files directory otherwise. URLs map
 * to local subfolders built from their host and directory segments. Upload files get a unique temp
 * name of the form key##random, so lookups and getFileName compare only the part before "##".
 * Other methods delete folders recursively, measure free space with StatFs and clear the cache
 * folder when less than 5 MB remains, copy one file into another, and write bitmaps as PNG or JPEG
 * depending on the extension.
 */
package com.zentatro.skinexpert.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.StatFs;
import android.util.Log;

import com.zentatro.skinexpert.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class FileHelper {


    public FileHelper() {
        Timber.tag(FileHelper.class.getSimpleName());
    }

    private File createFile (Context context, String filename) {
        return createFile(context, null, filename);
    }

    private File createFile (Context context, String path, String fileName) {
        return createFile(context, path, fileName, true);
    }

    private File[] getFileList (File temp) {
        return temp.listFiles();
    }

    /** This function will gather base folder */
    private File findOrCreateBaseDirectory (Context context) {
        return findOrCreateBaseDirectory(context, null);
    }

    /** This function will calculate available memory space in phone */
    private long getAvailableInternalMemorySize (Context context) {
        return getAvailableInternalMemorySize(context, "MB");
    }


    private String getPhotoTime() {
        // S adds milliseconds without padding, so 5 ms adds one digit and 123 ms adds three.
        // Generated names can therefore differ in length.
        SimpleDateFormat df = new SimpleDateFormat("ddMMyy_HHmmssS", Locale.US);
        return df.format(new Date());
    }

    private String getUrlRelativePath (String url, boolean dropFileName, boolean dropBucket) {
        url = url.split("\\?")[0];
        String[] urlTokens = url.split("/");
        StringBuilder folderPathString = new StringBuilder();
        // With the tokens above, index 2 keeps the host and gives /host/a when the file name is
        // dropped. Index 3 starts after the host and gives /a.
        int firstIndex = dropBucket ? 2 : 3;
        int lastIndex = dropFileName ? urlTokens.length - 1 : urlTokens.length;
        for (int index = firstIndex; index < lastIndex; index ++) {
            folderPathString.append(File.separator);
            folderPathString.append(urlTokens[index]);
        }
        return folderPathString.toString();
    }

    public void deleteDirectory (Context context) {
        deleteDirectory(context, null);
    }


    public boolean deleteFileFromDevice (File file) {
        // A null file counts as deleted and returns true. A file that does not exist returns
        // false, and so does a failed delete.
        if (file == null) {
            return true;
        }
        boolean deleted = false;
        if (file.exists()) {
            deleted = file.delete();
        }
        return deleted;
    }

    public void deleteFileFromDevice (String filename) {
        if (filename == null) {
            return;
        }
        deleteFileFromDevice(new File(filename));
    }

    /**
     * Matches against the URI's last path segment inside a base folder, creating that folder if it
     * is missing. Subfolders are skipped, and the first case-insensitive match wins; otherwise the
     * result is null. With forUpload, only the part of each name before "##" is compared, which
     * matches names made by createTempFile.
     */
    public File findFile (Context context, String filename, String localFolderName, boolean forUpload) {
        Uri uri = Uri.parse(filename);
        String fileKey = uri.getLastPathSegment();
        File baseFolder = findOrCreateBaseDirectory(context, localFolderName, forUpload);
        File file = null;
        for (File temp: getFileList(baseFolder)) {
            if (temp.isDirectory()) continue;
            if (forUpload) {
                if (temp.getName().split("##")[0].equalsIgnoreCase(fileKey)) {
                    file = temp;
                    break;
                }
            }
            else if (temp.getName().equalsIgnoreCase(fileKey)) {
                file = temp;
                break;
            }
        }
        return file;
    }

    public File findOrCreateBaseDirectory (Context context, String localFolderName) {
        return findOrCreateBaseDirectory(context, localFolderName, true);
    }

    public String getFileName (String filePath) {
        // Strips the "##" suffix that createTempFile adds to upload names. A name without "##"
        // comes back whole.
        return getFile(filePath).getName().split("##")[0];
    }

    public String getFileName (File file) {
        return file.getName().split("##")[0];
    }

    private void deleteDirectory (Context context, String localFolderName) {
        // Always uses the cache directory, the same root as forUpload folders. A null
        // localFolderName removes the whole app folder.
        File baseFolder = localFolderName ==null ?
                new File(context.getCacheDir().getPath(),
                        context.getString(R.string.app_name)):
                new File(context.getCacheDir().getPath(),
                        String.format("%s%s%s",
                                context.getString(R.string.app_name),
                                File.separator,
                                localFolderName));
        deleteRecursive(baseFolder);
    }

    /** This function will calculate available memory space in phone */
    private long getAvailableInternalMemorySize (Context context, String unit) {
        File path = findOrCreateBaseDirectory (context);
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        // "KB" divides the byte count once by 1024; any other unit gives MB. For example, 2,000
        // free blocks of 4,096 bytes are 8,192,000 bytes, which is 8,000 KB, or 7 MB after integer
        // division.
        if (unit.compareTo("KB") == 0) {
            return availableBlocks * blockSize / 1024;
        }
        return availableBlocks * blockSize / 1024 / 1024;
    }

    public void deleteImage (String filename) {
        deleteFileFromDevice(filename);
    }

    private File createFile(File baseFolder, String fileName, boolean forUpload) {
        if (!baseFolder.exists()) {
            // Missing parent folders are created first, so callers may pass a path that does not
            // exist yet.
            baseFolder.mkdirs();
        }
        try {
            // For uploads, createTempFile creates an empty file on disk named fileName## plus a
            // random part and the default ".tmp" suffix. Otherwise only a File object is returned
            // and nothing is created. An IOException gives null.
            return forUpload ?
                    File.createTempFile(fileName + "##", null, baseFolder):
                    new File(baseFolder, fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Works depth-first, deleting children before their directory. The first failure stops the
     * walk and leaves the remaining entries in place. Returns false for null, for a path that does
     * not exist, or for a directory whose listing is null.
     */
    public boolean deleteRecursive(File file) {
        if (file == null) return false;
        if (file.isDirectory()) {
            String[] children = file.list();
            if (children == null) return false;
            for (String child : children) {
                boolean success = deleteRecursive(new File(file, child));
                if (!success) {
                    return false;
                }
            }
            return file.delete();
        } else if(file.isFile()) {
            return file.delete();
        }
        else {
            return false;
        }
    }

    private File findFile (Context context, String filename, String localFolderName) {
        return findFile(context, filename, localFolderName, true);
    }

    /**
     * @param localFolderName - sub folder under the app folder, or null for the app folder itself
     * @param forUpload - true for the cache dir, false for the external files dir
     * @return base folder for the given sub folder, created if missing
     */
    private File findOrCreateBaseDirectory (Context context, String localFolderName, boolean forUpload) {
        File baseFolder = forUpload ?
                context.getCacheDir() :
                context.getExternalFilesDir(null);
        // localFolderName may itself contain separators, and mkdirs creates every missing level.
        baseFolder = localFolderName == null ?
                new File(baseFolder, context.getString(R.string.app_name)) :
                new File(baseFolder,
                        String.format("%s%s%s",
                                context.getString(R.string.app_name),
                                File.separator,
                                localFolderName));
        if (!baseFolder.exists())
            baseFolder.mkdirs();
        return baseFolder;
    }

    /**
     * This function will find the file named as url's last part in the given folder
     * @return file that is found, or null
     * @param context context to gather base context
     * @param url final path of file for which it should be converted from URL path to LOCAL
     * @param localFolderPath specific folder where it should look at
     */
    public File convertWebURLPathToLocalFile (Activity context, String url, String localFolderPath) {
        Uri uri = Uri.parse(url);
        String filename = uri.getLastPathSegment();
        String relativePath = getUrlRelativePath(url, true,true);
        // Looks in localFolderPath, then the host, then the URL's directories, for example
        // localFolderPath/host/a. Because the private findFile passes forUpload as true, only the
        // part of each name before "##" is compared.
        String localPath = localFolderPath + relativePath;
        return findFile(context, filename, localPath);
    }

    public File createFileFromURL(Context context, String localFolderPath, String url){
        Uri uri = Uri.parse(url);
        String filename = uri.getLastPathSegment();
        String relativePath = getUrlRelativePath(url, true,true);
        String localPath = localFolderPath + relativePath;
        // Creates a filename## temp file in the same folder that convertWebURLPathToLocalFile
        // searches, so a later lookup by the same URL finds it.
        return createFile(context, localPath, filename);
    }

    public File createFile(Context context, String path, String fileName, boolean forUpload) {
        return createFile(findOrCreateBaseDirectory(context, path, forUpload), fileName, forUpload);
    }

    public void moveFile (File file,File out){
        InputStream in = null;
        OutputStream fos = null;
        try {
            in = new FileInputStream(file);
            fos = new FileOutputStream(out);
            // Copies the bytes in 1024-byte chunks until read returns -1. The source file stays in
            // place, and any exception is logged.
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            in.close();

            // write the output file

            fos.flush();
            fos.close();


        }  catch (Exception e) {
            Timber.e(Log.getStackTraceString(e));
        }

    }

    public boolean isSpaceForImageAvailable (Context context) {
        // The threshold is 5 MB, measured in the app's cache folder. If space is short, that whole
        // folder is deleted and the space is measured again.
        long availableMemory = getAvailableInternalMemorySize(context);
        int requiredMemory = 5;
        if (availableMemory >= requiredMemory) {
            return true;
        }
        else {
            deleteDirectory(context);
            // Re-calculating space
            availableMemory = getAvailableInternalMemorySize(context);
            return availableMemory >= requiredMemory;
        }
    }

    public void saveBitmapToFile(Bitmap bitmap,String path) {
        // The extension is the text after the last ".", compared in lowercase. "png" gives PNG;
        // anything else, including a path with no dot, gives JPEG. Quality is 100.
        Bitmap.CompressFormat format = path.split("\\.")[path.split("\\.").length - 1].toLowerCase().equals("png") ?
                Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            bitmap.compress(format, 100, out);
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                Timber.e(e);
            }
        }
    }

    public File getFile(String currentPhotoPath) {
        return new File(currentPhotoPath);
    }


    public File createLocalImageFile(Context context, boolean isBackCamera, String photoType, boolean isHDRActive, boolean isFlash) {
        String camera = isBackCamera ? "back" : "front";
        String sceneMode = isHDRActive ? "hdr" : "";
        if (sceneMode.length() > 0) {
            sceneMode += "_";
        }
        if (sceneMode.length() > 0 ) {
            sceneMode += "_";
        }
        // Creating an ExperimentHelper with no arguments injects it through App's component, so
        // the app's dependency graph must already exist.
        boolean cameraX = new ExperimentHelper().isCameraXEnabled();
        // With no HDR, the name looks like cam2_FRONT_FACE_back_<time>.jpg. It then goes through
        // the forUpload path, which gives it a "##" suffix in the cache app folder, and "flash_"
        // is prefixed when isFlash is true.
        String imageFileName = (cameraX ? "cam-x_" : "cam2_") + photoType + "_" + camera + "_" + sceneMode + getPhotoTime() + ".jpg";
        return createFile(context, isFlash ? "flash_"+imageFileName : imageFileName);
    }
}
