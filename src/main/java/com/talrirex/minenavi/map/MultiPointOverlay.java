package com.talrirex.minenavi.map;

/** 多簇点图层 */
public class MultiPointOverlay extends HeatMapLayer {

    /**
     * 创建多簇点图层
     * @param map -
     */
    public MultiPointOverlay(MineMap map) {
        super(map);
    }

    /**
     * 设置数据源对象
     * @param dataSource 数据源对象
     */
    @Override
    public void setDataSource(ClusterLayerDataSource dataSource) {
        super.setDataSource(dataSource);
    }

    /**
     * 设置数据的url前缀
     * @param urlPrefix url前缀路径
     */
    @Override
    public void setUrlPrefix(String urlPrefix) {
        super.setUrlPrefix(urlPrefix);
    }

    /**
     * 设置数据拉取偏好
     * @param dataPreference 数据拉取偏好
     */
    @Override
    public void setDataPreference(int dataPreference) {
        super.setDataPreference(dataPreference);
    }

    /**
     * 设置样式文件路径
     * @param file 样式文件路径
     */
    @Override
    public void setStyleSheetFile(String file) {
        super.setStyleSheetFile(file);
    }

    /**
     * 设置是否显示图层
     * @param isVisible 是否显示图层
     */
    @Override
    public void setVisible(boolean isVisible) {
        super.setVisible(isVisible);
    }
}
