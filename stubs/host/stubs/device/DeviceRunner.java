// Host runner: Robolectric with the stand-in device "AndroidKeyStore" installed before the application starts.
package stubs.device;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

public class DeviceRunner extends RobolectricTestRunner {
    static {
        AndroidKeyStoreProvider.install();
    }

    public DeviceRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }
}
