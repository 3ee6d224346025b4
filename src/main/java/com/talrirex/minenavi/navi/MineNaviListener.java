package com.talrirex.minenavi.navi;

/**
 *
 * 导航状态接口,包括路线规划与路线状态变化(接口说明详见具体的函数说明)
 *
 */
public interface MineNaviListener {
	
	/**
	 * 开始规划路线
	 */
	public void onRouting();

	/**
	 * 路线规划成功
	 * @param route 路线具体信息
	 */
	public void onCalculateRouteSuccess(RouteCollection route);

	/**
	 *  路线规划失败
	 * @param info 路线规划错误信息
	 */
	public void onCalculateRouteFailed(RouterErrorInfo info);

	/**
	 * 启动导航
	 */
	public void onRouteStarted();
	
	/**
	 *  取消导航
	 */
	public void onRouteCancelled();

	/**
	 *导航时路径变化
	 */
	public void onNewRouteTaken();
	
	/**
	 * 到达目的地
	 */
	public void onArriveDestination();

	/**
	 * 启动模拟导航
	 */
	public void onSimNaviBegin();

	/**
	 * 需要重新规划路线
	 */
	public void onNeedsReroute();
	
	/**
	 *开始重新规划路线
	 */
	public void onRerouteStarted();
	
	/**
	 * 重新规划路线成功
	 * @param routeBase 路线具体信息
	 */
	public void onRerouteComplete(RouteBase routeBase);

	/**
	 * 重新规划路线失败
	 * @param info 路线规划错误信息
	 */
	public void onRerouteFailed(RouterErrorInfo info);
	
	/**
	 * 取消重新规划路线
	 */
	public void onRerouteCancelled();
	
	/**
	 * 通知内建导航状态
	 * @param sessionData 导航状态
	 */
	public void onTracking(NaviSessionData sessionData);
	
	/**
	 * 添加导航IC/JCT方向箭头回调接口
	 * @param val 路口类型箭头
	 */
	public void onNewArrow(ArrowInfo val);
	
	/**
	 * 删除导航IC/JCT方向箭头回调接口
	 */
	public void onDeleteArrow();

	/**
	 * 关闭模拟导航
	 */
	public void onEndEmulatorNavi();
	
	/**
	 * 通知平滑结果
	 * @param sessionData 平滑结果
	 */
	public void onSmoothTracking(SmoothNaviData sessionData);
}
