package android.uniwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.PowerManager;
import android.uniwin.UniwinAPI.VerifyProgressListener;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UniwinAPITest {
	private static final String WAKEALARM = "/sys/class/rtc/rtc0/wakealarm";
	private final Application app = RuntimeEnvironment.getApplication();
	private final AlarmManager alarms = app.getSystemService(AlarmManager.class);

	/** Makes the node's folder; returns the node's text, or null before it is written. */
	private static String node(String path) throws Exception {
		File file = new File(System.getProperty("uniwin.root") + path);
		file.getParentFile().mkdirs();
		return file.exists() ? new String(Files.readAllBytes(file.toPath())) : null;
	}

	private static String wakeMinute() throws Exception {
		return String.format("%1$tF %1$tR", 1000 * Long.parseLong(node(WAKEALARM)));
	}

	private String started() {
		Intent intent = shadowOf(app).getNextStartedActivity();
		return intent == null ? "" : intent.getAction() + intent.getBooleanExtra(Intent.EXTRA_KEY_CONFIRM, true);
	}

	@Test
	public void rootShellGivesTheExitCode() {
		assertEquals(3, UniwinAPI.execSuCmd("exit 3"));
		assertEquals(-1, UniwinAPI.execSuCmd(null));
	}

	@Test
	public void propertyReadsBack() {
		UniwinAPI.setProperty("persist.test", "on");
		assertEquals("on", UniwinAPI.getProperty("persist.test"));
	}

	@Test
	public void rebootAndShutdownStartTheirIntents() {
		UniwinAPI.reboot(app, true);
		assertEquals(Intent.ACTION_REBOOT + true, started());
		UniwinAPI.shutdown(app);
		assertEquals(Intent.ACTION_REQUEST_SHUTDOWN + false, started());
	}

	@Test
	public void runningStateFollowsImportance() {
		RunningAppProcessInfo front = new RunningAppProcessInfo("front", 1, null), back = new RunningAppProcessInfo("back", 2, null);
		front.importance = RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		back.importance = RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Arrays.asList(front, back));
		assertTrue(UniwinAPI.isRunningForeground(app, "front") && UniwinAPI.isRuningBackground(app, "back"));
		assertFalse(UniwinAPI.isRuningBackground(app, "front") || UniwinAPI.isRunningForeground(app, "back"));
		assertFalse(UniwinAPI.isRunningForeground(app, "gone") || UniwinAPI.isRuningBackground(app, "gone"));
	}

	@Test
	public void appCommandsReachPmAndAm() throws Exception {
		String apk = File.createTempFile("app", ".apk").getPath();
		UniwinAPI.installApp(apk);
		UniwinAPI.uninstallApp("a.b");
		UniwinAPI.forceStopApp("a.b");
		UniwinAPI.startApp("a.b", "a.b.Main");
		String log = new String(Files.readAllBytes(Paths.get(System.getenv("STUB_LOG"))));
		assertTrue(log.endsWith("pm install -r " + apk + "\npm uninstall a.b\nam force-stop a.b\nam start -n a.b/a.b.Main\n"));
		assertTrue(UniwinAPI.installAPP(app, "/no.apk", 0, true) != 0);
		assertEquals(0, UniwinAPI.installAPP(app, apk, 0, true));
		assertEquals(Intent.ACTION_REBOOT + false, started());
		assertEquals("", started());
	}

	@Test
	public void screenCapSavesTheImage() {
		assertTrue(new File(UniwinAPI.screenCap()).isFile());
		assertEquals("", UniwinAPI.screenCap("/no/dir", "a.png"));
	}

	@Test
	public void factoryResetBroadcasts() {
		UniwinAPI.factoryReset(app);
		assertEquals(Intent.ACTION_FACTORY_RESET, shadowOf(app).getBroadcastIntents().get(0).getAction());
	}

	@Test
	public void otaChecksThePackageAndRebootsToRecovery() throws Exception {
		Object[] failure = new Object[1];
		assertFalse(UniwinAPI.checkSystemPackage(File.createTempFile("ota", ".zip"), new VerifyProgressListener() {
			public void onProgress(int progress) {
			}

			public void onVerifyFailed(int errCode, Object errReason) {
				failure[0] = errReason;
			}
		}));
		assertTrue(failure[0] instanceof Exception);
		node("/cache/recovery/command");
		UniwinAPI.otaUpgrade(app, "/u.zip");
		assertEquals("--update_package=/u.zip\n", node("/cache/recovery/command"));
		assertEquals("[recovery]", shadowOf(app.getSystemService(PowerManager.class)).getRebootReasons().toString());
	}

	@Test
	public void watchdogNodes() throws Exception {
		String wdt = "/sys/class/watchdog/wdt/";
		node(wdt + "enable");
		assertEquals(0, UniwinAPI.enableWdt(app) + UniwinAPI.setWdtTimer(30));
		UniwinAPI.clrWdtCnt();
		assertEquals("1301", node(wdt + "enable") + node(wdt + "timeout") + node(wdt + "feed"));
		UniwinAPI.disableWdt();
		assertEquals("0", node(wdt + "enable"));
	}

	@Test
	public void timeZoneBecomesTheDefault() {
		UniwinAPI.setTimeZone(app, "Asia/Tokyo");
		assertEquals("Asia/Tokyo", TimeZone.getDefault().getID());
	}

	@Test
	public void scheduledPowerSetsWakealarmAndShutdown() throws Exception {
		node(WAKEALARM);
		UniwinAPI.setPowerOnOff(app, new int[] {2030, 1, 2, 8, 0}, new int[] {2030, 1, 1, 20, 30}, true);
		assertEquals("2030-01-02 08:00", wakeMinute());
		assertEquals("2030-01-01 20:30", String.format("%1$tF %1$tR", shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime));
		int[] weekon = new int[7];
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, 2);
		weekon[day.get(Calendar.DAY_OF_WEEK) - 1] = 1;
		UniwinAPI.setPowerOnOff(app, "07:15", "23:00", weekon, true);
		assertEquals(String.format("%tF 07:15", day), wakeMinute());
		assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
		UniwinAPI.setPowerOnOff(app, "07:15", "23:00", weekon, false);
		assertEquals("0", node(WAKEALARM));
		assertNull(shadowOf(alarms).peekNextScheduledAlarm());
	}

	@Test
	public void alertPowerOnSetsAndClears() throws Exception {
		node(WAKEALARM);
		PendingIntent sender = PendingIntent.getBroadcast(app, 1, new Intent("alert"), PendingIntent.FLAG_IMMUTABLE);
		UniwinAPI.enableAlertPowerOn(app, 1900000000000L, sender);
		assertEquals("1900000000" + sender, node(WAKEALARM) + shadowOf(alarms).peekNextScheduledAlarm().operation);
		UniwinAPI.disableAlertPowerOn(app, sender);
		assertEquals("0", node(WAKEALARM));
		assertNull(shadowOf(alarms).peekNextScheduledAlarm());
	}
}
