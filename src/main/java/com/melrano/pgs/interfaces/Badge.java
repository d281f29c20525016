package com.melrano.pgs.interfaces;

/**
 * 角标（数字小红点），由 widget.QBadgeView 实现
 */
public interface Badge {
	/**
	 * 数量，小于等于0时不显示
	 */
	Badge setBadgeNumber(int badgeNum);

	/**
	 * 在目标View中的位置，Gravity 组合
	 */
	Badge setBadgeGravity(int gravity);

	/**
	 * 内边距，isDpValue 为 true 时按dp计算
	 */
	Badge setBadgePadding(float padding, boolean isDpValue);

	/**
	 * 相对 gravity 位置的偏移，isDpValue 为 true 时按dp计算
	 */
	Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

	Badge setShowShadow(boolean showShadow);
}
