/*
 * Maps each named resource to a path relative to the working directory; callers pick a constant
 * and read its path with getPath.
 */
package global.data;

public enum Paths {
	
	STREAMING_INPUT ("streaming/input/DSNet.xml"),
	STREAMING_OUTPUT ("streaming/output/"),
	
	INPUT_DEFAULT_CONFIG_FILE ("inputs/config/dsnet_config.json"),
	
	INPUT_DEFAULT_XML_DSNET ("inputs/nets/DSNet.xml"),
	INPUT_DEFAULT_CSV_PARAMTERS ("inputs/nets/parameters.csv"),
	
	INPUT_DEFAULT_DOT_TOPOLOGY ("inputs/topologies/topology.dot"),
	INPUT_DEFAULT_PNG_TOPOLOGY ("inputs/topologies/topology.png"),
	
	OUTPUT_DEFAULT_DOT_TOPOLOGY ("outputs/topologies/topology.dot"),
	OUTPUT_DEFAULT_PNG_TOPOLOGY ("outputs/topologies/topology.png"),
	
	OUTPUT_DEFAULT_XML_DSNET ("outputs/nets/DSNet.xml"),
	OUTPUT_DEFAULT_DOT_DSNET ("outputs/nets/DSNet.dot"),
	OUTPUT_DEFAULT_PNG_DSNET ("outputs/nets/DSNet.png"),
		
	OUTPUT_DEFAULT_JSON_LOG ("outputs/nets/log.json"),
	OUTPUT_DEFAULT_TXT_LOG ("outputs/nets/log.txt");
	
	private String path;
	
	Paths(String path) {
		this.path = path;
	}
	
	public String getPath() {
		return path;
	}
	
	/**
	 * Returns the constant's declared name, such as STREAMING_INPUT, not its path.
	 */
	public String getName() {
		return name();
	}
	
}
