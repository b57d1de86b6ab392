// Stand-in for the support library's NotificationCompat (support-compat 27, Parse's dependency, not
// served). Parse's push receiver names these types, so the JVM must find them to load the app's
// subclass of it; that subclass builds its own notifications and calls none of them.
package android.support.v4.app;

public class NotificationCompat {

    /**
     * No constructor or setters, unlike the support library's Builder.
     */
    public static class Builder {
    }

    public abstract static class Style {
    }

    public static class BigTextStyle extends Style {
    }
}
