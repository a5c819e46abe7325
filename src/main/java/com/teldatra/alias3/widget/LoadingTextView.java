/*
 * Composite loading indicator: the constructor inflates a LinearLayout holding a LoadingView and a
 * TextView, reads orientation, gravity, text colour, size, margin and text from XML attributes,
 * and applies them. setTextStyle later switches the label between horizontal, vertical and hidden
 * placement, reusing the margin read at construction. The setText overloads only forward to the
 * TextView.
 */
package com.teldatra.alias3.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldatra.alias3.R;

public class LoadingTextView extends FrameLayout {

    /**
     * These values match LinearLayout.HORIZONTAL and VERTICAL, so they can be passed straight to
     * setOrientation; TEXT_HIDDEN is recognised only by setTextStyle.
     */
    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;
    public static final int TEXT_HIDDEN = -1;

    private LinearLayout container;
    private LoadingView loadingView;
    private TextView textView;

    /**
     * Kept so that setTextStyle can move the spacing between the left and top margin whenever the
     * orientation changes after construction.
     */
    private int textMargin;

    public LoadingTextView(Context context) {
        this(context, null);
    }

    public LoadingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingTextView, defStyle, R.style.LoadingTextView);
        int orientation = typedArray.getInt(R.styleable.LoadingTextView_loadingTextStyle, ORIENTATION_VERTICAL);
        int gravity = typedArray.getInt(R.styleable.LoadingTextView_loadingGravity, Gravity.CENTER);
        ColorStateList textColor = typedArray.getColorStateList(R.styleable.LoadingTextView_loadingTextColor);
        // The fallback of 15 is in pixels, since the size is applied with COMPLEX_UNIT_PX.
        int textSize = typedArray.getDimensionPixelOffset(R.styleable.LoadingTextView_loadingTextSize, 15);
        textMargin = typedArray.getDimensionPixelOffset(R.styleable.LoadingTextView_loadingTextMargin, 0);
        CharSequence text = typedArray.getText(R.styleable.LoadingTextView_android_text);
        typedArray.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated without attaching so it can be added explicitly; its root must be
        // a LinearLayout for the cast below.
        View root = inflater.inflate(R.layout.loading_text_view, this, false);
        addView(root);

        container = (LinearLayout) root;
        loadingView = root.findViewById(R.id.loading_view);
        textView = root.findViewById(R.id.loading_text);

        setTextStyle(orientation);
        container.setGravity(gravity);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        setText(text);
    }

    /**
     * 设置 TextView 位置
     * @param orientation 位置，接受的值：ORIENTATION_HORIZONTAL（水平放置），ORIENTATION_VERTICAL（垂直放置），TEXT_HIDDEN（隐藏）
     */
    public void setTextStyle(int orientation) {
        // Hiding leaves the container orientation and margins as they were, so a later horizontal
        // or vertical call starts from that layout.
        if (orientation == TEXT_HIDDEN) {
            textView.setVisibility(GONE);
        } else {
            // Margins are rewritten only when the orientation differs from the container's current
            // one, so the first call applies textMargin only if the inflated layout had the other
            // orientation.
            if (orientation != container.getOrientation()) {
                container.setOrientation(orientation);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
                // Vertical stacking puts the gap above the text and horizontal puts it to the
                // left; with textMargin 8 the params become top 8, left 0 or left 8, top 0.
                if (orientation == ORIENTATION_VERTICAL) {
                    params.leftMargin = 0;
                    params.topMargin = textMargin;
                } else {
                    params.leftMargin = textMargin;
                    params.topMargin = 0;
                }
            }
            textView.setVisibility(VISIBLE);
        }
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setText(int resId) {
        textView.setText(resId);
    }

}
