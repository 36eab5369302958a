package com.velretia.android.sudoku;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.sudoku.listeners.GameDatabase;
import app.sudoku.listeners.GridSetting;

/**
 *
 * Classe pour relancer l'alarme stocké en mémoire quand l'utilisateur a redémarré son smartphone si besoin d'être
 *
 */

public class BootReceiver extends BroadcastReceiver {

    // Objet pour la base de donnée
    public GameDatabase store ;

    /**
     * Only BOOT_COMPLETED is handled; any other action, or an intent with no action, is ignored.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {

            // Alarms 1 to 5 are read from settings 71 to 75. Each setting holds a trigger time in
            // milliseconds, compared against System.currentTimeMillis.
            int alarmID ;
            GridSetting alarmSetting ;
            long timeAlarm ;

            // An exception ends the restore at the step where it happens, so the alarms after it
            // are not rescheduled. The error is otherwise ignored.
            try {
                // On ouvre la base de donnée
                store = new GameDatabase(context) ;
                store.open() ;

                // AlarmManager
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                PendingIntent alarmPendingIntent ;
                // All five alarms target NotificationReceiver with this same Intent. Alarm i uses
                // request code i, which keeps the five pending intents distinct.
                Intent alarmIntent = new Intent(context, NotificationReceiver.class);

                // On restaure l'heure prévue si besoin pour l'alarme 1
                alarmID = 1 ;
                // A missing setting counts as time 0, which the check below always rejects.
                alarmSetting = store.getGridSetting(71) ;
                if (alarmSetting != null) {
                    timeAlarm = alarmSetting.value ;
                } else {
                    timeAlarm = 0 ;
                }
                // S'il n'existe pas ou que l'heure est passé, il ne faut pas le restaurer
                if (timeAlarm > System.currentTimeMillis()) {

                    // FLAG_IMMUTABLE is added only from Android 6, the first level where the flag
                    // exists. FLAG_UPDATE_CURRENT reuses an existing pending intent with the same
                    // request code instead of creating another.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        alarmPendingIntent = PendingIntent.getBroadcast(context, alarmID, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        alarmPendingIntent = PendingIntent.getBroadcast(context, alarmID, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }

                    if (alarmManager != null && alarmPendingIntent != null) {
                        // RTC uses wall-clock time and does not wake the device. A non-exact set
                        // may also be delivered later than the stored time.
                        alarmManager.set(AlarmManager.RTC, timeAlarm, alarmPendingIntent);
                    }
                }

                // On restaure l'heure prévue si besoin pour l'alarme 2
                alarmID = 2 ;
                // Same steps as alarm 1, with setting 72 and request code 2.
                alarmSetting = store.getGridSetting(72) ;
                if (alarmSetting != null) {
                    timeAlarm = alarmSetting.value ;
                } else {
                    timeAlarm = 0 ;
                }
                // S'il n'existe pas ou que l'heure est passé, il ne faut pas le restaurer
                if (timeAlarm > System.currentTimeMillis()) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        alarmPendingIntent = PendingIntent.getBroadcast(context, alarmID, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        alarmPendingIntent = PendingIntent.getBroadcast(context, alarmID, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }

                    if (alarmManager != null && alarmPendingIntent != null) {
                        alarmManager.set(AlarmManager.RTC, timeAlarm, alarmPendingIntent);
                    }
                }

                // On restaure l'heure prévue si besoin pour l'alarme 3
                alarmID = 3 ;
                alarmSetting = store.getGridSetting(73) ;
                if (alarmSetting != null) {
                    timeAlarm = alarmSetting.value ;
                } else {
                    timeAlarm = 0 ;
                }
                // S'il n'existe pas ou que l'heure est passé, il ne faut pas le restaurer
                if (timeAlarm > System.currentTimeMillis()) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        alarmPendingIntent = PendingIntent.getBroadcast(context, alarmID, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        alarmPendingIntent = PendingIntent.getBroadcast(context, alarmID, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    if (alarmManager != null && alarmPendingIntent != null) {
                        alarmManager.set(AlarmManager.RTC, timeAlarm, alarmPendingIntent);
                    }
                }

                // On restaure l'heure prévue si besoin pour l'alarme 4
                alarmID = 4 ;
                alarmSetting = store.getGridSetting(74) ;
                if (alarmSetting != null) {
                    timeAlarm = alarmSetting.value ;
                } else {
                    timeAlarm = 0 ;
                }
                // S'il n'existe pas ou que l'heure est passé, il ne faut pas le restaurer
                if (timeAlarm > System.currentTimeMillis()) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        alarmPendingIntent = PendingIntent.getBroadcast(context, alarmID, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        alarmPendingIntent = PendingIntent.getBroadcast(context, alarmID, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    if (alarmManager != null && alarmPendingIntent != null) {
                        alarmManager.set(AlarmManager.RTC, timeAlarm, alarmPendingIntent);
                    }
                }

                // On restaure l'heure prévue si besoin pour l'alarme 5
                alarmID = 5 ;
                alarmSetting = store.getGridSetting(75) ;
                if (alarmSetting != null) {
                    timeAlarm = alarmSetting.value ;
                } else {
                    timeAlarm = 0 ;
                }
                // S'il n'existe pas ou que l'heure est passé, il ne faut pas le restaurer
                if (timeAlarm > System.currentTimeMillis()) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        alarmPendingIntent = PendingIntent.getBroadcast(context, alarmID, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        alarmPendingIntent = PendingIntent.getBroadcast(context, alarmID, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    if (alarmManager != null && alarmPendingIntent != null) {
                        alarmManager.set(AlarmManager.RTC, timeAlarm, alarmPendingIntent);
                    }
                }

                // Ferme la base de données si elle a été ouverte

                if (store != null) {
                    // Reached only when every step above has succeeded.
                    store.close();
                }
            } catch (Exception e) {
                // S'il y a une erreur, on ne fait rien
            }

        }
    }
}
