/*
 * Shows the more-apps screen with two buttons. One opens the recommended app through StoreLinks,
 * which falls back to the web page when no store app handles market links. The other logs an
 * analytics event and then opens the developer page from a string resource.
 */
package moreapps;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.vellator.mnemonist.R;

import app.analytics.Analytics;
import app.analytics.AnalyticsEvent;
import app.store.StoreLinks;
import app.ui.ScrollViewHelper;

/**
 * Other apps of the developer: the recommended app's store page, and all apps.
 */
public class MoreAppsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_more_apps, container, false);
        ScrollViewHelper.setup(root.findViewById(R.id.vg_root));
        root.findViewById(R.id.button_go_to_play).setOnClickListener(
                v -> StoreLinks.Companion.openAppPage(v.getContext(), StoreLinks.RECOMMENDED_APP));
        root.findViewById(R.id.button_all_apps).setOnClickListener(this::openAllApps);
        return root;
    }

    private void openAllApps(View view) {
        // Logged with no parameters before the page opens; AnalyticsTest checks that this event
        // arrives with a null bundle.
        Analytics.Companion.getInstance().logEvent(AnalyticsEvent.BUTTON_ALL_APPS_CLICK, null);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.developer_page))));
    }
}
