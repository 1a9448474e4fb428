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
	public void pinData() {
		pins("PH20");
		assertEquals(0, Gpio.writeGpio('H', 20, 1));
		assertEquals(1, Gpio.readGpio("PH20"));
		Gpio.writeGpio("PH20", 0);
		assertEquals(0, Gpio.readGpio('H', 20));
		assertEquals(-2, Gpio.writeGpio("PZ9", 1) + Gpio.readGpio("PZ9"));
	}

	@Test
	public void pullDriveLevelAndMux() {
		pins("PB3");
		Gpio.setPull('B', 3, 1);
		Gpio.setDrvLevel('B', 3, 2);
		Gpio.setMulSel('B', 3, 3);
		assertEquals(123, Gpio.getPull('B', 3) * 100 + Gpio.getDrvLevel('B', 3) * 10 + Gpio.getMulSel('B', 3));
	}

	@Test
	public void leds() {
		pins("normal_led", "standby_led");
		Gpio.setNormalLedOn(true);
		Gpio.setStandbyLedOn(false);
		assertEquals(10, Gpio.readGpio("normal_led") * 10 + Gpio.readGpio("standby_led"));
	}
}
