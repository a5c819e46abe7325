/*
 * Drives UserActivity as a signed-in user through three flows: choosing an avatar with the image
 * picker, editing the nickname in ModifyUserNameActivity, and logging out. The avatar test copies
 * a PNG from the app's resources into a TemporaryFolder and hands it back as the picker's result.
 * It then waits for the upload toast, the new URL on the server and a new Glide picture. The
 * nickname test edits on the second screen, then pauses and resumes the profile and checks the new
 * name. open waits until the profile's name is shown.
 */
package com.teldatra.alias3.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.teldatra.alias3.AppTestSupport;
import com.teldatra.alias3.R;
import com.teldatra.alias3.business.home.MainActivity;
import com.teldatra.alias3.business.login.LoginActivity;
import com.teldatra.alias3.business.user.ModifyUserNameActivity;
import com.teldatra.alias3.business.user.UserActivity;
import com.teldatra.alias3.enums.AppConfig;
import com.teldatra.alias3.util.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import server.GameServer;

/** The profile: avatar picked and uploaded, nickname edited, logout. */
@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {

    /**
     * JUnit creates a fresh folder before each test and deletes it after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private UserActivity open() throws Exception {
        UserActivity activity = Robolectric.buildActivity(UserActivity.class).setup().get();
        // nameText is empty until the profile answer is bound, so callers get a screen whose data
        // has loaded.
        AppTestSupport.await(() -> activity.binding.nameText.getText().length() > 0);
        return activity;
    }

    @Test
    public void pickedAvatarIsShownAndUploaded() throws Exception {
        GameServer server = AppTestSupport.server();
        AppTestSupport.signIn();
        UserActivity activity = open();
        assertEquals("10001", activity.binding.idText.getText().toString());
        AppTestSupport.await(() -> MineFragmentTest.loaded(activity.binding.avatarImage));
        // The drawable shown before the change is kept so the final wait can require a different
        // object, not just any loaded picture.
        Object before = activity.binding.avatarImage.getDrawable();

        activity.binding.avatarImage.performClick();
        // The avatar tap starts the picker for a result, and its Intent is needed again to deliver
        // that result.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), picker.getComponent().getClassName());
        File png = folder.newFile("me.png");
        // The relative path resolves against the working directory, so the test must run from the
        // module root.
        Files.copy(Paths.get("src/main/res/mipmap-xhdpi/gray_ic.png"), png.toPath(), StandardCopyOption.REPLACE_EXISTING);
        ImageItem item = new ImageItem();
        item.path = png.getPath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        // receiveResult hands the activity ImagePicker's result code and a list holding one
        // ImageItem that points at the copied file.
        shadowOf(activity).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));

        AppTestSupport.await(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the upload, the server's user must hold an avatar URL containing /files/.
        assertTrue(server.user().getAsJsonObject("avatar_picture").get("url").getAsString().contains("/files/"));
        AppTestSupport.await(() -> MineFragmentTest.loaded(activity.binding.avatarImage)
                && activity.binding.avatarImage.getDrawable() != before);
    }

    @Test
    public void editedNicknameIsSavedAndShown() throws Exception {
        GameServer server = AppTestSupport.server();
        AppTestSupport.signIn();
        // The controller is kept so the profile can be paused and resumed after the edit.
        ActivityController<UserActivity> profile = Robolectric.buildActivity(UserActivity.class).setup();
        UserActivity activity = profile.get();
        AppTestSupport.await(() -> activity.binding.nameText.getText().length() > 0);

        activity.binding.editLayout.performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        ModifyUserNameActivity modify = Robolectric.buildActivity(ModifyUserNameActivity.class, edit).setup().get();
        modify.binding.userNameInput.setText("新");
        // Text is typed and then cleared, so the check sees an emptied field rather than one never
        // touched.
        modify.binding.userNameInput.setText(""); // a cleared field is no name
        modify.binding.submitButton.performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        modify.binding.userNameInput.setText("新名字");
        modify.binding.submitButton.performClick();
        // ModifyUserNameActivity finishing marks the successful edit, after which the toast and
        // the server can be checked.
        AppTestSupport.await(modify::isFinishing);

        assertEquals("昵称修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("新名字", server.user().get("nickname").getAsString());
        // The profile is paused and resumed, as when coming back from the edit screen, and must
        // then show the new name.
        profile.pause().resume();
        AppTestSupport.await(() -> "新名字".equals(activity.binding.nameText.getText().toString()));
    }

    @Test
    public void logoutClearsTheLoginAndClosesTheMainScreen() throws Exception {
        AppTestSupport.signIn();
        // A MainActivity exists first so that logout can be seen finishing it too.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserActivity activity = open();

        activity.findViewById(R.id.logout).performClick();

        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(SpUtils.getObject(AppConfig.AppKeys.LOGIN_INFO));
        assertTrue(main.isFinishing());
        assertTrue(activity.isFinishing());
    }
}
