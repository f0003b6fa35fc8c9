package app.nav;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.vellator.mnemonist.R;

import app.listener.ActionFragmentListener;
import app.listener.BackHandler2;
import app.prefs.Preferences;
import app.ui.ScrollViewHelper;

/**
 * Tutorial overlay chosen by the mode argument (1 to 6); each mode records its own completion in
 * Preferences and then tells the activity learning is finished.
 */
public class LearningFragment extends Fragment implements BackHandler2 {

    // fragment arguments
    public static final String ARG_LEARNING = "LearningFragment.ARG_LEARNING";

    // activity callback
    private ActionFragmentListener listener;

    // whether a back press finishes learning
    private boolean finishOnBack;
    /**
     * Key for saving finishOnBack, so that modes 5 and 6 still ignore back after recreation.
     */
    private static final String KEY_IS_BACK_PRESSED = "KEY_IS_BACK_PRESSED";

    /**
     * Set from the handler one second after the view is created; until then touches on the overlay
     * are ignored.
     */
    private boolean ready = false;
    private TextView tvBigTitle, tvText;
    private ImageView ivCircle;
    private ValueAnimator animator;

    private Preferences prefs;
    private int mode;

    public static LearningFragment newInstance(int mode) {
        LearningFragment fragment = new LearningFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_LEARNING, mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onBackPressed() {
        if (finishOnBack) {
            // unblock touches that mode 3 blocked on the container
            if (getView() != null) {
                passTouches((ViewGroup) getView().getParent());
            }
            // finish learning
            listener.hideLearningFragment();
        }

        // Returns true (back handled here) only when back does not finish learning, so modes 5 and
        // 6 swallow back without finishing.
        return !finishOnBack;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must implement ActionFragmentListener, or this cast throws
        // ClassCastException.
        listener = (ActionFragmentListener) context;

        // get preferences class for storing state of learning
        prefs = new Preferences(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Without arguments mode stays 0, no switch case matches and the overlay gets no
            // handler.
            mode = getArguments().getInt(ARG_LEARNING);
        }

        if (savedInstanceState != null) {
            // recover state
            finishOnBack = savedInstanceState.getBoolean(KEY_IS_BACK_PRESSED);
        } else {
            // first launch
            finishOnBack = true;
        }
    }

    // onTouch catches all touches under this view, true = not passes to underlying elements
    @SuppressLint("ClickableViewAccessibility")
    private void blockTouches(View view) {
        // Consuming every event on the container stops touches reaching the views beneath the
        // overlay until the button is pressed.
        view.setOnTouchListener((v, event) -> alwaysConsume(v, event));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void passTouches(View view) {
        // Restores normal delivery; the listener must be replaced, or the container keeps
        // swallowing touches after learning ends.
        view.setOnTouchListener((v, event) -> neverConsume(v, event));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View rootView = inflater.inflate(R.layout.fragment_learning, container, false);
        ScrollViewHelper.setup(rootView.findViewById(R.id.learning_container));

        // be ready to touch in 1 sec
        markReady();

        tvBigTitle = rootView.findViewById(R.id.tv_learning_title);
        tvText = rootView.findViewById(R.id.tv_learning);
        ivCircle = rootView.findViewById(R.id.iv_circle);

        Button continueButton;

        switch (mode) {

            case 1:

                tvText.setText(R.string.learning_text_memorization);
                startPulse(ivCircle);

                // once ready, a touch finishes learning
                rootView.findViewById(R.id.learning_container).setOnTouchListener(this::onMemorizeTouch);
                break;

            case 4:

                tvText.setText(R.string.learning_text_remember_choice);
                ivCircle.setVisibility(View.GONE);

                // once ready, a touch finishes learning
                rootView.findViewById(R.id.learning_container).setOnTouchListener(this::onChoiceTouch);
                break;

            case 2:
                tvText.setText(R.string.learning_text_remember_write);
                ivCircle.setVisibility(View.GONE);

                // once ready, a touch finishes learning
                rootView.findViewById(R.id.learning_container).setOnTouchListener(this::onWriteTouch);
                break;

            case 3:

                // Uses the parent container, which can be null when the fragment has no parent.
                blockTouches(container);

                // change background color
                rootView.findViewById(R.id.learning_container).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorBackgroundLearning));

                // set text
                tvText.setText(R.string.learning_text_menu);

                // centering text
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The margins are raw pixels, not dp.
                params.setMargins(16, 0, 16, 0);
                params.gravity = Gravity.CENTER;
                tvText.setLayoutParams(params);

                // hide circle
                ivCircle.setVisibility(View.GONE);

                // button to continue
                continueButton = rootView.findViewById(R.id.button_learning);
                continueButton.setVisibility(View.VISIBLE);
                continueButton.setOnClickListener((v) -> onModeThreeClick(container, v));

                break;

            case 5:

                // back press does not finish learning here
                finishOnBack = false;

                blockTouches(container);
                rootView.findViewById(R.id.learning_container).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorBackgroundLearningDark));
                tvBigTitle.setVisibility(View.VISIBLE);
                tvBigTitle.setText(R.string.learning_title_rw_sr_mode_one);
                tvText.setText(R.string.learning_text_rw_sr_mode_one);

                // center view, left-align text
                FrameLayout.LayoutParams modeOneParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                modeOneParams.setMargins(16, 0, 16, 0);
                modeOneParams.gravity = Gravity.CENTER;
                tvText.setLayoutParams(modeOneParams);
                tvText.setGravity(Gravity.START);

                // hide circle
                ivCircle.setVisibility(View.GONE);

                // button to continue
                continueButton = rootView.findViewById(R.id.button_learning);
                continueButton.setVisibility(View.VISIBLE);
                continueButton.setOnClickListener((v) -> onModeFiveClick(container, v));

                break;

            case 6:

                // back press does not finish learning here
                finishOnBack = false;

                blockTouches(container);
                rootView.findViewById(R.id.learning_container).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorBackgroundLearningDark));
                tvBigTitle.setVisibility(View.VISIBLE);
                tvBigTitle.setText(R.string.learning_title_rw_sr_mode_auto);
                tvText.setText(R.string.learning_text_rw_sr_mode_auto);

                // center view, left-align text
                FrameLayout.LayoutParams autoModeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                autoModeParams.setMargins(16, 0, 16, 0);
                autoModeParams.gravity = Gravity.CENTER;
                tvText.setLayoutParams(autoModeParams);
                tvText.setGravity(Gravity.START);

                // hide circle
                ivCircle.setVisibility(View.GONE);

                // button to continue
                continueButton = rootView.findViewById(R.id.button_learning);
                continueButton.setVisibility(View.VISIBLE);
                continueButton.setOnClickListener((v) -> onModeSixClick(container, v));

                break;
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Ends the infinite pulse, so its update listener no longer moves a view that has been
        // torn down.
        if (animator != null) {
            animator.end();
        }
        super.onDestroy();
    }

    private static void moveView(View view, ValueAnimator animation) {

        // get value
        final float v = (Float) animation.getAnimatedValue();

        // animate view
        view.setX(v);
    }

    private static boolean alwaysConsume(View v, MotionEvent m) {
        return true;
    }

    private static boolean neverConsume(View v, MotionEvent m) {
        return false;
    }

    private void startPulse(View view) {
        if (animator != null) {
            animator.end();
        }

        // Runs from the screen width minus 100 down to 50; the screen width is known even before
        // the window is laid out.
        animator = ValueAnimator.ofFloat(getResources().getDisplayMetrics().widthPixels - 100, 50);
        animator.addUpdateListener(animation -> moveView(view, animation));
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // A full sweep takes 1000 ms, repeated forever until end() is called.
        animator.setDuration(1000); // 1 sec
        animator.start();
    }

    private void markReady() {
        // Uses the Handler of the current thread's Looper, so this must be called on the UI
        // thread. The callback is not removed when the view is destroyed.
        new Handler().postDelayed(() -> ready = true, 1000);
    }

    private boolean onMemorizeTouch(View view, MotionEvent event) {
        // if ready, user touch screen and mark learning as complete
        if (ready) {
            // mark learning as complete
            prefs.markMemorizationComplete();

            // notify activity
            listener.hideLearningFragment();
        }
        // A touch within the first second does nothing, and the event goes to the views below.
        return false;
    }

    private boolean onWriteTouch(View view, MotionEvent event) {
        // if ready, user touch screen and mark learning as complete
        if (ready) {
            // mark learning as complete
            prefs.markRememberWriteComplete();

            // notify activity
            listener.hideLearningFragment();
        }
        return false;
    }

    private boolean onChoiceTouch(View view, MotionEvent event) {
        // if ready, user touch screen and mark learning as complete
        if (ready) {
            // mark learning as complete
            prefs.markRememberChoiceComplete();

            // notify activity
            listener.hideLearningFragment();
        }
        // Returns true even before ready, so touches in that first second are consumed as well.
        return true;
    }

    private void onModeThreeClick(ViewGroup container, View view) {
        // unblock touches
        passTouches(container);
        // mark learning as complete
        prefs.markMenuComplete();
        // Besides marking the menu complete, this sets a flag used elsewhere for the fab
        // animation.
        prefs.setFabMethodicsAnimation(true);

        // notify activity
        listener.hideLearningFragment();
    }

    private void onModeFiveClick(ViewGroup container, View view) {
        // unblock touches
        passTouches(container);
        // mark learning as complete
        prefs.markRwSrOneComplete();

        // notify activity
        listener.hideLearningFragment();
    }

    private void onModeSixClick(ViewGroup container, View view) {
        // unblock touches
        passTouches(container);
        // mark learning as complete
        prefs.markRwSrAutoComplete();

        // notify activity
        listener.hideLearningFragment();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // store state
        outState.putBoolean(KEY_IS_BACK_PRESSED, finishOnBack);
    }
}
