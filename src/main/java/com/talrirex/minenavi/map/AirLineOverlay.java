package com.talrirex.minenavi.map;

import java.util.List;

/**
 * 飞线覆盖物: lines from origin to destination, drawn like {@link ODLineOverlay}.
 */
public class AirLineOverlay extends ODLineOverlay {

    /**
     * Protected: only subclasses and this package can create it.
     */
    protected AirLineOverlay() {
        super();
    }

    /**
     * Takes a list of {@link AirLineItem}; the raw type is what lets this override the
     * ODLineItem-typed method of the superclass.
     */
    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected void setItems(List items) {
        // Nothing checks the element type; any items are passed on unchanged.
        super.setItems(items);
    }

    public static class AirLineItem extends ODLineItem {
    }
}
