/*
 * Serializes cluster renders. queue() stores the newest cluster set as the pending RenderTask and
 * posts message 0. handleMessage starts that task on a new thread when none is running. Sets that
 * arrive during a render overwrite one another, so after a busy period only the latest set is
 * drawn.
 */
package com.google.maps.android.clustering.view;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.Set;

/**
 * Runs at most one RenderTask at a time. Message 0 tries to start the pending task, and message 1
 * clears the busy flag.
 */
@SuppressLint("HandlerLeak")
class ViewModifier extends Handler {
	/**
	 * Read and set only inside handleMessage. It is true from a task's start until message 1
	 * arrives.
	 */
	private boolean viewModificationInProgress = false;

	private RenderTask nextTask = null;
	final DefaultClusterRenderer renderer;

	ViewModifier(DefaultClusterRenderer renderer) {
		this.renderer = renderer;
	}

	public void queue(Set clusters) {
		synchronized (this) {
			// A newer item set replaces a pending one that has not started yet.
			this.nextTask = new RenderTask(renderer, clusters);
		}
		// Quick successive calls post several 0 messages; handleMessage removes the extra ones
		// before acting.
		sendEmptyMessage(0);
	}

	@Override
	public void handleMessage(Message message) {
		// 处理完成
		if (message.what == 1) {
			// 必须在任务结束后进行
			this.viewModificationInProgress = false;

			// 如果有其它任务则进行渲染
			if (this.nextTask != null)
				sendEmptyMessage(0);
		} else {
			// 为了防止频繁处理任务把前面的清除
			removeMessages(0);

			// 如果有其它任务则进行渲染操作
			if ((this.viewModificationInProgress) || (this.nextTask == null))
				return;

			RenderTask task;
			synchronized (this) {
				task = this.nextTask;
				this.nextTask = null;
				// 当前任务
				this.viewModificationInProgress = true;
			}
			// 任务完成回调
			task.setCallback(new TaskFinishedCallback(this));
			// Projection and zoom are read when the task starts, not when it is queued, so the
			// task renders the camera as it is at start.
			task.setProjection(renderer.map.getProjection());
			task.setMapZoom(renderer.map.getCameraPosition().zoom);
			// Rendering runs on a new thread, not on the handler's thread.
			new Thread(task).start();
		}
	}
}
