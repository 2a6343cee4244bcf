// Stand-in for GeometryCore's SimpleEdge: GeometryCore is served by no registry.
package nl.tue.geometrycore.graphs.simple;

/**
 * An edge of a graph between two vertices, with its geometry
 */
public class SimpleEdge<TGeom, TVertex, TEdge extends SimpleEdge<TGeom, TVertex, TEdge>> {

	private TVertex start;
	private TVertex end;
	private TGeom geometry;

	public void set(TVertex start, TVertex end, TGeom geometry) {
		this.start = start;
		this.end = end;
		this.geometry = geometry;
	}

	public TGeom getGeometry() {
		return geometry;
	}

	/**
	 * Returns the endpoint of this edge that is not the given one
	 */
	public TVertex getOtherEndpoint(TVertex v) {
		return v == start ? end : start;
	}
}
