/*
 * Converts dp to pixels with the system density, rounded: 10 dp at density 2.75 gives 28 px.
 */
package com.teldatra.alias3.util;

import android.content.res.Resources;

public class DpUtils {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
