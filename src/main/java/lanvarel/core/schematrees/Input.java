package lanvarel.core.schematrees;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lanvarel.core.problem.Problem;
import nl.tue.geometrycore.geometry.linear.Rectangle;
import nl.tue.geometrycore.geometryrendering.GeometryRenderer;

/**
 * An instance of the schematic trees problem: sets of nodes, each of which a tree must connect
 */
public class Input extends Problem {

	private String name;
	public final List<NodeSet> sets = new ArrayList<>();

	@Override
	public String instanceName() {
		return name;
	}

	/**
	 * Reads the nodes, one a line: set id, x, y
	 */
	@Override
	public void read(File file) throws IOException {
		name = file.getName().split("\\W")[0];
		Map<Integer, NodeSet> byId = new LinkedHashMap<>();
		for(String[] f : readFields(file, 3)){
			int id = Integer.parseInt(f[0]);
			byId.computeIfAbsent(id, NodeSet::new).add(new Node(Double.parseDouble(f[1]), Double.parseDouble(f[2])));
		}
		sets.addAll(byId.values());
	}

	@Override
	public Output parseSolution(File file) {
		Output o = new SchematicTreesDefinition().createOutputFor(this);
		try {
			o.read(file);
		} catch (IOException | RuntimeException e) {
			return null;
		}
		// "tree_1.ArbitraryAlgorithm.txt" holds the solution "ArbitraryAlgorithm"
		o.setName(file.getName().replaceFirst("\\.txt$", "").replaceFirst("^\\w+\\W", ""));
		return o;
	}

	/**
	 * Reads the lines of a file that are not blank, each split into the given number of fields
	 */
	static List<String[]> readFields(File file, int count) throws IOException {
		List<String[]> lines = new ArrayList<>();
		for(String line : Files.readAllLines(file.toPath())){
			if(line.isBlank())
				continue;
			String[] fields = line.trim().split("\\s+");
			if(fields.length != count)
				throw new IOException("Expected " + count + " fields: " + line);
			lines.add(fields);
		}
		return lines;
	}

	@Override
	public void draw(GeometryRenderer r) {
		for(NodeSet set : sets)
			for(Node n : set)
				r.draw(n);
	}

	@Override
	public Rectangle getBoundingBox() {
		Rectangle box = new Rectangle();
		for(NodeSet set : sets)
			for(Node n : set)
				box.includePoint(n.x, n.y);
		return box;
	}
}
