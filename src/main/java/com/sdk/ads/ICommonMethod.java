package com.sdk.ads;

/**
 * The ad and payment calls that AdManager hands on to the channel's implementation.
 */
public interface ICommonMethod {
    void do_pay(String pay_id);

    void on_app_exit();

    /**
     * The post_ calls take a delay in seconds and a cd_time, both passed on unchanged by
     * AdManager.
     */
    void post_show_video(int delay_sec, long cd_time);

    void post_show_inter(int delay_sec, long cd_time);

    void post_show_banner(int delay_sec, long cd_time);

    void post_hide_banner_invisible(int delay_sec, long cd_time);
}
