/*
 * Lists every Language as a radio button and applies the user's pick. onAttach creates the
 * Preferences store and takes the host as OnRecreateListener; onCreate reads the first-run flag
 * placed by newInstance; onCreateView picks the title from that flag and builds the list with the
 * stored language preselected. A selection sets the app language through LocaleHelper and
 * recreates the hosting activity; on first run it also notifies the host.
 */
package app.language;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.mnemonist.R;

import app.prefs.LocaleHelper;
import app.prefs.Preferences;
import app.ui.ScrollViewHelper;

public class LanguageFragment extends Fragment {

    private static final String ARG_IS_FIRST_RUN_CHOOSE_LANGUAGE = "ARG_IS_FIRST_RUN_CHOOSE_LANGUAGE";

    private Preferences languageManager;
    private OnRecreateListener recreateListener;
    private boolean isFirstRun;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.languageManager = new Preferences(context);
        // Throws ClassCastException unless the host implements OnRecreateListener, so every host
        // of this fragment must implement it.
        this.recreateListener = ((OnRecreateListener) context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are restored by the framework when the activity is recreated, so the flag
        // outlives the recreate a selection triggers. With no arguments, isFirstRun stays false
        // and the normal title is shown.
        if (getArguments() != null) {
            isFirstRun = getArguments().getBoolean(ARG_IS_FIRST_RUN_CHOOSE_LANGUAGE, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View root = layoutInflater.inflate(R.layout.fragment_language, viewGroup, false);
        ScrollViewHelper.setup(root.findViewById(R.id.vg_root));

        AppCompatTextView titleTv = root.findViewById(R.id.tv_title);
        if (isFirstRun()) {
            titleTv.setText(R.string.choose_language_title);
        } else {
            titleTv.setText(R.string.language_title);
        }

        setupLanguageList(root);
        return root;
    }

    private void setupLanguageList(View root) {
        RecyclerView languageRV = root.findViewById(R.id.rv_language);
        languageRV.setLayoutManager(new LinearLayoutManager(getContext()));

        // The stored language is preselected; the adapter matches it by identity against the
        // entries of Language.values().
        Language selectedLanguage = languageManager.getLanguage();
        languageRV.setAdapter(new LanguageAdapter(
                Language.values(),
                selectedLanguage,
                this::onLanguageSelected));
    }

    private void onLanguageSelected(Language language) {
        // Order matters: the language is applied first, then the activity is recreated so it
        // reloads with it, and only on first run is the host told as well.
        LocaleHelper.setAppLanguage(getContext(), language);
        recreateActivity();
        if (isFirstRun) {
            recreateListener.onRecreateRequested();
        }
    }

    /**
     * The flag goes into the arguments Bundle rather than a field, so it survives recreation of
     * the fragment.
     */
    public static LanguageFragment newInstance(boolean isFirstRun) {
        LanguageFragment fragment = new LanguageFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_FIRST_RUN_CHOOSE_LANGUAGE, isFirstRun);
        fragment.setArguments(args);
        return fragment;
    }

    public boolean isFirstRun() {
        return isFirstRun;
    }

    private void recreateActivity() {
        // getActivity is null once the fragment is detached, in which case nothing is recreated.
        if (getActivity() != null) {
            getActivity().recreate();
        }
    }

    public interface OnRecreateListener {

        void onRecreateRequested();

    }
}
