/*
 * Plain value holder for one module's traffic statistics, as returned by
 * HttpTraffic.getModuleReportByName: two names, a request size, a transfer size and a compression
 * ratio, all public and mutable. The constructor stores its arguments unchanged, without
 * validating them or deriving the ratio from the sizes, and toString renders every field for
 * logging.
 */
package com.talrirex.minenavi.mapdal;

public class HttpTrafficModuleReport {
    public String moduleName;

    public String moduleChsName;

    public long requestSize;

    public long transferSize;

    public float compressionRatio;

    public HttpTrafficModuleReport(String moduleName,
                                   String moduleChsName,
                                   long requestSize,
                                   long transferSize,
                                   float compressionRatio) {
        this.moduleName = moduleName;
        this.moduleChsName = moduleChsName;
        this.requestSize = requestSize;
        this.transferSize = transferSize;
        this.compressionRatio = compressionRatio;
    }

    @Override
    public String toString() {
        return "HttpTrafficModuleReport{" +
                "moduleName='" + moduleName + '\'' +
                ", moduleChsName='" + moduleChsName + '\'' +
                ", requestSize=" + requestSize +
                ", transferSize=" + transferSize +
                ", compressionRatio=" + compressionRatio +
                '}';
    }
}
