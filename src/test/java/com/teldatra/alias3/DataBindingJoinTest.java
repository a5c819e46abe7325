/*
 * Runs under Robolectric with a plain Application, so the app's own Application class is not used.
 * The tests check each way a binding is obtained: inflate by layout id, setContentView on an
 * Activity, and bind on a view that was already inflated, found through its root tag. The address
 * tests set a variable and read the TextViews, either after executePendingBindings or after idling
 * the main looper. The last test drives TextViewBindingAdapter directly on an EditText to check
 * how watchers are replaced and removed.
 */
package com.teldatra.alias3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.databinding.DataBindingUtil;
import android.databinding.adapters.TextViewBindingAdapter;
import android.os.Looper;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.teldatra.alias3.databinding.ActivityBillBinding;
import com.teldatra.alias3.databinding.ItemAddressBinding;
import com.teldatra.alias3.databinding.ItemDeliveryBinding;
import com.teldatra.api.bean.AddressEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The data-binding join: a bound layout inflated or bound through DataBindingUtil comes back as
 * its generated binding class (found through DataBinderMapper by layout id or root tag), with its
 * views in their fields, and a variable set on the binding shows on the views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBindingJoinTest {

    /**
     * Built from the application context, since inflating the item layouts needs no Activity.
     */
    private LayoutInflater inflater() {
        return LayoutInflater.from(RuntimeEnvironment.getApplication());
    }

    /**
     * Fills only the two fields the address tests later expect on nameText and detailAddressText.
     */
    private static AddressEntity address(String name, String detail) {
        AddressEntity entity = new AddressEntity();
        entity.setName(name);
        entity.setDetailAddress(detail);
        return entity;
    }

    @Test
    public void inflateGivesTheLayoutsBindingWithItsViews() {
        // A null parent with attachToRoot false makes the binding's root a standalone view.
        ItemAddressBinding binding = DataBindingUtil.inflate(inflater(), R.layout.item_address, null, false);

        assertNotNull(binding.nameText);
        assertNotNull(binding.detailAddressText);
        // The button texts come from the layout itself, so they are present before any variable is
        // set.
        assertEquals("编辑", binding.editButton.getText().toString());
        assertEquals("删除", binding.deleteButton.getText().toString());
        // The binding's fields are the very view objects findViewById returns, not copies.
        assertSame(binding.deleteButton, binding.getRoot().findViewById(R.id.delivery_address_delete));
        // the processed tags are cleared once the views are found
        assertNull(binding.getRoot().getTag());
        // Child views lose their binding tags as well, not just the root.
        assertNull(binding.nameText.getTag());
    }

    @Test
    public void settingTheVariableShowsItOnTheViews() {
        ItemAddressBinding binding = DataBindingUtil.inflate(inflater(), R.layout.item_address, null, false);

        binding.setAddress(address("张三", "北京市朝阳区建国路1号"));
        // Applies the variable at once, so the texts can be asserted without running the looper.
        binding.executePendingBindings();

        assertEquals("张三", binding.nameText.getText().toString());
        assertEquals("北京市朝阳区建国路1号", binding.detailAddressText.getText().toString());
    }

    @Test
    public void aChangedVariableIsBoundOnTheMainThreadWithoutAnExplicitCall() {
        ItemAddressBinding binding = DataBindingUtil.inflate(inflater(), R.layout.item_address, null, false);
        // The first address is applied right away, so the later assertions show the second address
        // replacing it.
        binding.setAddress(address("张三", "一号"));
        binding.executePendingBindings();

        binding.setAddress(address("李四", "二号"));
        // Without this idle the rebind stays queued, and the texts would still read 张三 and 一号.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("李四", binding.nameText.getText().toString());
        assertEquals("二号", binding.detailAddressText.getText().toString());
    }

    @Test
    public void bindFindsTheBindingFromTheRootTagAndKeepsIt() {
        // A plain inflate creates no binding object, so bind must build one from the root view's
        // tag.
        View itemView = inflater().inflate(R.layout.item_delivery, null, false);

        ItemDeliveryBinding binding = DataBindingUtil.bind(itemView);

        assertNotNull(binding.titleText);
        assertNotNull(binding.timeText);
        assertNotNull(binding.imageView);
        assertNotNull(binding.trackingNoText);
        assertSame(itemView, binding.getRoot());
        // a second bind of the same view hands back the binding made the first time
        assertSame(binding, DataBindingUtil.bind(itemView));
    }

    @Test
    public void setContentViewBindsTheActivitysContent() {
        // setup runs the Activity through create, start and resume, so it has a content frame to
        // bind into.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ActivityBillBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_bill);

        assertNotNull(binding.billRv);
        assertSame(binding.billRv, activity.findViewById(R.id.billRv));
        // The bound root becomes the first child of the content frame, which shows setContentView
        // installed it.
        assertSame(binding.getRoot(), ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void aNewTextWatcherReplacesTheOldOneAndNullRemovesIt() {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        // calls[0] counts the first watcher's events and calls[1] the second's.
        final int[] calls = new int[2];
        TextViewBindingAdapter.setTextWatcher(edit, null, null, new TextViewBindingAdapter.AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                calls[0]++;
            }
        }, null);
        // Setting a second watcher removes the first before adding this one.
        TextViewBindingAdapter.setTextWatcher(edit, null, null, new TextViewBindingAdapter.AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                calls[1]++;
            }
        }, null);
        // Fires afterTextChanged once, on the second watcher only, making calls equal to 0 and 1.
        edit.setText("abc");
        // Passing null for every callback removes the current watcher, so the next setText reaches
        // no watcher.
        TextViewBindingAdapter.setTextWatcher(edit, null, null, null, null);
        edit.setText("abcd");

        // Traced from the steps above, the first watcher never fires, and the second fires once
        // for "abc" but not for "abcd".
        assertEquals(0, calls[0]);
        assertEquals(1, calls[1]);
    }
}
