package com.talrirex.minenavi.mapdal;

/**
 * Gyroscope support of the engine. A soft gyroscope is used only when information about it was
 * given in {@link NativeEnvParams#gyroscopeInformation}.
 */
public class GyroscopeManager {

    private static GyroscopeInformation mInformation;

    /**
     * Replaces any earlier information. Passing null clears it.
     */
    public static void setInfomation(GyroscopeInformation information) {
        mInformation = information;
    }

    /**
     * Description of the device's gyroscope, given by the application.
     */
    public static class GyroscopeInformation {
    }
}
