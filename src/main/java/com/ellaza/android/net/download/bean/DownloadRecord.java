/*
 * Serializable holder for a single integer ID, exposed through a plain getter and setter.
 */
package com.ellaza.android.net.download.bean;

import java.io.Serializable;

public class DownloadRecord implements Serializable {

    private int ID;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

}
