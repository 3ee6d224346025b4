/*
 * Three no-argument callbacks, one for each choice the dialog offers.
 */
package com.pelbevia.monitor.logistics.appinterface;

public interface DialogClickInterface_3choose {
    void onClick();

    void onClick2();

    void nagtiveOnClick();
}
