package com.vellator.mnemonist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * ViewPager whose page-change animation duration can be scaled and whose adapter can be set before
 * the pager is attached.
 */
public class MyViewPager extends ViewPager {

    PagerAdapter pendingAdapter;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    private DurationScroller scroller = null;

    /**
     * Override the ViewPager's Scroller field with our own extended Scroller implementation
     */
    private void initScroller() {
        try {
            // If either private field lookup fails, the stock scroller is kept and scroller stays
            // null.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);

            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);

            // The interpolator is read as a static field through a null receiver and passed on, so
            // the easing is unchanged.
            scroller = new DurationScroller(getContext(), (Interpolator) interpolatorField.get(null));
            scrollerField.set(this, scroller);
        } catch (Exception e) { /* the default scroller stays in use */ }
    }

    public void setPendingAdapter(PagerAdapter adapter) {
        this.pendingAdapter = adapter;
    }

    /**
     * Set the pending adapter once the pager is attached
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applied on every attach, so reattaching sets the pending adapter again.
        if(pendingAdapter != null) {
            setAdapter(pendingAdapter);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Set pager scroll duration factor (x < 1 => faster, x > 1 => slower)
     *
     * @param factor double factor
     */
    public void setScrollDurationFactor(double factor) {
        // Without our scroller (its setup failed) the default duration stays.
        if (scroller != null) {
            scroller.setDurationFactor(factor);
        }
    }

    private static class DurationScroller extends Scroller {

        private double durationFactor = 1d;

        public DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public void setDurationFactor(double factor) {
            this.durationFactor = factor;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Factor 2 turns a 250ms scroll into 500ms. The product is truncated to int.
            super.startScroll(startX, startY, dx, dy, (int) (duration * durationFactor));
        }
    }
}
