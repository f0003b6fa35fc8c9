/*
 * Draws a level number in the middle of the view and a caption bent along the top half of a circle
 * below it, both with a coloured shadow. XML attributes supply the strings, the text sizes and the
 * shadow. A text size left at zero is derived from the view height in onLayout, so drawing depends
 * on a layout having run first. Measuring uses the suggested minimum size plus padding. The
 * setters only store the new strings.
 */
package com.vellator.mnemonist.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.vellator.mnemonist.R;


public class LevelTextView extends View {

    private String levelNumber;
    private String levelText;
    /**
     * Zero for either size means "derive it from the height in onLayout".
     */
    private int numberTextSize;
    private int levelTextSize;
    private int shadowColor;
    /**
     * Shadow blur radius in pixels, 5 unless set in XML.
     */
    private int shadowRadius;

    /**
     * Inset in pixels taken off half the smaller dimension to get the caption circle's radius.
     */
    private float offset;
    private Paint paint;

    public LevelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LevelTextView);

        levelNumber = a.getString(R.styleable.LevelTextView_levelNumber);
        levelText = a.getString(R.styleable.LevelTextView_levelText);
        // A default of 0 marks a size as unset, so onLayout can fill it in later.
        numberTextSize = a.getInt(R.styleable.LevelTextView_numberTextSize, 0);
        levelTextSize = a.getInt(R.styleable.LevelTextView_levelTextSize, 0);
        shadowRadius = a.getInt(R.styleable.LevelTextView_shadowRadius, 5);
        // The colour is read with getInt and falls back to colorDark.
        shadowColor = a.getInt(R.styleable.LevelTextView_shadowColor,
                ContextCompat.getColor(getContext(), R.color.colorDark));

        a.recycle();

        // The paint is built only after the attributes are read, because its shadow layer uses
        // shadowRadius and shadowColor.
        initDefaults();
    }

    private void initDefaults() {
        offset = 10f;
        initPaint();
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
    }

    /**
     * Calculates a required layout size for View
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the suggested minimum plus horizontal padding, then limited by the parent's
        // spec in chooseSize.
        int minWidth = getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight();
        int w = chooseSize(minWidth, widthMeasureSpec);

        int minHeight = getSuggestedMinimumHeight() + getPaddingTop() + getPaddingBottom();
        int h = chooseSize(minHeight, heightMeasureSpec);

        setMeasuredDimension(w, h);
    }

    /**
     * UNSPECIFIED keeps the default, AT_MOST takes the smaller value (default 40 with AT_MOST 30
     * gives 30), and EXACTLY or any other mode takes the spec size.
     */
    private int chooseSize(int defaultSize, int measureSpec) {
        int size;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                size = defaultSize;
                break;

            case MeasureSpec.AT_MOST:
                size = Math.min(defaultSize, specSize);
                break;

            case MeasureSpec.EXACTLY:
            default:
                size = specSize;
                break;
        }
        return size;
    }

    /**
     * Derives text sizes that were not set from the view's height
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Only sizes still at zero are filled, so once derived they stay fixed even if the height
        // changes. For example, a height of 300 gives 30 for the caption and 100 for the number.
        if (levelText != null && levelTextSize == 0) {
            levelTextSize = (bottom - top) / 10;
        }
        if (levelNumber != null && numberTextSize == 0) {
            numberTextSize = (bottom - top) / 3;
        }
    }

    private void drawLevelNumber(Canvas canvas, int centerX, int centerY) {
        if (levelNumber == null) {
            return;
        }
        paint.setTextSize(numberTextSize);
        // The baseline is moved down by half the text size to centre the number vertically. With
        // centerY 150 and size 100, the baseline is at 200.
        canvas.drawText(levelNumber, centerX, centerY + numberTextSize / 2f, paint);
    }

    private void drawLevelText(Canvas canvas, int centerX, int centerY, int radius) {
        if (levelText == null) {
            return;
        }
        final int TEXT_OFFSET = 20;
        final float HALF_CIRCLE_DEGREES = 180f;
        // The circle's centre sits one text size plus 20 px below the view centre, so the caption
        // arcs over the number. With centerY 150 and size 30, it is at 200.
        int textCircleY = centerY + levelTextSize + TEXT_OFFSET;
        int textCircleX = centerX;

        // A square oval whose half-side is the radius minus the text size. A radius of 140 and a
        // size of 30 give a half-side of 110.
        RectF oval = new RectF(textCircleX - (radius - levelTextSize),
                textCircleY - (radius - levelTextSize),
                textCircleX + (radius - levelTextSize),
                textCircleY + (radius - levelTextSize));

        Path path = new Path();
        // Starting at -180° and sweeping 180° traces the upper half of the oval from left to
        // right, so the caption runs along the top arc.
        path.addArc(oval, -HALF_CIRCLE_DEGREES, HALF_CIRCLE_DEGREES);

        paint.setTextSize(levelTextSize);

        canvas.drawTextOnPath(levelText, path, 0, 0, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        // Radius is half the smaller dimension minus the offset. A 300 by 400 view gives centerX
        // 150, centerY 200 and a radius of 140.
        int radius = centerX < centerY ? centerX - (int) offset : centerY - (int) offset;

        drawLevelNumber(canvas, centerX, centerY);
        drawLevelText(canvas, centerX, centerY, radius);
    }

    /**
     * If the number was null at the last layout, its size stays 0 until the next layout derives
     * it.
     */
    public void setLevelNumber(String levelNumber) {
        this.levelNumber = levelNumber;
    }

    public void setLevelText(String levelText) {
        this.levelText = levelText;
    }
}
