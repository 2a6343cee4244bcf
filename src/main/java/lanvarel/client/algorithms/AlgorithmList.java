package lanvarel.client.algorithms;

import lanvarel.client.schematrees.SchematicTreesAlgorithm;

/**
 * This list contains of all algorithms supported by this application.
 * The algorithm must be a subtype of SchematicTreesAlgorithm.
 */
@SuppressWarnings("unchecked")
public class AlgorithmList {

    @SuppressWarnings("rawtypes")
    public static SchematicTreesAlgorithm[] getAlgorithms() {
        // A new array with new algorithm instances is built on every call, so callers never share
        // these objects.
        return new SchematicTreesAlgorithm[]{
                new ArbitraryAlgorithm(),
        };
    }
}
