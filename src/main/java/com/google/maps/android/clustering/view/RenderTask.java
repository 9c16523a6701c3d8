/*
 * Computes and applies one redraw of clustered map markers. run() compares the new cluster set
 * with the renderer's last one, queues marker creations and removals on a MarkerModifier, and
 * waits for each batch. It then writes markers, clusters and zoom back to the renderer. When
 * zooming in, new markers start at the nearest previously visible cluster; when zooming out by
 * less than three levels, departing markers slide into the nearest new cluster before removal.
 */
package com.google.maps.android.clustering.view;

import android.annotation.SuppressLint;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.Projection;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.geometry.Point;
import com.google.maps.android.projection.SphericalMercatorProjection;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Renders one snapshot of clusters, then stores it as the last rendered state. Call setMapZoom,
 * setProjection and setCallback before run(), because run() dereferences projection,
 * sphericalMercatorProjection and callback.
 */
class RenderTask implements Runnable {
	/**
	 * Holds the last rendered state, in its clusters, markers and zoom fields. run() reads that
	 * state first and replaces it at the end.
	 */
	final DefaultClusterRenderer renderer;

	/**
	 * 点
	 */
	final Set clusters;

	/**
	 * Used only for the visible bounds, which decide animation and which clusters can serve as
	 * animation anchors.
	 */
	private Projection projection;

	/**
	 * 回调
	 */
	private Runnable callback;

	/**
	 * Flat world coordinates at the scale chosen in setMapZoom. Old and new cluster positions are
	 * converted with this same scale, so findClosestCluster compares like with like.
	 */
	private SphericalMercatorProjection sphericalMercatorProjection;

	private float mapZoom;

	RenderTask(DefaultClusterRenderer renderer, Set clusters) {
		this.renderer = renderer;
		this.clusters = clusters;
	}

	public void setMapZoom(float zoom) {
		this.mapZoom = zoom;
		// The scale uses the lower of the new zoom and the last rendered zoom (renderer.zoom). For
		// example, zoom 10 gives 256 * 2^10 = 262144.
		this.sphericalMercatorProjection = new SphericalMercatorProjection(256 * Math.pow(
				2.0D, Math.min(zoom,
						this.renderer.zoom)));
	}

	public void setProjection(Projection projection) {
		this.projection = projection;
	}

	public void setCallback(Runnable callback) {
		this.callback = callback;
	}

	@Override
	@SuppressLint("NewApi")
	public void run() {
		// If the set is the same as the last render, nothing is redrawn. The callback still runs
		// on this path, as it does on the full path.
		if (this.clusters.equals(this.renderer.clusters)) {
			this.callback.run();
			return;
		}

		// 生成渲染任务
		MarkerModifier markerModifier = new MarkerModifier(
				renderer);

		// This is true only when zooming in past the last rendered zoom.
		boolean zoomIsMax = mapZoom > this.renderer.zoom;
		// Negative when zooming out. A drop of three or more levels, for example from 12 to 9
		// (delta -3), removes old markers without animation further down.
		float zoomDelta = mapZoom - this.renderer.zoom;

		// 已显示在地图中的点
		Set markersToRemove = this.renderer.markers;

		// Points outside these bounds are added without animation.
		LatLngBounds visibleBounds = this.projection.getVisibleRegion().latLngBounds;

		// 新画面
		Set newMarkers = null;
		List clusterPoints;

		// 计算上次渲染的可见聚类点
		if ((this.renderer.clusters == null) || (!DefaultClusterRenderer.SHOULD_ANIMATE)) {
			clusterPoints = null;
		} else {
			// Only old clusters that are drawn as clusters and lie inside the current visible
			// bounds become candidate start points for markers that appear on zoom-in.
			clusterPoints = new ArrayList();
			for (Cluster point : (Set<Cluster>) this.renderer.clusters)
				if ((this.renderer.shouldRenderAsCluster(point))
						&& (visibleBounds.contains(point.getPosition())))
					clusterPoints.add(this.sphericalMercatorProjection.toPoint(point.getPosition()));
		}

		// 计算放大后不需删除的点与新机位所有点
		newMarkers = new HashSet();
		// newMarkers is passed to each CreateMarkerTask and later becomes renderer.markers, so
		// those tasks are what fill it.
		for (Cluster point : (Set<Cluster>) this.clusters) {
			boolean inView = visibleBounds.contains(point.getPosition());

			// 放大动画
			if ((zoomIsMax) && (inView) && (DefaultClusterRenderer.SHOULD_ANIMATE)) {
				// 已被集落
				Point closestPoint = DefaultClusterRenderer.findClosestCluster(clusterPoints,
						this.sphericalMercatorProjection.toPoint(point.getPosition()));

				// 计算落脚地
				if (closestPoint != null) {
					// Converts the nearest old cluster back to LatLng at the same scale, so the
					// new marker starts there.
					LatLng startPoint = this.sphericalMercatorProjection
							.toLatLng(closestPoint);
					markerModifier.add(true, new CreateMarkerTask(
							renderer, point, newMarkers, startPoint));
				} else {
					markerModifier.add(true, new CreateMarkerTask(
							renderer, point, newMarkers, null));
				}
			} else {
				markerModifier.add(inView, new CreateMarkerTask(renderer,
						point, newMarkers, null));
			}
		}
		// Blocks this worker thread until the queued creations have run, so newMarkers is complete
		// before it is subtracted from the old markers.
		markerModifier.waitUntilFree();
		// markersToRemove is the same Set object as renderer.markers, so this changes it in place. Markers
		// kept in the new snapshot are not removed.
		markersToRemove.removeAll(newMarkers);

		// 计算新机位所有点
		if (DefaultClusterRenderer.SHOULD_ANIMATE) {
			// Recomputed from the new set, so departing markers move toward clusters that exist
			// after this render.
			clusterPoints = new ArrayList();
			for (Cluster point : (Set<Cluster>) this.clusters)
				if ((this.renderer.shouldRenderAsCluster(point))
						&& (visibleBounds.contains(point.getPosition())))
					clusterPoints.add(this.sphericalMercatorProjection.toPoint(point.getPosition()));
		}

		// 处理需要删除的点
		for (MarkerWithPosition marker : (Set<MarkerWithPosition>) markersToRemove) {
			boolean inView = visibleBounds.contains(marker.position);

			// 缩小动画
			if ((zoomIsMax) || (zoomDelta <= -3.0F) || (!inView)
					|| (!DefaultClusterRenderer.SHOULD_ANIMATE)) {
				// Plain removal covers zoom-in, a zoom-out of three or more levels, markers off
				// screen and animation turned off.
				markerModifier.remove(inView, marker.marker);
			} else {
				// 移动到它们的区域
				Point closestPoint = DefaultClusterRenderer.findClosestCluster(clusterPoints,
						this.sphericalMercatorProjection.toPoint(marker.position));

				// 计算落脚地
				if (closestPoint != null) {
					LatLng point = this.sphericalMercatorProjection
							.toLatLng(closestPoint);
					// The marker slides from its own position to the nearest new cluster and is
					// removed once the animation ends.
					markerModifier.animateThenRemove(marker, marker.position, point);
				} else {
					markerModifier.remove(true, marker.marker);
				}
			}
		}
		// Waits for the queued removals and animations before the new state is stored.
		markerModifier.waitUntilFree();

		// 保存结果
		this.renderer.markers = newMarkers;
		this.renderer.clusters = this.clusters;
		// The saved zoom also caps the scale in the next setMapZoom, which takes the lower of the
		// two zooms.
		this.renderer.zoom = mapZoom;

		callback.run();
	}
}
