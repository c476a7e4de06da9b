/*
 * Drives the app under Robolectric the way the game engine's script side would. It sets up a
 * simulated device, builds AppActivity, then reads the file named by the calls system property one
 * line at a time. For each line, call looks up a static method by reflection and passes it
 * arguments produced by convert, while a sleep line advances the main looper instead. After setup
 * and after every line that completes, report prints only what is new since the last report, using
 * the counters, alarm text and file fingerprints the instance keeps.
 */
package com.solbevio.onet.toutiao;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.yandex.metrica.YandexMetrica;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start: Android (here Robolectric) starts WfApp and AppActivity, then this plays the game's JS
 * side. It reads the file named by -Dcalls, one call a line ("MJSDK.method arg ..." or
 * "toCynoZa.method ...", "sleep ms" to let the SDK's threads run), calls those public static methods
 * by reflection as the engine's bridge does, and prints what each returned and what the app did.
 * Arguments are strings ("quoted" when they hold spaces), numbers, booleans, or a,b,c for String[].
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /**
     * Short class prefixes used in the calls file, mapped to full class names; any other prefix is
     * taken as a full class name itself.
     */
    private static final Map<String, String> CLASSES = Map.of(
            "MJSDK", "com.calratec.sdk.base.MJSDK",
            "toCynoZa", "com.cynoza.toCynoZa");

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Path to a fingerprint (last-modified time XOR length) of each file seen so far, so walk
     * prints only new or changed files.
     */
    private final Map<String, Long> files = new HashMap<>();
    /**
     * evaluated, notifications, toasts, yandexEvents and yandexProfiles count entries already
     * printed; each report loop starts from its counter and leaves it at the list size.
     */
    private int evaluated;
    private int notifications;
    private int toasts;
    /**
     * Text of the alarm list last printed; it starts empty, so an empty alarm set prints nothing
     * at the first report.
     */
    private String alarms = "";
    private int yandexEvents;
    private int yandexProfiles;

    @Test
    public void run() throws Exception {
        // The device: an id, a camera folder, any video it is given plays for a second, a store app answers market:// links.
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "5a3c1e0b7d9f2468");
        new File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ComponentName store = new ComponentName("com.example.store", "com.example.store.Details");
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addDataScheme("market");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, market);
        // setup drives the activity through its lifecycle up to visible before any call runs.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        System.out.println("started " + app.getClass().getName() + " and " + activity.getClass().getName());
        report();
        // The calls property must name a readable file; a missing property or file throws before
        // any call runs.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped without output.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            List<String> words = split(line);
            try {
                if (words.get(0).equals("sleep")) {
                    // idleFor moves the main looper's clock forward and runs tasks that fall due
                    // within that time.
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Long.parseLong(words.get(1))));
                    Thread.sleep(Long.parseLong(words.get(1)));
                } else {
                    System.out.println("  returned " + call(words));
                }
                // Only reached when the line succeeded; what a failing line caused shows at the
                // next report, since the counters carry over.
                report();
            } catch (Exception e) {
                // Reflection wraps the called method's exception in InvocationTargetException, so
                // its cause is printed instead.
                System.out.println("  threw " + (e.getCause() != null ? e.getCause() : e));
            }
        }
    }

    private Object call(List<String> words) throws Exception {
        // MJSDK.show gives owner MJSDK and method show; a word with no dot fails on name[1] and
        // run prints it as thrown.
        String[] name = words.get(0).split("\\.");
        Class<?> owner = Class.forName(CLASSES.getOrDefault(name[0], name[0]));
        List<String> args = words.subList(1, words.size());
        // getMethods lists public methods, inherited ones included; the first static one with the
        // right name and argument count is used, and the order among overloads of equal count is
        // not fixed.
        for (Method method : owner.getMethods()) {
            if (method.getName().equals(name[1]) && Modifier.isStatic(method.getModifiers())
                    && method.getParameterCount() == args.size()) {
                Class<?>[] types = method.getParameterTypes();
                Object[] values = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    values[i] = convert(types[i], args.get(i));
                }
                Object result = method.invoke(null, values);
                // String arrays print by content rather than as an array reference.
                return result instanceof String[] ? Arrays.toString((String[]) result) : result;
            }
        }
        throw new NoSuchMethodException(words.get(0) + " with " + args.size() + " arguments");
    }

    /**
     * Primitives and arrays are parsed from the word; any other parameter type gets the word
     * unchanged.
     */
    private static Object convert(Class<?> type, String value) {
        if (type == int.class) return Integer.parseInt(value);
        if (type == long.class) return Long.parseLong(value);
        if (type == short.class) return Short.parseShort(value);
        if (type == float.class) return Float.parseFloat(value);
        if (type == double.class) return Double.parseDouble(value);
        if (type == boolean.class) return Boolean.parseBoolean(value);
        // a,b,c becomes {a, b, c}; split drops trailing empty pieces, so a,b, gives two elements.
        if (type == String[].class) return value.split(",");
        // 1,2,3 becomes {1, 2, 3}; a non-number throws NumberFormatException.
        if (type == int[].class) return Arrays.stream(value.split(",")).mapToInt(Integer::parseInt).toArray();
        // The word becomes the intent's data URI, with no action set.
        if (type == Intent.class) return new Intent(null, Uri.parse(value));
        return value;
    }

    private static List<String> split(String line) {
        List<String> words = new ArrayList<>();
        // Either a double-quoted run, kept without its quotes and with spaces intact, or a run of
        // non-spaces: show "a b" 3 gives [show, a b, 3].
        Matcher m = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(line);
        while (m.find()) {
            words.add(m.group(1) != null ? m.group(1) : m.group(2));
        }
        return words;
    }

    /** Runs the main looper, then prints what the app did since the last report. */
    private void report() {
        // Runs tasks queued on the main looper so work a call posted has finished before its
        // effects are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> js = Cocos2dxJavascriptJavaBridge.evaluated;
        for (; evaluated < js.size(); evaluated++) {
            System.out.println("  js: " + js.get(evaluated));
        }
        for (; yandexEvents < YandexMetrica.events.size(); yandexEvents++) {
            System.out.println("  yandex event: " + YandexMetrica.events.get(yandexEvents));
        }
        for (; yandexProfiles < YandexMetrica.reportedProfiles.size(); yandexProfiles++) {
            // The whole current attribute map is printed once for each new profile report.
            System.out.println("  yandex profile: " + YandexMetrica.profileAttributes);
        }
        Intent intent;
        // Each started intent is taken off the queue, so it is printed only once.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            System.out.println("  started: " + intent);
        }
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<android.app.Notification> posted = shadowOf(nm).getAllNotifications();
        for (; notifications < posted.size(); notifications++) {
            // The title is read from the android.title extra, where notification builders store
            // it.
            System.out.println("  notification: " + posted.get(notifications).extras.getCharSequence("android.title"));
        }
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        StringBuilder set = new StringBuilder();
        // The full alarm list is rebuilt each time and printed only when its text differs from the
        // last one printed, for example after a cancel, or as none once it becomes empty.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            set.append("  alarm at ").append(alarm.getTriggerAtMs()).append(" -> ").append(shadowOf(alarm.operation).getSavedIntent()).append('\n');
        }
        if (!set.toString().equals(this.alarms)) {
            System.out.print(set.length() == 0 ? "  alarms: none\n" : set);
            this.alarms = set.toString();
        }
        for (; toasts < ShadowToast.shownToastCount(); toasts++) {
            // If several toasts appeared since the last report, each line shows the latest one's
            // text.
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        // Both the app's private data folder and external storage are scanned.
        for (File root : new File[] {app.getDataDir(), Environment.getExternalStorageDirectory()}) {
            walk(root);
        }
    }

    private void walk(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles returns null for an unreadable folder, which is treated as empty.
            for (File child : children == null ? new File[0] : children) {
                walk(child);
            }
        } else if (!Long.valueOf(file.lastModified() ^ file.length()).equals(files.put(file.getPath(), file.lastModified() ^ file.length()))) {
            System.out.println("  file: " + file + " (" + file.length() + " bytes)");
        }
    }
}
