/*
 * Package-private filter dimension pairing a key and its display label with an array of
 * TopicFilterChoice options, with a toString that includes every choice.
 */
package com.talrirex.minenavi.poiquery;

import java.util.Arrays;

class TopicFilterItem {
    protected TopicFilterItem(String displayKey, String key,
                              TopicFilterChoice[] topicFilterChoices) {
        this.displayKey = displayKey;
        this.key = key;
        this.topicFilterChoices = topicFilterChoices;
    }

    protected String displayKey;
    protected String key;
    protected TopicFilterChoice[] topicFilterChoices;

    @Override
    public String toString() {
        // Arrays.toString prints a null choice array as null.
        return "TopicFilterItem{" +
                "displayKey='" + displayKey + '\'' +
                ", key='" + key + '\'' +
                ", topicFilterChoices=" + Arrays.toString(topicFilterChoices) +
                '}';
    }
}
