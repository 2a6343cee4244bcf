/*
 * Solution held as a graph. addEdge merges endpoints with equal coordinates into one Position
 * through the positions map, so edges that meet share a vertex and its edge list. read and
 * toFileText use the same four-number line format. isValid checks edge directions and whether each
 * node set is connected, and computeQuality sums the edge lengths. Drawing and the bounding box
 * cover the input nodes as well as the edges.
 */
package lanvarel.core.schematrees;

import java.awt.geom.Point2D;
import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lanvarel.core.problem.Solution;
import nl.tue.geometrycore.geometry.linear.LineSegment;
import nl.tue.geometrycore.geometry.linear.Rectangle;
import nl.tue.geometrycore.geometryrendering.GeometryRenderer;

/**
 * A solution of the schematic trees problem: a graph of positions joined by edges
 */
public class Output extends Solution {

	private final Input input;
	private final Map<Point2D, Position> positions = new HashMap<>();
	public final List<Edge> edges = new ArrayList<>();

	public Output(Input input) {
		this.input = input;
	}

	/**
	 * Adds an edge; endpoints at the same coordinates are one position
	 */
	public void addEdge(double x1, double y1, double x2, double y2) {
		// Keys are plain points, so addEdge(0,0,3,0) followed by addEdge(3,0,3,2) reuses the
		// Position at (3,0), which then holds both edges.
		Position start = positions.computeIfAbsent(new Point2D.Double(x1, y1), p -> new Position(x1, y1));
		Position end = positions.computeIfAbsent(new Point2D.Double(x2, y2), p -> new Position(x2, y2));
		Edge e = new Edge();
		e.set(start, end, new LineSegment(x1, y1, x2, y2));
		start.edges.add(e);
		end.edges.add(e);
		edges.add(e);
	}

	/**
	 * Reads the edges, one a line: x1, y1, x2, y2
	 */
	public void read(File file) throws IOException {
		for(String[] f : Input.readFields(file, 4))
			addEdge(Double.parseDouble(f[0]), Double.parseDouble(f[1]), Double.parseDouble(f[2]), Double.parseDouble(f[3]));
	}

	@Override
	public String toFileText() {
		StringBuilder text = new StringBuilder();
		for(Edge e : edges){
			LineSegment s = e.getGeometry();
			text.append(s.x1).append(' ').append(s.y1).append(' ').append(s.x2).append(' ').append(s.y2).append('\n');
		}
		return text.toString();
	}

	/**
	 * Valid when each edge is schematic and each set of nodes stands in one connected part
	 */
	@Override
	public boolean isValid() {
		for(Edge e : edges){
			LineSegment s = e.getGeometry();
			double dx = Math.abs(s.x2 - s.x1), dy = Math.abs(s.y2 - s.y1);
			// Allows horizontal, vertical and 45-degree edges: (0,0)-(2,2) passes and (0,0)-(2,1)
			// fails.
			if(dx != 0 && dy != 0 && dx != dy)
				return false;
		}
		for(NodeSet set : input.sets){
			Set<Point2D> reached = new HashSet<>();
			reached.add(set.get(0));
			Deque<Position> todo = new ArrayDeque<>();
			if(positions.containsKey(set.get(0)))
				todo.add(positions.get(set.get(0)));
			while(!todo.isEmpty()){
				Position p = todo.pop();
				for(Edge e : p.edges){
					Position q = e.getOtherEndpoint(p);
					if(reached.add(q))
						todo.add(q);
				}
			}
			if(!reached.containsAll(set))
				return false;
		}
		return true;
	}

	/**
	 * The total length of the edges
	 */
	@Override
	public double computeQuality() {
		double length = 0;
		for(Edge e : edges)
			length += e.getGeometry().length();
		return length;
	}

	@Override
	public void draw(GeometryRenderer r) {
		for(Edge e : edges)
			r.draw(e.getGeometry());
		input.draw(r);
	}

	@Override
	public Rectangle getBoundingBox() {
		// Starts from the input's box, a new rectangle on each call, so nodes without edges stay
		// in view.
		Rectangle box = input.getBoundingBox();
		for(Edge e : edges){
			LineSegment s = e.getGeometry();
			box.includePoint(s.x1, s.y1);
			box.includePoint(s.x2, s.y2);
		}
		return box;
	}
}
