/*
 * Builds one DS-net from the default JSON configuration file, all within the constructor. The
 * constructor reads the file once, takes the global probabilities and task criteria, fills a
 * six-level agent distribution, turns three enum-named settings into a root selector, a topology
 * and a DFS or BFS generator, and passes them all to the generator. Each topology branch also
 * writes the chosen topology through the facade's default dot-file conversion before generation.
 * The resulting net is kept in the public final field, and printing and string conversion both
 * delegate to it.
 */
package global.services;

import core.model.tasks.Criteria;
import core.structures.dsNet.DSNet;
import core.structures.dsNet.generator.DSNetGenerator;
import core.structures.dsNet.generator.DSNetGeneratorBFS;
import core.structures.dsNet.generator.DSNetGeneratorDFS;
import core.structures.dsNet.generator.DSNetGeneratorType;
import core.structures.dsNet.generator.Distribution;
import core.structures.dsNet.generator.DistributionComponent;
import core.structures.dsNet.generator.MaxDegree;
import core.structures.dsNet.generator.MaxOutputDegree;
import core.structures.dsNet.generator.MinDegree;
import core.structures.dsNet.generator.MinInputDegree;
import core.structures.dsNet.generator.RandomRoot;
import core.structures.dsNet.generator.RootSelector;
import core.structures.dsNet.generator.RootSelectorMethod;
import core.structures.dsNet.topologies.Forest;
import core.structures.dsNet.topologies.GridGraph;
import core.structures.dsNet.topologies.HyperCubeGraph;
import core.structures.dsNet.topologies.RandomGraph;
import core.structures.dsNet.topologies.ScaleFreeGraph;
import core.structures.dsNet.topologies.SmallWorldGraph;
import core.structures.dsNet.topologies.Topology;
import core.structures.dsNet.topologies.TopologyFacade;
import core.structures.dsNet.topologies.TopologyType;
import core.structures.dsNet.topologies.Tree;

import global.data.Paths;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Immutable holder whose only state is the generated net, fixed once the constructor returns.
 */
public final class DSNetInitializer {

    // Attributes
    public final DSNet dsNet;

    // Constructors

    public DSNetInitializer () {
        // Locals are declared up front. Each switch below assigns its target on every case that
        // does not throw, so all are set before the final build call.
        JSONParser parser = new JSONParser();
        JSONObject parameters = null;
        JSONObject agents;
        JSONObject beginner, novice, competent, proficient, expert, master;
        JSONObject grid, random, tree, forest, smallWorld, scaleFree, hyperCube;

        double groupExecutionProb, selfExecutionProb, orProbability;
        Criteria taskCriteria;
        RootSelectorMethod rootSelectorMethod;
        Distribution distribution;
        Topology topology;
        DSNetGenerator dsNetGenerator;

        // Try-with-resources closes the reader once parsing finishes or fails. I/O errors are
        // rethrown unchecked, and parse errors are wrapped in RuntimeException.
        try (FileReader reader = new FileReader (Paths.INPUT_DEFAULT_CONFIG_FILE.getPath()))
        {
            // Reads the configuration file once per instance. A failed read stops the construction
            // with its cause.
            parameters = (JSONObject) parser.parse(reader);
        }
        catch (FileNotFoundException e)  { throw new UncheckedIOException(e); }
        catch (IOException e)            { throw new UncheckedIOException(e); }
        catch (ParseException e)         { throw new RuntimeException(e); }

        // json-simple gives decimal literals as Double and integer literals as Long. A probability
        // written as 1 instead of 1.0 therefore fails this cast with ClassCastException. A missing
        // key yields null, which throws NullPointerException when unboxed.
        groupExecutionProb = (double) parameters.get("groupExecutionProb");
        selfExecutionProb = (double) parameters.get("selfExecutionProb");
        orProbability = (double) parameters.get("orProbability");
        // Enum.valueOf needs the exact constant name. An unknown string throws
        // IllegalArgumentException, and a missing key throws NullPointerException.
        taskCriteria = Criteria.valueOf((String) parameters.get("tasksCriteria"));

        // The agents object must contain all six level keys. A missing level leaves its local
        // null, and its first get below throws NullPointerException.
        agents = (JSONObject) parameters.get("agents");
        beginner = (JSONObject) agents.get("beginner");
        novice = (JSONObject) agents.get("novice");
        competent = (JSONObject) agents.get("competent");
        proficient = (JSONObject) agents.get("proficient");
        expert = (JSONObject) agents.get("expert");
        master = (JSONObject) agents.get("master");

        // Each level's component is built from the same three keys: amount, minimum mistake
        // probability and maximum mistake probability, in that argument order.
        distribution = new Distribution();
        distribution.setBeginner(new DistributionComponent((double) beginner.get("amount"), (double) beginner.get("minMistakeProbability"), (double) beginner.get("maxMistakeProbability")));
        distribution.setNovice(new DistributionComponent((double) novice.get("amount"), (double) novice.get("minMistakeProbability"), (double) novice.get("maxMistakeProbability")));
        distribution.setCompetent(new DistributionComponent((double) competent.get("amount"), (double) competent.get("minMistakeProbability"), (double) competent.get("maxMistakeProbability")));
        distribution.setProficient(new DistributionComponent((double) proficient.get("amount"), (double) proficient.get("minMistakeProbability"), (double) proficient.get("maxMistakeProbability")));
        distribution.setExpert(new DistributionComponent((double) expert.get("amount"), (double) expert.get("minMistakeProbability"), (double) expert.get("maxMistakeProbability")));
        distribution.setMaster(new DistributionComponent((double) master.get("amount"), (double) master.get("minMistakeProbability"), (double) master.get("maxMistakeProbability")));

        // The configured name chooses which RootSelectorMethod implementation the generator will
        // use to pick roots.
        RootSelector rootSelector = RootSelector.valueOf((String) parameters.get("rootSelectorApproach"));
        switch (rootSelector) {
            case MIN_DEGREE: rootSelectorMethod = new MinDegree(); break;
            case MIN_IN_DEGREE: rootSelectorMethod = new MinInputDegree(); break;
            case MAX_DEGREE: rootSelectorMethod = new MaxDegree(); break;
            case MAX_OUT_DEGREE: rootSelectorMethod = new MaxOutputDegree(); break;
            case RANDOM: rootSelectorMethod = new RandomRoot(); break;
            // Reached only for a RootSelector constant with no case above. It stops construction
            // with an Error naming that constant.
            default: throw new Error("The root selector method is not valid: " + rootSelector.getName());
        }

        // Only the JSON object belonging to the chosen topology type is read. Settings for the
        // other topologies may be absent without harm.
        TopologyType topologyType = TopologyType.valueOf((String) parameters.get("topologyType"));
        switch (topologyType) {
            case TREE:
                tree = (JSONObject) parameters.get("treeTopology");
                // Integer settings arrive as Long, so they are unboxed to long and then narrowed
                // to int. For example, 15 becomes 15, but 4294967297 would wrap to 1.
                topology = new Tree((int) (long) tree.get("numberOfNodes"));
                TopologyFacade.convertTopologyToDefaultDotFile(topology);
                break;
            case FOREST:
                forest = (JSONObject) parameters.get("forestTopology");
                topology = new Forest((int) (long) forest.get("maxNumberOfRoots"), (int) (long) forest.get("maxNumberOfNodes"));
                TopologyFacade.convertTopologyToDefaultDotFile(topology);
                break;
            case GRID:
                grid = (JSONObject) parameters.get("gridTopology");
                // The column count is read from the key spelled exactly numberOfcolumns, so the
                // configuration must use that spelling.
                topology = new GridGraph((int) (long) grid.get("numberOfRows"), (int) (long) grid.get("numberOfcolumns"), (double) grid.get("edgeOrientationProb"));
                TopologyFacade.convertTopologyToDefaultDotFile(topology);
                break;
            case RANDOM:
                // The random graph's settings are read from the key spelled exactly radomTopology.
                random = (JSONObject) parameters.get("radomTopology");
                topology = new RandomGraph((int) (long) random.get("numberOfVertices"), (double) random.get("edgeConnectionProb"), (double) random.get("edgeOrientationProb"));
                TopologyFacade.convertTopologyToDefaultDotFile(topology);
                break;
            case SCALE_FREE:
                scaleFree = (JSONObject) parameters.get("scaleFreeTopology");
                topology = new ScaleFreeGraph((int) (long) scaleFree.get("numberOfVertices"));
                TopologyFacade.convertTopologyToDefaultDotFile(topology);
                break;
            case SMALL_WORLD:
                smallWorld = (JSONObject) parameters.get("smallWorldTopology");
                topology = new SmallWorldGraph((int) (long) smallWorld.get("numberOfVertices"), (int) (long) smallWorld.get("numberOfConnections"), (double) smallWorld.get("rewiringProb"));
                TopologyFacade.convertTopologyToDefaultDotFile(topology);
                break;
            case HYPER_CUBE:
                hyperCube = (JSONObject) parameters.get("hyperCubeTopology");
                topology = new HyperCubeGraph((int) (long) hyperCube.get("numberOfDimensions"), (double) hyperCube.get("edgeOrientationProb"));
                TopologyFacade.convertTopologyToDefaultDotFile(topology);
                break;
            case FIXED:
                // Instead of generating a topology, this case loads the current default dot file.
                // It then goes through the same conversion call as every other branch.
                topology = TopologyFacade.loadDefaultTopologyFromDotFile();
                TopologyFacade.convertTopologyToDefaultDotFile(topology);
                break;
            default: throw new Error("The DS-net's topology is not valid: " + topologyType.getName());
        }

        // The generator type is chosen last. buildDSNet then receives the already built topology
        // and root selector.
        DSNetGeneratorType dsNetGeneratorType = DSNetGeneratorType.valueOf((String) parameters.get("generatorMethod"));
        switch (dsNetGeneratorType) {
            case DFS: dsNetGenerator = new DSNetGeneratorDFS(); break;
            case BFS: dsNetGenerator = new DSNetGeneratorBFS(); break;
            // Reached only for a generator constant without a case. It ends construction with an
            // Error.
            default: throw new Error("The generator method is not valid: " + dsNetGeneratorType.getName());
        }

        // All parsed settings meet here. The generator combines the topology, root selection, the
        // three probabilities, the criteria and the agent distribution into the net, which the
        // final field then holds.
        dsNet = dsNetGenerator.buildDSNet(topology, rootSelectorMethod, groupExecutionProb, selfExecutionProb, orProbability, taskCriteria, distribution);
    }


    // Methods

    public void showParameters () {
        // Prints through toString, so the output is the net's own string form.
        System.out.println(this);
    }


    @Override
    public String toString() {
        // Delegates entirely to the net. The field is always set once construction succeeds,
        // because every failure throws before this point.
        return dsNet.toString();
    }

}
