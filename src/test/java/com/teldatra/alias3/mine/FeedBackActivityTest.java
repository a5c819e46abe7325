/*
 * Exercises FeedBackActivity and the screens it leads to. These are the five topic tabs and a
 * topic's answer page, the opinion form on the fifth tab with its local checks and its submission
 * to the server, the contact-service link into WebActivity, and the static help, about-us and
 * contact-us pages. The private helpers build a fresh activity, switch it to the opinion tab and
 * fill the form, so each test starts from a newly created screen. Submitted opinions are read back
 * from GameServer.feedback().
 */
package com.teldatra.alias3.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teldatra.alias3.AppTestSupport;
import com.teldatra.alias3.R;
import com.teldatra.alias3.business.WebActivity;
import com.teldatra.alias3.business.app.AboutUsActivity;
import com.teldatra.alias3.business.app.ConnectUsActivity;
import com.teldatra.alias3.business.app.FeedBackActivity;
import com.teldatra.alias3.business.help.HelpActivity;
import com.teldatra.alias3.business.mine.HelpBackInfoActivity;
import com.teldatra.alias3.enums.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.GameServer;

/** Help & feedback: the five topic tabs, a topic's answer, the opinion form, contact service, the static help pages. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    private FeedBackActivity open() {
        return Robolectric.buildActivity(FeedBackActivity.class).setup().get();
    }

    /**
     * Selecting index 4, the fifth tab, and idling the main looper lets the tab switch take effect
     * before the form is used. The returned opinion_sum view is what the tests click to submit.
     */
    private View opinionTab(FeedBackActivity activity) {
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        tabs.getTabAt(4).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.opinion_sum);
    }

    /**
     * Both fields are always set together, so an empty string in a case clears whatever the
     * previous case typed.
     */
    private void fill(FeedBackActivity activity, String content, String phone) {
        ((EditText) activity.findViewById(R.id.advice_back_et)).setText(content);
        ((EditText) activity.findViewById(R.id.advice_back_phone_et)).setText(phone);
    }

    @Test
    public void aTopicOpensItsAnswer() {
        FeedBackActivity activity = open();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(5, tabs.getTabCount());
        assertEquals("意见反馈", tabs.getTabAt(4).getText().toString());

        // The Intent that blister_two starts is fed straight into HelpBackInfoActivity, so the
        // title and content checked below come from that Intent.
        activity.findViewById(R.id.blister_two).performClick();
        Intent topic = shadowOf(activity).getNextStartedActivity();
        HelpBackInfoActivity info = Robolectric.buildActivity(HelpBackInfoActivity.class, topic).setup().get();
        assertEquals("一次抓中2个娃娃但是只显示1个", ((TextView) info.findViewById(R.id.help_title)).getText().toString());
        assertEquals("机器后台规则为，一次抓到多个娃娃无法识别，所以系统自动认定为一个娃娃，请各位亲谅解。",
                ((TextView) info.findViewById(R.id.help_content)).getText().toString());
    }

    @Test
    public void opinionIsSubmitted() throws Exception {
        GameServer server = AppTestSupport.server();
        AppTestSupport.signIn();
        FeedBackActivity activity = open();
        View submit = opinionTab(activity);
        // help_relation, the contact-service entry used in the last test, must be hidden while the
        // opinion tab is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.help_relation).getVisibility());
        fill(activity, "机器卡住了", "13812345678");
        // The counter counts characters of the content: 机器卡住了 is five characters, so it reads
        // 5/200.
        assertEquals("5/200", ((TextView) activity.findViewById(R.id.counter_text)).getText().toString());

        submit.performClick();

        // The submission completes asynchronously, so the test waits for the success toast before
        // reading what the server received.
        AppTestSupport.await(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first submitted body must carry the typed message and phone unchanged, under the
        // keys message and phone.
        assertEquals("机器卡住了", server.feedback().get(0).getAsJsonObject().get("message").getAsString());
        assertEquals("13812345678", server.feedback().get(0).getAsJsonObject().get("phone").getAsString());
    }

    @Test
    public void opinionRefusesMissingTextAndBadPhones() throws Exception {
        GameServer server = AppTestSupport.server();
        FeedBackActivity activity = open();
        View submit = opinionTab(activity);
        // Each row holds the content, the phone and the expected toast. The four cases are empty
        // content, empty phone, an eleven-digit number starting with 199, and a ten-digit number.
        String[][] cases = {{"", "13812345678", "请填写反馈信息"}, {"机器卡住了", "", "请输入手机号"},
                {"机器卡住了", "19912345678", "请输入正确手机号"}, {"机器卡住了", "1381234567", "请输入正确手机号"}};
        for (String[] c : cases) {
            fill(activity, c[0], c[1]);
            submit.performClick();
            // Idling after each click makes the toast of this case, not the previous one, the
            // latest.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // None of the refused cases may reach the server, so its feedback list stays empty; this
        // test never signs in.
        assertEquals(0, server.feedback().size());
    }

    @Test
    public void contactServiceAndTheStaticHelpPages() {
        FeedBackActivity activity = open();
        activity.findViewById(R.id.help_relation).performClick();
        // help_relation must open WebActivity with 联系客服 under TITLE_KEY and customerServiceUrl
        // under URL_KEY.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("联系客服", web.getStringExtra(WebActivity.TITLE_KEY));
        assertEquals(AppConfig.AppKeys.customerServiceUrl(), web.getStringExtra(WebActivity.URL_KEY));

        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        String faq = ((TextView) help.findViewById(R.id.help_tv)).getText().toString();
        // The help text is checked by content: it must start with 常见问题 and include the fifth
        // question.
        assertEquals(true, faq.startsWith("常见问题") && faq.contains("5.机器出现故障怎么办？"));
        assertEquals(true, shows(Robolectric.buildActivity(AboutUsActivity.class).setup().get(), "关于我们"));
        assertEquals(true, shows(Robolectric.buildActivity(ConnectUsActivity.class).setup().get(), "联系我们"));
    }

    /**
     * findViewsWithText searches the whole window for views whose text contains the string, so a
     * page passes whichever view shows it.
     */
    private static boolean shows(android.app.Activity activity, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
