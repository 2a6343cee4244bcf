// Stand-in for GeometryCore's Rectangle: GeometryCore is served by no registry.
package nl.tue.geometrycore.geometry.linear;

import java.awt.geom.Rectangle2D;

/**
 * An axis-parallel rectangle, empty until a point is included
 */
public class Rectangle extends Rectangle2D.Double {

	private boolean hasPoint = false;

	/**
	 * Grows the rectangle to hold the given point
	 */
	public void includePoint(double x, double y) {
		if(hasPoint)
			add(x, y);
		else
			setRect(x, y, 0, 0);
		hasPoint = true;
	}
}
