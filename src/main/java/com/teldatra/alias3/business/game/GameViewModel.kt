/*
 * Runs the claw game screen for a GameActivity. It starts a round over REST, sends move and claw
 * commands as JSON bodies, plays grab sound effects and keeps a WebSocket open to the game server.
 * webSocketConnect reads the SESSION cookie and opens the socket; on open it calls joinRoom, whose
 * success calls enterRoom. Each socket message goes through receiveSocketMsg, which checks the
 * machine id and then, by message type, updates the chat list, the current-player panel or the
 * catch result. The socket client, a single MediaPlayer reused for every sound effect, and a catch
 * counter are shared across these calls.
 */
package com.teldatra.alias3.business.game

import android.app.Dialog
import android.media.MediaPlayer
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.teldatra.http.client.ApiClient
import com.teldatra.http.client.CookieHelper
import com.teldatra.alias3.R
import com.teldatra.alias3.base.BaseViewModel
import com.teldatra.alias3.enums.AppConfig
import com.teldatra.alias3.dialog.NewUserShareDialog
import com.teldatra.alias3.fragment.CatchTipDialog
import com.teldatra.alias3.util.ImageLoader2
import com.teldatra.alias3.util.SpUtils
import com.teldatra.alias3.util.ToastUtils
import com.teldatra.api.bean.DanmakuEntity
import com.teldatra.api.bean.EnterRoomPersonBean
import com.teldatra.api.bean.GameListType
import com.teldatra.api.bean.GetDollEntity
import com.teldatra.api.bean.LoginEntity
import com.teldatra.api.bean.PlayerEntity
import com.teldatra.api.bean.RequestEntity
import com.teldatra.api.bean.SocketTypeEntity
import com.teldatra.api.net.RxUtils
import com.teldatra.api.service.ClipDollService
import com.teldatra.api.service.DollService
import com.teldatra.api.service.LoginService
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.RequestBody
import okhttp3.MediaType
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import java.net.URI
import java.net.URISyntaxException

/**
 * Every call reaches the screen through the nullable activity from BaseViewModel; calls that use
 * !! on the activity or its ids throw NullPointerException when the activity or an id is null.
 */
class GameViewModel(view: GameActivity) : BaseViewModel<GameActivity>(view) {
    /**
     * Null until webSocketConnect builds a client; each successful call to that method assigns a
     * new client here.
     */
    var mClient: WebSocketClient? = null

    /**
     * These three values are the keys that playStateMusic matches: 0 plays the down sound, 1 the
     * fail sound and 2 the success sound.
     */
    var STATE_MUSIC_DOWN = 0
    var STATE_MUSIC_FAIL = 1
    var STATE_MUSIC_SUCCESS = 2

    /**
     * 抓取状态音效
     */
    var stateMusic = MediaPlayer()

    /**
     * 获取用户信息
     */
    fun getUserMessage() {
        // The error handler is empty, so a failed refresh changes nothing on screen;
        // receiveSocketMsg calls this after every catch result.
        RxUtils.wrapRestCall(ApiClient.create(LoginService::class.java).getUserMessage()).subscribe({
            activity?.getUserMsgSuccess(it)
        }, {
        })
    }

    //开始游戏
    fun start() {
        // The last argument is always 1 here; for example, state "30004" opens the recharge view
        // and then also reaches the else branch below, so the server msg is shown as a toast too.
        ApiClient.create(DollService::class.java).start(activity?.getDollMachineId()!!, activity?.getGoodsId()!!, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    if ("30004" == it.state) {
                        activity?.showRechargeView()
                    }
                    // Only state "0" can start play, and even then isReady must be true; otherwise
                    // the user gets the machine-busy toast.
                    if ("0" == it.state) {
                        if (it.isReady) {
                            activity?.startSuccess()
                        } else {
                            ToastUtils.showMessage("娃娃机正在被使用,请等待...")
                        }
                    } else {
                        ToastUtils.showMessage("" + it.msg)
                    }
                }, {
                    ToastUtils.showError(it.message + "")
                })
    }

    //================================================ 控制娃娃机 ================================================
    fun up() {
        // Moves forward on the Y axis: the JSON body has type Move, timeX 0, timeY 3 and claw 0;
        // down, left and right differ only in sign and axis.
        val requestEntity = RequestEntity()
        requestEntity.type = "Move"
        requestEntity.timeX = 0
        requestEntity.timeY = 3
        requestEntity.claw = 0
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), Gson().toJson(requestEntity))
        // The third argument is null for moves, while catchDoll passes 1; successful replies are
        // ignored, and only errors give a toast.
        ApiClient.create(DollService::class.java).control(activity?.getDollMachineId()!!, body, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    //                                do nothing
                }, {
                    ToastUtils.showError(it.message)
                })
    }

    /**
     * Same request as up with timeY -3.
     */
    fun down() {
        val requestEntity = RequestEntity()
        requestEntity.type = "Move"
        requestEntity.timeX = 0
        requestEntity.timeY = -3
        requestEntity.claw = 0
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), Gson().toJson(requestEntity))
        ApiClient.create(DollService::class.java).control(activity?.getDollMachineId()!!, body, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    //                                do nothing
                }, {
                    ToastUtils.showError(it.message)
                })
    }

    /**
     * Same move request on the X axis with timeX -3.
     */
    fun left() {
        val requestEntity = RequestEntity()
        requestEntity.type = "Move"
        requestEntity.timeX = -3
        requestEntity.timeY = 0
        requestEntity.claw = 0
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), Gson().toJson(requestEntity))
        ApiClient.create(DollService::class.java).control(activity?.getDollMachineId()!!, body, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    //                                do nothing
                }, {
                    ToastUtils.showError(it.message)
                })
    }

    /**
     * Same move request on the X axis with timeX 3.
     */
    fun right() {
        val requestEntity = RequestEntity()
        requestEntity.type = "Move"
        requestEntity.timeX = 3
        requestEntity.timeY = 0
        requestEntity.claw = 0
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), Gson().toJson(requestEntity))
        ApiClient.create(DollService::class.java).control(activity?.getDollMachineId()!!, body, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    //                                do nothing
                }, {
                    ToastUtils.showError(it.message)
                })
    }

    /**
     * Counts catch presses over this view model's life; this is the only place that changes it,
     * and it only ever increments.
     */
    var catchCount = 0
    fun catchDoll() {
        // Incremented before the check, so the first press sees 1 and the second press sees 2.
        catchCount++
        activity?.let {
            // From the second catch on, the tip dialog appears while success_counter is still 0;
            // the first catch never shows it.
            if (it.success_counter == 0 && catchCount > 1) {
                CatchTipDialog().show(activity?.fragmentManager, "")
            }
        }
        // The down sound starts before the request is sent, so it plays even if the request fails.
        playStateMusic(STATE_MUSIC_DOWN)
        val requestEntity = RequestEntity()
        requestEntity.type = "Move"
        // Only type and claw are set here; timeX and timeY keep whatever RequestEntity defaults
        // to.
        requestEntity.claw = 1
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), Gson().toJson(requestEntity))
        // The third argument is 1 here, unlike the move commands, which pass null.
        ApiClient.create(DollService::class.java).control(activity?.getDollMachineId()!!, body, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    //                                do nothing
                }, {
                    ToastUtils.showError(it.message)
                })

    }

    /**
     * 进入房间
     */
    fun enterRoom() {
        // Reached after a successful joinRoom; the goods id is passed on even if the activity is
        // null.
        RxUtils.wrapRestCall(ApiClient.create(ClipDollService::class.java).enterSkuRoom(activity?.getGoodsId())).subscribe({
            activity?.enterRoomSuccess(it)
        }, {
            ToastUtils.showError(it.message)
        })

    }

    /**
     * 播放抓取状态音效
     */
    fun playStateMusic(state: Int) {
        // The current player is released before a new one is made, so a new sound replaces one
        // that is still playing rather than overlapping it.
        stateMusic.release()
        when (state) {
            STATE_MUSIC_DOWN -> stateMusic = MediaPlayer.create(activity, R.raw.down)
            STATE_MUSIC_FAIL -> stateMusic = MediaPlayer.create(activity, R.raw.fail)
            STATE_MUSIC_SUCCESS -> stateMusic = MediaPlayer.create(activity, R.raw.success)
        }
        stateMusic.start()
    }

    /**
     * 检验播放地址的合法性
     */
    fun checkPlayUrl(playUrl: String?): Boolean {
        if (!TextUtils.isEmpty(playUrl)) {
            if (playUrl!!.startsWith("http://") || playUrl.startsWith("https://") || (playUrl.startsWith("rtmp://") || playUrl.startsWith("/"))) {
                return true
            }
        }
        ToastUtils.showMessage("播放地址不合法，直播目前仅支持rtmp,flv播放方式!", Toast.LENGTH_SHORT)
        return false
    }

    /**
     * websocket连接
     */
    fun webSocketConnect() {
        // If several cookies are named SESSION, the last one wins; with none, no socket is opened
        // and mClient is left as it was.
        var SESSION = ""
        CookieHelper.getCookies().forEach {
            Log.e("Socket", it.name())
            if ("SESSION" == it.name()) {
                SESSION = it.value()
            }
        }
        if (!TextUtils.isEmpty(SESSION)) {
            // The session value goes into the query string as token, next to the current machine
            // id.
            val socketUrl = "${AppConfig.socketUrl}?token=$SESSION&machineId=${activity?.getDollMachineId()}"
            try {
                // java_websocket calls these callbacks on its own thread, not the main thread,
                // which is why receiveSocketMsg posts UI work with runOnUiThread.
                mClient = object : WebSocketClient(URI(socketUrl)) {
                    override fun onOpen(handshakedata: ServerHandshake) {
                        Log.e("Socket onOpen", handshakedata.httpStatusMessage)
                        // The room is joined before the connected flag is set, so the REST join
                        // starts on every open.
                        joinRoom()
                        activity!!.isSocketConnect = true
                    }

                    override fun onMessage(message: String) {
                        Log.e("Socket", "onMessage = $message")
                        receiveSocketMsg(message)
                    }

                    // This clears the same flag that onError also clears.
                    override fun onClose(code: Int, reason: String, remote: Boolean) {
                        Log.e("Socket", "onClose = $reason")
                        activity!!.isSocketConnect = false
                    }

                    override fun onError(ex: Exception) {
                        activity?.isSocketConnect = false
                        Log.e("Socket", "onError = ${ex.message}")
                    }
                }
                // connect starts the connection in the background and returns right away; the
                // callbacks above report the result.
                mClient?.connect()
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 加入房间
     */
    private fun joinRoom() {
        // A successful join leads into enterRoom; a failure is only logged under the Socket tag.
        ApiClient.create(ClipDollService::class.java).joinRoom(activity?.getDollMachineId()!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    enterRoom()
                }, {
                    Log.e("Socket", "onError = ${it.message}")
                })
    }

    /**
     * 游戏详情页观看列表
     */
    fun getWatchList() {
        // The result goes to setWatch on the main thread; errors are ignored.
        ApiClient.create(DollService::class.java).getDetailsList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    activity!!.setWatch(it)
                }, {
                })
    }

    /**
     * 接收 socket 消息
     */
    fun receiveSocketMsg(message: String) {
        // The message is parsed once as SocketTypeEntity to read machine_id and type, and then
        // parsed again below into the entity for that type.
        val socketType = Gson().fromJson(message, SocketTypeEntity::class.java)
        if (socketType.machine_id == activity?.getDollMachineId()) {
            // Type 2 adds a chat danmaku, 1 updates the current-player panel, 0 handles a catch
            // result and 4 announces someone entering; any other type is ignored.
            when (socketType.type) {
                2 -> {
                    if (activity != null) {
                        activity?.runOnUiThread {
                            val danmuku = Gson().fromJson(message, DanmakuEntity::class.java)
                            // A danmaku is added only when a user object is stored under
                            // LOGIN_INFO.
                            if (danmuku != null && SpUtils.getObject(AppConfig.AppKeys.LOGIN_INFO) as LoginEntity? != null) {
                                activity?.adapter?.add(GameListType("DanMu", danmuku, null))
                                // Scrolls to the last index (size - 1) so the newest entry is
                                // visible; the list is read with !!.
                                activity?.findViewById<RecyclerView?>(R.id.chat_rv)?.scrollToPosition(activity?.adapter?.list!!.size - 1)
                            }
                        }
                    }
                }
                1 -> {
                    if (activity != null) {
                        activity?.runOnUiThread {
                            val player = Gson().fromJson(message, PlayerEntity::class.java)
                            val status = player.status
                            // Only the playing and idle statuses change the panel; any other
                            // status leaves it as it is.
                            if (AppConfig.statusPlaying == status) {
                                ImageLoader2.loadAvatar(activity, player.player.avatar_picture.url, activity?.binding?.playingUserAvatar)
                                activity?.binding?.playingUserName?.text = player.player.nickname
                                activity?.binding?.playingUserState?.text = "游戏中"
                                // true goes with a player in the machine and false with an idle
                                // machine.
                                activity?.changeStartBtn(true)
                            } else if (AppConfig.statusIdle == status) {
                                Glide.with(activity).load(R.mipmap.round_gray_ic).into(activity?.binding?.playingUserAvatar)
                                activity?.binding?.playingUserName?.text = ""
                                activity?.binding?.playingUserState?.text = "空闲中"
                                activity?.changeStartBtn(false)
                            }
                        }
                    }
                }
                0 -> {
                    if (activity != null) {
                        activity?.runOnUiThread {
                            val dollEntity = Gson().fromJson(message, GetDollEntity::class.java)
                            val dollId = dollEntity.machineId
                            // This checks machineId from GetDollEntity, a different field from the
                            // machine_id matched above; if it differs, only the error toast is
                            // shown.
                            if (activity != null && dollId == activity?.getDollMachineId()) {
                                // A positive status is the number of dolls won, for example status
                                // 2 gives the toast "您获得了2个娃娃".
                                if (dollEntity.status > 0) {
                                    // The won list is passed to the fragment only when it is
                                    // non-empty, but the fragment is shown whenever it exists.
                                    if (dollEntity.dollList != null && dollEntity.dollList.size != 0) {
                                        activity?.let {
                                            it.catchFragment?.setAdapterData(dollEntity.dollList)
                                        }
                                    }
                                    if (activity?.catchFragment != null) {
                                        activity?.catchFragment?.show(activity?.fragmentManager, "lucky_catch")
                                    }
                                    // After a win, play is ended, the success sound plays and user
                                    // info is refreshed.
                                    activity?.endPlay()
                                    playStateMusic(STATE_MUSIC_SUCCESS)
                                    getUserMessage()
                                    ToastUtils.showMessage("您获得了" + dollEntity.status + "个娃娃")
                                } else {
                                    // On a failed catch the cases are checked in order: comfort ==
                                    // 1 first, then the stored first-catch flag, and otherwise the
                                    // no-catch dialog; all three paths then refresh user info and
                                    // play the fail sound.
                                    if (dollEntity.comfort == 1) {
                                        NewUserShareDialog(activity!!, R.style.recharge_pay_dialog, object : NewUserShareDialog.ShareClickListener {
                                            override fun onShareClick(dialog: Dialog, isShow: Boolean) {
                                                // Play ends and the dialog closes only when the
                                                // listener reports isShow as true.
                                                if (isShow) {
                                                    activity!!.endPlay()
                                                    dialog.dismiss()
                                                }
                                            }
                                        }).setSubtitle("").show()
                                    } else if (SpUtils.getBoolean(AppConfig.firstCatchKey)) {
                                        NewUserShareDialog(activity!!, R.style.recharge_pay_dialog, object : NewUserShareDialog.ShareClickListener {
                                            override fun onShareClick(dialog: Dialog, isShow: Boolean) {
                                                if (isShow) {
                                                    activity!!.endPlay()
                                                    dialog.dismiss()
                                                }
                                            }
                                        }).setSubtitle("").show()
                                        // The flag is cleared right after the dialog is shown, so
                                        // later failures skip this branch unless comfort is 1.
                                        SpUtils.putBoolean(AppConfig.firstCatchKey, false)
                                    } else {
                                        if (activity?.noCatchFragment != null) {
                                            activity?.noCatchFragment?.show(
                                                    activity?.fragmentManager,
                                                    "no_catch"
                                            )
                                        }
                                        ToastUtils.showMessage("很遗憾,您没有抓到娃娃")
                                    }
                                    getUserMessage()
                                    playStateMusic(STATE_MUSIC_FAIL)//抓取失败音效
                                }
                            } else {
                                ToastUtils.showError("当前娃娃机与上次娃娃机不同, 请到游戏记录查看结果")
                            }
                        }
                    }

                }
                4 -> {
                    if (activity != null) {
                        activity?.runOnUiThread {
                            val enterRoomPerson = Gson().fromJson(message, EnterRoomPersonBean::class.java)
                            // Adds a "Come" entry that carries the entering person and no danmaku.
                            activity?.adapter?.add(GameListType("Come", null, enterRoomPerson))
                            activity?.findViewById<RecyclerView?>(R.id.chat_rv)?.scrollToPosition(activity?.adapter?.list!!.size - 1)
                        }
                    }
                }
            }
        } else {
            Log.i("Socket", "非正常推送")
        }
    }
}
