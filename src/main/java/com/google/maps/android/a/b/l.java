package com.google.maps.android.a.b;

import android.annotation.SuppressLint;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.r;
import com.google.maps.android.a.a_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Renders one snapshot of items, then stores it as the last rendered state. Call a(float), a(r)
 * and a(Runnable) before run(), because run() dereferences d, e and c.
 */
class l implements Runnable {
	final b b_3;

	/**
	 * 点
	 */
	final Set a;

	private r d;

	/**
	 * 回调
	 */
	private Runnable c;

	private com.google.maps.android.c.b e;

	private float f;

	l(b clusterManager, Set items) {
		this.b_3 = clusterManager;
		this.a = items;
	}

	public void a(float zoom) {
		this.f = zoom;
		// The scale uses the lower of the new zoom and the last rendered zoom (b_3.m). For
		// example, zoom 10 gives 256 * 2^10 = 262144.
		this.e = new com.google.maps.android.c.b(256 * Math.pow(
				2.0D, Math.min(zoom,
						this.b_3.m)));
	}

	public void a(r projection) {
		this.d = projection;
	}

	public void a(Runnable callback) {
		this.c = callback;
	}

	@Override
	@SuppressLint("NewApi")
	public void run() {
		// If the set is the same as the last render, nothing is redrawn. The callback still runs
		// on this path, as it does on the full path.
		if (this.a.equals(this.b_3.k)) {
			this.c.run();
			return;
		}

		// 生成渲染任务
		j markerModifier = new j(
				b_3);

		// This is true only when zooming in past the last rendered zoom.
		boolean zoomIsMax = f > this.b_3.m;
		float zoomDelta = f - this.b_3.m;

		// 已显示在地图中的点
		Set markersToRemove = this.b_3.h;

		// Points outside these bounds are added without animation.
		LatLngBounds visibleBounds = this.d.a().e;

		// 新画面
		Set newMarkers = null;
		List clusterPoints;

		// 计算上次渲染的可见聚类点
		if ((this.b_3.k == null) || (!b.a)) {
			clusterPoints = null;
		} else {
			clusterPoints = new ArrayList();
			for (a_2 point : (Set<a_2>) this.b_3.k)
				if ((this.b_3.b(point))
						&& (visibleBounds.a(point.a())))
					clusterPoints.add(this.e.a(point.a()));
		}

		// 计算放大后不需删除的点与新机位所有点
		newMarkers = new HashSet();
		for (a_2 point : (Set<a_2>) this.a) {
			boolean inView = visibleBounds.a(point.a());

			// 放大动画
			if ((zoomIsMax) && (inView) && (b.a)) {
				// 已被集落
				com.google.maps.android.b.b closestPoint = b.b(clusterPoints,
						this.e.a(point.a()));

				// 计算落脚地
				if (closestPoint != null) {
					LatLng startPoint = this.e
							.a(closestPoint);
					markerModifier.a(true, new h(
							b_3, point, newMarkers, startPoint));
				} else {
					markerModifier.a(true, new h(
							b_3, point, newMarkers, null));
				}
			} else {
				markerModifier.a(inView, new h(b_3,
						point, newMarkers, null));
			}
		}
		markerModifier.b();
		// markersToRemove is the same Set object as b_3.h, so this changes it in place. Markers
		// kept in the new snapshot are not removed.
		markersToRemove.removeAll(newMarkers);

		// 计算新机位所有点
		if (b.a) {
			clusterPoints = new ArrayList();
			for (a_2 point : (Set<a_2>) this.a)
				if ((this.b_3.b(point))
						&& (visibleBounds.a(point.a())))
					clusterPoints.add(this.e.a(point.a()));
		}

		// 处理需要删除的点
		for (k marker : (Set<k>) markersToRemove) {
			boolean inView = visibleBounds.a(marker.b);

			// 缩小动画
			if ((zoomIsMax) || (zoomDelta <= -3.0F) || (!inView)
					|| (!b.a)) {
				markerModifier.a(inView, marker.a);
			} else {
				// 移动到它们的区域
				com.google.maps.android.b.b closestPoint = b.b(clusterPoints,
						this.e.a(marker.b));

				// 计算落脚地
				if (closestPoint != null) {
					LatLng point = this.e
							.a(closestPoint);
					markerModifier.b(marker, marker.b, point);
				} else {
					markerModifier.a(true, marker.a);
				}
			}
		}
		markerModifier.b();

		// 保存结果
		this.b_3.h = newMarkers;
		this.b_3.k = this.a;
		this.b_3.m = f;

		c.run();
	}
}
