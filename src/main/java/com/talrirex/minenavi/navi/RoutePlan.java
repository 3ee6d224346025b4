/*
 * Wraps a native route-plan object behind a long handle, with an ordered destination list, routing
 * options (preferences, transportation type, restrictions, vehicle data, departure time) and
 * conversion to files, JSON and push URLs. Apart from the constructors, each method that calls
 * native code first checks for a nonzero handle and otherwise returns 0, false or null. The
 * destination list holds the start at index 0, the end at the last index and way points in
 * between. The start, end and way-point helpers turn their own indices into destination indices,
 * building on getDestinationNum, setDestination, insertDestination and removeDestination. The
 * native object is freed in finalize only when this instance owns it, as recorded in mCreated.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.DateTime;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.PoiFavorite;

public class RoutePlan {

	private static final String TAG = "[RoutePlan]";
	/**
	 * Opaque handle to the native route plan, where 0 means there is no native object and guarded
	 * methods skip native code. It can change after construction: load replaces it with the value
	 * nativeLoadWithFile returns, and finalize sets it back to 0.
	 */
	private long mRoutePlan;
	/**
	 * True when this instance must free mRoutePlan. The public constructors set it, the private
	 * wrapping constructor leaves it false, and finalize clears it after nativeCleanup so this
	 * object frees the handle at most once.
	 */
	private boolean mCreated;

	/**
	 * Sets the native physical-restriction flag; on a zero handle the call is ignored and no
	 * warning is logged.
	 */
	public void enablePhysicalRestriction(final boolean flag) {
		if (mRoutePlan != 0) {
			if (MineNaviConfig.DEBUG) {
				Logger.d(4, TAG, "enableConditionRestriction");
			}
			nativeEnablePhysicalRestriction(mRoutePlan, flag);
		}
	}

	/**
	 * Returns the native flag, or false without a native object; the zero-handle case is logged
	 * even when DEBUG is off.
	 */
	public boolean isPhysicalRestrictionEnabled() {
		boolean ret = false;
		if (mRoutePlan != 0) {
			ret = nativeIsPhysicalRestrictionEnabled(mRoutePlan);
			if (MineNaviConfig.DEBUG) {
				Logger.d(4, TAG, "is conditionRestriction enabled? " + ret);
			}
		} else {
			Logger.d(4, TAG, "isConditionRestrictionEnabled mRoutePlan is 0L");
		}

		return ret;
	}

	/**
	 * Same pattern as enablePhysicalRestriction, for the time condition: a zero handle makes it a
	 * silent no-op.
	 */
	public void enableTimeCondition(final boolean flag) {
		if (mRoutePlan != 0) {
			if (MineNaviConfig.DEBUG) {
				Logger.d(4, TAG, "enableTimeCondition");
			}
			nativeEnableTimeCondition(mRoutePlan, flag);
		}
	}

	/**
	 * Returns false when there is no native object, so false does not by itself mean the condition
	 * was disabled.
	 */
	public boolean isTimeConditionEnabled() {
		boolean ret = false;
		if (mRoutePlan != 0) {
			ret = nativeIsTimeConditionEnabled(mRoutePlan);
			if (MineNaviConfig.DEBUG) {
				Logger.d(4, TAG, "isTimeConditionEnabled enabled? " + ret);
			}
		} else {
			Logger.d(4, TAG, "isTimeConditionEnabled mRoutePlan is 0L");
		}
		return ret;
	}

	/**
	 * Sets the regulation flag; a zero handle makes it a silent no-op.
	 */
	public void enableRegulationRestriction(final boolean flag) {
		if (mRoutePlan != 0) {
			if (MineNaviConfig.DEBUG) {
				Logger.d(4, TAG, "enableRegulationCondition");
			}
			nativeEnableRegulationRestriction(mRoutePlan, flag);
		}
	}

	/**
	 * Returns false for a zero handle, logging that case even without DEBUG.
	 */
	public boolean isRegulationConditionEnabled() {
		boolean ret = false;
		if (mRoutePlan != 0) {
			ret = nativeIsRegulationConditionEnabled(mRoutePlan);
			if (MineNaviConfig.DEBUG) {
				Logger.d(4, TAG, "is isRegulationConditionEnabled enabled? " + ret);
			}

		} else {
			Logger.d(4, TAG, "isRegulationConditionEnabled mRoutePlan is 0L");
		}

		return ret;
	}

	/**
	 * Allocates a fresh native plan and takes ownership, so finalize will free it.
	 */
	public RoutePlan() {
		mRoutePlan = nativeCreate();
		mCreated = true;
	}
	// Wraps an existing native handle without taking ownership of it
	private RoutePlan(long routePlan) {
		mRoutePlan = routePlan;
		mCreated = false;
	}
	/**
	 * Gives this instance its own owned copy of rhs's native plan; rhs must be non-null, and its
	 * handle is passed on unchanged even when it is 0.
	 */
	public RoutePlan(RoutePlan rhs) {
		mRoutePlan = nativeCopy(rhs.getRoutePlan());
		mCreated = true;
	}
	/**
	 * Builds the native plan from a JSON string and takes ownership of the returned handle;
	 * getRoutePlan returning nonzero shows whether the allocation produced an object.
	 */
	public RoutePlan(String json) {
		mRoutePlan = nativeAllocWithJson(json);
		mCreated = true;
	}

	/**
	 * Exposes the raw handle, as the copy constructor does for rhs; for an owning instance
	 * finalize frees it, so callers must not keep using it after this object is gone.
	 */
	public long getRoutePlan() {
		return mRoutePlan;
	}

	/**
	 * Hash comes only from the handle, folding its high and low 32 bits together with XOR, so it
	 * matches equals.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (int)(mRoutePlan ^ (mRoutePlan >>> 32));
		return result;
	}

	/**
	 * Plans are equal only when they wrap the same native handle; the contents behind two
	 * different handles are never compared.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		RoutePlan other = (RoutePlan)obj;
		if (mRoutePlan != other.mRoutePlan)
			return false;
		return true;
	}

	/**
	 * Frees the native plan only when this instance owns it, while a wrapping instance just drops
	 * its handle. super.finalize sits in finally so it still runs if nativeCleanup throws.
	 */
	@Override
	protected void finalize() throws Throwable {
		try {
			if (mRoutePlan != 0) {
				if (mCreated) {
					if (MineNaviConfig.DEBUG) {
						Logger.d(4, TAG, "[finalize]");
					}
					nativeCleanup(mRoutePlan);
					mCreated = false;
				}
				// With the handle zeroed, any later call on this object takes the no-op branch
				// instead of passing the freed handle to native code.
				mRoutePlan = 0;
			}
		} finally {
			super.finalize();
		}
	}

	/**
	 * Stores the starting orientation in the native plan as a short.
	 */
	public void setOrigionOrientation(short orientation) {
		if (mRoutePlan != 0) {
			if (MineNaviConfig.DEBUG) {
				Logger.d(4, TAG, "[setOrigionOrientation] -> orientation = " + orientation);
			}
			nativeSetOrigionOrientation(mRoutePlan, orientation);
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.w(TAG, "[setOrigionOrientation] -> RoutePlan Native Object is NULL!");
			}
		}
	}

	/**
	 * Reads the orientation as a short and widens it to int. It returns 0 both for a zero handle
	 * and for a stored 0, so 0 alone does not mean failure.
	 */
	public int getOrigionOrientation() {
		int orientation = 0;
		if (mRoutePlan != 0) {
			orientation = nativeGetOrigionOrientation(mRoutePlan);
			if (MineNaviConfig.DEBUG) {
				Logger.d(4, TAG, "[getOrigionOrientation] -> orientation = " + orientation);
			}
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.w(TAG, "[getOrigionOrientation] -> RoutePlan Native Object is NULL!");
			}
		}

		return orientation;
	}

	/**
	 * Number of entries in the destination list, counting start and end. It returns 0 for a zero
	 * handle, so the higher-level helpers see a missing native object as an empty list.
	 */
	public int getDestinationNum() {
		int number = 0;
		if (mRoutePlan != 0) {
			number = nativeGetDestinationNum(mRoutePlan);
			if (MineNaviConfig.DEBUG) {
				Logger.d(4, TAG, "[getDestinationNum] -> number = " + number);
			}
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.w(TAG, "[getDestinationNum] -> RoutePlan Native Object is NULL!");
			}
		}

		return number;
	}

	/**
	 * Returns the entry the native side builds for index, or null when there is no native object.
	 */
	public PoiFavorite getDestination(final int index) {

		PoiFavorite poiFavorite = null;
		if (mRoutePlan != 0) {
			if (MineNaviConfig.DEBUG) {
				Logger.d(4, TAG, "[getDestination] -> index = " + index);
			}
			poiFavorite = nativeGetDestination(mRoutePlan, index);
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.w(TAG, "[getDestination] -> RoutePlan Native Object is NULL!");
			}
		}

		return poiFavorite;
	}

	/**
	 * Overwrites the entry at index by unpacking the PoiFavorite into primitive and String
	 * arguments. favorite, its entryPoint and its displayPos must be non-null, or a
	 * NullPointerException is thrown before native code runs.
	 */
	public void setDestination(final int index, PoiFavorite favorite) {
		if (mRoutePlan != 0) {
			if (MineNaviConfig.DEBUG) {
				Logger.d(4, TAG, "[setDestination] -> index = " + index);
			}
			nativeSetDestination(mRoutePlan, index, favorite.type, favorite.entryPoint.x, favorite.entryPoint.y,
					favorite.displayPos.x, favorite.displayPos.y, favorite.poiId, favorite.childPoiNum,
					favorite.name, favorite.address, favorite.phoneNumber, favorite.regionName, favorite.typeName);
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.w(TAG, "[setDestination] -> RoutePlan Native Object is NULL!");
			}
		}
	}

	/**
	 * Unpacks the fields the same way as setDestination but inserts at index. addDestination and
	 * addWayPoint depend on the entry at index and those after it moving back one slot.
	 */
	public void insertDestination(final int index, PoiFavorite favorite) {
		if (mRoutePlan != 0) {
			if (MineNaviConfig.DEBUG) {
				Logger.d(4, TAG, "[insertDestination] -> index = " + index);
			}
			nativeInsertDestination(mRoutePlan, index, favorite.type, favorite.entryPoint.x, favorite.entryPoint.y,
					favorite.displayPos.x, favorite.displayPos.y, favorite.poiId, favorite.childPoiNum,
					favorite.name, favorite.address, favorite.phoneNumber, favorite.regionName, favorite.typeName);
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.w(TAG, "[insertDestination] -> RoutePlan Native Object is NULL!");
			}
		}
	}

	/**
	 * Appends by inserting at the current count: with 2 entries, the new one goes in at index 2.
	 */
	public void addDestination(PoiFavorite favorite) {
		if (mRoutePlan != 0) {
			if (MineNaviConfig.DEBUG) {
				Logger.d(4, TAG, "[addDestination]");
			}
			insertDestination(getDestinationNum(), favorite);
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.w(TAG, "[addDestination] -> RoutePlan Native Object is NULL!");
			}
		}
	}

	/**
	 * Removes one entry by destination index; removeWayPoint and removeAllWayPoint depend on later
	 * entries moving forward one slot.
	 */
	public void removeDestination(final int index) {
		if (mRoutePlan != 0) {
			if (MineNaviConfig.DEBUG) {
				Logger.d(4, TAG, "[removeDestination] -> index = " + index);
			}
			nativeRemoveDestination(mRoutePlan, index);
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.w(TAG, "[removeDestination] -> RoutePlan Native Object is NULL!");
			}
		}
	}

	public void clearDestinations() {
		if (mRoutePlan != 0) {
			if (MineNaviConfig.DEBUG) {
				Logger.d(4, TAG, "[clearDestinations]");
			}
			nativeClearDestination(mRoutePlan);
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.w(TAG, "[clearDestinations] -> RoutePlan Native Object is NULL!");
			}
		}
	}

	/**
	 * Both arguments are destination indices, where 0 is the start, not way-point indices.
	 */
	public void swapDestinations(final int index1, final int index2) {
		if (mRoutePlan != 0) {
			if (MineNaviConfig.DEBUG) {
				Logger.d(4, TAG, "[swapDestinations] -> index1 = " + index1 + ", index2 = " + index2);
			}
			nativeSwapDestinations(mRoutePlan, index1, index2);
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.w(TAG, "[swapDestinations] -> RoutePlan Native Object is NULL!");
			}
		}
	}


	public void updateStartPointByGps() {
		if (mRoutePlan != 0) {
			if (MineNaviConfig.DEBUG) {
				Logger.d(4, TAG, "[updateStartPointByGps]");
			}
			nativeUpdateStartPointByGps(mRoutePlan);
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.w(TAG, "[updateStartPointByGps] -> RoutePlan Native Object is NULL!");
			}
		}
	}

	/**
	 * Writes the plan to filePath; false means either the native save failed or there was no
	 * native object.
	 */
	public boolean save(final String filePath) {
		boolean ret = false;
		if (mRoutePlan != 0) {
			ret = nativeSave(mRoutePlan, filePath);
			if (MineNaviConfig.DEBUG) {
				Logger.d(4, TAG, "[save] -> fileName = " + filePath + ", save " + ret);
			}
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.w(TAG, "[save] -> RoutePlan Native Object is NULL!");
			}
		}
		return ret;
	}

	/**
	 * Unpacks vehicleInfo field by field into the native call, so vehicleInfo must be non-null.
	 */
	public void setVehicleInfo(VehicleInfo vehicleInfo) {
		if (mRoutePlan != 0) {
			nativeSetVehicleInfo(mRoutePlan,
					vehicleInfo.length,
					vehicleInfo.height,
					vehicleInfo.width,
					vehicleInfo.payload,
					vehicleInfo.axelWeight,
					vehicleInfo.axelCount,
					vehicleInfo.purpose,
					vehicleInfo.hasPassport,
					vehicleInfo.seatNum,
					vehicleInfo.truckLoadType,
					vehicleInfo.truckType,
					vehicleInfo.truckFunction,
					vehicleInfo.energyType,
					vehicleInfo.emissionStandard,
					vehicleInfo.plateNumber,
					vehicleInfo.plateColor,
					vehicleInfo.isTemporaryPlate);
			if (MineNaviConfig.DEBUG) {
				Logger.d(4, TAG, "[setVehicleInfo] -> vehicleInfo = " + vehicleInfo);
			}
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.w(TAG, "[setVehicleInfo] -> RoutePlan Native Object is NULL!");
			}
		}
	}

	/**
	 * Returns the native-built object, or null when there is no native object.
	 */
	public VehicleInfo getVehicleInfo() {
		if (mRoutePlan != 0) {
			VehicleInfo vehicleInfo = nativeGetVehicleInfo(mRoutePlan);
			if (MineNaviConfig.DEBUG) {
				Logger.d(4, TAG, "[getVehicleInfo] -> vehicleInfo = " + vehicleInfo);
			}
			return vehicleInfo;
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.w(TAG, "[getVehicleInfo] -> RoutePlan Native Object is NULL!");
			}
		}

		return null;
	}

	/**
	 * Replaces the handle with the value nativeLoadWithFile returns, and a nonzero result counts
	 * as success. If it returns 0 the handle stays 0, every later call on this object becomes a
	 * no-op, and mCreated is left as it was.
	 */
	public boolean load(final String filePath) {

		if (mRoutePlan != 0) {
			mRoutePlan = nativeLoadWithFile(mRoutePlan, filePath);
			if (mRoutePlan != 0) {
				return true;
			}
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.w(TAG, "[load] -> RoutePlan Native Object is NULL!");
			}
		}
		return false;
	}

	/**
	 * The start is index 0. On an empty list the point is appended so it lands at 0; otherwise the
	 * current start is overwritten.
	 */
	public void setStartPoint(PoiFavorite favorite) {
		if (MineNaviConfig.DEBUG) {
			Logger.d(4, TAG, "[setStartPoint]");
		}
		if (getDestinationNum() == 0) {
			addDestination(favorite);
		} else {
			setDestination(0, favorite);
		}
	}

	/**
	 * The end is the last entry. With 0 entries there is no start, so this fails. With 1 entry it
	 * appends, giving the start at 0 and the end at 1. With 3 entries it overwrites index 2,
	 * leaving the way point at 1 alone.
	 */
	public boolean setEndPoint(PoiFavorite favorite) {
		int destinationNum = getDestinationNum();
		boolean result = true;
		if (destinationNum < 1) {
			result = false;
		} else if (destinationNum == 1){
			addDestination(favorite);
		} else {
			setDestination(destinationNum - 1, favorite);
		}

		if (MineNaviConfig.DEBUG) {
			Logger.d(4, TAG, "[setEndPoint] -> " + result);
		}
		return result;
	}

	/**
	 * Inserting at count minus one keeps the end last. With 2 entries the new point goes to index
	 * 1 and the end moves to 2. With fewer than 2 entries there is no end yet, so it fails.
	 */
	public boolean addWayPoint(PoiFavorite favorite) {
		int destinationNum = getDestinationNum();
		boolean result = true;
		// at most 5 destinations: start, up to 3 way points, end
		if (destinationNum < 2 || destinationNum == 5) {
			result = false;
		} else {
			insertDestination(destinationNum - 1, favorite);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.d(4, TAG, "[addWayPoint] -> " + result);
		}
		return result;
	}

	/**
	 * Way-point index w maps to destination index w + 1 and is valid only for w from 0 to 2 and
	 * below the way-point count. With 4 entries there are 2 way points, so w = 0 or 1 updates
	 * index 1 or 2, and w = 2 fails.
	 */
	public boolean setWayPoint(int index, PoiFavorite favorite) {
		int destinationNum = getDestinationNum();
		boolean result = true;
		if (index < 0 || destinationNum <= 2 || index > 2 || index >= (destinationNum - 2)) {
			result = false;
		} else {
			setDestination(index + 1, favorite);
		}
		if (MineNaviConfig.DEBUG) {
			Logger.d(4, TAG, "[setWayPoint] -> " + result);
		}
		return result;
	}

	/**
	 * Counts the entries between start and end; 2 or fewer entries give 0.
	 */
	public int getWayPointNumber() {
		int destinationNum = getDestinationNum();
		int number;
		if (destinationNum <= 2) {
			number = 0;
		} else {
			number = destinationNum - 2;
		}
		if (MineNaviConfig.DEBUG) {
			Logger.d(4, TAG, "[getWayPointNumber] -> number = " + number);
		}
		return number;
	}

	/**
	 * Uses the same index rules as setWayPoint and removes way point w at destination index w + 1;
	 * the end then moves forward one slot.
	 */
	public boolean removeWayPoint(int index) {
		int destinationNum = getDestinationNum();
		boolean result;
		if (index < 0 || destinationNum <= 2 || index > 2 || index >= (destinationNum - 2)) {
			result = false;
		} else {
			removeDestination(index + 1);
			result = true;
		}
		if (MineNaviConfig.DEBUG) {
			Logger.d(4, TAG, "[removeWayPoint] -> index = " + index + ", " + result);
		}
		return result;
	}

	/**
	 * Removes index 1 over and over, since each removal moves the next way point into slot 1. With
	 * 5 entries the loop runs for i = 1, 2 and 3, removing three points and leaving only start and
	 * end.
	 */
	public void removeAllWayPoint() {
		if (MineNaviConfig.DEBUG) {
			Logger.d(4, TAG, "[removeAllWayPoint]");
		}
		int destinationNum = getDestinationNum();
		if (destinationNum > 2) {
			for (int i = 1; i < destinationNum - 1; ++i) {
				removeDestination(1);
			}
		}
	}

	/**
	 * True once at least one entry, the start, exists; a zero handle counts as empty and gives
	 * false.
	 */
	public boolean hasStartPoint() {
		int destinationNum = getDestinationNum();
		boolean result = true;
		if (destinationNum < 1) {
			result = false;
		}
		if (MineNaviConfig.DEBUG) {
			Logger.d(4, TAG, "[hasStartPoint] -> " + result);
		}
		return result;
	}

	/**
	 * True only with at least two entries, so that an end exists after the start.
	 */
	public boolean hasDestinationPoint() {
		int destinationNum = getDestinationNum();
		boolean result = true;
		if (destinationNum < 2) {
			result = false;
		}
		if (MineNaviConfig.DEBUG) {
			Logger.d(4, TAG, "[hasDestinationPoint] -> " + result);
		}
		return result;
	}

	/**
	 * Replaces the whole preference value; to set several RoutePreference flags at once, combine
	 * them with bitwise OR first.
	 */
	public void setRoutePreference(final int routePreference) {
		if (mRoutePlan != 0) {
			if (MineNaviConfig.DEBUG) {
				Logger.d(4, TAG, "[setRoutePreference] routePreference = " + routePreference);
			}
			nativeSetRoutePreference(mRoutePlan, routePreference);
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.w(TAG, "[setRoutePreference] -> RoutePlan Native Object is NULL!");
			}
		}
	}

	/**
	 * Returns the combined native value, or 0 (none) when there is no native object.
	 */
	public int getRoutePreference() {

		int result = 0;
		if (mRoutePlan != 0) {
			if (MineNaviConfig.DEBUG) {
				Logger.d(4, TAG, "[getRoutePreference]");
			}
			result = nativeGetRoutePreference(mRoutePlan);
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.w(TAG, "[getRoutePreference] -> RoutePlan Native Object is NULL!");
			}
		}

		return result;
	}

	/**
	 * Passes one more preference value to the native plan and returns its int result, or 0 without
	 * a native object.
	 */
	public int addRoutePreference(final int routePreference) {
		if (mRoutePlan != 0) {
			if (MineNaviConfig.DEBUG) {
				Logger.d(4, TAG, "[addRoutePreference] routePreference = " + routePreference);
			}
			return nativeAddRoutePreference(mRoutePlan, routePreference);
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.w(TAG, "[addRoutePreference] -> RoutePlan Native Object is NULL!");
			}
		}

		return 0;
	}

	/**
	 * Preference values: 0, 1 and 2 are small plain values, and the rest are separate single bits
	 * from 0x100 up, so they can be ORed together, for example avoidToll | avoidTunnel = 0x500.
	 */
	public class RoutePreference {
		public static final int none = 0;
		public static final int preferShortRoute = 1;
		public static final int preferHighway = 2;
		public static final int avoidSailingRoute = 0x200;
		public static final int avoidToll = 0x100;
		public static final int avoidTunnel = 0x400;
		public static final int avoidHighway = 0x800;
		public static final int avoidUrbanExpy = 0x1000;
		public static final int avoidElevatedRoad = 0x2000;
		public static final int avoidUnpaved = 0x4000;
		public static final int avoidCongestion = 0x1000000;
		public static final int avoidEvents = 0x2000000;
		public static final int noTrafficLightCost = 0x4000000;
	}


	/**
	 * Expects a TransportationType value; a zero handle makes it a no-op.
	 */
	public void setTransportationType(final int transportationType) {
		if (mRoutePlan != 0) {
			if (MineNaviConfig.DEBUG) {
				Logger.d(4, TAG, "[setTransportationType] transportationType = " + transportationType);
			}
			nativeSetTransportationType(mRoutePlan, transportationType);
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.w(TAG, "[setTransportationType] -> RoutePlan Native Object is NULL!");
			}
		}
	}

	/**
	 * Returns 0 when there is no native object, which is the same value as TransportationType.car.
	 */
	public int getTransportationType() {
		if (mRoutePlan != 0) {
			if (MineNaviConfig.DEBUG) {
				Logger.d(4, TAG, "[getTransportationType]");
			}
			return nativeGetTransportationType(mRoutePlan);
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.w(TAG, "[getTransportationType] -> RoutePlan Native Object is NULL!");
			}
		}
		return 0;
	}

	public class TransportationType {
		public static final int car = 0;
		public static final int walk = 1;
	}

	/**
	 * Passes the time fields before the date fields, in the order of the native signature;
	 * dateTime must be non-null.
	 */
	public void setDepartureTime(DateTime dateTime) {
		if (mRoutePlan != 0) {
			if (MineNaviConfig.DEBUG) {
				Logger.d(TAG, "[setDepartureTime] dateTime = " + dateTime);
			}
			nativeSetDepartureTime(mRoutePlan, dateTime.hours, dateTime.minutes, dateTime.seconds,
					dateTime.year, dateTime.month, dateTime.day);
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.w(TAG, "[setDepartureTime] -> RoutePlan Native Object is NULL!");
			}
		}
	}

	public void setDepartInFuture(boolean inFuture) {
		if (mRoutePlan != 0) {
			if (MineNaviConfig.DEBUG) {
				Logger.d(TAG, "[setDepartInFuture] inFuture = " + inFuture);
			}
			nativeSetDepartInFuture(mRoutePlan, inFuture);
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.w(TAG, "[setDepartInFuture] -> RoutePlan Native Object is NULL!");
			}
		}
	}

	/**
	 * Expects a FamiliarRouteType value; the getter below returns 0, the same as none, when there
	 * is no native object.
	 */
	public void setFamiliarRouteType(final int familiarRouteType) {
		if (mRoutePlan != 0) {
			if (MineNaviConfig.DEBUG) {
				Logger.d(TAG, "[setFamiliarRouteType] familiarRouteType = " + familiarRouteType);
			}
			nativeSetFamiliarRouteType(mRoutePlan, familiarRouteType);
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.w(TAG, "[setFamiliarRouteType] -> RoutePlan Native Object is NULL!");
			}
		}
	}

	public int getFamiliarRouteType() {
		if (mRoutePlan != 0) {
			if (MineNaviConfig.DEBUG) {
				Logger.d(TAG, "[getFamiliarRouteType]");
			}
			return nativeGetFamiliarRouteType(mRoutePlan);
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.w(TAG, "[getFamiliarRouteType] -> RoutePlan Native Object is NULL!");
			}
		}
		return 0;
	}

	public class FamiliarRouteType {
		public static final int none = 0;
		public static final int strict = 1;
	}

	/**
	 * Passes the flag straight to the native plan; a zero handle makes it a no-op.
	 */
	public void setStartFromCar(boolean startFromCar) {
		if (mRoutePlan != 0) {
			if (MineNaviConfig.DEBUG) {
				Logger.d(TAG, "[setStartFromCar] startFromCar = " + startFromCar);
			}
			nativeSetStartFromCar(mRoutePlan, startFromCar);
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.w(TAG, "[setStartFromCar] -> RoutePlan Native Object is NULL!");
			}
		}
	}

	/**
	 * Returns the native-built string, or null when there is no native object.
	 */
	public String makePushUrl() {
		if (mRoutePlan != 0) {
			if (MineNaviConfig.DEBUG) {
				Logger.d(TAG, "[makePushUrl]");
			}
			return nativeMakePushUrl(mRoutePlan);
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.w(TAG, "[makePushUrl] -> RoutePlan Native Object is NULL!");
			}
		}
		return null;
	}

	/**
	 * Like makePushUrl, but hands urlPrefix to the native side; null without a native object.
	 */
	public String makePushUrlByPrefix(String urlPrefix) {
		if (mRoutePlan != 0) {
			if (MineNaviConfig.DEBUG) {
				Logger.d(TAG, "[makePushUrlByPrefix] prefix = " + urlPrefix);
			}
			return nativeMakePushUrlByPrefix(mRoutePlan, urlPrefix);
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.w(TAG, "[makePushUrlByPrefix] -> RoutePlan Native Object is NULL!");
			}
		}
		return null;
	}

	/**
	 * Resets the native plan from url and returns the native result; false when there is no native
	 * object.
	 */
	public boolean resetByPushUrl(String url) {
		if (mRoutePlan != 0) {
			if (MineNaviConfig.DEBUG) {
				Logger.d(TAG, "[resetByPushUrl] url = " + url);
			}
			return nativeResetByPushUrl(mRoutePlan, url);
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.w(TAG, "[resetByPushUrl] -> RoutePlan Native Object is NULL!");
			}
		}
		return false;
	}

	/**
	 * Returns the native JSON text, or null when there is no native object.
	 */
	public String toJson() {
		if (mRoutePlan != 0) {
			return nativeToJson(mRoutePlan);
		} else {
			if (MineNaviConfig.DEBUG) {
				Logger.w(TAG, "[toJson] -> RoutePlan Native Object is NULL!");
			}
		}
		return null;
	}

	/**
	 * Apart from the allocators, each native entry point takes the handle as its first argument;
	 * the allocators return a new handle, which the constructors then own.
	 */
	private static native long nativeCreate();
	private static native long nativeCreateWithFile(String filePath);
	private static native void nativeCleanup(long routePlan);
	private static native long nativeCopy(long routePlan);
	private static native void nativeSetOrigionOrientation(long routePlan, short orientation);
	private static native short nativeGetOrigionOrientation(long routePlan);
	private static native int nativeGetDestinationNum(long routePlan);
	private static native PoiFavorite nativeGetDestination(long routePlan, int index);
	private static native void nativeSetDestination(long routePlan, int index, int type, int entryX, int entryY,
			 int displayX, int displayY, long poiId, int childPoiNum, String name, String address, String phoneNumber,
			 String regionName, String typeName);
	private static native void nativeInsertDestination(long routePlan, int index, int type, int entryX, int entryY,
			int displayX, int displayY, long poiId, int childPoiNum, String name, String address, String phoneNumber,
			String regionName, String typeName);
	private static native boolean nativeIsFull(long routePlan);
	private static native void nativeRemoveDestination(long routePlan, int index);
	private static native void nativeClearDestination(long routePlan);
	private static native void nativeSwapDestinations(long routePlan, int index1, int index2);
	private static native void nativeUpdateStartPointByGps(long routePlan);
	private static native boolean nativeSave(long routePlan, String filePath);
	/**
	 * Takes the current handle and returns the one load stores in its place.
	 */
	private static native long nativeLoadWithFile(long routePlan, String filePath);
	private static native long nativeAllocWithJson(String jsonRespond);
	private static native void nativeSetRoutePreference(long routePlan, int routePreference);
	private static native int nativeGetRoutePreference(long routePlan);
	private static native int nativeAddRoutePreference(long routePlan, int routePreference);
	private static native void nativeSetTransportationType(long routePlan, int transportationType);
	private static native int nativeGetTransportationType(long routePlan);
	private static native int nativeGetRule(long routePlan);
	private static native void nativeSetDepartureTime(long routePlan, short hours, short minutes, short seconds,
												 short year, short month, short day);
	private static native void nativeSetDepartInFuture(long routePlan, boolean inFuture);
	private static native void nativeSetFamiliarRouteType(long routePlan, int familiarRouteType);
	private static native int nativeGetFamiliarRouteType(long routePlan);
	private static native void nativeSetVehicleInfo(long routePlan, float length, float height, float width, int payload, int axelWeight,
			int axelCount, int purpose, boolean hasPassport, int seatNum, int truckLoadType, int truckType, int truckFunction,
			int energyType, int emissionStandard, String plateNumber, int plateColor, boolean isTemporaryPlate);
	private static native VehicleInfo nativeGetVehicleInfo(long routePlan);
	private static native void nativeSetStartFromCar(long routePlan, boolean startFromCar);

	private static native String nativeMakePushUrl(long routePlan);
	private static native String nativeMakePushUrlByPrefix(long routePlan, String urlPrefix);
	private static native boolean nativeResetByPushUrl(long routePlan, String url);

	private static native String nativeToJson(long routePlan);

	private static native void nativeEnablePhysicalRestriction(long routePlan, boolean enabled);
	private static native boolean nativeIsPhysicalRestrictionEnabled(long routePlan);

	private static native void nativeEnableTimeCondition(long routePlan, boolean enabled);
	private static native boolean nativeIsTimeConditionEnabled(long routePlan);

	private static native void nativeEnableRegulationRestriction(long routePlan, boolean enabled);
	private static native boolean nativeIsRegulationConditionEnabled(long routePlan);
}
