/*
 * Gives one static entry point for device control by combining Android system services, system
 * properties, su shell commands and sysfs files written through Gpio. The only mutable state is
 * disabledBars, the bar-disable mask this class last applied, which the show, hide and query bar
 * methods all read and update. Scheduled power on/off splits across two mechanisms: the RTC
 * wakealarm file holds the power-on time, and an exact AlarmManager alarm fires a shutdown intent
 * for the power-off time. setPowerOnOff, enableAlertPowerOn and disableAlertPowerOn all write the
 * same wakealarm file, so the latest call replaces any earlier power-on time.
 */
package android.uniwin;

import android.app.*;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.input.InputManager;
import android.net.*;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.*;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;

import com.android.internal.net.VpnProfile;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.GeneralSecurityException;
import java.util.*;

public class UniwinAPI {
	/**
	 * Watchdog sysfs directory; enable, feed and timeout are appended to it by the watchdog
	 * methods.
	 */
	private static final String WDT = "/sys/class/watchdog/wdt/";
	/**
	 * Takes an epoch time in seconds; writing 0 clears the pending wake.
	 */
	private static final String WAKEALARM = "/sys/class/rtc/rtc0/wakealarm";
	/**
	 * Value is comma-separated: a mode (dhcp, static or pppoe) followed by that mode's parameters;
	 * the key with ".enabled" appended holds the on/off flag.
	 */
	private static final String ETHERNET = "persist.uniwin.ethernet";
	private static final int NAV_BAR = StatusBarManager.DISABLE_HOME | StatusBarManager.DISABLE_BACK | StatusBarManager.DISABLE_RECENT;
	private static final int STATUS_BAR = StatusBarManager.DISABLE_EXPAND | StatusBarManager.DISABLE_NOTIFICATION_ICONS
			| StatusBarManager.DISABLE_SYSTEM_INFO | StatusBarManager.DISABLE_CLOCK;
	/**
	 * Starts at 0 (nothing disabled) and is updated only by disableBars, so bar changes made
	 * outside this class are not reflected here.
	 */
	private static int disabledBars;

	public static String getUniwinApiVersion() {
		return "1.0";
	}

	/**
	 * Passes cmd as a single argument to su -c and blocks until the process exits, returning its
	 * exit code; -1 if the process cannot be started or the wait is interrupted.
	 */
	public static int execSuCmd(String cmd) {
		try {
			return Runtime.getRuntime().exec(new String[] {"su", "-c", cmd}).waitFor();
		} catch (Exception e) {
		}
		return -1;
	}
	public static String getProperty(String key) {
		return SystemProperties.get(key);
	}

	public static void setProperty(String key, String value) {
		SystemProperties.set(key, value);
	}

	public static void reboot(final Context context) {
		reboot(context, false);
	}

	public static void reboot(final Context context, boolean bShowDialog) {
		context.startActivity(powerIntent(Intent.ACTION_REBOOT, bShowDialog));
	}

	public static void shutdown(final Context context) {
		shutdown(context, false);
	}

	public static void shutdown(final Context context, boolean bShowDialog) {
		context.startActivity(powerIntent(Intent.ACTION_REQUEST_SHUTDOWN, bShowDialog));
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK is needed because the caller's Context may not be an Activity;
	 * EXTRA_KEY_CONFIRM controls whether a confirmation dialog is shown.
	 */
	private static Intent powerIntent(String action, boolean bShowDialog) {
		return new Intent(action).putExtra(Intent.EXTRA_KEY_CONFIRM, bShowDialog).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	/**
	 * Linear scan of running processes for an exact process-name match; null when none matches.
	 */
	private static RunningAppProcessInfo process(Context context, String processName) {
		for (RunningAppProcessInfo info : context.getSystemService(ActivityManager.class).getRunningAppProcesses()) {
			if (info.processName.equals(processName)) {
				return info;
			}
		}
		return null;
	}

	public static boolean isRunningForeground(Context mContext, String packName) {
		RunningAppProcessInfo info = process(mContext, packName);
		if (info != null) {
			return info.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		}
		return false;
	}

	/**
	 * Any importance value above FOREGROUND (e.g. visible, service or cached) counts as
	 * background; a process that is not running gives false.
	 */
	public static boolean isRuningBackground(Context context, String packageName) {
		RunningAppProcessInfo info = process(context, packageName);
		if (info != null) {
			return info.importance > RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		}
		return false;
	}

	public static boolean setUsbPowerEnabld(int usbidx, boolean enabld) {
		// Writes the pin named "usb" plus the index, e.g. usbidx 1 goes to
		// /sys/class/gpio_sw/usb1/data; true only when that write returned 0.
		return Gpio.writeGpio("usb" + usbidx, enabld ? 1 : 0) == 0;
	}

	public static String screenCap() {
		// File name is the current epoch milliseconds plus ".png", placed in the external storage
		// root.
		return screenCap(Environment.getExternalStorageDirectory().getPath(), System.currentTimeMillis() + ".png");
	}

	public static String screenCap(String imgPath, String imgName) {
		String file = new File(imgPath, imgName).getPath();
		// Returns the full path only when screencap exits with 0; any failure yields "".
		if (execSuCmd("screencap -p " + file) == 0) {
			return file;
		}
		return "";
	}

	/**
	 * Stores the mask before applying it, because each show/hide call builds its mask from the
	 * stored one. E.g. hideStatusBar then hideNavBar gives STATUS_BAR|NAV_BAR, and a later
	 * showNavBar clears only the NAV_BAR bits.
	 */
	private static void disableBars(Context context, int flags) {
		disabledBars = flags;
		context.getSystemService(StatusBarManager.class).disable(flags);
	}

	public static void showNavBar(final Context context) {
		disableBars(context, disabledBars & ~NAV_BAR);
	}

	public static void hideNavBar(final Context context) {
		disableBars(context, disabledBars | NAV_BAR);
	}

	/**
	 * Answers from the cached mask, not by querying the system.
	 */
	public static boolean isNavBarOn(final Context context) {
		return (disabledBars & NAV_BAR) == 0;
	}

	public static void showStatusBar(final Context context) {
		disableBars(context, disabledBars & ~STATUS_BAR);
	}

	public static void hideStatusBar(final Context context) {
		disableBars(context, disabledBars | STATUS_BAR);
	}

	public static boolean isStatusBarOn(final Context context) {
		return (disabledBars & STATUS_BAR) == 0;
	}

	public static void setLCDLightCtrl(final Context context, int lcdbacklight_on) {
		// The value is written as-is to the lcd_bl data node, and the write result is discarded.
		Gpio.writeGpio("lcd_bl", lcdbacklight_on);
	}

	public static void setInputEventCtrl(final Context context, boolean inputEvent) {
		InputManager inputManager = context.getSystemService(InputManager.class);
		// Applies to every input device id reported at call time; devices that appear later are
		// not affected.
		for (int id : inputManager.getInputDeviceIds()) {
			if (inputEvent) {
				inputManager.enableInputDevice(id);
			} else {
				inputManager.disableInputDevice(id);
			}
		}
	}

	public static void screenOn(final Context context) {
		// PowerManager wake/sleep calls take a time in the uptimeMillis base, not wall-clock time.
		context.getSystemService(PowerManager.class).wakeUp(SystemClock.uptimeMillis());
	}

	public static void screenOff(final Context context) {
		context.getSystemService(PowerManager.class).goToSleep(SystemClock.uptimeMillis());
	}

	public static void setHDMIHotPlug(final Context context, int value) {
		setProperty("persist.uniwin.hdmi_hotplug", String.valueOf(value));
	}

	public static int getSystemBrightness(final Context context) {
		// Returns 0 when the brightness setting is absent.
		return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
	}

	public static void SetSystemLanguage(Context context, Locale locale) {
		// Only stores the tag in persist.sys.locale; GetSystemLanguage reads it back from there.
		setProperty("persist.sys.locale", locale.toLanguageTag());
	}

	public static Locale GetSystemLanguage(Context context) {
		String tag = getProperty("persist.sys.locale");
		// An unset property reads as empty, which falls back to the process default Locale.
		return tag.isEmpty() ? Locale.getDefault() : Locale.forLanguageTag(tag);
	}

	public static void setSystemBrightness(final Context context, int value) {
		Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, value);
	}

	public static String getSerialNumber() {
		return getProperty("ro.serialno");
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	public static String getAndroidVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getKernelVersion() {
		return System.getProperty("os.version");
	}

	public static String getFirmwareVersion() {
		return Build.DISPLAY;
	}

	/**
	 * index follows DisplayManager.getDisplays order (0 main, 1 second); returns "" when no
	 * display exists at that index, otherwise the real pixel size such as "1920x1080".
	 */
	private static String screenSize(Context context, int index) {
		Display[] displays = context.getSystemService(DisplayManager.class).getDisplays();
		if (index >= displays.length) {
			return "";
		}
		Point size = new Point();
		displays[index].getRealSize(size);
		return size.x + "x" + size.y;
	}

	public static String getMainScreenSize(final Context context) {
		return screenSize(context, 0);
	}

	public static String getSecondScreenSize(final Context context) {
		return screenSize(context, 1);
	}

	public static long getTotalMemorySize() {
		try (Scanner scanner = new Scanner(new File("/proc/meminfo"))) {
			// MemTotal in /proc/meminfo is in kB, so e.g. 2048000 becomes 2097152000 bytes; a
			// missing file or failed match lands in the catch and returns 0.
			scanner.findWithinHorizon("MemTotal:\\s*(\\d+)", 0);
			return Long.parseLong(scanner.match().group(1)) * 1024;
		} catch (Exception e) {
		}
		return 0L;
	}

	public static long getTotalInternalMemorySize() {
		return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
	}

	public static String getOrientation() {
		// Defaults to "0" degrees when the property is unset.
		return SystemProperties.get("persist.uniwin.orientation", "0");
	}

	/**
	 * orientation is a degree string; auto-rotate is turned off so USER_ROTATION takes effect, and
	 * "270" becomes rotation 3. A non-numeric value throws only after the property has already
	 * been stored.
	 */
	public static void setOrientation(Context context, String orientation) {
		setProperty("persist.uniwin.orientation", orientation);
		Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
		Settings.System.putInt(context.getContentResolver(), Settings.System.USER_ROTATION, Integer.parseInt(orientation) / 90);
	}

	/**
	 * Each array is {year, month 1-12, day, hour, minute}; the month is reduced by 1 for
	 * GregorianCalendar's 0-based months. The old schedule is always cleared first, so on_off
	 * false only cancels.
	 */
	public static void setPowerOnOff(Context mContext, int[] timeon, int[] timeoff, boolean on_off) {
		delAllPowerOnOff(mContext);
		if (on_off) {
			schedulePowerOnOff(mContext, new GregorianCalendar(timeon[0], timeon[1] - 1, timeon[2], timeon[3], timeon[4]).getTimeInMillis(),
					new GregorianCalendar(timeoff[0], timeoff[1] - 1, timeoff[2], timeoff[3], timeoff[4]).getTimeInMillis());
		}
	}

	public static void setPowerOnOff(Context mContext, String timeon, String timeoff, int[] weekon, boolean on_off) {
		delAllPowerOnOff(mContext);
		// weekon is indexed by DAY_OF_WEEK - 1, so index 0 is Sunday and 6 Saturday; 1 enables a
		// day. Nothing is scheduled when no enabled day is found (on is -1).
		long on = nextOnDay(timeon, weekon);
		if (on_off && on > 0) {
			schedulePowerOnOff(mContext, on, nextOnDay(timeoff, weekon));
		}
	}

	/** The next HH:mm on a day that weekon enables, or -1. */
	private static long nextOnDay(String time, int[] weekon) {
		// Starts at today with the given HH:mm and zero seconds, then advances one day per pass.
		Calendar now = Calendar.getInstance();
		String[] hourMinute = time.split(":");
		Calendar calendar = new GregorianCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE),
				Integer.parseInt(hourMinute[0]), Integer.parseInt(hourMinute[1]));
		// Eight passes let a time already past today still match the same weekday next week. E.g.
		// now Monday 10:00, time "08:00", only Monday enabled: today's 08:00 is not after now,
		// days 1-6 are disabled, and day 7 returns next Monday 08:00.
		for (int day = 0; day < 8; day++, calendar.add(Calendar.DATE, 1)) {
			if (calendar.after(now) && weekon[calendar.get(Calendar.DAY_OF_WEEK) - 1] == 1) {
				return calendar.getTimeInMillis();
			}
		}
		return -1;
	}

	private static void schedulePowerOnOff(Context context, long on, long off) {
		// The wakealarm file expects seconds, so the millisecond time is divided by 1000;
		// power-off uses a separate exact RTC_WAKEUP alarm.
		Gpio.write(WAKEALARM, on / 1000);
		context.getSystemService(AlarmManager.class).setExact(AlarmManager.RTC_WAKEUP, off, shutdownSender(context));
	}

	/**
	 * Builds the same request code and an equal intent on every call, so the PendingIntent made
	 * here matches the one scheduled earlier and cancel can remove it.
	 */
	private static PendingIntent shutdownSender(Context context) {
		return PendingIntent.getActivity(context, 0, powerIntent(Intent.ACTION_REQUEST_SHUTDOWN, false), PendingIntent.FLAG_IMMUTABLE);
	}

	public static void delAllPowerOnOff(Context context, boolean delTimerShutdownTask) {
		Gpio.write(WAKEALARM, 0);
		if (delTimerShutdownTask) {
			context.getSystemService(AlarmManager.class).cancel(shutdownSender(context));
		}
	}

	public static void delAllPowerOnOff(Context context) {
		delAllPowerOnOff(context, true);
	}

	public static void installApp(String apkFile) {
		execSuCmd("pm install -r " + apkFile);
	}

	public static int installAPP(Context context, String appPath, long appPathLen, boolean instAfterReset) {
		// Returns the pm exit code, or -1 if su could not run; the reboot happens only after a
		// successful install when instAfterReset is set.
		int code = execSuCmd("pm install -r " + appPath);
		if (code == 0 && instAfterReset) {
			reboot(context);
		}
		return code;
	}

	public static void uninstallApp(String pkgName) {
		execSuCmd("pm uninstall " + pkgName);
	}

	public static void forceStopApp(String pkgName) {
		execSuCmd("am force-stop " + pkgName);
	}

	public static void startApp(String packageName, String packageActivity) {
		// Component is passed as package/activity, e.g. startApp("pkg", ".MainActivity") runs am
		// start -n pkg/.MainActivity.
		execSuCmd("am start -n " + packageName + "/" + packageActivity);
	}

	public static void setIpWhiteListEnable(final Context context, boolean enable, String iplist) {
		// Disabling stores an empty string, discarding the list.
		setProperty("persist.uniwin.ip_whitelist", enable ? iplist : "");
	}

	public static String getHdmiMode(final Context context) {
		return getProperty("persist.uniwin.hdmi_mode");
	}

	public static void setHdmiOutputMode(Context context, String mode) {
		setProperty("persist.uniwin.hdmi_mode", mode);
	}

	public static void setTime(final Context context, int year, int month, int day, int hour, int minute, int second, int millis) {
		// month is 1-12 and the calendar has whole-second precision, so millis is added to the
		// resulting epoch time.
		setTime(context, new GregorianCalendar(year, month - 1, day, hour, minute, second).getTimeInMillis() + millis);
	}

	public static void setTime(final Context context, long date_time) {
		context.getSystemService(AlarmManager.class).setTime(date_time);
	}

	public static void setTimeZone(final Context context, String timeZoneName) {
		context.getSystemService(AlarmManager.class).setTimeZone(timeZoneName);
	}

	public static void otaUpgrade(final Context context, String updateZipPath) {
		// Gpio.write is reused for a plain file, so ROOT applies here too; the recovery reboot
		// happens only when the command file was written.
		if (Gpio.write("/cache/recovery/command", "--update_package=" + updateZipPath + "\n") == 0) {
			context.getSystemService(PowerManager.class).reboot("recovery");
		}
	}

	/**
	 * Unknown or missing capabilities count as not having the transport.
	 */
	private static boolean hasTransport(Context context, Network network, int transport) {
		NetworkCapabilities capabilities = context.getSystemService(ConnectivityManager.class).getNetworkCapabilities(network);
		return capabilities != null && capabilities.hasTransport(transport);
	}

	/**
	 * Takes the first network with an ethernet transport. With none, it returns empty
	 * LinkProperties, so the getters below yield "" instead of needing a null check.
	 */
	private static LinkProperties ethernet(Context context) {
		ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
		for (Network network : manager.getAllNetworks()) {
			if (hasTransport(context, network, NetworkCapabilities.TRANSPORT_ETHERNET)) {
				return manager.getLinkProperties(network);
			}
		}
		return new LinkProperties();
	}

	/**
	 * Returns "" when the list has no entry at index.
	 */
	private static String host(List<InetAddress> addresses, int index) {
		return index < addresses.size() ? addresses.get(index).getHostAddress() : "";
	}

	public static String getEthernetMode(final Context context) {
		return SystemProperties.get(ETHERNET, "dhcp").split(",")[0];
	}

	public static String getEthernetIpAddress(final Context context) {
		return host(ethernet(context).getAddresses(), 0);
	}

	public static String getEthernetGateWay(final Context context) {
		// Uses the gateway of the first default route found.
		for (RouteInfo route : ethernet(context).getRoutes()) {
			if (route.isDefaultRoute()) {
				return route.getGateway().getHostAddress();
			}
		}
		return "";
	}

	public static String getEthernetNetMask(final Context context) {
		for (LinkAddress address : ethernet(context).getLinkAddresses()) {
			// Only the first link address is used: its prefix length masks an all-ones address,
			// e.g. prefix 24 gives 255.255.255.0.
			return new IpPrefix(InetAddresses.parseNumericAddress("255.255.255.255"), address.getPrefixLength()).getAddress().getHostAddress();
		}
		return "";
	}

	public static String getEthernetHwaddr(final Context context) {
		try {
			// Any failure, such as no ethernet interface or no hardware address, ends in the catch
			// and returns "".
			return MacAddress.fromBytes(NetworkInterface.getByName(ethernet(context).getInterfaceName()).getHardwareAddress()).toString();
		} catch (Exception e) {
		}
		return "";
	}

	public static String getEthernetDns1(final Context context) {
		return host(ethernet(context).getDnsServers(), 0);
	}

	public static String getEthernetDns2(final Context context) {
		return host(ethernet(context).getDnsServers(), 1);
	}

	public static boolean isMobile(Context context) {
		// Only the currently active network is checked, not every connected one.
		return hasTransport(context, context.getSystemService(ConnectivityManager.class).getActiveNetwork(), NetworkCapabilities.TRANSPORT_CELLULAR);
	}

	public static boolean isWiFi(Context context) {
		return hasTransport(context, context.getSystemService(ConnectivityManager.class).getActiveNetwork(), NetworkCapabilities.TRANSPORT_WIFI);
	}

	public static boolean isAirplaneModeOn(Context context) {
		return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
	}

	public static void setAirplaneModeOn(Context context, boolean enable_on) {
		context.getSystemService(ConnectivityManager.class).setAirplaneMode(enable_on);
	}

	public static void setEthernetDHCP(final Context context) {
		setProperty(ETHERNET, "dhcp");
	}

	public static void setEthernetManual(final Context context, String ip, String netmask, String width, String dns1, String dns2) {
		// Stored in the order static,ip,netmask,width,dns1,dns2, matching the field positions
		// getEthernetMode reads from.
		setProperty(ETHERNET, String.join(",", "static", ip, netmask, width, dns1, dns2));
	}

	public static void setEthernetPppoe(final Context context, String username, String password) {
		setProperty(ETHERNET, String.join(",", "pppoe", username, password));
	}

	public static void setEthernetEnabled(final Context context, boolean enabled) {
		// Key is persist.uniwin.ethernet.enabled, with "1" for on and "0" for off.
		setProperty(ETHERNET + ".enabled", enabled ? "1" : "0");
	}

	public static void setWifiApEnabled(final Context context, boolean enabled, boolean auth, String ssid, String passwd) {
		WifiConfiguration config = new WifiConfiguration();
		config.SSID = ssid;
		// auth selects WPA2_PSK, otherwise an open network; the configuration is saved before the
		// hotspot is toggled so that a start uses it.
		config.allowedKeyManagement.set(auth ? WifiConfiguration.KeyMgmt.WPA2_PSK : WifiConfiguration.KeyMgmt.NONE);
		config.preSharedKey = passwd;
		setWifiApConfiguration(context, config);
		setWifiApEnabled(context, enabled);
	}

	public static boolean isWifiApEnable(final Context context) {
		return context.getSystemService(WifiManager.class).isWifiApEnabled();
	}

	public static String getProviderName(final Context context) {
		return context.getSystemService(TelephonyManager.class).getNetworkOperatorName();
	}

	public static void setModileDataEnable(final Context context, boolean enabled) {
		context.getSystemService(TelephonyManager.class).setDataEnabled(enabled);
	}

	public static boolean isMobileModuleExisted(final Context context) {
		return context.getSystemService(TelephonyManager.class).getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
	}

	public static WifiConfiguration getWifiApConfiguration(final Context context) {
		return context.getSystemService(WifiManager.class).getWifiApConfiguration();
	}

	public static void setWifiApConfiguration(Context mContext, WifiConfiguration wifiConfig) {
		mContext.getSystemService(WifiManager.class).setWifiApConfiguration(wifiConfig);
	}

	public static void setWifiApEnabled(final Context context, boolean enable) {
		WifiManager wifiManager = context.getSystemService(WifiManager.class);
		if (enable) {
			// A null configuration makes the hotspot start with the saved soft-AP configuration.
			wifiManager.startTetheredHotspot(null);
		} else {
			wifiManager.stopSoftAp();
		}
	}

	public static void setUsbOtgMode(boolean otg_on) {
		Gpio.writeGpio("usb_otg", otg_on ? 1 : 0);
	}

	public static boolean getUsbOtgMode() {
		// A failed read returns -1 and therefore reports false.
		return Gpio.readGpio("usb_otg") == 1;
	}

	public static void setLed0On(boolean led_on) {
		Gpio.writeGpio("led0", led_on ? 1 : 0);
	}

	public static boolean getLed0Status() {
		return Gpio.readGpio("led0") == 1;
	}

	public static void setLed1On(boolean led_on) {
		Gpio.writeGpio("led1", led_on ? 1 : 0);
	}

	public static boolean getLed1Status() {
		return Gpio.readGpio("led1") == 1;
	}

	public static void factoryReset(Context context) {
		// Limiting the broadcast to the "android" package makes the framework the only receiver.
		context.sendBroadcast(new Intent(Intent.ACTION_FACTORY_RESET).setPackage("android"));
	}

	public static void prepareVpn(String originalPackage, String currentPackage) {
		// Uses the process's current Application rather than a caller Context, and the calling
		// user's id.
		ActivityThread.currentApplication().getSystemService(VpnManager.class).prepareVpn(originalPackage, currentPackage, UserHandle.myUserId());
	}

	public static Object getLegacyVpnInfo() {
		return ActivityThread.currentApplication().getSystemService(VpnManager.class).getLegacyVpnInfo(UserHandle.myUserId());
	}

	public static void startLegacyVpn(Context mContext, Object profile) {
		// profile must be a VpnProfile; any other type throws ClassCastException.
		mContext.getSystemService(VpnManager.class).startLegacyVpn((VpnProfile) profile);
	}

	public static boolean checkSystemPackage(File file, VerifyProgressListener mProgressListener) {
		try {
			// Verification reports progress through the listener, and the null argument means no
			// deprecation file is checked.
			RecoverySystem.verifyPackage(file, mProgressListener, null);
			return true;
		} catch (IOException | GeneralSecurityException e) {
			// Both verification failures are reported with code -1 and the exception as reason
			// before returning false.
			mProgressListener.onVerifyFailed(-1, e);
		}
		return false;
	}

	/**
	 * Because it extends RecoverySystem.ProgressListener, the declared onProgress is the callback
	 * that verifyPackage invokes during verification.
	 */
	public interface VerifyProgressListener extends RecoverySystem.ProgressListener {
		void onProgress(int progress);
		void onVerifyFailed(int errCode, Object errReason);
	}

	public static void setMobileNetworkType(Context context, int networkType) {
		Settings.Global.putInt(context.getContentResolver(), Settings.Global.PREFERRED_NETWORK_MODE, networkType);
	}

	public static void setMobileRoamingEnabled(Context context, boolean enabled) {
		context.getSystemService(TelephonyManager.class).setDataRoamingEnabled(enabled);
	}

	public static int getMobileNetworkType(Context context) {
		// Returns -1 when the preferred network mode setting is absent.
		return Settings.Global.getInt(context.getContentResolver(), Settings.Global.PREFERRED_NETWORK_MODE, -1);
	}

	public static void saveLockPin(Context context, String pin) {
		// Stored in the private "uniwin" preferences; apply() writes asynchronously.
		context.getSharedPreferences("uniwin", Context.MODE_PRIVATE).edit().putString("pin", pin).apply();
	}

	public static void unlockPin(Context context) {
		// Supplies the saved PIN, or "" when none was ever saved.
		context.getSystemService(TelephonyManager.class).supplyPin(context.getSharedPreferences("uniwin", Context.MODE_PRIVATE).getString("pin", ""));
	}

	public static void setdisplaydevice(int pipe, int dev_type, int mode) {
		// Writes persist.uniwin.display<pipe> as "dev_type,mode", e.g. pipe 1, type 2, mode 5
		// gives display1 = "2,5".
		setProperty("persist.uniwin.display" + pipe, dev_type + "," + mode);
	}

	public static int enableWdt(Context context) {
		// Returns 0 when the enable file was written, -1 otherwise.
		return Gpio.write(WDT + "enable", 1);
	}

	public static void disableWdt() {
		Gpio.write(WDT + "enable", 0);
	}

	public static void clrWdtCnt() {
		// Writing 1 to feed restarts the watchdog countdown.
		Gpio.write(WDT + "feed", 1);
	}

	public static int setWdtTimer(int second) {
		return Gpio.write(WDT + "timeout", second);
	}

	/**
	 * Sets both an exact alarm for a running device and the RTC wakealarm in seconds for powering
	 * on; this replaces any power-on time set by setPowerOnOff.
	 */
	public static void enableAlertPowerOn(Context context, long triggerAtMillis, PendingIntent alertSender) {
		context.getSystemService(AlarmManager.class).setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, alertSender);
		Gpio.write(WAKEALARM, triggerAtMillis / 1000);
	}

	public static void disableAlertPowerOn(Context context, PendingIntent alertSender) {
		context.getSystemService(AlarmManager.class).cancel(alertSender);
		// Clearing the shared wakealarm also drops a power-on time set by setPowerOnOff.
		Gpio.write(WAKEALARM, 0);
	}
}
