package android.uniwin;

import android.app.PendingIntent;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.os.RecoverySystem;

import java.io.File;
import java.util.Locale;

/**
 * Each method returns a fixed value whatever the Context or arguments: getters give an empty
 * string, 0, 0L, false or null, and void methods do nothing. No state is kept between calls.
 */
public class UniwinAPI {
	public static String getUniwinApiVersion() {
		return "";
	}

	/**
	 * Returns -1 for any command, null or empty included.
	 */
	public static int execSuCmd(String cmd) {
		return -1;
	}
	public static String getProperty(String key) {
		return "";
	}

	public static void setProperty(String key, String value) {
	}

	public static void reboot(final Context context) {
	}

	public static void reboot(final Context context, boolean bShowDialog) {
	}

	public static void shutdown(final Context context) {
	}

	public static void shutdown(final Context context, boolean bShowDialog) {
	}

	public static boolean isRunningForeground(Context mContext, String packName) {
		return false;
	}

	public static boolean isRuningBackground(Context context, String packageName) {
		return false;
	}

	/**
	 * Unlike the other boolean methods, this always returns true, so a true result does not show
	 * that USB power changed.
	 */
	public static boolean setUsbPowerEnabld(int usbidx, boolean enabld) {
		return true;
	}

	public static String screenCap() {
		return "";
	}

	public static String screenCap(String imgPath, String imgName) {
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
	}

	public static void setPowerOnOff(Context mContext, String timeon, String timeoff, int[] weekon, boolean on_off) {
	}

	public static void delAllPowerOnOff(Context context, boolean delTimerShutdownTask) {
	}

	public static void delAllPowerOnOff(Context context) {
	}

	public static void installApp(String apkFile) {
	}

	/**
	 * Returns 0 for any path, length or reset flag, the same value that enableWdt and setWdtTimer
	 * return.
	 */
	public static int installAPP(Context context, String appPath, long appPathLen, boolean instAfterReset) {
		return 0;
	}

	public static void uninstallApp(String pkgName) {
	}

	public static void forceStopApp(String pkgName) {
	}

	public static void startApp(String packageName, String packageActivity) {
	}

	public static void setIpWhiteListEnable(final Context context, boolean enable, String iplist) {
	}

	public static String getHdmiMode(final Context context) {
		return "";
	}

	public static void setHdmiOutputMode(Context context, String mode) {
	}

	public static void setTime(final Context context, int year, int month, int day, int hour, int minute, int second, int millis) {
	}

	public static void setTime(final Context context, long date_time) {
	}

	public static void setTimeZone(final Context context, String timeZoneName) {
	}

	public static void otaUpgrade(final Context context, String updateZipPath) {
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
	 * Always returns false and never calls the listener, so neither onProgress nor onVerifyFailed
	 * is ever invoked from here.
	 */
	public static boolean checkSystemPackage(File file, VerifyProgressListener mProgressListener) {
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
		return 0;
	}

	public static void disableWdt() {
	}

	public static void clrWdtCnt() {
	}

	public static int setWdtTimer(int second) {
		return 0;
	}

	public static void enableAlertPowerOn(Context context, long triggerAtMillis, PendingIntent alertSender) {
	}

	public static void disableAlertPowerOn(Context context, PendingIntent alertSender) {
	}
}
