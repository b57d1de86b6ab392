/*
 * Backs tests with in-memory android.media.Image objects: the static factories build either a
 * single-plane JPEG image or a three-plane YUV frame, and the private constructor wraps each byte
 * array in its own plane. Validity lives in Image's mIsImageValid flag, which the constructor sets
 * and close clears. getPlanes and each plane's getBuffer check that flag, so reading after close
 * throws. proxy presents the same image as a CameraX ImageProxy whose close and planes go through
 * this image, so closing the proxy closes the image.
 */
package com.zentatro.skinexpert.camera;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * A camera image as the device hands it over (there is no camera device here): a JPEG still for
 * Camera2's ImageReader, or a YUV frame for CameraX's analysis. Reading it after close throws.
 */
public class FakeImage extends Image {

    private final int format;
    private final int width;
    private final int height;
    private final Plane[] planes;

    public static FakeImage jpeg(byte[] bytes) {
        // A JPEG image reports zero width and height, and its one plane wraps the bytes as given,
        // with a row stride of zero.
        return new FakeImage(ImageFormat.JPEG, 0, 0, bytes);
    }

    /** A YUV_420_888 frame whose luma bytes all hold {@code luma}. */
    public static FakeImage yuv(int width, int height, int luma) {
        byte[] y = new byte[width * height];
        Arrays.fill(y, (byte) luma);
        // Each chroma plane is one byte short of width*height/2. With a pixel stride of 2 and a
        // row stride of width, the last sample of the last row is then the final byte. For 640x480
        // the luma plane holds 307200 bytes and each chroma plane 153599, with the last sample at
        // index 153598.
        byte[] chroma = new byte[width * height / 2 - 1];
        Arrays.fill(chroma, (byte) 128);
        // The V plane gets its own copy, so the two chroma planes share no bytes.
        return new FakeImage(ImageFormat.YUV_420_888, width, height, y, chroma, chroma.clone());
    }

    private FakeImage(int format, int width, int height, byte[]... planeBytes) {
        this.format = format;
        this.width = width;
        this.height = height;
        planes = new Plane[planeBytes.length];
        for (int i = 0; i < planes.length; i++) {
            ByteBuffer buffer = ByteBuffer.wrap(planeBytes[i]);
            // Luma samples are packed, while chroma samples sit every other byte.
            int pixelStride = i == 0 ? 1 : 2;
            planes[i] = new Plane() {
                public int getRowStride() { return width; }
                public int getPixelStride() { return pixelStride; }
                // The check runs on each call, so a buffer fetched before close stays readable
                // through that reference.
                public ByteBuffer getBuffer() { throwISEIfImageIsInvalid(); return buffer; }
            };
        }
        mIsImageValid = true;
    }

    public boolean isClosed() {
        return !mIsImageValid;
    }

    public int getFormat() { return format; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public long getTimestamp() { return 0; }
    public int getTransform() { return 0; }
    public int getScalingMode() { return 0; }

    public Plane[] getPlanes() {
        throwISEIfImageIsInvalid();
        return planes;
    }

    public void close() {
        mIsImageValid = false;
    }

    /** This frame as CameraX's analysis hands it to an analyzer, turned by rotationDegrees. */
    public ImageProxy proxy(int rotationDegrees) {
        ImageInfo info = new ImageInfo() {
            public TagBundle getTagBundle() { return TagBundle.emptyBundle(); }
            public long getTimestamp() { return 0; }
            public int getRotationDegrees() { return rotationDegrees; }
            public void populateExifData(ExifData.Builder builder) { }
        };
        return new ImageProxy() {
            public void close() { FakeImage.this.close(); }
            public Rect getCropRect() { return new Rect(0, 0, width, height); }
            public void setCropRect(Rect rect) { }
            public int getFormat() { return format; }
            public int getHeight() { return height; }
            public int getWidth() { return width; }
            public ImageInfo getImageInfo() { return info; }
            public Image getImage() { return FakeImage.this; }

            public PlaneProxy[] getPlanes() {
                PlaneProxy[] proxies = new PlaneProxy[planes.length];
                for (int i = 0; i < planes.length; i++) {
                    // Each index goes through the image's getPlanes, so asking a closed frame's
                    // proxy for its planes throws.
                    Plane plane = FakeImage.this.getPlanes()[i];
                    proxies[i] = new PlaneProxy() {
                        public int getRowStride() { return plane.getRowStride(); }
                        public int getPixelStride() { return plane.getPixelStride(); }
                        public ByteBuffer getBuffer() { return plane.getBuffer(); }
                    };
                }
                return proxies;
            }
        };
    }
}
