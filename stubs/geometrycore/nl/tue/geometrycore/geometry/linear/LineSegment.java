// Stand-in for GeometryCore's LineSegment: GeometryCore is served by no registry.
package nl.tue.geometrycore.geometry.linear;

import java.awt.geom.Line2D;

/**
 * A line segment between two points
 */
public class LineSegment extends Line2D.Double {

	public LineSegment(double x1, double y1, double x2, double y2) {
		super(x1, y1, x2, y2);
	}

	public double length() {
		return getP1().distance(getP2());
	}
}
