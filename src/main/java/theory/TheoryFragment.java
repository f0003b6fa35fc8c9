/*
 * Shows one theory page at a time from two parallel string arrays, titles and texts. It opens on
 * the stored page with the stored text size. Previous and next go through showPage, which
 * bounds-checks the index and saves each page it shows. Picking a text size in the dialog saves it
 * and applies it at once. When the ad config allows a theory banner, the host is asked to show
 * one.
 */
package theory;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellator.mnemonist.R;

import app.base.BaseFragment;
import app.billing2.TextSizeDialog;
import app.prefs.AdConfig;
import app.prefs.Preferences;
import app.ui.ScrollViewHelper;

/**
 * Theory pages, one at a time; the page and the text size are kept between visits. A banner is
 * shown when the remote config allows it here.
 */
public class TheoryFragment extends BaseFragment {

    private Preferences preferences;
    private String[] titles;
    private String[] texts;
    private int page;
    private TextView titleView;
    private TextView textView;
    private TextView pageView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        preferences = new Preferences(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_theory, container, false);
        ScrollViewHelper.setup(root.findViewById(R.id.vg_root));

        titles = getResources().getStringArray(R.array.theory_titles);
        texts = getResources().getStringArray(R.array.theory_texts);
        // The last page shown is restored, so the player resumes where they left off.
        page = preferences.getMethodicsPosition();

        titleView = root.findViewById(R.id.tv_theory_title);
        textView = root.findViewById(R.id.tv_theory_text);
        pageView = root.findViewById(R.id.tv_theory_page);
        root.findViewById(R.id.button_previous).setOnClickListener(v -> showPage(page - 1));
        root.findViewById(R.id.button_next).setOnClickListener(v -> showPage(page + 1));
        root.findViewById(R.id.button_text_size).setOnClickListener(v -> showTextSizeDialog());

        // Applied before the first page appears, so text is never drawn at the default size first.
        textView.setTextSize(preferences.getTextSize());
        showPage(page);

        if (AdConfig.getInstance().isBannerTheoryEnabled()) {
            getNavigator().showBannerAd();
        }
        return root;
    }

    /**
     * Pages outside the list are ignored, so previous on the first page stays there.
     */
    private void showPage(int index) {
        // With 8 pages, page index 7 shows "8/8"; next then asks for index 8, which fails this
        // check and changes nothing.
        if (index >= 0 && index < texts.length) {
            page = index;
            // Stored on every change, not only on leaving, so the page survives the process being
            // killed.
            preferences.setMethodicsPosition(page);
            titleView.setText(titles[page]);
            textView.setText(texts[page]);
            pageView.setText((page + 1) + "/" + texts.length);
        }
    }

    private void showTextSizeDialog() {
        new TextSizeDialog(getContext(), preferences.getTextSize(), this::onTextSizeSelected).showDialog();
    }

    private void onTextSizeSelected(int textSize) {
        // Saved first, then applied to the view already showing text.
        preferences.setTextSize(textSize);
        textView.setTextSize(textSize);
    }
}
