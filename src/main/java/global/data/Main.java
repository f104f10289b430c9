/*
 * Command-line entry points that build or rewrite a DS net and save it as the default XML and DOT
 * files. A PARAMETERS argument sends control to main4, which draws each agent's mistake
 * probability and expertise from ranges in a CSV file. Any other argument is parsed as an Init
 * constant, and main1 runs the matching generation, loading, streaming or rewrite step. With no
 * arguments main only prints a random number, and main3 is not called from main.
 */
package global.data;

import core.model.agents.AgentExpertise;
import core.structures.dsNet.DSNet;
import core.structures.dsNet.DSNetLog;
import core.structures.dsNet.services.DSNetFacade;
import core.structures.dsNet.services.DSNetVisitorExpressionChanging;

import global.services.DSNetInitializer;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Scanner;

import streaming.DSNetBehaviorEditor;
import streaming.DSNetStateEditor;

public class Main {
	
	/**
	 * The first command-line argument must match one of these constant names exactly, case
	 * included.
	 */
	public enum Init { GENERATE_RANDOM_DSNET, LOAD_DSNET, STREAMING_S, STREAMING_B, REDEFINE_DSNET_FILES }
	
	public static void main(String[] args) throws Exception {

		// An argument names the mode: PARAMETERS runs main4, any other an Init constant of main1.
		if(args.length > 0) {
			if(args[0].equals("PARAMETERS")) main4(args); else main1(args);
			return;
		}
		// Prints a value drawn uniformly from [0.9, 1.0): 0.9 plus 0.1 times a double in [0, 1).
		Random rand = new Random();
		System.out.println(0.9 + (1-0.9) * rand.nextDouble());
		
	}
	
	public static void main4(String[] args) throws Exception {
		
		Random rand = new Random();
		DSNet net = DSNetFacade.loadDefaultDSnetFromXmlFile();
		
		File file = new File(Paths.INPUT_DEFAULT_CSV_PARAMTERS.getPath());
		try (Scanner myReader = new Scanner(file)) {
			int lineCounter = 0;
			while (myReader.hasNextLine()) {
				String data = myReader.nextLine();
				
				if(lineCounter > 0) {
					String[] fields = data.split(";");
					
					int agentId = Integer.parseInt(fields[0]);
					double mistakeProbMin = Double.parseDouble(fields[1]);
					double mistakeProbMax = Double.parseDouble(fields[2]);
					int expertiseMin = Integer.parseInt(fields[3]);
					int expertiseMax = Integer.parseInt(fields[4]);
					
					// The mistake probability is uniform in [min, max). The expertise level is
					// uniform from min to max inclusive: for example, min 1 and max 3 give
					// nextInt(3) in 0..2, which is shifted to 1..3.
					double mistakeProb = mistakeProbMin + (mistakeProbMax - mistakeProbMin) * rand.nextDouble();
					int expertiseLevel = expertiseMin + rand.nextInt(expertiseMax+1 - expertiseMin);
					
					AgentExpertise expertise;
					// Levels 0 to 4 map to BEGINNER through EXPERT; every other value, including 5
					// and any negative level, becomes MASTER.
					if(expertiseLevel == 0) expertise = AgentExpertise.BEGINNER;
					else if(expertiseLevel == 1) expertise = AgentExpertise.NOVICE;
					else if(expertiseLevel == 2) expertise = AgentExpertise.COMPETENT;
					else if(expertiseLevel == 3) expertise = AgentExpertise.PROFICIENT;
					else if(expertiseLevel == 4) expertise = AgentExpertise.EXPERT;
					else expertise = AgentExpertise.MASTER;
					
					// Only the behavior whose action code repeats the agent id in all three places
					// is updated, and its execution and delivery profiles both get the same two
					// values.
					net.getAgentById(agentId).getBehaviorByActionCode("ag"+agentId+"r"+agentId+"t"+agentId).getExecutionProfile().setMistakeProbability(mistakeProb);
					net.getAgentById(agentId).getBehaviorByActionCode("ag"+agentId+"r"+agentId+"t"+agentId).getDeliveryProfile().setMistakeProbability(mistakeProb);
					net.getAgentById(agentId).getBehaviorByActionCode("ag"+agentId+"r"+agentId+"t"+agentId).getExecutionProfile().setExpertiseDegree(expertise);
					net.getAgentById(agentId).getBehaviorByActionCode("ag"+agentId+"r"+agentId+"t"+agentId).getDeliveryProfile().setExpertiseDegree(expertise);
				}
					
				lineCounter++;
			}
			
			// The net is written once, after every CSV line has been applied, so a line that fails
			// to parse throws before anything is saved.
			DSNetFacade.convertDSNetToDefaultXmlFile(net);
			DSNetFacade.convertDSNetToDefaultDotFile(net);
			
		} catch (FileNotFoundException e) {
			System.out.println("Problem with opening the file.");
			e.printStackTrace();
		}
		
	}
	

	public static void main3(String[] args) throws Exception {
		
		Random rand = new Random();
		System.out.println(0.0 + (0.2-0) * rand.nextDouble());
		System.out.println(1 + rand.nextInt(5));
		
		List<Integer> nodes = new ArrayList<>();
		for(int i=0; i<85; i++) nodes.add(i);
		// The argument is an int, so remove works by index; 42 removals from 85 entries leave 43
		// distinct numbers, still in ascending order.
		for(int i=0; i<42; i++) nodes.remove(rand.nextInt(nodes.size()));
		System.out.println(nodes.size());
		System.out.println(Arrays.toString(nodes.toArray()));
		
	}

	public static void main1(String[] args) throws Exception {
		
		// Init.valueOf throws IllegalArgumentException for a name that matches no constant. The
		// default applies only when main1 is called directly with no arguments.
		Init init = args.length > 0 ? Init.valueOf(args[0]) : Init.GENERATE_RANDOM_DSNET;
		
		switch(init) {
		case GENERATE_RANDOM_DSNET:
			DSNetInitializer initializer = new DSNetInitializer();
			DSNetFacade.convertDSNetToDefaultXmlFile(initializer.dsNet);
			DSNetFacade.convertDSNetToDefaultDotFile(initializer.dsNet);		
			System.out.println(initializer);
			break;
		
		case LOAD_DSNET:
			DSNet dsNet = DSNetFacade.loadDefaultDSnetFromXmlFile();
			
			DSNetLog dsNetLog = new DSNetLog();
			// The visitor runs before the execution-time computation, so that computation sees the
			// net as the visitor left it.
			DSNetVisitorExpressionChanging expChangingVisitor = new DSNetVisitorExpressionChanging(0.5);
			dsNet.accept(expChangingVisitor);
			dsNetLog.computeExecutionTime(dsNet);

			DSNetFacade.convertDSNetToDefaultXmlFile(dsNet);
			DSNetFacade.convertDSNetToDefaultDotFile(dsNet);
			break;
			
		case STREAMING_S:
			DSNetStateEditor.generateStreaming(5);
			break;
			
		case STREAMING_B:
			DSNetBehaviorEditor.generateStreaming(5);
			break;
			
		case REDEFINE_DSNET_FILES:
			DSNetLog newLog = new DSNetLog();
			
			DSNet net = DSNetFacade.loadDefaultDSnetFromXmlFile();
			// Recomputes execution times on the net as loaded and writes it back, refreshing both
			// default files.
			newLog.computeExecutionTime(net);
			
			DSNetFacade.convertDSNetToDefaultXmlFile(net);
			DSNetFacade.convertDSNetToDefaultDotFile(net);
			break;
			
		default:
			throw new Exception("Type of initialization is not valid!");
						
		}
	}
}
