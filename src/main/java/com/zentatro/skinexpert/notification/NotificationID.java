package com.zentatro.skinexpert.notification;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out notification ids that are unique while the process lives.
 */
public class NotificationID {
    /**
     * The counter is seeded from the current time in seconds, so a new process starts from a fresh
     * number.
     */
    private static final AtomicInteger id = new AtomicInteger((int) (System.currentTimeMillis() / 1000));

    public static int getID() {
        return id.incrementAndGet();
    }
}
