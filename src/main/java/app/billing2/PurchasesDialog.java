/*
 * Shows a titled dialog that lists purchasable items of one kind in a RecyclerView and reports the
 * product id of the row whose buy button is tapped. The constructor builds the list view and the
 * builder once. Each call to show creates a new dialog from that builder, and dismiss closes only
 * the most recently shown one. PurchaseAdapter picks the icon, title and product id from the item
 * type: type 1 gives three star rows and type 2 gives three hint rows. Selections go straight to
 * the PurchaseListener, and nothing here closes the dialog after a tap.
 */
package app.billing2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.Preferences;

import com.vellator.mnemonist.R;

public class PurchasesDialog {

    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    private PurchaseListener listener;
    private Context context;

    /**
     * The listener and context must be stored before createContentView runs, because the adapter
     * built there reads both fields.
     */
    public PurchasesDialog(int forItemType, final Context context, PurchaseListener listener) {
        this.listener = listener;
        this.context = context;

        builder = new AlertDialog.Builder(context, R.style.DialogTheme);
        builder.setView(createContentView(forItemType));
        builder.setTitle(R.string.purchases_title);
    }

    private View createContentView(int forItemType){
        LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams")
        View recyclerViewContainer = inflater.inflate(R.layout.recycler_view_dialog, null, false);
        RecyclerView recyclerView = recyclerViewContainer.findViewById(R.id.recycler_view);
        recyclerView.setAdapter(new PurchaseAdapter(forItemType, context, listener));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        return recyclerViewContainer;
    }

    /**
     * Does nothing if show has not been called yet or if the dialog is already closed.
     */
    public void dismiss(){
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    public void show() {
        // The field is replaced on every call, so dismiss can act only on the dialog from the
        // latest show.
        dialog = builder.create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        }
        dialog.show();
    }

    private static final class PurchaseAdapter extends RecyclerView.Adapter<PurchaseAdapter.PurchaseViewHolder> {
        /**
         * Star products sit at indices 0 to 2 and hint products at 3 to 5, and both click handlers
         * depend on this order.
         */
        private final String[] productIds = new String[]{
                "star15",
                "star50",
                "star150",
                "hints15",
                "hints30",
                "hints50"};
        private Context context;
        private String[] titles;
        private PurchaseListener listener;
        private Preferences preferences;
        private int type;

        PurchaseAdapter(int type, Context context, PurchaseListener listener) {
            this.context = context;
            this.titles = context.getResources().getStringArray(R.array.title_purchases);
            this.listener = listener;
            this.preferences = new Preferences(context);
            this.type = type;
        }

        private void onStarClick(int position, View v){
            listener.onPurchaseSelected(productIds[position]);
        }

        private void onHintClick(int position, View v){
            // Hint rows start at index 3 of productIds, so row position 1 maps to "hints30".
            listener.onPurchaseSelected(productIds[position + 3]);
        }

        @Override
        public void onBindViewHolder(PurchaseViewHolder holder, final int position) {
            if (type == 1){
                holder.icon.setImageResource(R.drawable.ic_star_border_black_24dp);
                // The title array uses different offsets from productIds: star row 0 shows
                // titles[2], and hint row 0 below shows titles[5].
                holder.title.setText(titles[position + 2]);
                holder.button.setOnClickListener(v -> onStarClick(position, v));
            } else if (type == 2){
                holder.icon.setImageResource(R.drawable.ic_help_outline_black_24dp);
                holder.title.setText(titles[position + 5]);
                holder.button.setOnClickListener(v -> onHintClick(position, v));
            }
        }

        class PurchaseViewHolder extends RecyclerView.ViewHolder {
            ImageView icon;
            TextView title;
            Button button;

            PurchaseViewHolder(View view) {
                super(view);
                icon = view.findViewById(R.id.iv_ico_purchase);
                title = view.findViewById(R.id.tv_purchase_title);
                button = view.findViewById(R.id.button_buy);
            }
        }

        @Override
        public PurchaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            View view = inflater.inflate(R.layout.item_purchases, parent, false);
            return new PurchaseViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // Types 1 and 2 show three rows each; any other type takes its row count from the
            // length of the title array.
            return (type == 1 || type == 2) ? 3 : titles.length;
        }
    }

    public interface PurchaseListener{
        void onPurchaseSelected(String productId);
    }
}
