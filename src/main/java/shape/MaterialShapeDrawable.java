package shape;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.TintAwareDrawable;

import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

/**
 * Forwards bounds, alpha, filters, tint and shape to material's MaterialShapeDrawable in its state, and
 * draws it only while the should-draw flag is set.
 */
public class MaterialShapeDrawable extends Drawable implements Shapeable, TintAwareDrawable {
    private MaterialShapeDrawableState state;

    static final class MaterialShapeDrawableState extends ConstantState {

        boolean shouldDraw;

        com.google.android.material.shape.MaterialShapeDrawable shapeDrawable;

        public MaterialShapeDrawableState(com.google.android.material.shape.MaterialShapeDrawable shapeDrawable) {
            this.shapeDrawable = shapeDrawable;
            this.shouldDraw = false;
        }

        /**
         * The copy gets a new drawable from the original's constant state, so bounds or tint set
         * on one copy do not reach the other.
         */
        public MaterialShapeDrawableState(MaterialShapeDrawableState orig) {
            shapeDrawable = (com.google.android.material.shape.MaterialShapeDrawable)orig.shapeDrawable.getConstantState().newDrawable();
            shouldDraw = orig.shouldDraw;
        }

        @Override
        public MaterialShapeDrawable newDrawable() {
            return new MaterialShapeDrawable(new MaterialShapeDrawableState(this));
        }

        @Override
        public int getChangingConfigurations() {
            // Reports no configuration dependence, so no configuration change forces this state to
            // reload.
            return 0;
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        state.shapeDrawable.setBounds(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        state.shapeDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        state.shapeDrawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return state.shapeDrawable.getOpacity();
    }

    @Override
    public ConstantState getConstantState() {
        return state;
    }

    @Override
    public MaterialShapeDrawable mutate() {
        // Every call copies the state, even one already copied, so this drawable stops sharing
        // state with drawables made from the same ConstantState. The fresh inner drawable gets
        // this drawable's bounds and state set.
        state = new MaterialShapeDrawableState(state);
        state.shapeDrawable.setBounds(getBounds());
        state.shapeDrawable.setState(getState());
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn until onStateChange has seen a state set that the helper says to draw.
        if (state.shouldDraw) {
            state.shapeDrawable.draw(canvas);
        }
    }

    @Override
    public boolean isStateful() {
        // Always true, so the framework keeps delivering state changes that switch drawing on or
        // off.
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean changed = super.onStateChange(state);
        // The inner drawable's own change also counts as a change of this drawable.
        if (this.state.shapeDrawable.setState(state)) {
            changed = true;
        }
        boolean shouldDraw = RippleUtils.shouldDrawRippleCompat(state);
        // A change of the drawn flag always counts as a state change
        if (this.state.shouldDraw != shouldDraw) {
            this.state.shouldDraw = shouldDraw;
            changed = true;
        }
        return changed;
    }

    @Override
    public void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel) {
        state.shapeDrawable.setShapeAppearanceModel(shapeAppearanceModel);
    }

    @Override
    public ShapeAppearanceModel getShapeAppearanceModel() {
        return state.shapeDrawable.getShapeAppearanceModel();
    }

    @Override
    public void setTintList(ColorStateList tint) {
        state.shapeDrawable.setTintList(tint);
    }

    @Override
    public void setTint(int tintColor) {
        state.shapeDrawable.setTint(tintColor);
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        state.shapeDrawable.setTintMode(tintMode);
    }

    public MaterialShapeDrawable(ShapeAppearanceModel shapeAppearance) {
        this(new MaterialShapeDrawableState(new com.google.android.material.shape.MaterialShapeDrawable(shapeAppearance)));
    }


    private MaterialShapeDrawable(MaterialShapeDrawableState state) {
        this.state = state;
    }
}
