/*
 * Specializes the library's simple edge with LineSegment, Position and itself as type arguments.
 */
package lanvarel.core.schematrees;

import nl.tue.geometrycore.geometry.linear.LineSegment;
import nl.tue.geometrycore.graphs.simple.SimpleEdge;

public class Edge extends SimpleEdge<LineSegment, Position, Edge> {
}
