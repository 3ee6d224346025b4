package com.talrirex.minenavi.map;

/**
 * Traffic event behind a clicked traffic-event icon; built by native code and passed to
 * {@link MineMap.Listener#onTrafficEventIconClicked(int, TrafficEventInfo)}.
 */
public class TrafficEventInfo {
}
