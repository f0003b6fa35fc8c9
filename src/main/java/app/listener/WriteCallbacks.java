package app.listener;

/**
 * What the written-recall adapter asks of its screen.
 */
public interface WriteCallbacks {

    void refreshHintCount();

    /**
     * Same shape as Fragment.requestPermissions, so a fragment can pass it straight on.
     */
    void requestPermissions(String[] permissions, int requestCode);

    void onItemFocused(int index);
}
