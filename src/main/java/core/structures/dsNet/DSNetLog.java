/*
 * Gathers measures over a DS-Net by running six visitors, records general counts and four measure
 * sets, and writes them to a text log and a JSON log. Timing starts when the log object is
 * created, so the reported execution time covers everything from construction to the end of
 * computeExecutionTime. toJsonString and toString read the measure fields, so computeExecutionTime
 * must fill them first.
 */
package core.structures.dsNet;

import core.measures.NumericalMeasures;
import core.structures.dsNet.services.DSNetVisitorCountAnds;
import core.structures.dsNet.services.DSNetVisitorCountOrs;
import core.structures.dsNet.services.DSNetVisitorMeasuresForArms;
import core.structures.dsNet.services.DSNetVisitorMeasuresForAssessors;
import core.structures.dsNet.services.DSNetVisitorMeasuresForDelegatees;
import core.structures.dsNet.services.DSNetVisitorMeasuresForPartners;

import global.data.Paths;
import global.services.FileOperations;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class DSNetLog {
	/**
	 * Set once at construction and used as the zero point for executionTime, so create the log
	 * before the work to be timed.
	 */
	private final Long startTime = System.currentTimeMillis();

	// general measures
	private Double executionTime;
	private Integer numberOfAgents;
	private Integer numberOfAnds;
	private Integer numberOfOrs;
	
	// specific measures
	private NumericalMeasures armsMeasures;
	private NumericalMeasures partnersMeasures;
	private NumericalMeasures delegateesMeasures;
	private NumericalMeasures assessorsMeasures;
		
	/**
	 * Besides timing, this runs every visitor, copies their results into the fields and writes
	 * both logs. Each stage needs the one before it, so keep the order.
	 */
	public void computeExecutionTime(DSNet dsNet) {
		DSNetVisitorCountAnds countAndsVisitor = 
				new DSNetVisitorCountAnds();
		DSNetVisitorCountOrs countOrsVisitor =
				new DSNetVisitorCountOrs();
		DSNetVisitorMeasuresForArms armsVisitor =
				new DSNetVisitorMeasuresForArms();
		DSNetVisitorMeasuresForPartners partnersVisitor =
				new DSNetVisitorMeasuresForPartners();
		DSNetVisitorMeasuresForDelegatees delegateesVisitor =
				new DSNetVisitorMeasuresForDelegatees();
		DSNetVisitorMeasuresForAssessors assessorsVisitor =
				new DSNetVisitorMeasuresForAssessors();	

		// visit DS-Net to collect measures
		dsNet.accept(countAndsVisitor);
		dsNet.accept(countOrsVisitor);
		dsNet.accept(armsVisitor);
		dsNet.accept(partnersVisitor);
		dsNet.accept(delegateesVisitor);
		dsNet.accept(assessorsVisitor);
		
		// collect general measures
		this.numberOfAgents = dsNet.getAgents().size();
		// Results are read from the visitors only after every accept call has run.
		this.numberOfAnds = countAndsVisitor.getNumberOfAnds();
		this.numberOfOrs = countOrsVisitor.getNumberOfOrs();		
		
		// collect specific measures
		this.armsMeasures = armsVisitor.getMeasures();
		this.partnersMeasures = partnersVisitor.getMeasures();
		this.delegateesMeasures = delegateesVisitor.getMeasures();
		this.assessorsMeasures = assessorsVisitor.getMeasures();

		
		
		// Milliseconds since construction, converted to seconds: 2500 ms gives 2.5. It is taken
		// after all visitors, so their work is included. The text log then receives toString, and
		// the JSON log receives toJsonString wrapped as data='...'.
		this.executionTime = (System.currentTimeMillis() - startTime) / 1000d;

		//salva no formato txt
		FileOperations.writeFile(this.toString(), Paths.OUTPUT_DEFAULT_TXT_LOG.getPath());

		//salva no formato json
		FileOperations.writeFile("data='" + toJsonString() + "'", Paths.OUTPUT_DEFAULT_JSON_LOG.getPath());
	}
	
	@SuppressWarnings("unchecked")
	public String toJsonString() {
		JSONObject log = new JSONObject();

		// Before computeExecutionTime runs, these fields are null and the loops below fail on the
		// null measure sets.
		log.put("executionTime", executionTime);
		log.put("numberOfAgents", numberOfAgents);
		log.put("numberOfAnds", numberOfAnds);
		log.put("numberOfOrs", numberOfOrs);

		// Each measure set becomes its own JSON array, holding its values in the order getValues
		// returns them.
		JSONArray list = new JSONArray();
		for(Double value : this.armsMeasures.getValues()){
			list.add(value);
		}
		log.put("armsValues", list);
		
		list = new JSONArray();
		for(Double value : this.partnersMeasures.getValues()){
			list.add(value);
		}
		log.put("partnersValues", list);
		
		list = new JSONArray();
		for(Double value : this.delegateesMeasures.getValues()){
			list.add(value);
		}
		log.put("delegateesValues", list);
		
		list = new JSONArray();
		for(Double value : this.assessorsMeasures.getValues()){
			list.add(value);
		}
		log.put("assessorsValues", list);

		return  log.toJSONString();
	}
	
	@Override
	public String toString() {
		// Same content as the JSON, written as labelled lines followed by each measure set's own
		// text; it also needs the measures to be filled first.
		StringBuffer sb = new StringBuffer();

		// general measures
		sb.append("General measures:\n");
		sb.append("* Execution time").append(": ").append(executionTime).append("\n");
		sb.append("* Number of agents").append(": ").append(numberOfAgents).append("\n");
		sb.append("* Number of ANDs").append(": ").append(numberOfAnds).append("\n");
		sb.append("* Number of ORs").append(": ").append(numberOfOrs).append("\n");

		// output specific measures
		sb.append("\nArms:\n");
		sb.append(armsMeasures.toString());
		
		sb.append("\nPartners:\n");
		sb.append(partnersMeasures.toString());

		sb.append("\nDelegatees:\n");
		sb.append(delegateesMeasures.toString());

		sb.append("\nAssessors:\n");
		sb.append(assessorsMeasures.toString());

		return sb.toString();
	}

}
