/*
 * Hosts MineFragment in a bare FragmentActivity as a signed-in user, with MIDDLE_USER stored as
 * the level. It waits for the user's name and the avatar picture to load, then taps each of eight
 * entries, found by text or content description, and checks the activity each one starts. loaded
 * decides whether an ImageView shows a picture delivered by Glide, and UserActivityTest reuses it.
 */
package com.teldatra.alias3.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import com.teldatra.alias3.AppTestSupport;
import com.teldatra.alias3.R;
import com.teldatra.alias3.business.mine.MineFragment;
import com.teldatra.alias3.enums.AppConfig;
import com.teldatra.alias3.enums.UserLevel;
import com.teldatra.alias3.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The Mine tab: the signed-in user from account/get, the stored level, and its eight entries. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void showsTheUserAndOpensTheEightScreens() throws Exception {
        AppTestSupport.signIn();
        // The displayed level comes from this stored value, and a stored MIDDLE_USER must display
        // as 初级会员.
        SpUtils.putString(AppConfig.AppKeys.userLevelKey(), UserLevel.MIDDLE_USER.toString());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        View root = host.findViewById(android.R.id.content);
        TextView name = root.findViewById(R.id.userName);
        // userName stays empty until the account answer is bound, so a non-empty name marks the
        // load as done.
        AppTestSupport.await(() -> name.getText().length() > 0);

        assertEquals("抓娃娃小能手", name.getText().toString());
        assertEquals("ID:10001", ((TextView) root.findViewById(R.id.userId)).getText().toString());
        assertEquals("初级会员", ((TextView) root.findViewById(R.id.mine_vip)).getText().toString());
        ArrayList<View> avatar = new ArrayList<>();
        // The avatar is found through its content description 个人资料 and must be the first match.
        root.findViewsWithText(avatar, "个人资料", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        AppTestSupport.await(() -> loaded((ImageView) avatar.get(0)));
        // Each pair holds the label to find and the class name of the activity it must start,
        // written relative to com.teldatra.alias3.
        String[][] entries = {{"个人资料", "business.user.UserActivity"}, {"设置", "business.setting.SettingActivity"},
                {"抓取记录", "business.catchrecord.CatchRecordActivity"}, {"发货记录", "business.delivery.DeliveryActivity"},
                {"收货地址", "business.address.MyAddressActivity"}, {"会员等级", "business.help.UserLevelDescribeActivity"},
                {"意见反馈", "business.app.FeedBackActivity"}, {"联系客服", "business.WebActivity"}};
        for (String[] entry : entries) {
            ArrayList<View> found = new ArrayList<>();
            // The search matches either text or content description, and only the first match is
            // clicked. A label shared by two views therefore clicks whichever one the search meets
            // first.
            root.findViewsWithText(found, entry[0], View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            found.get(0).performClick();
            // The label is passed as the assertion message, so a failure names the entry whose
            // target was wrong.
            assertEquals(entry[0], "com.teldatra.alias3." + entry[1],
                    shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The picture arrived (Glide's drawable, possibly inside its cross-fade), not the grey placeholder. */
    static boolean loaded(ImageView view) {
        // During Glide's cross-fade the view holds a TransitionDrawable whose layer 1 is the
        // incoming picture, so that layer is tested instead. A placeholder or a null drawable
        // gives false.
        Drawable drawable = view.getDrawable();
        if (drawable instanceof TransitionDrawable) drawable = ((TransitionDrawable) drawable).getDrawable(1);
        return drawable instanceof GlideDrawable;
    }
}
