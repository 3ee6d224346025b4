/*
 * Two no-argument callbacks, one for each button the dialog offers.
 */
package com.pelbevia.monitor.logistics.appinterface;

public interface DialogClickInterface {
    void onClick();

    void nagtiveOnClick();
}
