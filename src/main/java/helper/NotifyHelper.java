/*
 * Both fields are public, mutable and null until assigned. The method builds the intent that a
 * notification tap fires.
 */
package helper;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.lanletec.core.VpnManager;
import com.lanletec.core.notify.NotificationProvider;

import channel.DefaultNotificationChannel;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * The VPN notification's channel and builder (VpnStartUp sets them) and its tap target.
 */
public class NotifyHelper {
    public DefaultNotificationChannel vNotificationChannel;
    public NotificationProvider notification;

    /**
     * Opens {@link VpnManager#getCurrentActivity()}; null while none is set.
     */
    public PendingIntent createContentIntent(Context context) {
        KClass<? extends Activity> activity = VpnManager.INSTANCE.getCurrentActivity();
        // With no activity set, callers get a null content intent.
        if (activity == null) return null;
        Intent intent = new Intent(context, JvmClassMappingKt.getJavaClass(activity));
        // Request code 0 with FLAG_UPDATE_CURRENT gives one PendingIntent per target activity,
        // updated instead of duplicated. FLAG_IMMUTABLE stops other apps from filling in the
        // intent.
        return PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
