/*
 * Writes one camera frame to a file on whatever thread runs it, then reports the file to an
 * optional listener. run chooses the path by plane count. Three planes are treated as YUV: they
 * are packed into an NV21 buffer, compressed to JPEG at quality 100, written, then reloaded,
 * turned 90 degrees and saved again. Any other count is treated as one plane of already encoded
 * bytes, written as they are. Both paths close the Image, so it must not be used after run.
 */
package com.zentatro.skinexpert.camera.util;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;

import com.zentatro.skinexpert.helper.FileHelper;
import com.zentatro.skinexpert.helper.ImageHelper;
import com.zentatro.skinexpert.listener.CallbackListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

import timber.log.Timber;

public class ImageSaver implements Runnable {

    private final Image mImage;
    private final File mFile;
    private CallbackListener.Item<File>fileReadyListener;

    public ImageSaver(Image image, File file, CallbackListener.Item<File>fileReadyListener) {
        mImage = image;
        mFile = file;
        this.fileReadyListener = fileReadyListener;
    }

    @Override
    public void run() {
        // The listener hears of success once either path returns; errors inside them are only
        // logged and never passed on.
        if (mImage.getPlanes().length == 3) {
            saveYUV();
        } else {
            saveJPEG();
        }
        if (fileReadyListener != null) {
            fileReadyListener.success(mFile);
        }
    }

    private void saveYUV() {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();

        ByteBuffer yBuffer = mImage.getPlanes()[0].getBuffer();
        // remaining() sizes each copy to the unread part of the plane buffer, so a buffer that was
        // already read would yield fewer bytes.
        byte[] yBytes = new byte[yBuffer.remaining()];
        yBuffer.get(yBytes);

        ByteBuffer uBuffer = mImage.getPlanes()[1].getBuffer();
        byte[] uBytes = new byte[uBuffer.remaining()];
        uBuffer.get(uBytes);
        ByteBuffer vBuffer = mImage.getPlanes()[2].getBuffer();
        byte[] vBytes = new byte[vBuffer.remaining()];
        vBuffer.get(vBytes);


        try {
            // Bytes go in the order Y, then V, then U, which is the layout handed to YuvImage as
            // NV21.
            outStream.write(yBytes);
            outStream.write(vBytes);
            outStream.write(uBytes);
            YuvImage yuvImage = new YuvImage(outStream.toByteArray(), ImageFormat.NV21,
                    mImage.getWidth(), mImage.getHeight(), null);

            ByteArrayOutputStream imageBytes = new ByteArrayOutputStream();
            yuvImage.compressToJpeg(new android.graphics.Rect(0, 0,
                    mImage.getWidth(), mImage.getHeight()), 100, imageBytes);

            try (FileOutputStream output = new FileOutputStream(mFile)) {
                output.write(imageBytes.toByteArray());
            }

        } catch (Exception e) {
            e.printStackTrace();
            Timber.e(e);
            // The photo was not written whole, so it is not turned.
            return;
        } finally {
            // Closing in finally releases the frame even when encoding or writing throws.
            mImage.close();
        }

        // This runs only after a complete write: the file is decoded back to a Bitmap, rotated and
        // written over the same path.
        ImageHelper imageHelper = new ImageHelper();
        Bitmap bitmap = imageHelper.FilePathToBitmap(mFile.getPath());
        bitmap = imageHelper.rotateBitmap(bitmap, 90);
        FileHelper fileHelper = new FileHelper();
        fileHelper.saveBitmapToFile(bitmap, mFile.getPath());
    }

    private void saveJPEG() {
        ByteBuffer buffer = mImage.getPlanes()[0].getBuffer();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(mFile);
            output.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            Timber.e(e);
        } finally {
            // The Image is closed first, then the stream; both closes sit in finally, so a failed
            // write still releases them.
            mImage.close();
            if (null != output) {
                try {
                    output.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    Timber.e(e);
                }
            }
        }
    }
}
