package lanvarel.core.schematrees;

import java.awt.geom.Point2D;

/**
 * A node of a problem instance, which the tree must connect to the other nodes of its set
 */
public class Node extends Point2D.Double {

	/**
	 * Nodes at equal coordinates compare equal, since Point2D defines equality by x and y.
	 */
	public Node(double x, double y) {
		super(x, y);
	}
}
