/*
 * Reads and writes single integer values in sysfs-style files, mostly per-pin attribute files
 * under /sys/class/gpio_sw/<pin>/<attribute>. Public methods turn either a named pin or a group
 * letter plus port number into a path, then delegate to write or read. Those two report the
 * outcome as an int: 0 or the parsed value on success, -1 on failure.
 */
package android.uniwin;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Scanner;

public final class Gpio
{
	/**
	 * Prefixed to every path opened here, so setting the system property uniwin.root relocates all
	 * file access; by default paths are used as written.
	 */
	private static final String ROOT = System.getProperty("uniwin.root", "");

	/**
	 * Writes the decimal string form of value, replacing the file's contents; returns 0 on
	 * success, -1 on any IOException.
	 */
	static int write(String node, Object value) {
		try (FileWriter writer = new FileWriter(ROOT + node)) {
			writer.write(String.valueOf(value));
			return 0;
		} catch (IOException e) {
			return -1;
		}
	}

	/**
	 * Returns the first integer token in the file; -1 if the file cannot be opened or its content
	 * does not start with an integer.
	 */
	static int read(String node) {
		try (Scanner scanner = new Scanner(new File(ROOT + node))) {
			return scanner.nextInt();
		} catch (Exception e) {
			return -1;
		}
	}

	private static String node(String gponame, String attr) {
		return "/sys/class/gpio_sw/" + gponame + "/" + attr;
	}

	/**
	 * Builds the pin directory name, e.g. group 'B' and port 3 give "PB3", whose data file is
	 * /sys/class/gpio_sw/PB3/data.
	 */
	private static String name(char group, int port_num) {
		return "P" + group + port_num;
	}

    /**
     * Turn on or turn off the normal led.
     */
    public static int setNormalLedOn(boolean on) {
        return writeGpio("normal_led", on ? 1 : 0);
    }
    
    /**
     * Turn on or turn off the standby led. 
     */
    public static int setStandbyLedOn(boolean on) {
        return writeGpio("standby_led", on ? 1 : 0);
    }

	public static int writeGpio(char group, int port_num, int outdata) {
		return writeGpio(name(group, port_num), outdata);
	}
	
	public static int writeGpio(String gponame, int outdata) {
		return write(node(gponame, "data"), outdata);
	}
	
	public static int readGpio(char group, int port_num) {
		return readGpio(name(group, port_num));
	}
	
	public static int readGpio(String gponame) {
		return read(node(gponame, "data"));
	}
	
	public static int setPull(char group, int port_num, int value) {
		return write(node(name(group, port_num), "pull"), value);
	}

	public static int getPull(char group, int port_num) {
		return read(node(name(group, port_num), "pull"));
	}

	public static int setDrvLevel(char group, int port_num, int value) {
		return write(node(name(group, port_num), "drv_level"), value);
	}
	
	public static int getDrvLevel(char group, int port_num) {
        return read(node(name(group, port_num), "drv_level"));
    }
	
	public static int setMulSel(char group, int port_num, int value) {
	    return write(node(name(group, port_num), "mul_sel"), value);
	}
	
	public static int getMulSel(char group, int port_num) {
        return read(node(name(group, port_num), "mul_sel"));
    }
}
