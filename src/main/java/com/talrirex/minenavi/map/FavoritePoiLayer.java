/*
 * Draws favorite places, including one home and one company place, as a native map layer and turns
 * taps on them into Listener callbacks. The constructor hands a private InternalListener proxy to
 * native allocation. Its home and company callbacks carry no data, while the favorite callback
 * carries an item handle that is looked up in a map rebuilt by syncItems. Each callback is then
 * forwarded to every registered Listener, so setHomeItem, setCompanyItem and syncItems decide
 * which Java items the listeners receive. release frees the native layer once and drops the Java
 * state, and finalize calls it too.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NcPoiFavoriteItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class FavoritePoiLayer {
	private static final String TAG = "[FavoritePoiLayer]";
	private long mHandle = 0;

	/**
	 * Passed as-is on home clicks, so listeners get null if no home item was set or it was set to
	 * null.
	 */
	private NcPoiFavoriteItem mHomeItem;
	private NcPoiFavoriteItem mCompanyItem;
	/**
	 * Maps native item handles to their Java items for onFavPoiClicked; duplicate handles keep the
	 * last item in list order.
	 */
	private HashMap<Long, NcPoiFavoriteItem> mItemsContainer = 
			new HashMap<Long, NcPoiFavoriteItem>();

	public FavoritePoiLayer(MineMap map) {
		// mListenerProxy is declared below, but as a field initializer it is already assigned when
		// this constructor body runs.
		mHandle = nativeAlloc(map.getMineMapHandle(), mListenerProxy);
	}

	private interface InternalListener {
		/**
		 * Called whenever home poi clicked on map.
		 */
		void onHomeClicked();

		/**
		 * Called whenever company poi clicked on map.
		 */
		void onCompanyClicked();

		/**
		 * Called whenever fav poi(not home or company) clicked on map.
		 */
		void onFavPoiClicked(long itemHandle);
	}

	public interface Listener {
		/**
		 * Called whenever home poi clicked on map.
		 */
		void onHomeClicked(NcPoiFavoriteItem item);

		/**
		 * Called whenever company poi clicked on map.
		 */
		void onCompanyClicked(NcPoiFavoriteItem item);

		/**
		 * Called whenever fav poi(not home or company) clicked on map.
		 */
		void onFavPoiClicked(NcPoiFavoriteItem item);
	}

	/**
	 * A plain list: adding the same listener twice makes it be called twice per tap, and remove
	 * drops one occurrence.
	 */
	private ArrayList<Listener> mListeners = new ArrayList<Listener>();

	public void addListener(Listener listener) {
		mListeners.add(listener);
	}

	public void removeListener(Listener listener) {
		mListeners.remove(listener);
	}

	public void setHomeItem(NcPoiFavoriteItem item) {
		if (mHandle != 0) {
			if(MineNaviConfig.DEBUG){
				Logger.d(TAG, "[setHomeItem]");
			}
			mHomeItem = item;
			if (item != null) {
				nativeSetHomeItem(mHandle, item.getHandle());
			} else {
				nativeSetHomeItem(mHandle, 0);
			}
		} else {
			if(MineNaviConfig.DEBUG){
				Logger.e(TAG, "[setHomeItem] handle is NULL!");
			}
		}
	}

	public void setCompanyItem(NcPoiFavoriteItem item) {
		if (mHandle != 0) {
			if(MineNaviConfig.DEBUG){
				Logger.d(TAG, "[setCompanyItem]");
			}
			mCompanyItem = item;
			if (item != null) {
				nativeSetCompanyItem(mHandle, item.getHandle());
			} else {
				nativeSetCompanyItem(mHandle, 0);
			}
		} else {
			if(MineNaviConfig.DEBUG){
				Logger.e(TAG, "[setCompanyItem] handle is NULL!");
			}
		}
	}

	public void selectItem(NcPoiFavoriteItem item) {
		if (mHandle != 0) {
			if(MineNaviConfig.DEBUG){
				Logger.d(TAG, "[selectItem] item = " + item.toString());
			}
			// item must be non-null, since its handle is read unconditionally and toString is
			// called in debug builds.
			nativeSelectItem(mHandle, item.getHandle());
		} else {
			if(MineNaviConfig.DEBUG){
				Logger.e(TAG, "[selectItem] handle is NULL!");
			}
		}
	}

	public void unselectAll() {
		if (mHandle != 0) {
			if(MineNaviConfig.DEBUG){
				Logger.d(TAG, "[unselectAll]");
			}
			nativeUnselectAll(mHandle);
		} else {
			if(MineNaviConfig.DEBUG){
				Logger.e(TAG, "[unselectAll] handle is NULL!");
			}
		}
	}

	public void syncItems(List<NcPoiFavoriteItem> items) {
		if (mHandle != 0) {
			if(MineNaviConfig.DEBUG) {
				Logger.d(TAG, "[syncItems]");
			}
			// The Java map is rebuilt before the native sync. A null list sends null to native
			// code but leaves the previous map entries in place.
			if (items != null) {
				buildItemHash(items);
				long[] itemHandle = new long[items.size()];
				// Handles are copied in list order. A null element would already have thrown
				// NullPointerException in buildItemHash, before native code is called.
				for (int i = 0; i < items.size(); i ++) {
					itemHandle[i] = items.get(i).getHandle();
				}
				nativeSyncItems(mHandle, itemHandle);
			} else {
				nativeSyncItems(mHandle, null);
			}
		} else {
			if(MineNaviConfig.DEBUG){
				Logger.e(TAG, "[syncItems] handle is NULL!");
			}
		}
	}

	private void buildItemHash(List<NcPoiFavoriteItem> items) {
		mItemsContainer.clear();
		if (items != null) {
			for (NcPoiFavoriteItem item : items) {
				mItemsContainer.put(item.getHandle(), item);
			}
		}
	}

	private InternalListener mListenerProxy = new InternalListener() {

		@Override
		public void onHomeClicked() {
			// Iterates over a copy, so a listener can add or remove listeners during dispatch
			// without ConcurrentModificationException.
			Iterator<Listener> iter = new ArrayList<Listener>(mListeners).iterator();
			while (iter.hasNext()) {
				Listener listen = iter.next();
				listen.onHomeClicked(mHomeItem);
			}
		}

		@Override
		public void onCompanyClicked() {
			Iterator<Listener> iter = new ArrayList<Listener>(mListeners).iterator();
			while (iter.hasNext()) {
				Listener listen = iter.next();
				listen.onCompanyClicked(mCompanyItem);
			}
		}

		@Override
		public void onFavPoiClicked(long itemHandle) {
			// An unknown handle, such as one missing from the last syncItems list, notifies no
			// listener and is logged only in debug builds.
			NcPoiFavoriteItem item = mItemsContainer.get(itemHandle);
			if (item != null) {
				Iterator<Listener> iter = new ArrayList<Listener>(mListeners).iterator();
				while (iter.hasNext()) {
					Listener listen = iter.next();
					listen.onFavPoiClicked(item);
				}
			} else {
				if(MineNaviConfig.DEBUG){
					Logger.e(TAG, "[onFavPoiClicked] poi item not found!");
				}
			}
		}
	};

	public void release() {
		if (mHandle != 0) {
			// The handle is zeroed before the native release, so every other method already sees 0
			// and skips native calls; a second release only logs.
			long handle = mHandle;
			mHandle = 0;
			nativeRelease(handle);
			// After release, addListener and removeListener throw NullPointerException, because
			// the list is null.
			mListeners = null;
			mItemsContainer = null;
			mListenerProxy = null;
		} else {
			if(MineNaviConfig.DEBUG){
				Logger.e(TAG, "[release] handle is NULL!");
			}
		}
	}

	@Override
	protected void finalize() throws Throwable {
		// For a layer already released explicitly, this call only logs in debug builds.
		super.finalize();
		release();
	}

	private static native long nativeAlloc(long mapHandle, InternalListener listener);
	private static native void nativeRelease(long handle);
	private static native void nativeSetHomeItem(long handle, long itemHandle);
	private static native void nativeSetCompanyItem(long handle, long itemHandle);
	private static native void nativeSelectItem(long handle, long itemHandle);
	private static native void nativeUnselectAll(long handle);
	private static native void nativeSyncItems(long handle, long[] itemHandles);
}
