/*
 * Checks that an exception thrown during a frame switches the display to the error screen. It
 * replaces the emulator's device with a proxy whose vibrate throws and which forwards every other
 * call to the real device. It then turns vibration on and makes a move in a two-player game.
 */
package game;

import com.dorvitia.game.ErrorMessage;
import com.dorvitia.game.HostTest;
import com.dorvitia.game.Utils;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.microemu.device.Device;
import org.microemu.device.DeviceFactory;

import states.play.StatePlayer;

public class ErrorScreenTest extends HostTest {

    @Test
    public void aFailingFrameShowsTheErrorScreen() {
        // This stops the waits and the after-test check from failing on the error screen.
        errorExpected = true;
        // a phone whose vibration fails
        Device phone = DeviceFactory.getDevice();
        DeviceFactory.setDevice((Device) Proxy.newProxyInstance(Device.class.getClassLoader(),
                new Class[] {Device.class}, (proxy, method, args) -> {
                    if (method.getName().equals("vibrate"))
                        throw new IllegalStateException("no vibration motor");
                    return method.invoke(phone, args);
                }));
        chooseSettings(false, 0);
        Utils.vibrate = true;
        play();
        waitForScreen(StatePlayer.class);
        click(Utils.HALF_W, Utils.HALF_H); // a move: the phone vibrates
        waitFor("the error screen", () -> display.getCurrent() instanceof ErrorMessage);
    }
}
