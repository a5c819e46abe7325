/*
 * Walks the rank screen through its six boards and checks each one. board() waits until the list
 * rows, the user's rank and the user's detail all match, then checks the user name. tab() selects
 * the day, week or all tab. btnRecharge toggles between the grab boards and the pay boards, and
 * btnDoll's text names the current one. rows() flattens the laid-out rows into one string so a
 * whole board is compared at once.
 */
package com.teldatra.alias3.home;

import static com.teldatra.alias3.AppTestSupport.await;
import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.teldatra.alias3.AppTestSupport;
import com.teldatra.alias3.R;
import com.teldatra.alias3.Screens;
import com.teldatra.alias3.business.rank.RankActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job: the six boards (grab/pay x day/week/all), champion row, NO.2/NO.3 and the user's own rank. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // room for the four GRAB_ALL rows
public class RankJobTest {

    /**
     * Set by the test before tab() and board() use it.
     */
    private RankActivity activity;

    @Test
    public void sixBoardsShowTheirRowsAndTheUsersRank() throws Exception {
        AppTestSupport.signIn();
        activity = Robolectric.buildActivity(RankActivity.class).setup().get();

        // The screen opens on the grab board's first tab.
        board("一抓一个准 已抓2个", "未进榜", "已抓0个");                  // GRAB_DAY
        tab(1);
        board("一抓一个准 已抓5个 | NO.2 萌萌哒 已抓3个", "未进榜", "已抓0个"); // GRAB_WEEK
        tab(2);
        board("一抓一个准 已抓20个 | NO.2 娃娃收藏家 已抓12个 | NO.3 萌萌哒 已抓8个 | 4 抓娃娃小能手 已抓1个",
                "4", "已抓1个");                                            // GRAB_ALL, the user ranked 4th
        activity.findViewById(R.id.btnRecharge).performClick();
        assertEquals("充值榜", ((TextView) activity.findViewById(R.id.btnDoll)).getText().toString());
        // After the toggle the pay board shows day figures even though the all tab was selected
        // before.
        board("萌萌哒 已充300指数", "未进榜", "已充0指数");                  // PAY_DAY
        tab(1);
        board("萌萌哒 已充1200指数 | NO.2 娃娃收藏家 已充600指数", "未进榜", "已充0指数");
        tab(2);
        board("娃娃收藏家 已充8800指数 | NO.2 萌萌哒 已充5000指数 | NO.3 一抓一个准 已充1200指数", "未进榜", "已充0指数");
        activity.findViewById(R.id.btnRecharge).performClick();
        assertEquals("大神榜", ((TextView) activity.findViewById(R.id.btnDoll)).getText().toString());
        // Toggling back gives the grab day board again.
        board("一抓一个准 已抓2个", "未进榜", "已抓0个");
    }

    private void tab(int position) {
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        tabs.getTabAt(position).select();
    }

    private void board(String rows, String userRank, String userDetail) throws Exception {
        RecyclerView list = activity.findViewById(R.id.rankRv);
        TextView rank = activity.findViewById(R.id.userRankTv);
        TextView detail = activity.findViewById(R.id.userDetail);
        // Boards load from the server, so the check repeats until the rows, rank and detail all
        // match together. A new board's rank beside the old board's rows cannot pass.
        await(() -> rows.equals(rows(list)) && userRank.equals(rank.getText().toString())
                && userDetail.equals(detail.getText().toString()));
        assertEquals("抓娃娃小能手", ((TextView) activity.findViewById(R.id.userName)).getText().toString());
    }

    /**
     * Each row's texts are trimmed, newlines become spaces and rows are joined with " | ". For
     * example, texts "NO.2", "萌萌哒" and "已抓3个" give "NO.2 萌萌哒 已抓3个".
     */
    private static String rows(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.append(i > 0 ? " | " : "").append(Screens.texts(row).trim().replace('\n', ' '));
        }
        return out.toString();
    }
}
