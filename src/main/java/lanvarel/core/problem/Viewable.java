package lanvarel.core.problem;

import nl.tue.geometrycore.geometry.linear.Rectangle;
import nl.tue.geometrycore.geometryrendering.GeometryRenderer;

/**
 * Interface for viewable objects (or structures)
 */
public interface Viewable {
    /**
     * Draw the object using the given renderer
     */
    public void draw(GeometryRenderer r);
    
    /**
     * Returns the boundingbox of the object
     */
    public Rectangle getBoundingBox();
}
