package com.talrirex.minenavi.mapdal;

/**
 * Location of a resource inside the package file, handed to native code, which reads it directly.
 */
public class MapResFile {
    /** 资源在assets中的路径 */
    public String fileName;
    /** 资源在安装包中的偏移 */
    public long offset;
    /** 资源长度 */
    public long length;
}
