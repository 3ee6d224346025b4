package com.pelbevia.monitor.logistics.util;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * In-process event bus: one MutableLiveData per channel name, shared by everyone who asks for that
 * name. setValue must be called on the main thread.
 */
public class LiveDataBus {

    private final Map<String, MutableLiveData<?>> bus = new HashMap<>();

    private static class SingletonHolder {
        private static final LiveDataBus instance = new LiveDataBus();
    }

    public static LiveDataBus get() {
        return SingletonHolder.instance;
    }

    /**
     * Synchronized so two threads asking for a new name at once get the same instance.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        // The first call for a name creates its MutableLiveData; later calls get that same one,
        // whatever type they pass.
        if (!bus.containsKey(key)) {
            bus.put(key, new MutableLiveData<T>());
        }
        // Unchecked cast: all users of one name must agree on T, or a ClassCastException appears
        // where the value is read.
        return (MutableLiveData<T>) bus.get(key);
    }

    public MutableLiveData<Object> with(String key) {
        return with(key, Object.class);
    }
}
