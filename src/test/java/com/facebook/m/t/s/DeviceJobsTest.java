/*
 * Robolectric tests for the device-facing MJSDK calls: sharing, email and clipboard, album picking
 * and cropping, local video, opening pages, permissions, device information and file copies.
 * start() resets the h singleton, builds a fresh AppActivity, clears FileProvider's cached roots
 * and writes a one-byte image used by the share and email tests. Most tests call MJSDK, idle the
 * main looper so posted work runs, then read the activities the shadow recorded through started()
 * or chosen(). Callbacks meant for the game are captured by listenAsUnity, which installs a proxy
 * listener that records each call's name and arguments.
 */
package com.facebook.m.t.s;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;

import androidx.core.content.FileProvider;

import app.util.ResourceUtil;
import app.video.LocalVideoActivity;

import com.calratec.sdk.R;
import com.calratec.sdk.base.CallBackInterfaceForUnity;
import com.calratec.sdk.base.MJSDK;
import com.solbevio.onet.toutiao.AppActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPackageManager;

/** Share, email and clipboard, album, local video, pages, permissions, device info, files. */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {

    private AppActivity activity;
    /**
     * Shadow of the package manager, used to add or remove fake apps and to set the permission
     * rationale answers.
     */
    private ShadowPackageManager packages;
    private File image;
    /**
     * Callbacks recorded by the proxy listener, each as a method name followed by its argument
     * array.
     */
    private final List<String> unity = new ArrayList<>();

    @Before
    public void start() throws Exception {
        h.instance = null;
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        packages = shadowOf(activity.getPackageManager());
        Field roots = FileProvider.class.getDeclaredField("sCache"); // kept from the first test's temp folders
        // sCache is a private static field, so it is opened by reflection and read with a null
        // instance.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        image = new File(activity.getFilesDir(), "shot.png");
        // A single byte is enough, because the tests check where the file is sent, not what it
        // holds.
        Files.write(image.toPath(), new byte[] {1});
    }

    private void listenAsUnity() {
        MJSDK.callType = 3;
        // A dynamic proxy implements every method of the listener interface at once; each call is
        // logged and returns null.
        MJSDK.setUnityListener((CallBackInterfaceForUnity) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {CallBackInterfaceForUnity.class},
                (proxy, method, args) -> {
                    // args is null for a method with no parameters, so only the name is logged, as
                    // with onLocalVideoCloseListener.
                    unity.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                }));
    }

    /**
     * Registers a fake activity with the given filter, so intents that match it resolve to that
     * package.
     */
    private void addApp(String pkg, IntentFilter filter) {
        ComponentName app = new ComponentName(pkg, pkg + ".Main");
        packages.addActivityIfNotPresent(app);
        packages.addIntentFilterForActivity(app, filter);
    }

    /**
     * Idles the looper, then drains every started activity. Each one is inserted at the front
     * because the shadow hands back the latest first, so the list ends up in start order.
     */
    private List<String> started() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> all = new ArrayList<>();
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // Each entry is the action and the data, plus the package when the intent names a
            // component; the market intents, for example, end in com.example.store.
            all.add(0, i.getAction() + " " + i.getData() + (i.getComponent() == null ? "" : " " + i.getComponent().getPackageName()));
        }
        return all;
    }

    /** The intent inside the next chooser started. */
    private Intent chosen() {
        // Share and mail calls wrap their intent in a chooser. This takes the latest started
        // activity, checks that it is a chooser and returns the wrapped intent from EXTRA_INTENT.
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void shareGoesToTheNamedAppThroughFileProviderElseToTheChooser() {
        // An app that accepts image/png sends is added, so the image share targets its package.
        addApp("com.facebook.katana", IntentFilter.create(Intent.ACTION_SEND, "image/png"));
        MJSDK.saAF("hi ", image.getPath(), "app.id", "subj");
        Intent share = chosen();
        assertEquals("com.facebook.katana", share.getPackage());
        // The stream URI names a png file under the provider's external screenshoot path, named
        // after the subject argument.
        assertEquals("content://com.solbevio.onet.toutiao.fileprovider/external/screenshoot/subj.png",
                share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        // The text is the prefix followed by the store page for the app id; the prefix's trailing
        // space separates the two.
        assertEquals("hi https://play.google.com/store/apps/details?id=app.id", share.getStringExtra(Intent.EXTRA_TEXT));
        MJSDK.saAT("hi ", "", "app.id", "subj"); // no Twitter app: the general chooser, text only
        share = chosen();
        assertEquals("text/plain null hi https://play.google.com/store/apps/details?id=app.id",
                share.getType() + " " + share.getPackage() + " " + share.getStringExtra(Intent.EXTRA_TEXT));
        // saAAU passes the text through as given, with no store link appended.
        MJSDK.saAAU("hi", "", "app.id", "subj");
        assertEquals("hi", chosen().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void failedShareIsReplayedOnGrantElseSentAsText() {
        // insert counts each call and returns null, so every attempt to save into media fails and
        // the attempts can be counted.
        var media = new ContentProvider() { // a media store that takes no image
            int inserts;
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
            @Override public String getType(Uri u) { return null; }
            @Override public Uri insert(Uri u, ContentValues v) { inserts++; return null; }
            @Override public int delete(Uri u, String s, String[] a) { return 0; }
            @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        };
        ShadowContentResolver.registerProviderInternal("media", media);
        String[] storage = {WRITE_EXTERNAL_STORAGE};
        // Without the storage permission the share starts nothing and waits for the permission
        // answer.
        MJSDK.saA("hi ", image.getPath(), "app.id", "subj");
        assertEquals(List.of(), started());
        // Answering request 101 with a grant goes on with the share; media has taken two insert
        // calls by the time the grant is handled.
        MJSDK.oMJRPR(101, storage, new int[] {PERMISSION_GRANTED});
        assertEquals(2, media.inserts);

        MJSDK.saA("hi ", image.getPath(), "app.id", "subj");
        // With the rationale flag set, a denial shows a reminder dialog instead of falling back at
        // once.
        packages.setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        MJSDK.oMJRPR(101, storage, new int[] {PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.storage_permissions_remind), shadowOf(dialog).getMessage().toString());
        // The positive button asks for the permission again, under the same code 101.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The negative button falls back to a plain-text share through the chooser.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("text/plain", chosen().getType());

        MJSDK.saA("hi ", image.getPath(), "app.id", "subj");
        // With no rationale to show, a denial goes straight to the text share.
        packages.setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, false);
        MJSDK.oMJRPR(101, storage, new int[] {PERMISSION_DENIED});
        assertEquals("text/plain", chosen().getType());
    }

    @Test
    public void emailAndClipboard() {
        // The attachment is the image in the files folder, exposed through the file provider's
        // files path.
        MJSDK.mlWA("a@example.org", "subject", "body", image.getPath());
        Intent mail = chosen();
        assertEquals("message/rfc822 a@example.org subject body content://com.solbevio.onet.toutiao.fileprovider/files/shot.png",
                mail.getType() + " " + mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0] + " " + mail.getStringExtra(Intent.EXTRA_SUBJECT)
                        + " " + mail.getStringExtra(Intent.EXTRA_TEXT) + " " + mail.getParcelableExtra(Intent.EXTRA_STREAM));
        MJSDK.sdMaU("a@example.org", "name", "subject", "body");
        // sdMaU starts a mailto intent directly, not through a chooser.
        Intent to = shadowOf(activity).getNextStartedActivity();
        assertEquals("mailto:a@example.org subject", to.getData() + " " + to.getStringExtra(Intent.EXTRA_SUBJECT));
        // gElBd's body carries the version, native and sdk fields on one line.
        assertTrue(MJSDK.gElBd().contains("Version=1.0 native=1 sdk=v1.0.1"));
        MJSDK.cpTCbd("copied");
        // The copy is posted to the main thread, so the looper must run before the clipboard is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("copied", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void albumPickCropEndsInTheCallbackAndSaveWritesToTheCamera() {
        listenAsUnity();
        MJSDK.sctFAm(); // without the storage permission only request 102 goes out
        assertEquals(102, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Discards whatever the first call started, so the pick below is read from the second call
        // alone.
        shadowOf(activity).getNextStartedActivity();
        // With the storage permission granted, the second call opens the picker.
        shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        MJSDK.sctFAm();
        IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The picker uses GET_CONTENT with request code 103.
        assertEquals(Intent.ACTION_GET_CONTENT + " 103", pick.intent.getAction() + " " + pick.requestCode);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // A picked image returned on 103 starts the crop for that same URI, with code 104.
        MJSDK.oMJAR(103, Activity.RESULT_OK, new Intent().setData(picked));
        IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(picked + " 104", crop.intent.getData() + " " + crop.requestCode);
        // A crop result with no intent is enough; the cropped file in the external cache is then
        // reported to the listener.
        MJSDK.oMJAR(104, Activity.RESULT_OK, null);
        File cropped = new File(activity.getExternalCacheDir(), "mycrop_image.png");
        assertEquals(List.of("onSelectAlbumSuccessListener[" + cropped + "]"), unity);
        // The cropped file must hold data, not just exist.
        assertTrue(cropped.length() > 0);

        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        MJSDK.sIgTPhAm(cropped.getPath()); // no DCIM: the write fails and nothing is registered
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        camera.getParentFile().mkdirs(); // there on a device
        // Only DCIM was created, yet one file lands in DCIM/Camera, so the save makes the Camera
        // folder itself and registers the file with the media scanner as image/png.
        MJSDK.sIgTPhAm(cropped.getPath());
        assertEquals(1, camera.list().length);
        File saved = camera.listFiles()[0];
        assertEquals(Set.of(saved.getPath()) + " [image/png]",
                ShadowMediaScannerConnection.getSavedPaths() + " " + ShadowMediaScannerConnection.getSavedMimeTypes());
    }

    @Test
    public void localVideoOpensOncePreparedAndItsCloseCallsBack() {
        listenAsUnity();
        // Every media source reports a 1000 ms duration with no preparation delay, so preparing
        // the player succeeds at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MJSDK.swLV();
        // Before any video is loaded, swLV starts nothing.
        assertEquals(List.of(), started());
        MJSDK.itLlV("missing.mp4", 640, 360); // no such asset: nothing to show
        shadowOf(Looper.getMainLooper()).idle();
        // A missing asset leaves iScLV at 0.
        assertEquals(0, MJSDK.iScLV());
        MJSDK.itLlV("video.mp4", 640, 360);
        shadowOf(Looper.getMainLooper()).idle();
        // An asset that exists is prepared once the looper runs, and iScLV turns 1.
        assertEquals(1, MJSDK.iScLV());
        MJSDK.swLV();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocalVideoActivity.class.getName(), open.getComponent().getClassName());
        // The activity is built from the started intent, so it runs with the same extras.
        LocalVideoActivity video = Robolectric.buildActivity(LocalVideoActivity.class, open).setup().get();
        // Pressing close finishes the activity and sends exactly one close callback to the
        // listener.
        video.findViewById(R.id.closeBtn).performClick();
        assertTrue(video.isFinishing());
        assertEquals(List.of("onLocalVideoCloseListener"), unity);
    }

    @Test
    public void resourceIdByName() {
        // A known layout name resolves to its R id; an unknown name gives 0.
        assertEquals(R.layout.video, ResourceUtil.getResId(activity.getPackageName(), "layout", "video"));
        assertEquals(0, ResourceUtil.getResId(activity.getPackageName(), "layout", "missing"));
    }

    @Test
    public void pagesStartTheirIntents() {
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addDataScheme("market");
        // A fake store app takes market links, so the store calls open it rather than a web page.
        addApp("com.example.store", market);
        MJSDK.MJOnU("https://example.org/a");
        MJSDK.MJOLk("abc");
        MJSDK.MJTt("tw");
        MJSDK.MJIg("ig");
        MJSDK.MJFB("1234567", "somepage");
        MJSDK.MJDZn();
        MJSDK.sRaAp("app.id", "app.id");
        MJSDK.MJOpSoA("app.id");
        MJSDK.MJOpSo();
        MJSDK.MJGTSe();
        // The order matches the calls. MJFB with an id opens the page by that id, MJDZn opens a
        // fixed page id, sRaAp and MJOpSoA both open the details for the app id in the store app,
        // MJOpSo searches by publisher, and MJGTSe opens settings with no data.
        assertEquals(List.of("android.intent.action.VIEW https://example.org/a",
                "android.intent.action.VIEW http://onelink.to/abc",
                "android.intent.action.VIEW twitter://user?screen_name=tw",
                "android.intent.action.VIEW instagram://user?username=ig",
                "android.intent.action.VIEW fb://page/1234567",
                "android.intent.action.VIEW fb://page/123456789012345",
                "android.intent.action.VIEW market://details?id=app.id com.example.store",
                "android.intent.action.VIEW market://details?id=app.id com.example.store",
                "android.intent.action.VIEW market://search?q=pub:Sample Studio com.example.store",
                "android.settings.SETTINGS null"), started());
        // no app for the page: the web page, by name
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("https");
        web.addDataScheme("http");
        web.addCategory(Intent.CATEGORY_DEFAULT);
        addApp("com.example.browser", web);
        // checkActivities makes a start fail when no app resolves the intent, so the calls below
        // must fall back to what is installed.
        shadowOf(activity.getApplication()).checkActivities(true);
        // No app takes the fb scheme now, so the https URL carries the page name and the numeric
        // id is not used.
        MJSDK.MJFB("1234567", "somepage");
        // no market app and no stock browser: the store's web page in the browser there is
        packages.removeActivity(new ComponentName("com.example.store", "com.example.store.Main"));
        // With the store app removed, the market link cannot resolve, and the fallback uses an
        // http store URL that the browser's filter accepts.
        MJSDK.MJOpSoA("app.id");
        assertEquals(List.of("android.intent.action.VIEW https://www.facebook.com/somepage",
                "android.intent.action.VIEW http://play.google.com/store/apps/details?id=app.id"), started());
    }

    @Test
    public void permissionsAreCheckedThenRequested() {
        // Nothing is granted yet, so the camera check, MJIPCG and MJIHMP all give 0.
        assertEquals("0 0 0", MJSDK.MJIPG(CAMERA) + " " + MJSDK.MJIPCG() + " " + MJSDK.MJIHMP());
        // A single named permission and the camera both go out with code 105; MJRqMP asks for
        // audio with code 100.
        MJSDK.MJRqP(RECORD_AUDIO);
        assertRequested(105, RECORD_AUDIO);
        MJSDK.MJRqCa();
        assertRequested(105, CAMERA);
        MJSDK.MJRqMP();
        assertRequested(100, RECORD_AUDIO);
        // Both permissions are listed as requested in the package info.
        List<String> declared = Arrays.asList(packages.getInternalMutablePackageInfo(activity.getPackageName()).requestedPermissions);
        assertTrue(declared.containsAll(List.of(CAMERA, RECORD_AUDIO)));
        shadowOf(activity.getApplication()).grantPermissions(CAMERA, RECORD_AUDIO);
        assertEquals("1 1 1", MJSDK.MJIPG(CAMERA) + " " + MJSDK.MJIPCG() + " " + MJSDK.MJIHMP());
        PermissionsRequest last = shadowOf(activity).getLastRequestedPermission();
        MJSDK.MJRqMP(); // granted: nothing asked
        MJSDK.MJRqES(); // from API 29 storage is never asked
        // The last request is still the same object, so neither call asked for anything.
        assertSame(last, shadowOf(activity).getLastRequestedPermission());
    }

    /**
     * Checks only the code and the first permission of the latest request.
     */
    private void assertRequested(int code, String permission) {
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(code + " " + permission, request.requestCode + " " + request.requestedPermissions[0]);
    }

    @Test
    public void deviceInfo() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 512 MiB of available memory, which gtAMy must report as 512, so it answers in megabytes.
        memory.availMem = 512L * 1024 * 1024;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // Expected line: the country, version code 1, version name 1.0, the locale, 512 and the
        // files folder path.
        assertEquals(Locale.getDefault().getCountry() + " 1 1.0 " + Locale.getDefault() + " 512 " + activity.getFilesDir(),
                MJSDK.gCnCd() + " " + MJSDK.MJgVe() + " " + MJSDK.MJgVeN() + " " + MJSDK.gtLLua() + " " + MJSDK.gtAMy() + " " + MJSDK.GInPth());
        // Total memory must be positive, and the locale list must contain the default locale
        // followed by a comma.
        assertTrue(MJSDK.gtTMy() > 0 && MJSDK.gtALLua().contains(Locale.getDefault() + ","));
        // The app's own package counts as installed; an unknown package does not.
        assertEquals("1 0", MJSDK.iIlS(activity.getPackageName()) + " " + MJSDK.iIlS("com.example.missing"));
        // On the default phone-sized screen with a network: isPad 0, iIneX 0, iNCn 1.
        assertEquals("0 0 1", MJSDK.isPad() + " " + MJSDK.iIneX() + " " + MJSDK.iNCn());
        // A large 400 by 900 dp screen and no active network must flip all three answers.
        RuntimeEnvironment.setQualifiers("w400dp-h900dp-large");
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // A new activity picks up the new qualifiers; MJSDK reads the screen through
        // currentActivity.
        MJSDK.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals("1 1 0", MJSDK.isPad() + " " + MJSDK.iIneX() + " " + MJSDK.iNCn());
    }

    @Test
    public void files() throws Exception {
        File copy = new File(activity.getFilesDir(), "copy.mp4");
        MJSDK.cFFATSDC("video.mp4", copy.getPath());
        byte[] asset = activity.getAssets().open("video.mp4").readAllBytes();
        // The copy must match the asset byte for byte.
        assertTrue(Arrays.equals(asset, Files.readAllBytes(copy.toPath())));
        Files.write(copy.toPath(), new byte[] {9}); // an existing file is rewritten on the UI thread
        MJSDK.cFFATSDC("video.mp4", copy.getPath());
        shadowOf(Looper.getMainLooper()).idle();
        // Idling the looper lets the posted rewrite run before the file is compared.
        assertTrue(Arrays.equals(asset, Files.readAllBytes(copy.toPath())));

        File moved = new File(activity.getFilesDir(), "moved.mp4");
        Files.write(moved.toPath(), new byte[] {9}); // an existing target is replaced
        // The first rename succeeds and gives 1; the second finds no source file and gives 0.
        assertEquals("1 0", MJSDK.reF(copy.getPath(), moved.getPath()) + " " + MJSDK.reF(copy.getPath(), moved.getPath()));
        assertTrue(Arrays.equals(asset, Files.readAllBytes(moved.toPath())));

        MJSDK.MJVba(100);
        // The vibrator shadow records the duration asked for, 100 ms.
        assertEquals(100, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        MJSDK.cAPDg(); // a hidden field missing on this API is only logged
    }
}
