/*
 * One selectable option in a search filter, holding a code value, its display text, a default
 * flag, a selected flag and nested sub-options, so choices can form a tree.
 */
package com.talrirex.minenavi.poiquery;

import java.util.Arrays;

/**
 * @Description: 功能：搜索相关筛选维度实体类
 */
public class TopicFilterChoice {
    /**
     *参数以"|"分隔连接 code1|code2
     */
    public String value;
    public String displayValue;
    /**
     *是否默认选项
     */
    public boolean isDefault;
    /**
     * The constructor does not set this, so every choice starts unselected until setSelected is
     * called.
     */
    public boolean isSelected;

    public TopicFilterChoice[] topicFilterChoices;

    public TopicFilterChoice(String value, String displayValue, boolean isDefault, TopicFilterChoice[] topicFilterChoices) {
        this.value = value;
        this.displayValue = displayValue;
        this.isDefault = isDefault;
        this.topicFilterChoices = topicFilterChoices;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String toString() {
        // Arrays.toString prints nested choices through this same method, so the output covers the
        // whole subtree; a null array prints as null.
        return "TopicFilterChoice{" +
                "value='" + value + '\'' +
                ", displayValue='" + displayValue + '\'' +
                ", isDefault=" + isDefault +
                ", isSelected=" + isSelected +
                ", topicFilterChoices=" + Arrays.toString(topicFilterChoices) +
                '}';
    }
}
