/*
 * Opens CatchRecordActivity as a signed-in user and waits until its adapter holds the one record
 * from the server. It lays the list out so that row can be read, then checks that tapping the
 * tvAddFunction text, labelled 账单, starts BillActivity.
 */
package com.teldatra.alias3.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.teldatra.alias3.AppTestSupport;
import com.teldatra.alias3.R;
import com.teldatra.alias3.business.bill.BillActivity;
import com.teldatra.alias3.business.catchrecord.CatchRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Game records: the list from user/checkGrabRecords and the "账单" link. */
@RunWith(RobolectricTestRunner.class)
public class CatchRecordActivityTest {

    @Test
    public void listsTheRecordsAndOpensTheBills() throws Exception {
        AppTestSupport.signIn();
        CatchRecordActivity activity = Robolectric.buildActivity(CatchRecordActivity.class).setup().get();
        AppTestSupport.await(() -> activity.adapter.getItemCount() == 1);

        // A RecyclerView creates no child views until it is measured and laid out. Laying it out
        // at 480 by 800 gives the first row room, so getChildAt(0) is not null.
        activity.binding.catchDollRv.measure(0, 0);
        activity.binding.catchDollRv.layout(0, 0, 480, 800);
        TextView name = activity.binding.catchDollRv.getChildAt(0).findViewById(R.id.game_record_name);
        assertEquals("皮卡丘", name.getText().toString());
        TextView bill = activity.findViewById(R.id.tvAddFunction);
        assertEquals("账单", bill.getText().toString());
        bill.performClick();
        assertEquals(BillActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
