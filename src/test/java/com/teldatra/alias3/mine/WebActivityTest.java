/*
 * Starts WebActivity through its start helper from a plain Activity and builds it from the
 * resulting Intent. It checks the title, the loaded URL, and that a data: request with no host is
 * not intercepted. It then checks the back key: with two pages in the WebView's history, the first
 * back calls goBack and keeps the screen open, and the second closes it.
 */
package com.teldatra.alias3.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.teldatra.alias3.R;
import com.teldatra.alias3.business.WebActivity;
import com.teldatra.alias3.enums.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A web page: its title and URL shown; back steps back through the pages, then closes. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void showsThePageAndBackGoesBackThenCloses() {
        String url = AppConfig.AppKeys.customerServiceUrl();
        Activity host = Robolectric.setupActivity(Activity.class);
        // The test takes the Intent that start launched back from the host's shadow, so the
        // activity is built with exactly those extras.
        WebActivity.start(host, "联系客服", url);
        Intent intent = shadowOf(host).getNextStartedActivity();
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.webView);

        assertEquals("联系客服", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // a resource without a host, as a page may ask for, is left to the WebView
        assertNull(shadowOf(web).getWebViewClient().shouldInterceptRequest(web, "data:image/png;base64,AA"));
        // the user follows a link on the page (the stand-in WebView keeps no history of its own)
        shadowOf(web).pushEntryToHistory(url);
        shadowOf(web).pushEntryToHistory(url + "#faq");
        // onKeyDown is called directly with a BACK down event; goBack must be invoked once and the
        // activity must stay open.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // The second back must finish the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
