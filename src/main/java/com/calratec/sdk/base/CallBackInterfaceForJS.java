/*
 * Declares the callbacks an implementer receives about ad display, clicks, reward-video results,
 * banners and update checks. Every method carries an ad type string, and the reward methods also
 * carry the reward type.
 */
package com.calratec.sdk.base;

public interface CallBackInterfaceForJS {
    public void onShowAd(String adType);
    public void onHideAd(String adType);
    public void onClickAd(String adType);
    public void onFinishRewardVideo(String adType,String rewardType);  //完成播放
    public void onNotFinishRewardVideo(String adType,String rewardType); //未完成播放（跳过）
    public void onShowBanner(String adType);
    public void onClickBanner(String adType);
    public void onFailedBanner(String adType);
    public void checkIsNeedUpdate(String adType,int resVer);
    public void getUpdateInfoSuc(String adType,String infoUrl);
    public void getUpdateInfoFail(String adType);

}
