/*
 * Scales pager pages by their distance from the centred page, and optionally fades them, but only
 * once setPadding has given it a positive padding.
 */
package app.levelselection;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Scales pages of the level pager by their distance from the current page,
 * optionally fading the ones further away.
 */
public class PageScaleTransformer implements ViewPager.PageTransformer {

    private int padding;
    private float pivotOffset = 0.0F;
    private boolean enabled = true;
    private boolean alphaEnabled = false;
    private float minAlpha = 0.5F;

    @Override
    public void transformPage(View view, float position) {
        if(this.padding > 0 && this.enabled) {
            view.setPadding(this.padding / 3, this.padding / 3, this.padding / 3, this.padding / 3);
            float distance;
            // pivotOffset is taken from the first position seen strictly between 0 and 1 and kept
            // after that; it serves both as the shift that centres offsets and as the extra scale
            // at the centre.
            if(this.pivotOffset == 0.0F && position > 0.0F && position < 1.0F) {
                this.pivotOffset = position;
            }

            float offset = position - this.pivotOffset;
            distance = Math.abs(offset);

            if(!(offset <= -1.0F) && !(offset >= 1.0F)) {
                if(offset == 0.0F) {
                    view.setScaleX(this.pivotOffset + 1.0F);
                    view.setScaleY(this.pivotOffset + 1.0F);
                    view.setAlpha(1.0F);
                }
                else {
                    // Scale falls linearly from 1 + pivotOffset at the centre to 1 at a full page
                    // away: with pivotOffset 0.2 and offset 0.5, it is 1.1.
                    view.setScaleX(this.pivotOffset * (1.0F - distance) + 1.0F);
                    view.setScaleY(this.pivotOffset * (1.0F - distance) + 1.0F);
                    if(this.alphaEnabled) {
                        view.setAlpha(Math.max(this.minAlpha, 1.0F - distance));
                    }
                }
            }
            else if(this.alphaEnabled) {
                view.setAlpha(this.minAlpha);
            }
        }

    }

    public void setPadding(int padding) {
        this.padding = padding;
    }
}
