/*
 * Holds one input-suggestion entry: the suggested keyword, a short name, a type inherited from
 * BaseItem, and an optional array of nested suggestions of the same kind.
 */
package com.talrirex.minenavi.poiquery;

import com.talrirex.minenavi.mapdal.BaseItem;

import java.util.Arrays;

/**
 * 用户历史输入、输入记录
 * 输入联想项目
 */
class KeywordSuggestionItem extends BaseItem {
    protected String suggestionKeyword;
    protected String shortName;
    protected KeywordSuggestionItem[] subKeywordSuggestionItems;
    protected KeywordSuggestionItem(){

    }
    protected KeywordSuggestionItem(int type, String suggestionKeyword, String shortName, KeywordSuggestionItem[] subKeywordSuggestionItems) {
        this.type = type;
        this.suggestionKeyword = suggestionKeyword;
        this.shortName = shortName;
        this.subKeywordSuggestionItems = subKeywordSuggestionItems;
    }

    @Override
    public String toString() {
        // Arrays.toString prints "null" for a missing sub-array and calls each child's toString,
        // so nested suggestions are printed recursively. The inherited type is not included in the
        // text.
        return "KeywordSuggestionItem{" +
                "suggestionKeyword='" + suggestionKeyword + '\'' +
                ", shortName='" + shortName + '\'' +
                ", subKeywordSuggestionItems=" + Arrays.toString(subKeywordSuggestionItems) +
                '}';
    }

}
