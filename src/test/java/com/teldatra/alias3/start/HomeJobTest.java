/*
 * Checks the home tab of MainActivity for a signed-in user: balance, banner pages, category tabs
 * and the first category's rooms, all loaded from the server. It then posts a catch notice on
 * RxBus and checks the ticker line it adds. Finally it taps each quick link and reads the screen
 * or dialog it opens.
 */
package com.teldatra.alias3.start;

import static com.teldatra.alias3.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.teldatra.alias3.AppTestSupport;
import com.teldatra.alias3.R;
import com.teldatra.alias3.Screens;
import com.teldatra.alias3.business.WebActivity;
import com.teldatra.alias3.business.home.HomeFragment;
import com.teldatra.alias3.business.home.MainActivity;
import com.teldatra.alias3.business.invite.MyInviteCodeActivity;
import com.teldatra.alias3.business.rank.RankActivity;
import com.teldatra.alias3.business.recharge.RechargeActivity;
import com.teldatra.alias3.business.search.SearchActivity;
import com.teldatra.alias3.databinding.HomeBinding;
import com.teldatra.alias3.dialog.SignInDialog;
import com.teldatra.alias3.util.RxBus;
import com.teldatra.api.bean.CatchDollUserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job: the home tab - balance, banner, categories with their rooms, the catch-notice ticker and the quick links. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    @Test
    public void theHomeTabIsFilledFromTheServerAndItsLinksOpenTheirScreens() throws Exception {
        AppTestSupport.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home tab is the pager adapter's fragment 0, which setup has already created, so its
        // binding can be read directly.
        HomeBinding home = ((HomeFragment) main.homePagerAdapter.getFragment(0)).binding;
        TabLayout categories = home.goodsTabLayout;
        // The banner's first child is its ViewPager. Two pages there means both banner items have
        // arrived.
        ViewPager bannerPages = (ViewPager) home.banner.getChildAt(0);
        // Balance, categories and banner come from separate requests, so all three are awaited
        // together.
        await(() -> "100".contentEquals(home.balanceText.getText()) && categories.getTabCount() == 4
                && bannerPages.getChildCount() == 2);
        String[] titles = {"全部", "毛绒公仔", "动漫周边", "生活好物"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], categories.getTabAt(i).getText().toString());
        }
        // The rooms of the first category load only after the tabs, so there is a second wait. The
        // list in page 0 should hold five rooms.
        await(() -> {
            RecyclerView rooms = home.viewPager.getChildAt(0).findViewById(R.id.skuRv);
            return rooms.getAdapter().getItemCount() == 5;
        });

        // The ticker line is asserted right after the post with no wait, so delivery runs on the
        // posting thread.
        RxBus.getDefault().post(new Gson().fromJson(
                "{\"type\":3,\"user\":{\"nickname\":\"萌萌哒\"},\"doll\":{\"name\":\"小黄鸭\"}}", CatchDollUserInfoBean.class));
        assertEquals(1, home.danmuChannel.getChildCount());
        // The ticker line's texts, joined by newlines: the nickname, then 抓中了, then the doll's
        // name.
        assertEquals("萌萌哒\n 抓中了 \n小黄鸭\n", Screens.texts(home.danmuChannel));

        bannerPages.getChildAt(0).performClick();
        // The banner's link from the server is handed to WebActivity under URL_KEY.
        assertEquals("http://127.0.0.1:18080/page/banner1", next().getStringExtra(WebActivity.URL_KEY));
        home.rechargeImage.performClick();
        assertEquals(RechargeActivity.class.getName(), next().getComponent().getClassName());
        home.rankImage.performClick();
        assertEquals(RankActivity.class.getName(), next().getComponent().getClassName());
        home.inviteImage.performClick();
        assertEquals(MyInviteCodeActivity.class.getName(), next().getComponent().getClassName());
        home.searchImage.performClick();
        assertEquals(SearchActivity.class.getName(), next().getComponent().getClassName());
        home.signInImage.performClick();
        // The sign-in link opens a dialog rather than an activity, so the latest shown dialog is
        // checked instead of an intent.
        assertTrue(ShadowDialog.getLatestDialog() instanceof SignInDialog);
    }

    /**
     * Read from the application shadow, which records starts made through the fragment's activity
     * as well.
     */
    private static android.content.Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
