package com.calratec.sdk.base;

public class CallBackInterfaceForCocos {

    ///////////////////////////////////////////////////////////////////////////
    //////////////////////     called by SDK     //////////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    // show ad success
    public static native void    nativeShowAd();
    // finish ad
    public static native void    nativeHideAd();
    // click ad
    public static native void    nativeClickAd();
    //视频加载失败
    public static native void    nativeFetchFailedAd();
    //视频加载成功
    public static native void    nativeFetchSuccessdAd();
    // finish reward
    public static native void    nativeFinishReward(String rewardType);
    // not finish reward
    public static native void    nativeNotFinishReward(String rewardType);
    // audioe start play
    public static native void    nativeStartAudio();
    // audio finish play
    public static native void    nativeFinishAudio();
    //show banner
    public static native void    nativeShowBanner();
    //click banner
    public static native void    nativeClickBanner();
    //failed banner
    public static native void    nativeFailedBanner();
    //close local Video
    public static native void    nativeLocalVideoClose();
    //select image success
    public static native void    nativeSelectAlbumSuccess(String imagePath);
    //galdelia deep link
    public static native void    nativeGaldeliaDeeplink(String strDeepLinkInfo);

}
