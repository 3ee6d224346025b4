/*
 * Implementors return, from getPickerViewText, the text a picker shows for that option.
 */
package com.pelbevia.monitor.logistics.bean;

public interface IPickerViewData {

    /**
     * PickerView 获取必须实现这个接口，且实现这个方法,然后返回想要在pickerView上显示的数据
     *
     * @return pickerview选项上显示的内容
     */
    String getPickerViewText();

}
