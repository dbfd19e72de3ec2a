package com.synovik.game.zuma.lib.trigger;

import com.my.ui.core.tool.ActionContext;
import com.synovik.game.zuma.lib.ball.Ball;

import java.util.LinkedList;

/**
 * Callbacks for a trigger bound to balls in a chain. triggerChain gets the chain, a start index
 * and whether that index is in the front part.
 */
public interface BallTriggerListener {

	/**
	 * 设置触发的起点偏移
	 * @param offsetX
	 * @param offsetY
	 */
	public void setOffset(float offsetX, float offsetY);
	/**
	 * 设置触发的模式
	 * @param triggerMode
	 */
	public void setMode(int triggerMode);
	/**
	 * 绑定事件触点的球
	 * @param index 在链中位置
	 * @param ball
	 */
	public void bindBall(int index, Ball ball);
	/**
	 * 模板按此完成摧毁
	 * @param ball
	 */
	public void removeBall(Ball ball);
	/**
	 * 触发条件
	 * @param chain
	 * @param startIndex 开始位置
	 * @param front 是否是链的前部
	 */
	public void triggerChain(LinkedList<Ball> chain, int startIndex, boolean front, ActionContext context);
}
