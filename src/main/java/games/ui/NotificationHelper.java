/*
 * Static helpers that each wrap one platform call with fixed arguments. They cover Android
 * notification channels, one-shot vibration effects, date-time formatters and a camera output
 * configuration.
 */
package games.ui;

import android.app.NotificationChannel;
import android.hardware.camera2.params.OutputConfiguration;
import android.os.VibrationEffect;
import android.util.Size;

import java.time.format.DateTimeFormatter;

public abstract class NotificationHelper {
    /**
     * Builds a new formatter on every call. MMM uses the default locale's month abbreviation, and
     * HH is the 24-hour clock.
     */
    public static DateTimeFormatter dateTimeFormatter() { return DateTimeFormatter.ofPattern("MMM dd, yyyy HH:mm"); }

    public static DateTimeFormatter timeFormatter() { return DateTimeFormatter.ofPattern("HH:mm:ss"); }

    /**
     * These setters change only the channel object, and the system keeps the settings in force
     * when a channel is first registered.
     */
    public static void describePaymentChannel(NotificationChannel channel) { channel.setDescription("Payment and event notifications"); }

    public static void enableChannelVibration(NotificationChannel channel) { channel.enableVibration(true); }

    public static void enableChannelLights(NotificationChannel channel) { channel.enableLights(true); }

    public static void hideBadge(NotificationChannel channel) { channel.setShowBadge(false); }

    /**
     * -1 is VibrationEffect.DEFAULT_AMPLITUDE, so only the one-second duration is fixed.
     */
    public static VibrationEffect defaultVibrationEffect() { return VibrationEffect.createOneShot(1000L, -1); }

    /**
     * Importance 4 is NotificationManager.IMPORTANCE_HIGH.
     */
    public static NotificationChannel createMidasChannel() { return new NotificationChannel("midas_notifications", "Aurum Notifications", 4); }

    /**
     * Importance 2 is IMPORTANCE_LOW. The channel id is fixed and only the visible name varies.
     */
    public static NotificationChannel createUpdateChannel(String channelName) { return new NotificationChannel("update_download_channel", channelName, 2); }

    public static VibrationEffect createVibrationEffect(long milliseconds) { return VibrationEffect.createOneShot(milliseconds, -1); }

    public static OutputConfiguration createOutputConfiguration(Size size, Class surfaceClass) { return new OutputConfiguration(size, surfaceClass); }

    public static void noOp() {}
}
