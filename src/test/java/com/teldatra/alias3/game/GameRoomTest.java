/*
 * Plays the claw-machine room end to end. Each test signs in, starts GameServer and opens
 * GameActivity for goods 1, then waits in enter() until the room's socket is connected and its
 * price, balance and arrival line are shown. Moves and drops go through the real buttons. A second
 * player acts through plain HTTP calls with his own session cookie, and some socket messages are
 * fed straight into the view model to test its filtering. The io scheduler and the media info are
 * set before each test; leave() undoes them, dismisses dialogs and destroys a room still alive.
 */
package com.teldatra.alias3.game;

import static com.teldatra.alias3.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teldatra.alias3.AppTestSupport;
import com.teldatra.alias3.R;
import com.teldatra.alias3.business.game.GameActivity;
import com.teldatra.alias3.business.game.GameDetailActivity;
import com.teldatra.alias3.business.recharge.RechargeActivity;
import com.teldatra.alias3.dialog.DollDetailsDialog;
import com.teldatra.alias3.dialog.NewUserShareDialog;
import com.teldatra.alias3.dialog.SkuPicDialog;
import com.teldatra.alias3.enums.AppConfig;
import com.teldatra.alias3.fragment.DanmakuDialogFragment;
import com.teldatra.alias3.service.CatchedDollService;
import com.teldatra.alias3.service.RoomService;
import com.teldatra.alias3.util.RxBus;
import com.teldatra.alias3.util.SpUtils;
import com.teldatra.api.bean.CatchDollUserInfoBean;
import com.teldatra.api.bean.SkuEntity;
import com.teldatra.api.service.ClipDollService;
import com.teldatra.http.client.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.GameServer;

/** The game room: GameActivity started as SkuRoomFragment starts it, the server stand-in answering. */
@RunWith(RobolectricTestRunner.class)
public class GameRoomTest {
    private GameServer server;
    /**
     * Set by enter() or by a test, so leave() can destroy a room that is still alive.
     */
    private ActivityController<GameActivity> room;

    @Before
    public void signIn() throws Exception {
        AppTestSupport.signIn();
        server = GameServer.start();
        // one worker for the app's io calls, so the moves reach the server in the order they were made
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.single());
        // the room's sounds: the raw tones play as media of one second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void leave() {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        if (room != null && !room.get().isDestroyed()) room.pause().stop().destroy();
        // Resetting removes the single-thread io handler so it does not carry into other tests.
        RxJavaPlugins.reset();
    }

    /** Goods 1 (小黄鸭, machine 101, target (6,3) window 2) into GameActivity under the SKU extra. */
    private GameActivity enter() throws Exception {
        room = Robolectric.buildActivity(GameActivity.class, intent(goods1())).setup();
        GameActivity game = room.get();
        // The socket, price, balance and arrival line each come from a separate answer. Waiting on
        // all four means the room is fully entered.
        await(() -> game.isSocketConnect() && game.binding.gameTxPrice.getText().length() > 0
                && game.binding.gameTxMyMoney.getText().length() > 0 && texts(game.binding.chatRv).contains("进入了房间"));
        return game;
    }

    private static SkuEntity goods1() {
        SkuEntity sku = null;
        // Takes the SKU from the server's own list, so machine, price and cameras are the ones the
        // server knows. It stays null if goods 1 is missing.
        for (SkuEntity s : ApiClient.create(ClipDollService.class).getSkuList(1, "0").blockingFirst().getData().getData()) {
            if (s.getId() == 1) sku = s;
        }
        return sku;
    }

    private static Intent intent(SkuEntity sku) {
        Bundle bundle = new Bundle();
        // The SKU goes in serialized, inside a bundle, under skuEntityKey.
        bundle.putSerializable(AppConfig.AppKeys.skuEntityKey(), sku);
        return new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtras(bundle);
    }

    private static void start(GameActivity game) throws Exception {
        game.binding.extraBtn.performClick();
        // The play controls show only once the start is accepted, so the test waits on them.
        await(() -> game.binding.gameBottomPlayState.getVisibility() == View.VISIBLE);
    }

    /** Holds a direction button for one repeat of its timer. */
    private static void press(View button) {
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Idling runs what the down event queued before the up arrives, so the move takes place
        // within the press.
        shadowOf(Looper.getMainLooper()).idle();
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static String texts(View view) {
        // Texts come in pre-order, each followed by |, so two views reading a and b give a|b|.
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    private static boolean shown(android.app.DialogFragment f) {
        // All three checks are needed: a fragment can be added before its dialog exists, or still
        // be added after the dialog is dismissed.
        return f.isAdded() && f.getDialog() != null && f.getDialog().isShowing();
    }

    /** A second player (his own session) calling the server directly. */
    private static final OkHttpClient HTTP = new OkHttpClient();
    private String other;

    private String post(String path, RequestBody body) throws Exception {
        if (other == null) {
            // The second player logs in once per test instance. Only the name=value part of
            // Set-Cookie, before the first ;, is kept and sent back as Cookie.
            try (Response r = HTTP.newCall(new Request.Builder().url(AppConfig.baseUrl + "account/wx_login")
                    .post(new FormBody.Builder().add("code", "other").build()).build()).execute()) {
                other = r.header("Set-Cookie").split(";")[0];
            }
        }
        try (Response r = HTTP.newCall(new Request.Builder().url(AppConfig.baseUrl + path).header("Cookie", other)
                .post(body).build()).execute()) {
            // try-with-resources closes each response after its body is read.
            return r.body().string();
        }
    }

    private String otherStarts() throws Exception {
        // Starts a game on machine 101 for goods 1, the room's own machine, as the second player.
        return post("grab/start", new FormBody.Builder().add("machine_id", "101").add("goods_id", "1").add("type", "1").build());
    }

    private void otherMoves(String json) throws Exception {
        // Moves go as JSON, with the machine named in the query.
        post("grab/move?machine_id=101", RequestBody.create(MediaType.parse("application/json"), json));
    }

    @Test
    public void enterFillsTheRoom() throws Exception {
        GameActivity game = enter();
        assertEquals("10币/次", game.binding.gameTxPrice.getText().toString());
        assertEquals("余额:100币", game.binding.gameTxMyMoney.getText().toString());
        assertEquals("空闲中", game.binding.playingUserState.getText().toString());
        // Entering shows the SKU picture dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof SkuPicDialog);
        // the front camera played its first frame; the switch swaps to the side camera
        assertEquals(View.GONE, game.binding.realplayLoading.getVisibility());
        // gameTxChk swaps cameras: the front video hides and the side layout shows.
        game.binding.gameTxChk.performClick();
        assertEquals(View.GONE, game.binding.videoView.getVisibility());
        assertEquals(View.VISIBLE, game.binding.besideLl.getVisibility());
        // spectators, and one tapped shows his dolls
        await(() -> game.binding.personNumber.getText().toString().endsWith("人围观"));
        game.binding.gameCircusee1.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DollDetailsDialog);
        new DollDetailsDialog(game, R.style.dialog, v -> { }).show(); // no details given: shown empty
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void startSteerAndDropWinsAfterANewStartWithTheStoredLogin() throws Exception {
        AppTestSupport.newStart();
        GameActivity game = enter();
        start(game);
        // Starting costs 10 coins, taking the balance from 100 to 90.
        assertEquals("余额:90币", game.binding.gameTxMyMoney.getText().toString());
        await(() -> "游戏中".contentEquals(game.binding.playingUserState.getText()));
        // These moves, two right and one up, are the path this test relies on to win. The
        // side-view test repeats them remapped.
        press(game.binding.rightBtn);
        press(game.binding.rightBtn);
        press(game.binding.upBtn);
        game.binding.catchBtn.performClick();
        // The drop sound is taken before the win so the test can check that this player was
        // released when the win's sound replaced it.
        MediaPlayer dropSound = game.getViewModel().getStateMusic();
        await(() -> shown(game.getCatchFragment()));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(dropSound).getState()); // replaced by the win's sound
        assertTrue(texts(game.getCatchFragment().getDialog().getWindow().getDecorView()).contains("小黄鸭"));
        assertEquals("您获得了1个娃娃", ShadowToast.getTextOfLatestToast());
        // The three seeded dolls plus the one won.
        assertEquals(4, server.dolls().size());
        await(() -> "空闲中".contentEquals(game.binding.playingUserState.getText()));
    }

    @Test
    public void startRefusedForCoinsOrABusyMachine() throws Exception {
        GameActivity game = enter();
        // 50 tenths is 5 coins, under the 10-coin price, so the start is refused and the recharge
        // screen opens.
        server.set("user", "balance", 50);
        game.binding.extraBtn.performClick();
        await(() -> shadowOf(game).peekNextStartedActivity() != null);
        assertEquals(RechargeActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertEquals("金币不足,请充值", ShadowToast.getTextOfLatestToast());
        server.set("user", "balance", 1000);
        Thread.sleep(1000); // the start button's debounce
        // The second player takes the machine first. The room has not heard of it yet, so the
        // click is refused with the busy toast.
        otherStarts();
        game.binding.extraBtn.performClick(); // before the room hears of the other game
        await(() -> "娃娃机正在被使用,请等待...".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, game.binding.gameBottomNormalState.getVisibility());
        // the room's player state (type 1) then puts the start button in waiting
        await(() -> "游戏中".contentEquals(game.binding.playingUserState.getText()));
        // The start button's drawable is identified by the resource it was created from.
        assertEquals(R.mipmap.btn_waiting, shadowOf(game.binding.extraBtn.getBackground()).getCreatedFromResId());
    }

    @Test
    public void chatAndArrivalsShowInTheChatList() throws Exception {
        GameActivity game = enter(); // the arrival (type 4) is already in the list
        game.binding.sendDanmakuIv.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is read through newInstance(), which must hand back the fragment the click
        // showed, since a fragment that was never shown has no dialog.
        android.app.Dialog input = DanmakuDialogFragment.newInstance().getDialog();
        ((EditText) input.findViewById(R.id.danmaku_input_et)).setText("加油");
        input.findViewById(R.id.danmaku_send_btn).performClick();
        await(() -> texts(game.binding.chatRv).contains("加油"));
        // The sent line appears after the sender's nickname and a colon.
        assertTrue(texts(game.binding.chatRv).contains("抓娃娃小能手:"));
    }

    @Test
    public void catchNoticesSlideAcrossTheRoom() throws Exception {
        // The catch-notice service is created and started before the room, so it is already
        // listening when the catch happens.
        ServiceController<CatchedDollService> notices = Robolectric.buildService(CatchedDollService.class).create().startCommand(0, 0);
        GameActivity game = enter();
        // The socket field is private, so it is read by reflection. The test waits until the
        // socket is open so the notice is not missed.
        java.lang.reflect.Field client = CatchedDollService.class.getDeclaredField("socketClient");
        client.setAccessible(true);
        await(() -> ((org.java_websocket.client.WebSocketClient) client.get(notices.get())).isOpen());
        otherStarts();
        // The second player moves to goods 1's target (6,3) and then drops the claw.
        otherMoves("{\"type\":\"Move\",\"timeX\":6,\"timeY\":3,\"claw\":0}");
        otherMoves("{\"type\":\"Move\",\"claw\":1}");
        // the notice slid across the room's ticker (its animation ends at once here)
        await(() -> game.binding.gameCatchDollDisplay.userInfo != null);
        assertEquals("小黄鸭", game.binding.gameCatchDollDisplay.userInfo.getDoll().getName());
        notices.destroy();
    }

    @Test
    public void dollDetailsAndRecentCatches() throws Exception {
        GameActivity game = enter();
        game.binding.dollInfo.performClick();
        // dollInfo starts GameDetailActivity, which the test builds from the recorded intent.
        Intent details = shadowOf(game).getNextStartedActivity();
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, details).setup().get();
        await(() -> texts(detail.binding.getRoot()).contains("10币/次"));
        assertTrue(texts(detail.binding.getRoot()).contains("小黄鸭"));
        detail.binding.record.performClick();
        // record switches the screen to recent catches, which load from the server.
        await(() -> texts(detail.binding.getRoot()).contains("萌萌哒"));
    }

    @Test
    public void leavingExitsTheRoomAndStopsTheGame() throws Exception {
        GameActivity game = enter();
        start(game);
        room.pause().stop().destroy();
        // Destroying the room starts RoomService with exit_room and the machine id. Robolectric
        // only records a started service, so the test runs it below.
        Intent leave = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RoomService.class.getName(), leave.getComponent().getClassName());
        assertEquals("exit_room", leave.getStringExtra(AppConfig.AppKeys.dataKey()));
        assertEquals(101, leave.getIntExtra(AppConfig.AppKeys.machineIdKey(), 0));
        // Once the room is destroyed, its socket is closing or already closed.
        assertTrue(game.getViewModel().getMClient().isClosing() || game.getViewModel().getMClient().isClosed());
        Robolectric.buildService(RoomService.class, leave).create().startCommand(0, 0);
        // socket/exitRoom ended the game: the machine is free for another player
        await(() -> otherStarts().contains("\"ready\":true"));
        // a catch notice after leaving reaches no room
        RxBus.getDefault().post(new Gson().fromJson("{\"user\":{\"nickname\":\"x\"},\"doll\":{\"name\":\"小黄鸭\"}}", CatchDollUserInfoBean.class));
        // Idling delivers any main-thread work from the post. userInfo stays null because the
        // destroyed room no longer receives notices.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(game.binding.gameCatchDollDisplay.userInfo);
    }

    @Test
    public void withoutNetworkOrAFrontCameraTheRoomOpensItsDetailsAndLeavesQuietly() throws Exception {
        SkuEntity sku = goods1();
        // Removing the FRONT cameras leaves the SKU with only its other cameras.
        sku.getGrab_doll_machine().getCameraEntityList().removeIf(c -> "FRONT".equals(c.getTowardTypeEnum()));
        GameServer.stop();
        try {
            room = Robolectric.buildActivity(GameActivity.class, intent(sku)).setup();
            GameActivity game = room.get();
            game.binding.dollInfo.performClick(); // no room entry answer
            assertEquals(GameDetailActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
            room.pause().stop().destroy();
            Intent leave = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            Robolectric.buildService(RoomService.class, leave).create().startCommand(0, 0);
            await(() -> !ShadowLog.getLogsForTag("RoomService").isEmpty()); // its failed exit, handled
        } finally {
            // finally restarts the server even when an assertion fails, so the test always ends
            // with it running.
            GameServer.start();
        }
    }

    @Test
    public void theCountdownDropsTheClawAtItsEnd() throws Exception {
        GameActivity game = enter();
        start(game);
        // Running the main looper 30 seconds ahead lets the game countdown end with the claw never
        // moved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.VISIBLE, game.binding.gameBottomNormalState.getVisibility());
        await(() -> shown(game.getNoCatchFragment())); // dropped at (0,0): a miss
        assertEquals("很遗憾,您没有抓到娃娃", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sideViewRemapsTheButtons() throws Exception {
        GameActivity game = enter();
        game.binding.gameTxChk.performClick(); // side camera: down->right, right->up
        start(game);
        // In the side view, down twice and right once map to right twice and up once, the same
        // path as the front-view win.
        press(game.binding.downBtn);
        press(game.binding.downBtn);
        press(game.binding.rightBtn);
        game.binding.catchBtn.performClick();
        await(() -> shown(game.getCatchFragment()));
    }

    @Test
    public void resultMessagesForAnotherMachineAreDroppedAndAMissMayPromptSharing() throws Exception {
        GameActivity game = enter();
        // The chat row count before a message for another machine arrives.
        int rows = game.getAdapter().getItemCount();
        // machine_id 102 is not this room's 101, so the chat message is dropped and no row is
        // added.
        game.getViewModel().receiveSocketMsg("{\"type\":2,\"machine_id\":102,\"user\":{\"nickname\":\"x\"},\"content\":\"别处\"}");
        assertEquals(rows, game.getAdapter().getItemCount());
        // machine_id matches, but machineId names another machine, so there is only a toast and no
        // result dialog.
        game.getViewModel().receiveSocketMsg("{\"type\":0,\"machine_id\":101,\"machineId\":102,\"status\":1}");
        assertEquals("当前娃娃机与上次娃娃机不同, 请到游戏记录查看结果", ShadowToast.getTextOfLatestToast());
        assertFalse(game.getCatchFragment().isAdded());
        // a first miss (firstCatchKey) prompts sharing once, then a miss shows NoCatchFragment, comfort prompts again
        SpUtils.putBoolean(AppConfig.firstCatchKey, true);
        game.getViewModel().receiveSocketMsg("{\"type\":0,\"machine_id\":101,\"machineId\":101,\"status\":0}");
        assertTrue(ShadowDialog.getLatestDialog() instanceof NewUserShareDialog);
        // Showing the share prompt clears the first-catch flag.
        assertFalse(SpUtils.getBoolean(AppConfig.firstCatchKey));
        ShadowDialog.getLatestDialog().dismiss();
        game.getViewModel().receiveSocketMsg("{\"type\":0,\"machine_id\":101,\"machineId\":101,\"status\":0}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(game.getNoCatchFragment()));
        // With comfort set, a miss brings the share prompt again even though the flag is cleared.
        game.getViewModel().receiveSocketMsg("{\"type\":0,\"machine_id\":101,\"machineId\":101,\"status\":0,\"comfort\":1}");
        assertTrue(ShadowDialog.getLatestDialog() instanceof NewUserShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
