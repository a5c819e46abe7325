/*
 * Opens the membership page as a signed-in user and waits until the HTML text fetched from the
 * server appears in htmlTv. It then checks the text and the page title, taps the recharge button,
 * and expects RechargeActivity to start and this page to finish.
 */
package com.teldatra.alias3.recharge;

import static com.teldatra.alias3.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.teldatra.alias3.AppTestSupport;
import com.teldatra.alias3.R;
import com.teldatra.alias3.business.help.UserLevelDescribeActivity;
import com.teldatra.alias3.business.recharge.RechargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserLevelDescribeTest {

    @Test
    public void membershipScreenShowsTheServersHtmlAndGoesToRecharge() throws Exception {
        AppTestSupport.signIn();
        Activity from = Robolectric.setupActivity(Activity.class);
        // startSelf only records the intent; the activity is built from it below so it gets the
        // same extras as a real start.
        UserLevelDescribeActivity.Companion.startSelf(from);
        UserLevelDescribeActivity activity = Robolectric.buildActivity(UserLevelDescribeActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        TextView html = activity.findViewById(R.id.htmlTv);
        // The text is filled in asynchronously, so the checks wait until a phrase from the fetched
        // content is visible rather than reading an empty view.
        await(() -> html.getText().toString().contains("认证会员"));

        assertTrue(html.getText().toString().startsWith("会员等级"));
        assertEquals("会员介绍", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        activity.findViewById(R.id.go_recharge_btn).performClick();
        assertEquals(RechargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Going to recharge also finishes this page, so it is not left under the recharge screen.
        assertTrue(activity.isFinishing());
    }
}
