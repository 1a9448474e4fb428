package android.uniwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Settings;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class UniwinAPITest extends UniwinAPI {
	private static final String WAKEALARM = "/sys/class/rtc/rtc0/wakealarm";
	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

	/** Makes the node's folder; returns the node's text, "" before it is written. */
	private static String node(String path) throws Exception {
		File file = new File(System.getProperty("uniwin.root") + path);
		file.getParentFile().mkdirs();
		return file.exists() ? new String(Files.readAllBytes(file.toPath())) : "";
	}

	private static String wakeTime() throws Exception {
		return String.format("%tF %<tR", 1000 * Long.parseLong(node(WAKEALARM)));
	}

	private String started() {
		Intent intent = shadowOf(app).getNextStartedActivity();
		return intent == null ? "" : intent.getAction() + intent.getBooleanExtra(Intent.EXTRA_KEY_CONFIRM, true);
	}

	@Test
	public void rootShellAndProperties() {
		assertEquals(3, execSuCmd("exit 3"));
		assertEquals(-1, execSuCmd(null));
		setProperty("persist.test", "on");
		assertEquals("on", getProperty("persist.test"));
	}

	@Test
	public void rebootAndShutdown() {
		reboot(app, true);
		assertEquals(Intent.ACTION_REBOOT + true, started());
		shutdown(app);
		assertEquals(Intent.ACTION_REQUEST_SHUTDOWN + false, started());
	}

	@Test
	public void runningState() {
		assertTrue(isRunningForeground(app, app.getPackageName()) && !isRuningBackground(app, app.getPackageName()));
		RunningAppProcessInfo back = new RunningAppProcessInfo("back", 2, null);
		back.importance = RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Arrays.asList(back));
		assertTrue(isRuningBackground(app, "back") && !isRunningForeground(app, "back"));
		assertTrue(!isRunningForeground(app, "gone") && !isRuningBackground(app, "gone"));
	}

	@Test
	public void appCommands() throws Exception {
		String apk = File.createTempFile("app", ".apk").getPath();
		installApp(apk);
		uninstallApp("a.b");
		forceStopApp("a.b");
		startApp("a.b", "a.b.Main");
		assertTrue(node("/../stub.log").endsWith("pm install -r " + apk + "\npm uninstall a.b\nam force-stop a.b\nam start -n a.b/a.b.Main\n"));
		assertEquals(1, installAPP(app, "/no.apk", 0, true));
		assertEquals(0, installAPP(app, apk, 0, true));
		assertEquals(Intent.ACTION_REBOOT + false, started());
		assertEquals("", started());
	}

	@Test
	public void screenshot() {
		assertTrue(new File(screenCap()).isFile());
		assertEquals("", screenCap("/no/dir", "a.png"));
	}

	@Test
	public void factoryResetBroadcasts() {
		factoryReset(app);
		assertEquals(Intent.ACTION_FACTORY_RESET, shadowOf(app).getBroadcastIntents().get(0).getAction());
	}

	@Test
	public void ota() throws Exception {
		int[] failures = new int[1];
		assertTrue(!checkSystemPackage(File.createTempFile("ota", ".zip"), new VerifyProgressListener() {
			public void onProgress(int progress) {
			}

			public void onVerifyFailed(int errCode, Object errReason) {
				failures[0]++;
			}
		}) && failures[0] == 1);
		node("/cache/recovery/command");
		otaUpgrade(app, "/u.zip");
		assertEquals("--update_package=/u.zip\n", node("/cache/recovery/command"));
		assertEquals("[recovery]", shadowOf(app.getSystemService(PowerManager.class)).getRebootReasons().toString());
	}

	@Test
	public void watchdog() throws Exception {
		String wdt = "/sys/class/watchdog/wdt/";
		node(wdt + "enable");
		assertEquals(0, enableWdt(app) + setWdtTimer(30));
		clrWdtCnt();
		assertEquals("1 30 1", node(wdt + "enable") + " " + node(wdt + "timeout") + " " + node(wdt + "feed"));
		disableWdt();
		assertEquals("0", node(wdt + "enable"));
	}

	@Test
	public void timeZone() {
		setTimeZone(app, "Asia/Tokyo");
		assertEquals("Asia/Tokyo", TimeZone.getDefault().getID());
	}

	@Test
	public void scheduledPower() throws Exception {
		node(WAKEALARM);
		setPowerOnOff(app, new int[] {2030, 1, 2, 8, 0}, new int[] {2030, 1, 1, 20, 30}, true);
		assertEquals("2030-01-02 08:00", wakeTime());
		assertEquals("2030-01-01 20:30", String.format("%tF %<tR", alarms.peekNextScheduledAlarm().triggerAtTime));
		int[] weekon = new int[7];
		Calendar day = Calendar.getInstance();
		weekon[day.get(Calendar.DAY_OF_WEEK) - 1] = 1;
		day.add(Calendar.DATE, 2);
		weekon[day.get(Calendar.DAY_OF_WEEK) - 1] = 1;
		setPowerOnOff(app, "00:00", "23:00", weekon, true);
		assertEquals(String.format("%tF 00:00", day), wakeTime());
		assertEquals(1, alarms.getScheduledAlarms().size());
		setPowerOnOff(app, "00:00", "23:00", weekon, false);
		assertEquals("0 0", node(WAKEALARM) + " " + alarms.getScheduledAlarms().size());
	}

	@Test
	public void alertPowerOn() throws Exception {
		node(WAKEALARM);
		PendingIntent sender = PendingIntent.getBroadcast(app, 1, new Intent("alert"), PendingIntent.FLAG_IMMUTABLE);
		enableAlertPowerOn(app, 1900000000000L, sender);
		assertEquals("1900000000", node(WAKEALARM));
		assertEquals(sender, alarms.peekNextScheduledAlarm().operation);
		disableAlertPowerOn(app, sender);
		assertEquals("0 0", node(WAKEALARM) + " " + alarms.getScheduledAlarms().size());
	}

	@Test
	public void navAndStatusBars() {
		hideNavBar(app);
		assertTrue(!isNavBarOn(app) && isStatusBarOn(app));
		hideStatusBar(app);
		showNavBar(app);
		assertTrue(isNavBarOn(app) && !isStatusBarOn(app));
		showStatusBar(app);
		assertTrue(isStatusBarOn(app));
	}

	@Test
	public void displaySettingsReadBack() {
		GpioTest.pins("lcd_bl");
		setLCDLightCtrl(app, 1);
		assertEquals(1, Gpio.readGpio("lcd_bl"));
		setHdmiOutputMode(app, "1080p");
		assertEquals("1080p", getHdmiMode(app));
		setSystemBrightness(app, 120);
		assertEquals(120, getSystemBrightness(app));
		SetSystemLanguage(app, Locale.GERMANY);
		assertEquals(Locale.GERMANY, GetSystemLanguage(app));
		setOrientation(app, "90");
		assertEquals("90", getOrientation());
		assertEquals(1, Settings.System.getInt(app.getContentResolver(), Settings.System.USER_ROTATION, 0));
	}

	@Test
	public void deviceInfo() {
		ShadowSystemProperties.override("ro.serialno", "SN1");
		assertEquals("SN1", getSerialNumber());
		assertEquals("320x470", getMainScreenSize(app));
		assertEquals("", getSecondScreenSize(app));
		ShadowDisplayManager.addDisplay("w200dp-h100dp");
		assertEquals("200x100", getSecondScreenSize(app));
		assertTrue(getTotalMemorySize() > 0);
	}

	@Test
	public void usbAndLeds() {
		GpioTest.pins("usb0", "usb_otg", "led0", "led1");
		assertTrue(setUsbPowerEnabld(0, true) && !setUsbPowerEnabld(9, true));
		setUsbOtgMode(true);
		setLed0On(false);
		setLed1On(true);
		assertTrue(getUsbOtgMode() && !getLed0Status() && getLed1Status());
	}
}
