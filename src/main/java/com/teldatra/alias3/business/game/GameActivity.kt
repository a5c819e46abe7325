/*
 * Runs one claw-machine room screen: it plays a front and a side live RTMP camera feed, and lets
 * the user start a paid round, steer with four arrow buttons and grab. It also shows danmaku
 * messages and watcher avatars. initViewModel builds the binding, then initView wires the
 * listeners, and initData reads the SkuEntity from the intent, builds the camera URLs, opens the
 * view model's web socket and requests the watch list. Public methods such as enterRoomSuccess,
 * startSuccess, getUserMsgSuccess and setWatch take room, round and user data and update the
 * screen from it. Players are created in onResume, paused in onStop and stopped in onDestroy,
 * which also reports leaving the room to RoomService and cancels every timer.
 */
package com.teldatra.alias3.business.game

import io.reactivex.schedulers.Schedulers
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Rect
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.Button
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXLivePlayConfig
import com.tencent.rtmp.TXLivePlayer
import com.teldatra.http.client.ApiClient
import com.teldatra.alias3.MyApplication
import com.teldatra.alias3.R
import com.teldatra.alias3.adapter.DanmuAdapter
import com.teldatra.alias3.base.BaseActivity
import com.teldatra.alias3.business.help.HelpActivity
import com.teldatra.alias3.business.help.UserLevelDescribeActivity
import com.teldatra.alias3.business.recharge.RechargeActivity
import com.teldatra.alias3.enums.AppConfig
import com.teldatra.alias3.enums.UserLevel
import com.teldatra.alias3.databinding.ActivityGameBinding
import com.teldatra.alias3.dialog.DollDetailsDialog
import com.teldatra.alias3.dialog.SkuPicDialog
import com.teldatra.alias3.fragment.CatchFragment
import com.teldatra.alias3.fragment.DanmakuDialogFragment
import com.teldatra.alias3.fragment.DialogFragmentDataCallback
import com.teldatra.alias3.fragment.NoCatchFragment
import com.teldatra.alias3.service.RoomService
import com.teldatra.alias3.util.ImageLoader2
import com.teldatra.alias3.util.RxBus
import com.teldatra.alias3.util.SpUtils
import com.teldatra.alias3.util.ToastUtils
import com.teldatra.alias3.widget.DanmuBase.DanmakuDispatcher
import com.teldatra.api.bean.CatchDollUserInfoBean
import com.teldatra.api.bean.DetailsEntity
import com.teldatra.api.bean.ListModel
import com.teldatra.api.bean.LoginEntity
import com.teldatra.api.bean.RecentlyRecordEntity
import com.teldatra.api.bean.SkuEntity
import com.teldatra.api.bean.SkuRoomEntity
import com.teldatra.api.net.RxUtils
import com.teldatra.api.service.ClipDollService
import com.teldatra.api.service.DollService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Random

/**
 * Serves as the touch listener for the four arrow buttons, as the play listener for both live
 * players, and as the receiver of danmaku text through addDanmakuToView.
 */
class GameActivity : BaseActivity<GameActivity, GameViewModel>(), View.OnTouchListener, ITXLivePlayListener,
        DialogFragmentDataCallback {


    /**
     * Filled by initPlayUrl from the side-camera entry in urlMap; while null or empty, the side
     * player is never created.
     */
    private var playUrlBeside: String? = null
    private var livePlayerBeside: TXLivePlayer? = null
    private var myMoney: String? = null
    private var price: String? = null
    /**
     * Set to true only when startPlay returned 0; onResume builds a new front player only while
     * this is false, and otherwise just resumes the existing one.
     */
    private var isVideoPlay: Boolean = false //是否播放视频标记
    /**
     * Set in onStop after pausing and cleared in onResume after resuming, so resume is only called
     * on a player that was paused.
     */
    private var isVideoPause: Boolean = false //视频暂停
    private var isVideoPlayBeside: Boolean = false //是否播放视频标记
    private var isVideoPauseBeside: Boolean = false //视频暂停
    /**
     * Read from the entity's category in initData; the value 1 makes the start button check the
     * stored user level first.
     */
    private var categoryId: Int = 0 //房间关键字,是否是会员专区
    /**
     * True means the start button shows the waiting image and start clicks are ignored; it is
     * changed only through changeStartBtn.
     */
    private var buttonState: Boolean = false //开始按钮是否处于等待状态
    private var lastClickTime: Long = 0L //最后一次点击按钮
    /**
     * Minimum gap in milliseconds between accepted start clicks: after an accepted click at 5000
     * ms, a click at 5800 ms is dropped because 800 is not greater than 1000.
     */
    val MIN_CLICK_DELAY_TIME = 1000 //1秒
    var isSocketConnect: Boolean = false //是否连接成功
    /**
     * Copied from the user entity in getUserMsgSuccess.
     */
    var success_counter = 0 //成功抓抱计数

    lateinit var binding: ActivityGameBinding
    private var isFront: Boolean = false
    /**
     * Both of these are written only by mOnGlobalLayoutListener on each layout pass.
     */
    private var keyboardVisible: Boolean = false
    private var keyboardHeight: Int = 0
    var adapter: DanmuAdapter? = null

    /**
     * True from startSuccess until the grab button is pressed or the round countdown finishes.
     */
    private var isPlaying: Boolean = false //是否在游戏中


    private var countDownTimer: CountDownTimer? = null
    private var currentTime: Long = 0

    private lateinit var livePlayer: TXLivePlayer
    private  var playConfig :TXLivePlayConfig?=null
    /**
     * Starts at 0, which matches none of the strategy constants, so the first setCacheStrategy
     * call always applies its settings.
     */
    private var cacheStrategy = 0
    private var playUrl: String? = null
    //摄像头地址
    private val urlMap = HashMap<String, String>()
    //获取娃娃机Id
    private lateinit var skuEntity: SkuEntity
    //房间实体
    private var roomEntity: SkuRoomEntity? = null
    private var alertDialog: AlertDialog? = null
    //背景音乐
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Holds one repeating move timer per direction key, so the matching ACTION_UP or ACTION_CANCEL
     * can find and cancel it.
     */
    private val timerMap = HashMap<String, CountDownTimer>()
    /**
     * True while the front view is selected; false remaps the arrows so they match the side
     * camera's viewpoint.
     */
    private var directionNormal: Boolean = true
    lateinit var danmakuActionManager: DanmakuDispatcher
    /**
     * Assigned in initData and disposed in onDestroy, so initData must have run before the
     * activity is destroyed.
     */
    lateinit var subscribe: Disposable

    var catchFragment: CatchFragment = CatchFragment.newInstance()

    var noCatchFragment: NoCatchFragment = NoCatchFragment.newInstance()

    //监听软键盘的变化,键盘收起时关闭弹幕输入框
    internal var mOnGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        // Cached after the first lookup, so the display height is read only once.
        var mScreenHeight = 0

        private fun getScreenHeight(): Int {
            if (mScreenHeight > 0) {
                return mScreenHeight
            }
            mScreenHeight = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.height
            return mScreenHeight
        }

        override fun onGlobalLayout() {
            val rect = Rect()
            window.decorView.getWindowVisibleDisplayFrame(rect)
            val screenHeight = getScreenHeight()
            // For example, a 1920 px screen with a visible bottom of 1200 gives 720, which is more
            // than 1920 / 5 = 384, so the keyboard counts as shown; a bottom of 1850 gives 70,
            // which counts as hidden.
            val heightDifference = screenHeight - rect.bottom
            var isKeyboardShowing = false
            if (Math.abs(heightDifference) > screenHeight / 5) {
                isKeyboardShowing = true
                keyboardHeight = heightDifference
            }
            keyboardVisible = isKeyboardShowing
            // When the keyboard closes while the danmaku input dialog is showing, the dialog is
            // closed too; dismissAllowingStateLoss lets this work even after instance state has
            // been saved.
            if (!keyboardVisible && DanmakuDialogFragment.newInstance() != null
                    && DanmakuDialogFragment.newInstance().dialog != null
                    && DanmakuDialogFragment.newInstance().dialog.isShowing) {
                DanmakuDialogFragment.newInstance().dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Posts the text for the current machine id; the success handler is empty, and only errors
     * produce a toast.
     */
    override fun addDanmakuToView(content: String?) {
        // A success shows through the room's socket; an error is toasted.
        RxUtils.wrapRestCall(ApiClient.create(ClipDollService::class.java).sendDanmaku(getDollMachineId(),content))
                .subscribe({
                },{
                    ToastUtils.showError(it.message)
                })
    }

    /**
     * Both players register this listener, and events change the loading label only while the
     * front video view is visible.
     */
    override fun onPlayEvent(code: Int, bundle: Bundle?) {
        Log.e(TAG, "code:" + code + "----msg:" + bundle?.getString(TXLiveConstants.EVT_DESCRIPTION))
        if (binding.videoView != null && binding.videoView.visibility==View.VISIBLE) {
            if (code == TXLiveConstants.PLAY_EVT_PLAY_LOADING) { //视频加载中
                // The loading event always starts the label at 20%.
                updateLoadingProgress(20)
            }else if (code == TXLiveConstants.PLAY_ERR_NET_DISCONNECT){
                ToastUtils.showShort("网络连接断开,请检查您的网络配置")
            }else if (code == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME){ //收到首帧
                // The first I-frame means video is on screen, so the loading label is hidden.
                binding.realplayLoading.visibility=View.GONE
            }
        }
    }

    /**
     * Message code posted to mHandler by onStop when the app has left the foreground; the handler
     * then shows a toast.
     */
    private val stopMessageWhat = 0x111

    /**
     * Tags the label with the value and shows it, then after 500 ms shows a random value from
     * progress to progress + 19, but only if the tag still holds the same value. For example, 20
     * becomes something in 20–39%. Nothing is scheduled while mHandler is still null.
     */
    private fun updateLoadingProgress(progress: Int) {
        binding.realplayLoading.tag = progress
        binding.realplayLoading.setText("$progress%")
        mHandler?.postDelayed({
            if (binding.realplayLoading != null && binding.realplayLoading.tag as Int == progress) {
                binding.realplayLoading.setText("${Random().nextInt(20) + progress}%")
            }
        }, 500)
    }

    override fun onNetStatus(bundle: Bundle?) {
    }

    override fun initOnCreateView(): Unit {
        // The view model must exist before initViewModel, which binds it to the layout.
        viewModel = GameViewModel(this)
    }

    override fun initStatusBar(): Unit {
    }

    override fun initViewModel(): Unit {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_game)
        binding.viewModel = viewModel
        // initView has to run before initData, because the RxBus consumer set up in initData
        // enqueues into the danmakuActionManager created in initView.
        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the balance on every resume, for example after returning from the recharge
        // screen.
        viewModel.getUserMessage()
        if (!isVideoPlay){
            startPlayRtmp()
        }
        if (!isVideoPlayBeside){
            startPlayRtmpBeside()
        }
        //恢复直播
        if (isVideoPlay&&isVideoPause) {
            livePlayer.resume()
            isVideoPause = false
        }
        if (isVideoPlayBeside&&isVideoPauseBeside) {
            livePlayerBeside?.resume()
            isVideoPauseBeside = false
        }
    }

    /**
     * Builds a new side player and returns true only when startPlay returns 0. An empty URL or a
     * failed checkPlayUrl returns false and leaves isVideoPlayBeside unchanged. Toasts appear only
     * while the side container is visible, so failures stay silent while the front view is shown.
     */
    private fun startPlayRtmpBeside():Boolean{
        var isSuccess = false
        if (TextUtils.isEmpty(playUrlBeside)) {
            if (binding.besideLl.visibility==View.VISIBLE){
                ToastUtils.showShort("无法获取摄像头信息, 请重试...")
            }
        } else {
            // The side player uses a fixed smooth configuration of auto cache between
            // CACHE_TIME_FAST and CACHE_TIME_SMOOTH seconds, without going through
            // setCacheStrategy.
            livePlayerBeside = TXLivePlayer(this)
            //播放参数设置
            val playConfig = TXLivePlayConfig()
            playConfig.setAutoAdjustCacheTime(true)
            playConfig.setMaxAutoAdjustCacheTime(CACHE_TIME_SMOOTH)
            playConfig.setMinAutoAdjustCacheTime(CACHE_TIME_FAST)
            livePlayerBeside!!.setConfig(playConfig)
            if ( viewModel.checkPlayUrl(playUrlBeside)) {
                binding.videoViewBeside.disableLog(true)
                livePlayerBeside!!.setPlayListener(this)
                livePlayerBeside!!.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN)
                livePlayerBeside!!.setConfig(playConfig)
                livePlayerBeside!!.setAutoPlay(true)
                livePlayerBeside!!.setPlayerView(binding.videoViewBeside)
                // A non-zero return from startPlay means the player did not start; only 0 marks
                // the stream as playing.
                if (livePlayerBeside!!.startPlay(playUrlBeside, TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC) != 0) {
                    if (binding.besideLl.visibility==View.VISIBLE){
                        ToastUtils.showShort("播放失败")
                    }
                    isVideoPlayBeside = false
                    isSuccess = isVideoPlayBeside
                } else {
                    isVideoPlayBeside = true
                    isSuccess = isVideoPlayBeside
                }
            }
        }
        return isSuccess
    }


    /**
     * Front-camera counterpart of startPlayRtmpBeside: it creates livePlayer and a fresh
     * playConfig, returns true only when startPlay returns 0, and toasts only while the front view
     * is visible.
     */
    private fun startPlayRtmp():Boolean {
        var isSuccess = false
        if (TextUtils.isEmpty(playUrl)) {
            if (binding.videoView.visibility==View.VISIBLE){
                ToastUtils.showShort("无法获取摄像头信息, 请重试...")
            }
        } else {
            livePlayer = TXLivePlayer(this)
            playConfig= TXLivePlayConfig()
            // This call must come after livePlayer is assigned, because setCacheStrategy passes
            // the config to livePlayer.
            setCacheStrategy(CACHE_STRATEGY_SMOOTH)
            if (viewModel.checkPlayUrl(playUrl)) {
                // 设置播放器view
                binding.videoView.disableLog(true)
                livePlayer.setPlayListener(this)
                livePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN)
                livePlayer.setConfig(playConfig)
                livePlayer.setAutoPlay(true)
                livePlayer.setPlayerView(binding.videoView)
                if (livePlayer.startPlay(playUrl, TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC) != 0) {
                    if (binding.videoView.visibility==View.VISIBLE){
                        ToastUtils.showShort("播放失败")
                    }
                    isVideoPlay = false
                    isSuccess = isVideoPlay
                } else {
                    isVideoPlay = true
                    isSuccess = isVideoPlay
                }
            }
        }
        return isSuccess
    }

    /**
     * Does nothing when the requested strategy is already current. AUTO pins both auto bounds to 1
     * s, FAST turns auto-adjust off with a fixed 1 s cache, and SMOOTH auto-adjusts between 1 and
     * 5 s. livePlayer must already be initialized, or accessing it throws.
     */
    fun setCacheStrategy(nCacheStrategy: Int) {
        if (cacheStrategy != nCacheStrategy) {
            cacheStrategy = nCacheStrategy
            if (cacheStrategy == CACHE_STRATEGY_AUTO) {
                playConfig?.setAutoAdjustCacheTime(true)
                playConfig?.setMaxAutoAdjustCacheTime(CACHE_TIME_FAST)
                playConfig?.setMinAutoAdjustCacheTime(CACHE_TIME_FAST)
                livePlayer.setConfig(this.playConfig)
            } else if (cacheStrategy == CACHE_STRATEGY_FAST) {
                playConfig?.setAutoAdjustCacheTime(false)
                playConfig?.setCacheTime(CACHE_TIME_FAST)
                livePlayer.setConfig(this.playConfig)
            } else if (cacheStrategy == CACHE_STRATEGY_SMOOTH) {
                playConfig?.setAutoAdjustCacheTime(true)
                playConfig?.setMaxAutoAdjustCacheTime(CACHE_TIME_SMOOTH)
                playConfig?.setMinAutoAdjustCacheTime(CACHE_TIME_FAST)
                livePlayer.setConfig(this.playConfig)
            }
        }
    }

    private fun initView() {
        // The start button begins in its ready state; enterRoomSuccess switches it to waiting if
        // someone is already playing.
        changeStartBtn(false)
        //初始化弹幕
        danmakuActionManager= DanmakuDispatcher()
        binding.gameCatchDollDisplay.setDanAction(danmakuActionManager)
        danmakuActionManager.addChannel(binding.gameCatchDollDisplay)
        //设置方向键监听
        binding.upBtn.setOnTouchListener(this)
        binding.downBtn.setOnTouchListener(this)
        binding.leftBtn.setOnTouchListener(this)
        binding.rightBtn.setOnTouchListener(this)
        //返回键
        binding.topBarBack.setOnClickListener { this.finish() }
        //抓取成功和我的战绩
        binding.dollCatchInfo.setOnClickListener { GameDetailActivity.startSelf(this@GameActivity,getGoodsId().toString(),roomEntity?.records as ArrayList<RecentlyRecordEntity>? ?: ArrayList(),1) }
        binding.dollInfo.setOnClickListener { GameDetailActivity.startSelf(this@GameActivity,getGoodsId().toString(),roomEntity?.records as ArrayList<RecentlyRecordEntity>? ?: ArrayList(),0) }
        binding.topBarHelp.setOnClickListener { startActivity(Intent(this@GameActivity, HelpActivity::class.java)) }
        //开始游戏
        binding.extraBtn.setOnClickListener {
            // A start request is sent only when the button is not waiting, the room socket is
            // connected and more than MIN_CLICK_DELAY_TIME has passed since the last accepted
            // click.
            if (!buttonState) {
                if (isSocketConnect) {
                    val currentTime = Calendar.getInstance().timeInMillis
                    if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                        // lastClickTime moves only on accepted clicks, so rejected clicks do not
                        // push the next allowed time further away.
                        lastClickTime = currentTime
                        if (categoryId == 1) {
                            // In the members area, users whose stored level equals REGISTER_USER
                            // are sent to the level description page instead of starting.
                            if ((SpUtils.getString(AppConfig.AppKeys.userLevelKey()) == UserLevel.REGISTER_USER.toString())) {
                                ToastUtils.showLong("会员专区,请充值后进入")
                                UserLevelDescribeActivity.startSelf(this@GameActivity)
                            } else {
                                viewModel.start()
                            }
                        } else {
                            viewModel.start()
                        }
                    }
                } else {
                    ToastUtils.showLong("房间未连接成功，请重新进入或稍后再试")
                }
            }
        }
        //抓取
        binding.catchBtn.setOnClickListener {
            // Sends the grab, returns the bottom bar to its normal state and cancels the round
            // countdown, so its onFinish does not send a second grab.
            viewModel.catchDoll()
            isPlaying = false
            binding.gameBottomPlayState.visibility = View.GONE
            binding.gameBottomNormalState.visibility = View.VISIBLE
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
            }
        }
        binding.goRechargeTv.setOnClickListener { RechargeActivity.startSelf(this@GameActivity) }
        binding.sendDanmakuIv.setOnClickListener {
        }
        adapter=DanmuAdapter(this)
        binding.chatRv.layoutManager=LinearLayoutManager(this)
        binding.chatRv.adapter=adapter
        //监听软键盘的变化
        binding.rootLayout.viewTreeObserver.addOnGlobalLayoutListener(mOnGlobalLayoutListener)

        binding.sendDanmakuIv.setOnClickListener{
            DanmakuDialogFragment.newInstance().show(fragmentManager,"danmakuFragment")
        }
    }



    private fun initData() {
        // Every CatchDollUserInfoBean posted on the bus is enqueued for display on the UI thread;
        // errors are swallowed by the empty consumer.
        subscribe=RxBus.getDefault().toObservable(CatchDollUserInfoBean::class.java).subscribe(Consumer {
            runOnUiThread {
                danmakuActionManager.enqueue(it)
            }
        },Consumer<Throwable>{
        })
        // The intent must carry a SkuEntity under this key and the entity must have a category, or
        // these two lines throw.
        skuEntity = intent.getSerializableExtra(AppConfig.AppKeys.skuEntityKey()) as SkuEntity
        categoryId = skuEntity.category?.id!!
        // The handler is created on the main thread and stored in the companion object, so all
        // instances share it and the newest activity replaces it.
        mHandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == stopMessageWhat) {
                    ToastUtils.showShort("娃娃抓抓正在后台运行哦")
                }
            }
        }
        // Music plays only when the stored music flag is true.
        if (SpUtils.getBoolean(AppConfig.AppKeys.musicKey())) {
            startMusic()
        }
        initPlayUrl()
        viewModel.webSocketConnect()
        //房间Watch列表
        viewModel.getWatchList()
    }


    private fun startMusic() {
        // The MediaPlayer is created on a background thread and loops until onDestroy releases it.
        Thread(Runnable {
            mediaPlayer = MediaPlayer.create(this, R.raw.game_music)
            if (mediaPlayer != null) {
                mediaPlayer!!.isLooping = true
                mediaPlayer!!.start()
            }
        }).start()
    }

    private fun initPlayUrl() {
        // With a null or empty camera list, both URLs stay null and the start methods show the
        // camera toast instead of playing.
        if (!skuEntity.grab_doll_machine?.cameraEntityList.isNullOrEmpty()) {
            for (i in skuEntity.grab_doll_machine?.cameraEntityList!!) {
                urlMap[i.towardTypeEnum] = i.url
            }
        }
        playUrl = urlMap[AppConfig.AppKeys.cameraFront()]
        playUrlBeside=urlMap[AppConfig.AppKeys.cameraSide()]
        // Checked shows the front view, unchecked shows the side container; directionNormal
        // follows, so arrow mapping always matches the visible camera.
        binding.gameTxChk.setOnCheckedChangeListener { buttonView, isChecked ->
           if (isChecked){
                  binding.videoView.visibility=View.VISIBLE
                  binding.besideLl.visibility=View.GONE
                  directionNormal = true
           }else{
               binding.videoView.visibility=View.GONE
               binding.besideLl.visibility=View.VISIBLE
               directionNormal=false
           }

        }
    }

    override fun onStop() {
        super.onStop()
        // Pauses only the players that exist and flags them, so onResume knows to call resume
        // instead of building new ones.
        if (this::livePlayer.isInitialized) {
            livePlayer.pause()
            isVideoPause = true
        }
        if (livePlayerBeside!=null){
            livePlayerBeside?.pause()
            isVideoPauseBeside=true
        }
        val activityManager = this@GameActivity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val appProcesses = activityManager.runningAppProcesses
        // Finds this app's own process; if it is neither foreground nor visible, the user has left
        // the app rather than just this screen, and a toast message is posted.
        for (appProcess in appProcesses) {
            if (appProcess.processName == this@GameActivity.packageName) {
                if (!(appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE)) {
                    //发送停止消息
                    mHandler?.sendEmptyMessage(stopMessageWhat)
                }
                break
            }
        }
    }


    /**
     * Every touch on an arrow button goes to upTouch with that button's direction key; returning
     * false leaves the event unconsumed, so normal touch handling of the button continues.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        currentTime = System.currentTimeMillis()
        when {
            view?.id == R.id.up_btn -> upTouch(event!!, AppConfig.AppKeys.directionUp())
            view?.id == R.id.down_btn -> upTouch(event!!, AppConfig.AppKeys.directionDown())
            view?.id == R.id.left_btn -> upTouch(event!!, AppConfig.AppKeys.directionLeft())
            view?.id == R.id.right_btn -> upTouch(event!!, AppConfig.AppKeys.directionRight())
        }

        return false
    }

    /**
     * On ACTION_DOWN, starts a 30 s timer that ticks every 300 ms and sends one move per tick.
     * CountDownTimer also ticks at start, so a 1 s press sends about four moves, at 0, 300, 600
     * and 900 ms. ACTION_UP or ACTION_CANCEL cancels the timer stored for that direction.
     */
    fun upTouch(motionEvent: MotionEvent, action: String) {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {

                val timer = object : CountDownTimer(30000, 300) {
                    override fun onTick(l: Long) {

                        if (directionNormal) {
                            if (action == AppConfig.AppKeys.directionUp()) {
                                viewModel.up()
                            } else if (action == AppConfig.AppKeys.directionDown()) {
                                viewModel.down()
                            } else if (action == AppConfig.AppKeys.directionLeft()) {
                                viewModel.left()
                            } else if (action == AppConfig.AppKeys.directionRight()) {
                                viewModel.right()
                            }
                        } else {
                            if (action == AppConfig.AppKeys.directionUp()) {
                                viewModel.left()
                            } else if (action == AppConfig.AppKeys.directionDown()) {
                                viewModel.right()
                            } else if (action == AppConfig.AppKeys.directionLeft()) {
                                viewModel.down()
                            } else if (action == AppConfig.AppKeys.directionRight()) {
                                viewModel.up()
                            }
                        }
                    }


                    override fun onFinish() {
                        // After 30 s of holding, the timer stored for this direction is cancelled
                        // and no more moves are sent.
                        val timer = timerMap[action]
                        if (timer != null) {
                            timer.cancel()
                        }
                    }
                }
                timerMap[action] = timer
                timer.start()


            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                val timer = timerMap[action]
                if (timer != null) {
                    timer.cancel()
                }
            }
        }
    }

    //开始成功
    fun startSuccess() {
        // Deducts the price from the shown balance locally without waiting for a refresh. For
        // example, myMoney "50" and price "10" give "40". Both values must be whole-number
        // strings, or parseInt throws.
        isPlaying = true
        if (!TextUtils.isEmpty(myMoney) && !TextUtils.isEmpty(price)) {
            myMoney = (Integer.parseInt(myMoney) - Integer.parseInt(price)).toString() + ""
            binding.gameTxMyMoney.text = "余额:${myMoney}币"
        }
        binding.gameBottomNormalState.visibility = View.INVISIBLE
        binding.gameBottomPlayState.visibility = View.VISIBLE
        // Counts 30 s in 1 s steps and shows the remaining seconds; if time runs out, a grab is
        // sent automatically and the bottom bar resets.
        countDownTimer = object : CountDownTimer((1000 * 30).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.countTime.text = "${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                viewModel.catchDoll()
                binding.gameBottomPlayState.visibility = View.GONE
                binding.gameBottomNormalState.visibility = View.VISIBLE
                isPlaying = false
            }
        }
        countDownTimer!!.start()
    }

    //进入房间成功
    fun enterRoomSuccess(entity: SkuRoomEntity) {
        // Stores the room so the record buttons can read its records, then shows the formatted
        // price per play.
        roomEntity = entity
        price = MyApplication.getInstance().formatPrice(entity.price)
        binding.gameTxPrice.text = "${price}币/次"
        // When another player with an avatar is already in the room, their details are shown and
        // the start button is set to waiting.
        if (entity.player != null) {
            if (entity.player.avatar_picture != null) {
                ImageLoader2.load(this, entity.player.avatar_picture.url, binding.playingUserAvatar)
                binding.playingUserName.text = entity.player.nickname
                binding.playingUserState.text = "游戏中"
                changeStartBtn(true)
            }
        }
        // A room with a gif shows it in a dialog right away.
        if (entity.gif != null) {
            val picDialog = SkuPicDialog(this, R.style.dialog, entity)
            picDialog.show()
        }
    }

    //修改开始按钮状态
    fun changeStartBtn(state: Boolean) {
        buttonState = state
        val startBtn = findViewById<Button>(R.id.extra_btn)
        // Looks the button up by id, so this works even before the binding is assigned, and it is
        // called from initView.
        startBtn.setBackgroundResource(if (buttonState) R.mipmap.btn_waiting else R.mipmap.btn_start)
    }

    //获取娃娃机
    fun getDollMachineId(): Int {
        // Assumes the entity has a machine; the id is used for danmaku, endPlay and the leave-room
        // service call.
        return skuEntity.grab_doll_machine.id
    }

    fun getGoodsId(): Int {
        return skuEntity.id
    }


    fun showRechargeView() {
        ToastUtils.showLong("金币不足,请充值")
        RechargeActivity.startSelf(this@GameActivity)
    }

    fun endPlay() {
        // Fire-and-forget request on the IO scheduler; the result is ignored.
        ApiClient.create(DollService::class.java). endPlay(getDollMachineId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { }
    }

    override fun onDestroy() {
        super.onDestroy()
        // RoomService is told to leave this machine's room, so the leave still happens after the
        // activity is gone.
        val roomService = Intent(this, RoomService::class.java)
        roomService.putExtra(AppConfig.AppKeys.dataKey(), AppConfig.AppKeys.leaveRoom())
        roomService.putExtra(AppConfig.AppKeys.machineIdKey(), getDollMachineId())
        startService(roomService)
        // Stops only the players that were created, removing their views; livePlayer is checked
        // with isInitialized because it is lateinit.
        if (this::livePlayer.isInitialized) {
            livePlayer.stopPlay(true)
        }
        if (livePlayerBeside!=null){
            livePlayerBeside?.stopPlay(true)
        }
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        if (mediaPlayer != null) {
            mediaPlayer!!.release()
        }
        if (viewModel.stateMusic != null) {
            viewModel.stateMusic?.release()
        }
        if (viewModel.mClient != null) {
            viewModel.mClient?.close()
        }

        // Clearing the shared handler also drops pending loading-label updates and any stop toast
        // that has not shown yet.
        if (mHandler != null) {
            mHandler!!.removeCallbacksAndMessages(null)
        }
        // Stops danmaku from the bus and all direction timers, so none fire into a destroyed
        // activity.
        subscribe.dispose()
        for (timer in timerMap.values) {
            timer.cancel()
        }
    }


    fun getUserMsgSuccess(entity: LoginEntity) {
        // The balance is stored as a formatted string, so startSuccess can subtract the price from
        // it later.
        success_counter = entity.user.success_counter
        myMoney = MyApplication.getInstance().formatPrice(entity.user.balance)
        binding.gameTxMyMoney.text = "余额:${myMoney}币"
    }

    //Watch列表
    fun setWatch(detailsEntityListModel: ListModel<DetailsEntity>?) {
        // Fills the avatars only when at least three watchers are returned; the count label is
        // random rather than the list size: Math.random() * 20 truncates to 0–19, plus 3 gives
        // 3–22.
        if (detailsEntityListModel?.data!=null&&detailsEntityListModel?.data?.size!!>=3) {
            val watcherCount = (Math.random() * 20).toInt() + 3
            binding.personNumber.setText("${watcherCount}人围观")
            ImageLoader2.load(this, detailsEntityListModel?.data?.get(0)?.avatar_picture?.url, binding.gameCircusee1)
            ImageLoader2.load(this, detailsEntityListModel?.data?.get(1)?.avatar_picture?.url, binding.gameCircusee2)
            ImageLoader2.load(this, detailsEntityListModel?.data?.get(2)?.avatar_picture?.url, binding.gameCircusee3)
            // Each avatar opens a details dialog for the watcher at the same index.
            binding.gameCircusee1.setOnClickListener {
                DollDetailsDialog(this, detailsEntityListModel?.data?.get(0)).show()
            }
            binding.gameCircusee2.setOnClickListener {
                DollDetailsDialog(this, detailsEntityListModel?.data?.get(1)).show()
            }
            binding.gameCircusee3.setOnClickListener {
                DollDetailsDialog(this, detailsEntityListModel?.data?.get(2)).show()
            }
        }
    }


    companion object {

        /**
         * Strategy codes used by setCacheStrategy; the two cache times are in seconds and set the
         * bounds for auto-adjusting.
         */
        private val CACHE_STRATEGY_AUTO = 1 //自动调整， 调整的范围见下面两个参数
        private val CACHE_STRATEGY_FAST = 2 //极速
        private val CACHE_STRATEGY_SMOOTH = 3 //流畅
        private val CACHE_TIME_FAST = 1f //缓存时间，单位秒
        private val CACHE_TIME_SMOOTH = 5f //缓存时间，单位秒

        private val TAG = "GameTXActivity"

        /**
         * Static and nullable, so updateLoadingProgress and onStop do nothing with it until
         * initData has created it.
         */
        var mHandler: Handler? = null
    }

}
