package lanvarel.core.schematrees;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

/**
 * A vertex of a solution, with the edges that meet there
 */
public class Position extends Point2D.Double {

	public final List<Edge> edges = new ArrayList<>();

	public Position(double x, double y) {
		super(x, y);
	}
}
