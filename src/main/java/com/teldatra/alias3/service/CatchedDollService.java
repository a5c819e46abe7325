/*
 * Holds one WebSocket connection for the running service. Each start command reconnects, using the
 * SESSION cookie value as a token query parameter. Incoming messages are parsed with Gson, and
 * those of type 3 are re-read as CatchDollUserInfoBean and posted to RxBus. The client field is
 * shared by connect and onDestroy, and both close and null it before it is replaced or the service
 * ends.
 */
package com.teldatra.alias3.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.teldatra.alias3.util.RxBus;
import com.teldatra.api.bean.CatchDollUserInfoBean;
import com.teldatra.api.bean.SocketTypeEntity;
import com.teldatra.http.client.CookieHelper;

import java.net.URI;
import java.net.URISyntaxException;

import okhttp3.Cookie;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/**
 * 使用 SESSION cookie 连接 WebSocket，并把抓取结果消息转发到 RxBus。
 */

public class CatchedDollService extends Service {
    private static final String TAG = "CatchDollService";
    WebSocketClient socketClient;

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand: ");
        // Runs on every start, so repeated startService calls replace the socket rather than
        // adding a second one.
        connect();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy: ");
        if (socketClient!=null) {
            socketClient.close();
            socketClient = null;
        }
        super.onDestroy();
    }

    public void connect() {
        // Closing the old client first keeps a single live socket; otherwise an earlier connection
        // would keep posting the same messages to RxBus.
        if (socketClient!=null) {
            socketClient.close();
            socketClient = null;
        }
        String token = "";
        // Scans all cookies: if several are named SESSION the last one wins, and with none the
        // token stays empty.
        for (Cookie cookie : CookieHelper.getCookies()) {
            token = "SESSION".equals(cookie.name()) ? cookie.value() : token;
        }
        // Without a token no client is created, so socketClient remains null until a later start
        // finds the cookie.
        if (!TextUtils.isEmpty(token)) {
            String socketUrl = com.teldatra.alias3.enums.AppConfig.INSTANCE.getSocketUrl() + "?token=" + token;
            try {
                socketClient = new WebSocketClient(new URI(socketUrl)) {

                    @Override
                    public void onOpen(ServerHandshake serverHandshake) {
                        Log.i(TAG, "onOpen: ");
                    }

                    @Override
                    public void onMessage(String message) {
                        // Runs on the client library's own thread, so parsing and the RxBus post
                        // happen off the main thread.
                        dealMessage(message);
                    }

                    @Override
                    public void onClose(int code, String reason, boolean remote) {
                        Log.i(TAG, "onClose: ");
                    }

                    @Override
                    public void onError(Exception ex) {
                        Log.i(TAG, "onError: ");
                    }
                };
                socketClient.connect();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }

        }
    }

    private void dealMessage(String message) {
        Log.i(TAG, "dealMessage: " + message);
        // The message is parsed once to choose a case and again into the full bean; types other
        // than 3 are ignored.
        SocketTypeEntity typeEntity = new Gson().fromJson(message, SocketTypeEntity.class);
        switch (typeEntity.getType()) {
            case 3:
                try {
                    CatchDollUserInfoBean userInfo = new Gson().fromJson(message, CatchDollUserInfoBean.class);
                    RxBus.getDefault().post(userInfo);
                } catch (Exception e) {

                }
                break;
        }

    }
}
