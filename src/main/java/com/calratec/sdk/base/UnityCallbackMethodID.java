/*
 * Assigns integer ids to callbacks sent back to Unity, one constant per listener name, with 0
 * meaning not defined. The values are all distinct, so each id maps to exactly one listener, but
 * they are not contiguous. Numbers 8-9, 12-22, 36-47 and 74 are unused, and related ids are not
 * always adjacent. Changing a number changes which listener that id selects for any code comparing
 * against it. Adding a listener should use an unused number so no two names share an id.
 */
package com.calratec.sdk.base;

public class UnityCallbackMethodID {
    //used when call back Unity
    public static final int notDef                  = 0;
    public static final int onGetProductPriceListener = 1;
    public static final int onPurchaseIDListener = 2;
    public static final int onStartAudioListener = 3;
    public static final int onFinishAudioListener = 4;
    public static final int onnativeTestFuncListener = 5;
    public static final int onShowAdListener = 6;
    public static final int onHideAdListener = 7;
    /**
     * Reward ids jump to 10 and 11, leaving 8 and 9 unused.
     */
    public static final int onFinishRewardListener = 10;
    public static final int onNotFinishRewardListener = 11;

    /**
     * Facebook ids start at 23 and run to 35, with local-video close placed at 29 among them.
     */
    public static final int onFacebookLoginSuccessListener = 23;
    public static final int onFacebookLoginFailedListener = 24;
    public static final int onFacebookShareSuccessListener = 25;
    public static final int onFacebookShareFailedListener = 26;
    public static final int onFacebookInviteSuccessListener = 27;
    public static final int onFacebookInviteFailedListener = 28;
    public static final int onLocalVideoCloseListener = 29;
    public static final int onFacebookReqPublishPermissionSuccessListener = 30;
    public static final int onFacebookReqPublishPermissionFailedListener = 31;
    public static final int onFacebookSubmitScoreSuccessListener = 32;
    public static final int onFacebookSubmitScoreFailedListener = 33;
    public static final int onFacebookGetFriendsScoreSuccessListener = 34;
    public static final int onFacebookGetFriendsScoreFailedListener = 35;
    /**
     * The friend-image ids 48 and 49 follow the gap after 35 and sit just before the click-ad id.
     */
    public static final int onFacebookGetFriendsImageSuccessListener = 48;
    public static final int onFacebookGetFriendsImageFailedListener = 49;

    public static final int onClickAdListener = 50;
    public static final int onBackPressedListener = 51;
    public static final int onNetworkStateChangeddListener = 52;
    public static final int onFetchFailedAdListener = 53;
    public static final int onFetchSuccessAdListener = 54;

    public static final int onFirebaseGetScoresSuccessListener = 55;
    public static final int onFirebaseGetScoresFailedListener = 56;
    public static final int onFirebaseDownloadFileSuccessListener = 57;
    public static final int onFirebaseDownloadFileFailedListener = 58;
    public static final int onFirebaseGetMetaDataSuccessListener = 59;
    public static final int onFirebaseGetMetaDataFailedListener = 60;
    public static final int onFirebaseIsNeedDownloadFileListener = 61;
    public static final int onFirebaseInfoboxIsNeedUpdateListener = 62;
    public static final int onFirebaseInfoboxGetUpdateSuccessListener = 63;
    public static final int onFirebaseInfoboxGetUpdateFailedListener = 64;

    public static final int onSelectAlbumSuccessListener = 65;
    public static final int onGaldeliaDeepLinkListener = 66;

    /**
     * Banner ids are spread out: show is 67, failed 70 and click 73.
     */
    public static final int onBannerShowListener = 67;
    public static final int onShowGDPRDialogListener = 68;
    public static final int onGetGameCenterScoresListener = 69;
    public static final int onBannerFailedListener = 70;

    public static final int onFacebookGetGameFriendsSuccessListener = 71;
    public static final int onFacebookGetGameFriendsFailedListener = 72;
    public static final int onBannerClickListener = 73;

    /**
     * 74 is skipped, so Google login takes 75 and 76.
     */
    public static final int   onGoogleLoginSuccessListener = 75;
    public static final int   onGoogleLoginFailedListener = 76;
}
