/*
 * Passes vehicle sensor readings into native code. A caller builds a CarSensorData snapshot and
 * hands it to updateData, which unpacks each field into nativeCallback. MinenaviGearPosition
 * supplies the integer codes for the gear field.
 */
package com.talrirex.minenavi.mapdal;

import java.util.Arrays;

public class CarSensorManager {
	private static final String TAG = "[CarSensorManager]";

	/**
	 * The constructor stores both arrays by reference, so later changes to the caller's arrays
	 * show up in this snapshot.
	 */
	public static class CarSensorData {
		public CarSensorData(long timestamp, float[] wheelSpeeds, float speed, float steeringAngle, float pitch, float[] accelerations, int gear, int brake) {
			this.timestamp = timestamp;
			this.wheelSpeeds = wheelSpeeds;
			this.speed = speed;
			this.steeringAngle = steeringAngle;
			this.pitch = pitch;
			this.accelerations = accelerations;
			this.gear = gear;
			this.brake = brake;
		}

		public long timestamp;

		public float[] wheelSpeeds;
		public float speed;
		public float steeringAngle;
		public float pitch;
		public float[] accelerations;
		public int gear;
		public int brake;

		@Override
		public String toString() {
			return "CarSensorData{" +
				"timestamp=" + timestamp +
				", wheelSpeeds=" + Arrays.toString(wheelSpeeds) +
				", speed=" + speed +
				", steeringAngle=" + steeringAngle +
				", pitch=" + pitch +
				", acceleration=" + Arrays.toString(accelerations) +
				", gear=" + gear +
				", brake=" + brake +
				'}';
		}
	}

	/**
	 * Gear codes 0 to 4, where 0 means no gear reported.
	 */
	public static class MinenaviGearPosition {
		public static final int none = 0;
		public static final int N = 1;
		public static final int D = 2;
		public static final int R = 3;
		public static final int P = 4;
	}

	/**
	 * A null argument throws NullPointerException on the first field read, and logging happens
	 * only in debug builds.
	 */
	public static void updateData(CarSensorData carSensorData) {
		if (MineNaviConfig.DEBUG) {
			Logger.d(1, TAG, "[updateData]");
		}
		// The argument order must match the native signature exactly, because the values are
		// matched by position, not by name.
		nativeCallback(carSensorData.timestamp, carSensorData.wheelSpeeds, carSensorData.speed, carSensorData.steeringAngle, carSensorData.pitch, carSensorData.accelerations, carSensorData.gear, carSensorData.brake);
	}

	private static void openCarSensor() {

	}

	private static void closeCarSensor() {

	}

	private static native void nativeCallback(long timestamp, float[] wheelSpeeds, float speed, float steeringAngle,
											  float pitch, float[] accelerations, int gear, int brake);
}
