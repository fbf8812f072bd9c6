// Stand-in for the phone maker's game-center SDK. No account service is reached: doLogin signs a
// local player in with a token and ssoid made at login, and every answer comes later on the
// main looper, as the SDK's do.
package com.nearme.game.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Random;
import java.util.UUID;

public class GameCenterSDK {
    private static final int CODE_NOT_SIGNED_IN = 1001;
    private static final int CODE_BAD_TOKEN = 1002;

    private static GameCenterSDK instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String token;
    private String ssoid;

    private GameCenterSDK(Context context) {
        this.context = context;
    }

    /**
     * appSecret is ignored here, unlike the real SDK, which uses it to identify the game to its
     * service.
     */
    public static void init(String appSecret, Context context) {
        instance = new GameCenterSDK(context.getApplicationContext());
    }

    public static GameCenterSDK getInstance() {
        return instance;
    }

    /**
     * The activity argument is ignored and no sign-in screen appears, unlike the real SDK, which
     * shows its account login when the player is not signed in.
     */
    public void doLogin(Context activity, final ApiCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                token = UUID.randomUUID().toString();
                ssoid = String.valueOf(100000000L + new Random().nextInt(900000000));
                callback.onSuccess("login success");
            }
        });
    }

    public void doGetTokenAndSsoid(final ApiCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (token == null) {
                    callback.onFailure("not signed in", CODE_NOT_SIGNED_IN);
                    return;
                }
                try {
                    callback.onSuccess(new JSONObject().put("token", token).put("ssoid", ssoid).toString());
                } catch (JSONException e) {
                    callback.onFailure(e.toString(), CODE_BAD_TOKEN);
                }
            }
        });
    }

    public void doGetUserInfo(final ReqUserInfoParam param, final ApiCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (token == null || !token.equals(param.getToken()) || !ssoid.equals(param.getSsoid())) {
                    callback.onFailure("token or ssoid not valid", CODE_BAD_TOKEN);
                    return;
                }
                try {
                    callback.onSuccess(new JSONObject().put("ssoid", ssoid).put("nickName", "player" + ssoid).toString());
                } catch (JSONException e) {
                    callback.onFailure(e.toString(), CODE_BAD_TOKEN);
                }
            }
        });
    }

    public void onExit(Activity activity, final GameExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.exitGame();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Only a toast is shown here, whereas the real SDK opens the game center's leisure section.
     */
    public void jumpLeisureSubject() {
        Toast.makeText(context, "休闲专区", Toast.LENGTH_SHORT).show();
    }
}
