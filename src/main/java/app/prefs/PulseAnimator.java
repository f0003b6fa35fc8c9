/*
 * Runs one scale animation at a time on a view: either a single quick shrink-and-return or an
 * endless wobble, with each value applied to both X and Y scale. The single animator field is
 * shared, so starting either animation, or calling stop(), first ends whatever is running.
 */
package app.prefs;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;

public class PulseAnimator {

    private Activity activity;
    private ValueAnimator animator;

    public PulseAnimator(Activity activity) {

        this.activity = activity;

    }

    public void stop() {

        if (animator != null) {

            // end() jumps to the final value, 1, so the view is not left shrunken.
            animator.end();

        }

    }

    public void pulse(final View view) {

        try {

            if (animator != null) {

                animator.end();

            }

            // One pass over 300 ms, scaling from 1 to 0.8 and back to 1.
            animator = ValueAnimator.ofFloat(1f, .8f, 1f);

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    view.setScaleX((Float) animation.getAnimatedValue());
                    view.setScaleY((Float) animation.getAnimatedValue());

                }
            });

            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setDuration(300);
            animator.start();

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    public void wobble(final View view) {

        try {

            if (animator != null) {

                animator.end();

            }

            // Seven evenly spaced keyframes hold scale at 1 for the first and last third of the
            // animation fraction and dip to 0.8 at its middle.
            animator = ValueAnimator.ofFloat(1f, 1f, 1f, .8f, 1f, 1f, 1f);

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    view.setScaleX((Float) animation.getAnimatedValue());
                    view.setScaleY((Float) animation.getAnimatedValue());

                }
            });

            animator.setRepeatMode(ValueAnimator.REVERSE);
            // Repeats until stop() or another pulse or wobble ends it.
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setDuration(1000);
            animator.start();

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

}
