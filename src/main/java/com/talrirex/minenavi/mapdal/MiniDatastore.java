/*
 * Wraps a native datastore that is created from a root path, a version file, a key and a
 * signature, and keeps its native handle. Each command is forwarded to a static native method
 * together with the handle: refresh, cancel, install, delete and file-path lookup. When the handle
 * is 0, every command is skipped. Only one inner event handler is given to the native side, and it
 * fans each callback out to every listener in the list, in the order they were registered. getRoot
 * takes the native item tree and keeps only the items whose state is 1 on the first two levels
 * below the root.
 */
package com.talrirex.minenavi.mapdal;

import java.util.ArrayList;

public class MiniDatastore {
    /**
     * Plain int codes from 0 (no error) to 5 rather than an enum, so they compare directly with
     * the int errNumber handed to onMiniDataItemInstallError.
     */
    public class MiniDatastoreErrorCode {
//        没有错误
        public static final int none = 0;
//        文件丢失
        public static final int missingFile = 1;
//        校验失败
        public static final int validationError = 2;
//        移动文件失败
        public static final int movingFileError = 3;
//        未发现该数据项
        public static final int dataItemNotFound = 4;
//        数据项使用错误
        public static final int dataUsingError = 5;
    }

    /**
     * Implemented both by callers, who register through addMiniDatastoreEventHandler, and by the
     * inner dispatcher that the native side calls.
     */
    public interface MiniDatastoreEventHandler {
//        MiniDatastore 刷新成功的回调
        void onMiniDatastoreRefreshed();
//        MiniDatastore 取消刷新的回调
        void onMiniDatastoreRefreshCanceled();
//        MiniDatastore 刷新失败的回调
        void onMiniDatastoreRefreshFailed();
//        数据项状态改变的回调
        void onMiniDataItemStateChanged(String itemId);
//        数据项安装失败的回调
        void onMiniDataItemInstallError(String itemId, int errNumber);
    }

    /**
     * Native handle from nativeCreate; 0 means there is no native object, and every public method
     * checks for it before calling native code.
     */
    private long mMiniDatastoreHandler = 0L;
    /**
     * The only handler passed to native code; each callback walks mMiniDatastoreEventHandlers when
     * it fires, so declaring the list after this field does no harm.
     */
    private MiniDatastoreEventHandler mInnerMiniDatastoreEventHandler = new MiniDatastoreEventHandler() {
        @Override
        public void onMiniDatastoreRefreshed() {
            for (final MiniDatastoreEventHandler handler : mMiniDatastoreEventHandlers) {
                handler.onMiniDatastoreRefreshed();
            }
        }

        @Override
        public void onMiniDatastoreRefreshCanceled() {
            for (final MiniDatastoreEventHandler handler : mMiniDatastoreEventHandlers) {
                handler.onMiniDatastoreRefreshCanceled();
            }
        }

        @Override
        public void onMiniDatastoreRefreshFailed() {
            for (final MiniDatastoreEventHandler handler : mMiniDatastoreEventHandlers) {
                handler.onMiniDatastoreRefreshFailed();
            }
        }

        @Override
        public void onMiniDataItemStateChanged(String itemId) {
            for (final MiniDatastoreEventHandler handler : mMiniDatastoreEventHandlers) {
                handler.onMiniDataItemStateChanged(itemId);
            }
        }

        @Override
        public void onMiniDataItemInstallError(String itemId, int errNumber) {
            for (final MiniDatastoreEventHandler handler : mMiniDatastoreEventHandlers) {
                handler.onMiniDataItemInstallError(itemId, errNumber);
            }
        }
    };
    /**
     * Plain ArrayList: add does not check for duplicates, so a handler added twice gets every
     * event twice.
     */
    private ArrayList<MiniDatastoreEventHandler> mMiniDatastoreEventHandlers = new ArrayList<MiniDatastoreEventHandler>();

    public MiniDatastore(String rootpath, String versionFile, byte[] key, byte[] signature) {
        // If nativeCreate returns 0, the other methods become no-ops, getRoot returns null and
        // getFilePath returns an empty array.
        mMiniDatastoreHandler = nativeCreate(mInnerMiniDatastoreEventHandler, rootpath, versionFile, key, signature);
    }

    /**
     * Prunes the returned tree in place, keeping only subnodes with state 1 at depth one and at
     * depth two; anything deeper is left as the native side built it.
     */
    public DatastoreItem getRoot() {
        if (mMiniDatastoreHandler != 0) {
            DatastoreItem rootItem = nativeGetRoot(mMiniDatastoreHandler);

            // filter the subitem
            DatastoreItem[] items = rootItem.getSubnodes();
            // First pass only counts the kept items so the new array can be sized exactly; for
            // states [1, 0, 1] the count is 2.
            int itemCounter = 0;
            for (final DatastoreItem item : items) {
                if (item.state == 1)
                    itemCounter++;
            }
            DatastoreItem[] filteredItems = new DatastoreItem[itemCounter];
            itemCounter = 0;
            // Second pass copies the kept items in their original order, so [a(1), b(0), c(1)]
            // becomes [a, c].
            for (final DatastoreItem item : items) {
                if (item.state == 1) {
                    filteredItems[itemCounter++] = item;
                }
            }
            rootItem.setSubnodes(filteredItems);

            // Every child here already has state 1 after the first filter; only children flagged
            // hasSubnodes have their own children pruned, and a child with the flag false is left
            // untouched.
            for (final DatastoreItem dsItem : rootItem.getSubnodes()) {
                if (dsItem.state == 1 && dsItem.hasSubnodes) {
                    items = dsItem.getSubnodes();
                    itemCounter = 0;
                    for (final DatastoreItem item : items) {
                        if (item.state == 1) {
                            itemCounter++;
                        }
                    }
                    filteredItems = new DatastoreItem[itemCounter];
                    itemCounter = 0;
                    for (final DatastoreItem item : items) {
                        if (item.state == 1) {
                            filteredItems[itemCounter++] = item;
                        }
                    }
                    dsItem.setSubnodes(filteredItems);
                }
            }

            // The same object nativeGetRoot returned, now with filtered subnode arrays.
            return rootItem;
        }

        return null;
    }

    /**
     * Returns nothing, so callers can learn the outcome only through the registered event
     * handlers.
     */
    public void refresh() {
        if (mMiniDatastoreHandler != 0) {
            nativeSetNeedRefresh(mMiniDatastoreHandler);
        }
    }

    public void cancelRefresh() {
        if (mMiniDatastoreHandler != 0) {
            nativeCancelRefresh(mMiniDatastoreHandler);
        }
    }

    /**
     * Returns an empty array instead of null when there is no handle, so callers can loop over the
     * result without a null check.
     */
    public String[] getFilePath(String itemId) {
        if (mMiniDatastoreHandler != 0) {
            return nativeGetFilePaths(mMiniDatastoreHandler, itemId);
        }

        return new String[0];
    }

    public void installFile(String itemId) {
        if (mMiniDatastoreHandler != 0) {
            nativeInstallItem(mMiniDatastoreHandler, itemId);
        }
    }

    /**
     * Sends all ids to native code in one call rather than one call per id as installFile does.
     */
    public void installItems(String[] itemIds) {
        if (mMiniDatastoreHandler != 0) {
            nativeInstllItems(mMiniDatastoreHandler, itemIds);
        }
    }

    public void deleteItem(String itemId) {
        if (mMiniDatastoreHandler != 0) {
            nativeDeleteItem(mMiniDatastoreHandler, itemId);
        }
    }

    public void deleteItems(String[] itemIds) {
        if (mMiniDatastoreHandler != 0) {
            nativeDeleteItems(mMiniDatastoreHandler, itemIds);
        }
    }

    public void addMiniDatastoreEventHandler(MiniDatastoreEventHandler handler) {
        this.mMiniDatastoreEventHandlers.add(handler);
    }

    /**
     * ArrayList.remove drops only the first matching entry, so a handler added twice needs two
     * removals.
     */
    public void removeMiniDatastoreEventHandler(MiniDatastoreEventHandler handler) {
        this.mMiniDatastoreEventHandlers.remove(handler);
    }

    // native method
    private static native long nativeCreate(MiniDatastoreEventHandler miniDatastoreEventHandler, String rootpath,
            String versionFile, byte[] key, byte[] signature);

    /**
     * All native entry points are static and take the handle as their first argument; nativeCreate
     * is the only one that returns a new handle.
     */
    private static native void nativeSetNeedRefresh(long handle);

    private static native DatastoreItem nativeGetRoot(long handle);

    private static native void nativeCancelRefresh(long handle);

    private static native void nativeInstallItem(long handle, String itemId);

    private static native void nativeInstllItems(long handle, String[] itemIds);

    private static native void nativeDeleteItem(long handle, String itemId);

    private static native void nativeDeleteItems(long handle, String[] itemIds);

    private static native String[] nativeGetFilePaths(long handle, String itemId);
}
