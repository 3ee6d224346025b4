/*
 * Holds one license right as public fields: type (a License.RightType code), data vendor and a
 * year/month pair. The private constructor keeps other Java classes from building one.
 */
package com.talrirex.minenavi.navi;

public class LicenseRight {
    //using RightType
    public int type;
    public String dataVendor;
    public int year;
    public int month;
	
    private LicenseRight(int type, String dataVendor, int year, int month) {
         this.type = type;
         this.dataVendor = dataVendor;
         this.year = year;
         this.month = month;
    }

    public String toString() {
        return "{type: " + this.type + "; dataVendor:" + dataVendor + "; year/month:" + year + "/" + month + "}";       
    }
}
