/*
 * Creates sysfs GPIO directories under the uniwin.root property, then checks that pin value, pull,
 * drive level, mux and two LEDs read back through Gpio, with a pin that was never created giving
 * -1.
 */
package android.uniwin;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

public class GpioTest {
	static void pins(String... names) {
		for (String name : names) {
			new File(System.getProperty("uniwin.root") + "/sys/class/gpio_sw/" + name).mkdirs();
		}
	}

	@Test
	public void pinsAndLeds() {
		pins("PH20", "normal_led", "standby_led");
		Gpio.writeGpio('H', 20, 1);
		Gpio.setPull('H', 20, 2);
		Gpio.setDrvLevel('H', 20, 3);
		Gpio.setMulSel('H', 20, 4);
		Gpio.setNormalLedOn(true);
		Gpio.setStandbyLedOn(false);
		assertEquals("123410-1", "" + Gpio.readGpio('H', 20) + Gpio.getPull('H', 20) + Gpio.getDrvLevel('H', 20) + Gpio.getMulSel('H', 20)
				+ Gpio.readGpio("normal_led") + Gpio.readGpio("standby_led") + Gpio.readGpio("PZ9"));
	}
}
