package com.zentatro.skinexpert.cameraX;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * Reports each frame's mean luma to every registered listener and keeps a moving frame-rate
 * estimate.
 */
public class LuminosityAnalyzer implements ImageAnalysis.Analyzer {


    // Frame rate calculated over a window of the past n frames
    private int frameRateWindow = 8;
    /**
     * push adds the newest timestamp at the front, so the first entry is the newest and the last
     * is the oldest.
     */
    private ArrayDeque<Long> frameTimestamps = new ArrayDeque<>(5);
    private ArrayList<LumaListener> listeners = new ArrayList<>();
    private long lastAnalyzedTimestamp = 0L;
    private Double framesPerSecond = -1.0;
    LuminosityAnalyzer(LumaListener listener) {
        listeners.add(listener);
    }

    private void addListener(LumaListener listener){
        listeners.add(listener);
    }

    /**
     * Rewinds so the whole plane is read from position 0, even if something already consumed the
     * buffer. Calling rewind through Buffer keeps the call valid on runtimes whose ByteBuffer
     * lacks the covariant override.
     */
    private byte[] toByteArray(ByteBuffer imagePlane){
        ((Buffer) imagePlane).rewind();
        byte[] imagePlaneArray = new byte[imagePlane.remaining()];
        imagePlane.get(imagePlaneArray);
        return imagePlaneArray;
    }

    @Override
    public void analyze(@NonNull ImageProxy image){

        // The frame is not closed here: BaseImageAnalyser still hands it to face detection and
        // closes it when detection completes.
        if (listeners.isEmpty()){
            return;
        }
        long currentTime =  System.currentTimeMillis();
        // Keep track of frames analyzed
        frameTimestamps.push(currentTime);

        // Compute the FPS using a moving average

        while (frameTimestamps.size() >= frameRateWindow) frameTimestamps.removeLast();
        // After trimming, at most seven timestamps remain, because removal continues while the
        // size is at least frameRateWindow.
        Long firstFrameTs = frameTimestamps.peekFirst();
        long firstTimeStamp = firstFrameTs != null?firstFrameTs:currentTime;
        Long lastFrameTs = frameTimestamps.peekLast();
        long lastTimeStamp = lastFrameTs != null?lastFrameTs : currentTime;


        double differenceTimeStamp = (double) (firstTimeStamp - lastTimeStamp) / Math.max(frameTimestamps.size(), 1);

        framesPerSecond = 1.0 / differenceTimeStamp * 1000.0;
        // This is the timestamp just pushed, so the deque is never empty here.
        lastAnalyzedTimestamp = frameTimestamps.getFirst();

        // Average the luma (Y) plane to a single brightness value
        ImageProxy.PlaneProxy[] planes = image.getPlanes();
        ByteBuffer buffer = planes[0].getBuffer();
        byte[] bytes = toByteArray(buffer);
        int[] lumaValues = new int[bytes.length];

        // Masking turns signed bytes into 0 to 255. For example, byte -1 becomes 255.
        for(int i=0; i<bytes.length; i++)
            lumaValues[i] = bytes[i]&0xFF;

        // Dividing each term by the length yields the mean without a large running total. Bytes 16
        // and 48 give 8 + 24 = 32. An empty plane gives 0.
        double sum = 0;
        for(int i: lumaValues)
            sum += (double) i / lumaValues.length;
        for (LumaListener listener: listeners) {
            listener.add((int) sum);
        }
    }
}
