package com.google.maps.android.a.b;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.Set;

/**
 * Runs at most one l task at a time. Message 0 tries to start the pending task, and message 1
 * clears the busy flag.
 */
@SuppressLint("HandlerLeak")
class m extends Handler {
	private boolean b_3 = false;

	private l c = null;
	final b a;

	m(b clusterManager) {
		this.a = clusterManager;
	}

	public void a(Set items) {
		synchronized (this) {
			// A newer item set replaces a pending one that has not started yet.
			this.c = new l(a, items);
		}
		sendEmptyMessage(0);
	}

	@Override
	public void handleMessage(Message message) {
		// 处理完成
		if (message.what == 1) {
			// 必须在任务结束后进行
			this.b_3 = false;

			// 如果有其它任务则进行渲染
			if (this.c != null)
				sendEmptyMessage(0);
		} else {
			// 为了防止频繁处理任务把前面的清除
			removeMessages(0);

			// 如果有其它任务则进行渲染操作
			if ((this.b_3) || (this.c == null))
				return;

			l task;
			synchronized (this) {
				task = this.c;
				this.c = null;
				// 当前任务
				this.b_3 = true;
			}
			// 任务完成回调
			task.a(new n(this));
			task.a(a.b_3.d());
			task.a(a.b_3.b().b);
			// Rendering runs on a new thread, not on the handler's thread.
			new Thread(task).start();
		}
	}
}
