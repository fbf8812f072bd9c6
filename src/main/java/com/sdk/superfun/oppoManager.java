/*
 * Wraps GameCenterSDK for one activity: onCreate starts the SDK with Parms.APPSECRET and keeps the
 * activity, init runs login and a token fetch that chains into a user-info request, Exit hands
 * quitting to the SDK's exit flow, and jump_leisure opens the SDK's leisure page. onCreate has to
 * run before the other methods, because each of them calls GameCenterSDK.getInstance(). token and
 * ssoid are shared static state, written only inside the token callback.
 */
package com.sdk.superfun;

import android.app.Activity;
import android.util.Log;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;
import com.sdk.utils.Parms;

import org.json.JSONException;
import org.json.JSONObject;

public class oppoManager {
    /**
     * Set by onCreate; nothing in this class reads it.
     */
    public static Activity myActivity;
    /**
     * Both stay empty until the token callback parses them. If the response lacks a key, the
     * fields parsed before the JSONException keep their new values and the rest stay as they were.
     */
    public static String token="";
    public static String ssoid="";

    public static void onCreate(Activity activity) {
        GameCenterSDK.init(Parms.APPSECRET, activity);
        myActivity = activity;
        Log.d("coins", "开始添加界面");
    }

    public static void init(final Activity context){
        // Login and the token request are issued from the UI thread one after another; user info
        // is requested once the token callback has filled token and ssoid.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameCenterSDK.getInstance().doLogin(context, new ApiCallback() {
                    //登录不用在意返回结果
                    @Override
                    public void onSuccess(String resultMsg) {
                    }
                    @Override
                    public void onFailure(String resultMsg, int resultCode) {
                    }
                });
                GameCenterSDK.getInstance().doGetTokenAndSsoid(new ApiCallback() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            // The success string is read as JSON with "token" and "ssoid" keys;
                            // getString throws when a key is absent.
                            JSONObject jo =new JSONObject(s);
                            token=jo.getString("token");
                            ssoid=jo.getString("ssoid");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs even after a parse failure, so the request can go out with empty
                        // strings; both of its results are ignored.
                        GameCenterSDK.getInstance().doGetUserInfo(new ReqUserInfoParam(token, ssoid), new ApiCallback() {
                            @Override
                            public void onSuccess(String s) {
                            }

                            @Override
                            public void onFailure(String s, int i) {

                            }
                        });
                    }
                    @Override
                    public void onFailure(String s, int i) {
                    }
                });
            }
        });

    }

    public static void Exit(final Activity context) {
        GameCenterSDK.getInstance().onExit(context, new GameExitCallback(){
            @Override
            public void exitGame() {
                // Reached only when the player confirms exit in the SDK's dialog; the process then
                // ends at once with status 0.
                System.exit(0);
            }
        });
    }

    public static void jump_leisure(){
        Log.d("coins", "jump_leisure");
        GameCenterSDK.getInstance().jumpLeisureSubject();
    }




}
