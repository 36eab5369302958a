/*
 * Runs the sudoku settings menu. It reads and writes the user's choices in a private
 * SharedPreferences store through static getters and setters, and redraws each menu row's icon,
 * label and switch from those stored values. On/off options are flipped directly by tap handlers.
 * Multi-choice options open a small dialog whose rows are wired to listener objects from
 * app.sudoku.listeners. onCreate must run before anything else: it assigns the static preferences
 * field, picks the theme, opens the GameDatabase that holds the per-feature badge flags, and loads
 * the three feedback sounds. Badges are hidden in onStart and onPause and shown again in onResume.
 */
package com.velretia.android.sudoku;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;
import java.util.Objects;

import app.sudoku.listeners.ActivationClickListener;
import app.sudoku.listeners.ActivationGClickListener;
import app.sudoku.listeners.ActivationPgClickListener;
import app.sudoku.listeners.AgeRangeCancelListener;
import app.sudoku.listeners.AutoSettingClickListener;
import app.sudoku.listeners.AutomaticClickListener;
import app.sudoku.listeners.ColorChoiceListener;
import app.sudoku.listeners.ConfirmDialogClickListener2;
import app.sudoku.listeners.DebutantClickListener;
import app.sudoku.listeners.DialogCancelClick;
import app.sudoku.listeners.DialogActionClickListener;
import app.sudoku.listeners.DialogClickListener;
import app.sudoku.listeners.DialogClickListener2;
import app.sudoku.listeners.DialogClickListener3;
import app.sudoku.listeners.DialogDismissClickListener;
import app.sudoku.listeners.DialogDismissClickListener2;
import app.sudoku.listeners.DifficultyDialogCancelListener;
import app.sudoku.listeners.GameDatabase;
import app.sudoku.listeners.GameDialogActionListener;
import app.sudoku.listeners.GameDialogClickDispatcher;
import app.sudoku.listeners.GameRecord;
import app.sudoku.listeners.GrayModeSelectListener;
import app.sudoku.listeners.GridSetting;
import app.sudoku.listeners.IndigoThemeClickListener;
import app.sudoku.listeners.IntermediateDialogClickListener;
import app.sudoku.listeners.IrregularGridSelectListener;
import app.sudoku.listeners.LeftHandedSettingListener;
import app.sudoku.listeners.MenuActivationListener;
import app.sudoku.listeners.MenuAnimationCancelListener;
import app.sudoku.listeners.MenuCancelListener;
import app.sudoku.listeners.MenuCancelListener2;
import app.sudoku.listeners.MenuDeactivationListener;
import app.sudoku.listeners.MenuDialogClickListener;
import app.sudoku.listeners.MenuNotificationCancelListener;
import app.sudoku.listeners.MenuOptionClickListener;
import app.sudoku.listeners.MenuStringTask;
import app.sudoku.listeners.MultiActionClickListener;
import app.sudoku.listeners.MultiActionClickListener2;
import app.sudoku.listeners.MultiDialogClickListener;
import app.sudoku.listeners.MultiPurposeClickListener;
import app.sudoku.listeners.NoteEraseCancelListener;
import app.sudoku.listeners.MenuDialogClickListener2;
import app.sudoku.listeners.OptionClickListener;
import app.sudoku.listeners.OrientationCancelListener;
import app.sudoku.listeners.ActivityDialogClickListener;
import app.sudoku.listeners.PreferenceCancelListener;
import app.sudoku.listeners.SoundLoadListener3;
import app.sudoku.listeners.StatisticsDialogClickListener;
import app.sudoku.listeners.ThemeCancelListener;
import app.sudoku.listeners.ThemeChoiceClickListener;
import app.sudoku.listeners.ThemeChoiceClickListener2;
import app.sudoku.listeners.ThemeSelectClickListener;
import app.sudoku.listeners.VibrationTask;
import app.sudoku.listeners.VioletThemeClickListener;

/**
 * All state lives in instance fields except preferences, which is static so the static accessors
 * can reach it. Every getter and setter, including those called from the listener classes,
 * therefore depends on onCreate having assigned that field in some instance first.
 */
public class ActiviteMenu extends Activity
{
  /**
   * The seven color fields are resolved in onCreate from the couleur_* attributes of whichever
   * theme was applied, so light and dark themes can give different values. refreshPreferenceIcons
   * uses one of them to tint the color row. They hold 0 until onCreate sets them.
   */
  public int blueColor;
  public int indigoColor;
  public int violetColor;
  public int sarcelleColor;
  public int greenColor;
  public int grayColor;
  public int blueGrayColor;
  /**
   * Static so the static accessors can use it without an instance. It is null until onCreate
   * assigns it, so any accessor called earlier throws NullPointerException.
   */
  public static SharedPreferences preferences;
  /**
   * Built with the no-argument constructor while the activity object is created on the main
   * thread, so it is bound to the main looper and the badge tasks that onResume posts run on the
   * UI thread.
   */
  public final Handler handler = new Handler();
  /**
   * A single interpolator is shared by every entrance animation. Overshooting makes each icon grow
   * slightly past full size before it settles at 1.0.
   */
  public final OvershootInterpolator overshootInterpolator = new OvershootInterpolator();
  /**
   * Created in onCreate with one stream. It stays null if building it throws, and then both
   * playSound and activiteMenu_setBruitage skip playback.
   */
  public SoundPool soundPool;
  /**
   * Sample ids returned by SoundPool.load in onCreate. Each starts at 0 and is played only after
   * its matching ready flag has become true.
   */
  public int clickSoundId;
  public int activationSoundId;
  public int deactivationSoundId;
  /**
   * onCreate resets all three flags to false before it loads the samples, and every play call
   * checks the matching flag. A tap that comes before loading has finished is therefore silent and
   * does not fail.
   */
  public boolean clickSoundReady = false;
  public boolean activationSoundReady = false;
  public boolean deactivationSoundReady = false;
  /**
   * Set from the system night-mode bits only on API 29 and above. Below that it stays false, so a
   * stored automatique dark-theme value resolves to the light themes.
   */
  public boolean isNightMode = false;

  /**
   * Opened and initialized in onCreate, closed in onDestroy. It holds the badge records read by
   * isBadgeVisible and the numbered grid settings written by setMusicEnabled.
   */
  public GameDatabase database;

  /**
   * Each getter reads one key and falls back to a fixed default when that key was never written,
   * so on a fresh install every boolean option reads as on. Example: with no chronometre entry
   * stored, this returns true.
   */
  public static boolean isChronometer()
  {
    return (preferences.getBoolean("chronometre",
      true));
  }

  public static boolean isErrorShown()
  {
    return (preferences.getBoolean("erreur",
      true));
  }

  /**
   * When this returns true, refreshPreferenceIcons locks the erreur row in its on state through
   * setErrorRowEnabled(false).
   */
  public static boolean isLifeEnabled()
  {
    return (preferences.getBoolean("vie",
      true));
  }

  public static boolean isRemainingNumberShown()
  {
    return (preferences.getBoolean("nb_chiffre_restant",
      true));
  }

  public static boolean isSameValueHighlight()
  {
    return (preferences.getBoolean("valeur_identique",
      true));
  }

  public static boolean isGroupEnabled()
  {
    return (preferences.getBoolean("ensemble",
      true));
  }

  public static boolean isNoteFiltering()
  {
    return (preferences.getBoolean("filtrage_note",
      true));
  }

  public static boolean isRowColumnHighlight()
  {
    return (preferences.getBoolean("ligne_colonne",
      true));
  }

  public static boolean isHelpMessage()
  {
    return (preferences.getBoolean("message_aide",
      true));
  }

  /**
   * Gates every call to playSound. activiteMenu_setBruitage reads it to decide which way to flip.
   */
  public static boolean isSoundEnabled()
  {
    return (preferences.getBoolean("bruitage",
      true));
  }

  public static boolean isVibration()
  {
    return (preferences.getBoolean("vibration",
      true));
  }

  /**
   * The values this class handles are toute, reduite and aucune. Dialog entrance animations run
   * only for toute, while badge animations run for any value other than aucune.
   */
  public static String getAnimation()
  {
    return (preferences.getString("animation",
      "toute"));
  }

  /**
   * The values handled by this class are G, PG, T and MA; the default is G.
   */
  public static String getAgeRange()
  {
    return (preferences.getString("tranche_age",
      "G"));
  }

  /**
   * The values handled are gris, bleu_gris, bleu, sarcelle, vert, violet and indigo. The default
   * bleu chooses the bleu theme in onCreate.
   */
  public static String getColor()
  {
    return (preferences.getString("couleur",
      "bleu"));
  }

  /**
   * The default depends on the running API level: automatique from API 29 up, desactive below it.
   * A value that was stored explicitly is returned on either side. Example: a device on API 28
   * that has never stored the key gets desactive.
   */
  public static String getDarkTheme()
  {
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
  {
    return (preferences.getString("theme_sombre",
      "automatique"));
  }
  else
  {
    return (preferences.getString("theme_sombre",
      "desactive"));
  }
  }

  /**
   * The values handled are debutant, intermediaire, confirme, expert and diabolique. The default
   * is intermediaire.
   */
  public static String getDifficultyLevel()
  {
    return (preferences.getString("niveau_difficulte",
      "intermediaire"));
  }

  /**
   * The values handled are automatique and manuel.
   */
  public static String getErasureMode()
  {
    return (preferences.getString("effacement_note",
      "automatique"));
  }

  /**
   * Only standard and irregulier are recognized by the dialog and by the menu row.
   */
  public static String getGridType()
  {
    return (preferences.getString("type_grille",
      "standard"));
  }

  /**
   * The values handled are droitier, the default, and gaucher.
   */
  public static String getHandedness()
  {
    return (preferences.getString("droitier_gaucher",
      "droitier"));
  }

  /**
   * The values handled are toute, the default, and aucune.
   */
  public static String getNotification()
  {
    return (preferences.getString("notification",
      "toute"));
  }

  /**
   * applyOrientation turns this value into a requested screen orientation: automatique, paysage or
   * portrait.
   */
  public static String getOrientation()
  {
    return (preferences.getString("orientation",
      "automatique"));
  }

  /**
   * Each setter writes one key through apply(). apply() updates the in-memory map at once and
   * writes to disk in the background, so a getter called right afterwards, as in a row refresh,
   * already returns the new value.
   */
  public static void setAgeRange(String ageRange)
  {
    SharedPreferences.Editor editor = preferences.edit();
    editor.putString("tranche_age",
      ageRange);
    editor.apply();
  }

  public static void setColor(String color)
  {
    SharedPreferences.Editor editor = preferences.edit();
    editor.putString("couleur",
      color);
    editor.apply();
  }

  public static void setDarkTheme(String darkTheme)
  {
    SharedPreferences.Editor editor = preferences.edit();
    editor.putString("theme_sombre",
      darkTheme);
    editor.apply();
  }

  public static void setDifficultyLevel(String difficultyLevel)
  {
    SharedPreferences.Editor editor = preferences.edit();
    editor.putString("niveau_difficulte",
      difficultyLevel);
    editor.apply();
  }

  public static void setOrientation(String orientation)
  {
    SharedPreferences.Editor editor = preferences.edit();
    editor.putString("orientation",
      orientation);
    editor.apply();
  }

  /**
   * Unlike the other setters this is an instance method, so the caller needs an activity
   * reference. It writes to the same static store.
   */
  public final void setAnimation(String animation)
  {
    SharedPreferences.Editor editor = preferences.edit();
    editor.putString("animation",
      animation);
    editor.apply();
  }

  /**
   * Stores the flag as 1 or 0 in setting 3 of the game database, written back under setting.order.
   * If that setting row is missing, nothing is written. The database must already be open.
   */
  public final void setMusicEnabled(boolean bMusic)
  {
    GridSetting setting = database.getGridSetting(3);
    if (setting != null)
    {
      if (bMusic)
      {
        setting.value = 1;
      }
      else
      {
        setting.value = 0;
      }
      database.updateGridSetting(setting.id,
        setting);
    }
  }

  /**
   * Plays one of three named samples: activation, desactivation or click. Any other name is
   * ignored. Nothing plays when the bruitage option is off, when the music stream volume is 0, or
   * when that stream is muted.
   */
  public final void playSound(String sound)
  {
    if (isSoundEnabled())
    {
      AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
      // These defaults, volume 1 and not muted, let playback go ahead when the audio service
      // cannot be obtained.
      int volume = 1;
      boolean muted = false;
      if (audioManager != null)
      {
        volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // isStreamMute exists only from API 23. On older releases a muted stream is detected only
        // when its volume reads 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
          muted = audioManager.isStreamMute(AudioManager.STREAM_MUSIC);
        }
      }
      // Example: volume 5 with the stream muted gives silent true, and volume 0 unmuted also gives
      // silent true. Only a non-zero, unmuted stream reaches the switch.
      boolean silent = volume == 0 || muted;
      if (!silent)
      {
        switch (sound)
        {
        case "activation":
          if (soundPool != null && activationSoundReady)
          {
            // The arguments are left and right volume 1.0, priority 1, loop 0 (play once) and rate
            // 1.0 (normal speed). With one stream allowed, at most one sample is heard at a time.
            soundPool.play(activationSoundId,
              1,
              1,
              1,
              0,
              1);
          }
          break;
        case "desactivation":
          if (soundPool != null && deactivationSoundReady)
          {
            soundPool.play(deactivationSoundId,
              1,
              1,
              1,
              0,
              1);
          }
          break;
        case "click":
          if (soundPool != null && clickSoundReady)
          {
            soundPool.play(clickSoundId,
              1,
              1,
              1,
              0,
              1);
          }
          break;
        }
      }
    }
  }

  /**
   * The outbound handlers follow one pattern: give click feedback, clear the feature's badge if it
   * is pending, then launch the intent. Any exception, such as no installed app being able to open
   * the link, is caught and printed, so the tap does nothing visible.
   */
  public void activiteMenu_DecouvrirPlusDeJeux(View view)
  {
    try
    {
      playSound("click");
      playVibration("click");
      if (isBadgeVisible("decouvrir"))
      {
        // markFeatureSeen stops later onResume calls from showing the badge, and hidePastille
        // removes the badge now on screen. Both happen before launching, so the badge is cleared
        // even if the launch fails.
        markFeatureSeen("decouvrir");
        hidePastille("decouvrir");
      }
      Uri builtUri = Uri.parse(getString(R.string.url_google_play_page_lezigame));
      Intent webPageIntent = new Intent(Intent.ACTION_VIEW,
        builtUri);
      startActivity(webPageIntent);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Builds a contact message whose body lists the app name and version, the device brand and
   * model, the Android release and API level, screen metrics and the default locale. It then hands
   * the message to any app that accepts ACTION_SEND.
   */
  public void activiteMenu_EnvoiMail(View view)
  {
    PackageManager packageManager;
    PackageInfo packageInfo;

    playSound("click");
    playVibration("click");
    packageManager = getPackageManager();
    packageInfo = null;
    try
    {
      packageInfo = packageManager.getPackageInfo(getPackageName(),
        0);
    }
    catch (PackageManager.NameNotFoundException e)
    {
      e.printStackTrace();
    }
    String appName = getString(R.string.app_name);
    String appVersion = packageInfo.versionName;
    // size repeats the real pixel width and height for the message line. widthDp and heightDp are
    // the same sizes in density-independent units.
    Point size = new Point();
    Display display = getWindowManager().getDefaultDisplay();
    DisplayMetrics displayMetrics = new DisplayMetrics();
    // getRealMetrics reports the full display size, including areas covered by system bars, not
    // just the app window.
    display.getRealMetrics(displayMetrics);
    int screenWidth = displayMetrics.widthPixels;
    int screenHeight = displayMetrics.heightPixels;
    float density = displayMetrics.density;
    size.x = screenWidth;
    size.y = screenHeight;
    // The pixel size is divided by density and truncated. 1080 px at 3.0 gives 360, and 1080
    // px at 2.625 gives 411.
    int widthDp = (int) (screenWidth / density);
    int heightDp = (int) (screenHeight / density);
    int densityDpi = displayMetrics.densityDpi;
    int yDpi = (int) displayMetrics.ydpi;
    // screenLayout packs several fields together. Masking keeps only the size bucket: undefined,
    // SMALL, NORMAL, LARGE or XLARGE. An undefined bucket falls to the empty label.
    int sizeBits = getResources().getConfiguration().screenLayout &
      Configuration.SCREENLAYOUT_SIZE_MASK;
    String screenSize;
    switch (sizeBits)
    {
    case Configuration.SCREENLAYOUT_SIZE_LARGE:
      screenSize = "LARGE";
      break;
    case Configuration.SCREENLAYOUT_SIZE_SMALL:
      screenSize = "SMALL";
      break;
    case Configuration.SCREENLAYOUT_SIZE_NORMAL:
      screenSize = "NORMAL";
      break;
    case Configuration.SCREENLAYOUT_SIZE_XLARGE:
      screenSize = "XLARGE";
      break;
    default:
      screenSize = "";
    }
    String densityLabel;
    // Maps the density bucket to a label. Any densityDpi not listed, for example 390, gives an
    // empty label, but the raw number still appears earlier in the same line.
    switch (densityDpi)
    {
    case DisplayMetrics.DENSITY_LOW:
      densityLabel = "LDPI";
      break;
    case DisplayMetrics.DENSITY_MEDIUM:
      densityLabel = "MDPI";
      break;
    case DisplayMetrics.DENSITY_TV:
      densityLabel = "TVDPI";
      break;
    case DisplayMetrics.DENSITY_HIGH:
      densityLabel = "HDPI";
      break;
    case DisplayMetrics.DENSITY_260:
      densityLabel = "260DPI";
      break;
    case DisplayMetrics.DENSITY_280:
      densityLabel = "280DPI";
      break;
    case DisplayMetrics.DENSITY_300:
      densityLabel = "300DPI";
      break;
    case DisplayMetrics.DENSITY_XHIGH:
      densityLabel = "XHDPI";
      break;
    case DisplayMetrics.DENSITY_340:
      densityLabel = "340DPI";
      break;
    case DisplayMetrics.DENSITY_360:
      densityLabel = "360DPI";
      break;
    case DisplayMetrics.DENSITY_400:
      densityLabel = "400DPI";
      break;
    case DisplayMetrics.DENSITY_420:
      densityLabel = "420DPI";
      break;
    case DisplayMetrics.DENSITY_440:
      densityLabel = "440DPI";
      break;
    case DisplayMetrics.DENSITY_450:
      densityLabel = "450DPI";
      break;
    case DisplayMetrics.DENSITY_XXHIGH:
      densityLabel = "XXHDPI";
      break;
    case DisplayMetrics.DENSITY_560:
      densityLabel = "560DPI";
      break;
    case DisplayMetrics.DENSITY_600:
      densityLabel = "600DPI";
      break;
    case DisplayMetrics.DENSITY_XXXHIGH:
      densityLabel = "XXXHDPI";
      break;
    case DisplayMetrics.DENSITY_140:
      densityLabel = "140DPI";
      break;
    case DisplayMetrics.DENSITY_180:
      densityLabel = "180DPI";
      break;
    case DisplayMetrics.DENSITY_200:
      densityLabel = "200DPI";
      break;
    case DisplayMetrics.DENSITY_220:
      densityLabel = "220DPI";
      break;
    default:
      densityLabel = "";
    }
    String brand = Build.BRAND;
    String model = Build.MODEL;
    int sdkInt = Build.VERSION.SDK_INT;
    String release = Build.VERSION.RELEASE;
    String language = Locale.getDefault()
      .toString();
    // The body is written as HTML so that Html.fromHtml turns each <br> into a line break. The
    // four leading breaks leave blank lines above the dashed separator, and the device details
    // follow below it.
    String message = "<br><br><br><br>";
    message += "--------------------------------------------------";
    message += "<br>";
    message += "Nom de l'application : " + appName + "<br>";
    message += "Version de l'application : " + appVersion + "<br>";
    message += "Modèle de l'appareil : " + brand + " - " + model + "<br>";
    message += "Version d'android : " + release + " - " + sdkInt + "<br>";
    // Example: a 1080 by 2400 px panel at 420 dpi with ydpi 401.0 in the NORMAL bucket gives
    // "Ecran : 420dpi (réel : 401) - NORMAL - 420DPI - 1080px x 2400px - 411dp x 914dp". The
    // density is 2.625, and 2400 / 2.625 = 914.28 is truncated to 914.
    message += ("Ecran : " + densityDpi + "dpi (réel : " +
      yDpi + ") - " +
      screenSize + " - " +
      densityLabel +
      " - " + size.x + "px x " + size.y + "px - " +
      widthDp + "dp x " + heightDp + "dp" + "<br>");
    message += ("Langue : " + language);
    // The plain-text type lets any mail or messaging app handle the intent. The recipient array
    // and the app name used as subject prefill those fields in the receiving app.
    Intent email = new Intent(Intent.ACTION_SEND);
    email.setType("text/plain");
    email.putExtra(Intent.EXTRA_EMAIL,
      new String[]
        {
          "contact@studio.example"
        });
    email.putExtra(Intent.EXTRA_SUBJECT,
      getString(R.string.app_name));
    email.putExtra(Intent.EXTRA_TEXT,
      Html.fromHtml(message));

    startActivity(email);
  }

  /**
   * Shares a text made of a greeting string and a link string, both from resources. createChooser
   * makes the user pick the target app every time, with a resource string as the chooser title.
   * The badge is cleared before the intent is built.
   */
  public void activiteMenu_PartagerJeu(View view)
  {
    playSound("click");
    playVibration("click");
    if (isBadgeVisible("partager"))
    {
      markFeatureSeen("partager");
      hidePastille("partager");
    }
    try
    {
      Intent sharingIntent = new Intent(Intent.ACTION_SEND);
      sharingIntent.setType("text/plain");
      sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
        getString(R.string.app_name));
      sharingIntent.putExtra(Intent.EXTRA_TEXT,
        getString(R.string.Salut_exclamation_J_ai_decouvert_un_super_jeu) +
          " " +
          getString(R.string.url_google_play_web));
      startActivity(Intent.createChooser(sharingIntent,
        getResources().getString(R.string.Partager_jeu_sur_deux_points)));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * The badge is cleared before the first launch attempt, so falling back to the browser does not
   * leave it pending.
   */
  public void activiteMenu_VoirPageFacebook(View view)
  {
    playSound("click");
    playVibration("click");
    if (isBadgeVisible("facebook"))
    {
      markFeatureSeen("facebook");
      hidePastille("facebook");
    }
    try
    {
      // Open the page in the Facebook app
      Uri builtUri = Uri.parse("fb://page/000000000000000");
      Intent facebookIntent = new Intent(Intent.ACTION_VIEW,
        builtUri);
      startActivity(facebookIntent);
    }
    catch (Exception e)
    {
      // If the Facebook app is not installed, open the page in a web browser
      Uri builtUri = Uri.parse("https://www.facebook.com/ExampleStudio");
      Intent webPageIntent = new Intent(Intent.ACTION_VIEW,
        builtUri);
      startActivity(webPageIntent);
    }
  }

  /**
   * This handler has no badge to clear. Failures are caught and printed.
   */
  public void activiteMenu_VoirSiteWeb(View view)
  {
    try
    {
      playSound("click");
      playVibration("click");
      Uri builtUri = Uri.parse("http://www.studio.example");
      Intent webPageIntent = new Intent(Intent.ACTION_VIEW,
        builtUri);
      startActivity(webPageIntent);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * The badge is only marked seen here, not hidden. Leaving for the new activity triggers onPause,
   * which hides every badge, and on return onResume no longer shows this one because its flag is
   * now false.
   */
  public void activiteMenu_lanceActiviteCommentJouer(View view)
  {
    playSound("click");
    playVibration("click");
    if (isBadgeVisible("comment_jouer"))
    {
      markFeatureSeen("comment_jouer");
    }
    Intent intent = new Intent(this,
      ActiviteCommentJouer.class);
    startActivity(intent);
  }

  /**
   * Plain launcher: click feedback, then the new activity, with no badge handling.
   */
  public void activiteMenu_lanceActiviteDonneePersonnelle(View view)
  {
    playSound("click");
    playVibration("click");
    Intent intent = new Intent(this,
      ActiviteDonneePersonnelle.class);
    startActivity(intent);
  }

  public void activiteMenu_lanceActivitePolitiqueConfidentialite(View view)
  {
    playSound("click");
    playVibration("click");
    Intent intent = new Intent(this,
      ActivitePolitiqueConfidentialite.class);
    startActivity(intent);
  }

  /**
   * Follows the same pattern as the how-to-play launcher: the statistique badge is marked seen and
   * disappears on the next onPause.
   */
  public void activiteMenu_lanceActiviteStatistique(View view)
  {
    playSound("click");
    playVibration("click");
    if (isBadgeVisible("statistique"))
    {
      markFeatureSeen("statistique");
    }
    Intent intent = new Intent(this,
      ActiviteStatistique.class);
    startActivity(intent);
  }

  /**
   * onBackPressed, with no override in this class, finishes the activity and returns to whatever
   * screen started it.
   */
  public void activiteMenu_revientActivitePrecedente(View view)
  {
    playSound("click");
    playVibration("click");
    onBackPressed();
  }

  /**
   * Opens the animation choice dialog. Every option dialog below follows the same steps: inflate
   * the layout, mark the stored choice's radio button as on, optionally animate the icons in,
   * attach one listener per row plus a cancel listener, and show the dialog without breaking
   * immersive mode.
   */
  public void activiteMenu_setAnimation(View view)
  {
    playSound("click");
    playVibration("click");
    Dialog dialog;
    LayoutInflater inflater;
    ImageView animation_fermer_image_view,
      animation_toute_image_view,
      animation_reduite_image_view,
      animation_aucune_image_view;
    String animation;
    View animation_fermer_view,
      animation_toute_view,
      animation_reduite_view,
      animation_aucune_view;

    inflater = getLayoutInflater();
    View dialogLayout = inflater.inflate(R.layout.message_preference_animation,
      findViewById(R.id.message_preference_animation));
    dialog = new Dialog(this,
      R.style.DialogApparitionHaut);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(dialogLayout);
    // Being cancelable lets the back key or an outside tap cancel the dialog. That runs the cancel
    // listener set further down instead of any row listener.
    dialog.setCancelable(true);
    animation = getAnimation();
    animation_fermer_view = dialogLayout.findViewById(R.id.message_preference_animation_fermer_bouton);
    animation_toute_view = dialogLayout.findViewById(R.id.message_preference_animation_toute);
    animation_reduite_view = dialogLayout.findViewById(R.id.message_preference_animation_reduite);
    animation_aucune_view = dialogLayout.findViewById(R.id.message_preference_animation_aucune);
    // Only the radio image of the stored value is switched to the on drawable. The other radio
    // images keep the layout's own drawable. An unrecognized stored value turns none on.
    switch (animation)
    {
    case "aucune":
      ImageView animation_aucune_bouton_image_view =
        (ImageView) dialogLayout.findViewById(R.id.message_preference_animation_aucune_bouton_radio);
      animation_aucune_bouton_image_view.setImageResource(R.drawable.ic_bouton_radio_on);
      break;
    case "toute":
      ImageView animation_toute_bouton_image_view =
        (ImageView) dialogLayout.findViewById(R.id.message_preference_animation_toute_bouton_radio);
      animation_toute_bouton_image_view.setImageResource(R.drawable.ic_bouton_radio_on);
      break;
    case "reduite":
      ImageView animation_reduite_bouton_image_view =
        (ImageView) dialogLayout.findViewById(R.id.message_preference_animation_reduite_bouton_radio);
      animation_reduite_bouton_image_view.setImageResource(R.drawable.ic_bouton_radio_on);
      break;
    }
    // The entrance animation runs only for toute. Each icon starts invisible at scale 0 and grows
    // to full size over 400 ms. Start delays step by 100 ms from 500 ms, so the close icon appears
    // first and the last row starts at 800 ms and ends at 1200 ms.
    if (getAnimation()
      .equals("toute"))
    {
      animation_fermer_image_view = (ImageView) dialogLayout.findViewById(R.id.message_preference_animation_fermer_image);
      animation_toute_image_view = (ImageView) dialogLayout.findViewById(R.id.message_preference_animation_toute_image);
      animation_reduite_image_view = (ImageView) dialogLayout.findViewById(R.id.message_preference_animation_reduite_image);
      animation_aucune_image_view = (ImageView) dialogLayout.findViewById(R.id.message_preference_animation_aucune_image);
      animation_fermer_image_view.setAlpha(0.0f);
      animation_toute_image_view.setAlpha(0.0f);
      animation_reduite_image_view.setAlpha(0.0f);
      animation_aucune_image_view.setAlpha(0.0f);
      animation_fermer_image_view.setScaleX(0.0f);
      animation_fermer_image_view.setScaleY(0.0f);
      animation_toute_image_view.setScaleX(0.0f);
      animation_toute_image_view.setScaleY(0.0f);
      animation_reduite_image_view.setScaleX(0.0f);
      animation_reduite_image_view.setScaleY(0.0f);
      animation_aucune_image_view.setScaleX(0.0f);
      animation_aucune_image_view.setScaleY(0.0f);
      // setListener(null) clears any listener left on the view's reused ViewPropertyAnimator.
      // withLayer renders the view in a hardware layer only for the length of the animation.
      animation_fermer_image_view.animate()
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(400L)
        .setStartDelay(500L)
        .setInterpolator(overshootInterpolator)
        .setListener(null)
        .withLayer()

        .start();
      animation_toute_image_view.animate()
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(400L)
        .setStartDelay(600L)
        .setInterpolator(overshootInterpolator)
        .setListener(null)
        .withLayer()

        .start();
      animation_reduite_image_view.animate()
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(400L)
        .setStartDelay(700L)
        .setInterpolator(overshootInterpolator)
        .setListener(null)
        .withLayer()

        .start();
      animation_aucune_image_view.animate()
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(400L)
        .setStartDelay(800L)
        .setInterpolator(overshootInterpolator)
        .setListener(null)
        .withLayer()

        .start();
    }
    // Each row gets its own listener object built with this activity and the dialog. The integer
    // arguments are passed through unchanged.
    MenuDialogClickListener animationReduiteClickListener = new MenuDialogClickListener(this,
      dialog,
      0);
    animation_fermer_view.setOnClickListener(new DialogActionClickListener(this,
      dialog,
      0));
    animation_toute_view.setOnClickListener(new DialogClickListener2(this,
      dialog,
      1));
    animation_reduite_view.setOnClickListener(animationReduiteClickListener);
    animation_aucune_view.setOnClickListener(new MenuDeactivationListener(this,
      dialog));
    // Runs only when the dialog is cancelled, not when a row listener handles the tap.
    dialog.setOnCancelListener(new MenuAnimationCancelListener(this));
    Window window = dialog.getWindow();
    // Showing the dialog while its window is not focusable leaves focus with the activity, so the
    // activity's hidden system bars stay hidden. The dialog's decor then copies the activity's
    // system UI flags. Only after that is the flag cleared, so the dialog can take focus.
    // requireNonNull throws at once if the dialog has no window.
    Objects.requireNonNull(window)
      .setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    dialog.show();
    dialog.getWindow()
      .getDecorView()
      .setSystemUiVisibility(getWindow().getDecorView()
        .getSystemUiVisibility());
    dialog.getWindow()
      .clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
  }

  /**
   * Flips the bruitage option. It first stores 1 in grid setting 3 through setMusicEnabled. When
   * sound was on, the deactivation sample plays directly on the pool, skipping playSound's volume
   * and mute checks. When sound was off, enabling it plays nothing.
   */
  public void activiteMenu_setBruitage(View view)
  {
    boolean bruit;

    setMusicEnabled(true);
    playVibration("double_click");
    if (isSoundEnabled())
    {
      bruit = false;
      if (soundPool != null && deactivationSoundReady)
      {
        soundPool.play(deactivationSoundId,
          1,
          1,
          1,
          0,
          1);
      }
    }
    else
    {
      bruit = true;
    }
    SharedPreferences.Editor editor;

    // Writes the inverted flag, then redraws only the bruitage row. The refresh reads the new
    // value because apply() has already updated the in-memory map.
    editor = preferences.edit();
    editor.putBoolean("bruitage",
      bruit);
    editor.apply();
    refreshPreferenceIcons("bruitage");
  }

  /**
   * Every on/off handler from here on works the same way. It requests vibration feedback, reads
   * the stored flag, picks the inverted value, plays the desactivation or activation sample,
   * writes the new value and redraws only its own row. Example: chronometre stored true leads to
   * the desactivation sound, false written, and an off switch drawn.
   */
  public void activiteMenu_setChronometre(View view)
  {
    boolean chronometre;

    playVibration("double_click");
    if (isChronometer())
    {
      chronometre = false;
      playSound("desactivation");
    }
    else
    {
      chronometre = true;
      playSound("activation");
    }
    SharedPreferences.Editor editor;

    editor = preferences.edit();
    editor.putBoolean("chronometre",
      chronometre);
    editor.apply();
    refreshPreferenceIcons("chronometre");
  }

  /**
   * Opens the color dialog. The couleur badge flag is cleared in the database, but hidePastille is
   * not called; showPastille has no view for that key anyway.
   */
  public void activiteMenu_setCouleur(View view)
  {
    String color;
    LayoutInflater inflater;
    // A one-element array shared by the seven color row listeners and the cancel listener, so a
    // value written by one of them is seen by the others. It starts at 0 each time the dialog
    // opens.
    int[] isMessageShown = new int[1];

    playSound("click");
    playVibration("click");
    if (isBadgeVisible("couleur"))
    {
      markFeatureSeen("couleur");
    }
    inflater = getLayoutInflater();
    View dialogLayout = inflater.inflate(R.layout.message_preference_couleur,
      findViewById(R.id.message_preference_couleur));
    Dialog dialog = new Dialog(this,
      R.style.DialogApparitionHaut);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(dialogLayout);
    dialog.setCancelable(true);
    color = getColor();
    View ensemble_view = dialogLayout.findViewById(R.id.message_preference_couleur_ensemble);
    View close_view = dialogLayout.findViewById(R.id.message_preference_couleur_fermer_bouton);
    View gris_view = dialogLayout.findViewById(R.id.message_preference_couleur_gris);
    View bleu_gris_view = dialogLayout.findViewById(R.id.message_preference_couleur_bleu_gris);
    View violet_view = dialogLayout.findViewById(R.id.message_preference_couleur_violet);
    View indigo_view = dialogLayout.findViewById(R.id.message_preference_couleur_indigo);
    View bleu_view = dialogLayout.findViewById(R.id.message_preference_couleur_bleu);
    View sarcelle_view = dialogLayout.findViewById(R.id.message_preference_couleur_sarcelle);
    View vert_view = dialogLayout.findViewById(R.id.message_preference_couleur_vert);
    ViewGroup.LayoutParams ensembleLayoutParams = ensemble_view.getLayoutParams();
    int screenHeight,
      smallestScreenWidth,
      height;
    // Sets the height of the options container. Portrait uses 70% of the screen height in dp,
    // landscape uses 85% of the smallest width, and ActiviteJeu.dpToPx converts the result. A
    // configuration value of 0 means undefined and is replaced by 640 or 360. Example: portrait
    // with 0 gives 640 × 0.7 = 448 dp; landscape with 411 gives 349.35, truncated to 349 dp.
    if (getScreenOrientation().equals("portrait"))
    {
      screenHeight = getBaseContext().getResources()
        .getConfiguration().screenHeightDp;
      if (screenHeight == 0)
      {
        screenHeight = 640;
      }
      height = (int) (screenHeight * 0.7);
      height = (int) (ActiviteJeu.dpToPx(height,
        ActiviteMenu.this));
      ensembleLayoutParams.height = height;
      ensemble_view.setLayoutParams(ensembleLayoutParams);
    }
    else
    {
      smallestScreenWidth = getBaseContext().getResources()
        .getConfiguration().smallestScreenWidthDp;
      if (smallestScreenWidth == 0)
      {
        smallestScreenWidth = 360;
      }
      height = (int) (smallestScreenWidth * 0.85);
      height = (int) (ActiviteJeu.dpToPx(height,
        ActiviteMenu.this));
      ensembleLayoutParams.height = height;
      ensemble_view.setLayoutParams(ensembleLayoutParams);
    }
    // Marks the stored color's radio button. As in the other dialogs, an unknown value marks none.
    switch (color)
    {
    case "indigo":
      ImageView color_bouton_radio_image_view =
        (ImageView) dialogLayout.findViewById(R.id.message_preference_couleur_indigo_bouton_radio);
      color_bouton_radio_image_view.setImageResource(R.drawable.ic_bouton_radio_on);
      break;
    case "violet":
      color_bouton_radio_image_view =
        (ImageView) dialogLayout.findViewById(R.id.message_preference_couleur_violet_bouton_radio);
      color_bouton_radio_image_view.setImageResource(R.drawable.ic_bouton_radio_on);
      break;
    case "bleu":
      color_bouton_radio_image_view =
        (ImageView) dialogLayout.findViewById(R.id.message_preference_couleur_bleu_bouton_radio);
      color_bouton_radio_image_view.setImageResource(R.drawable.ic_bouton_radio_on);
      break;
    case "gris":
      color_bouton_radio_image_view =
        (ImageView) dialogLayout.findViewById(R.id.message_preference_couleur_gris_bouton_radio);
      color_bouton_radio_image_view.setImageResource(R.drawable.ic_bouton_radio_on);
      break;
    case "vert":
      color_bouton_radio_image_view =
        (ImageView) dialogLayout.findViewById(R.id.message_preference_couleur_vert_bouton_radio);
      color_bouton_radio_image_view.setImageResource(R.drawable.ic_bouton_radio_on);
      break;
    case "bleu_gris":
      color_bouton_radio_image_view =
        (ImageView) dialogLayout.findViewById(R.id.message_preference_couleur_bleu_gris_bouton_radio);
      color_bouton_radio_image_view.setImageResource(R.drawable.ic_bouton_radio_on);
      break;
    case "sarcelle":
      color_bouton_radio_image_view =
        (ImageView) dialogLayout.findViewById(R.id.message_preference_couleur_sarcelle_bouton_radio);
      color_bouton_radio_image_view.setImageResource(R.drawable.ic_bouton_radio_on);
      break;
    }
    // Same staggered entrance as the animation dialog, over eight icons. The delays run from 500
    // ms to 1200 ms, so the last icon settles at 1600 ms.
    if (getAnimation()
      .equals("toute"))
    {
      ImageView close_image_view = (ImageView) dialogLayout.findViewById(R.id.message_preference_couleur_fermer_image);
      ImageView gris_image_view = (ImageView) dialogLayout.findViewById(R.id.message_preference_couleur_gris_image);
      ImageView bleu_gris_image_view = (ImageView) dialogLayout.findViewById(R.id.message_preference_couleur_bleu_gris_image);
      ImageView violet_image_view = (ImageView) dialogLayout.findViewById(R.id.message_preference_couleur_violet_image);
      ImageView indigo_image_view = (ImageView) dialogLayout.findViewById(R.id.message_preference_couleur_indigo_image);
      ImageView bleu_image_view = (ImageView) dialogLayout.findViewById(R.id.message_preference_couleur_bleu_image);
      ImageView sarcelle_image_view = (ImageView) dialogLayout.findViewById(R.id.message_preference_couleur_sarcelle_image);
      ImageView vert_image_view = (ImageView) dialogLayout.findViewById(R.id.message_preference_couleur_vert_image);
      close_image_view.setAlpha(0.0f);
      gris_image_view.setAlpha(0.0f);
      bleu_gris_image_view.setAlpha(0.0f);
      violet_image_view.setAlpha(0.0f);
      indigo_image_view.setAlpha(0.0f);
      bleu_image_view.setAlpha(0.0f);
      sarcelle_image_view.setAlpha(0.0f);
      vert_image_view.setAlpha(0.0f);
      close_image_view.setScaleX(0.0f);
      close_image_view.setScaleY(0.0f);
      gris_image_view.setScaleX(0.0f);
      gris_image_view.setScaleY(0.0f);
      bleu_gris_image_view.setScaleX(0.0f);
      bleu_gris_image_view.setScaleY(0.0f);
      violet_image_view.setScaleX(0.0f);
      violet_image_view.setScaleY(0.0f);
      indigo_image_view.setScaleX(0.0f);
      indigo_image_view.setScaleY(0.0f);
      bleu_image_view.setScaleX(0.0f);
      bleu_image_view.setScaleY(0.0f);
      sarcelle_image_view.setScaleX(0.0f);
      sarcelle_image_view.setScaleY(0.0f);
      vert_image_view.setScaleX(0.0f);
      vert_image_view.setScaleY(0.0f);
      close_image_view.animate()
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(400L)
        .setStartDelay(500L)
        .setInterpolator(overshootInterpolator)
        .setListener(null)
        .withLayer()

        .start();
      gris_image_view.animate()
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(400L)
        .setStartDelay(600L)
        .setInterpolator(overshootInterpolator)
        .setListener(null)
        .withLayer()

        .start();
      bleu_gris_image_view.animate()
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(400L)
        .setStartDelay(700L)
        .setInterpolator(overshootInterpolator)
        .setListener(null)
        .withLayer()

        .start();
      violet_image_view.animate()
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(400L)
        .setStartDelay(800L)
        .setInterpolator(overshootInterpolator)
        .setListener(null)
        .withLayer()

        .start();
      indigo_image_view.animate()
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(400L)
        .setStartDelay(900L)
        .setInterpolator(overshootInterpolator)
        .setListener(null)
        .withLayer()

        .start();
      bleu_image_view.animate()
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(400L)
        .setStartDelay(1000L)
        .setInterpolator(overshootInterpolator)
        .setListener(null)
        .withLayer()

        .start();
      sarcelle_image_view.animate()
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(400L)
        .setStartDelay(1100L)
        .setInterpolator(overshootInterpolator)
        .setListener(null)
        .withLayer()

        .start();
      vert_image_view.animate()
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(400L)
        .setStartDelay(1200L)
        .setInterpolator(overshootInterpolator)
        .setListener(null)
        .withLayer()

        .start();
    }
    // The close button gets a dialog-only listener. Each color row's listener is also given the
    // color stored when the dialog opened and the shared cell.
    close_view.setOnClickListener(new MenuDialogClickListener(this,
      dialog,
      1));
    gris_view.setOnClickListener(new GrayModeSelectListener(this,
      color,
      isMessageShown,
      dialog));
    bleu_gris_view.setOnClickListener(new OptionClickListener(this,
      color,
      isMessageShown,
      dialog,
      1));
    violet_view.setOnClickListener(new VioletThemeClickListener(this,
      color,
      isMessageShown,
      dialog));
    indigo_view.setOnClickListener(new IndigoThemeClickListener(this,
      color,
      isMessageShown,
      dialog));
    bleu_view.setOnClickListener(new ColorChoiceListener(this,
      color,
      isMessageShown,
      dialog));
    sarcelle_view.setOnClickListener(new ThemeChoiceClickListener(this,
      color,
      isMessageShown,
      dialog,
      1));
    vert_view.setOnClickListener(new ThemeChoiceClickListener2(this,
      color,
      isMessageShown,
      dialog,
      1));
    // The cancel listener gets the same shared cell as the row listeners, so it can see what they
    // recorded before the dialog was cancelled.
    dialog.setOnCancelListener(new MenuCancelListener(this,
      isMessageShown,
      1));
    Window window = dialog.getWindow();
    Objects.requireNonNull(window)
      .setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    dialog.show();
    dialog.getWindow()
      .getDecorView()
      .setSystemUiVisibility(getWindow().getDecorView()
        .getSystemUiVisibility());
    dialog.getWindow()
      .clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
  }

  /**
   * Opens the handedness dialog with two choices. It is built the same way as the other option
   * dialogs and has no badge handling.
   */
  public void activiteMenu_setDroitierGaucher(View view)
  {
    String handedness;
    LayoutInflater inflater;

    playSound("click");
    playVibration("click");
    inflater = getLayoutInflater();
    View dialogLayout = inflater.inflate(R.layout.message_preference_droitier_gaucher,
      findViewById(R.id.message_preference_droitier_gaucher));
    Dialog dialog = new Dialog(this,
      R.style.DialogApparitionHaut);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(dialogLayout);
    dialog.setCancelable(true);
    handedness = getHandedness();
    View close_view = dialogLayout.findViewById(R.id.message_preference_droitier_gaucher_fermer_bouton);
    View droitier_view = dialogLayout.findViewById(R.id.message_preference_droitier_gaucher_droitier);
    View gaucher_view = dialogLayout.findViewById(R.id.message_preference_droitier_gaucher_gaucher);
    switch (handedness)
    {
    case "droitier":
      ImageView droitier_bouton_radio_image_view =
        (ImageView) dialogLayout.findViewById(R.id.message_preference_droitier_gaucher_droitier_bouton_radio);
      droitier_bouton_radio_image_view.setImageResource(R.drawable.ic_bouton_radio_on);
      break;
    case "gaucher":
      ImageView gaucher_bouton_radio_image_view =
        (ImageView) dialogLayout.findViewById(R.id.message_preference_droitier_gaucher_gaucher_bouton_radio);
      gaucher_bouton_radio_image_view.setImageResource(R.drawable.ic_bouton_radio_on);
      break;
    }
    if (getAnimation()
      .equals("toute"))
    {
      ImageView close_image_view = (ImageView) dialogLayout.findViewById(R.id.message_preference_droitier_gaucher_fermer_image);
      ImageView droitier_image_view = (ImageView) dialogLayout.findViewById(R.id.message_preference_droitier_gaucher_droitier_image);
      ImageView gaucher_image_view = (ImageView) dialogLayout.findViewById(R.id.message_preference_droitier_gaucher_gaucher_image);
      close_image_view.setAlpha(0.0f);
      droitier_image_view.setAlpha(0.0f);
      gaucher_image_view.setAlpha(0.0f);
      close_image_view.setScaleX(0.0f);
      close_image_view.setScaleY(0.0f);
      droitier_image_view.setScaleX(0.0f);
      droitier_image_view.setScaleY(0.0f);
      gaucher_image_view.setScaleX(0.0f);
      gaucher_image_view.setScaleY(0.0f);
      close_image_view.animate()
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(400L)
        .setStartDelay(500L)
        .setInterpolator(overshootInterpolator)
        .setListener(null)
        .withLayer()

        .start();
      droitier_image_view.animate()
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(400L)
        .setStartDelay(600L)
        .setInterpolator(overshootInterpolator)
        .setListener(null)
        .withLayer()

        .start();
      gaucher_image_view.animate()
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(400L)
        .setStartDelay(700L)
        .setInterpolator(overshootInterpolator)
        .setListener(null)
        .withLayer()

        .start();
    }
    // Three listeners: close, right-handed and left-handed. The left-handed one takes no integer
    // argument.
    close_view.setOnClickListener(new GameDialogClickDispatcher(this,
      dialog,
      2));
    droitier_view.setOnClickListener(new DialogCancelClick(this,
      dialog,
      2));
    gaucher_view.setOnClickListener(new LeftHandedSettingListener(this,
      dialog));
    dialog.setOnCancelListener(new PreferenceCancelListener(this));
    Window window = dialog.getWindow();
    Objects.requireNonNull(window)
      .setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    dialog.show();
    dialog.getWindow()
      .getDecorView()
      .setSystemUiVisibility(getWindow().getDecorView()
        .getSystemUiVisibility());
    dialog.getWindow()
      .clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
  }

  /**
   * Opens the note erasure dialog with the automatique and manuel choices, built the same way as
   * the other option dialogs.
   */
  public void activiteMenu_setEffacementNote(View view)
  {
    String note_erase;
    LayoutInflater inflater;

    playSound("click");
    playVibration("click");
    inflater = getLayoutInflater();
    View dialogLayout = inflater.inflate(R.layout.message_preference_effacement_note,
      findViewById(R.id.message_preference_effacement_note));
    Dialog dialog = new Dialog(this,
      R.style.DialogApparitionHaut);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(dialogLayout);
    dialog.setCancelable(true);
    note_erase = getErasureMode();
    View close_view = dialogLayout.findViewById(R.id.message_preference_effacement_note_fermer_bouton);
    View automatique_view = dialogLayout.findViewById(R.id.message_preference_effacement_note_automatique);
    View manuel_view = dialogLayout.findViewById(R.id.message_preference_effacement_note_manuel);
    switch (note_erase)
    {
    case "automatique":
      ImageView automatique_bouton_radio_image_view =
        (ImageView) dialogLayout.findViewById(R.id.message_preference_effacement_note_automatique_bouton_radio);
      automatique_bouton_radio_image_view.setImageResource(R.drawable.ic_bouton_radio_on);
      break;
    case "manuel":
      ImageView manuel_bouton_radio_image_view =
        (ImageView) dialogLayout.findViewById(R.id.message_preference_effacement_note_manuel_bouton_radio);
      manuel_bouton_radio_image_view.setImageResource(R.drawable.ic_bouton_radio_on);
      break;
    }
    if (getAnimation()
      .equals("toute"))
    {
      ImageView close_image_view = (ImageView) dialogLayout.findViewById(R.id.message_preference_effacement_note_fermer_image);
      ImageView automatique_image_view = (ImageView) dialogLayout.findViewById(R.id.message_preference_effacement_note_automatique_image);
      ImageView manuel_image_view = (ImageView) dialogLayout.findViewById(R.id.message_preference_effacement_note_manuel_image);
      close_image_view.setAlpha(0.0f);
      automatique_image_view.setAlpha(0.0f);
      manuel_image_view.setAlpha(0.0f);
      close_image_view.setScaleX(0.0f);
      close_image_view.setScaleY(0.0f);
      automatique_image_view.setScaleX(0.0f);
      automatique_image_view.setScaleY(0.0f);
      manuel_image_view.setScaleX(0.0f);
      manuel_image_view.setScaleY(0.0f);
      close_image_view.animate()
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(400L)
        .setStartDelay(500L)
        .setInterpolator(overshootInterpolator)
        .setListener(null)
        .withLayer()

        .start();
      automatique_image_view.animate()
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(400L)
        .setStartDelay(600L)
        .setInterpolator(overshootInterpolator)
        .setListener(null)
        .withLayer()

        .start();
      manuel_image_view.animate()
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(400L)
        .setStartDelay(700L)
        .setInterpolator(overshootInterpolator)
        .setListener(null)
        .withLayer()

        .start();
    }
    // The close button and the two choices each get their own listener. Cancelling runs
    // NoteEraseCancelListener instead.
    close_view.setOnClickListener(new MenuDialogClickListener2(this,
      dialog));
    automatique_view.setOnClickListener(new DialogDismissClickListener2(this,
      dialog,
      1));
    manuel_view.setOnClickListener(new MultiDialogClickListener(this,
      dialog,
      2));
    dialog.setOnCancelListener(new NoteEraseCancelListener(this));
    Window window = dialog.getWindow();
    Objects.requireNonNull(window)
      .setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    dialog.show();
    dialog.getWindow()
      .getDecorView()
      .setSystemUiVisibility(getWindow().getDecorView()
        .getSystemUiVisibility());
    dialog.getWindow()
      .clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
  }

  /**
   * Toggles the ensemble flag with the shared on/off pattern. Here the vibration request comes
   * before the local variable is declared, which does not change the order of effects.
   */
  public void activiteMenu_setEnsemble(View view)
  {
    playVibration("double_click");
    boolean isGroup;

    if (isGroupEnabled())
    {
      isGroup = false;
      playSound("desactivation");
    }
    else
    {
      isGroup = true;
      playSound("activation");
    }
    SharedPreferences.Editor editor;

    editor = preferences.edit();
    editor.putBoolean("ensemble",
      isGroup);
    editor.apply();
    refreshPreferenceIcons("ensemble");
  }

  /**
   * Toggles erreur. Its row can only be tapped while vie is off, because setErrorRowEnabled(false)
   * makes the row unclickable while vie is on.
   */
  public void activiteMenu_setErreur(View view)
  {
    boolean errorShow;

    playVibration("double_click");
    if (isErrorShown())
    {
      errorShow = false;
      playSound("desactivation");
    }
    else
    {
      errorShow = true;
      playSound("activation");
    }
    SharedPreferences.Editor editor;

    editor = preferences.edit();
    editor.putBoolean("erreur",
      errorShow);
    editor.apply();
    refreshPreferenceIcons("erreur");
  }

  /**
   * Toggles filtrage_note with the shared on/off pattern and redraws that row only.
   */
  public void activiteMenu_setFiltrageNote(View view)
  {
    boolean filterNote;

    playVibration("double_click");
    if (isNoteFiltering())
    {
      filterNote = false;
      playSound("desactivation");
    }
    else
    {
      filterNote = true;
      playSound("activation");
    }
    SharedPreferences.Editor editor;

    editor = preferences.edit();
    editor.putBoolean("filtrage_note",
      filterNote);
    editor.apply();
    refreshPreferenceIcons("filtrage_note");
  }

  /**
   * Toggles ligne_colonne with the shared on/off pattern and redraws that row only.
   */
  public void activiteMenu_setLigneColonne(View view)
  {
    boolean highlighted;

    playVibration("double_click");
    if (isRowColumnHighlight())
    {
      highlighted = false;
      playSound("desactivation");
    }
    else
    {
      highlighted = true;
      playSound("activation");
    }
    SharedPreferences.Editor editor;

    editor = preferences.edit();
    editor.putBoolean("ligne_colonne",
      highlighted);
    editor.apply();
    refreshPreferenceIcons("ligne_colonne");
  }

  /**
   * Toggles message_aide with the shared on/off pattern and redraws that row only.
   */
  public void activiteMenu_setMessageAide(View view)
  {
    boolean showHelp;

    playVibration("double_click");
    if (isHelpMessage())
    {
      showHelp = false;
      playSound("desactivation");
    }
    else
    {
      showHelp = true;
      playSound("activation");
    }
    SharedPreferences.Editor editor;

    editor = preferences.edit();
    editor.putBoolean("message_aide",
      showHelp);
    editor.apply();
    refreshPreferenceIcons("message_aide");
  }

  /**
   * Toggles nb_chiffre_restant with the shared on/off pattern and redraws that row only.
   */
  public void activiteMenu_setNbChiffreRestant(View view)
  {
    boolean isRemain;

    playVibration("double_click");
    if (isRemainingNumberShown())
    {
      isRemain = false;
      playSound("desactivation");
    }
    else
    {
      isRemain = true;
      playSound("activation");
    }
    SharedPreferences.Editor editor;

    editor = preferences.edit();
    editor.putBoolean("nb_chiffre_restant",
      isRemain);
    editor.apply();
    refreshPreferenceIcons("nb_chiffre_restant");
  }

  /**
   * Opens the difficulty dialog. Unlike the color dialog, the container height is set only in
   * landscape, and only on screens whose size bucket is LARGE or smaller.
   */
  public void activiteMenu_setNiveauDifficulte(View view)
  {
    String difficulty;
    LayoutInflater inflater;
    int height,
      smallestScreenWidth;

    playSound("click");
    playVibration("click");
    inflater = getLayoutInflater();
    View dialogLayout = inflater.inflate(R.layout.message_preference_niveau_difficulte,
      findViewById(R.id.message_preference_niveau_difficulte));
    Dialog dialog = new Dialog(this,
      R.style.DialogApparitionHaut);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(dialogLayout);
    dialog.setCancelable(true);
    difficulty = getDifficultyLevel();
    View ensemble_view = dialogLayout.findViewById(R.id.message_preference_niveau_difficulte_ensemble);
    View close_view = dialogLayout.findViewById(R.id.message_preference_niveau_difficulte_fermer_bouton);
    View diabolique_view = dialogLayout.findViewById(R.id.message_preference_niveau_difficulte_diabolique);
    View expert_view = dialogLayout.findViewById(R.id.message_preference_niveau_difficulte_expert);
    View confirme_view = dialogLayout.findViewById(R.id.message_preference_niveau_difficulte_confirme);
    View intermediaire_view = dialogLayout.findViewById(R.id.message_preference_niveau_difficulte_intermediaire);
    View debutant_view = dialogLayout.findViewById(R.id.message_preference_niveau_difficulte_debutant);

    if (getScreenOrientation().equals("paysage"))
    {
      // The masked size values rise from undefined (0) through SMALL, NORMAL and LARGE to XLARGE.
      // Together the two tests cover every bucket except XLARGE, which keeps the layout's own
      // height. Example: a LARGE screen in landscape with smallestScreenWidthDp 600 gets 600 ×
      // 0.85 = 510 dp.
      boolean isPetitPaysage = (getResources().getConfiguration().screenLayout &
        Configuration.SCREENLAYOUT_SIZE_MASK) <=
          Configuration.SCREENLAYOUT_SIZE_NORMAL;
      boolean isMoyenPaysage = (getResources().getConfiguration().screenLayout &
        Configuration.SCREENLAYOUT_SIZE_MASK) ==
          Configuration.SCREENLAYOUT_SIZE_LARGE;
      if (isPetitPaysage ||
        isMoyenPaysage)
      {
        ViewGroup.LayoutParams ensembleLayoutParams = ensemble_view.getLayoutParams();
        smallestScreenWidth = getBaseContext().getResources()
          .getConfiguration().smallestScreenWidthDp;
        if (smallestScreenWidth == 0)
        {
          smallestScreenWidth = 360;
        }
        height = (int) (smallestScreenWidth * 0.85);
        height = (int) (ActiviteJeu.dpToPx(height,
          ActiviteMenu.this));
        ensembleLayoutParams.height = height;
        ensemble_view.setLayoutParams(ensembleLayoutParams);
      }
    }
    switch (difficulty)
    {
    case "diabolique":
      ImageView difficulty_bouton_radio_image_view =
        (ImageView) dialogLayout.findViewById(R.id.message_preference_niveau_difficulte_diabolique_radio);
      difficulty_bouton_radio_image_view.setImageResource(R.drawable.ic_bouton_radio_on);
      break;
    case "expert":
      difficulty_bouton_radio_image_view =
        (ImageView) dialogLayout.findViewById(R.id.message_preference_niveau_difficulte_expert_bouton_radio);
      difficulty_bouton_radio_image_view.setImageResource(R.drawable.ic_bouton_radio_on);
      break;
    case "confirme":
      difficulty_bouton_radio_image_view =
        (ImageView) dialogLayout.findViewById(R.id.message_preference_niveau_difficulte_confirme_bouton_radio);
      difficulty_bouton_radio_image_view.setImageResource(R.drawable.ic_bouton_radio_on);
      break;
    case "intermediaire":
      difficulty_bouton_radio_image_view =
        (ImageView) dialogLayout.findViewById(R.id.message_preference_niveau_difficulte_intermediaire_bouton_radio);
      difficulty_bouton_radio_image_view.setImageResource(R.drawable.ic_bouton_radio_on);
      break;
    case "debutant":
      difficulty_bouton_radio_image_view =
        (ImageView) dialogLayout.findViewById(R.id.message_preference_niveau_difficulte_debutant_bouton_radio);
      difficulty_bouton_radio_image_view.setImageResource(R.drawable.ic_bouton_radio_on);
      break;
    }
    // Six icons animate in, with start delays from 500 ms to 1000 ms in steps of 100 ms.
    if (getAnimation()
      .equals("toute"))
    {
      ImageView close_image_view = (ImageView) dialogLayout.findViewById(R.id.message_preference_niveau_difficulte_fermer_image);
      ImageView diabolique_image_view = (ImageView) dialogLayout.findViewById(R.id.message_preference_niveau_difficulte_diabolique_image);
      ImageView expert_image_view = (ImageView) dialogLayout.findViewById(R.id.message_preference_niveau_difficulte_expert_image);
      ImageView confirme_image_view = (ImageView) dialogLayout.findViewById(R.id.message_preference_niveau_difficulte_confirme_image);
      ImageView intermediate_image_view = (ImageView) dialogLayout.findViewById(R.id.message_preference_niveau_difficulte_intermediaire_image);
      ImageView debutant_image_view = (ImageView) dialogLayout.findViewById(R.id.message_preference_niveau_difficulte_debutant_image);
      close_image_view.setAlpha(0.0f);
      diabolique_image_view.setAlpha(0.0f);
      expert_image_view.setAlpha(0.0f);
      confirme_image_view.setAlpha(0.0f);
      intermediate_image_view.setAlpha(0.0f);
      debutant_image_view.setAlpha(0.0f);
      close_image_view.setScaleX(0.0f);
      close_image_view.setScaleY(0.0f);
      diabolique_image_view.setScaleX(0.0f);
      diabolique_image_view.setScaleY(0.0f);
      expert_image_view.setScaleX(0.0f);
      expert_image_view.setScaleY(0.0f);
      confirme_image_view.setScaleX(0.0f);
      confirme_image_view.setScaleY(0.0f);
      intermediate_image_view.setScaleX(0.0f);
      intermediate_image_view.setScaleY(0.0f);
      debutant_image_view.setScaleX(0.0f);
      debutant_image_view.setScaleY(0.0f);
      close_image_view.animate()
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(400L)
        .setStartDelay(500L)
        .setInterpolator(overshootInterpolator)
        .setListener(null)
        .withLayer()

        .start();
      diabolique_image_view.animate()
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(400L)
        .setStartDelay(600L)
        .setInterpolator(overshootInterpolator)
        .setListener(null)
        .withLayer()

        .start();
      expert_image_view.animate()
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(400L)
        .setStartDelay(700L)
        .setInterpolator(overshootInterpolator)
        .setListener(null)
        .withLayer()

        .start();
      confirme_image_view.animate()
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(400L)
        .setStartDelay(800L)
        .setInterpolator(overshootInterpolator)
        .setListener(null)
        .withLayer()

        .start();
      intermediate_image_view.animate()
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(400L)
        .setStartDelay(900L)
        .setInterpolator(overshootInterpolator)
        .setListener(null)
        .withLayer()

        .start();
      debutant_image_view.animate()
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(400L)
        .setStartDelay(1000L)
        .setInterpolator(overshootInterpolator)
        .setListener(null)
        .withLayer()

        .start();
    }

    // The listeners are created first and attached afterwards. The beginner row's listener takes
    // only the activity and the dialog.
    MultiActionClickListener setDiaboliqueClickListener = new MultiActionClickListener(this,
      dialog,
      1);
    MultiActionClickListener2 setExpertClickListener = new MultiActionClickListener2(this,
      dialog,
      1);
    ConfirmDialogClickListener2 setConfirmeClickListener = new ConfirmDialogClickListener2(this,
      dialog,
      1);
    IntermediateDialogClickListener setIntermediaireClickListener = new IntermediateDialogClickListener(this,
      dialog,
      1);
    DialogClickListener3 closeClickListener = new DialogClickListener3(this,
      dialog,
      3);
    close_view.setOnClickListener(closeClickListener);
    diabolique_view.setOnClickListener(setDiaboliqueClickListener);
    expert_view.setOnClickListener(setExpertClickListener);
    confirme_view.setOnClickListener(setConfirmeClickListener);
    intermediaire_view.setOnClickListener(setIntermediaireClickListener);
    debutant_view.setOnClickListener(new DebutantClickListener(this,
      dialog));
    dialog.setOnCancelListener(new DifficultyDialogCancelListener(this));
    Window window = dialog.getWindow();
    Objects.requireNonNull(window)
      .setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    dialog.show();
    dialog.getWindow()
      .getDecorView()
      .setSystemUiVisibility(getWindow().getDecorView()
        .getSystemUiVisibility());
    dialog.getWindow()
      .clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
  }

  /**
   * Opens the notification dialog with the toute and aucune choices, built the same way as the
   * other option dialogs.
   */
  public void activiteMenu_setNotification(View view)
  {
    String notification;
    LayoutInflater inflater;

    playSound("click");
    playVibration("click");
    inflater = getLayoutInflater();
    View dialogLayout = inflater.inflate(R.layout.message_preference_notification,
      findViewById(R.id.message_preference_notification));
    Dialog dialog = new Dialog(this,
      R.style.DialogApparitionHaut);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(dialogLayout);
    dialog.setCancelable(true);
    notification = getNotification();
    View close_view = dialogLayout.findViewById(R.id.message_preference_notification_fermer_bouton);
    View toute_view = dialogLayout.findViewById(R.id.message_preference_notification_toute);
    View aucune_view = dialogLayout.findViewById(R.id.message_preference_notification_aucune);
    switch (notification)
    {
    case "toute":
      ImageView notification_bouton_radio_image_view =
        (ImageView) dialogLayout.findViewById(R.id.message_preference_notification_toute_bouton_radio);
      notification_bouton_radio_image_view.setImageResource(R.drawable.ic_bouton_radio_on);
      break;
    case "aucune":
      notification_bouton_radio_image_view =
        (ImageView) dialogLayout.findViewById(R.id.message_preference_notification_aucune_bouton_radio);
      notification_bouton_radio_image_view.setImageResource(R.drawable.ic_bouton_radio_on);
      break;
    }
    if (getAnimation()
      .equals("toute"))
    {
      ImageView close_image_view = (ImageView) dialogLayout.findViewById(R.id.message_preference_notification_fermer_image);
      ImageView toute_image_view = (ImageView) dialogLayout.findViewById(R.id.message_preference_notification_toute_image);
      ImageView aucune_image_view = (ImageView) dialogLayout.findViewById(R.id.message_preference_notification_aucune_image);
      close_image_view.setAlpha(0.0f);
      toute_image_view.setAlpha(0.0f);
      aucune_image_view.setAlpha(0.0f);
      close_image_view.setScaleX(0.0f);
      close_image_view.setScaleY(0.0f);
      toute_image_view.setScaleX(0.0f);
      toute_image_view.setScaleY(0.0f);
      aucune_image_view.setScaleX(0.0f);
      aucune_image_view.setScaleY(0.0f);
      close_image_view.animate()
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(400L)
        .setStartDelay(500L)
        .setInterpolator(overshootInterpolator)
        .setListener(null)
        .withLayer()

        .start();
      toute_image_view.animate()
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(400L)
        .setStartDelay(600L)
        .setInterpolator(overshootInterpolator)
        .setListener(null)
        .withLayer()

        .start();
      aucune_image_view.animate()
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(400L)
        .setStartDelay(700L)
        .setInterpolator(overshootInterpolator)
        .setListener(null)
        .withLayer()

        .start();
    }
    // The close, toute and aucune rows each get their own listener. Cancelling runs
    // MenuNotificationCancelListener.
    MultiPurposeClickListener notificationCloseClickListener = new MultiPurposeClickListener(this,
      dialog,
      2);
    DialogClickListener notificationTouteClickListener = new DialogClickListener(this,
      dialog,
      1);
    DialogActionClickListener notificationAucuneClickListener = new DialogActionClickListener(this,
      dialog,
      1);
    close_view.setOnClickListener(notificationCloseClickListener);
    toute_view.setOnClickListener(notificationTouteClickListener);
    aucune_view.setOnClickListener(notificationAucuneClickListener);
    dialog.setOnCancelListener(new MenuNotificationCancelListener(this));
    Window window = dialog.getWindow();
    Objects.requireNonNull(window)
      .setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    dialog.show();
    dialog.getWindow()
      .getDecorView()
      .setSystemUiVisibility(getWindow().getDecorView()
        .getSystemUiVisibility());
    dialog.getWindow()
      .clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
  }

  /**
   * Opens the orientation dialog. Choosing a row goes through its listener. The requested
   * orientation itself is set by applyOrientation, which onCreate calls with the stored value.
   */
  public void activiteMenu_setOrientation(View view)
  {
    String orientation;
    LayoutInflater inflater;

    playSound("click");
    playVibration("click");
    inflater = getLayoutInflater();
    View dialogLayout = inflater.inflate(R.layout.message_preference_orientation,
      findViewById(R.id.message_preference_orientation));
    Dialog dialog = new Dialog(this,
      R.style.DialogApparitionHaut);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(dialogLayout);
    dialog.setCancelable(true);
    orientation = getOrientation();
    View close_view = dialogLayout.findViewById(R.id.message_preference_orientation_fermer_bouton);
    View automatique_view = dialogLayout.findViewById(R.id.message_preference_orientation_automatique);
    View portrait_view = dialogLayout.findViewById(R.id.message_preference_orientation_portrait);
    View paysage_view = dialogLayout.findViewById(R.id.message_preference_orientation_paysage);
    switch (orientation)
    {
    case "automatique":
      ImageView orientation_bouton_radio_image_view =
        (ImageView) dialogLayout.findViewById(R.id.message_preference_orientation_automatique_bouton_radio);
      orientation_bouton_radio_image_view.setImageResource(R.drawable.ic_bouton_radio_on);
      break;
    case "portrait":
      orientation_bouton_radio_image_view =
        (ImageView) dialogLayout.findViewById(R.id.message_preference_orientation_portrait_bouton_radio);
      orientation_bouton_radio_image_view.setImageResource(R.drawable.ic_bouton_radio_on);
      break;
    case "paysage":
      orientation_bouton_radio_image_view =
        (ImageView) dialogLayout.findViewById(R.id.message_preference_orientation_paysage_bouton_radio);
      orientation_bouton_radio_image_view.setImageResource(R.drawable.ic_bouton_radio_on);
      break;
    }
    if (getAnimation()
      .equals("toute"))
    {
      ImageView close_image_view = (ImageView) dialogLayout.findViewById(R.id.message_preference_orientation_fermer_image);
      ImageView automatique_image_view = (ImageView) dialogLayout.findViewById(R.id.message_preference_orientation_automatique_image);
      ImageView portrait_image_view = (ImageView) dialogLayout.findViewById(R.id.message_preference_orientation_portrait_image);
      ImageView paysage_image_view = (ImageView) dialogLayout.findViewById(R.id.message_preference_orientation_paysage_image);
      close_image_view.setAlpha(0.0f);
      automatique_image_view.setAlpha(0.0f);
      portrait_image_view.setAlpha(0.0f);
      paysage_image_view.setAlpha(0.0f);
      close_image_view.setScaleX(0.0f);
      close_image_view.setScaleY(0.0f);
      automatique_image_view.setScaleX(0.0f);
      automatique_image_view.setScaleY(0.0f);
      portrait_image_view.setScaleX(0.0f);
      portrait_image_view.setScaleY(0.0f);
      paysage_image_view.setScaleX(0.0f);
      paysage_image_view.setScaleY(0.0f);
      close_image_view.animate()
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(400L)
        .setStartDelay(500L)
        .setInterpolator(overshootInterpolator)
        .setListener(null)
        .withLayer()

        .start();
      automatique_image_view.animate()
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(400L)
        .setStartDelay(600L)
        .setInterpolator(overshootInterpolator)
        .setListener(null)
        .withLayer()

        .start();
      portrait_image_view.animate()
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(400L)
        .setStartDelay(700L)
        .setInterpolator(overshootInterpolator)
        .setListener(null)
        .withLayer()

        .start();
      paysage_image_view.animate()
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(400L)
        .setStartDelay(800L)
        .setInterpolator(overshootInterpolator)
        .setListener(null)
        .withLayer()

        .start();
    }
    // One listener for close and one for each of the three choices. The portrait and automatic
    // listeners take no integer argument.
    ActivityDialogClickListener orientationCancelClickListener = new ActivityDialogClickListener(this,
      dialog,
      1);
    AutomaticClickListener orientationAutoClickListener = new AutomaticClickListener(this,
      dialog);
    MenuActivationListener orientationPortraitClickListener = new MenuActivationListener(this,
      dialog);
    GameDialogActionListener switchToLandscapeEvent = new GameDialogActionListener(this,
      dialog,
      2);
    close_view.setOnClickListener(orientationCancelClickListener);
    automatique_view.setOnClickListener(orientationAutoClickListener);
    portrait_view.setOnClickListener(orientationPortraitClickListener);
    paysage_view.setOnClickListener(switchToLandscapeEvent);
    dialog.setOnCancelListener(new OrientationCancelListener(this));
    Window window = dialog.getWindow();
    Objects.requireNonNull(window)
      .setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    dialog.show();
    dialog.getWindow()
      .getDecorView()
      .setSystemUiVisibility(getWindow().getDecorView()
        .getSystemUiVisibility());
    dialog.getWindow()
      .clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
  }

  /**
   * Opens the dark theme dialog. The dark-theme badge flag is cleared in the database. As in the
   * color dialog, a shared one-element cell links the row listeners and the cancel listener.
   */
  public void activiteMenu_setThemeSombre(View view)
  {
    String theme_dark;
    LayoutInflater inflater;
    int[] isMessageShown = new int[1];

    playSound("click");
    playVibration("click");
    if (isBadgeVisible("theme_sombre"))
    {
      markFeatureSeen("theme_sombre");
    }
    inflater = getLayoutInflater();
    View dialogLayout = inflater.inflate(R.layout.message_preference_theme_sombre,
      findViewById(R.id.message_preference_theme_sombre));
    Dialog dialog = new Dialog(this,
      R.style.DialogApparitionHaut);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(dialogLayout);
    dialog.setCancelable(true);
    theme_dark = getDarkTheme();
    View close_view = dialogLayout.findViewById(R.id.message_preference_theme_sombre_fermer_bouton);
    View desactive_view = dialogLayout.findViewById(R.id.message_preference_theme_sombre_desactive);
    View active_view = dialogLayout.findViewById(R.id.message_preference_theme_sombre_active);
    View automatique_view = dialogLayout.findViewById(R.id.message_preference_theme_sombre_automatique);

    ImageView desactiveRadioButton = (ImageView) dialogLayout.findViewById(R.id.message_preference_theme_sombre_desactive_bouton_radio);
    ImageView activeRadioButton = (ImageView) dialogLayout.findViewById(R.id.message_preference_theme_sombre_active_bouton_radio);
    ImageView automatiqueRadioButton = (ImageView) dialogLayout.findViewById(R.id.message_preference_theme_sombre_automatique_bouton_radio);

    // Below API 29 the automatique row is removed with GONE, which matches onCreate, where night
    // mode is read only from API 29. Its radio button is still marked if such a value is stored.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
    {
      automatique_view.setVisibility(View.GONE);
    }
    switch (theme_dark)
    {
    case "desactive":
      desactiveRadioButton.setImageResource(R.drawable.ic_bouton_radio_on);
      break;
    case "active":
      activeRadioButton.setImageResource(R.drawable.ic_bouton_radio_on);
      break;
    case "automatique":
      automatiqueRadioButton.setImageResource(R.drawable.ic_bouton_radio_on);
      break;
    }
    if (getAnimation()
      .equals("toute"))
    {
      ImageView close_image_view = (ImageView) dialogLayout.findViewById(R.id.message_preference_theme_sombre_fermer_image);
      ImageView desactive_image_view = (ImageView) dialogLayout.findViewById(R.id.message_preference_theme_sombre_desactive_image);
      ImageView active_image_view = (ImageView) dialogLayout.findViewById(R.id.message_preference_theme_sombre_active_image);
      ImageView automatic_image_view = (ImageView) dialogLayout.findViewById(R.id.message_preference_theme_sombre_automatique_image);
      close_image_view.setAlpha(0.0f);
      desactive_image_view.setAlpha(0.0f);
      active_image_view.setAlpha(0.0f);
      automatic_image_view.setAlpha(0.0f);
      close_image_view.setScaleX(0.0f);
      close_image_view.setScaleY(0.0f);
      desactive_image_view.setScaleX(0.0f);
      desactive_image_view.setScaleY(0.0f);
      active_image_view.setScaleX(0.0f);
      active_image_view.setScaleY(0.0f);
      automatic_image_view.setScaleX(0.0f);
      automatic_image_view.setScaleY(0.0f);
      close_image_view.animate()
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(400L)
        .setStartDelay(500L)
        .setInterpolator(overshootInterpolator)
        .setListener(null)
        .withLayer()

        .start();
      desactive_image_view.animate()
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(400L)
        .setStartDelay(600L)
        .setInterpolator(overshootInterpolator)
        .setListener(null)
        .withLayer()

        .start();
      active_image_view.animate()
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(400L)
        .setStartDelay(700L)
        .setInterpolator(overshootInterpolator)
        .setListener(null)
        .withLayer()

        .start();
      automatic_image_view.animate()
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(400L)
        .setStartDelay(800L)
        .setInterpolator(overshootInterpolator)
        .setListener(null)
        .withLayer()

        .start();
    }
    // Each choice listener is given the dark-theme value stored when the dialog opened and the
    // shared cell.
    close_view.setOnClickListener(new MenuOptionClickListener(this,
      dialog,
      0));
    desactive_view.setOnClickListener(new ActivationClickListener(this,
      theme_dark,
      isMessageShown,
      dialog,
      2));
    active_view.setOnClickListener(new ThemeSelectClickListener(this,
      theme_dark,
      isMessageShown,
      dialog,
      1));
    automatique_view.setOnClickListener(new AutoSettingClickListener(this,
      theme_dark,
      isMessageShown,
      dialog));
    dialog.setOnCancelListener(new ThemeCancelListener(this,
      isMessageShown));
    Window window = dialog.getWindow();
    Objects.requireNonNull(window)
      .setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    dialog.show();
    dialog.getWindow()
      .getDecorView()
      .setSystemUiVisibility(getWindow().getDecorView()
        .getSystemUiVisibility());
    dialog.getWindow()
      .clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
  }

  /**
   * Opens the age range dialog. Before showing it, the method stores 1 in grid setting 3, as
   * activiteMenu_setBruitage does.
   */
  public void activiteMenu_setTrancheAge(View view)
  {
    String age_range;
    LayoutInflater inflater;

    setMusicEnabled(true);
    playSound("click");
    playVibration("click");
    inflater = getLayoutInflater();
    View dialogLayout = inflater.inflate(R.layout.message_preference_tranche_age,
      findViewById(R.id.message_preference_tranche_age));
    Dialog dialog = new Dialog(this,
      R.style.DialogApparitionHaut);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(dialogLayout);
    dialog.setCancelable(true);
    age_range = getAgeRange();
    View close_view = dialogLayout.findViewById(R.id.message_preference_tranche_age_fermer_bouton);
    View ma_view = dialogLayout.findViewById(R.id.message_preference_tranche_age_ma);
    View t_view = dialogLayout.findViewById(R.id.message_preference_tranche_age_t);
    View pg_view = dialogLayout.findViewById(R.id.message_preference_tranche_age_pg);
    View g_view = dialogLayout.findViewById(R.id.message_preference_tranche_age_g);
    // The radio lookup follows the stored code G, PG, T or MA. Any other string marks no button.
    switch (age_range)
    {
    case "MA":
      ImageView age_range_bouton_radio_image_view =
        (ImageView) dialogLayout.findViewById(R.id.message_preference_tranche_age_ma_bouton_radio);
      age_range_bouton_radio_image_view.setImageResource(R.drawable.ic_bouton_radio_on);
      break;
    case "T":
      age_range_bouton_radio_image_view =
        (ImageView) dialogLayout.findViewById(R.id.message_preference_tranche_age_t_bouton_radio);
      age_range_bouton_radio_image_view.setImageResource(R.drawable.ic_bouton_radio_on);
      break;
    case "PG":
      age_range_bouton_radio_image_view =
        (ImageView) dialogLayout.findViewById(R.id.message_preference_tranche_age_pg_bouton_radio);
      age_range_bouton_radio_image_view.setImageResource(R.drawable.ic_bouton_radio_on);
      break;
    case "G":
      age_range_bouton_radio_image_view =
        (ImageView) dialogLayout.findViewById(R.id.message_preference_tranche_age_g_bouton_radio);
      age_range_bouton_radio_image_view.setImageResource(R.drawable.ic_bouton_radio_on);
      break;
    }
    // Five icons animate in, with start delays from 500 ms to 900 ms.
    if (getAnimation()
      .equals("toute"))
    {
      ImageView close_image_view = (ImageView) dialogLayout.findViewById(R.id.message_preference_tranche_age_fermer_image);
      ImageView ma_image_view = (ImageView) dialogLayout.findViewById(R.id.message_preference_tranche_age_ma_image);
      ImageView t_image_view = (ImageView) dialogLayout.findViewById(R.id.message_preference_tranche_age_t_image);
      ImageView pgAgeImageView = (ImageView) dialogLayout.findViewById(R.id.message_preference_tranche_age_pg_image);
      ImageView g_image_view = (ImageView) dialogLayout.findViewById(R.id.message_preference_tranche_age_g_image);
      close_image_view.setAlpha(0.0f);
      ma_image_view.setAlpha(0.0f);
      t_image_view.setAlpha(0.0f);
      pgAgeImageView.setAlpha(0.0f);
      g_image_view.setAlpha(0.0f);
      close_image_view.setScaleX(0.0f);
      close_image_view.setScaleY(0.0f);
      ma_image_view.setScaleX(0.0f);
      ma_image_view.setScaleY(0.0f);
      t_image_view.setScaleX(0.0f);
      t_image_view.setScaleY(0.0f);
      pgAgeImageView.setScaleX(0.0f);
      pgAgeImageView.setScaleY(0.0f);
      g_image_view.setScaleX(0.0f);
      g_image_view.setScaleY(0.0f);
      close_image_view.animate()
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(400L)
        .setStartDelay(500L)
        .setInterpolator(overshootInterpolator)
        .setListener(null)
        .withLayer()

        .start();
      ma_image_view.animate()
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(400L)
        .setStartDelay(600L)
        .setInterpolator(overshootInterpolator)
        .setListener(null)
        .withLayer()

        .start();
      t_image_view.animate()
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(400L)
        .setStartDelay(700L)
        .setInterpolator(overshootInterpolator)
        .setListener(null)
        .withLayer()

        .start();
      pgAgeImageView.animate()
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(400L)
        .setStartDelay(800L)
        .setInterpolator(overshootInterpolator)
        .setListener(null)
        .withLayer()

        .start();
      g_image_view.animate()
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(400L)
        .setStartDelay(900L)
        .setInterpolator(overshootInterpolator)
        .setListener(null)
        .withLayer()

        .start();
    }
    // The close listener is built the same way as the animation dialog's close listener. Each age
    // choice has its own listener class.
    DialogActionClickListener ageRangeCancelEvent = new DialogActionClickListener(this,
      dialog,
      0);
    StatisticsDialogClickListener ageRangeMAOnClick = new StatisticsDialogClickListener(this,
      dialog,
      0);
    DialogDismissClickListener ageRangeTOnClick = new DialogDismissClickListener(this,
      dialog,
      1);
    ActivationPgClickListener ageRangePGOnClick = new ActivationPgClickListener(this,
      dialog);
    ActivationGClickListener ageRangeGEvent = new ActivationGClickListener(this,
      dialog);
    close_view.setOnClickListener(ageRangeCancelEvent);
    ma_view.setOnClickListener(ageRangeMAOnClick);
    t_view.setOnClickListener(ageRangeTOnClick);
    pg_view.setOnClickListener(ageRangePGOnClick);
    g_view.setOnClickListener(ageRangeGEvent);
    dialog.setOnCancelListener(new AgeRangeCancelListener(this));
    Window window = dialog.getWindow();
    Objects.requireNonNull(window)
      .setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    dialog.show();
    dialog.getWindow()
      .getDecorView()
      .setSystemUiVisibility(getWindow().getDecorView()
        .getSystemUiVisibility());
    dialog.getWindow()
      .clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
  }

  /**
   * Opens the grid type dialog. The stored value is matched with if and else instead of a switch,
   * with the same effect: an unknown value marks no radio button.
   */
  public void activiteMenu_setTypeGrille(View view)
  {
    String grid;
    LayoutInflater inflater;

    playSound("click");
    playVibration("click");
    inflater = getLayoutInflater();
    View dialogLayout = inflater.inflate(R.layout.message_preference_type_grille,
      findViewById(R.id.message_preference_type_grille));
    Dialog dialog = new Dialog(this,
      R.style.DialogApparitionHaut);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(dialogLayout);
    dialog.setCancelable(true);
    grid = getGridType();
    View close_view = dialogLayout.findViewById(R.id.message_preference_type_grille_fermer_bouton);
    View standard_view = dialogLayout.findViewById(R.id.message_preference_type_grille_standard);
    View irregular_view = dialogLayout.findViewById(R.id.message_preference_type_grille_irregulier);
    if (grid.equals("standard"))
    {
      ImageView grid_bouton_radio_image_view =
        (ImageView) dialogLayout.findViewById(R.id.message_preference_type_grille_standard_bouton_radio);
      grid_bouton_radio_image_view.setImageResource(R.drawable.ic_bouton_radio_on);
    }
    else if (grid.equals("irregulier"))
    {
      ImageView grid_bouton_radio_image_view =
        (ImageView) dialogLayout.findViewById(R.id.message_preference_type_grille_irregulier_bouton_radio);
      grid_bouton_radio_image_view.setImageResource(R.drawable.ic_bouton_radio_on);
    }
    if (getAnimation()
      .equals("toute"))
    {
      ImageView close_image_view = (ImageView) dialogLayout.findViewById(R.id.message_preference_type_grille_fermer_image);
      ImageView standard_image_view = (ImageView) dialogLayout.findViewById(R.id.message_preference_type_grille_standard_image);
      ImageView irregular_image_view = (ImageView) dialogLayout.findViewById(R.id.message_preference_type_grille_irregulier_image);
      close_image_view.setAlpha(0.0f);
      standard_image_view.setAlpha(0.0f);
      irregular_image_view.setAlpha(0.0f);
      close_image_view.setScaleX(0.0f);
      close_image_view.setScaleY(0.0f);
      standard_image_view.setScaleX(0.0f);
      standard_image_view.setScaleY(0.0f);
      irregular_image_view.setScaleX(0.0f);
      irregular_image_view.setScaleY(0.0f);
      close_image_view.animate()
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(400L)
        .setStartDelay(500L)
        .setInterpolator(overshootInterpolator)
        .setListener(null)
        .withLayer()

        .start();
      standard_image_view.animate()
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(400L)
        .setStartDelay(600L)
        .setInterpolator(overshootInterpolator)
        .setListener(null)
        .withLayer()

        .start();
      irregular_image_view.animate()
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .setDuration(400L)
        .setStartDelay(700L)
        .setInterpolator(overshootInterpolator)
        .setListener(null)
        .withLayer()

        .start();
    }
    // The close and standard listeners reuse classes that also serve the orientation and dark
    // theme dialogs, each with its own integer argument.
    ActivityDialogClickListener gridCloseClickListener = new ActivityDialogClickListener(this,
      dialog,
      1);
    MenuOptionClickListener gridOnClickStandard = new MenuOptionClickListener(this,
      dialog,
      1);
    IrregularGridSelectListener gridOnClickIrregular = new IrregularGridSelectListener(this,
      dialog);
    close_view.setOnClickListener(gridCloseClickListener);
    standard_view.setOnClickListener(gridOnClickStandard);
    irregular_view.setOnClickListener(gridOnClickIrregular);
    dialog.setOnCancelListener(new MenuCancelListener2(this));
    Window window = dialog.getWindow();
    Objects.requireNonNull(window)
      .setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    dialog.show();
    dialog.getWindow()
      .getDecorView()
      .setSystemUiVisibility(getWindow().getDecorView()
        .getSystemUiVisibility());
    dialog.getWindow()
      .clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
  }

  /**
   * Toggles valeur_identique with the shared on/off pattern and redraws that row only.
   */
  public void activiteMenu_setValeurIdentique(View view)
  {
    boolean highlight;

    playVibration("double_click");
    if (isSameValueHighlight())
    {
      highlight = false;
      playSound("desactivation");
    }
    else
    {
      highlight = true;
      playSound("activation");
    }
    SharedPreferences.Editor editor;

    editor = preferences.edit();
    editor.putBoolean("valeur_identique",
      highlight);
    editor.apply();
    refreshPreferenceIcons("valeur_identique");
  }

  /**
   * Toggles the vibration flag. The feedback vibration is requested before the stored flag
   * changes.
   */
  public void activiteMenu_setVibration(View view)
  {
    boolean vibrate;

    playVibration("double_click");
    if (isVibration())
    {
      vibrate = false;
      playSound("desactivation");
    }
    else
    {
      vibrate = true;
      playSound("activation");
    }
    SharedPreferences.Editor editor;

    editor = preferences.edit();
    editor.putBoolean("vibration",
      vibrate);
    editor.apply();
    refreshPreferenceIcons("vibration");
  }

  /**
   * Turning vie on also forces erreur to true. The refresh of the vie row then disables the erreur
   * row with setErrorRowEnabled(false), showing it as on and not changeable. Turning vie off
   * leaves erreur as it is and enables that row again.
   */
  public void activiteMenu_setVie(View view)
  {
    boolean life;

    playVibration("double_click");
    if (isLifeEnabled())
    {
      life = false;
      playSound("desactivation");
    }
    else
    {
      life = true;
      playSound("activation");
      SharedPreferences.Editor editor;

      editor = preferences.edit();
      editor.putBoolean("erreur",
        true);
      editor.apply();
    }
    SharedPreferences.Editor editor;

    editor = preferences.edit();
    editor.putBoolean("vie",
      life);
    editor.apply();
    refreshPreferenceIcons("vie");
  }

  /**
   * A badge is pending while its record's visible flag is true. A missing record counts as no
   * badge. markFeatureSeen clears the flag. The database must already be open, which onCreate
   * ensures before onResume.
   */
  public final boolean isBadgeVisible(String category)
  {
    GameRecord record = database.getGameRecord(category);
    if (record != null)
    {
      return (record.visible);
    }
    return (false);
  }

  /**
   * Starts a new thread for every call, so the UI thread never waits on the VibrationTask. The
   * label is passed on as given, for example click or double_click.
   */
  public final void playVibration(String label)
  {
    VibrationTask vibrationTask = new VibrationTask(this,
      label);
    Thread vibrationThread = new Thread(vibrationTask);
    vibrationThread.start();
  }

  /**
   * Redraws menu rows from stored values. The argument toutes redraws every row, a single
   * preference key redraws only that row, and any other string does nothing. A stored value that
   * matches no case leaves that row's icon and text as they were.
   */
  public final void refreshPreferenceIcons(String type)
  {
    ImageView image_view_actif;
    TextView text_view_actif;
    ImageView switch_view_actif;
    String orientation;

    if (type.equals("toutes") || type.equals("type_grille"))
    {
      String grid = getGridType();
      image_view_actif = (ImageView) findViewById(R.id.menu_type_grille_image);
      text_view_actif = (TextView) findViewById(R.id.menu_type_grille_texte);
      if (grid.equals("standard"))
      {
        image_view_actif.setImageResource(R.drawable.ic_type_grille_standard);
        text_view_actif.setText(R.string.Standard);
      }
      else if (grid.equals("irregulier"))
      {
        image_view_actif.setImageResource(R.drawable.ic_type_grille_irregulier);
        text_view_actif.setText(R.string.Irregulier);
      }
    }
    if (type.equals("toutes") || type.equals("niveau_difficulte"))
    {
      String difficulty = getDifficultyLevel();
      image_view_actif = (ImageView) findViewById(R.id.menu_niveau_difficulte_image);
      text_view_actif = (TextView) findViewById(R.id.menu_niveau_difficulte_texte);
      switch (difficulty)
      {
      case "debutant":
        image_view_actif.setImageResource(R.drawable.ic_debutant_colore_48dp);
        text_view_actif.setText(R.string.Debutant);
        break;
      case "intermediaire":
        image_view_actif.setImageResource(R.drawable.ic_intermediaire_colore_48dp);
        text_view_actif.setText(R.string.Intermediaire);
        break;
      case "confirme":
        image_view_actif.setImageResource(R.drawable.ic_confirme_colore_48dp);
        text_view_actif.setText(R.string.Confirme);
        break;
      case "expert":
        image_view_actif.setImageResource(R.drawable.ic_expert_colore_48dp);
        text_view_actif.setText(R.string.Expert);
        break;
      case "diabolique":
        image_view_actif.setImageResource(R.drawable.ic_diabolique_colore_48dp);
        text_view_actif.setText(R.string.Diabolique);
        break;
      }
    }
    // The two-state rows set three views: a state icon, a label and the switch image. The choice
    // rows set only an icon and a label.
    if (type.equals("toutes") || type.equals("chronometre"))
    {
      image_view_actif = (ImageView) findViewById(R.id.menu_chronometre_image);
      text_view_actif = (TextView) findViewById(R.id.menu_chronometre_texte);
      switch_view_actif = (ImageView) findViewById(R.id.menu_chronometre_switch);
      if (isChronometer())
      {
        image_view_actif.setImageResource(R.drawable.ic_chronometre_on_48dp);
        text_view_actif.setText(R.string.Active);
        switch_view_actif.setImageResource(R.drawable.ic_switch_on);
      }
      else
      {
        image_view_actif.setImageResource(R.drawable.ic_chronometre_off);
        text_view_actif.setText(R.string.Desactive);
        switch_view_actif.setImageResource(R.drawable.ic_switch_off);
      }
    }
    if (type.equals("toutes") || type.equals("erreur"))
    {
      image_view_actif = (ImageView) findViewById(R.id.menu_erreur_image);
      text_view_actif = (TextView) findViewById(R.id.menu_erreur_texte);
      switch_view_actif = (ImageView) findViewById(R.id.menu_erreur_switch);
      if (isErrorShown())
      {
        image_view_actif.setImageResource(R.drawable.ic_erreur_on);
        text_view_actif.setText(R.string.Affichees);
        switch_view_actif.setImageResource(R.drawable.ic_switch_on);
      }
      else
      {
        image_view_actif.setImageResource(R.drawable.ic_erreur_off);
        text_view_actif.setText(R.string.Cachees);
        switch_view_actif.setImageResource(R.drawable.ic_switch_off);
      }
    }
    // This block runs after the erreur block. During a full refresh with vie on,
    // setErrorRowEnabled(false) overrides the erreur row that was just drawn.
    if (type.equals("toutes") || type.equals("vie"))
    {
      image_view_actif = (ImageView) findViewById(R.id.menu_vie_image);
      text_view_actif = (TextView) findViewById(R.id.menu_vie_texte);
      switch_view_actif = (ImageView) findViewById(R.id.menu_vie_switch);
      if (isLifeEnabled())
      {
        image_view_actif.setImageResource(R.drawable.ic_vie_on);
        text_view_actif.setText(R.string.Activees);
        switch_view_actif.setImageResource(R.drawable.ic_switch_on);
        setErrorRowEnabled(false);
      }
      else
      {
        image_view_actif.setImageResource(R.drawable.ic_vie_off);
        text_view_actif.setText(R.string.Desactivees);
        switch_view_actif.setImageResource(R.drawable.ic_switch_off);
        setErrorRowEnabled(true);
      }
    }
    if (type.equals("toutes") || type.equals("nb_chiffre_restant"))
    {
      image_view_actif = (ImageView) findViewById(R.id.menu_nb_chiffre_restant_image);
      text_view_actif = (TextView) findViewById(R.id.menu_nb_chiffre_restant_texte);
      switch_view_actif = (ImageView) findViewById(R.id.menu_nb_chiffre_restant_switch);
      if (isRemainingNumberShown())
      {
        image_view_actif.setImageResource(R.drawable.ic_nb_chiffre_restant_on);
        text_view_actif.setText(R.string.Affiches);
        switch_view_actif.setImageResource(R.drawable.ic_switch_on);
      }
      else
      {
        image_view_actif.setImageResource(R.drawable.ic_nb_chiffre_restant_off);
        text_view_actif.setText(R.string.Caches);
        switch_view_actif.setImageResource(R.drawable.ic_switch_off);
      }
    }
    if (type.equals("toutes") || type.equals("valeur_identique"))
    {
      image_view_actif = (ImageView) findViewById(R.id.menu_valeur_identique_image);
      text_view_actif = (TextView) findViewById(R.id.menu_valeur_identique_texte);
      switch_view_actif = (ImageView) findViewById(R.id.menu_valeur_identique_switch);
      if (isSameValueHighlight())
      {
        image_view_actif.setImageResource(R.drawable.ic_valeur_identique_on);
        text_view_actif.setText(R.string.Affichees);
        switch_view_actif.setImageResource(R.drawable.ic_switch_on);
      }
      else
      {
        image_view_actif.setImageResource(R.drawable.ic_valeur_identique_off);
        text_view_actif.setText(R.string.Cachees);
        switch_view_actif.setImageResource(R.drawable.ic_switch_off);
      }
    }
    if (type.equals("toutes") || type.equals("ensemble"))
    {
      image_view_actif = (ImageView) findViewById(R.id.menu_ensemble_image);
      text_view_actif = (TextView) findViewById(R.id.menu_ensemble_texte);
      switch_view_actif = (ImageView) findViewById(R.id.menu_ensemble_switch);
      if (isGroupEnabled())
      {
        image_view_actif.setImageResource(R.drawable.ic_ensemble_on);
        text_view_actif.setText(R.string.Affiches);
        switch_view_actif.setImageResource(R.drawable.ic_switch_on);
      }
      else
      {
        image_view_actif.setImageResource(R.drawable.ic_ensemble_off);
        text_view_actif.setText(R.string.Caches);
        switch_view_actif.setImageResource(R.drawable.ic_switch_off);
      }
    }
    if (type.equals("toutes") || type.equals("ligne_colonne"))
    {
      image_view_actif = (ImageView) findViewById(R.id.menu_ligne_colonne_image);
      text_view_actif = (TextView) findViewById(R.id.menu_ligne_colonne_texte);
      switch_view_actif = (ImageView) findViewById(R.id.menu_ligne_colonne_switch);
      if (isRowColumnHighlight())
      {
        image_view_actif.setImageResource(R.drawable.ic_ligne_colonne_on);
        text_view_actif.setText(R.string.Affichees);
        switch_view_actif.setImageResource(R.drawable.ic_switch_on);
      }
      else
      {
        image_view_actif.setImageResource(R.drawable.ic_ligne_colonne_off);
        text_view_actif.setText(R.string.Cachees);
        switch_view_actif.setImageResource(R.drawable.ic_switch_off);
      }
    }
    // Rather than swapping images, the color row tints its single icon with a color resolved in
    // onCreate from the current theme.
    if (type.equals("toutes") || type.equals("couleur"))
    {
      String color = getColor();
      image_view_actif = (ImageView) findViewById(R.id.menu_couleur_image);
      text_view_actif = (TextView) findViewById(R.id.menu_couleur_texte);
      switch (color)
      {
      case "gris":
        image_view_actif.setColorFilter(grayColor);
        text_view_actif.setText(R.string.Gris);
        break;
      case "bleu_gris":
        image_view_actif.setColorFilter(blueGrayColor);
        text_view_actif.setText(R.string.Bleu_gris);
        break;
      case "bleu":
        image_view_actif.setColorFilter(blueColor);
        text_view_actif.setText(R.string.Bleu);
        break;
      case "sarcelle":
        image_view_actif.setColorFilter(sarcelleColor);
        text_view_actif.setText(R.string.Sarcelle);
        break;
      case "vert":
        image_view_actif.setColorFilter(greenColor);
        text_view_actif.setText(R.string.Vert);
        break;
      case "violet":
        image_view_actif.setColorFilter(violetColor);
        text_view_actif.setText(R.string.Violet);
        break;
      case "indigo":
        image_view_actif.setColorFilter(indigoColor);
        text_view_actif.setText(R.string.Indigo);
        break;
      }
    }
    // The three dark-theme values map to three icons. Below API 29 the default desactive applies
    // unless another value was stored.
    if (type.equals("toutes") || type.equals("theme_sombre"))
    {
      String theme_dark = getDarkTheme();
      image_view_actif = (ImageView) findViewById(R.id.menu_theme_sombre_image);
      text_view_actif = (TextView) findViewById(R.id.menu_theme_sombre_texte);
      switch (theme_dark)
      {
      case "active":
        image_view_actif.setImageResource(R.drawable.ic_theme_sombre_on_48dp);
        text_view_actif.setText(R.string.Active);
        break;
      case "desactive":
        image_view_actif.setImageResource(R.drawable.ic_theme_sombre_off);
        text_view_actif.setText(R.string.Desactive);
        break;
      case "automatique":
        image_view_actif.setImageResource(R.drawable.ic_theme_sombre_auto_48dp);
        text_view_actif.setText(R.string.Automatique);
        break;
      }
    }
    if (type.equals("toutes") || type.equals("filtrage_note"))
    {
      image_view_actif = (ImageView) findViewById(R.id.menu_filtrage_note_image);
      text_view_actif = (TextView) findViewById(R.id.menu_filtrage_note_texte);
      switch_view_actif = (ImageView) findViewById(R.id.menu_filtrage_note_switch);
      if (isNoteFiltering())
      {
        image_view_actif.setImageResource(R.drawable.ic_filtrage_on);
        text_view_actif.setText(R.string.Active);
        switch_view_actif.setImageResource(R.drawable.ic_switch_on);
      }
      else
      {
        image_view_actif.setImageResource(R.drawable.ic_filtrage_off);
        text_view_actif.setText(R.string.Desactive);
        switch_view_actif.setImageResource(R.drawable.ic_switch_off);
      }
    }
    if (type.equals("toutes") || type.equals("effacement_note"))
    {
      String note_erase = getErasureMode();
      image_view_actif = (ImageView) findViewById(R.id.menu_effacement_note_image);
      text_view_actif = (TextView) findViewById(R.id.menu_effacement_note_texte);
      switch (note_erase)
      {
      case "manuel":
        image_view_actif.setImageResource(R.drawable.ic_effacement_manuel);
        text_view_actif.setText(R.string.Manuel);
        break;
      case "automatique":
        image_view_actif.setImageResource(R.drawable.ic_effacement_auto);
        text_view_actif.setText(R.string.Automatique);
        break;
      }
    }
    if (type.equals("toutes") || type.equals("droitier_gaucher"))
    {
      String handedness = getHandedness();
      image_view_actif = (ImageView) findViewById(R.id.menu_droitier_gaucher_image);
      text_view_actif = (TextView) findViewById(R.id.menu_droitier_gaucher_texte);
      switch (handedness)
      {
      case "droitier":
        image_view_actif.setImageResource(R.drawable.ic_droitier);
        text_view_actif.setText(R.string.Droitier);
        break;
      case "gaucher":
        image_view_actif.setImageResource(R.drawable.ic_gaucher);
        text_view_actif.setText(R.string.Gaucher);
        break;
      }
    }
    if (type.equals("toutes") || type.equals("orientation"))
    {
      orientation = getOrientation();
      image_view_actif = (ImageView) findViewById(R.id.menu_orientation_image);
      text_view_actif = (TextView) findViewById(R.id.menu_orientation_texte);
      switch (orientation)
      {
      case "automatique":
        image_view_actif.setImageResource(R.drawable.ic_orientation_auto);
        text_view_actif.setText(R.string.Automatique);
        break;
      case "paysage":
        image_view_actif.setImageResource(R.drawable.ic_orientation_paysage);
        text_view_actif.setText(R.string.Paysage);
        break;
      case "portrait":
        image_view_actif.setImageResource(R.drawable.ic_orientation_portrait);
        text_view_actif.setText(R.string.Portrait);
        break;
      }
    }
    if (type.equals("toutes") || type.equals("animation"))
    {
      String animation = getAnimation();
      image_view_actif = (ImageView) findViewById(R.id.menu_animation_image);
      text_view_actif = (TextView) findViewById(R.id.menu_animation_texte);
      switch (animation)
      {
      case "toute":
        image_view_actif.setImageResource(R.drawable.ic_animation_toute);
        text_view_actif.setText(R.string.Toutes);
        break;
      case "reduite":
        image_view_actif.setImageResource(R.drawable.ic_animation_reduite);
        text_view_actif.setText(R.string.Reduites);
        break;
      case "aucune":
        image_view_actif.setImageResource(R.drawable.ic_animation_aucune);
        text_view_actif.setText(R.string.Aucune);
        break;
      }
    }
    if (type.equals("toutes") || type.equals("bruitage"))
    {
      boolean sound = isSoundEnabled();
      image_view_actif = (ImageView) findViewById(R.id.menu_bruitage_image);
      text_view_actif = (TextView) findViewById(R.id.menu_bruitage_texte);
      switch_view_actif = (ImageView) findViewById(R.id.menu_bruitage_switch);
      if (sound)
      {
        image_view_actif.setImageResource(R.drawable.ic_bruitage_on);
        text_view_actif.setText(R.string.Actives);
        switch_view_actif.setImageResource(R.drawable.ic_switch_on);
      }
      else
      {
        image_view_actif.setImageResource(R.drawable.ic_bruitage_off);
        text_view_actif.setText(R.string.Desactives);
        switch_view_actif.setImageResource(R.drawable.ic_switch_off);
      }
    }
    if (type.equals("toutes") || type.equals("vibration"))
    {
      boolean vibrate = isVibration();
      image_view_actif = (ImageView) findViewById(R.id.menu_vibration_image);
      text_view_actif = (TextView) findViewById(R.id.menu_vibration_texte);
      switch_view_actif = (ImageView) findViewById(R.id.menu_vibration_switch);
      if (vibrate)
      {
        image_view_actif.setImageResource(R.drawable.ic_vibration_on);
        text_view_actif.setText(R.string.Activees);
        switch_view_actif.setImageResource(R.drawable.ic_switch_on);
      }
      else
      {
        image_view_actif.setImageResource(R.drawable.ic_vibration_off);
        text_view_actif.setText(R.string.Desactivees);
        switch_view_actif.setImageResource(R.drawable.ic_switch_off);
      }
    }
    if (type.equals("toutes") || type.equals("message_aide"))
    {
      boolean aide = isHelpMessage();
      image_view_actif = (ImageView) findViewById(R.id.menu_message_aide_image);
      text_view_actif = (TextView) findViewById(R.id.menu_message_aide_texte);
      switch_view_actif = (ImageView) findViewById(R.id.menu_message_aide_switch);
      if (aide)
      {
        image_view_actif.setImageResource(R.drawable.ic_message_aide_on);
        text_view_actif.setText(R.string.Actives);
        switch_view_actif.setImageResource(R.drawable.ic_switch_on);
      }
      else
      {
        image_view_actif.setImageResource(R.drawable.ic_message_aide_off);
        text_view_actif.setText(R.string.Desactives);
        switch_view_actif.setImageResource(R.drawable.ic_switch_off);
      }
    }
    if (type.equals("toutes") || type.equals("notification"))
    {
      String notification = getNotification();
      image_view_actif = (ImageView) findViewById(R.id.menu_notification_image);
      text_view_actif = (TextView) findViewById(R.id.menu_notifications_texte);
      switch (notification)
      {
      case "toute":
        image_view_actif.setImageResource(R.drawable.ic_notification_toute);
        text_view_actif.setText(R.string.Toutes);
        break;
      case "aucune":
        image_view_actif.setImageResource(R.drawable.ic_notification_aucune);
        text_view_actif.setText(R.string.Aucune);
        break;
      }
    }
    // Each age code maps to an icon and a label string. An unknown code leaves the row unchanged.
    if (type.equals("toutes") || type.equals("tranche_age"))
    {
      String age_range = getAgeRange();
      image_view_actif = (ImageView) findViewById(R.id.menu_tranche_age_image);
      text_view_actif = (TextView) findViewById(R.id.menu_tranche_age_texte);
      switch (age_range)
      {
      case "G":
        image_view_actif.setImageResource(R.drawable.ic_tranche_age_g_48dp);
        text_view_actif.setText(R.string.Moins_de_sept_ans);
        break;
      case "PG":
        image_view_actif.setImageResource(R.drawable.ic_tranche_age_pg_48dp);
        text_view_actif.setText(R.string.Entre_sept_et_douze_ans);
        break;
      case "T":
        image_view_actif.setImageResource(R.drawable.ic_tranche_age_t_48dp);
        text_view_actif.setText(R.string.Entre_treize_et_quinze_ans);
        break;
      case "MA":
        image_view_actif.setImageResource(R.drawable.ic_tranche_age_ma_48dp);
        text_view_actif.setText(R.string.Seize_ans_et_plus);
        break;
      }
    }
  }

  /**
   * Shows the badge for one of five feature keys; any other key finds no view, and nothing
   * happens. Unless the animation setting is aucune, the badge pops in from invisible at scale 0
   * over 400 ms with no delay, so reduite animates badges too. With aucune it appears at full size
   * at once.
   */
  public final void showPastille(String key)
  {
    View pastille_actif_view = null;
    switch (key)
    {
    case "comment_jouer":
      pastille_actif_view = findViewById(R.id.menu_comment_jouer_pastille);
      break;
    case "statistique":
      pastille_actif_view = findViewById(R.id.menu_statistiques_pastille);
      break;
    case "partager":
      pastille_actif_view = findViewById(R.id.menu_partager_pastille);
      break;
    case "decouvrir":
      pastille_actif_view = findViewById(R.id.menu_decouvrir_pastille);
      break;
    case "facebook":
      pastille_actif_view = findViewById(R.id.menu_facebook_pastille);
      break;
    }
    if (!getAnimation()
      .equals("aucune"))
    {
      if (pastille_actif_view != null)
      {
        pastille_actif_view.setAlpha(0.0f);
        pastille_actif_view.setScaleX(0.0f);
        pastille_actif_view.setScaleY(0.0f);
        pastille_actif_view.setVisibility(View.VISIBLE);
        pastille_actif_view.animate()
          .alpha(1.0f)
          .scaleX(1.0f)
          .scaleY(1.0f)
          .setDuration(400L)
          .setStartDelay(0L)
          .setInterpolator(overshootInterpolator)
          .setListener(null)
          .withLayer()

          .start();
      }
    }
    else
    {
      if (pastille_actif_view != null)
      {
        pastille_actif_view.setAlpha(1.0f);
        pastille_actif_view.setScaleX(1.0f);
        pastille_actif_view.setScaleY(1.0f);
        pastille_actif_view.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Only a badge that is currently VISIBLE is changed. With animation on, it shrinks and fades to
   * 0 with an anticipating ease that first pulls slightly back, and its visibility stays VISIBLE
   * while it is transparent. With aucune it is simply set INVISIBLE.
   */
  public final void hidePastille(String key)
  {
    View pastille_actif_view;
    switch (key)
    {
    case "comment_jouer":
      pastille_actif_view = findViewById(R.id.menu_comment_jouer_pastille);
      break;
    case "statistique":
      pastille_actif_view = findViewById(R.id.menu_statistiques_pastille);
      break;
    case "partager":
      pastille_actif_view = findViewById(R.id.menu_partager_pastille);
      break;
    case "decouvrir":
      pastille_actif_view = findViewById(R.id.menu_decouvrir_pastille);
      break;
    case "facebook":
      pastille_actif_view = findViewById(R.id.menu_facebook_pastille);
      break;
    default:
      pastille_actif_view = null;
    }
    if (!getAnimation()
      .equals("aucune"))
    {
      AnticipateInterpolator anticipateInterpolator = new AnticipateInterpolator();
      if (pastille_actif_view != null)
      {
        if (pastille_actif_view.getVisibility() == View.VISIBLE)
        {
          // Alpha and scale are reset to 1 first, so the shrink always starts from full size even
          // if a show animation was still running.
          pastille_actif_view.setAlpha(1.0f);
          pastille_actif_view.setScaleX(1.0f);
          pastille_actif_view.setScaleY(1.0f);
          pastille_actif_view.setVisibility(View.VISIBLE);
          pastille_actif_view.animate()
            .alpha(0.0f)
            .scaleX(0.0f)
            .scaleY(0.0f)
            .setDuration(400L)
            .setStartDelay(0L)
            .setInterpolator(anticipateInterpolator)
            .setListener(null)
            .withLayer()

            .start();
        }
      }
    }
    else
    {
      if (pastille_actif_view != null)
      {
        if (pastille_actif_view.getVisibility() == View.VISIBLE)
        {
          pastille_actif_view.setVisibility(View.INVISIBLE);
        }
      }
    }
  }

  /**
   * Clears the visible flag, so isBadgeVisible returns false for this feature from then on. The
   * record is written back through updateGameRecord with its id as the first argument. A missing record changes nothing. The badge view itself is left alone; callers that
   * need it gone call hidePastille.
   */
  public final void markFeatureSeen(String feature)
  {
    GameRecord record = database.getGameRecord(feature);
    if (record != null)
    {
      record.visible = false;
      database.updateGameRecord(record.id,
        record);
    }
  }

  /**
   * Any orientation other than portrait, including landscape and undefined, is reported as
   * paysage. The dialogs compare against these two strings.
   */
  public final String getScreenOrientation()
  {
    String orientation;
    int currentOrientation = getResources().getConfiguration().orientation;
    if (currentOrientation == Configuration.ORIENTATION_PORTRAIT)
    {
      orientation = "portrait";
    }
    else
    {
      orientation = "paysage";
    }
    return (orientation);
  }

  /**
   * Switches the erreur row between editable and locked. It is called only from the vie branch of
   * refreshPreferenceIcons, with false when vie is on.
   */
  public final void setErrorRowEnabled(boolean isEnabled)
  {
    View row_view = findViewById(R.id.menu_erreur_layout);
    TextView text_view = findViewById(R.id.menu_erreur_texte);
    ImageView icone_view = findViewById(R.id.menu_erreur_image);
    ImageView switch_view = findViewById(R.id.menu_erreur_switch);
    if (isEnabled)
    {
      row_view.setEnabled(true);
      row_view.setClickable(true);
      // Resolves the theme's selectableItemBackground attribute to a drawable id. This restores
      // the normal touch feedback that the locked state replaced with fond_desactive.
      TypedValue outValue = new TypedValue();
      getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
        outValue,
        true);
      row_view.setBackgroundResource(outValue.resourceId);
      if (isErrorShown())
      {
        icone_view.setImageResource(R.drawable.ic_erreur_on);
        text_view.setText(R.string.Affichees);
        switch_view.setImageResource(R.drawable.ic_switch_on);
      }
      else
      {
        icone_view.setImageResource(R.drawable.ic_erreur_off);
        text_view.setText(R.string.Cachees);
        switch_view.setImageResource(R.drawable.ic_switch_off);
      }
    }
    else
    {
      // The locked state shows the on icon, the on switch and a non-editable label, whatever the
      // erreur flag holds. This matches activiteMenu_setVie, which forces erreur to true when vie
      // is turned on.
      row_view.setEnabled(false);
      row_view.setClickable(false);
      row_view.setBackgroundResource(R.drawable.fond_desactive);
      icone_view.setImageResource(R.drawable.ic_erreur_on);
      text_view.setText(R.string.Affichees_non_modifiable);
      switch_view.setImageResource(R.drawable.ic_switch_on);
    }
  }

  /**
   * Sets all five badges INVISIBLE at once without animation. It is called from onStart and
   * onPause, so onResume always brings back the pending badges from a hidden state.
   */
  public final void hideAllPastilles()
  {
    View pastille_view;
    pastille_view = findViewById(R.id.menu_comment_jouer_pastille);
    pastille_view.setVisibility(View.INVISIBLE);
    pastille_view = findViewById(R.id.menu_statistiques_pastille);
    pastille_view.setVisibility(View.INVISIBLE);
    pastille_view = findViewById(R.id.menu_partager_pastille);
    pastille_view.setVisibility(View.INVISIBLE);
    pastille_view = findViewById(R.id.menu_decouvrir_pastille);
    pastille_view.setVisibility(View.INVISIBLE);
    pastille_view = findViewById(R.id.menu_facebook_pastille);
    pastille_view.setVisibility(View.INVISIBLE);
  }

  /**
   * Unspecified lets the system choose the orientation. An unknown stored value leaves the current
   * request unchanged. The lint suppression covers locking an activity to one orientation.
   */
  @SuppressLint("SourceLockedOrientationActivity")
  public final void applyOrientation()
  {
    String orientation = getOrientation();
    switch (orientation)
    {
    case "automatique":
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
      break;
    case "paysage":
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      break;
    case "portrait":
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      break;
    }
  }

  /**
   * The order of steps matters: preferences first, then the theme, then super.onCreate and the
   * layout, then the database, the row refresh and the sounds.
   */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    String theme_dark;
    String color_fond;

    // This must come first, because the static getters used just below read this field.
    preferences = this.getSharedPreferences("preferences",
      MODE_PRIVATE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
    {
      // Masking uiMode keeps only the night bits. Undefined leaves isNightMode at false.
      int nightMode = getApplicationContext().getResources()
        .getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
      switch (nightMode)
      {
      case Configuration.UI_MODE_NIGHT_NO:
        isNightMode = false;
        break;
      case Configuration.UI_MODE_NIGHT_YES:
        isNightMode = true;
        break;
      case Configuration.UI_MODE_NIGHT_UNDEFINED:
        break;
      }
    }
    color_fond = ActiviteMenu.getColor();
    theme_dark = ActiviteMenu.getDarkTheme();
    // Light themes are used for desactive, or for automatique when night mode is off. Dark themes
    // are used for active, or for automatique at night. A color outside the list, or a dark-theme
    // value outside the three, calls no setTheme and keeps the manifest theme. setTheme runs
    // before super.onCreate and setContentView, so the views are built with it.
    if ((theme_dark.equals("desactive")) ||
      ((theme_dark.equals("automatique")) && !isNightMode))
    {
      switch (color_fond)
      {
      case "indigo":
        setTheme(R.style.AppTheme_Indigo);
        break;
      case "violet":
        setTheme(R.style.AppTheme_Violet);
        break;
      case "bleu":
        setTheme(R.style.AppTheme_Bleu);
        break;
      case "sarcelle":
        setTheme(R.style.AppTheme_Sarcelle);
        break;
      case "vert":
        setTheme(R.style.AppTheme_Vert);
        break;
      case "gris":
        setTheme(R.style.AppTheme_Gris);
        break;
      case "bleu_gris":
        setTheme(R.style.AppTheme_Bleugris);
        break;
      }
    }
    else if ((theme_dark.equals("active")) ||
      ((theme_dark.equals("automatique")) && isNightMode))
    {
      switch (color_fond)
      {
      case "indigo":
        setTheme(R.style.AppTheme_Sombre_Indigo);
        break;
      case "violet":
        setTheme(R.style.AppTheme_Sombre_Violet);
        break;
      case "bleu":
        setTheme(R.style.AppTheme_Sombre_Bleu);
        break;
      case "sarcelle":
        setTheme(R.style.AppTheme_Sombre_Sarcelle);
        break;
      case "vert":
        setTheme(R.style.AppTheme_Sombre_Vert);
        break;
      case "gris":
        setTheme(R.style.AppTheme_Sombre_Gris);
        break;
      case "bleu_gris":
        setTheme(R.style.AppTheme_Sombre_Bleugris);
        break;
      }
    }
    // One TypedValue is reused. Each resolveAttribute call overwrites data, which is copied into
    // its field before the next lookup. The values come from the theme chosen above.
    TypedValue colorValue = new TypedValue();
    ActiviteMenu.this.getTheme()
      .resolveAttribute(R.attr.couleur_violet,
        colorValue,
        true);
    violetColor = colorValue.data;
    ActiviteMenu.this.getTheme()
      .resolveAttribute(R.attr.couleur_indigo,
        colorValue,
        true);
    indigoColor = colorValue.data;
    ActiviteMenu.this.getTheme()
      .resolveAttribute(R.attr.couleur_bleu,
        colorValue,
        true);
    blueColor = colorValue.data;
    ActiviteMenu.this.getTheme()
      .resolveAttribute(R.attr.couleur_sarcelle,
        colorValue,
        true);
    sarcelleColor = colorValue.data;
    ActiviteMenu.this.getTheme()
      .resolveAttribute(R.attr.couleur_vert,
        colorValue,
        true);
    greenColor = colorValue.data;
    ActiviteMenu.this.getTheme()
      .resolveAttribute(R.attr.couleur_gris,
            colorValue,
            true);
    grayColor = colorValue.data;
    ActiviteMenu.this.getTheme()
      .resolveAttribute(R.attr.couleur_bleu_gris,
        colorValue,
        true);
    blueGrayColor = colorValue.data;
    super.onCreate(savedInstanceState);
    // Hides the status and navigation bars in sticky immersive mode and lets the layout extend
    // under them. onWindowFocusChanged applies the same flags again whenever focus returns.
    getWindow().getDecorView()
      .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
        View.SYSTEM_UI_FLAG_FULLSCREEN |
        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

    applyOrientation();
    setContentView(R.layout.activite_menu);
    // The database is opened and initialized here, before onStart and onResume read badge records
    // from it.
    database = new GameDatabase(ActiviteMenu.this);
    database.open();
    database.initialize();
    // Draws every row once from the stored values, including the locked or open state of the
    // erreur row.
    refreshPreferenceIcons("toutes");

    PackageManager packageManager;
    PackageInfo packageInfo;

    packageManager = getPackageManager();
    packageInfo = null;
    try
    {
      packageInfo = packageManager.getPackageInfo(getPackageName(),
        0);
    }
    catch (PackageManager.NameNotFoundException e)
    {
      e.printStackTrace();
    }
    // requireNonNull throws NullPointerException if the package lookup above failed. Otherwise
    // versionName is shown in the version text view.
    String appVersion = Objects.requireNonNull(packageInfo)
      .versionName;
    TextView version_text_view = findViewById(R.id.menu_version_texte);
    version_text_view.setText(appVersion);

    // Initialiser SoundPool
    setVolumeControlStream(AudioManager.STREAM_MUSIC);
    clickSoundReady = false;
    activationSoundReady = false;
    deactivationSoundReady = false;
    clickSoundId = 0;
    activationSoundId = 0;
    deactivationSoundId = 0;
    try
    {
      // USAGE_GAME with sonification content marks the samples as short game interface sounds.
      // Loading is asynchronous: load returns an id at once, and the registered SoundLoadListener3
      // receives the completion callbacks.
      AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME)
        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
        .build();
      SoundPool.Builder builder = new SoundPool.Builder();
      builder.setAudioAttributes(audioAttributes);
      builder.setMaxStreams(1);
      soundPool = builder.build();

      clickSoundId = soundPool.load(this,
        R.raw.ui_tap_variant_01,
        1);
      activationSoundId = soundPool.load(this,
        R.raw.navigation_forward_selection_minimal,
        1);
      deactivationSoundId = soundPool.load(this,
        R.raw.navigation_backward_selection_minimal,
        1);
      soundPool.setOnLoadCompleteListener(new SoundLoadListener3(this));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Closes the database and releases the pool's native resources before the superclass call. The
   * pool is null-checked because it is null when its creation failed.
   */
  @Override
  public void onDestroy()
  {
    if (database != null)
    {
      database.close();
    }
    if (soundPool != null)
    {
      soundPool.release();
    }
    super.onDestroy();
  }

  /**
   * Hides every badge without animation when the menu leaves the foreground, so the next onResume
   * starts from a clean state.
   */
  @Override
  public void onPause()
  {
    super.onPause();
    hideAllPastilles();
  }

  /**
   * Shows the pending badges. With animations on, each visible badge gets a task posted 1000 ms
   * out, and the delay grows by 100 ms only after a badge is scheduled, so the skipped ones leave
   * no gap. Example: if only statistique and facebook are pending, they are posted at 1000 ms and
   * 1100 ms. With aucune, showPastille runs at once for each.
   */
  @Override
  public void onResume()
  {
    super.onResume();
    int delay;

    if (!getAnimation()
      .equals("aucune"))
    {
      delay = 1000;
      if (isBadgeVisible("comment_jouer"))
      {
        handler.postDelayed(new MenuStringTask(this,
          "comment_jouer"),
          delay);
        delay = delay + 100;
      }
      if (isBadgeVisible("statistique"))
      {
        handler.postDelayed(new MenuStringTask(this,
          "statistique"),
          delay);
        delay = delay + 100;
      }
      if (isBadgeVisible("partager"))
      {
        handler.postDelayed(new MenuStringTask(this,
          "partager"),
          delay);
        delay = delay + 100;
      }
      if (isBadgeVisible("decouvrir"))
      {
        handler.postDelayed(new MenuStringTask(this,
          "decouvrir"),
          delay);
        delay = delay + 100;
      }
      if (isBadgeVisible("facebook"))
      {
        handler.postDelayed(new MenuStringTask(this,
          "facebook"),
          delay);
      }
    }
    else
    {
      if (isBadgeVisible("comment_jouer"))
      {
        showPastille("comment_jouer");
      }
      if (isBadgeVisible("statistique"))
      {
        showPastille("statistique");
      }
      if (isBadgeVisible("partager"))
      {
        showPastille("partager");
      }
      if (isBadgeVisible("decouvrir"))
      {
        showPastille("decouvrir");
      }
      if (isBadgeVisible("facebook"))
      {
        showPastille("facebook");
      }
    }
  }

  /**
   * Badges start hidden, so none flashes before onResume decides which ones to show.
   */
  @Override
  public void onStart()
  {
    super.onStart();
    hideAllPastilles();
  }

  /**
   * Puts the immersive flags back each time the window regains focus, for example after a dialog
   * closes or the system bars were swiped into view.
   */
  @Override
  public void onWindowFocusChanged(boolean hasFocus)
  {
    super.onWindowFocusChanged(hasFocus);
    if (hasFocus)
    {
      getWindow().getDecorView()
        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
          View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
          View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
          View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
          View.SYSTEM_UI_FLAG_FULLSCREEN |
          View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
  }
}
