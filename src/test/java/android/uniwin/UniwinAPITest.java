/*
 * Runs Robolectric tests that call UniwinAPI methods directly by extending it, covering power
 * actions, app shell commands, OTA and watchdog files, scheduled power-on, display settings and
 * network state. File effects land under the uniwin.root directory. Each test makes its calls
 * first, then joins every observed result into one string so that a single assertEquals checks
 * them all in order.
 */
package android.uniwin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.*;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UniwinAPITest extends UniwinAPI {
	private static final String WAKEALARM = "/sys/class/rtc/rtc0/wakealarm";
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Resolves path under uniwin.root, creates its parent directories for the code under test, and
	 * returns the file contents, or an empty string if the file is absent.
	 */
	private static String node(String path) throws Exception {
		File file = new File(System.getProperty("uniwin.root") + path);
		file.getParentFile().mkdirs();
		return file.exists() ? Files.readString(file.toPath()) : "";
	}

	/**
	 * Pops the next started activity; the confirm extra defaults to true when it is absent.
	 */
	private String started() {
		var intent = shadowOf(app).getNextStartedActivity();
		return intent.getAction() + intent.getBooleanExtra(Intent.EXTRA_KEY_CONFIRM, true);
	}

	@Test
	public void systemAndPower() {
		reboot(app, true);
		shutdown(app);
		factoryReset(app);
		var foreground = isRunningForeground(app, app.getPackageName());
		// Demoting the first process to cached after the foreground check makes the later
		// background check return true for the same package.
		app.getSystemService(ActivityManager.class).getRunningAppProcesses().get(0).importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		assertEquals(Intent.ACTION_REQUEST_SHUTDOWN + false + Intent.ACTION_REBOOT + true + Intent.ACTION_FACTORY_RESET + "3truetrue", started() + started()
				+ shadowOf(app).getBroadcastIntents().get(0).getAction() + execSuCmd("exit 3") + foreground + isRuningBackground(app, app.getPackageName()));
	}

	@Test
	public void appsAndScreenshot() throws Exception {
		installApp("a");
		uninstallApp("p");
		forceStopApp("p");
		startApp("p", "A");
		// Each shell call appends its command to stub.log above the root, so endsWith checks all
		// four commands in call order.
		assertEquals(true, new File(screenCap()).isFile() && node("/../stub.log").endsWith("pm install -r a\npm uninstall p\nam force-stop p\nam start -n p/A\n"));
	}

	@Test
	public void otaWatchdogAndTimeZone() throws Exception {
		String wdt = "/sys/class/watchdog/wdt/";
		// Reading these creates the recovery and watchdog directories before the code writes into
		// them.
		node("/cache/recovery/command");
		node(wdt + "feed");
		otaUpgrade(app, "/ota");
		setTimeZone(app, "Japan");
		disableWdt();
		clrWdtCnt();
		// List.of evaluates left to right, so enable reads 0 before enableWdt and 1 after
		// setWdtTimer.
		assertEquals("[--update_package=/ota\n, [recovery], Japan, 0, 0, 0, 1, 30, 1]", "" + List.of(node("/cache/recovery/command"),
				shadowOf(app.getSystemService(PowerManager.class)).getRebootReasons(), Calendar.getInstance().getTimeZone().getID(), node(wdt + "enable"),
				enableWdt(app), setWdtTimer(30), node(wdt + "enable"), node(wdt + "timeout"), node(wdt + "feed")));
	}

	@Test
	public void scheduledPower() throws Exception {
		var alarms = shadowOf(app.getSystemService(AlarmManager.class));
		node(WAKEALARM);
		int[] weekon = new int[7];
		var day = Calendar.getInstance();
		// DAY_OF_WEEK runs from 1 for Sunday, so this marks only today's weekday.
		weekon[day.get(Calendar.DAY_OF_WEEK) - 1] = 1;
		setPowerOnOff(app, "00:00", "23:00", weekon, true);
		long weekly = 1000L * Gpio.read(WAKEALARM);
		// Dated arrays are year, month, day, hour, minute; the on time lands in wakealarm and the
		// off time becomes the next scheduled alarm.
		setPowerOnOff(app, new int[] {2030, 1, 2, 8, 0}, new int[] {2030, 1, 1, 20, 30}, true);
		String times = String.format("%tF %<tR %tF %<tR %tF %<tR", weekly, 1000L * Gpio.read(WAKEALARM), alarms.peekNextScheduledAlarm().triggerAtTime);
		setPowerOnOff(app, "00:00", "23:00", weekon, false);
		enableAlertPowerOn(app, 1900000000000L, PendingIntent.getBroadcast(app, 1, new Intent(), PendingIntent.FLAG_IMMUTABLE));
		// Today's 00:00 has already passed, so the weekly power-on falls on this weekday next
		// week; 1900000000000 ms is written to wakealarm as 1900000000 seconds.
		day.add(Calendar.DATE, 7);
		assertEquals(String.format("%tF 00:00 2030-01-02 08:00 2030-01-01 20:30 1900000000 1", day), times + " " + node(WAKEALARM) + " " + alarms.getScheduledAlarms().size());
	}

	@Test
	public void displayAndBoard() {
		hideNavBar(app);
		hideStatusBar(app);
		showNavBar(app);
		GpioTest.pins("lcd_bl", "usb0", "usb_otg", "led0", "led1");
		setLCDLightCtrl(app, 1);
		setHdmiOutputMode(app, "720p");
		setSystemBrightness(app, 99);
		SetSystemLanguage(app, Locale.GERMANY);
		setOrientation(app, "90");
		setProperty("ro.serialno", "S1");
		setUsbOtgMode(true);
		setLed0On(false);
		setLed1On(true);
		// The nav bar reads true because showNavBar ran after hideNavBar, while the status bar
		// stays hidden.
		assertEquals("[true, false, 1, 720p, 99, de_DE, 90, S1, 320x470, , true, true, false, true]", "" + List.of(isNavBarOn(app), isStatusBarOn(app),
				Gpio.readGpio("lcd_bl"), getHdmiMode(app), getSystemBrightness(app), GetSystemLanguage(app), getOrientation(), getSerialNumber(),
				getMainScreenSize(app), getSecondScreenSize(app), setUsbPowerEnabld(0, true), getUsbOtgMode(), getLed0Status(), getLed1Status()));
	}

	@Test
	public void network() {
		var manager = app.getSystemService(ConnectivityManager.class);
		manager.getNetworkCapabilities(new Network(1)).addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET);
		var link = new LinkProperties();
		link.addLinkAddress(new LinkAddress("10.0.0.2/8"));
		link.addDnsServer(InetAddresses.parseNumericAddress("10.0.0.1"));
		shadowOf(manager).setLinkProperties(new Network(1), link);
		setEthernetPppoe(app, "u", "p");
		setAirplaneModeOn(app, true);
		setWifiApEnabled(app, false, true, "ap", "pw");
		var ap = getWifiApConfiguration(app);
		setMobileRoamingEnabled(app, true);
		setIpWhiteListEnable(app, true, "10.0.0.9");
		// Captured before setMobileNetworkType, so the list shows -1 and then 9.
		int before = getMobileNetworkType(app);
		setMobileNetworkType(app, 9);
		assertEquals("[-1, 10.0.0.2, 255.0.0.0, 10.0.0.1, , pppoe, true, true, ap, pw, true, 9, 10.0.0.9]", "" + List.of(before,
				getEthernetIpAddress(app), getEthernetNetMask(app), getEthernetDns1(app), getEthernetDns2(app), getEthernetMode(app), isMobile(app), isAirplaneModeOn(app),
				ap.SSID, ap.preSharedKey, app.getSystemService(TelephonyManager.class).isDataRoamingEnabled(),
				getMobileNetworkType(app), getProperty("persist.uniwin.ip_whitelist")));
	}
}
