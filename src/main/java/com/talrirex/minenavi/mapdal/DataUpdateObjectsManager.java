/*
 * Records which objects are currently marked as being read, each with a description, so they can
 * be listed for debugging. lockForReading refuses an object that is already recorded,
 * unlockForReading removes it, and printObjects logs every entry. The keys are weak, so an entry
 * disappears once its object is garbage collected.
 */
package com.talrirex.minenavi.mapdal;

import java.util.Map;
import java.util.WeakHashMap;

public class DataUpdateObjectsManager {
	private static final String TAG = "[DataUpdateObjectsManager]";

	/**
	 * Each method synchronizes on this map, and WeakHashMap matches keys by equals and hashCode.
	 */
	private static WeakHashMap<Object, String> mObjectMap = new WeakHashMap<Object, String>();

	public static void lockForReading(Object object, String des) {
		synchronized (mObjectMap) {
			String oldDes = mObjectMap.get(object);
			// A second lock on the same object throws, unless the first description was null,
			// since a null value reads back as absent.
			if (oldDes != null)
				throw new RuntimeException("Object " + object + " has existed!");

			Logger.d(TAG, "[lockForReading] object " + object + ", des " + des);
			mObjectMap.put(object, des);
		}
	}

	public static void unlockForReading(Object object) {
		Logger.d(TAG, "[unlockForReading] object " + object);
		// Unlocking an object that was never locked does nothing.
		synchronized (mObjectMap) {
			mObjectMap.remove(object);
		}
	}

	public static void printObjects() {
		Logger.d(TAG, "[printObjects] before");
		synchronized (mObjectMap) {
			for (Map.Entry<Object, String> e : mObjectMap.entrySet()) {
				Logger.d(TAG, "[printObjects] key is " + e.getKey() + ", description is " + e.getValue());
			}
		}
		Logger.d(TAG, "[printObjects] after");
	}
}
