package com.talrirex.minenavi.navi;

/**
 * Text of the next guidance instruction; built by native code and passed to
 * {@link GuidanceTextGenerator.GuidanceTextGeneratorChangedListener#onTextChanged(GuidanceText)}.
 */
public class GuidanceText {
    /** 提示图标，1 表示出口 */
    public int icon;
    /** 出口编号，可能为空 */
    public String exitNumber;
    /** 转向图标 */
    public TurnIconModel turnIconModel;
    /** 动作，例如 "右转" */
    public String action;
    /** 道路名称 */
    public String name;

    /**
     * Private, so Java code outside this class cannot create one. Native code reaches it through
     * JNI.
     */
    private GuidanceText(int icon, String exitNumber, TurnIconModel turnIconModel, String action, String name) {
        this.icon = icon;
        this.exitNumber = exitNumber;
        this.turnIconModel = turnIconModel;
        this.action = action;
        this.name = name;
    }
}
