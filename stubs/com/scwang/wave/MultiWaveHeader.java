// Stand-in for scwang MultiWaveHeader (com.scwang.wave.MultiWaveHeader): a header view that draws waves along its
// bottom edge. Here: two still, half-transparent white sine waves over the view's background.
package com.scwang.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class MultiWaveHeader extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public MultiWaveHeader(Context context) {
        this(context, null);
    }

    public MultiWaveHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiWaveHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float amplitude = Math.min(height / 6f, 20 * getResources().getDisplayMetrics().density);
        drawWave(canvas, width, height, amplitude, 0f, 0x66FFFFFF);
        drawWave(canvas, width, height, amplitude * 0.8f, (float) Math.PI / 2, 0x99FFFFFF);
    }

    private void drawWave(Canvas canvas, int width, int height, float amplitude, float phase, int color) {
        path.reset();
        float base = height - amplitude * 1.5f;
        path.moveTo(0, height);
        for (int x = 0; x <= width; x += 4) {
            double angle = 2 * Math.PI * x / width + phase;
            path.lineTo(x, (float) (base + amplitude * Math.sin(angle)));
        }
        path.lineTo(width, height);
        path.close();
        paint.setColor(color);
        canvas.drawPath(path, paint);
    }
}
