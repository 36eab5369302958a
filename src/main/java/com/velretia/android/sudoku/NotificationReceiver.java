package com.velretia.android.sudoku;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import app.sudoku.listeners.GameDatabase;
import app.sudoku.listeners.GameState;
import app.sudoku.listeners.GridSetting;

/**
 *
 * Classe pour se déclancher quand une alarme sonne dans le smartphone pour rappeler à l'utilisateur
 * de se connecter
 *
 */

public class NotificationReceiver extends BroadcastReceiver {


    /**
     * Intent pour ouvrir l'activité de Jeu quand on appuie sur la notification
     */
    public final PendingIntent buildContentIntent(Context context) {

        // On crée l'intent pour activité Jeu
        Intent activiteJeuIntent = new Intent(context, ActiviteJeu.class);
        // On crée la tache pour ouvrir l'activité si besoin de le faire (Avec le Back Stack)
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // The parent stack makes back navigation from the game go to its declared parent instead
        // of leaving the app.
        stackBuilder.addNextIntentWithParentStack(activiteJeuIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 0 with FLAG_UPDATE_CURRENT, so every notification reuses the same
            // pending intent.
            return stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            return stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        
        // Setting 6 holds the id of the game state to describe; when the setting is missing, game
        // state 1 is used.
        int gridPlayingId ;
        GridSetting gridPlayingSetting ;
        GameState gridPlayingInfo ;
        GameDatabase store = null ;

        // Any failure, including a missing game state, drops the notification without a trace.
        try {

            // Ouvrir la base de donnée

            store = new GameDatabase(context);
            store.open() ;

            // On charge le type de jeu entre classic et défi en cours (classic par défaut)

            gridPlayingId = 6 ;
            gridPlayingSetting = store.getGridSetting(gridPlayingId) ;
            if (gridPlayingSetting == null) {
                gridPlayingInfo = store.getGameState(1) ;
            } else {
                // The stored long is cast to int so it can be used as a game state id.
                gridPlayingInfo = store.getGameState((int) gridPlayingSetting.value) ;
            }

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String titreNotification = context.getResources().getString(R.string.Une_petite_partie_de_Sudoku) ;
            String texteNotification ;
            Bitmap iconNotification = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_jouer_notification);

            // On modifie le message selon si l'utilisateur a une partie en cours ou non

            if  (notificationManager != null) {

                // A status of "en_cours" picks the resume message and keeps the play icon. Any
                // other status picks the new-game message and its icon. isChallenge chooses the
                // game or challenge wording in both cases.
                if (gridPlayingInfo.status.equals("en_cours")) {

                    if (!gridPlayingInfo.isChallenge) {
                        texteNotification = context.getResources().getString(R.string.Votre_partie_vous_attend_Profitez_en) ;

                    } else {
                        texteNotification = context.getResources().getString(R.string.Votre_defi_vous_attend_Profitez_en) ;

                    }
                } else {

                    if (!gridPlayingInfo.isChallenge) {
                        texteNotification = context.getResources().getString(R.string.Lancez_une_nouvelle_partie_et_battez_votre_record) ;
                        iconNotification = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_grille_notification);
                    } else {
                        texteNotification = context.getResources().getString(R.string.Lancez_un_nouveau_defi_et_battez_votre_record) ;
                        iconNotification = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_defi_notification);
                    }
                }

                Notification notification ;

                // From Android 8 a notification needs a channel. Creating channel "1" again on
                // each alarm is allowed, but for an existing channel later changes to its lights
                // are not applied.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    // Créer le channel pour les versions +
                    String channelId = "1" ;
                    String channelName = context.getResources().getString(R.string.app_name) ;

                    NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);

                    // Configure le channel
                    channel.setLightColor(-14642449) ;
                    channel.enableLights(true);
                    notificationManager.createNotificationChannel(channel);

                    notification = new Notification.Builder(context, channelId)
                            .setContentTitle(titreNotification)
                            .setContentText(texteNotification)
                            .setSmallIcon(R.drawable.ic_notification)
                            .setLargeIcon(iconNotification)
                            .setContentIntent(buildContentIntent(context))
                            .setColor(-14642449)
                            .setAutoCancel(true)
                            .setStyle(new Notification.BigTextStyle().bigText(texteNotification))
                            .build();

                } else {
                    // Before Android 8 the lights and priority are set on the notification itself;
                    // 1000 and 5000 are the on and off durations in milliseconds.
                    notification = new Notification.Builder(context)
                            .setContentTitle(titreNotification)
                            .setContentText(texteNotification)
                            .setSmallIcon(R.drawable.ic_notification)
                            .setLargeIcon(iconNotification)
                            .setContentIntent(buildContentIntent(context))
                            .setColor(-14642449)
                            .setLights(-14642449, 1000, 5000)
                            .setAutoCancel(true)
                            .setPriority(Notification.PRIORITY_DEFAULT)
                            .setStyle(new Notification.BigTextStyle().bigText(texteNotification))
                            .build();
                }

                // The fixed id 1 passed to notify makes each new reminder replace the previous one
                // instead of stacking.

                // On envoie la notification
                notificationManager.notify(1, notification);
            }

        } catch (Exception e) {
            // S'il y a une erreur, on ne fait rien
        } finally {
            // The store is closed on every path, a failure or a missing notification service too.
            if (store != null) {
                store.close() ;
            }
        }
    }
}
