/*
 * Loads image files into bitmaps and reshapes them: mirroring, EXIF-based rotation, free rotation,
 * WebP export, loading a URL through Glide and a coarse single-colour check. flipImage and
 * convertImageIfRequired decode through getBitmapFromPath, which retries at half resolution when a
 * full decode throws. FilePathToBitmap decodes at full size with no retry. Most failures are
 * logged and answered with null or the unchanged input instead of an exception, so callers should
 * check results for null.
 */
package com.zentatro.skinexpert.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseIntArray;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import timber.log.Timber;

public class ImageHelper {

    /**
     * Mirrors the image left to right with a -1 horizontal scale. A null input comes back as null,
     * and if building the copy throws, the unflipped original is returned.
     */
    private Bitmap flipImage(final Bitmap image) {
        Bitmap flippedImage = image;

        if (image == null) {
            return flippedImage;
        }

        try {
            final Matrix _matrix = new Matrix();

            _matrix.preScale(-1.0f, 1.0f);

            flippedImage = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), _matrix, false);

            flippedImage.setDensity(DisplayMetrics.DENSITY_DEFAULT);
        } catch (final Exception e) {
            Timber.i(e);
        }

        return flippedImage;
    }

    public Bitmap flipImage(final String _path) {
        return this.flipImage(getBitmapFromPath(_path));
    }

    /**
     * Only the three EXIF rotation codes map to degrees. Normal, undefined, flip and transpose
     * codes all give 0.
     */
    private int convertRotationIntoDegree(final int orientation) {
        int rotate = 0;

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotate = 90;
                break;

            case ExifInterface.ORIENTATION_ROTATE_180:
                rotate = 180;
                break;

            case ExifInterface.ORIENTATION_ROTATE_270:
                rotate = 270;
                break;
        }

        return rotate;
    }

    private Bitmap getBitmapFromPath(final String _filePath) {
        Bitmap filteredBitmap;
        try {
            // If decoding fails by throwing, or runs out of memory, the fallback below decodes
            // again at half width and half height, which is a quarter of the pixels. A null result
            // from an unreadable file is returned as is.
            filteredBitmap = BitmapFactory.decodeFile(_filePath);
        } catch (Exception | OutOfMemoryError e) {
            Timber.e("Exception while generating Bitmap: %s", e.getMessage());

            final BitmapFactory.Options _options = new BitmapFactory.Options();
            _options.inSampleSize = 2;

            // getting bitmap from image a file path
            filteredBitmap = BitmapFactory.decodeFile(_filePath, _options);
        }
        return filteredBitmap;
    }

    /**
     * Decodes at full resolution, 4 bytes per pixel, with no fallback, so a 4000x3000 photo takes
     * about 48 MB. An unreadable file gives null.
     */
    public Bitmap FilePathToBitmap(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Builds the output name by dropping the last four characters of filePath and adding .webp, so
     * /a/photo.jpg becomes /a/photo.webp. compressionRate is the 0 to 100 quality passed to
     * Bitmap.compress. Write errors are only logged, and the path is returned anyway.
     */
    public String compressionJPGToWebP(String filePath, Bitmap imageToStore, int compressionRate) {
        File file = null;
        try {
            Timber.e(filePath);
            File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            file = new File(filePath.substring(0, filePath.length() - 4) + ".webp");
            FileOutputStream out = new FileOutputStream(file);
            imageToStore.compress(Bitmap.CompressFormat.WEBP, compressionRate, out);
            out.close();

        } catch (FileNotFoundException e) {
            Timber.e("compressionJPGToWebP File not found: %s", e.getMessage());
        } catch (IOException e) {
            Timber.e("compressionJPGToWebP Error accessing file: %s", e.getMessage());
        } catch (Exception e) {
            Timber.e("compressionJPGToWebP Error file: %s", e.getMessage());
        }

        return file.getAbsolutePath();
    }

    public Bitmap convertImageIfRequired(String filePath) {
        Bitmap imageBitmap = getBitmapFromPath(filePath);

        try {
            int orientation = getImageOrientation(filePath);

            Matrix _matrix = new Matrix();

            // Any non-zero code goes through convertRotationIntoDegree, so a normal image (code 1)
            // gets preRotate(0) and stays as it is. Only codes 3, 6 and 8 actually turn it.
            if (orientation != 0) {
                Timber.i("rotating image by:" + orientation);
                _matrix.preRotate(convertRotationIntoDegree(orientation));
            }

            // A null bitmap from decoding throws at getWidth, and the catch logs it, so null is
            // returned.
            imageBitmap = Bitmap.createBitmap(imageBitmap, 0, 0, imageBitmap.getWidth(), imageBitmap.getHeight(), _matrix, true);
        } catch (Exception e) {
            Timber.i(e);
        }

        return imageBitmap;
    }

    /**
     * get() blocks the calling thread until Glide finishes loading. Any failure, including
     * interruption, is logged and null is returned.
     */
    public Bitmap getBitmapFromImageURL(Activity activity, String imageUrl) {
        Bitmap bitmap = null;
        try {
            bitmap = Glide.with(activity).asBitmap().load(imageUrl).submit().get();
        } catch (Exception e) {
            Log.e("Error", Log.getStackTraceString(e));
        }
        return bitmap;
    }

    /**
     * Returns the raw EXIF code, not degrees. A missing tag and an unreadable file both give
     * ORIENTATION_NORMAL.
     */
    public int getImageOrientation(String imagePath) {
        int rotate = ExifInterface.ORIENTATION_NORMAL;
        try {

            ExifInterface exif = new ExifInterface(imagePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);


            return orientation;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rotate;
    }

    /**
     * Samples one pixel every 100 in each direction and returns true only if all samples share one
     * exact ARGB value. A 250x150 image checks x 0, 100 and 200 against y 0 and 100, six pixels in
     * all. Colours between samples are never seen, and an undecodable file gives false.
     */
    public boolean isSingleColorImage(String filePath) {

        SparseIntArray colorCounts = new SparseIntArray();

        Bitmap bitmap = FilePathToBitmap(filePath);

        if (bitmap == null) {
            return false;
        }

        for (int x = 0; x < bitmap.getWidth(); x += 100) {
            for (int y = 0; y < bitmap.getHeight(); y += 100) {
                int color = bitmap.getPixel(x, y);

                if (colorCounts.get(color, -1) >= 0) {
                    colorCounts.put(color, colorCounts.get(color) + 1);
                } else {
                    colorCounts.put(color, 1);
                }
            }
        }

        return colorCounts.size() == 1;
    }

    /**
     * createBitmap sizes the result to the rotated bounds, so a 100x50 bitmap turned 90 degrees
     * comes back 50x100. Passing true turns on filtering for smoother edges at other angles.
     */
    public Bitmap rotateBitmap(final Bitmap image, final float angle) {
        final Matrix _matrix = new Matrix();
        _matrix.postRotate(angle);
        return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), _matrix, true);
    }
}
