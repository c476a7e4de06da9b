/*
 * Exposes the SDK as static methods on one class, so a host game calls it without holding any
 * object. Most methods pass their arguments unchanged to a singleton or static method of h, i, c,
 * a_2, DeviceInfo or EventReporter and return its result, sometimes turning a boolean into 1 or 0.
 * The class keeps shared static state of its own: the Activity and call mode set by the init
 * methods, feature switches with paired getters and setters, and the Unity and JS callback
 * registries. An init method has to run before setUnityListener or setJSListener, because those
 * install a listener only when callType already matches. The callback registration methods do
 * nothing useful while their map is still null.
 */
package com.calratec.sdk.base;

import android.app.Activity;
import android.content.Intent;

import com.calratec.sdk.utils.LogUtil;
import com.facebook.analytics.stats.DeviceInfo;
import com.facebook.analytics.stats.EventReporter;
import com.facebook.m.t.s.a_2;
import com.facebook.m.t.s.c;
import com.facebook.m.t.s.h;
import com.facebook.m.t.s.i;
import com.solbevio.onet.toutiao.StringDecryptor;

import java.util.HashMap;
import java.util.Map;

public class MJSDK {
	//Current activity
	public static Activity currentActivity;
	
	/**
	 * Compared by setUnityListener and setJSListener. It stays at CALLTYPE_NOT_DEFINED until
	 * initSDK or initSDKChina runs, and in that state neither listener can be installed.
	 */
	public static int callType = Config.CALLTYPE_NOT_DEFINED;//3 : Unity callbacks / 4 : JS callbacks
	
	/**
	 * Assigned only by setUnityListener, and only when callType is the Unity mode.
	 */
	public static CallBackInterfaceForUnity callbackUnity;
	/**
	 * Keyed by method ID. setUnityListener creates it lazily and sbUCBFns fills it, keeping the
	 * first entry for each ID.
	 */
	public static Map<Integer, UnityCallbackMethodInfo> mapCallbackUnity;
	/**
	 * Assigned only by setJSListener, and only when callType is the JS mode.
	 */
	public static CallBackInterfaceForJS callbackJS;
	/**
	 * Maps keys from StringDecryptor to callback names given by the caller. It is null until
	 * setJSListener runs in JS mode. Each set...ForJS method and setPurchaseCallback skips its
	 * puts while the map is null.
	 */
	public static Map<String, String> mapCallbackJS;
	
	/**
	 * The feature switches from here to the end of the block are plain public static fields with
	 * no locking. Each getIs... getter returns whatever the last write left, which is the default
	 * below until a setter or a direct assignment changes it.
	 */
	public static boolean tgEnabled = false;
	public static boolean ogrdgEnabled = true;
	public static boolean ogrdgTmEnabled = false;
	
	public static boolean fiAEnabled = true;
	public static boolean fiCEnabled = true;
	public static boolean fiDbEnabled = false;
	public static boolean fiSEnabled = false;
	public static boolean fiDbiEnabled = false;
	public static boolean fiDbiDebugMode = false;
	public static boolean fiCfEnabled = false;
	public static boolean fiFlEnabled = true;
	public static boolean fiCmEnabled = true;
	public static boolean lvEnabled = true;
	
	public static boolean alEnabled = true;
	/**
	 * These three are ints rather than booleans and start at -1. neUrState changes through
	 * setIsNeUr, and getNotifyIcon reads notifyIcon. All three are public, so other code can also
	 * write them directly.
	 */
	public static int neUrState = -1;
	public static int notifyIcon = -1;
	public static int notifyAudio = -1;
	public static boolean faEnabled = true;
	public static boolean ppsEnabled = false;
	public static boolean rvhpEnabled = false;
	public static boolean cdiEnabled = true;
	public static boolean tgswlbEnabled = true;
	public static boolean inEnabled = true;
	public static boolean sianEnabled = true;
	public static boolean fEnabled = true;
	public static boolean tEnabled = true;
	public static boolean yamEnabled = true;
	public static boolean dpwsEnabled = false;
	
	/**
	 * Null until setFiTLS runs; getFiTLS returns it as is.
	 */
	public static String fiTls;

    /**
     * Returns the string from StringDecryptor on every call; nothing is cached in this class.
     */
    public static String getSDKVersion() {
        return StringDecryptor.decrypt("");
    }
	
	/**
	 * The initialization function. It should be called first
	 * @param callingActivity The current activity
	 * @param argType 3 : Unity callbacks / 4 : JS callbacks
	 */
	public static void initSDK(Activity callingActivity, int argType,String fiUser,String fiPS,String fiCT,String yameType) {
		// The activity and mode are stored before ia runs. That puts them in place for the
		// listener setters and for isZh, which dereferences currentActivity.
		currentActivity = callingActivity;
		callType = argType;
		
		// All four strings reach h's ia unchanged and in the same order.
		h.getInstance().ia(fiUser, fiPS, fiCT, yameType);
	}
	
	/**
	 * Sets the same two fields as initSDK. It then calls ia with empty strings for the three
	 * values initSDK takes from its caller, so only yameType comes through.
	 */
	public static void initSDKChina(Activity callingActivity, int argType,String yameType) {
		currentActivity = callingActivity;
		callType = argType;
		
		h.getInstance().ia("","","",yameType);
	}
	
	/**
	 * Returns h's string result directly.
	 */
	public static String GInPth() {
		return h.getInstance().GInPth();
    }
	
	public static void MJDZn() {
		h.getInstance().MJDZn();
	}
	
	/**
	 * Hands the page name first and the page ID second to h's MJFB, the reverse of this method's
	 * own parameter order. Keep the two orders matched when changing either signature.
	 */
	public static void MJFB(String strFacebookPageId, String strFacebookPageName) {
		h.getInstance().MJFB(strFacebookPageName,strFacebookPageId);
	}
	
	public static void MJGTSe() {
		h.getInstance().MJGTSe();
	}
	
	/**
	 * The int result of h is returned as is, with no 1/0 conversion. The same holds for MJINcaE,
	 * MJIPAG, MJIPCG and MJIPG.
	 */
	public static int MJIHMP() {
		return h.getInstance().MJIHMP();
	}
	
	public static int MJINcaE() {
		return h.getInstance().MJINcaE();
	}
	
	public static int MJIPAG() {
		return h.getInstance().MJIPAG();
	}
	
	public static int MJIPCG() {
		return h.getInstance().MJIPCG();
	}
	
	/**
	 * The permission string is forwarded untouched. The int answer comes straight from h.
	 */
	public static int MJIPG(String strPermission) {
		return h.getInstance().MJIPG(strPermission);
	}
	
	public static void MJIg(String strInstagramPageName) {
		h.getInstance().MJIg(strInstagramPageName);
	}
	
	/**
	 * Event name and properties string go to h in the same order.
	 */
	public static void MJIvFb(String strEventName, String strProperties) {
		h.getInstance().MJIvFb(strEventName,strProperties);
	}
	
	public static void MJLgFb() {
		h.getInstance().MJLgFb();
	}
	
	public static void MJLgFbWFd() {
		h.getInstance().MJLgFbWFd();
	}
	
	public static void MJLgGg() {
		h.getInstance().MJLgGg();
	}
	
	public static void MJLtFb() {
		h.getInstance().MJLtFb();
	}
	
	public static void MJLtGg() {
		h.getInstance().MJLtGg();
	}
	
	public static void MJOLk(String strOneLink) {
		h.getInstance().MJOLk(strOneLink);
	}

    /**
     * The URL string reaches h unchanged.
     */
    public static void MJOnU(String strUrl) {
        h.getInstance().MJOnU(strUrl);
    }
	
	/**
	 * Calls MJOpSoAAp on c's instance and takes no URL. MJOpSoA below calls c's static MJOpSo with
	 * a URL instead.
	 */
	public static void MJOpSo() {
		c.getInstance().MJOpSoAAp();
	}
	
	/**
	 * Calls a static method of c, so it does not go through c.getInstance.
	 */
	public static void MJOpSoA(String strUrl) {
		c.MJOpSo(strUrl);
	}
	
	public static void MJRqAm() {
		h.getInstance().MJRqAm();
	}
	
	public static void MJRqCa() {
		h.getInstance().MJRqCa();
	}
	
	public static void MJRqES() {
		h.getInstance().MJRqES();
	}
	
	public static void MJRqMP() {
		h.getInstance().MJRqMP();
	}
	
	/**
	 * Like MJIPG, this takes a permission string. The grant outcome reaches the app through
	 * oMJRPR, which forwards to h.
	 */
	public static void MJRqP(String strPermission) {
		h.getInstance().MJRqP(strPermission);
	}
	
	public static void MJSaFb(String strMsgText, String strImgPath, String strAppName) {
		h.getInstance().MJSaFb(strMsgText, strImgPath, strAppName);
	}
	
	/**
	 * Schedules with one title and one content string. The id, day repeat, hour and minute go to h
	 * in the order received.
	 */
	public static void MJStNca(int iNotifyId, int iRepeatDay, int iTargetHour, int iTargetMin, String strNotifyTitle, String strNotifyContent) {
		h.getInstance().MJStNca(iNotifyId,iRepeatDay,iTargetHour,iTargetMin,strNotifyTitle,strNotifyContent);
	}
	
	/**
	 * Same as MJStNca but with arrays of titles and contents, passed to h as the same array
	 * objects.
	 */
	public static void MJStNcaN(int iNotifyId, int iRepeatDay, int iTargetHour, int iTargetMin, String[] arrTitles, String[] arContents) {
		h.getInstance().MJStNcaN(iNotifyId, iRepeatDay, iTargetHour, iTargetMin, arrTitles, arContents);
	}
	
	/**
	 * Weekly form. iRepeatDay comes last here and is forwarded in that same last position.
	 */
	public static void MJStNcaWk(int iNotifyId, int iRepeatWeek, int iTargetHour, int iTargetMin, String[] arrTitles, String[] arContents, int iRepeatDay) {
		h.getInstance().MJStNcaWk(iNotifyId, iRepeatWeek, iTargetHour, iTargetMin, arrTitles, arContents, iRepeatDay);
	}
	
	public static void MJTt(String strTwitterPageId) {
		h.getInstance().MJTt(strTwitterPageId);
	}
	
	public static void MJVba(long nTime) {
		h.getInstance().MJVba(nTime);
	}
	
	public static int MJgVe() {
		return h.getInstance().MJgVe();
	}
	
	public static String MJgVeN() {
		return h.getInstance().MJgVeN();
	}
	
	/**
	 * Goes to i rather than h, together with dcNCP, gAPI and their string variants below.
	 */
	public static void MJpae(String strProductID, int iAmount) {
		i.getInstance().MJpae(strProductID, iAmount);
	}
	
	/**
	 * Calls a static method of EventReporter. YAMAUP, YAME and YAMSUP below go through
	 * EventReporter.getInstance instead.
	 */
	public static void TGE(String strEventName, String strEventPfx) {
		EventReporter.TGE(strEventName,strEventPfx);
	}
	
	public static void YAMAUP(String strUserId) {
		EventReporter.getInstance().YAMAUP(strUserId);
	}
	
	public static void YAME(String strEventName, String strEventJson) {
		EventReporter.getInstance().YAME(strEventName,strEventJson);
	}
	
	public static void YAMSUP(String strUserId) {
		EventReporter.getInstance().YAMSUP(strUserId);
	}
	
	public static void aDClLl() {
		EventReporter.aDClLl();
	}
	
	public static void aDStLl() {
		EventReporter.aDStLl();
	}
	
	/**
	 * Obtains h's instance and discards it, then forwards the id to EventReporter's static addESC.
	 */
	public static void addESC(String strTmpFileId) {
		h.getInstance();
		EventReporter.addESC(strTmpFileId);
	}
	
	public static void addTGUP(String argObj) {
		EventReporter.addTGUP(argObj);
	}
	
	public static void cAPDg() {
		h.getInstance().cAPDg();
	}
	
	public static void cFFATSDC(String strAssetName, String strDstPath) {
		h.getInstance().cFFATSDC(strAssetName,strDstPath);
	}
	
	public static void ccANca() {
		h.getInstance().ccANca();
	}
	
	public static void ccNcaBI(int iRequestCode) {
		h.getInstance().ccNcaBI(iRequestCode);
	}
	
	/**
	 * DeviceInfo's int result is returned unchanged.
	 */
	public static int clDlFiF() {
		return DeviceInfo.getInstance().clDlFiF();
	}
	
	/**
	 * A static call on h, not on its instance.
	 */
	public static void coCPL(int iValue) {
		h.coCPL(iValue);
	}
	
	public static void cpTCbd(String strText) {
		h.getInstance().cpTCbd(strText);
	}
	
	/**
	 * The array and the count are forwarded separately. Keeping them consistent is up to the
	 * caller.
	 */
	public static void dcNCP(String[] arrProductIDs, int iProductCount) {
		i.getInstance().dcNCP(arrProductIDs,iProductCount);
	}
	
	/**
	 * Takes one string in place of the array and count of dcNCP, and i handles it.
	 */
	public static void dcNCPFJS(String strProductIDs) {
		i.getInstance().dcNCPFJS(strProductIDs);
	}
	
	public static void dlFiF(String strTmpFileUrl, String strTmpFilePath, String strTmpFileId) {
		DeviceInfo.getInstance().dlFiF(strTmpFileUrl,strTmpFilePath,strTmpFileId);
	}
	
	public static void fDlFiF(String strFbIbIdenty, String cacheDirPath, String strTmpFileResType) {
		DeviceInfo.getInstance().fDlFiF(strFbIbIdenty,cacheDirPath,strTmpFileResType);
	}
	
	public static void fE(String strFiEvent) {
		EventReporter.fE(strFiEvent);
	}
	
	public static void fUlFiF(String strTmpFileResType, String strFileType, String strProfileId) {
		DeviceInfo.getInstance().fUlFiF(strTmpFileResType,strFileType,strProfileId);
	}
	
	public static void fiE(String strFiEvent) {
		EventReporter.fiE(strFiEvent);
	}
	
	public static void fiSUP(String strSubUser, String strAccountIdUrl) {
		EventReporter.fiSUP(strSubUser,strAccountIdUrl);
	}
	
	public static void gAPI(String[] arrProductIds, int iProductCount) {
		i.getInstance().gAPI(arrProductIds,iProductCount);
	}
	
	public static void gAPIFJS(String strProductIds) {
		i.getInstance().gAPIFJS(strProductIds);
	}
	
	/**
	 * Passes two arrays, an int price and a count to i. The string variant gAPINFJS takes the
	 * price as a string.
	 */
	public static void gAPIN(String[] arrProductIds, int iTotalPrice, String[] arContentIds, int iContentCount) {
		i.getInstance().gAPIN(arrProductIds,iTotalPrice,arContentIds,iContentCount);
	}
	
	public static void gAPINFJS(String strProductIds, String strTotalPrice) {
		i.getInstance().gAPINFJS(strProductIds,strTotalPrice);
	}
	
	/**
	 * a_2's int is returned directly. The same holds for gBHPxHP and iNACS.
	 */
	public static int gBHPx() {
		return a_2.getInstance().gBHPx();
	}
	
	public static int gBHPxHP() {
		return a_2.getInstance().gBHPxHP();
	}
	
	public static String gCnCd() {
		return h.getInstance().gCnCd();
	}
	
	public static String gElBd() {
		return h.getInstance().gElBd();
	}
	
	public static void gFBUGFd() {
		h.getInstance().gFBUGFd();
	}
	
	public static void gFbFdIg(String strUrl) {
		h.getInstance().gFbFdIg(strUrl);
	}
	
	public static String gFbUId() {
		return h.getInstance().gFbUId();
	}
	
	public static String gFbUNa() {
		return h.getInstance().gFbUNa();
	}
	
	/**
	 * Returns DeviceInfo's string as is; nothing is stored here.
	 */
	public static String gFiTGId() {
		return DeviceInfo.getInstance().gFiTGId();
	}
	
	public static String gFiTTId() {
		return DeviceInfo.getInstance().gFiTTId();
	}
	
	/**
	 * The rank id is forwarded as is, and gFiTV2 does the same.
	 */
	public static String gFiTV1(int iRankId) {
		return DeviceInfo.getInstance().gFiTV1(iRankId);
	}
	
	public static String gFiTV2(int iRankId) {
		return DeviceInfo.getInstance().gFiTV2(iRankId);
	}
	
	public static String gGgUId() {
		return h.getInstance().gGgUId();
	}
	
	public static String gGgUNa() {
		return h.getInstance().gGgUNa();
	}
	
	public static int gIGROK() {
		return h.getInstance().gIGROK();
	}
	
	/**
	 * A static call on a_2. gRVIx below is static too, unlike most a_2 calls, which go through
	 * getInstance.
	 */
	public static int gIIx() {
		return a_2.gIIx();
	}
	
	public static int gIbVe() {
		return DeviceInfo.getInstance().gIbVe();
	}
	
	public static void gLFi() {
		EventReporter.gLFi();
	}

    public static int gRVIx() {
        return a_2.gRVIx();
    }

    public static void gcahLP() {
        h.getInstance().gcahLP();
    }

    /**
     * A static call on DeviceInfo that returns a long.
     */
    public static long getFiCL(String strUrl) {
        return DeviceInfo.getFiCL(strUrl);
    }

    public static String getFiCS(String strFilePath) {
        return DeviceInfo.getFiCS(strFilePath);
    }

    /**
     * Returns the value set by setFiTLS, or null if it was never called.
     */
    public static String getFiTLS() {
        return fiTls;
    }

    /**
     * Each getter from here through getNotifyIcon returns its field with no side effect.
     */
    public static boolean getIsCDI() {
        return cdiEnabled;
    }

    public static boolean getIsDPWS() {
        return dpwsEnabled;
    }

    public static boolean getIsFiDBIDebugMode() {
        return fiDbiDebugMode;
    }

    /**
     * Returns the int state, which is -1 unless setIsNeUr or a direct write changed it.
     */
    public static int getIsNeUr() {
        return neUrState;
    }

    public static boolean getIsSIAN() {
        return sianEnabled;
    }

    public static boolean getIsTGSWLB() {
        return tgswlbEnabled;
    }

    public static boolean getIsUseAL() {
        return alEnabled;
    }

    public static boolean getIsUseF() {
        return fEnabled;
    }

    public static boolean getIsUseFa() {
        return faEnabled;
    }

    public static boolean getIsUseFiA() {
        return fiAEnabled;
    }

    public static boolean getIsUseFiC() {
        return fiCEnabled;
    }

    public static boolean getIsUseFiCF() {
        return fiCfEnabled;
    }

    public static boolean getIsUseFiCM() {
        return fiCmEnabled;
    }

    public static boolean getIsUseFiDB() {
        return fiDbEnabled;
    }

    public static boolean getIsUseFiDBI() {
        return fiDbiEnabled;
    }

    public static boolean getIsUseFiFL() {
        return fiFlEnabled;
    }

    public static boolean getIsUseFiS() {
        return fiSEnabled;
    }

    public static boolean getIsUseIn() {
        return inEnabled;
    }

    public static boolean getIsUseLV() {
        return lvEnabled;
    }

    public static boolean getIsUseOGRDg() {
        return ogrdgEnabled;
    }

    public static boolean getIsUseOGRDgTM() {
        return ogrdgTmEnabled;
    }

    public static boolean getIsUsePPS() {
        return ppsEnabled;
    }

    public static boolean getIsUseRVHP() {
        return rvhpEnabled;
    }

    public static boolean getIsUseT() {
        return tEnabled;
    }

    public static boolean getIsUseTG() {
        return tgEnabled;
    }

    public static boolean getIsUseYAM() {
        return yamEnabled;
    }

    public static int getNotifyIcon() {
        return notifyIcon;
    }

    /**
     * A static long from h. getRNtUTS below works the same way.
     */
    public static long getNtUTS() {
        return h.getNtUTS();
    }

    public static long getRNtUTS() {
        return h.getRNtUTS();
    }

    public static String gtALLua() {
        return h.getInstance().gtALLua();
    }

    /**
     * Returns h's long unchanged, as gtTMy does further down.
     */
    public static long gtAMy() {
        return h.getInstance().gtAMy();
    }

    public static String gtFiDBD(String strDbUrl) {
        return DeviceInfo.getInstance().gtFiDBD(strDbUrl);
    }

    /**
     * The user and pass strings go to DeviceInfo unchanged. gtFiSBFBUI has the same shape.
     */
    public static void gtFiIbU(String strUser, String strPass) {
        DeviceInfo.getInstance().gtFiIbU(strUser, strPass);
    }

    public static void gtFiIbV(String strIbValue) {
        DeviceInfo.getInstance().gtFiIbV(strIbValue);
    }

    public static void gtFiMD(String strServiceUrl, String strSubUser, String strValue1) {
        DeviceInfo.getInstance().gtFiMD(strServiceUrl, strSubUser, strValue1);
    }

    public static String gtFiRkI() {
        return DeviceInfo.getInstance().gtFiRkI();
    }

    public static void gtFiS(String strFiSessionId) {
        DeviceInfo.getInstance().gtFiS(strFiSessionId);
    }

    public static void gtFiSBFBUI(String strUser, String strPass) {
        DeviceInfo.getInstance().gtFiSBFBUI(strUser, strPass);
    }

    public static String gtLLua() {
        return h.getInstance().gtLLua();
    }

    public static long gtTMy() {
        return h.getInstance().gtTMy();
    }

    public static void hARNA() {
        a_2.getInstance().hARNA();
    }

    /**
     * The seconds value is forwarded to a_2 as is.
     */
    public static void hARNAI(int iSeconds) {
        a_2.getInstance().hARNAI(iSeconds);
    }

    public static void hNA() {
        a_2.getInstance().hNA();
    }

    public static void hdB() {
        a_2.getInstance().hdB();
    }

    /**
     * Both strings go through unchanged. iAznTM has the same signature.
     */
    public static void iAzn(String iTypeValue, String strAppId) {
        a_2.getInstance().iAzn(iTypeValue, strAppId);
    }

    public static void iAznTM(String iTypeValue, String strAppId) {
        a_2.getInstance().iAznTM(iTypeValue, strAppId);
    }

    public static void iB(String[] arrAdUrls, int iAdCount, int iPosition, int iShowBanner) {
        a_2.getInstance().iB(arrAdUrls, iPosition, iShowBanner);
    }

    /**
     * Takes the URLs as one string where iB takes an array, and forwards position and show flag
     * alongside.
     */
    public static void iBJS(String strAdUrls, int iPosition, int iShowBanner) {
        a_2.getInstance().iBJS(strAdUrls, iPosition, iShowBanner);
    }

    public static void iBNav(String[] arrAdUrls, int iAdCount, int iPosition, int iShowBanner) {
        a_2.getInstance().iBNav(arrAdUrls, iPosition, iShowBanner);
    }

    public static void iBNavJS(String strAdUrls, int iPosition, int iShowBanner) {
        a_2.getInstance().iBNavJS(strAdUrls, iPosition, iShowBanner);
    }

    /**
     * a_2 answers with a boolean, mapped here to 1 for true and 0 for false so the caller gets an
     * int. iCSIGI, iCSIWA, iCSIWAI, iCSRVG, iCSRVWA, iIlS, iIneX, iScLV, isPad and isRVHP use the
     * same mapping.
     */
    public static int iCSIG() {
        return a_2.getInstance().iCSIG() ? 1 : 0;
    }

    /**
     * iMinIntervalSec reaches a_2 unchanged. How it is applied is decided there.
     */
    public static int iCSIGI(int iMinIntervalSec) {
        return a_2.getInstance().iCSIGI(iMinIntervalSec) ? 1 : 0;
    }

    public static int iCSIWA() {
        return a_2.getInstance().iCSIWA() ? 1 : 0;
    }

    public static int iCSIWAI(int iMinIntervalSec) {
        return a_2.getInstance().iCSIWAI(iMinIntervalSec) ? 1 : 0;
    }

    public static int iCSRVG() {
        return a_2.getInstance().iCSRVG() ? 1 : 0;
    }

    public static int iCSRVWA() {
        return a_2.getInstance().iCSRVWA() ? 1 : 0;
    }

    /**
     * h's int goes back as is, without a 1/0 conversion.
     */
    public static int iFAlL() {
        return h.getInstance().iFAlL();
    }

    public static int iGgAlL() {
        return h.getInstance().iGgAlL();
    }

    /**
     * The array object is passed straight to a_2. iIGFJS takes the same data as one string.
     */
    public static void iIG(String[] arrAdUrls) {
        a_2.getInstance().iIG(arrAdUrls);
    }

    public static void iIGFJS(String strAdUrls) {
        a_2.getInstance().iIGFJS(strAdUrls);
    }

    public static void iIWA(String[] arrAdUrls) {
        a_2.getInstance().iIWA(arrAdUrls);
    }

    public static void iIWAFJS(String strAdUrls) {
        a_2.getInstance().iIWAFJS(strAdUrls);
    }

    /**
     * Placements, URLs and count are forwarded together. The count is not checked against the
     * array lengths here.
     */
    public static void iIWP(String[] arrPlacements, String[] arrAdUrls, int iAdCount) {
        a_2.getInstance().iIWP(arrPlacements, arrAdUrls, iAdCount);
    }

    public static void iIWPFJS(String strPlacements, String strAdUrls) {
        a_2.getInstance().iIWPFJS(strPlacements, strAdUrls);
    }

    /**
     * A static call on c, and the boolean is mapped to 1 or 0.
     */
    public static int iIlS(String strPackageName) {
        return c.iIlS(strPackageName) ? 1 : 0;
    }

    public static int iIneX() {
        return c.getInstance().iIneX() ? 1 : 0;
    }

    /**
     * Width, height and density go to a_2 unchanged.
     */
    public static void iNA(String strPlacementId, int iWidth, int iHeight, float fDensity) {
        a_2.getInstance().iNA(strPlacementId, iWidth, iHeight, fDensity);
    }

    public static int iNACS() {
        return a_2.getInstance().iNACS();
    }

    /**
     * A static call on c whose int is returned without conversion.
     */
    public static int iNCn() {
        return c.iNCn();
    }

    /**
     * Both strings go to DeviceInfo in the same order.
     */
    public static void iNDlFiF(String strValue1, String strZipUrl) {
        DeviceInfo.getInstance().iNDlFiF(strValue1, strZipUrl);
    }

    public static void iRVG(String[] arrAdUrls) {
        a_2.getInstance().iRVG(arrAdUrls);
    }

    public static void iRVGFJS(String strAdUrls) {
        a_2.getInstance().iRVGFJS(strAdUrls);
    }

    public static void iRVWA(String[] arrAdUrls) {
        a_2.getInstance().iRVWA(arrAdUrls);
    }

    public static void iRVWAFJS(String strAdUrls) {
        a_2.getInstance().iRVWAFJS(strAdUrls);
    }

    /**
     * Same shape as iIWP, sent to a_2's iRVWP.
     */
    public static void iRVWP(String[] arrPlacements, String[] arrAdUrls, int iAdCount) {
        a_2.getInstance().iRVWP(arrPlacements, arrAdUrls, iAdCount);
    }

    public static void iRVWPFJS(String strPlacements, String strAdUrls) {
        a_2.getInstance().iRVWPFJS(strPlacements, strAdUrls);
    }

    /**
     * Same true-to-1, false-to-0 mapping as the ternary wrappers, written as an if and two
     * returns.
     */
    public static int iSFB() {
        if (a_2.getInstance().iSFB()) {
            return 1;
        }
        return 0;
    }

    public static int iScLV() {
        return h.getInstance().iScLV() ? 1 : 0;
    }

    public static int isPad() {
        return c.getInstance().isPad() ? 1 : 0;
    }

    /**
     * Calls a_2's static nisRVHP, whose name differs from this wrapper's.
     */
    public static int isRVHP() {
        return a_2.nisRVHP() ? 1 : 0;
    }

    /**
     * Reads the language code of the current activity's configuration locale. If neither init
     * method has run, currentActivity is null and this throws NullPointerException.
     */
    public static boolean isZh() {
        String strLanguage = currentActivity.getResources().getConfiguration().locale.getLanguage();

        // The match uses endsWith rather than equals, so any language string ending with the text
        // from StringDecryptor counts as a match.
        if (strLanguage.endsWith(StringDecryptor.decrypt(""))) {
            return true;
        }
        return false;
    }

	/**
	 * File path, width and height are forwarded to h unchanged.
	 */
	public static void itLlV(String strFilePath, int iWidth, int iHeight) {
		h.getInstance().itLlV(strFilePath, iWidth, iHeight);
	}

	/**
	 * The four mail strings reach h's mlWA in the same order.
	 */
	public static void mlWA(String strAddress, String strSubject,
							String strBody, String strAttachment) {
		h.getInstance().mlWA(strAddress, strSubject,
				strBody, strAttachment);
	}

	/**
	 * A static call on EventReporter with the int as given. nStLl works the same way.
	 */
	public static void nFhLl(int value) {
		EventReporter.nFhLl(value);
	}

	public static void nStLl(int value) {
		EventReporter.nStLl(value);
	}

	public static void oGCSa() {
		h.getInstance().oGCSa();
	}

	public static void oGCSp() {
		h.getInstance().oGCSp();
	}

	/**
	 * Fans one activity result out to three handlers in a fixed order: h's oMJAR, h's oGCAR, then
	 * i's oIAAR. Each gets the same request code, result code and Intent. An exception in an
	 * earlier handler stops the later ones from running.
	 */
	public static void oMJAR(int requestCode, int resultCode, Intent data) {
		h.getInstance().oMJAR(requestCode, resultCode, data);
		h.getInstance().oGCAR(requestCode, resultCode, data);
		i.getInstance().oIAAR(requestCode, resultCode, data);
	}

	/**
	 * Permission results go only to h, unlike oMJAR, which also notifies i.
	 */
	public static void oMJRPR(int requestCode, String[] permissions, int[] grantResults) {
		h.getInstance().oMJRPR(requestCode, permissions, grantResults);
	}

	public static void rqImU(String strUrl) {
		h.getInstance().rqImU(strUrl);
	}

	public static void rqPshPs() {
		h.getInstance().rqPshPs();
	}

	/**
	 * The transaction id goes to h. rtAmI also passes a coin count.
	 */
	public static void rtAm(String strTransactionId) {
	    h.getInstance().rtAm(strTransactionId);
	}

	public static void rtAmI(String strTransactionId, int iCoins) {
	    h.getInstance().rtAmI(strTransactionId,iCoins);
	}

	public static void rvB() {
		a_2.getInstance().rvB();
	}

	/**
	 * A static call on EventReporter with no arguments. sLlETFb and saAp work the same way.
	 */
	public static void sAETFb() {
		EventReporter.sAETFb();
	}

	public static void sBFAbIId(String strId) {
		a_2.getInstance().sBFAbIId(strId);
	}

	/**
	 * The int result code is forwarded to h unchanged.
	 */
	public static void sGRRlt(int iResult) {
		h.getInstance().sGRRlt(iResult);
	}

	public static void sIgTPhAm(String strImagePath){
		h.getInstance().sIgTPhAm(strImagePath);
	}

	public static void sLdVT(String strText) {
		a_2.getInstance().sLdVT(strText);
	}

	public static void sLlETFb() {
		EventReporter.sLlETFb();
	}

	public static void sNA() {
		a_2.getInstance().sNA();
	}

	public static void sRaAp(String strAppId, String strPackageName) {
		h.getInstance().sRaAp(strAppId, strPackageName);
	}
	
	/**
	 * saA, saAAU, saAF, saAI and saAT share one four-string signature. Each forwards to h's method
	 * of the same name with the arguments in order.
	 */
	public static void saA(String strText, String strImagePath, String strAppId, String strSubject) {
	    h.getInstance().saA(strText,strImagePath,strAppId,strSubject);
	}
	
	public static void saAAU(String strText, String strImagePath, String strAppId, String strSubject) {
	    h.getInstance().saAAU(strText, strImagePath, strAppId, strSubject);
	}
	
	public static void saAF(String strText, String strImagePath, String strAppId, String strSubject) {
	    h.getInstance().saAF(strText,strImagePath,strAppId,strSubject);
	}
	
	public static void saAI(String strText, String strImagePath, String strAppId, String strSubject) {
	    h.getInstance().saAI(strText,strImagePath,strAppId,strSubject);
	}
	
	public static void saAT(String strText, String strImagePath, String strAppId, String strSubject) {
	    h.getInstance().saAT(strText,strImagePath,strAppId,strSubject);
	}
	
	public static void saAp(){
		EventReporter.saAp();
	}
	
	/**
	 * The count and text name go to h in the same order.
	 */
	public static void sbScTC(int countTime, String textName){
		h.getInstance().sbScTC(countTime,textName);
	}

	//Registers the Unity game object and method that receive the callback for the given method ID
	public static void sbUCBFns(int methodID, String gameobjectName, String motholdName){
		// If setUnityListener has not run in Unity mode, the map is null, so the registration is
		// logged and dropped.
		if (mapCallbackUnity == null) {
			LogUtil.logError(StringDecryptor.decrypt(""));
			return;
		}
		// A second registration for an ID already present is logged and ignored, so the first game
		// object and method name stay in force.
		if (mapCallbackUnity.get(methodID) != null) {
			LogUtil.logError(StringDecryptor.decrypt(""));
			return;
		}
		// Builds the record holding the ID, game object and method name. The int ID is boxed to an
		// Integer as the map key.
		UnityCallbackMethodInfo callbackMethodInfo = new UnityCallbackMethodInfo();
		callbackMethodInfo.methodID = methodID;
		callbackMethodInfo.gameobjectName = gameobjectName;
		callbackMethodInfo.motholdName = motholdName;
		mapCallbackUnity.put(methodID, callbackMethodInfo);
	}
	
	public static void sctFAm() {
		h.getInstance().sctFAm();
	}
	
	public static void sdMaU(String strAddress, String strName, String strSubject, String strBody){
		h.getInstance().sdMaU(strAddress,strName,strSubject,strBody);
	}

    /**
     * A static call on h that returns its string directly.
     */
    public static String sdSCPL() {
        return h.sdSCPL();
    }

	/**
	 * Stores the three callback names under keys from StringDecryptor. A put on a key that is
	 * already present replaces the earlier name. Nothing is stored while mapCallbackJS is null.
	 */
	public static void setAdShowAndHideCallBackForJS(String strShowCallback, String strHideCallback, String strThirdCallback) {
		if (mapCallbackJS != null) {
			mapCallbackJS.put(StringDecryptor.decrypt(""), strShowCallback);
			mapCallbackJS.put(StringDecryptor.decrypt(""), strHideCallback);
			mapCallbackJS.put(StringDecryptor.decrypt(""), strThirdCallback);
		}
	}

	/**
	 * Stores one name under a key from StringDecryptor and replaces any earlier name for that key.
	 * It is a no-op before setJSListener has created the map.
	 */
	public static void setBannerClickCallBackForJS(String strCallback) {
		if (mapCallbackJS != null) {
			mapCallbackJS.put(StringDecryptor.decrypt(""), strCallback);
		}
	}

	/**
	 * Same null check and put pattern as setBannerClickCallBackForJS.
	 */
	public static void setBannerFailedCallBackForJS(String strCallback) {
		if (mapCallbackJS != null) {
			mapCallbackJS.put(StringDecryptor.decrypt(""), strCallback);
		}
	}

	/**
	 * Same null check and put pattern as the other banner callback setters.
	 */
	public static void setBannerShowCallBackForJS(String strCallback) {
		if (mapCallbackJS != null) {
			mapCallbackJS.put(StringDecryptor.decrypt(""), strCallback);
		}
	}

	/**
	 * The long interval goes straight to a_2's setter. setSII below works the same way.
	 */
	public static void setFhNAIn(long nInterval) {
		a_2.getInstance().setFhNAIn(nInterval);
	}

	/**
	 * Overwrites any earlier value, including with null.
	 */
	public static void setFiTLS(String fiTls) {
		MJSDK.fiTls = fiTls;
	}

	/**
	 * A single callback name, stored only once the JS map exists.
	 */
	public static void setGetGameCenterScoresForJS(String strCallback) {
		if (mapCallbackJS != null) {
			mapCallbackJS.put(StringDecryptor.decrypt(""), strCallback);
		}
	}

	/**
	 * Two names under keys from StringDecryptor, stored only when the map is non-null.
	 */
	public static void setIncentivizedVedioCallBackForJS(String strCallback, String strCallback2) {
		if (mapCallbackJS != null) {
			mapCallbackJS.put(StringDecryptor.decrypt(""), strCallback);
			mapCallbackJS.put(StringDecryptor.decrypt(""), strCallback2);
		}
	}

	/**
	 * Three names stored in one guarded block, so either all three puts run or none do.
	 */
	public static void setInfoboxCallbackForJS(String strCallback, String strCallback2, String strCallback3) {
		if (mapCallbackJS != null) {
			mapCallbackJS.put(StringDecryptor.decrypt(""), strCallback);
			mapCallbackJS.put(StringDecryptor.decrypt(""), strCallback2);
			mapCallbackJS.put(StringDecryptor.decrypt(""), strCallback3);
		}
	}

	/**
	 * Each setter from here through setIsUseYAM assigns its static field directly, with no
	 * validation and no notice to other classes.
	 */
	public static void setIsCDI(boolean cdiEnabled) {
		MJSDK.cdiEnabled = cdiEnabled;
	}

	public static void setIsDPWS(boolean dpwsEnabled) {
		MJSDK.dpwsEnabled = dpwsEnabled;
	}

	public static void setIsFiDBIDebugMode(boolean fiDbiDebugMode) {
		MJSDK.fiDbiDebugMode = fiDbiDebugMode;
	}

	/**
	 * Takes an int state rather than a boolean, matching the getIsNeUr getter.
	 */
	public static void setIsNeUr(int iState) {
		neUrState = iState;
	}

	public static void setIsSIAN(boolean sianEnabled) {
		MJSDK.sianEnabled = sianEnabled;
	}

	public static void setIsTGSWLB(boolean tgswlbEnabled) {
		MJSDK.tgswlbEnabled = tgswlbEnabled;
	}

	public static void setIsUseAL(boolean alEnabled) {
		MJSDK.alEnabled = alEnabled;
	}

	public static void setIsUseF(boolean fEnabled) {
		MJSDK.fEnabled = fEnabled;
	}

	public static void setIsUseFa(boolean faEnabled) {
		MJSDK.faEnabled = faEnabled;
	}

	public static void setIsUseFiA(boolean fiAEnabled) {
		MJSDK.fiAEnabled = fiAEnabled;
	}

	public static void setIsUseFiC(boolean fiCEnabled) {
		MJSDK.fiCEnabled = fiCEnabled;
	}

	public static void setIsUseFiCF(boolean fiCfEnabled) {
		MJSDK.fiCfEnabled = fiCfEnabled;
	}

	public static void setIsUseFiCM(boolean fiCmEnabled) {
		MJSDK.fiCmEnabled = fiCmEnabled;
	}

	public static void setIsUseFiDB(boolean fiDbEnabled) {
		MJSDK.fiDbEnabled = fiDbEnabled;
	}

	public static void setIsUseFiDBI(boolean fiDbiEnabled) {
		MJSDK.fiDbiEnabled = fiDbiEnabled;
	}

	public static void setIsUseFiFL(boolean fiFlEnabled) {
		MJSDK.fiFlEnabled = fiFlEnabled;
	}

	public static void setIsUseFiS(boolean fiSEnabled) {
		MJSDK.fiSEnabled = fiSEnabled;
	}

	public static void setIsUseIn(boolean inEnabled) {
		MJSDK.inEnabled = inEnabled;
	}

	public static void setIsUseLV(boolean lvEnabled) {
		MJSDK.lvEnabled = lvEnabled;
	}

	public static void setIsUseOGRDg(boolean ogrdgEnabled) {
		MJSDK.ogrdgEnabled = ogrdgEnabled;
	}

	public static void setIsUseOGRDgTM(boolean ogrdgTmEnabled) {
		MJSDK.ogrdgTmEnabled = ogrdgTmEnabled;
	}

	public static void setIsUsePPS(boolean ppsEnabled) {
		MJSDK.ppsEnabled = ppsEnabled;
	}

	public static void setIsUseRVHP(boolean rvhpEnabled) {
		MJSDK.rvhpEnabled = rvhpEnabled;
	}

	public static void setIsUseT(boolean tEnabled) {
		MJSDK.tEnabled = tEnabled;
	}

	public static void setIsUseTG(boolean tgEnabled) {
		MJSDK.tgEnabled = tgEnabled;
	}

	public static void setIsUseYAM(boolean yamEnabled) {
		MJSDK.yamEnabled = yamEnabled;
	}

	//Only takes effect in JS call mode
	public static void setJSListener(CallBackInterfaceForJS callbackJS) {
		// The listener and the map are set only in JS mode. In any other mode the call changes
		// nothing, and the JS callback setters keep skipping. The map is created once and kept on
		// later calls, so earlier entries survive a listener change.
		if (callType == Config.CALLTYPE_CALLBYJS) {
			MJSDK.callbackJS = callbackJS;
			if (mapCallbackJS == null) {
				mapCallbackJS = new HashMap<>();
			}
		}
	}

	/**
	 * Goes through EventReporter's instance, not a static method.
	 */
	public static void setOUW(boolean bValue) {
		EventReporter.getInstance().setOUW(bValue);
	}

	/**
	 * Two names stored in one null-guarded block, like the other JS callback setters.
	 */
	public static void setPurchaseCallback(String strCallback, String strCallback2) {
		if (mapCallbackJS != null) {
			mapCallbackJS.put(StringDecryptor.decrypt(""), strCallback);
			mapCallbackJS.put(StringDecryptor.decrypt(""), strCallback2);
		}
	}

	public static void setSII(long nInterval) {
		a_2.getInstance().setSII(nInterval);
	}

	/**
	 * One name under a key from StringDecryptor, stored only when the JS map exists.
	 */
	public static void setShowGDPRDialogCallBackForJS(String strCallback) {
		if (mapCallbackJS != null) {
			mapCallbackJS.put(StringDecryptor.decrypt(""), strCallback);
		}
	}

	/**
	 * The int goes to DeviceInfo's instance unchanged.
	 */
	public static void setSnTe(int iValue) {
		DeviceInfo.getInstance().setSnTe(iValue);
	}

	/**
	 * setTGEPP, setTGUP and setTGUPO each pass one string to a static method of EventReporter with
	 * the same name.
	 */
	public static void setTGEPP(String argObj) {
		EventReporter.setTGEPP(argObj);
	}

	public static void setTGUP(String argObj) {
		EventReporter.setTGUP(argObj);
	}

	public static void setTGUPO(String argObj) {
		EventReporter.setTGUPO(argObj);
	}

	//Only takes effect in Unity call mode
	public static void setUnityListener(CallBackInterfaceForUnity callbackUnity) {
		// The listener and the map are set only in Unity mode; other modes leave both untouched.
		// The map is kept across repeat calls, so IDs already registered through sbUCBFns stay
		// registered.
		if (callType == Config.CALLTYPE_CALLBYUNITY) {
			MJSDK.callbackUnity = callbackUnity;
			if (mapCallbackUnity == null) {
				mapCallbackUnity = new HashMap<>();
			}
		}
	}

    public static void shAm() {
        h.getInstance().shAm();
    }

    public static void shB() {
        a_2.getInstance().shB();
    }

    public static void shGC() {
        h.getInstance().shGC();
    }

    /**
     * Returns a_2's string unchanged. shIGI, shIWA and shIWAI do the same, and the two ...I forms
     * pass a minimum interval in seconds.
     */
    public static String shIG() {
        return a_2.getInstance().shIG();
    }

    public static String shIGI(int iMinIntervalSec) {
        return a_2.getInstance().shIGI(iMinIntervalSec);
    }

    public static String shIWA() {
        return a_2.getInstance().shIWA();
    }

    public static String shIWAI(int iMinIntervalSec) {
        return a_2.getInstance().shIWAI(iMinIntervalSec);
    }

    /**
     * The board name goes to h as given.
     */
    public static void shLb(String strBoard) {
        h.getInstance().shLb(strBoard);
    }

    public static void shRVG() {
        a_2.getInstance().shRVG();
    }

    public static void shRVWA() {
        a_2.getInstance().shRVWA();
    }

    /**
     * Project name and index go to DeviceInfo in the same order.
     */
    public static void smFiS(String strProject, int iIndex) {
        DeviceInfo.getInstance().smFiS(strProject, iIndex);
    }

    public static void swLV() {
        h.getInstance().swLV();
    }

    /**
     * A static call on EventReporter with the callback name as given.
     */
    public static void tjE(String strCallbackName) {
        EventReporter.tjE(strCallbackName);
    }

    /**
     * The string and seconds are forwarded to EventReporter's static tjEWV.
     */
    public static void tjEWV(String argObj, int iSecond) {
        EventReporter.tjEWV(argObj, iSecond);
    }

    /**
     * The directory, JSON data and save directory strings reach DeviceInfo in the same order.
     */
    public static void ulFiF(String strDirPath, String strJsonData, String strSaveDir) {
        DeviceInfo.getInstance().ulFiF(strDirPath, strJsonData, strSaveDir);
    }

    /**
     * Returns h's int result for the source and destination paths.
     */
    public static int reF(String strSrcPath, String strDstPath) {
        return h.getInstance().reF(strSrcPath, strDstPath);
    }

    public static void MJSDKOnResume() {
    }

    public static void gGCPCSc(String strArgObj) {
    }

    public static void gGCTSc(String strArgObj) {
    }

    public static void gPySc(String strScoreStr) {
    }
}
