// Stand-in for GeometryCore's GeometryRenderer: GeometryCore is served by no registry.
// A plain Swing panel that draws the segments and points it is given, fitted to its view.
package nl.tue.geometrycore.geometryrendering;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import nl.tue.geometrycore.geometry.linear.LineSegment;
import nl.tue.geometrycore.geometry.linear.Rectangle;

public class GeometryRenderer extends JPanel {

	private final List<Object> shapes = new ArrayList<>();
	private Rectangle view = new Rectangle();

	public void clear() {
		shapes.clear();
	}

	public void draw(LineSegment s) {
		shapes.add(s);
	}

	public void draw(Point2D p) {
		shapes.add(p);
	}

	/**
	 * Sets the part of the plane that the panel shows
	 */
	public void setView(Rectangle view) {
		this.view = view;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		int margin = 10;
		double scale = Math.min((getWidth() - 2 * margin) / Math.max(view.width, 1e-9),
				(getHeight() - 2 * margin) / Math.max(view.height, 1e-9));
		for(Object o : shapes){
			if(o instanceof Line2D){
				Line2D l = (Line2D) o;
				g.setColor(Color.BLACK);
				g.drawLine(x(l.getX1(), scale, margin), y(l.getY1(), scale, margin),
						x(l.getX2(), scale, margin), y(l.getY2(), scale, margin));
			}else{
				Point2D p = (Point2D) o;
				g.setColor(Color.RED);
				g.fillOval(x(p.getX(), scale, margin) - 3, y(p.getY(), scale, margin) - 3, 7, 7);
			}
		}
	}

	private int x(double x, double scale, int margin) {
		return (int) Math.round(margin + (x - view.x) * scale);
	}

	private int y(double y, double scale, int margin) {
		return (int) Math.round(getHeight() - margin - (y - view.y) * scale);
	}
}
