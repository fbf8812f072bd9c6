/*
 * Manages one banner ad from the heytap mobad SDK, placed in a frame container added directly to
 * the activity's decor view. onCreate builds the layout once, creates the BannerAd with a
 * listener, then starts a load and immediately queues a hide. One static handler carries the load,
 * hide, show and recheck messages. Each load schedules a check 2000 ms later that reloads if
 * neither a ready nor a failure callback has arrived. Listener callbacks update is_banner_ready
 * and the shared Parms flags, and schedule the next load after a close or a failure.
 */
package com.sdk.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.sdk.utils.AdManager;
import com.sdk.utils.MainUtils;
import com.sdk.utils.Parms;

import java.util.HashSet;

public class BannerAD implements IBannerAdListener {
    private static final String TAG ="BannerAD";
    private static BannerAd mBannerAd;
    private static Context mContext;
    private static boolean is_banner_ready; //广告请求是否已有结果
    private static final int LOAD_AD = 0;
    private static final int HIDE_AD_INVISIBLE = 1;
    private static final int SHOW_AD_VISIBLE = 2;
    private static final int CHECK_BANNER_READY = 3;
    private static FrameLayout mAdContainer;
    private static boolean bannerIsInit;
    private static ViewGroup decorView;
    private static FrameLayout.LayoutParams params;
    private static FrameLayout.LayoutParams ban_par;
    /**
     * Records views this class added to the decor view, so a removal is attempted only for a view
     * it actually added.
     */
    private static HashSet<View> windowsContainView = new HashSet<>();
    /**
     * Created without an explicit looper, so it uses the looper of the thread that first
     * initialises this class; that thread must have one, such as the UI thread.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_AD:
                    // Every load, including the reload after a close, makes the container visible
                    // again.
                    mAdContainer.setVisibility(View.VISIBLE);
                    load_ad();
                    break;
                case HIDE_AD_INVISIBLE:
                    Parms.banner_is_showing =false;
                    mAdContainer.setVisibility(View.GONE);
                    break;
                case SHOW_AD_VISIBLE:
                    // Once onAdClose has incremented Parms.bannerShowNum past 5, that is after the
                    // sixth close, show requests leave the container as it is.
                    if(Parms.bannerShowNum > 5)
                        return;
                    mAdContainer.setVisibility(View.VISIBLE);
                    break;
                case CHECK_BANNER_READY:
                    check_banner_is_ready();
                    break;
            }
        }
    };

    public static void onCreate(Context context) {
        mContext = context;
        init();
    }

    /**
     * Requires onCreate to have run, because mBannerAd is dereferenced without a null check.
     */
    public static void onDestroy() {
        /*
         * 调用广告销毁API
         */
        mBannerAd.destroyAd();
        // Pending loads and checks would otherwise keep reloading the destroyed ad.
        mHandler.removeCallbacksAndMessages(null);
    }

    private static void init() {
        // The layout must come first, because it creates mAdContainer, which receives the ad view
        // below.
        bannerLayout();
        /*
         * 创建Banner广告对象
         *
         * @param activity    活动对象
         * @param codeId      代码Id
         */
        mBannerAd = new BannerAd((Activity) mContext, Parms.BANNER_POS_ID);

        /*
         * 设置广告事件监听器
         *
         * @param listener    广告事件监听器
         */
        mBannerAd.setAdListener(new BannerAD());

        /*
         * 获取广告view对象
         *
         * @return  广告对应的view对象，开发者需要将该view添加到自己的容器里
         */
        View adView = mBannerAd.getAdView();
        // A null ad view is skipped, and the container stays empty.
        if (adView != null) {
            mAdContainer.addView(adView, ban_par);
        }
        // The load and the hide are due at the same moment, so the handler runs LOAD_AD (visible)
        // before HIDE_AD_INVISIBLE (gone). The banner therefore starts hidden while its data
        // loads, until show_ad_visible is called.
        load_ad_delay(0);
        post_hide_ad_invisible();//注释掉一直显示广告

    }

    /**
     * 延迟请求广告数据
     */
    public static void load_ad_delay(long delay) {
        // Removing pending loads first means only the latest requested delay counts; for example,
        // a pending 10000 ms retry followed by load_ad_delay(0) gives a single load now.
        mHandler.removeMessages(LOAD_AD);
        mHandler.sendEmptyMessageDelayed(LOAD_AD, delay);
    }

    private static void load_ad(){
        // Cleared before loading, so the check queued below sees only the callbacks for this
        // request.
        is_banner_ready = false;
        MainUtils.show_log(TAG,"banner  load_ad()");
        mBannerAd.loadAd();
        // If neither onAdReady nor onAdFailed sets the flag within 2000 ms, check_banner_is_ready
        // loads again, and that load queues another check, so this repeats every 2 s until a
        // callback arrives.
        post_check_banner_is_ready(2000);//开始检测广告是否就绪
    }

    private static void check_banner_is_ready() {

        if (!is_banner_ready)
            load_ad();
    }
    private static void post_check_banner_is_ready(long time) {
        mHandler.removeMessages(CHECK_BANNER_READY);
        mHandler.sendEmptyMessageDelayed(CHECK_BANNER_READY, time);
    }
    public static void post_hide_ad_invisible() {
        MainUtils.show_log(TAG,"banner  post_hide_ad_invisible()");
        // Dropping a pending show as well lets a hide win over an earlier delayed show; the hide
        // itself is sent with no delay.
        mHandler.removeMessages(HIDE_AD_INVISIBLE);
        mHandler.removeMessages(SHOW_AD_VISIBLE);
        mHandler.sendEmptyMessage(HIDE_AD_INVISIBLE);
    }
    public static void show_ad_visible(long delay) {
        MainUtils.show_log(TAG,"banner  show_ad_visible()");
        // Only the most recent show request stays pending.
        mHandler.removeMessages(SHOW_AD_VISIBLE);
        mHandler.sendEmptyMessageDelayed(SHOW_AD_VISIBLE, delay);
    }

    private static void bannerLayout() {
        // The static flag makes a second call reuse the existing container instead of adding
        // another one to the decor view.
        if (bannerIsInit){
            MainUtils.show_log(TAG, "横幅布局已经加载还不用重复加载....");
            return;
        }
        bannerIsInit=true;
        mAdContainer = new FrameLayout(mContext);
        MainUtils.show_log(TAG, "banner Layout(final Activity activity){");
        decorView= (ViewGroup) ((Activity)mContext).getWindow().getDecorView();

        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        WindowManager mWindowManager =  ((Activity)mContext).getWindow().getWindowManager();
        int width = mWindowManager.getDefaultDisplay().getWidth();
        int height = mWindowManager.getDefaultDisplay().getHeight();
        // The width is the shorter screen side; in landscape at 1920x1080, for example, the banner
        // is 1080 px wide rather than the full width.
        if(height < width){
            params.width = height;
        }else{
            params.width = width;
        }
        params.height = FrameLayout.LayoutParams.WRAP_CONTENT;

        // The BANNER_IN_TOP branch below overwrites this gravity and drops CENTER_HORIZONTAL, and
        // the switch then adds back a horizontal side.
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        // ban_par sizes the ad view inside the container; params positions the container in the
        // decor view.
        ban_par = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        ban_par.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        ban_par.width = params.width;

        if(!Parms.BANNER_IN_TOP){
            params.gravity = Gravity.BOTTOM;
            ban_par.gravity = Gravity.BOTTOM;
            MainUtils.show_log(TAG, "底部横幅");
        }
        else{
            params.gravity = Gravity.TOP;
            ban_par.gravity = Gravity.TOP;
            MainUtils.show_log(TAG, "顶部横幅");
        }
        // Values other than the three GRAVITY constants leave only the vertical gravity set.
        switch (Parms.BANNER_HORIZONTAL_POSITION){
            case Parms.GRAVITY_LEFT:
                params.gravity = params.gravity | Gravity.LEFT;
                ban_par.gravity = ban_par.gravity | Gravity.LEFT;
                MainUtils.show_log(TAG, "横幅在左边");
                break;
            case Parms.GRAVITY_CENTER_HORIZONTAL:
                params.gravity = params.gravity | Gravity.CENTER_HORIZONTAL;
                ban_par.gravity = ban_par.gravity | Gravity.CENTER_HORIZONTAL;
                MainUtils.show_log(TAG, "横幅在中间");
                break;
            case Parms.GRAVITY_RIGHT:
                ban_par.gravity = ban_par.gravity | Gravity.RIGHT;
                params.gravity = params.gravity | Gravity.RIGHT;
                MainUtils.show_log(TAG, "横幅在右边");
                break;
        }
        mAdContainer.setLayoutParams(ban_par);
        // addView applies params to the container, replacing the ban_par set on it just before.
        bannerDecorViewRemoveOrAddView(decorView, mAdContainer,params,true );
    }

    private static void bannerDecorViewRemoveOrAddView(final ViewGroup decorView,
                                                           final View view, final FrameLayout.LayoutParams params, final boolean add) {
        try {
            if (add) {
                // Any exception, such as adding a view that already has a parent, is logged and
                // swallowed.
                decorView.addView(view, params);
                windowsContainView.add(view);
            } else {
                if (windowsContainView.contains(view)) {
                    decorView.removeView(view);
                    windowsContainView.remove(view);
                }
            }

        } catch (Exception ex) {
            MainUtils.showExceptionLog(TAG,ex);
        }
    }

    @Override
    public void onAdReady() {
        /* 请求广告成功
         */
        is_banner_ready = true;
        MainUtils.show_log(TAG, "onAdReady ....");

    }

    @Override
    public void onAdClose() {
        /* 广告关闭
         *
         */
        Parms.bannerShowNum++;
        is_banner_ready =false;

        AdManager.onBannerAdClose(0);
        // This load also makes the container visible, so the banner comes back after
        // BANNER_SHOW_INTERVAL even without a show_ad_visible call.
        load_ad_delay(Parms.BANNER_SHOW_INTERVAL);
        Parms.banner_is_showing =false;

    }

    @Override
    public void onAdShow() {
        AdManager.onBannerAdShow(0);
        Parms.banner_is_showing= true;

    }

    @Override
    public void onAdFailed(String reason) {
        // A failure counts as a result, so the 2000 ms check does not also reload; the retry comes
        // from the 10000 ms load queued below.
        is_banner_ready = true;
        MainUtils.show_log(TAG, "onAdFailed ===> " + reason );
        load_ad_delay(10000);
    }

    @Override
    public void onAdFailed(int i, String s1) {
        // Same handling for the failure callback that carries a code.
        is_banner_ready = true;
        MainUtils.show_log(TAG, "onAdFailed ===> " + s1 );
        load_ad_delay(10000);
    }

    @Override
    public void onAdClick() {
        AdManager.onBannerAdClick(0);
    }

    /**
     * Empty, so pause and resume forwarded here have no effect.
     */
    public static void onResume() {

    }

    public static void onPause() {

    }
}
