package com.talrirex.minenavi.mapdal;

/**
 * Work run on the main thread through {@link NativeEnv#runInMainThread(RunInMainThread, Object)}.
 */
public interface RunInMainThread {
    /**
     * @param arg the argument given to runInMainThread
     * @return the value runInMainThread returns to its caller
     */
    int onRun(Object arg);
}
