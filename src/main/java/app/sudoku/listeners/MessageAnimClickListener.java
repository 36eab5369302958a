/*
 * Drives two steps of an in-game rating message, with the mode set by whichever constructor built
 * the listener. Mode 0 swaps one view for another and, when animations are "toute", fades and
 * grows four views in with staggered delays. Mode 1 reads the value in a one-element int array.
 * Zero or less marks the rating area red and shows a hint. A positive value records "avis" as
 * seen, then shows one of two thank-you views depending on whether the value is exactly 5.
 */
package app.sudoku.listeners;

import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.velretia.android.sudoku.ActiviteJeu;
import com.velretia.android.sudoku.ActiviteMenu;
import com.velretia.android.sudoku.R;

import java.util.Objects;

public final class MessageAnimClickListener implements View.OnClickListener {
    public final int mode;
    public final ActiviteJeu game;
    public final View hiddenView;
    public final View shownView;
    public final View firstAnimView;
    public final View secondAnimView;
    /**
     * In mode 0 this holds an ImageView; in mode 1 it holds the int[] ratingHolder, so the casts
     * in onClick must match the mode.
     */
    public final Object firstImage;
    /**
     * In mode 0 this holds an ImageView; in mode 1 it holds the View whose background turns red
     * when no rating was given.
     */
    public final Object secondImage;

    /**
     * view1 is hidden and view2 shown on click; view3, view4 and the two images are the ones
     * animated in.
     */
    public MessageAnimClickListener(ActiviteJeu jeu, View view1, View view2, View view3, View view4, ImageView firstImage, ImageView secondImage) {
        mode = 0;
        this.game = jeu;
        this.hiddenView = view1;
        this.shownView = view2;
        this.firstAnimView = view3;
        this.secondAnimView = view4;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    /**
     * The array is read only at click time, so changes made to ratingHolder after construction are
     * still seen.
     */
    public MessageAnimClickListener(ActiviteJeu jeu, int[] ratingHolder, View view1, View view2, View view3, View view4, View view5) {
        mode = 1;
        this.game = jeu;
        this.firstImage = ratingHolder;
        this.hiddenView = view1;
        this.shownView = view2;
        this.firstAnimView = view3;
        this.secondAnimView = view4;
        this.secondImage = view5;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ImageView avisImageView = (ImageView) this.firstImage;
                ImageView imageView2 = (ImageView) this.secondImage;
                game.playSound("click");
                game.playVibration("click");

                // Visibility is swapped before the animation check, so the swap also happens when
                // animations are off.
                hiddenView.setVisibility(View.GONE);
                shownView.setVisibility(View.VISIBLE);
                if (ActiviteMenu.getAnimation().equals("toute")) {
                    // The two views start transparent at 60% size and the two images start
                    // transparent at zero size; all then animate to full opacity and full size.
                    firstAnimView.setAlpha(0.0f);
                    secondAnimView.setAlpha(0.0f);
                    avisImageView.setAlpha(0.0f);
                    imageView2.setAlpha(0.0f);

                    firstAnimView.setScaleX(0.6f);
                    firstAnimView.setScaleY(0.6f);
                    secondAnimView.setScaleX(0.6f);
                    secondAnimView.setScaleY(0.6f);
                    avisImageView.setScaleX(0.0f);
                    avisImageView.setScaleY(0.0f);
                    imageView2.setScaleX(0.0f);
                    imageView2.setScaleY(0.0f);
                    OvershootInterpolator interpolator = new OvershootInterpolator();

                    // Start delays are 200, 300, 400 and 500 ms, each lasting 400 ms, so the last
                    // one ends 900 ms after the click. setListener(null) clears any listener left
                    // on the view's reused animator.
                    firstAnimView.animate()
                            .alpha(1.0f)
                            .scaleX(1.0f)
                            .scaleY(1.0f)
                            .setDuration(400L)
                            .setStartDelay(200)
                            .setInterpolator(interpolator)
                            .setListener(null)
                            .withLayer()
                            .start();

                    secondAnimView.animate()
                            .alpha(1.0f)
                            .scaleX(1.0f)
                            .scaleY(1.0f)
                            .setDuration(400L)
                            .setStartDelay(300)
                            .setInterpolator(interpolator)
                            .setListener(null)
                            .withLayer()
                            .start();

                    avisImageView.animate()
                            .alpha(1.0f)
                            .scaleX(1.0f)
                            .scaleY(1.0f)
                            .setDuration(400L)
                            .setStartDelay(400)
                            .setInterpolator(interpolator)
                            .setListener(null)
                            .withLayer()
                            .start();

                    imageView2.animate()
                            .alpha(1.0f)
                            .scaleX(1.0f)
                            .scaleY(1.0f)
                            .setDuration(400L)
                            .setStartDelay(500)
                            .setInterpolator(interpolator)
                            .setListener(null)
                            .withLayer()
                            .start();
                }
                return;
            }
            default: {
                int[] ratingHolder = (int[]) this.firstImage;
                View rateImageView = (View) this.secondImage;
                Objects.requireNonNull(game);
                // Only a positive value counts as a rating; 0 or a negative value takes the error
                // branch below.
                if (ratingHolder[0] > 0) {
                    // The "avis" flag is set for any positive value, five or not, before any view
                    // changes.
                    game.setFeatureSeen("avis", true);
                    game.playSound("click");
                    game.playVibration("click");
                    // Exactly 5 shows shownView; values 1 to 4 hide the same view but show
                    // secondAnimView instead. For example, a value of 3 takes the else branch.
                    if (ratingHolder[0] == 5) {
                        hiddenView.setVisibility(View.GONE);
                        shownView.setVisibility(View.VISIBLE);
                        if (ActiviteMenu.getAnimation().equals("toute")) {
                            // The button image is looked up inside firstAnimView, then grows from
                            // zero alpha and scale after 200 ms with an overshoot.
                            ImageView imageView2 = firstAnimView.findViewById(R.id.message_avis_merci_cinq_etoile_bouton_image);
                            OvershootInterpolator interpolator = new OvershootInterpolator();
                            imageView2.setAlpha(0.0f);
                            imageView2.setScaleX(0.0f);
                            imageView2.setScaleY(0.0f);

                            imageView2.animate()
                                    .alpha(1.0f)
                                    .scaleX(1.0f)
                                    .scaleY(1.0f)
                                    .setDuration(400L)
                                    .setStartDelay(200)
                                    .setInterpolator(interpolator)
                                    .setListener(null)
                                    .withLayer()
                                    .start();
                        }
                    } else {
                        hiddenView.setVisibility(View.GONE);
                        secondAnimView.setVisibility(View.VISIBLE);
                        if (ActiviteMenu.getAnimation().equals("toute")) {
                            ImageView imageView3 = firstAnimView.findViewById(R.id.message_avis_merci_bouton_image);
                            OvershootInterpolator interpolator = new OvershootInterpolator();
                            imageView3.setAlpha(0.0f);
                            imageView3.setScaleX(0.0f);
                            imageView3.setScaleY(0.0f);

                            imageView3.animate()
                                    .alpha(1.0f)
                                    .scaleX(1.0f)
                                    .scaleY(1.0f)
                                    .setDuration(400L)
                                    .setStartDelay(200)
                                    .setInterpolator(interpolator)
                                    .setListener(null)
                                    .withLayer()
                                    .start();
                        }
                    }
                } else {
                    game.playSound("erreur");
                    game.playVibration("click");
                    // The red rounded outline is not cleared here, so it stays until other code
                    // changes the background.
                    rateImageView.setBackgroundResource(R.drawable.contour_arrondi_rouge);
                    game.showMessage("Touchez_les_etoiles");
                }
                return;
            }
        }
    }
}
