// Stand-in for Eyal Bira's LoadingDots (com.eyalbira.loadingdots:loading-dots, not served): a view that draws a row of
// three dots (not animated).
package com.eyalbira.loadingdots;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LoadingDots extends View {
    private static final int DOTS = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoadingDots(Context context) { super(context); }

    /**
     * The attributes are passed only to View. The dot count, colour and size attributes the
     * library reads are ignored here, and the count is always three.
     */
    public LoadingDots(Context context, AttributeSet attrs) { super(context, attrs); }

    public LoadingDots(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (DOTS * 16 * density), widthMeasureSpec),
                resolveSize((int) (16 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) DOTS;
        float radius = Math.min(slot, getHeight() - getPaddingTop() - getPaddingBottom()) / 4f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The colour is fixed light grey in this stub; the library takes the dot colour from its
        // attributes.
        paint.setColor(Color.LTGRAY);
        for (int i = 0; i < DOTS; i++) {
            canvas.drawCircle(getPaddingLeft() + slot * (i + 0.5f), cy, radius, paint);
        }
    }
}
