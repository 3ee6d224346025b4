package com.talrirex.minenavi.mapdal;

/**
 * 对齐方式<br/>
 */
public class Alignment {

    /** 左上 */
    public static final int topLeft = 0;
    
    /** 上中 */
    public static final int topCenter = 1;
    
    /** 右上 */
    public static final int topRight = 2;
    
    /** 左中 */
    public static final int middleLeft = 3;
    
    /** 中心 */
    public static final int middleCenter = 4;
    
    /** 右中 */
    public static final int middleRight = 5;
    
    /** 左下 */
    public static final int bottomLeft = 6;
    
    /** 底部居中 */
    public static final int bottomCenter = 7;
    
    /** 右下 */
    public static final int bottomRight = 8;
    
}
