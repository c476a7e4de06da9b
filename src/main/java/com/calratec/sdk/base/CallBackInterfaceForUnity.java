/*
 * Declares listener methods an implementer gets for ad, reward, audio, fetch, banner, local-video,
 * album-selection and deep-link events. Most take no arguments; only the reward, album and
 * deep-link listeners carry a string. Each listener here has a same-named id constant in
 * UnityCallbackMethodID.
 */
package com.calratec.sdk.base;

public interface CallBackInterfaceForUnity {
    ///////////////////////////////////////////////////////////////////////////
    //////////////////////     called by SDK      /////////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    void onShowAdListener();
    void onHideAdListener();
    void onClickAdListener();
    void onFinishRewardListener(String rewardType);
    void onNotFinishRewardListener(String rewardType);
    void onStartAudioListener();
    void onFinishAudioListener();
    //接口拉取失败
    void onFetchFailedAdListener();
    //接口拉取成功
    void onFetchSuccessAdListener();
    //显示banner
    void onBannerShowListener();
    //走点击banner
    void onBannerClickListener();
    //banner加载失败
    void onBannerFailedListener();

    void onLocalVideoCloseListener();
    //选择图片完成
    void onSelectAlbumSuccessListener(String imagePath);
    
    //galdelia deep link回调
    void onGaldeliaDeepLinkListener(String strDeepLinkInfo);
}
