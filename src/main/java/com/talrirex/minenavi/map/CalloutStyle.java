package com.talrirex.minenavi.map;

/**
 * Look of the callout (info bubble) shown for a marker; read from and written to native code.
 */
public class CalloutStyle {
    /** 标题字号 */
    public int titleSize;
    /** 副标题字号 */
    public int subtitleSize;
    /** 标题颜色 */
    public int titleColor;
    /** 副标题颜色 */
    public int subtitleColor;
    /** 选中时的标题颜色 */
    public int titleColorHighlighted;
    /** 选中时的副标题颜色 */
    public int subtitleColorHighlighted;
    /** 左侧图标ID */
    public int leftIcon;
    /** 右侧图标ID */
    public int rightIcon;
    /** 气泡锚点 */
    public Vector2DF anchor;
}
