/*
 * Runs the weekly challenge screen, which shows seven day cards backed by GameState rows 2 to 8
 * that are unlocked, relocked and redrawn from mDatabase, and returns to the caller once a card is
 * picked. A day other than today can be opened in two ways. One is the premium pack, bought
 * through billingClient and reported back through onPurchasesUpdated. The other is a rewarded ad,
 * whose reward is parked in static fields and applied in the next onResume. onCreate must run
 * first, because it sets the theme and opens the database and builds the sound pool, ad request
 * and billing client that every other method reads. onStart then relocks days and preloads an ad,
 * and onResume applies any pending ad unlock before affichageMiseAJour draws the cards. Numbered
 * GridSetting rows carry the shared flags, among them setting 4 read by pakPremiumActive, setting
 * 6 read by getCurrentDay and setting 18 holding the best weekly total.
 */
package com.velretia.android.sudoku;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.sudoku.listeners.BillingPurchaseListener;
import app.sudoku.listeners.ChallengeDialogClickListener;
import app.sudoku.listeners.ChallengeDialogClickListener2;
import app.sudoku.listeners.ChallengePurchaseCancelListener;
import app.sudoku.listeners.CursorLongReader;
import app.sudoku.listeners.DispatchTask;
import app.sudoku.listeners.DispatchVibrateTask;
import app.sudoku.listeners.GameDatabase;
import app.sudoku.listeners.GameRecord;
import app.sudoku.listeners.GameState;
import app.sudoku.listeners.GridSetting;
import app.sudoku.listeners.NoOpListener;
import app.sudoku.listeners.PuzzleState;
import app.sudoku.listeners.SoundLoadListener4;
import app.sudoku.listeners.StringCallRunnable;
import app.sudoku.listeners.VibrationRunnable;
import app.sudoku.listeners.UiUtils;
import app.sudoku.listeners.GameUtils;

import app.ui.AnimationHelper;
import app.ui.SdkVersionProvider;
import app.ui.ImageAnimator;

import ad.container.PairedScaleHelper;
import app.animation.FadeOutAnimationHelper;


import ads.AdQuery;
import ads.AudienceConfig;
import ads.LoadError;
import ads.RewardListener;
import ads.WindowSizer;

import rewarded.GameDialogHandler;
import rewarded.LoadCallback;
import rewarded.RewardEvent;

import billing.AcknowledgeParams;
import billing.BillingOutcome;
import billing.PurchaseUpdateListener;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class ActiviteDefi extends Activity implements PurchaseUpdateListener {

	/**
	 * Day name of the card whose ad button was tapped last. The reward listener copies it into
	 * jourDebloque. Because it is static, it is not tied to the instance that started the ad.
	 */
	public static String jourPubliciteRecompense = "";
	/**
	 * Day waiting to be unlocked by an ad reward. onResume unlocks it with the ad flag and then
	 * resets it to the empty string, which means nothing is pending.
	 */
	public static String jourDebloque = "";
	/**
	 * Guards activiteDefi_lancePubliciteAvecRecompense against starting a second show or load
	 * while one is pending. The tap handler sets it and onLoadFailed clears it. It is static, so
	 * every instance of this screen shares the guard.
	 */
	public static boolean adChargement = false;
	/**
	 * When true, onStart skips preloading a rewarded ad even if some cards are still locked.
	 */
	public static boolean publiciteIndisponible = false;                       //Pas de pub disponible

	/**
	 * Used only to log the ad reward event from the reward listener.
	 */
	public FirebaseAnalytics mFirebaseAnalytics;                                       //Google Analytics
	/**
	 * Opened and initialized in onCreate and closed in onDestroy. Every unlock, score, offer flag
	 * and setting goes through it, so no method here may run before onCreate or after onDestroy.
	 */
	public GameDatabase mDatabase;
    /**
     * Replaced by a new instance in onCreate and again when the premium dialog cannot open. The
     * premium dialog, handlePurchase and achatTrouve all read this field, and all of them except
     * achatTrouve check it for null first.
     */
    public com.android.billingclient.api.a_2 billingClient;
	/**
	 * Captured once in onCreate. currentDayName reads it, so the day used to decide which card
	 * stays unlocked is the same for the whole life of this instance.
	 */
	public Calendar maintenant;

	/**
	 * Color resolved from the theme attribute couleur_vert after setTheme in onCreate. It tints
	 * the toast icon shown when a challenge is unlocked.
	 */
	public int codeCouleur;
	/**
	 * Set only on Android 10 and later from the system night bits. When the dark-theme setting is
	 * automatique, this value picks between the normal and dark style.
	 */
	public boolean modeNuit = false;                                                   //Thème sombre

	/**
	 * Single-stream pool built in onCreate. It stays null if building it threw, which jouesonClic
	 * checks before playing.
	 */
	public SoundPool sonMoteur;
	/**
	 * Sound id returned by SoundPool.load for the click. It stays 0 until onCreate loads the
	 * sample.
	 */
	public int sonClic = 0;
	/**
	 * Reset to false in onCreate right before loading. jouesonClic plays nothing until this is
	 * true, so a tap before the sample is ready makes no sound.
	 */
	public boolean sonCharge = false;                                                  //true si son est chargé

	/**
	 * Main-thread handler for the staggered badge tasks posted by affichageMiseAJour. onDestroy
	 * removes everything still queued so that no task touches views after the screen is gone.
	 */
	public final Handler handler = new Handler();
	/**
	 * Shared by the three badge methods, so every badge pop-in overshoots full size slightly
	 * before it settles.
	 */
	public final OvershootInterpolator overshootInterpolator = new OvershootInterpolator();

	/**
	 * Built in onCreate only when the premium pack is inactive. chargePubliciteRecompense does
	 * nothing while it is null.
	 */
	public AdQuery demandePublicite = null;                                            //Demande d'une publicité
	/**
	 * The loaded rewarded ad. onLoaded sets it and onLoadFailed clears it. When it is null,
	 * affichePubliciteRecompense starts a load instead of showing an ad.
	 */
	public GameDialogHandler annoncePubliciteRecompense = null;                //Annonce publicitaire qui se charge en arrière plan

	/**
	 * The last toast shown. afficheToast cancels it before building a new one, and onStop cancels
	 * it so the message does not linger over the next screen.
	 */
	public Toast toast = null;
	/**
	 * Top safe inset of the display cutout in pixels, read in onAttachedToWindow. It stays 0
	 * before Android 9 and on screens without a cutout.
	 */
	public int encocheHauteur = 0;                                                     //Hauteur encoche

	/**
	 * Receives the result of a purchase flow from the billing client. With code 0 and a list, each
	 * entry whose c() equals pack_premium goes to handlePurchase when its a() is 1, and gets the
	 * waiting toast when a() is 2. Codes 2 and 7 each get their own toast, and code 7 also
	 * activates the pack locally. Code 1 is silent. Any other code falls through to the generic
	 * retry-later toast, including code 0 with a null list: 0 is neither 2, 7 nor 1.
	 */
	@Override
	public void onPurchasesUpdated(BillingOutcome billingResult, List<Purchase> list) {
		int codeRetour = billingResult.responseCode;
		if (codeRetour == 0 && list != null) {
			for (Purchase achat : list) {
				// Null entries and entries for any other product are skipped, so one callback
				// carrying several purchases only acts on the premium pack.
				if (achat != null && achat.c().equals("pack_premium")) {   //Recherche d'un achat du pack premium
					if (achat.a() == 1) {                                   //Achat effectué
						this.handlePurchase(achat);
					} else if (achat.a() == 2) {                            //Achat en attente
						afficheToast("Merci_le_pack_premium_sera_active_des_la_validation");
					}
				}
			}
		} else if (codeRetour == 2) {
			afficheToast("Impossible_deffectuer_lachat_verifiez_votre_connexion");
		} else if (codeRetour == 7) {
			afficheToast("Impossible_deffectuer_lachat_pack_premium_deja_achete");
			// activePackPremium returns at once if setting 4 already reads 1, so this path cannot
			// grant the pack twice.
			activePackPremium();                                                            //Le pack premium a déjà été acheté mais n'a pas été activé
		} else if (codeRetour != 1) {
			afficheToast("Impossible_deffectuer_lachat_retentez_plus_tard");
		}
	}

    //___________________________________________________________________________________________________________________
	//Clic sur l'image d'information du pack premium
	public void activiteDefi_lanceMessagePackPremium(View v) {

		// Opens the premium pack offer dialog. If the store is not ready, it shows a retry toast
		// instead and builds a fresh billing client so a later tap can succeed. The offer needs
		// all of these: a network, a client whose b() is true, a non-empty skuDetails array, no
		// pack_premium purchase found by achatTrouve, and an inactive pack. grille records the
		// outcome as 1 or 0.
		int grille;

		Dialog dialog;
		View layout;

		View boutonFermer;
		View layoutAvantageIndiceIllimite, layoutAvantageDefiDebloque;
		// One-element array handed to both the buy listener and the cancel listener, so the two
		// share one mutable int that outlives this method.
		int[] reponse = new int[1];                                         //Réponse partagée avec les écouteurs du message

		jouesonClic();
		// Like every other click handler on this screen, each tap also starts a background thread
		// with VibrationRunnable.
		lanceSynchro();

        //Vérification que la boutique Google Play est accessible
		if (isConnected() && billingClient != null && billingClient.b() && skuDetails != null && skuDetails.length > 0 && achatTrouve() == null && !pakPremiumActive()) {
			// If any condition fails, grille is 0 and the else branch below rebuilds the billing
			// client rather than showing the dialog.
			grille = 1;
		} else {
			grille = 0;
		}

		if (grille == 1) {

			// The pack_premium PuzzleState is marked viewed only while online. With no row,
			// nothing is written.
			if (isConnected()) {
				PuzzleState joueurDao = mDatabase.getPuzzleState("pack_premium");
				if (joueurDao != null) {
					joueurDao.viewed = true;
					mDatabase.updatePuzzleState(joueurDao.id, joueurDao);
				}
			}
			// Clearing visible on the pack_premium GameRecord makes
			// isOfferAvailable("pack_premium") return false from then on. As a result,
			// affichageMiseAJour no longer adds premium badges to locked cards once this dialog
			// has opened.
			if (isOfferAvailable("pack_premium")) {                                            //Cache la pastille d'information du pack premium
				GameRecord partieDao = mDatabase.getGameRecord("pack_premium");
				if (partieDao != null) {
					partieDao.visible = false;
					mDatabase.updateGameRecord(partieDao.id, partieDao);
				}
			}

			LayoutInflater inflater = getLayoutInflater();
			// Inflated against a root found by id in the activity layout. The dialog below then
			// takes this view as its content.
			layout = inflater.inflate(R.layout.message_pack_premium, findViewById(R.id.message_pack_premium));


			// The DialogApparitionHaut style supplies the dialog's window appearance, and the
			// title bar is removed before the content is set.
			dialog = new Dialog(this, R.style.DialogApparitionHaut);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

			dialog.setContentView(layout);
			// Back cancels the dialog, which fires the cancel listener attached further down.
			dialog.setCancelable(true);                         //Peut être fermé par le bouton return

			boutonFermer = layout.findViewById(R.id.message_pack_premium_fermer_bouton);

			layoutAvantageIndiceIllimite = layout.findViewById(R.id.message_pack_premium_avantage_indice_illimite_layout);
			layoutAvantageDefiDebloque = layout.findViewById(R.id.message_pack_premium_avantage_defi_debloque_layout);

			View achatPremiumBouton;
			achatPremiumBouton = layout.findViewById(R.id.message_pack_premium_acheter_bouton);
			// The buy label gets the price from skuDetails[0].a() in brackets, for example
			// "Acheter (" + price + ")". A null or empty value leaves the layout's default label.
			if (skuDetails != null && skuDetails[0] != null) {
                if (skuDetails[0].a() != null && (skuDetails.length > 0 && !skuDetails[0].a().equals(""))) {
                    ((TextView) layout.findViewById(R.id.message_pack_premium_acheter_texte)).setText(String.format("%s %s%s%s", getString(R.string.Acheter), getString(R.string.parenthese_ouvrante), skuDetails[0].a(), getString(R.string.parenthese_fermante)));
                }
            }

			// The staggered entrance runs only when the animation setting is toute. Any other
			// value shows the images at their layout state at once.
			if (ActiviteMenu.getAnimation().equals("toute")) {

				ImageView fermer, aucunePublicite, vieBonus, defiDebloque;
				ImageView acheterImage;
				View indiceIllimiteImage;

				OvershootInterpolator interpolateur;
				int delai;

				fermer = layout.findViewById(R.id.message_pack_premium_fermer_image);
				aucunePublicite = layout.findViewById(R.id.message_pack_premium_avantage_aucune_publicite_image);
				vieBonus = layout.findViewById(R.id.message_pack_premium_avantage_vie_bonus_image);
				indiceIllimiteImage = layout.findViewById(R.id.message_pack_premium_avantage_indice_illimite_image);
				defiDebloque = layout.findViewById(R.id.message_pack_premium_avantage_defi_debloque_image);
				acheterImage = layout.findViewById(R.id.message_pack_premium_acheter_image);

				//Masque les images avant leur apparition
				interpolateur = FadeOutAnimationHelper.fadeOutBoth(fermer, 0.0f, aucunePublicite, 0.0f);
				vieBonus.setAlpha(0.0f);
				indiceIllimiteImage.setAlpha(0.0f);
				defiDebloque.setAlpha(0.0f);
				FadeOutAnimationHelper.fadeOutPair(acheterImage, 0.0f, fermer, 0.0f, 0.0f);
				GameUtils.setScales(aucunePublicite, 0.0f, 0.0f, vieBonus, 0.0f);
				vieBonus.setScaleY(0.0f);
				indiceIllimiteImage.setScaleX(0.0f);
				indiceIllimiteImage.setScaleY(0.0f);
				GameUtils.setScales(defiDebloque, 0.0f, 0.0f, acheterImage, 0.0f);

				//Apparition successive des images
				SdkVersionProvider.startDelayedAnimation(PairedScaleHelper.scaleAndAppear(acheterImage, 0.0f, fermer, 1.0f, 1.0f)
						.scaleY(1.0f)
						.setDuration(400), 400, interpolateur, null);

				SdkVersionProvider.startDelayedAnimation(ImageAnimator.animateImage(aucunePublicite, 1.0f, 1.0f, 1.0f)
						.setDuration(400), 500, interpolateur, null);

				// delai holds the last start time, so a hidden benefit row leaves no gap. With
				// both optional rows visible, the hint image starts at 700, the unlocked-challenge
				// image at 800 and the buy image at 900. With neither visible, the buy image
				// starts at 700.
				delai = 600;
				SdkVersionProvider.startDelayedAnimation(ImageAnimator.animateImage(vieBonus, 1.0f, 1.0f, 1.0f)
						.setDuration(400), 600, interpolateur, null);

				if (layoutAvantageIndiceIllimite.getVisibility() == View.VISIBLE) {
					delai = 700;
					SdkVersionProvider.startDelayedAnimation(AnimationHelper.animateAlphaScale(indiceIllimiteImage.animate(), 1.0f, 1.0f, 1.0f)
							.setDuration(400), 700, interpolateur, null);
				}

				if (layoutAvantageDefiDebloque.getVisibility() == View.VISIBLE) {
					// Adds 100 to whatever delai is now, which is 600 or 700 depending on whether
					// the hint row is shown.
					delai += 100;
					SdkVersionProvider.startDelayedAnimation(ImageAnimator.animateImage(defiDebloque, 1.0f, 1.0f, 1.0f)
							.setDuration(400), delai, interpolateur, null);
				}

				delai += 100;
				SdkVersionProvider.startDelayedAnimation(ImageAnimator.animateImage(acheterImage, 1.0f, 1.0f, 1.0f)
						.setDuration(400), delai, interpolateur, null);
			}

			// The close listener receives the dialog so it can dismiss it.
			boutonFermer.setOnClickListener(new ChallengeDialogClickListener2(this, dialog));

			// The buy listener gets the shared reponse array and the dialog, so it can record the
			// choice and close the window.
			achatPremiumBouton.setOnClickListener(new ChallengeDialogClickListener(this, reponse, dialog));

			// The cancel listener reads the same reponse array, so it can tell whether the buy
			// button was used before the dialog went away.
			dialog.setOnCancelListener(new ChallengePurchaseCancelListener(this, reponse));

			Window window;
			window = dialog.getWindow();
			// Throws a NullPointerException right away if the dialog has no window, rather than
			// failing later inside the flag calls.
			Objects.requireNonNull(window);
			// The dialog is shown while unfocusable, so it cannot bring the system bars back. The
			// activity's immersive UI flags are then copied onto the dialog's decor view, and only
			// after that is focus allowed again, which keeps the full-screen look while the dialog
			// is open.
			window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
			dialog.show();
			dialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
			dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		} else {
			afficheToast("Impossible_deffectuer_lachat_retentez_dans_quelques_instants");
			// A new client replaces billingClient, with this activity passed in twice, and f()
			// receives a BillingPurchaseListener bound to this activity. The previous client is
			// dropped with no further call made on it.
			com.android.billingclient.api.b_2 nouveauClient = new com.android.billingclient.api.b_2(null, this, this);
			billingClient = nouveauClient;
			nouveauClient.f(new BillingPurchaseListener(this));
		}

	}

    //___________________________________________________________________________________________________________________
	//Clic sur une vignette 'Jouer' dans l'activité
	public void activiteDefi_lanceNouveauDefi(View v) {
		// Stays 1 when the clicked view matches none of the seven play ids. The cards map Monday
		// to Sunday onto 2 to 8, the same numbers used as GameState ids.
		int jour = 1;
		GameState grilleDao;
		GridSetting joueurDao;

		jouesonClic();
		lanceSynchro();

		switch (v.getId()) {
			case R.id.defi_lundi_jouer_layout:
				jour = 2;
				break;
			case R.id.defi_mardi_jouer_layout:
				jour = 3;
				break;
			case R.id.defi_mercredi_jouer_layout:
				jour = 4;
				break;
			case R.id.defi_jeudi_jouer_layout:
				jour = 5;
				break;
			case R.id.defi_vendredi_jouer_layout:
				jour = 6;
				break;
			case R.id.defi_samedi_jouer_layout:
				jour = 7;
				break;
			case R.id.defi_dimanche_jouer_layout:
				jour = 8;
				break;
		}

		// Reads the GameState for the day currently stored in setting 6, not the one just tapped.
		// If that record is missing, nothing is written.
		grilleDao = mDatabase.getGameState(getCurrentDay());

		if (grilleDao != null) {
			// Tapping a different day writes its number into setting 6, which getCurrentDay
			// returns from then on. For example, tapping Wednesday stores 4.
			if (jour != getCurrentDay() ) {
				joueurDao = mDatabase.getGridSetting(6);
				if (joueurDao != null) {
					joueurDao.value = jour;
					mDatabase.updateGridSetting(joueurDao.id, joueurDao);
				}
			} else {
				// Tapping the day that is already selected writes 1 into setting 17, but only when
				// that game's status is perdue or gagnee. A game still in progress leaves the
				// settings untouched.
				if (grilleDao.status.equals("perdue") || grilleDao.status.equals("gagnee")) {          //Défi du jour déjà terminé
					joueurDao = mDatabase.getGridSetting(17);
					if (joueurDao != null) {
						joueurDao.value = 1L;
						mDatabase.updateGridSetting(joueurDao.id, joueurDao);
					}
				}
			}
		}

		// No intent extra or result is set. The choice exists only in the settings rows written
		// above.
		onBackPressed();

	}

    //___________________________________________________________________________________________________________________
	//Affiche l'annonce et attribue la récompense
	public void activiteDefi_lancePubliciteAvecRecompense(View v) {

		jouesonClic();
		lanceSynchro();

		// While the flag is set, a second tap does nothing, even on a different card.
		if (!adChargement) {
			adChargement = true;                                                              //Evite de démarrer plusieurs fois le chargement de l'annonce

			// An id that matches no case keeps the day name left by the previous tap in the static
			// field.
			switch (v.getId()) {
				case R.id.defi_lundi_publicite_layout:
					jourPubliciteRecompense = "lundi";
					break;
				case R.id.defi_mardi_publicite_layout:
					jourPubliciteRecompense = "mardi";
					break;
				case R.id.defi_mercredi_publicite_layout:
					jourPubliciteRecompense = "mercredi";
					break;
				case R.id.defi_jeudi_publicite_layout:
					jourPubliciteRecompense = "jeudi";
					break;
				case R.id.defi_vendredi_publicite_layout:
					jourPubliciteRecompense = "vendredi";
					break;
				case R.id.defi_samedi_publicite_layout:
					jourPubliciteRecompense = "samedi";
					break;
				case R.id.defi_dimanche_publicite_layout:
					jourPubliciteRecompense = "dimanche";
					break;
			}

			// Shows the ad if one is loaded. Otherwise it starts a load that shows the ad as soon
			// as it arrives.
			affichePubliciteRecompense();
		}
	}

    //___________________________________________________________________________________________________________________
	//Clic sur la flèche de retour dans l'activité
	public void activiteDefi_revientActivitePrecedente(View v) {
		// Plays the same click sound and starts the same background thread as the other buttons
		// before going back.
		jouesonClic();
		lanceSynchro();

		onBackPressed();
	}

    //___________________________________________________________________________________________________________________
	public final void jouesonClic() {

		// The click plays only when all of these hold: the menu sound setting is on, the music
		// stream volume is above 0, the stream is not muted (checked on Android 6 and later only),
		// the pool exists, and the sample has finished loading.
		if (ActiviteMenu.isSoundEnabled()) {
            //Joue un son car contrôle configuré et son activé
            boolean silencieux = false;

            AudioManager audioManager;
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

            if (audioManager != null) {
                // Volume is read from STREAM_MUSIC, the same stream that onCreate binds to the
                // hardware volume keys.
                int musicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    silencieux = audioManager.isStreamMute(AudioManager.STREAM_MUSIC);
                }

                // A zero volume or a muted stream each make the click silent.
                if (musicVolume == 0 || silencieux) {
                    silencieux = true;
                }
            }

            if (!silencieux) {
                //Son joué si son non silencieux
                if (sonMoteur != null && sonCharge) {
                    // Plays at full left and right volume with priority 1, no loop and normal
                    // rate.
                    sonMoteur.play(sonClic, 1, 1, 1, 0, 1);
                }
            }
        }
	}

    //___________________________________________________________________________________________________________________
	//Lance une tâche dans un thread en arrière-plan
	public final void lanceSynchro() {
        // Each call starts its own thread running VibrationRunnable with mode 0. No reference to
        // the thread is kept.
        new Thread(new VibrationRunnable(this, 0)).start();
	}

    //___________________________________________________________________________________________________________________
	public final void activePackPremium() {
		// Grants the premium pack locally. It does nothing once setting 4 already reads 1, so
		// repeated billing callbacks and the code 7 path cannot add a bonus life twice or reapply
		// the unlocks.
		GridSetting joueurDao;

		if (!pakPremiumActive()) {                                                              //Permet de n'activer le pack premium qu'une seule fois

			// Setting 4 is written before the loop, so pakPremiumActive returns true inside it.
			// getHintCost therefore receives true and in-progress games switch to modeIndice 3. If
			// the row is missing, both keep their non-premium values.
			joueurDao = mDatabase.getGridSetting(4);
			if (joueurDao != null) {
				joueurDao.value = 1L;
				mDatabase.updateGridSetting(joueurDao.id, joueurDao);
			}

			GameState grilleDao;
			// Walks GameState ids 1 to 8, so record 1 is updated along with the seven day cards.
			for (int jour = 1; jour < 9; jour++) {
				grilleDao = mDatabase.getGameState(jour);
				if (grilleDao != null) {
					// Only games that use lives get a new maxLives from getHintCost. A value of 0
					// stays 0.
					if (grilleDao.maxLives > 0) {
						grilleDao.maxLives = grilleDao.getHintCost(pakPremiumActive());
					}
					if (grilleDao.status.equals("en_cours")) {
						// An in-progress game that uses lives gains one life on top of its current
						// count.
						if (grilleDao.maxLives > 0) {
							grilleDao.lives++;
						}
						grilleDao.modeIndice = (pakPremiumActive() ? 3 : 1);
					}
					mDatabase.updateGameState(grilleDao.gameId, grilleDao);
				}
			}

			// Unlocks every day without the ad flag. debloqueDefi leaves days that are already
			// unlocked as they are.
			debloqueDefi("lundi", false);
			debloqueDefi("mardi", false);
			debloqueDefi("mercredi", false);
			debloqueDefi("jeudi", false);
			debloqueDefi("vendredi", false);
			debloqueDefi("samedi", false);
			debloqueDefi("dimanche", false);

			// Setting 5 is also set to 1 as part of the activation. With no row, it is skipped.
			joueurDao = mDatabase.getGridSetting(5);
			if (joueurDao != null) {
				joueurDao.value = 1L;
				mDatabase.updateGridSetting(joueurDao.id, joueurDao);
			}

			// Redraws at once so the locked cards open without leaving the screen.
			affichageMiseAJour();                                                    //Mise à jour de l'affichage pour activer les cartes
			afficheToast("Merci_activation_du_pack_premium");    //Notification de l'activation du pack premium
		}
	}

    //___________________________________________________________________________________________________________________
	//Mise à jour de l'affichage pour activer les cartes
	public final void affichageMiseAJour() {

        // Redraws all seven cards and the score panel from GameStates 2 to 8. Fourteen maps keyed
        // by French day name hold each card's views, so the loop finds them by the day string
        // stored in the record. Unlocked cards show play or replay, score, time, lives and
        // difficulty. Locked cards show only their unlock block, plus badges for the premium pack
        // and the ad while those offers are visible.
        NumberFormat nombreFormat;

        HashMap<String, View> carteJouerLayoutTable;
        HashMap<String, View> scoreLayoutTable, scoreLayoutSeparationTable, carteCaracteristiquesTable;
        HashMap<String, View> deblocageLayoutTable;
        HashMap<String, TextView> carteJouerTexteTable, scoreValeurTable, dureeTable, nbrVieTable, difficulteTable;
        HashMap<String, ImageView> difficulteImageTable, ligne1LigneSeparationHorizontaleTable;
        HashMap<String, ImageView> carteJouerImageTable, carteBloqueImageTable;

		int jour, scoreTotalAvantBonus, nbrDefiRussi;

        TextView scoreValeurglobal, scoreCumul, scoreTrois, scoreSept;
        String jourDebloque = "";

		// Badges are spaced 100 ms apart starting at 1000 ms. Three unstarted unlocked cards get
		// their play badges at 1000, 1100 and 1200 ms. A locked card counts as one step even when
		// both of its badges appear.
		int delaiApparition = 1000;                                                     //Délai avant l'apparition de la prochaine pastille

		GameState grilleDao;

        carteJouerLayoutTable = new HashMap<>();
        carteJouerTexteTable = new HashMap<>();
		scoreLayoutTable = new HashMap<>();
		scoreLayoutSeparationTable = new HashMap<>();
        carteCaracteristiquesTable = new HashMap<>();
        deblocageLayoutTable = new HashMap<>();
        scoreValeurTable = new HashMap<>();
        dureeTable = new HashMap<>();
        nbrVieTable = new HashMap<>();
        difficulteTable = new HashMap<>();
        difficulteImageTable = new HashMap<>();
        ligne1LigneSeparationHorizontaleTable = new HashMap<>();
        carteJouerImageTable = new HashMap<>();
        carteBloqueImageTable = new HashMap<>();

        carteJouerLayoutTable.put("lundi", findViewById(R.id.defi_lundi_jouer_score_layout));
        carteJouerLayoutTable.put("mardi", findViewById(R.id.defi_mardi_jouer_score_layout));
        carteJouerLayoutTable.put("mercredi", findViewById(R.id.defi_mercredi_jouer_score_layout));
        carteJouerLayoutTable.put("jeudi", findViewById(R.id.defi_jeudi_jouer_score_layout));
        carteJouerLayoutTable.put("vendredi", findViewById(R.id.defi_vendredi_jouer_score_layout));
        carteJouerLayoutTable.put("samedi", findViewById(R.id.defi_samedi_jouer_score_layout));
        carteJouerLayoutTable.put("dimanche", findViewById(R.id.defi_dimanche_jouer_score_layout));

        carteJouerTexteTable.put("lundi", findViewById(R.id.defi_lundi_jouer_texte));
        carteJouerTexteTable.put("mardi", findViewById(R.id.defi_mardi_jouer_texte));
        carteJouerTexteTable.put("mercredi", findViewById(R.id.defi_mercredi_jouer_texte));
        carteJouerTexteTable.put("jeudi", findViewById(R.id.defi_jeudi_jouer_texte));
        carteJouerTexteTable.put("vendredi", findViewById(R.id.defi_vendredi_jouer_texte));
        carteJouerTexteTable.put("samedi", findViewById(R.id.defi_samedi_jouer_texte));
        carteJouerTexteTable.put("dimanche", findViewById(R.id.defi_dimanche_jouer_texte));

        scoreLayoutTable.put("lundi", findViewById(R.id.defi_lundi_score_layout));
        scoreLayoutTable.put("mardi", findViewById(R.id.defi_mardi_score_layout));
        scoreLayoutTable.put("mercredi", findViewById(R.id.defi_mercredi_score_layout));
        scoreLayoutTable.put("jeudi", findViewById(R.id.defi_jeudi_score_layout));
        scoreLayoutTable.put("vendredi", findViewById(R.id.defi_vendredi_score_layout));
        scoreLayoutTable.put("samedi", findViewById(R.id.defi_samedi_score_layout));
        scoreLayoutTable.put("dimanche", findViewById(R.id.defi_dimanche_score_layout));

        scoreLayoutSeparationTable.put("lundi", findViewById(R.id.defi_lundi_ligne_separation));
        scoreLayoutSeparationTable.put("mardi", findViewById(R.id.defi_mardi_ligne_separation));
        scoreLayoutSeparationTable.put("mercredi", findViewById(R.id.defi_mercredi_ligne_separation));
        scoreLayoutSeparationTable.put("jeudi", findViewById(R.id.defi_jeudi_ligne_separation));
        scoreLayoutSeparationTable.put("vendredi", findViewById(R.id.defi_vendredi_ligne_separation));
        scoreLayoutSeparationTable.put("samedi", findViewById(R.id.defi_samedi_ligne_separation));
        scoreLayoutSeparationTable.put("dimanche", findViewById(R.id.defi_dimanche_ligne_separation));

        carteCaracteristiquesTable.put("lundi", findViewById(R.id.defi_lundi_caracteristique_layout));
        carteCaracteristiquesTable.put("mardi", findViewById(R.id.defi_mardi_caracteristique_layout));
        carteCaracteristiquesTable.put("mercredi", findViewById(R.id.defi_mercredi_caracteristique_layout));
        carteCaracteristiquesTable.put("jeudi", findViewById(R.id.defi_jeudi_caracteristique_layout));
        carteCaracteristiquesTable.put("vendredi", findViewById(R.id.defi_vendredi_caracteristique_layout));
        carteCaracteristiquesTable.put("samedi", findViewById(R.id.defi_samedi_caracteristique_layout));
        carteCaracteristiquesTable.put("dimanche", findViewById(R.id.defi_dimanche_caracteristique_layout));

        deblocageLayoutTable.put("lundi", findViewById(R.id.defi_lundi_deblocage_layout));
        deblocageLayoutTable.put("mardi", findViewById(R.id.defi_mardi_deblocage_layout));
        deblocageLayoutTable.put("mercredi", findViewById(R.id.defi_mercredi_deblocage_layout));
        deblocageLayoutTable.put("jeudi", findViewById(R.id.defi_jeudi_deblocage_layout));
        deblocageLayoutTable.put("vendredi", findViewById(R.id.defi_vendredi_deblocage_layout));
        deblocageLayoutTable.put("samedi", findViewById(R.id.defi_samedi_deblocage_layout));
        deblocageLayoutTable.put("dimanche", findViewById(R.id.defi_dimanche_deblocage_layout));

        scoreValeurTable.put("lundi", findViewById(R.id.defi_lundi_score_valeur_texte));
        scoreValeurTable.put("mardi", findViewById(R.id.defi_mardi_score_valeur_texte));
        scoreValeurTable.put("mercredi", findViewById(R.id.defi_mercredi_score_valeur_texte));
        scoreValeurTable.put("jeudi", findViewById(R.id.defi_jeudi_score_valeur_texte));
        scoreValeurTable.put("vendredi", findViewById(R.id.defi_vendredi_score_valeur_texte));
        scoreValeurTable.put("samedi", findViewById(R.id.defi_samedi_score_valeur_texte));
        scoreValeurTable.put("dimanche", findViewById(R.id.defi_dimanche_score_valeur_texte));

        dureeTable.put("lundi", findViewById(R.id.defi_lundi_temps_texte));
        dureeTable.put("mardi", findViewById(R.id.defi_mardi_temps_texte));
        dureeTable.put("mercredi", findViewById(R.id.defi_mercredi_temps_texte));
        dureeTable.put("jeudi", findViewById(R.id.defi_jeudi_temps_texte));
        dureeTable.put("vendredi", findViewById(R.id.defi_vendredi_temps_texte));
        dureeTable.put("samedi", findViewById(R.id.defi_samedi_temps_texte));
        dureeTable.put("dimanche", findViewById(R.id.defi_dimanche_temps_texte));

        nbrVieTable.put("lundi", findViewById(R.id.defi_lundi_vie_texte));
        nbrVieTable.put("mardi", findViewById(R.id.defi_mardi_vie_texte));
        nbrVieTable.put("mercredi", findViewById(R.id.defi_mercredi_vie_texte));
        nbrVieTable.put("jeudi", findViewById(R.id.defi_jeudi_vie_texte));
        nbrVieTable.put("vendredi", findViewById(R.id.defi_vendredi_vie_texte));
        nbrVieTable.put("samedi", findViewById(R.id.defi_samedi_vie_texte));
        nbrVieTable.put("dimanche", findViewById(R.id.defi_dimanche_vie_texte));

        difficulteTable.put("lundi", findViewById(R.id.defi_lundi_difficulte_texte));
        difficulteTable.put("mardi", findViewById(R.id.defi_mardi_difficulte_texte));
        difficulteTable.put("mercredi", findViewById(R.id.defi_mercredi_difficulte_texte));
        difficulteTable.put("jeudi", findViewById(R.id.defi_jeudi_difficulte_texte));
        difficulteTable.put("vendredi", findViewById(R.id.defi_vendredi_difficulte_texte));
        difficulteTable.put("samedi", findViewById(R.id.defi_samedi_difficulte_texte));
        difficulteTable.put("dimanche", findViewById(R.id.defi_dimanche_difficulte_texte));

        difficulteImageTable.put("lundi", findViewById(R.id.defi_lundi_difficulte_image));
        difficulteImageTable.put("mardi", findViewById(R.id.defi_mardi_difficulte_image));
        difficulteImageTable.put("mercredi", findViewById(R.id.defi_mercredi_difficulte_image));
        difficulteImageTable.put("jeudi", findViewById(R.id.defi_jeudi_difficulte_image));
        difficulteImageTable.put("vendredi", findViewById(R.id.defi_vendredi_difficulte_image));
        difficulteImageTable.put("samedi", findViewById(R.id.defi_samedi_difficulte_image));
        difficulteImageTable.put("dimanche", findViewById(R.id.defi_dimanche_difficulte_image));

        ligne1LigneSeparationHorizontaleTable.put("lundi", findViewById(R.id.defi_lundi_ligne_separation_horizontal));
        ligne1LigneSeparationHorizontaleTable.put("mardi", findViewById(R.id.defi_mardi_ligne_separation_horizontal));
        ligne1LigneSeparationHorizontaleTable.put("mercredi", findViewById(R.id.defi_mercredi_ligne_separation_horizontal));
        ligne1LigneSeparationHorizontaleTable.put("jeudi", findViewById(R.id.defi_jeudi_ligne_separation_horizontal));
        ligne1LigneSeparationHorizontaleTable.put("vendredi", findViewById(R.id.defi_vendredi_ligne_separation_horizontal));
        ligne1LigneSeparationHorizontaleTable.put("samedi", findViewById(R.id.defi_samedi_ligne_separation_horizontal));
        ligne1LigneSeparationHorizontaleTable.put("dimanche", findViewById(R.id.defi_dimanche_ligne_separation_horizontal));

        carteJouerImageTable.put("lundi", findViewById(R.id.defi_lundi_jouer_image));
        carteJouerImageTable.put("mardi", findViewById(R.id.defi_mardi_jouer_image));
        carteJouerImageTable.put("mercredi", findViewById(R.id.defi_mercredi_jouer_image));
        carteJouerImageTable.put("jeudi", findViewById(R.id.defi_jeudi_jouer_image));
        carteJouerImageTable.put("vendredi", findViewById(R.id.defi_vendredi_jouer_image));
        carteJouerImageTable.put("samedi", findViewById(R.id.defi_samedi_jouer_image));
        carteJouerImageTable.put("dimanche", findViewById(R.id.defi_dimanche_jouer_image));

        carteBloqueImageTable.put("lundi", findViewById(R.id.defi_lundi_bloque_image));
        carteBloqueImageTable.put("mardi", findViewById(R.id.defi_mardi_bloque_image));
        carteBloqueImageTable.put("mercredi", findViewById(R.id.defi_mercredi_bloque_image));
        carteBloqueImageTable.put("jeudi", findViewById(R.id.defi_jeudi_bloque_image));
        carteBloqueImageTable.put("vendredi", findViewById(R.id.defi_vendredi_bloque_image));
        carteBloqueImageTable.put("samedi", findViewById(R.id.defi_samedi_bloque_image));
        carteBloqueImageTable.put("dimanche", findViewById(R.id.defi_dimanche_bloque_image));

        // Formats with the device locale's grouping, so 30000 may show as 30,000 or 30 000.
        nombreFormat = NumberFormat.getNumberInstance();

        nbrDefiRussi = 0;
		scoreTotalAvantBonus = 0;
		// Only days that have a record are touched. A missing record leaves that card as the
		// layout or the last redraw left it, and adds nothing to the totals.
		for (jour = 2; jour < 9; jour++) {                                                      //Parcours les 7 défis
			grilleDao = mDatabase.getGameState(jour);
			if (grilleDao != null) {
                // The card is chosen by the record's day string. A value that is not a key in the
                // maps falls back to Monday's card. requireNonNull throws if the day is null.
                jourDebloque = grilleDao.day;
                Objects.requireNonNull(jourDebloque);
                if (!carteBloqueImageTable.containsKey(jourDebloque)) {                         //Jour inconnu : vignette du lundi
                    jourDebloque = "lundi";
                }
				if (grilleDao.debloque) {                                                              //Défi débloqué
					carteBloqueImageTable.get(jourDebloque).setImageResource(R.drawable.ic_debloque);
					if (grilleDao.commence) {                                                          //Si le défi a été commencé
						// A started game counts as in progress only when it is the day held in
						// setting 6 and its status is neither perdue nor gagnee. Every other
						// started game offers replay.
						if (grilleDao.gameId == getCurrentDay() && (!grilleDao.status.equals("perdue") && !grilleDao.status.equals("gagnee"))) {    //Si le défi est en cours
							carteJouerImageTable.get(jourDebloque).setImageResource(R.drawable.ic_jouer_avec_cercle_48dp);
                            carteJouerTexteTable.get(jourDebloque).setText(R.string.Grille_en_cours);
                        } else {                                                                 //Le défi n'est plus en cours
							carteJouerImageTable.get(jourDebloque).setImageResource(R.drawable.ic_rejouer_48dp);
                            carteJouerTexteTable.get(jourDebloque).setText(R.string.Rejouer);
                        }

                        // Only started games with a positive score count as successes and add to
                        // the pre-bonus total.
                        if (grilleDao.score > 0) {                                                      //Si un score a été acquis
							nbrDefiRussi++;
							scoreTotalAvantBonus += grilleDao.score;
							scoreValeurTable.get(jourDebloque).setText(nombreFormat.format(grilleDao.score));
                            scoreLayoutTable.get(jourDebloque).setVisibility(View.VISIBLE);
                            scoreLayoutSeparationTable.get(jourDebloque).setVisibility(View.VISIBLE);
                        } else {                                                                    //Pas de score acquis
							scoreLayoutTable.get(jourDebloque).setVisibility(View.GONE);
                            scoreLayoutSeparationTable.get(jourDebloque).setVisibility(View.GONE);
						}
					} else {                                                                        //Le défi n'a pas été commencé
						carteJouerImageTable.get(jourDebloque).setImageResource(R.drawable.ic_jouer_avec_cercle_48dp);
                        carteJouerTexteTable.get(jourDebloque).setText(R.string.Jouer);

                        scoreLayoutTable.get(jourDebloque).setVisibility(View.GONE);
                        scoreLayoutSeparationTable.get(jourDebloque).setVisibility(View.GONE);
						// With animations on, the play badge is left to a DispatchTask posted on
						// handler at the running delay. With animations off, it appears at once.
						if (!ActiviteMenu.getAnimation().equals("aucune")) {
                            handler.postDelayed(new DispatchTask(this, jourDebloque, 0), delaiApparition);
							delaiApparition += 100;
						} else {
							showPlayBadge(jourDebloque);                                                      //Affiche la pastille uniquement si pas d'animation
						}

					}

					// Elapsed seconds are split into a zero-padded mm:ss string. For example, 125
					// gives minutes 2 and seconds 5, shown as 02:05. Minutes are not capped, so
					// 3725 shows as 62:05.
					int temps = grilleDao.elapsed;
					int minutes = temps / 60;
					int secondes = temps % 60;
					String strMinute, strSeconde, strDuree;

                    if (minutes < 10) {
                        strMinute = "0" + minutes;
                    } else {
                        strMinute = String.valueOf(minutes);
                    }
                    if (secondes < 10) {
                        strSeconde = "0" + secondes;
                    } else {
                        strSeconde = String.valueOf(secondes);
                    }

                    strDuree = strMinute + ":";
                    strDuree += strSeconde;
                    dureeTable.get(jourDebloque).setText(strDuree);                          //Remplissage texte durée

                    // Shows maxLives, not the lives remaining.
                    nbrVieTable.get(jourDebloque).setText(String.valueOf(grilleDao.maxLives));       //Remplissage texte nbr vies

                    // An unknown difficulty string falls back to the beginner icon and label.
                    int difficulteImage = R.drawable.ic_debutant_colore_32dp;
                    String difficulteValeur = getString(R.string.Debutant);
                    switch (grilleDao.difficulty) {
                        case "debutant":
                            difficulteImage = R.drawable.ic_debutant_colore_32dp;
                            difficulteValeur = getString(R.string.Debutant);
                            break;
                        case "confirme":
                            difficulteImage = R.drawable.ic_confirme_colore_32dp;
                            difficulteValeur = getString(R.string.Confirme);
                            break;
                        case "intermediaire":
                            difficulteImage = R.drawable.ic_intermediaire_colore_32dp;
                            difficulteValeur = getString(R.string.Intermediaire);
                            break;
                        case "expert":
                            difficulteImage = R.drawable.ic_expert_colore_32dp;
                            difficulteValeur = getString(R.string.Expert);
                            break;
                        case "diabolique":
                            difficulteImage = R.drawable.ic_diabolique_colore_32dp;
                            difficulteValeur = getString(R.string.Diabolique);
                            break;
                    }
                    difficulteImageTable.get(jourDebloque).setImageResource(difficulteImage);
                    difficulteTable.get(jourDebloque).setText(difficulteValeur);

                    // An unlocked card shows its play, separator and stats blocks and hides the
                    // unlock block. The locked branch below does the reverse.
                    carteJouerLayoutTable.get(jourDebloque).setVisibility(View.VISIBLE);
                    ligne1LigneSeparationHorizontaleTable.get(jourDebloque).setVisibility(View.VISIBLE);
					carteCaracteristiquesTable.get(jourDebloque).setVisibility(View.VISIBLE);
                    deblocageLayoutTable.get(jourDebloque).setVisibility(View.GONE);
				} else {                                                                                //Défi pas débloqué - Affiche un cadenas fermé dans la vignette du défi concerné
																										//Affiche uniquement la vignette de déblocage du défi (soit la pub soit le pack premium)

                    carteBloqueImageTable.get(jourDebloque).setImageResource(R.drawable.ic_bloque);

                    // A locked card hides its play, separator and stats blocks and shows only the
                    // unlock block, which holds the ad and premium buttons.
                    carteJouerLayoutTable.get(jourDebloque).setVisibility(View.GONE);
                    ligne1LigneSeparationHorizontaleTable.get(jourDebloque).setVisibility(View.GONE);
                    carteCaracteristiquesTable.get(jourDebloque).setVisibility(View.GONE);
                    deblocageLayoutTable.get(jourDebloque).setVisibility(View.VISIBLE);

					boolean packExtension = false;
					boolean packPublicite = false;

					// When animated, both badges for this card are posted with the same delay, and
					// the delay grows only once, and only if at least one was posted. An offer
					// whose GameRecord is hidden posts nothing.
					if (!ActiviteMenu.getAnimation().equals("aucune")) {

                        if (isOfferAvailable("pack_premium")) {                           //Pack premium disponible
                            handler.postDelayed(new DispatchVibrateTask(this, jourDebloque, 0), delaiApparition);
                            packExtension = true;
                        }
                        if (isOfferAvailable("defi_publicite")) {                       //Publicité disponible
                            handler.postDelayed(new StringCallRunnable(this, jourDebloque), delaiApparition);
                            packPublicite = true;
                        }

                        if (packExtension || packPublicite) {                                                   //Procède à une apparition
							delaiApparition += 100;
						}
					} else {
						// Without animation, the visible offers' badges appear immediately.
						if (isOfferAvailable("pack_premium")) {                                   //Pack premium disponible
                            showPremiumBadge(jourDebloque);
                        }
                        if (isOfferAvailable("defi_publicite")) {                               //Publicité disponible
                            showAdBadge(jourDebloque);
                        }
                    }
				}
			}
		}

		// Three or more successes add 30,000, and all seven add a further 70,000. For example,
		// seven games scoring 5,000 each give 35,000 + 30,000 + 70,000 = 135,000. Below the
		// thresholds, the bonus labels are not rewritten and keep whatever text they had.
		int bonusTrois = 0;                                                                     //Bonus si 3 défis réussis
		int bonusSept = 0;                                                                      //Bonus si 7 défis réussis
		if (nbrDefiRussi >= 3) {                                                                  //Bonus si 3 défis réussis
			bonusTrois = 10000 * 3;                                                             //30 000 points
			scoreTrois = findViewById(R.id.defi_trois_defi_reussi_valeur_texte);
			StringBuilder strBonusTrois = new StringBuilder();
			strBonusTrois.append(getString(R.string.signe_plus)).append(" ");
			strBonusTrois.append(nombreFormat.format(bonusTrois)).append(" ");
			strBonusTrois.append(getString(R.string.Pts));
			scoreTrois.setText(strBonusTrois.toString());
		}
		if (nbrDefiRussi == 7) {                                                                  //Bonus si 7 défis réussis
			bonusSept = 10000 * 7;
			scoreSept = findViewById(R.id.defi_sept_defi_reussi_valeur_texte);
			StringBuilder strBonusSept = new StringBuilder();
			strBonusSept.append(getString(R.string.signe_plus)).append(" ");
			strBonusSept.append(nombreFormat.format(bonusSept)).append(" ");
			strBonusSept.append(getString(R.string.Pts));
			scoreSept.setText(strBonusSept.toString());
		}

		// The cumulative label shows the sum before any bonus.
		scoreCumul = findViewById(R.id.defi_cumul_avant_bonus_valeur_texte);
		StringBuilder strScoreTotal = new StringBuilder();
		strScoreTotal.append(nombreFormat.format(scoreTotalAvantBonus)).append(" ");
		strScoreTotal.append(getString(R.string.Pts));
		scoreCumul.setText(strScoreTotal.toString());

		scoreValeurglobal = findViewById(R.id.defi_score_valeur_texte);
		StringBuilder strScore = new StringBuilder();
		strScore.append(nombreFormat.format(scoreTotalAvantBonus + bonusSept + bonusTrois)).append(" ");
		strScore.append(getString(R.string.Pts));
		scoreValeurglobal.setText(strScore.toString());

		// Setting 18 keeps the highest weekly total reached. It is raised only when the current
		// total is larger, and a missing row reads as 0 for the comparison.
		int bestDefis = 0;
		GridSetting joueurDao = mDatabase.getGridSetting(18);
		if (joueurDao != null) {
			bestDefis = (int) joueurDao.value;
		}
		if (bestDefis < scoreTotalAvantBonus + bonusSept + bonusTrois) {                          //Mise à jour du meilleur score des défis
			joueurDao = mDatabase.getGridSetting(18);
			if (joueurDao != null) {
				joueurDao.value = scoreTotalAvantBonus + bonusSept + bonusTrois;
				mDatabase.updateGridSetting(joueurDao.id, joueurDao);
			}
		}

		TextView score = findViewById(R.id.defi_record_valeur_texte);
		StringBuilder strBestDefis = new StringBuilder();
		// Read again after the possible update, so the label shows the stored value, or 0 when the
		// row is missing.
		joueurDao = mDatabase.getGridSetting(18);
		strBestDefis.append(nombreFormat.format((joueurDao != null ? (int) joueurDao.value : 0))).append(" ");
		strBestDefis.append(getString(R.string.Pts));
		score.setText(strBestDefis.toString());

	}

    //___________________________________________________________________________________________________________________
	public final void affichePubliciteRecompense() {

		// Shows the loaded rewarded ad. If none is loaded, it shows a download toast and loads one
		// with recharge true, so onLoaded shows it on arrival. Nothing happens while the premium
		// pack is active.
		if (!pakPremiumActive()) {                                                              //Pas d'affichage si pack prenium actif
			if (annoncePubliciteRecompense != null) {

				// The reward does not unlock the card here. It only records the day, the time and
				// an analytics event, and onResume does the unlocking later.
				annoncePubliciteRecompense.show(ActiviteDefi.this, new RewardListener() {
					@Override
					public void onReward(RewardEvent rewardItem) {

						Bundle bundle;
						GridSetting joueurDao;

						bundle = new Bundle();
						// Logs recompense_publicite_defi with an empty bundle.
						mFirebaseAnalytics.logEvent("recompense_publicite_defi", bundle);                //Google Analytics

						// Setting 2 receives the reward time in milliseconds since the epoch.
						joueurDao = mDatabase.getGridSetting(2);                                                         //Stockage de la date de déblocage
						if (joueurDao != null) {
							joueurDao.value = System.currentTimeMillis();
							mDatabase.updateGridSetting(joueurDao.id, joueurDao);
						}

						// Writes the static field rather than an instance field, so the pending
						// day is still there for whichever instance resumes next.
						jourDebloque = jourPubliciteRecompense;
					}
				});

			} else {                                                                                //Pub pas téléchargé
				afficheToast("Telechargement_de_la_video");
				chargePubliciteRecompense(true);
			}
		}
	}

    //___________________________________________________________________________________________________________________
	//Fait apparaitre la pastille du pack premium dans une vignette défi bloquée
	public final void showPremiumBadge(String jour) {
		// Makes the premium badge of the named day visible. A name outside the seven days finds no
		// view, and the method does nothing.
		View pastille = null;

		switch (jour) {
			case "lundi":
				pastille = findViewById(R.id.defi_lundi_pack_premium_pastille);
				break;
			case "mardi":
				pastille = findViewById(R.id.defi_mardi_pack_premium_pastille);
				break;
			case "mercredi":
				pastille = findViewById(R.id.defi_mercredi_pack_premium_pastille);
				break;
			case "jeudi":
				pastille = findViewById(R.id.defi_jeudi_pack_premium_pastille);
				break;
			case "vendredi":
				pastille = findViewById(R.id.defi_vendredi_pack_premium_pastille);
				break;
			case "samedi":
				pastille = findViewById(R.id.defi_samedi_pack_premium_pastille);
				break;
			case "dimanche":
				pastille = findViewById(R.id.defi_dimanche_pack_premium_pastille);
				break;
		}

        // With animations on, the badge starts transparent at zero scale and grows to full over
        // 400 ms with the shared overshoot interpolator. Without animation, it snaps straight to
        // full size.
        if (!ActiviteMenu.getAnimation().equals("aucune")) {
            if (pastille != null) {
                pastille.setAlpha(0);
                pastille.setScaleX(0);
                pastille.setScaleY(0);
                pastille.setVisibility(View.VISIBLE);
                UiUtils.animateWithOvershoot(AnimationHelper.animateAlphaScale(pastille.animate(), 1.0f, 1.0f, 1.0f)
                        .setDuration(400)
                        .setStartDelay(0), overshootInterpolator, null);
            }
        } else {
            if (pastille != null) {
                pastille.setAlpha(1.0f);
                pastille.setScaleX(1.0f);
                pastille.setScaleY(1.0f);
                pastille.setVisibility(View.VISIBLE);
            }
        }
	}

    //___________________________________________________________________________________________________________________
	//Fait apparaitre une pastille d'information dans une vignette défi disponible (pour but de jouer la grille)
	public final void showPlayBadge(String jour) {
		// Uses the same pop-in as showPremiumBadge, applied to the play badge of an unlocked,
		// unstarted card. affichageMiseAJour calls it directly when animations are off.
		View pastille = null;

		switch (jour) {
			case "lundi":
				pastille = findViewById(R.id.defi_lundi_jouer_pastille);
				break;
			case "mardi":
				pastille = findViewById(R.id.defi_mardi_jouer_pastille);
				break;
			case "mercredi":
				pastille = findViewById(R.id.defi_mercredi_jouer_pastille);
				break;
			case "jeudi":
				pastille = findViewById(R.id.defi_jeudi_jouer_pastille);
				break;
			case "vendredi":
				pastille = findViewById(R.id.defi_vendredi_jouer_pastille);
				break;
			case "samedi":
				pastille = findViewById(R.id.defi_samedi_jouer_pastille);
				break;
			case "dimanche":
				pastille = findViewById(R.id.defi_dimanche_jouer_pastille);
				break;
		}

        if (!ActiviteMenu.getAnimation().equals("aucune")) {
            if (pastille != null) {
                pastille.setAlpha(0);
                pastille.setScaleX(0);
                pastille.setScaleY(0);
                pastille.setVisibility(View.VISIBLE);
                UiUtils.animateWithOvershoot(AnimationHelper.animateAlphaScale(pastille.animate(), 1.0f, 1.0f, 1.0f)
                        .setDuration(400)
                        .setStartDelay(0), overshootInterpolator, null);
            }
        } else {
            if (pastille != null) {
                pastille.setAlpha(1.0f);
                pastille.setScaleX(1.0f);
                pastille.setScaleY(1.0f);
                pastille.setVisibility(View.VISIBLE);
            }
        }
	}

    //___________________________________________________________________________________________________________________
	//Fait apparaitre la pastille de publicité dans une vignette défi bloquée
	public final void showAdBadge(String jour) {
		// Uses the same pop-in for the ad badge on a locked card. Unknown day names do nothing.
		View pastille = null;

		switch (jour) {
			case "lundi":
				pastille = findViewById(R.id.defi_lundi_publicite_pastille);
				break;
			case "mardi":
				pastille = findViewById(R.id.defi_mardi_publicite_pastille);
				break;
			case "mercredi":
				pastille = findViewById(R.id.defi_mercredi_publicite_pastille);
				break;
			case "jeudi":
				pastille = findViewById(R.id.defi_jeudi_publicite_pastille);
				break;
			case "vendredi":
				pastille = findViewById(R.id.defi_vendredi_publicite_pastille);
				break;
			case "samedi":
				pastille = findViewById(R.id.defi_samedi_publicite_pastille);
				break;
			case "dimanche":
				pastille = findViewById(R.id.defi_dimanche_publicite_pastille);
				break;
		}

        if (!ActiviteMenu.getAnimation().equals("aucune")) {
            if (pastille != null) {
                pastille.setAlpha(0.0f);
                pastille.setScaleX(0.0f);
                pastille.setScaleY(0.0f);
                pastille.setVisibility(View.VISIBLE);
                UiUtils.animateWithOvershoot(AnimationHelper.animateAlphaScale(pastille.animate(), 1.0f, 1.0f, 1.0f)
                        .setDuration(400)
                        .setStartDelay(0), overshootInterpolator, null);
            }
        } else {
            if (pastille != null) {
                pastille.setAlpha(1.0f);
                pastille.setScaleX(1.0f);
                pastille.setScaleY(1.0f);
                pastille.setVisibility(View.VISIBLE);
            }
        }
	}

    //___________________________________________________________________________________________________________________
	//Affiche un message personnalisé
	public final void afficheToast(String texte) {

        // Shows a custom toast chosen by a key string. Each known key sets its text and some also
        // set an icon. All known keys except Defi_debloque use the long duration. An unknown key
        // keeps the layout's default text and uses the short duration.
        View layout;
        LayoutInflater inflater;
        ImageView toastImage;
        TextView toastTexte;

        int duree = Toast.LENGTH_LONG;

        inflater = getLayoutInflater();
		layout = inflater.inflate(R.layout.toast, findViewById(R.id.toast_layout));

		toastImage = layout.findViewById(R.id.toast_image);
		toastTexte = layout.findViewById(R.id.toast_texte);

		// Cancelling the previous toast first keeps quick successive messages from queuing up
		// behind each other.
		if (toast != null) {
			toast.cancel();
		}
		toast = new Toast(this);

        switch (texte) {
            case "Defi_debloque":
                toastImage.setImageResource(R.drawable.ic_defi_avec_cercle_36dp);
                // Only the unlocked-challenge icon takes the theme color from codeCouleur.
                toastImage.setColorFilter(codeCouleur);
                toastTexte.setText(R.string.Defi_debloque);
                duree = Toast.LENGTH_SHORT;
                break;
            case "Telechargement_de_la_video":
                toastTexte.setText(R.string.Telechargement_de_la_video);
                break;
            case "Impossible_de_telecharger_la_video_verifiez_votre_connexion":
                toastTexte.setText(R.string.Impossible_de_telecharger_la_video_verifiez_votre_connexion);
                break;
            case "Impossible_de_telecharger_la_video_retentez_plus_tard":
                toastTexte.setText(R.string.Impossible_de_telecharger_la_video_retentez_plus_tard);
                break;
            case "Merci_activation_du_pack_premium":
                toastImage.setImageResource(R.drawable.ic_pack_premium_36dp);
                toastTexte.setText(R.string.Merci_activation_du_pack_premium);
                break;
            case "Impossible_deffectuer_lachat_verifiez_votre_connexion":
                toastTexte.setText(R.string.Impossible_deffectuer_lachat_verifiez_votre_connexion);
                break;
            case "Impossible_deffectuer_lachat_retentez_dans_quelques_instants":
                toastTexte.setText(R.string.Impossible_deffectuer_lachat_retentez_dans_quelques_instants);
                break;
            case "Impossible_deffectuer_lachat_retentez_plus_tard":
                toastTexte.setText(R.string.Impossible_deffectuer_lachat_retentez_plus_tard);
                break;
            case "Merci_le_pack_premium_sera_active_des_la_validation":
                toastImage.setImageResource(R.drawable.ic_pack_premium_36dp);
                toastTexte.setText(R.string.Merci_le_pack_premium_sera_active_des_la_validation);
                break;
            case "Impossible_deffectuer_lachat_pack_premium_deja_achete":
                toastTexte.setText(R.string.Impossible_deffectuer_lachat_pack_premium_deja_achete);
                break;
            default:
                duree = Toast.LENGTH_SHORT;                                  //Durée par défaut du toast
                break;
        }

		toast.setDuration(duree);
		toast.setView(layout);

		// In portrait the toast sits 48 dp above the bottom, converted to pixels with densityDpi /
		// 160. For example, on a 480 dpi screen that is 48 × 480 / 160 = 144 px. Otherwise it is
		// placed at the top edge.
		if (getOrientationName().equals("portrait")) {
            toast.setGravity(Gravity.BOTTOM, 0, (int) ((getResources().getDisplayMetrics().densityDpi / 160f) * 48.0f));
        } else {
            if (encocheHauteur > 0 && getOrientationName().equals("portrait")) {
                toast.setGravity(Gravity.TOP, 0, encocheHauteur);
            } else {
                toast.setGravity(Gravity.TOP, 0, 0);
            }
        }

		toast.show();
	}

    //___________________________________________________________________________________________________________________
    @Override
	public void onAttachedToWindow() {

		super.onAttachedToWindow();

		// Root window insets are available only once the view is attached, which is why the cutout
		// is read here and not in onCreate.
		int encocheHauteur = 0;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DisplayCutout cutout;

			// getDisplayCutout returns null on a screen without a cutout, and then the height
			// stays 0.
			cutout = getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
			if (cutout != null) {
                encocheHauteur = cutout.getSafeInsetTop();
            }
		}

		this.encocheHauteur = encocheHauteur;
	}

    //___________________________________________________________________________________________________________________
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Sets up the screen in a fixed order. The theme is set before super.onCreate and
		// setContentView so the style applies. The database is opened before anything reads
		// settings. The ad request is built only without the pack. The billing client is created
		// last.
		int style;
        String orientation, couleur, theme;

		//Préférence
		ActiviteMenu.preferences = getSharedPreferences("preferences", Context.MODE_PRIVATE);

		//Détecte si le thème du système est sombre ou pas (Android 10 - niveau 29)
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			// Masks uiMode down to the night bits. Below Android 10, modeNuit stays false, so
			// automatique then always means the normal theme.
			modeNuit = (getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
		}

		//Fixe le thème et sa couleur
		couleur = ActiviteMenu.getColor();
		theme = ActiviteMenu.getDarkTheme();

		// desactive, or automatique during the day, picks a light style. active, or automatique at
		// night, picks a dark one. A color not in the list sets no style, which leaves the
		// activity's default theme in place.
		if (theme.equals("desactive") || (theme.equals("automatique") && !modeNuit)) {             //Thème normal
            switch (couleur) {
                case "vert":
                    setTheme(R.style.AppTheme_Vert);
                    break;
                case "bleu":
                    setTheme(R.style.AppTheme_Bleu);
                    break;
                case "sarcelle":
                    setTheme(R.style.AppTheme_Sarcelle);
                    break;
                case "violet":
                    setTheme(R.style.AppTheme_Violet);
                    break;
                case "indigo":
                    setTheme(R.style.AppTheme_Indigo);
                    break;
                case "bleu_gris":
                    setTheme(R.style.AppTheme_Bleugris);
                    break;
                case "gris":
                    setTheme(R.style.AppTheme_Gris);
                    break;
            }
        } else {
            if (theme.equals("active") || (theme.equals("automatique") && modeNuit)) {
                switch (couleur) {
                    case "vert":
                        setTheme(R.style.AppTheme_Sombre_Vert);
                        break;
                    case "bleu":
                        setTheme(R.style.AppTheme_Sombre_Bleu);
                        break;
                    case "sarcelle":
                        setTheme(R.style.AppTheme_Sombre_Sarcelle);
                        break;
                    case "violet":
                        setTheme(R.style.AppTheme_Sombre_Violet);
                        break;
                    case "indigo":
                        setTheme(R.style.AppTheme_Sombre_Indigo);
                        break;
                    case "bleu_gris":
                        setTheme(R.style.AppTheme_Sombre_Bleugris);
                        break;
                    case "gris":
                        setTheme(R.style.AppTheme_Sombre_Gris);
                        break;
                }
            }
        }

		// Resolved after setTheme, so codeCouleur comes from the style just chosen.
		TypedValue typedValue = new TypedValue();
		getTheme().resolveAttribute(R.attr.couleur_vert, typedValue, true);
		codeCouleur = typedValue.data;

		super.onCreate(savedInstanceState);

		//Google Analytics
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

		maintenant = Calendar.getInstance();

		// Immersive sticky mode, with the layout drawn under the system bars. onWindowFocusChanged
		// applies the same flags again.
		style = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;    //Masque les barres système (mode immersif)
		getWindow().getDecorView().setSystemUiVisibility(style);

		// A stored value outside the three cases leaves the requested orientation unchanged.
		orientation = ActiviteMenu.getOrientation();                                                                  //Oriente l'écran tel que choisi par le joueur
        switch (orientation) {
            case "portrait":
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case "paysage":
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case "automatique":
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                break;
        }


		//Contenu de la vue
		setContentView(R.layout.activite_defi);

        //Base de données
		mDatabase = new GameDatabase(this);
        // open and then initialize must both run before any settings read, including the
        // pakPremiumActive check below.
        mDatabase.open();
		mDatabase.initialize();

		//Son
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		sonCharge = false;
		sonClic = 0;
		try {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            // With one stream, a click played while another is still sounding replaces it,
            // following SoundPool's stream limit.
            sonMoteur = new SoundPool.Builder().setAudioAttributes(audioAttributes).setMaxStreams(1).build();
			sonClic = sonMoteur.load(this, R.raw.ui_tap_variant_01, 1);
			// If anything in this block throws, the stack trace is printed and sonCharge stays
			// false, so clicks stay silent.
			sonMoteur.setOnLoadCompleteListener(new SoundLoadListener4(this));
		} catch (Exception exception) {
			exception.printStackTrace();
		}

        //Publicité AdMob
		if (!pakPremiumActive()) {
			AdQuery.Builder adDemandeBuilder;
			adDemandeBuilder = new AdQuery.Builder();
			demandePublicite = new AdQuery(adDemandeBuilder);

			//Classement du contenu publicitaire selon l'âge
			AudienceConfig requestConfiguration;
			AudienceConfig.Builder configurationBuilder;
			// Age ranges MA and T set only the content rating. PG, and any other value (treated as
			// G), also set the child-directed and under-age tags to 1.
			if (ActiviteMenu.getAgeRange().equals("MA")) {
                configurationBuilder = WindowSizer.getAudienceConfig().toBuilder();
                configurationBuilder.setContentRating("MA");
                requestConfiguration = configurationBuilder.build();
            } else {
                if (ActiviteMenu.getAgeRange().equals("T")) {
                    configurationBuilder = WindowSizer.getAudienceConfig().toBuilder();
                    configurationBuilder.setContentRating("T");
                    requestConfiguration = configurationBuilder.build();
                } else {
                    if (ActiviteMenu.getAgeRange().equals("PG")) {
                        configurationBuilder = WindowSizer.getAudienceConfig().toBuilder();
                        configurationBuilder.setContentRating("PG");
                        configurationBuilder.setChildDirectedTag(1);
                        configurationBuilder.setUnderAgeTag(1);
                        requestConfiguration = configurationBuilder.build();
                    } else {
                        configurationBuilder = WindowSizer.getAudienceConfig().toBuilder();
                        configurationBuilder.setContentRating("G");
                        configurationBuilder.setChildDirectedTag(1);
                        configurationBuilder.setUnderAgeTag(1);
                        requestConfiguration = configurationBuilder.build();
                    }
                }
            }
			// The audience configuration is installed before initialize, so the first ad requests
			// already carry it.
			WindowSizer.setAudienceConfig(requestConfiguration);
			WindowSizer.initialize(this, NoOpListener.INSTANCE);
		}

		// The billing client is created with this activity as its purchase-update listener, and
		// f() receives a BillingPurchaseListener bound to this activity.
		com.android.billingclient.api.b_2 nouveauClient = new com.android.billingclient.api.b_2(null, this, this);
		billingClient = nouveauClient;
		nouveauClient.f(new BillingPurchaseListener(this));

	}

    //___________________________________________________________________________________________________________________
	@Override
	public void onDestroy() {
		// Removes every queued badge task before the views and the database go away.
		handler.removeCallbacksAndMessages(null);
		if (mDatabase != null) {
			mDatabase.close();
		}
		if (sonMoteur != null) {
			sonMoteur.release();
		}
		super.onDestroy();
	}

    //___________________________________________________________________________________________________________________
	@Override
	public void onPause() {
		super.onPause();
		// Hides every badge while paused. The next onResume redraws the cards and reposts the
		// badges.
		hideAllBadges();
	}

    //___________________________________________________________________________________________________________________
	@Override
	public void onResume() {
		super.onResume();

		if (!jourDebloque.equals("")) {                                                         //Débloque le défi gagné par une publicité

			// Passing true sets debloqueParPublicite, which stops onStart's verrouilleDefi from
			// relocking this day later.
			debloqueDefi(jourDebloque, true);

			// Cleared right after use, so the same reward cannot unlock the day a second time on
			// the next resume.
			jourDebloque = "";

			afficheToast("Defi_debloque");                                           //Notification de déblocage du jour

		}

		// Runs on every resume, so the cards reflect games finished on other screens.
		affichageMiseAJour();                                                        //Mise à jour de l'affichage

	}

    //___________________________________________________________________________________________________________________
	@Override
	public void onStart() {
		super.onStart();

		// Without the pack, today's card is unlocked and each other day goes through
		// verrouilleDefi, which relocks a day only when it is unlocked, not started and not
		// ad-unlocked. With the pack, nothing is relocked here.
		int defisDebloques;
		GameState grilleDao;

		if (!pakPremiumActive()) {                                                                 //Débloque que le défi du jour si pas de pack premium
			debloqueDefi(currentDayName(), false);                                 //Récupère le jour de la semaine par son nom
			switch (currentDayName()) {                                                 //Verrouille les autres défis
				case "lundi":
					verrouilleDefi("mardi");
					verrouilleDefi("mercredi");
					verrouilleDefi("jeudi");
					verrouilleDefi("vendredi");
					verrouilleDefi("samedi");
					verrouilleDefi("dimanche");
					break;
				case "mardi":
					verrouilleDefi("lundi");
					verrouilleDefi("mercredi");
					verrouilleDefi("jeudi");
					verrouilleDefi("vendredi");
					verrouilleDefi("samedi");
					verrouilleDefi("dimanche");
					break;
				case "mercredi":
					verrouilleDefi("lundi");
					verrouilleDefi("mardi");
					verrouilleDefi("jeudi");
					verrouilleDefi("vendredi");
					verrouilleDefi("samedi");
					verrouilleDefi("dimanche");
					break;
				case "jeudi":
					verrouilleDefi("lundi");
					verrouilleDefi("mardi");
					verrouilleDefi("mercredi");
					verrouilleDefi("vendredi");
					verrouilleDefi("samedi");
					verrouilleDefi("dimanche");
					break;
				case "vendredi":
					verrouilleDefi("lundi");
					verrouilleDefi("mardi");
					verrouilleDefi("mercredi");
					verrouilleDefi("jeudi");
					verrouilleDefi("samedi");
					verrouilleDefi("dimanche");
					break;
				case "samedi":
					verrouilleDefi("lundi");
					verrouilleDefi("mardi");
					verrouilleDefi("mercredi");
					verrouilleDefi("jeudi");
					verrouilleDefi("vendredi");
					verrouilleDefi("dimanche");
					break;
				case "dimanche":
					verrouilleDefi("lundi");
					verrouilleDefi("mardi");
					verrouilleDefi("mercredi");
					verrouilleDefi("jeudi");
					verrouilleDefi("vendredi");
					verrouilleDefi("samedi");
					break;
			}
		}

		// Badges are hidden before onResume redraws, so each one can animate in again.
		hideAllBadges();                                                                      //Cache toutes les pastilles d'information des défis

		defisDebloques = 0;
		// Counts the unlocked cards among GameStates 2 to 8. Missing records count as locked.
		for (int jour = 2; jour < 9; jour++) {                                                     //Vérification des défis débloqués
            grilleDao = mDatabase.getGameState(jour);
			if (grilleDao != null) {
				if (grilleDao.debloque) {                                                                         //Défi débloqué
					defisDebloques++;
				}
			}
		}
		Log.d("SUDOKU", "getNbDefis_debloques() : " + defisDebloques);

		//S'ils ne sont pas encore tous débloqués et si la publicité n'est pas indiquée indisponible : charge une publicité
		if (defisDebloques < 7 && !publiciteIndisponible) {
			chargePubliciteRecompense(false);
		}
	}

	@Override
	public void onStop() {
		//Supprime le message
		if (toast != null) {
			// Cancels the pending or visible toast before the activity stops.
			toast.cancel();
		}
		super.onStop();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		//Garde les menus cachés
		super.onWindowFocusChanged(hasFocus);
		// Reapplied whenever focus returns, because the system bars can reappear while the window
		// is out of focus.
		if (hasFocus) {
            int style;
			style = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;                                                          //Masque les barres système (mode immersif)
			getWindow().getDecorView().setSystemUiVisibility(style);
		}
	}

    //___________________________________________________________________________________________________________________
	//Rappel des méthodes du sous programme de traitement associé à l'écouteur
	public class ChargePubliciteRecompense extends LoadCallback {
		public final ActiviteDefi activity = ActiviteDefi.this;
		/**
		 * True when the load was started by a tap with no ad ready. In that case success shows the
		 * ad at once and failure shows a toast. A preload (false) stays silent in both cases.
		 */
		private boolean recharge;

		ChargePubliciteRecompense(boolean rechargement) {
			this.recharge = rechargement;
		}

		@Override
		public void onLoadFailed(LoadError adError) {
			// Clearing both the ad and the guard lets the next tap start a fresh load.
			annoncePubliciteRecompense = null;
			adChargement = false;

			if (recharge) {                                                            //Rechargement d'une pub

				if (adError.code == 0) {                   //0 : pas de connexion
					afficheToast("Impossible_de_telecharger_la_video_verifiez_votre_connexion");
				} else {
					afficheToast("Impossible_de_telecharger_la_video_retentez_plus_tard");
				}
			}
		}

		@Override
		public void onLoaded(Object rewardedAd) {
			// Stores the loaded ad and attaches a DefiAdCallback built on this loader before the
			// ad can be shown.
			GameDialogHandler annonce = (GameDialogHandler) rewardedAd;
			annoncePubliciteRecompense = annonce;
			annonce.setCallback(new DefiAdCallback(this));

			// Shows the ad at once when the user triggered the load.
			if (recharge) {                                                            //Rechargement d'une pub
				affichePubliciteRecompense();
			}
		}
	}

	//___________________________________________________________________________________________________________________
	//Charge une publicité
	public final void chargePubliciteRecompense(boolean rechargement) {

		// Loads a rewarded ad with the ad unit id from the id_admob_defis string resource. It does
		// nothing while the pack is active or when onCreate built no ad request. The rechargement
		// flag travels in the callback object.
		if (!pakPremiumActive()) {                                                              //Privilégie l'utilisateur du pack prenium en lui évitant les publicités
			if (demandePublicite != null) {
				GameDialogHandler.load(this, getString(R.string.id_admob_defis), demandePublicite, new ChargePubliciteRecompense(rechargement));
			}
		}
	}

    //___________________________________________________________________________________________________________________
	//Verrouille le défi dont le nom est passé en paramètre
	public final void verrouilleDefi(String jour) {

		GameState grilleDao;

		// Looks the challenge up by day name through findGameState, not by its numeric id.
		grilleDao = mDatabase.findGameState(jour);                      //Lecture du défi
		if (grilleDao != null) {
			// Only cards that are unlocked, never started and not unlocked by an ad are relocked.
			// A started game and an ad reward therefore both survive a change of day.
			if (grilleDao.debloque && !grilleDao.commence && grilleDao.debloqueParPublicite == 0) {   //Les défis verrouillés n'ont pas été commencés, ni déverrouillés par une publicité
				grilleDao.debloque = false;
				mDatabase.updateGameState(grilleDao.gameId, grilleDao);                      //Le défi n'est plus disponible
			}
		}

	}

    //___________________________________________________________________________________________________________________
	//Débloque le défi
	public final void debloqueDefi(String jour, boolean publicite) {

		GameState grilleDao;

		Log.d("SUDOKU", "debloqueDefi - " + jour + " - " + publicite);
		// Only a locked card is written. A card that is already unlocked keeps its
		// debloqueParPublicite value, so an ad reward on a card unlocked some other way leaves its
		// ad flag unset.
		grilleDao = mDatabase.findGameState(jour);                                                //Lecture du défi
		if (grilleDao != null) {
			if (!grilleDao.debloque) {
				grilleDao.debloque = true;                                                                         //Stockage durable du déverrouillage
				if (publicite) {
					grilleDao.debloqueParPublicite = 1;                                                            //Pour indiquer que le défi a été déverrouillé par une publicité
				}
				mDatabase.updateGameState(grilleDao.gameId, grilleDao);                      //Le défi est disponible
			}
		}

	}

    //___________________________________________________________________________________________________________________
	//Retourne le jour courant en string
	public final String currentDayName() {

		int jourValeur;

		// DAY_OF_WEEK always yields one of the seven Calendar constants, so the lundi default only
		// completes the switch.
		jourValeur = maintenant.get(Calendar.DAY_OF_WEEK);
        switch (jourValeur) {
            case Calendar.SUNDAY:
                return "dimanche";
            case Calendar.MONDAY:
                return "lundi";
            case Calendar.TUESDAY:
                return "mardi";
            case Calendar.WEDNESDAY:
                return "mercredi";
            case Calendar.THURSDAY:
                return "jeudi";
            case Calendar.FRIDAY:
                return "vendredi";
            case Calendar.SATURDAY:
                return "samedi";
            default:
                return "lundi";
        }
	}

    //___________________________________________________________________________________________________________________
	public final int getCurrentDay() {
		GridSetting joueurDao;

		// Returns setting 6 as an int, for example 4 for the Wednesday card, and 1 when the row is
		// missing.
		joueurDao = mDatabase.getGridSetting(6);
		if (joueurDao != null) {
			return (int) joueurDao.value;
		} else {
			return 1;                                                                                   //Valeur par défaut
		}
	}

    //___________________________________________________________________________________________________________________
	public final String getOrientationName() {

		String orientation;

		// Any configuration that is not portrait, including an undefined one, reports paysage.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			orientation = "portrait";
		} else {
			orientation = "paysage";
		}

		return orientation;
	}

    //___________________________________________________________________________________________________________________
	//True si connecté
	public final boolean isConnected() {
		ConnectivityManager connectivityManager;
		NetworkInfo networkInfo;

		// Returns false when the service is missing, when there is no active network, when the
		// active network is not connected, or when any exception is thrown.
		boolean reponse = false;

		try {
			connectivityManager = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
			if (connectivityManager != null) {
				networkInfo = connectivityManager.getActiveNetworkInfo();
                reponse = networkInfo != null && networkInfo.isConnected();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return reponse;
	}

    //___________________________________________________________________________________________________________________
	//True si le pack premium a été activé
	public final boolean pakPremiumActive() {
		GridSetting joueurDao;

		boolean reponse;

		reponse = false;

		// Reads setting 4 on every call, so each check is a database query. Only a value of 1
		// counts, and a missing row reads as inactive.
		joueurDao = mDatabase.getGridSetting(4);
		if (joueurDao != null) {
            reponse = joueurDao.value == 1;
		}

		return reponse;
	}

    //___________________________________________________________________________________________________________________
	//True si offre disponible
	public final boolean isOfferAvailable(String nom) {                                               //Nom est une référence base de données

		GameRecord partieDao;

		boolean reponse = false;

		// Returns the visible flag of the named GameRecord, or false when the record is missing.
		// The premium dialog clears this flag for pack_premium.
		partieDao = mDatabase.getGameRecord(nom);
		if (partieDao != null) {
			reponse = partieDao.visible;
		}

		return reponse;
	}

    //___________________________________________________________________________________________________________________
	public final void hideAllBadges() {

		// Sets all 21 badges to INVISIBLE rather than GONE, so the card layouts keep their space
		// and do not shift when a badge pops in. Each id must exist in activite_defi, because
		// findViewById would otherwise return null and the next line would throw.
		View pastillePlay;                                                  //Cache les pastilles d'information concernant le pack premium et la publicité
		View pastillePremiumPack, pastilleXpackPubli;

		pastillePlay = findViewById(R.id.defi_lundi_jouer_pastille);
        pastillePlay.setVisibility(View.INVISIBLE);

        pastillePlay = findViewById(R.id.defi_mardi_jouer_pastille);
        pastillePlay.setVisibility(View.INVISIBLE);

        pastillePlay = findViewById(R.id.defi_mercredi_jouer_pastille);
        pastillePlay.setVisibility(View.INVISIBLE);

        pastillePlay = findViewById(R.id.defi_jeudi_jouer_pastille);
        pastillePlay.setVisibility(View.INVISIBLE);

        pastillePlay = findViewById(R.id.defi_vendredi_jouer_pastille);
        pastillePlay.setVisibility(View.INVISIBLE);

        pastillePlay = findViewById(R.id.defi_samedi_jouer_pastille);
        pastillePlay.setVisibility(View.INVISIBLE);

        pastillePlay = findViewById(R.id.defi_dimanche_jouer_pastille);
        pastillePlay.setVisibility(View.INVISIBLE);

		pastillePremiumPack = findViewById(R.id.defi_lundi_pack_premium_pastille);
        pastillePremiumPack.setVisibility(View.INVISIBLE);

        pastillePremiumPack = findViewById(R.id.defi_mardi_pack_premium_pastille);
        pastillePremiumPack.setVisibility(View.INVISIBLE);

        pastillePremiumPack = findViewById(R.id.defi_mercredi_pack_premium_pastille);
        pastillePremiumPack.setVisibility(View.INVISIBLE);

        pastillePremiumPack = findViewById(R.id.defi_jeudi_pack_premium_pastille);
        pastillePremiumPack.setVisibility(View.INVISIBLE);

        pastillePremiumPack = findViewById(R.id.defi_vendredi_pack_premium_pastille);
        pastillePremiumPack.setVisibility(View.INVISIBLE);

        pastillePremiumPack = findViewById(R.id.defi_samedi_pack_premium_pastille);
        pastillePremiumPack.setVisibility(View.INVISIBLE);

        pastillePremiumPack = findViewById(R.id.defi_dimanche_pack_premium_pastille);
        pastillePremiumPack.setVisibility(View.INVISIBLE);

		pastilleXpackPubli = findViewById(R.id.defi_lundi_publicite_pastille);
        pastilleXpackPubli.setVisibility(View.INVISIBLE);

        pastilleXpackPubli = findViewById(R.id.defi_mardi_publicite_pastille);
        pastilleXpackPubli.setVisibility(View.INVISIBLE);

        pastilleXpackPubli = findViewById(R.id.defi_mercredi_publicite_pastille);
        pastilleXpackPubli.setVisibility(View.INVISIBLE);

        pastilleXpackPubli = findViewById(R.id.defi_jeudi_publicite_pastille);
        pastilleXpackPubli.setVisibility(View.INVISIBLE);

        pastilleXpackPubli = findViewById(R.id.defi_vendredi_publicite_pastille);
        pastilleXpackPubli.setVisibility(View.INVISIBLE);

        pastilleXpackPubli = findViewById(R.id.defi_samedi_publicite_pastille);
        pastilleXpackPubli.setVisibility(View.INVISIBLE);

        pastilleXpackPubli = findViewById(R.id.defi_dimanche_publicite_pastille);
        pastilleXpackPubli.setVisibility(View.INVISIBLE);

	}

    public final void handlePurchase(Purchase achat) {
        // Acknowledges the purchase when needed and then activates the pack. Only a purchase whose
        // a() returns 1 is handled.
        if (achat.a() == 1) {
            // With true as the fallback, a purchase that lacks the acknowledged flag counts as
            // already acknowledged, and no request is sent.
            if (!achat.c.optBoolean("acknowledged", true)) {                           //Confirmation de l'achat
                String jeton = achat.b();
                // An unset b() token throws IllegalArgumentException before any billing call is
                // made.
                if (jeton == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                AcknowledgeParams acknowledgePurchaseParams = new AcknowledgeParams();
                acknowledgePurchaseParams.purchaseToken = jeton;
                CursorLongReader ecouteurConfirmation = CursorLongReader.instance;
                // The acknowledge request goes out only when the client exists and its b() is
                // true. CursorLongReader.instance receives the result.
                if (billingClient != null && billingClient.b()) {
                    billingClient.a(acknowledgePurchaseParams, ecouteurConfirmation);
                }
            }
            // The pack is activated right after the request is sent, without waiting for the
            // acknowledgement result.
            activePackPremium();
        }
    }

    public final Purchase achatTrouve() {

        // Asks billingClient.d for the inapp purchases and returns the first entry whose c()
        // equals pack_premium, or null if there is none. The premium dialog treats a non-null
        // result as an existing purchase and withholds the offer.
        Purchase.a_2 purchasesResult = billingClient.d("inapp");
        if (purchasesResult != null) {
            List<Purchase> achats = purchasesResult.a;
            if (achats != null && achats.size() > 0) {
                for (Purchase achat : purchasesResult.a) {
                    if (achat != null && achat.c() != null) {
                        if (achat.c().equals("pack_premium")) {
                            return achat;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * A final array with one slot, so its length is always 1. The premium dialog checks element 0
     * for null and reads it for the price label.
     */
    public final SkuDetails[] skuDetails = new SkuDetails[]{null};
}
