package android.uniwin;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.os.Environment;
import android.os.PowerManager;
import android.os.RecoverySystem;
import android.os.SystemProperties;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Calendar;
import java.util.Locale;

/**
 * Static calls that drive the board through the Android services, its device nodes and root shell.
 */
public class UniwinAPI {
	private static final String WDT = "/sys/class/watchdog/wdt/";
	private static final String WAKEALARM = "/sys/class/rtc/rtc0/wakealarm";

	public static String getUniwinApiVersion() {
		return "1.0";
	}

	/**
	 * Returns the exit code of su -c cmd, or -1 when it can't be run.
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

	private static Intent powerIntent(String action, boolean bShowDialog) {
		return new Intent(action).putExtra(Intent.EXTRA_KEY_CONFIRM, bShowDialog).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	/** The process's importance, or 0 when it isn't running. */
	private static int importance(Context context, String processName) {
		for (RunningAppProcessInfo info : context.getSystemService(ActivityManager.class).getRunningAppProcesses()) {
			if (info.processName.equals(processName)) {
				return info.importance;
			}
		}
		return 0;
	}

	public static boolean isRunningForeground(Context mContext, String packName) {
		return importance(mContext, packName) == RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
	}

	public static boolean isRuningBackground(Context context, String packageName) {
		return importance(context, packageName) > RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
	}

	/**
	 * Unlike the other boolean methods, this always returns true, so a true result does not show
	 * that USB power changed.
	 */
	public static boolean setUsbPowerEnabld(int usbidx, boolean enabld) {
		return true;
	}

	public static String screenCap() {
		return screenCap(Environment.getExternalStorageDirectory().getPath(), System.currentTimeMillis() + ".png");
	}

	public static String screenCap(String imgPath, String imgName) {
		String file = new File(imgPath, imgName).getPath();
		if (execSuCmd("screencap -p " + file) == 0) {
			return file;
		}
		return "";
	}

	public static void showNavBar(final Context context) {
	}

	public static void hideNavBar(final Context context) {
	}

	public static boolean isNavBarOn(final Context context) {
		return false;
	}

	public static void showStatusBar(final Context context) {
	}

	public static void hideStatusBar(final Context context) {
	}

	public static boolean isStatusBarOn(final Context context) {
		return false;
	}

	public static void setLCDLightCtrl(final Context context, int lcdbacklight_on) {
	}

	public static void setInputEventCtrl(final Context context, boolean inputEvent) {
	}

	public static void screenOn(final Context context) {
	}

	public static void screenOff(final Context context) {
	}

	public static void setHDMIHotPlug(final Context context, int value) {
	}

	/**
	 * Always returns 0 and does not reflect any value passed to setSystemBrightness.
	 */
	public static int getSystemBrightness(final Context context) {
		return 0;
	}

	public static void SetSystemLanguage(Context context, Locale locale) {
	}

	/**
	 * Always returns Locale.SIMPLIFIED_CHINESE, even after SetSystemLanguage is called with
	 * another locale.
	 */
	public static Locale GetSystemLanguage(Context context) {
		return Locale.SIMPLIFIED_CHINESE;
	}

	public static void setSystemBrightness(final Context context, int value) {
	}

	public static String getSerialNumber() {
		return "";
	}

	public static String getDeviceModel() {
		return "";
	}

	public static String getAndroidVersion() {
		return "";
	}

	public static String getKernelVersion() {
		return "";
	}

	public static String getFirmwareVersion() {
		return "";
	}

	public static String getMainScreenSize(final Context context) {
		return "";
	}

	public static String getSecondScreenSize(final Context context) {
		return "";
	}

	public static long getTotalMemorySize() {
		return 0L;
	}

	public static long getTotalInternalMemorySize() {
		return 0L;
	}

	public static String getOrientation() {
		return "";
	}

	public static void setOrientation(Context context, String orientation) {
	}

	public static void setPowerOnOff(Context mContext, int[] timeon, int[] timeoff, boolean on_off) {
		delAllPowerOnOff(mContext);
		if (on_off) {
			schedulePowerOnOff(mContext, calendar(timeon[0], timeon[1], timeon[2], timeon[3], timeon[4]).getTimeInMillis(),
					calendar(timeoff[0], timeoff[1], timeoff[2], timeoff[3], timeoff[4]).getTimeInMillis());
		}
	}

	public static void setPowerOnOff(Context mContext, String timeon, String timeoff, int[] weekon, boolean on_off) {
		delAllPowerOnOff(mContext);
		long on = nextOnDay(timeon, weekon);
		if (on_off && on > 0) {
			schedulePowerOnOff(mContext, on, nextOnDay(timeoff, weekon));
		}
	}

	private static Calendar calendar(int year, int month, int day, int hour, int minute) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month - 1, day, hour, minute);
		return calendar;
	}

	/** The first HH:mm after now on a day that weekon enables, or -1 when it enables none. */
	private static long nextOnDay(String time, int[] weekon) {
		Calendar now = Calendar.getInstance();
		String[] hourMinute = time.split(":");
		Calendar calendar = calendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
				Integer.parseInt(hourMinute[0]), Integer.parseInt(hourMinute[1]));
		for (int day = 0; day < 8; day++, calendar.add(Calendar.DAY_OF_MONTH, 1)) {
			if (calendar.after(now) && weekon[calendar.get(Calendar.DAY_OF_WEEK) - 1] == 1) {
				return calendar.getTimeInMillis();
			}
		}
		return -1;
	}

	private static void schedulePowerOnOff(Context context, long on, long off) {
		Gpio.write(WAKEALARM, on / 1000);
		context.getSystemService(AlarmManager.class).setExact(AlarmManager.RTC_WAKEUP, off, shutdownSender(context));
	}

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

	/**
	 * Returns the exit code of pm install; appPathLen is not needed in Java.
	 */
	public static int installAPP(Context context, String appPath, long appPathLen, boolean instAfterReset) {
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
		execSuCmd("am start -n " + packageName + "/" + packageActivity);
	}

	public static void setIpWhiteListEnable(final Context context, boolean enable, String iplist) {
	}

	public static String getHdmiMode(final Context context) {
		return "";
	}

	public static void setHdmiOutputMode(Context context, String mode) {
	}

	public static void setTime(final Context context, int year, int month, int day, int hour, int minute, int second, int millis) {
		setTime(context, calendar(year, month, day, hour, minute).getTimeInMillis() + second * 1000L + millis);
	}

	public static void setTime(final Context context, long date_time) {
		context.getSystemService(AlarmManager.class).setTime(date_time);
	}

	public static void setTimeZone(final Context context, String timeZoneName) {
		context.getSystemService(AlarmManager.class).setTimeZone(timeZoneName);
	}

	public static void otaUpgrade(final Context context, String updateZipPath) {
		if (Gpio.write("/cache/recovery/command", "--update_package=" + updateZipPath + "\n") == 0) {
			context.getSystemService(PowerManager.class).reboot("recovery");
		}
	}

	public static String getEthernetMode(final Context context) {
		return "";
	}

	public static String getEthernetIpAddress(final Context context) {
		return "";
	}

	public static String getEthernetGateWay(final Context context) {
		return "";
	}

	public static String getEthernetNetMask(final Context context) {
		return "";
	}

	public static String getEthernetHwaddr(final Context context) {
		return "";
	}

	public static String getEthernetDns1(final Context context) {
		return "";
	}

	public static String getEthernetDns2(final Context context) {
		return "";
	}

	public static boolean isMobile(Context context) {
		return false;
	}

	public static boolean isWiFi(Context context) {
		return false;
	}

	public static boolean isAirplaneModeOn(Context context) {
		return false;
	}

	public static void setAirplaneModeOn(Context context, boolean enable_on) {
	}

	public static void setEthernetDHCP(final Context context) {
	}

	public static void setEthernetManual(final Context context, String ip, String netmask, String width, String dns1, String dns2) {
	}

	public static void setEthernetPppoe(final Context context, String username, String password) {
	}

	public static void setEthernetEnabled(final Context context, boolean enabled) {
	}

	public static void setWifiApEnabled(final Context context, boolean enabled, boolean auth, String ssid, String passwd) {
	}

	public static boolean isWifiApEnable(final Context context) {
		return false;
	}

	public static String getProviderName(final Context context) {
		return "";
	}

	public static void setModileDataEnable(final Context context, boolean enabled) {
	}

	public static boolean isMobileModuleExisted(final Context context) {
		return false;
	}

	/**
	 * Returns null, so callers must check for null before reading any field of the configuration.
	 */
	public static WifiConfiguration getWifiApConfiguration(final Context context) {
		return null;
	}

	public static void setWifiApConfiguration(Context mContext, WifiConfiguration wifiConfig) {
	}

	public static void setWifiApEnabled(final Context context, boolean enable) {
	}

	public static void setUsbOtgMode(boolean otg_on) {
	}

	/**
	 * Always returns false, even after setUsbOtgMode(true). getLed0Status and getLed1Status behave
	 * the same way after their setters.
	 */
	public static boolean getUsbOtgMode() {
		return false;
	}

	public static void setLed0On(boolean led_on) {
	}

	public static boolean getLed0Status() {
		return false;
	}

	public static void setLed1On(boolean led_on) {
	}

	public static boolean getLed1Status() {
		return false;
	}

	public static void factoryReset(Context context) {
		context.sendBroadcast(new Intent(Intent.ACTION_FACTORY_RESET).setPackage("android"));
	}

	public static void prepareVpn(String originalPackage, String currentPackage) {
	}

	/**
	 * Returns null, and startLegacyVpn ignores whatever profile it is given.
	 */
	public static Object getLegacyVpnInfo() {
		return null;
	}

	public static void startLegacyVpn(Context mContext, Object profile) {
	}

	/**
	 * Returns true when the package verifies; when it doesn't, calls onVerifyFailed(-1, the exception).
	 */
	public static boolean checkSystemPackage(File file, VerifyProgressListener mProgressListener) {
		try {
			RecoverySystem.verifyPackage(file, mProgressListener, null);
			return true;
		} catch (IOException | GeneralSecurityException e) {
			mProgressListener.onVerifyFailed(-1, e);
		}
		return false;
	}

	/**
	 * onProgress(int) has the same signature as RecoverySystem.ProgressListener's method, so one
	 * implementation serves both. onVerifyFailed is the only added callback.
	 */
	public interface VerifyProgressListener extends RecoverySystem.ProgressListener {
		void onProgress(int progress);
		void onVerifyFailed(int errCode, Object errReason);
	}

	public static void setMobileNetworkType(Context context, int networkType) {
	}

	public static void setMobileRoamingEnabled(Context context, boolean enabled) {
	}

	/**
	 * Returns -1, which is not among the values passed to setMobileNetworkType, so callers should
	 * handle it separately.
	 */
	public static int getMobileNetworkType(Context context) {
		return -1;
	}

	public static void saveLockPin(Context context, String pin) {
	}

	public static void unlockPin(Context context) {
	}

	public static void setdisplaydevice(int pipe, int dev_type, int mode) {
	}

	public static int enableWdt(Context context) {
		return Gpio.write(WDT + "enable", 1);
	}

	public static void disableWdt() {
		Gpio.write(WDT + "enable", 0);
	}

	public static void clrWdtCnt() {
		Gpio.write(WDT + "feed", 1);
	}

	public static int setWdtTimer(int second) {
		return Gpio.write(WDT + "timeout", second);
	}

	public static void enableAlertPowerOn(Context context, long triggerAtMillis, PendingIntent alertSender) {
		context.getSystemService(AlarmManager.class).setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, alertSender);
		Gpio.write(WAKEALARM, triggerAtMillis / 1000);
	}

	public static void disableAlertPowerOn(Context context, PendingIntent alertSender) {
		context.getSystemService(AlarmManager.class).cancel(alertSender);
		Gpio.write(WAKEALARM, 0);
	}
}
