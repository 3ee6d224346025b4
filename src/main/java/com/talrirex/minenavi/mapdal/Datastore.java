/*
 * Wraps one native datastore instance, reached through a long handle, and relays its events to
 * Java listeners. The constructor allocates the native side and gives it a private relay handler,
 * which forwards each callback to every handler registered with addEventHandler. Each instance
 * method first checks that the handle is nonzero, then forwards to the matching native method;
 * otherwise it logs (when DEBUG is set) and returns null, 0 or false. After release the handle is
 * 0, so every later call takes that fallback path. Static methods handle class-wide concerns: a
 * reference-counted lock for reading offline data, and the paths of the JSON config files.
 */
package com.talrirex.minenavi.mapdal;

import static com.talrirex.minenavi.mapdal.MineNaviConfig.DEBUG;

import java.util.ArrayList;

public class Datastore {

    private static final String TAG = "[Datastore]";

    /**
     * The single callback target handed to nativeAlloc. Each method passes its arguments unchanged
     * to every handler in mEventHandlers, in the order they were added. The list is read at call
     * time, so handlers added after construction still get events. Callbacks should not add or
     * remove handlers on this datastore, because the for-each loop uses the ArrayList's fail-fast
     * iterator.
     */
    private EventHandler mInnerDatastoreEventHandler = new EventHandler() {
        @Override
        public void onDatastoreRefreshed() {
            for (EventHandler handler : mEventHandlers) {
                handler.onDatastoreRefreshed();
            }
        }

        @Override
        public void onDatastoreRefreshedNoNetwork() {
            for (EventHandler handler : mEventHandlers) {
                handler.onDatastoreRefreshedNoNetwork();
            }
        }

        @Override
        public void onDatastoreRefreshCanceled() {
            for (EventHandler handler : mEventHandlers) {
                handler.onDatastoreRefreshCanceled();
            }
        }

        @Override
        public void onDatastoreRefreshFailed() {
            for (EventHandler handler : mEventHandlers) {
                handler.onDatastoreRefreshFailed();
            }
        }
        @Override
        public void onDatastoreDataItemQueryFileListSucceeded(String id) {
            for (EventHandler handler : mEventHandlers) {
                handler.onDatastoreDataItemQueryFileListSucceeded(id);
            }
        }

        @Override
        public void onDatastoreDataItemQueryFileListFailed(String id, int errorCode) {
            for (EventHandler handler : mEventHandlers) {
                handler.onDatastoreDataItemQueryFileListFailed(id, errorCode);
            }
        }

        @Override
        public void onDatastoreDownloadingDataItemBegan(String id) {
            for (EventHandler handler : mEventHandlers) {
                handler.onDatastoreDownloadingDataItemBegan(id);
            }
        }

        @Override
        public void onDatastoreDownloadingDataItemProgressUpdated(String id, float progress) {
            for (EventHandler handler : mEventHandlers) {
                handler.onDatastoreDownloadingDataItemProgressUpdated(id, progress);
            }
        }

        @Override
        public void onDatastoreDownloadingDataItemCompleted(String id) {
            for (EventHandler handler : mEventHandlers) {
                handler.onDatastoreDownloadingDataItemCompleted(id);
            }
        }

        @Override
        public void onDatastoreDownloadingDataItemFailed(String id, int errorCode) {
            for (EventHandler handler : mEventHandlers) {
                handler.onDatastoreDownloadingDataItemFailed(id, errorCode);
            }
        }

        @Override
        public void onDatastoreInstallDataItemBegan(String id) {
            for (EventHandler handler : mEventHandlers) {
                handler.onDatastoreInstallDataItemBegan(id);
            }
        }

        @Override
        public void onDatastoreInstallDataItemProgressUpdated(String id, float progress) {
            for (EventHandler handler : mEventHandlers) {
                handler.onDatastoreInstallDataItemProgressUpdated(id, progress);
            }
        }

        @Override
        public void onDatastoreInstallDataItemFinished(String id) {
            for (EventHandler handler : mEventHandlers) {
                handler.onDatastoreInstallDataItemFinished(id);
            }
        }

        @Override
        public void onDatastoreInstallDataItemFailed(String id, int errorCode) {
            for (EventHandler handler : mEventHandlers) {
                handler.onDatastoreInstallDataItemFailed(id, errorCode);
            }
        }

        @Override
        public void onDataItemStateChanged(String id) {
            for (EventHandler handler : mEventHandlers) {
                handler.onDataItemStateChanged(id);
            }
        }
    };

    /**
     * A value of 0 means there is no native instance, either because none was allocated or because
     * release ran. Every instance method tests this before making any native call.
     */
    private long mDatastoreHandle = 0;
    /**
     * ArrayList.add does not check for duplicates. A handler added twice gets each event twice,
     * and one removeEventHandler call drops only its first occurrence.
     */
    private ArrayList<EventHandler> mEventHandlers = null;
    /**
     * This is static, so it counts across all Datastore objects. It holds the number of lock
     * calls not yet matched by an unlock.
     */
    private static int mLockOfflineDataReferenceCount = 0;

    /**
     * Initialize a datastore object.
     */
    public Datastore(String name) {
        // The name is passed as the native basePath argument, and the server base URL comes from
        // BaseUrl.DataStoreUrl.
        mDatastoreHandle = nativeAlloc(mInnerDatastoreEventHandler, BaseUrl.DataStoreUrl, name);
        mEventHandlers = new ArrayList<EventHandler>();
    }

    /**
     * Destroy the native instance, you MUST call this function when you never use the object
     * again.
     */
    public void release() {
        if (0 != mDatastoreHandle) {
            if (DEBUG) Logger.d(TAG, "[release]");
            // The handle is copied and the field is zeroed before nativeDestory runs. Any call
            // that reaches this object during or after destruction then sees 0 and takes the
            // uninitialized branch, and a second release only logs.
            long datastoreHandle = mDatastoreHandle;
            mDatastoreHandle = 0;
            nativeDestory(datastoreHandle);
            // The handlers are cleared only after nativeDestory returns. Any callback the native
            // side delivers while being destroyed still reaches the registered listeners.
            mEventHandlers.clear();
        } else {
            if (DEBUG) Logger.e(TAG, "[destory] Uninitialized!");
        }
    }

    /**
     * There is no handle check here, so handlers can be registered on a released datastore; they
     * will receive nothing.
     */
    public void addEventHandler(EventHandler eventHandler) {
        mEventHandlers.add(eventHandler);
    }

    public void removeEventHandler(EventHandler eventHandler) {
        mEventHandlers.remove(eventHandler);
    }

    /**
     * Like the other getters, this returns null when there is no native instance. Callers cannot
     * tell a released datastore from a null native result.
     */
    public String getServerUrl() {
        if (0 != mDatastoreHandle) {
            return nativeGetServerUrl(mDatastoreHandle);
        } else {
            if (DEBUG) Logger.e(TAG, "[getServerUrl] Uninitialized!");
            return null;
        }
    }

    public void setServerVersion(int serverVersion) {
        if (0 != mDatastoreHandle) {
            nativeSetServerVersion(mDatastoreHandle, serverVersion);
        } else {
            if (DEBUG) Logger.e(TAG, "[setServerVersion] Uninitialized!");
        }
    }

    /**
     * Returns 0 when uninitialized, so a 0 result may mean either the native value or a released
     * datastore.
     */
    public int getCurrentServerVersion() {
        if (0 != mDatastoreHandle) {
            return nativeGetCurrentServerVersion(mDatastoreHandle);
        } else {
            if (DEBUG) Logger.e(TAG, "[getCurrentServerVersion] Uninitialized!");
            return 0;
        }
    }

    public DatastoreItem getRoot() {
        if (0 != mDatastoreHandle) {
            return nativeGetRoot(mDatastoreHandle);
        } else {
            if (DEBUG) Logger.e(TAG, "[getRoot] Uninitialized!");
            return null;
        }
    }

    public String getLocalDataPath() {
        if (0 != mDatastoreHandle) {
            return nativeGetLocalDataPath(mDatastoreHandle);
        } else {
            if (DEBUG) Logger.e(TAG, "[getLocalDataPath] Uninitialized!");
            return null;
        }
    }

    public DataUpdateTask getDataUpdateTaskWithId(String id) {
        if (0 != mDatastoreHandle) {
            // Looks up the update task for a data item id. The result is logged and returned as
            // the native side gives it.
            DataUpdateTask dataUpdateTask = nativeGetDataUpdateTaskWithId(mDatastoreHandle, id);
            if (DEBUG) Logger.d(TAG, "[getDataUpdateTaskWithId] id = " + id + ", task = " + dataUpdateTask);
            return dataUpdateTask;
        } else {
            if (DEBUG) Logger.e(TAG, "[getDataUpdateTaskWithId] Uninitialized!");
            return null;
        }
    }

    /**
     * Returns nothing. EventHandler declares separate callbacks for each refresh outcome:
     * refreshed, refreshed with no network, canceled and failed.
     */
    public void setNeedsRefresh() {
        if (0 != mDatastoreHandle) {
            if (DEBUG) Logger.d(TAG, "[setNeedRefresh]");
            nativeSetNeedsRefresh(mDatastoreHandle);
        } else {
            if (DEBUG) Logger.e(TAG, "[setNeedsRefresh] Uninitialized!");
        }
    }

    public void cancelRefreshing() {
        if (0 != mDatastoreHandle) {
            if (DEBUG) Logger.d(TAG, "[cancelRefreshing]");
            nativeCancelRefreshing(mDatastoreHandle);
        } else {
            if (DEBUG) Logger.e(TAG, "[cancelRefreshing] Uninitialized!");
        }
    }

    public DatastoreItem getDatastoreItemById(String id) {
        if (0 != mDatastoreHandle) {
            DatastoreItem datastoreItem = nativeGetItemWithId(mDatastoreHandle, id);
            if (DEBUG) Logger.d(TAG, "[getDatastoreItemById] " + datastoreItem);
            return datastoreItem;
        } else {
            if (DEBUG) Logger.e(TAG, "[getDatastoreItemById] Uninitialized!");
            return null;
        }
    }

    /**
     * The boolean comes straight from native code. False also covers the uninitialized case.
     */
    public boolean createUpdateTaskForItem(String id) {
        if (0 != mDatastoreHandle) {
            if (DEBUG) Logger.d(TAG, "[createUpdateTaskForItem] id = " + id);
            return nativeCreateUpdateTaskForItem(mDatastoreHandle, id);
        } else {
            if (DEBUG) Logger.e(TAG, "[createUpdateTaskForItem] Uninitialized!");
            return false;
        }
    }

    /**
     * The id is logged before and after the native call, so a stalled native resume can be spotted
     * in debug logs.
     */
    public boolean resumeDataItem(String id) {
        if (0 != mDatastoreHandle) {
            if (DEBUG) Logger.d(TAG, "[resumeDataItem] before id = " + id);
            boolean ret = nativeResumeDataItem(mDatastoreHandle, id);
            if (DEBUG) Logger.d(TAG, "[resumeDataItem] after id = " + id + ", ret = " + ret);
            return ret;
        } else {
            if (DEBUG) Logger.e(TAG, "[resumeDataItem] Uninitialized!");
            return false;
        }

    }

    /**
     * Same pattern as resumeDataItem: the native boolean is returned, or false when there is no
     * handle.
     */
    public boolean pauseDataItem(String id) {
        if (0 != mDatastoreHandle) {
            if (DEBUG) Logger.d(TAG, "[pauseDataItem] before id = " + id);
            boolean ret = nativePauseDataItem(mDatastoreHandle, id);
            if (DEBUG) Logger.d(TAG, "[pauseDataItem] after id = " + id + ", ret = " + ret);
            return ret;
        } else {
            if (DEBUG) Logger.e(TAG, "[pauseDataItem] Uninitialized!");
            return false;
        }
    }

    public boolean cancelDataItem(String id) {
        if (0 != mDatastoreHandle) {
            if (DEBUG) Logger.d(TAG, "[cancelDataIte] before id = " + id);
            boolean ret = nativeCancelDataItem(mDatastoreHandle, id);
            if (DEBUG) Logger.d(TAG, "[cancelDataItem] after id = " + id + ", ret = " + ret);
            return ret;
        } else {
            if (DEBUG) Logger.e(TAG, "[cancelDataItem] Uninitialized!");
            return false;
        }
    }

    /**
     * Returns nothing. The Java side gets no result from the native delete.
     */
    public void deleteDataItem(String id) {
        if (0 != mDatastoreHandle) {
            if (DEBUG) Logger.d(TAG, "[deleteDataItem] id = " + id);
            nativeDeleteDataItem(mDatastoreHandle, id);
        } else {
            if (DEBUG) Logger.e(TAG, "[deleteDataItem] Uninitialized!");
        }
    }

    /**
     * Returns nothing. The native side does the retry for the given id.
     */
    public void retryDataItem(String id) {
        if (0 != mDatastoreHandle) {
            if (DEBUG) Logger.d(TAG, "[retryDataItem] id = " + id);
            nativeRetryDataItem(mDatastoreHandle, id);
        } else {
            if (DEBUG) Logger.e(TAG, "[retryDataItem] Uninitialized!");
        }
    }

    public DataUpdateTask[] getDownloadTaskList() {
        if (0 != mDatastoreHandle) {
            // The native result may be null. The log prints the array length, or "null" if there
            // is no array.
            DataUpdateTask[] tasks = nativeGetDownloadTaskList(mDatastoreHandle);
            if (DEBUG)
                Logger.d(TAG, "[getDownloadTaskList] " + (tasks != null ? tasks.length : null));
            return tasks;
        } else {
            if (DEBUG) Logger.e(TAG, "[getDownloadTaskList] Uninitialized!");
            return null;
        }
    }

    public DatastoreItem[] filterNodesWithKeyword(String keyword) {
        if (0 != mDatastoreHandle) {
            // The keyword and handle go to native code, and the matching items come back as an
            // array that is returned unchanged.
            DatastoreItem[] results = nativeFilterNodesWithKeyword(mDatastoreHandle, keyword);
            if (DEBUG) Logger.d(TAG, "[filterNodesWithKeyword] items num is " + results.length);
            return results;
        } else {
            if (DEBUG) Logger.d(TAG, "[filterNodesWithKeyword] Uninitilized!");
            return null;
        }
    }

    public DatastoreItem[] filterNodes(DatastoreNodeFilter filter) {
        if (0 != mDatastoreHandle) {
            // The caller's DatastoreNodeFilter object is passed to native code together with the
            // handle.
            DatastoreItem[] results = nativeFilterNodes(mDatastoreHandle, filter);
            if (DEBUG) Logger.d(TAG, "[filterNodes] items num is " + results.length);
            return results;
        } else {
            if (DEBUG) Logger.d(TAG, "[filterNodes] Uninitilized!");
            return null;
        }
    }

    /**
     * Selector constants for getJsonPath. They are compile-time static constants, so they can be
     * used without an instance of this inner class.
     */
    public final class JsonType {
        public final static int datastoreItem = 0;
        public final static int datastore = 1;
        public final static int localData = 2;
    }

    /**
     * The config directory prefix is fixed. For example, getJsonPath(JsonType.datastore) returns
     * that directory followed by "datastore.json". A value that matches no case, such as 5,
     * appends nothing and returns just the directory ending in "/".
     */
    public static String getJsonPath(int jsonType) {
        StringBuilder path = new StringBuilder();
        path.append("/userdata/datastore/006000000/config/");
        switch (jsonType) {
            case JsonType.datastoreItem: {
                path.append("datastore_item.json");
                break;
            }
            case JsonType.datastore: {
                path.append("datastore.json");
                break;
            }
            case JsonType.localData: {
                path.append("local_data.json");
                break;
            }
        }

        return path.toString();
    }

    // The native lock is taken only on the first lock and released only on the matching unlock.
    public static synchronized void lockForReadingOfflineData(String lockDescription) {
        // Every lock raises the count, so the native lock is held until each lock call has been
        // matched by an unlock.
        if (0 == mLockOfflineDataReferenceCount) {
            // Trace: lock("A") takes the count from 0 to 1 and calls the native lock with "A";
            // lock("B") takes it to 2 with no native call. The class-level synchronized keeps
            // these count updates atomic across threads.
            if (DEBUG) Logger.d(TAG, "[lockForReadingOfflineData] lockDescription = " + lockDescription);
            nativeLockForReadingOfflineData(lockDescription);
        }
        ++mLockOfflineDataReferenceCount;
    }

    /**
     * The native unlock runs only when the count drops to 0. An unlock without a prior lock is
     * ignored and never drives the count below 0.
     */
    public static synchronized void unlockForReadingOfflineData(String lockDescription) {
        // Continuing the trace: unlock("B") takes the count from 2 to 1 with no native call, and
        // unlock("A") takes it from 1 to 0 and calls the native unlock with "A". The native unlock
        // gets the description of the last unlocker, which can differ from the one given to the
        // native lock.
        if (0 < mLockOfflineDataReferenceCount) {
            if (DEBUG) Logger.d(TAG, "[unlockForReadingOfflineData] lockDescription = " + lockDescription);
            --mLockOfflineDataReferenceCount;
            if (0 == mLockOfflineDataReferenceCount) {
                nativeUnlockForReadingOfflineData(lockDescription);
            }
        }
    }

    /**
     * Static, and needs no handle; it returns the native array of descriptions directly.
     */
    public static String[] retainLockDescriptions() {
        return nativeRetainLockDescriptions();
    }

    /**
     * Asks the native instance to write its local data. Where it is written is decided natively.
     */
    public void saveLocalDataToJson() {
        if (0 != mDatastoreHandle) {
            if (DEBUG) Logger.d(TAG, "[saveLocalDataToJson]");
            nativeSaveLocalDataToJson(mDatastoreHandle);
        } else {
            if (DEBUG) Logger.e(TAG, "[saveLocalDataToJson] Uninitialized!");
        }
    }

    /**
     * The int is passed through unchanged. MapDataType values are distinct powers of two, so
     * several can be combined with bitwise OR.
     */
    public void setDataTypesRequired(int dataTypes) {
        if (0 != mDatastoreHandle) {
            nativeSetDataTypesRequired(mDatastoreHandle, dataTypes);
        } else {
            if (DEBUG) Logger.e(TAG, "[setDataTypesRequired] Uninitialized!");
        }
    }

    public int getDataTypesRequired() {
        if (0 != mDatastoreHandle) {
            return nativeGetDataTypesRequired(mDatastoreHandle);
        } else {
            if (DEBUG) Logger.e(TAG, "[getDataTypesRequired] Uninitialized!");
            return 0;
        }
    }

    /**
     * Sets the native flag for checking MD5 of downloads. Nothing is done with it on the Java
     * side.
     */
    public void setVerifyingDownloadMd5Enabled(boolean enabled) {
        if (0 != mDatastoreHandle) {
            nativeSetVerifyingDownloadMd5Enabled(mDatastoreHandle, enabled);
        } else {
            if (DEBUG) Logger.e(TAG, "[setVerifyingDownloadMd5Enabled] Uninitialized!");
        }
    }

    /**
     * Returns the native flag, or false when there is no handle.
     */
    public boolean verifyingDownloadMd5Enabled(boolean enabled) {
        if (0 != mDatastoreHandle) {
            return nativeVerifyingDownloadMd5Enabled(mDatastoreHandle);
        } else {
            if (DEBUG) Logger.e(TAG, "[verifyingDownloadMd5Enabled] Uninitialized!");
            return false;
        }
    }

    /**
     * The callbacks a listener must implement. Registered implementations are called only through
     * the relay in mInnerDatastoreEventHandler, once per native event, with the item id and, where
     * present, the progress or error code.
     */
    public interface EventHandler {
        abstract void onDatastoreRefreshed();

        abstract void onDatastoreRefreshedNoNetwork();

        abstract void onDatastoreRefreshCanceled();

        abstract void onDatastoreRefreshFailed();

        abstract void onDatastoreDataItemQueryFileListSucceeded(String id);

        abstract void onDatastoreDataItemQueryFileListFailed(String id, int errorCode);

        abstract void onDatastoreDownloadingDataItemBegan(String id);

        abstract void onDatastoreDownloadingDataItemProgressUpdated(String id, float progress);

        abstract void onDatastoreDownloadingDataItemCompleted(String id);

        abstract void onDatastoreDownloadingDataItemFailed(String id, int errorCode);

        abstract void onDatastoreInstallDataItemBegan(String id);

        abstract void onDatastoreInstallDataItemProgressUpdated(String id, float progress);

        abstract void onDatastoreInstallDataItemFinished(String id);

        abstract void onDatastoreInstallDataItemFailed(String id, int errorCode);

        abstract void onDataItemStateChanged(String id);
    }

    /**
     * Implemented by callers of filterNodes. The object is handed to native code, and all three
     * methods must give answers.
     */
    public interface DatastoreNodeFilter {
        boolean onDatastoreShouldKeepItem(DatastoreItem item);

        boolean onDatastoreFlattenNodes();

        boolean onDatastoreMatchDataNodeOnly();
    }

    /**
     * Named integer codes 0 to 3.
     */
    public static final class ErrorCode {
        public static final int downloadFailed = 0;
        public static final int createDirFailed = 1;
        public static final int notEnoughDiskSpace = 2;
        public static final int installFailed = 3;
    }

    /**
     * Bit flags: every value except none, all and unknown has exactly one bit set, so they combine
     * without overlap. For example, map | poi = 2 | 8 = 10.
     */
    public static class MapDataType {
        public static final int none = 0;
        public static final int jv = 1;
        public static final int map = 2;
        public static final int mjo = 4;
        public static final int poi = 8;
        public static final int rp = 16;
        public static final int base = 64;
        public static final int wmr = 32;
        public static final int cmr = 128;
        public static final int unknown = 256;
        /**
         * In two's complement, -1 has every bit set, so it includes every flag above, unknown
         * among them.
         */
        public static final int all  = -1;
    }

    /**
     * All native methods are static. Instance state reaches them only through the explicit handle
     * argument, which is why every instance method checks mDatastoreHandle first.
     */
    private static native long nativeAlloc(EventHandler eventHandler, String serverBaseUrl,
    String basePath);

    private static native void nativeDestory(long datastoreHandle);

    private static native String nativeGetServerUrl(long datastoreHandle);

    private static native void nativeSetServerVersion(long datastoreHandle, int version);

    private static native int nativeGetCurrentServerVersion(long datastoreHandle);

    private static native DatastoreItem nativeGetRoot(long datastoreHandle);

    private static native String nativeGetLocalDataPath(long datastoreHandle);

    private static native DataUpdateTask nativeGetDataUpdateTaskWithId(long datastoreHandle,
    String id);

    private static native DatastoreItem[] nativeFilterNodes(long datastoreHandle,
    DatastoreNodeFilter datastoreNodeFilter);

    private static native DatastoreItem[] nativeFilterNodesWithKeyword(long datastoreHandle,
    String keyword);

    private static native void nativeSetNeedsRefresh(long datastoreHandle);

    private static native void nativeCancelRefreshing(long datastoreHandle);

    private static native DatastoreItem nativeGetItemWithId(long datastoreHandle, String id);

    private static native boolean nativeCreateUpdateTaskForItem(long datastoreHandle, String id);

    private static native boolean nativeResumeDataItem(long datastoreHandle, String id);

    private static native boolean nativePauseDataItem(long datastoreHandle, String id);

    private static native boolean nativeCancelDataItem(long datastoreHandle, String id);

    private static native void nativeDeleteDataItem(long datastoreHandle, String id);

    private static native void nativeRetryDataItem(long datastoreHandle, String id);

    private static native DataUpdateTask[] nativeGetDownloadTaskList(long datastoreHandle);

    private static native void nativeLockForReadingOfflineData(String lockDescription);

    private static native void nativeUnlockForReadingOfflineData(String lockDescription);

    private static native String[] nativeRetainLockDescriptions();

    private static native void nativeSaveLocalDataToJson(long datastoreHandle);

    private static native void nativeSetDataTypesRequired(long datastoreHandle, int dataTypes);

    private static native int nativeGetDataTypesRequired(long datastoreHandle);

    private static native void nativeSetVerifyingDownloadMd5Enabled(long datastoreHandle, boolean enabled);

    private static native boolean nativeVerifyingDownloadMd5Enabled(long datastoreHandle);
}
