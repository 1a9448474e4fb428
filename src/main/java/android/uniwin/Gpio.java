package android.uniwin;

/**
 * Every method here ignores its arguments and returns -1, so reads, writes, pull, drive-level, mux
 * and LED calls all report the same value and a caller cannot tell success from failure.
 */
public final class Gpio
{
    /**
     * Turn on or turn off the normal led.
     */
    public static int setNormalLedOn(boolean on) {
        return -1;
    }
    
    /**
     * Turn on or turn off the standby led. 
     */
    public static int setStandbyLedOn(boolean on) {
        return -1;
    }

	public static int writeGpio(char group, int port_num, int outdata) {
		return -1;
	}
	
	public static int writeGpio(String gponame, int outdata) {
		return -1;
	}
	
	public static int readGpio(char group, int port_num) {
		return -1;
	}
	
	public static int readGpio(String gponame) {
		return -1;
	}
	
	public static int setPull(char group, int port_num, int value) {
		return -1;
	}

	public static int getPull(char group, int port_num) {
		return -1;
	}

	public static int setDrvLevel(char group, int port_num, int value) {
		return -1;
	}
	
	public static int getDrvLevel(char group, int port_num) {
        return -1;
    }
	
	public static int setMulSel(char group, int port_num, int value) {
	    return -1;
	}
	
	public static int getMulSel(char group, int port_num) {
        return -1;
    }
}
