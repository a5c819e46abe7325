/*
 * Draws a repeating animation of four bitmaps moving around the corners of a square of side size.
 * onDraw derives the pose from time since startTime and calls invalidate at its end, so a new
 * frame is requested after every draw. startTime is reset whenever the view becomes visible, so
 * the cycle restarts from its first phase. onMeasure records the centre that onDraw rotates
 * around.
 */
package com.teldatra.alias3.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.teldatra.alias3.R;
import com.teldatra.alias3.util.DpUtils;

public class LoadingView extends View {

    private Paint paint;
    private Bitmap[] frames = new Bitmap[4];
    private int centerX;
    private int centerY;
    private int size;
    private int frameRadius;
    private long startTime;
    private long duration = 2400;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        frames[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_loading_1);
        frames[1] = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_loading_2);
        frames[2] = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_loading_3);
        frames[3] = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_loading_4);
        frameRadius = frames[0].getWidth() / 2;
        paint = new Paint();
        paint.setAntiAlias(true);
        size = DpUtils.dp2px(15.0F);
        setMinimumHeight(frameRadius * 2 + size);
        setMinimumWidth(frameRadius * 2 + size);

        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        switch (widthMode) {
            // AT_MOST and UNSPECIFIED both take the intrinsic size, even when the AT_MOST limit is
            // smaller; EXACTLY enlarges a smaller size to the intrinsic one.
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                width = frameRadius * 2 + size;
                break;

            case MeasureSpec.EXACTLY:
                width = Math.max(widthSize, frameRadius * 2 + size);
                break;

            default:
                width = widthSize;
                break;
        }

        switch (heightMode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                height = frameRadius * 2 + size;
                break;

            case MeasureSpec.EXACTLY:
                height = Math.max(heightSize, frameRadius * 2 + size);
                break;

            default:
                height = heightSize;
                break;
        }

        // The adjusted sizes keep the parent's modes, and View's default measuring then returns
        // them, using the minimum set in the constructor for UNSPECIFIED.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, widthMode),
                MeasureSpec.makeMeasureSpec(height, heightMode));

        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        if (visibility == VISIBLE) {
            startTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();

        long elapsed = System.currentTimeMillis() - startTime;
        elapsed = elapsed % duration;
        // degree runs from 0 up to 4: its integer part is the phase and its fraction is the
        // progress along one edge. With duration 2400 and elapsed 900, degree is 1.5, so the
        // drawing turns 90 degrees and the frames are halfway along their edges.
        float degree = elapsed * 4f / duration;

        float degreeI = (int) degree;
        float degreeF = degree - degreeI;
        float rotate = degreeI * 90;

        canvas.rotate(rotate, centerX, centerY);

        // The point runs from size/2 left of the centre to size/2 right of it, along the edge
        // size/2 above the centre, so it traces one side of the square per phase.
        float offsetX = centerX + (size * degreeF - size / 2);
        float offsetY = centerY - size / 2;

        for (int i = 0; i < 4; i++) {
            canvas.save();
            // Undoing the accumulated rotation of rotate + i*90 around the frame's own centre
            // keeps every bitmap upright while its position turns.
            canvas.rotate(-rotate - i * 90, offsetX, offsetY);
            canvas.drawBitmap(frames[i], offsetX - frameRadius, offsetY - frameRadius, paint);
            canvas.restore();
            canvas.rotate(90, centerX, centerY);
        }

        // The outer save/restore discards the phase rotation and the four 90-degree turns, which
        // add a full circle on top of it.
        canvas.restore();

        invalidate();
    }

}
