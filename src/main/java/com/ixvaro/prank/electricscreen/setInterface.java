/*
 * Declares callback methods for screen actions; MainActivity implements each with an empty body.
 */
package com.ixvaro.prank.electricscreen;

public interface setInterface {
	// 设置模式，colorPaint,glassPaint,changeAreaPaint
	public void setColor();

	// 退出程序
	public void clickExit();

	// 更换类型
	public void clickChange();

	// 推荐程序
	public void clickRate();

	// 广告
	public void clickAD();

	public void jfShow();
}
