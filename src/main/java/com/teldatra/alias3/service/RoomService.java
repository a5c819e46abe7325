/*
 * Runs room requests for one machine id on the IntentService worker: a string action in the intent
 * extras selects joining a room, leaving it, or sending a catch move. Each request is an Rx call
 * subscribed on the io scheduler with results delivered on the main thread, so onHandleIntent
 * returns once the call is subscribed rather than waiting for the reply. Successful responses are
 * ignored, and all three requests route failures to the shared REQUEST_FAILED logger.
 */
package com.teldatra.alias3.service;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.teldatra.alias3.enums.AppConfig;
import com.teldatra.api.bean.RequestEntity;
import com.teldatra.api.bean.ResponseBean;
import com.teldatra.api.service.ClipDollService;
import com.teldatra.api.service.DollService;
import com.teldatra.http.client.ApiClient;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 在后台线程处理房间请求：进入房间、退出房间、下抓。
 */

public class RoomService extends IntentService {
    /** A failed room request is logged: the room's socket and the next request carry on. */
    private static final Consumer<Throwable> REQUEST_FAILED = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            Log.e("RoomService", "room request failed", throwable);
        }
    };

    public RoomService() {
        // The name is given to the worker thread that runs onHandleIntent.
        super("RoomService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        Bundle extras = intent.getExtras();
        // A missing action reads as an empty string, which matches no case, so action stays -1 and
        // no request is sent; a missing machine id reads as 0.
        String actionName = extras.getString(AppConfig.AppKeys.dataKey(), "");
        int id = extras.getInt(AppConfig.AppKeys.machineIdKey(), 0);
        int action = -1;
        // The string is first mapped to a code, for example "exit_room" becomes 2, and the second
        // switch then calls exitRoom(id).
        switch (actionName) {
            case "join_room":
                action = 1;
                break;
            case "exit_room":
                action = 2;
                break;
            case "catch":
                action = 0;
                break;
        }
        switch (action) {
            case 0:
                sendMove(id);
                break;
            case 1:
                joinRoom(id);
                break;
            case 2:
                exitRoom(id);
                break;
        }
    }

    private void sendMove(int id) {
        // The catch request body is a Move with claw set to 1, serialized by Gson and sent as
        // UTF-8 JSON.
        RequestEntity entity = new RequestEntity();
        entity.setType("Move");
        entity.setClaw(1);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(entity));
        ApiClient.create(DollService.class).control(id, requestBody, null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseBean>() {
            @Override
            public void accept(ResponseBean bean) throws Exception {

            }
        }, REQUEST_FAILED);
    }

    private void joinRoom(int machineId) {
        // Join and exit send only the machine id; no request body is built for them.
        ApiClient.create(ClipDollService.class).joinRoom(machineId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseBean>() {
            @Override
            public void accept(ResponseBean bean) throws Exception {
            }
        }, REQUEST_FAILED);
    }

    private void exitRoom(int machineId) {
        ApiClient.create(ClipDollService.class).exitRoom(machineId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseBean>() {
            @Override
            public void accept(ResponseBean bean) throws Exception {

            }
        }, REQUEST_FAILED);
    }
}
