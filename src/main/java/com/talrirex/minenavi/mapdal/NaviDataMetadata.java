/*
 * Describes a set of navigation data through public fields: versions, compile time, guid, ISBN,
 * approval number and whether the file exists. The only constructor is private, so other Java
 * classes cannot create instances, and it builds compileTime from six separate short values.
 */
package com.talrirex.minenavi.mapdal;

import java.util.Arrays;

/**
 * 导航数据的元数据
 */
public class NaviDataMetadata {
    /** 导航数据所属的版本*/
    public NaviDataVersion[] dataVersions;
    /** 导航数据的发布版本 */
    public NaviDataVersion minenaviVersion;
    /** 导航数据的编译时间*/
    public DateTime compileTime;
    /** 导航数据的guid */
    public byte[] guid;
    /** 导航数据的ISBN码 */
    public String ISBN;
    /** 导航数据的审图号 */
    public String censorshipNo;
    /** 导航数据是否存在 */
    public boolean fileExist;

    @Internal
    private NaviDataMetadata(boolean fileExists, byte[] guid, NaviDataVersion[] dataVersions, NaviDataVersion version
            , short year, short month, short day, short hour, short minute, short second, String isbn, String censorshipNo) {
        this.fileExist = fileExists;
        this.guid = guid;
        this.dataVersions = dataVersions;
        this.minenaviVersion = version;
        // compileTime is always a new DateTime made from the six shorts, so it is never null after
        // construction.
        this.compileTime = new DateTime(year, month, day, hour, minute, second);
        this.ISBN = isbn;
        this.censorshipNo = censorshipNo;
    }

    @Override
    public String toString() {
        // Arrays.toString prints guid as signed numbers such as [1, -2, 3], and prints "null" for
        // a null array.
        return "NaviDataMetadata [fileExist=" + fileExist + ", guid=" + Arrays.toString(guid) + ", dataVersions=" + Arrays.toString(dataVersions) + 
        	", minenaviVersion=" + minenaviVersion + ", compileTime=" + compileTime + ", ISBN=" + ISBN 
        	+ ", censorshipNo=" + censorshipNo + "]";
    }  
}
