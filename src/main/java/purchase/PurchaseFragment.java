/*
 * The shop screen builds one row per product id, pairing each with the same-index title and
 * choosing an icon from the id's prefix. A buy tap hands the id to the host's purchaseProduct. The
 * fragment registers as the host's purchase listener in onCreate and clears it in onDestroy.
 * Completed purchases re-read the star and hint counts from preferences while the view exists.
 */
package purchase;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellator.mnemonist.R;

import app.base.BaseFragment;
import app.levelselection.LevelSelectionFragment;
import app.listener.PurchaseCallback;
import app.prefs.Preferences;
import app.ui.ScrollViewHelper;

/**
 * The shop: every product, in the order of the title_purchases titles, with the star and hint
 * counts. The host tells it about every completed purchase.
 */
public class PurchaseFragment extends BaseFragment implements PurchaseCallback {

    /**
     * Row i takes titles[i], so this order must match R.array.title_purchases; a shorter title
     * array throws while rows are built. The "star" and "hints" prefixes pick the row icons.
     */
    private static final String[] PRODUCT_IDS = {
            "disable_ads",
            "custom_level",
            "star15",
            "star50",
            "star150",
            "hints15",
            "hints30",
            "hints50"};

    private Preferences preferences;
    private TextView starsCountView;
    private TextView hintsCountView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created on attach, so it is ready before onCreateView calls refresh.
        preferences = new Preferences(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and cleared in onDestroy, so the host stops calling this fragment once
        // it is destroyed.
        getNavigator().setPurchaseListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_purchase, container, false);
        ScrollViewHelper.setup(root.findViewById(R.id.vg_root));
        starsCountView = root.findViewById(R.id.tv_count_stars);
        hintsCountView = root.findViewById(R.id.tv_count_hints);

        String[] titles = getResources().getStringArray(R.array.title_purchases);
        LinearLayout products = root.findViewById(R.id.ll_products);
        for (int i = 0; i < PRODUCT_IDS.length; i++) {
            View row = inflater.inflate(R.layout.item_purchases, products, false);
            ((TextView) row.findViewById(R.id.tv_purchase_title)).setText(titles[i]);
            ImageView icon = row.findViewById(R.id.iv_ico_purchase);
            if (PRODUCT_IDS[i].startsWith("star")) {
                icon.setImageResource(R.drawable.ic_star_border_black_24dp);
            } else if (PRODUCT_IDS[i].startsWith("hints")) {
                icon.setImageResource(R.drawable.ic_help_outline_black_24dp);
            } else {
                // Products with neither prefix, such as disable_ads and custom_level, show no
                // icon.
                icon.setVisibility(View.GONE);
            }
            // A final copy lets each row's click handler buy its own product.
            final String productId = PRODUCT_IDS[i];
            Button buyButton = row.findViewById(R.id.button_buy);
            buyButton.setOnClickListener(v -> getNavigator().purchaseProduct(productId));
            products.addView(row);
        }
        // Runs after both count views are found, because refresh writes to them.
        refresh();
        return root;
    }

    @Override
    public void onDestroy() {
        getNavigator().setPurchaseListener(null);
        super.onDestroy();
    }

    /**
     * The same total as the menu shows: five stars for each level.
     */
    private void refresh() {
        // With 12 levels and 20 stars earned, this shows "20/60".
        starsCountView.setText(preferences.getStars() + "/" + LevelSelectionFragment.getLevelCount(getContext()) * 5);
        hintsCountView.setText(String.valueOf(preferences.getHints()));
    }

    @Override
    public void onPurchaseSelected(String productId) {
        // Told after any completed purchase, while the view may already be gone.
        if (getView() != null) {
            refresh();
        }
    }
}
