/*
 * Builds DS expression strings by joining action codes with the OR and AND operators, in fixed
 * shapes, at random, or with a single operator throughout. Other methods edit or count the
 * operators in an existing expression string. Each call that makes random choices creates its own
 * Random, so no seed controls the results.
 */
package global.services;

import core.structures.dsTree.Operators;
import core.structures.dsTree.Tokens;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public abstract class DSExpressionGenerator {

	public static String buildStandardExpression(List<String> actionCodes) {
		
		// An empty list gives null rather than an empty string. Lists of one to three codes go
		// straight to a single pattern.
		if(actionCodes.isEmpty())
			return null;
		
		else {
			
			if(actionCodes.size() == 1)
				return oneInputPattern(actionCodes.get(0));
			
			if(actionCodes.size() == 2)
				return twoInputPattern(actionCodes.get(0), actionCodes.get(1));
			
			if(actionCodes.size() == 3)
				return threeInputPattern(actionCodes.get(0), actionCodes.get(1), 
						actionCodes.get(2));
			
			//actionCodes.size() > 3;
			Random rand = new Random();
			StringBuffer sb = new StringBuffer();
			
			List<String> inputs = new ArrayList<>();
			List<String> subExpressions = new ArrayList<>();
			
			// Codes are grouped in order, and a group closes at three codes or earlier when a coin
			// flip says so. For codes a to e with flips heads, tails, heads, tails, tails, the
			// groups are a, b-c and d-e, the last one closed after the loop.
			Iterator<String> codes = actionCodes.iterator();
			while(codes.hasNext()) {
				
				inputs.add(codes.next());
				
				if(inputs.size() == 3) {
					subExpressions.add(threeInputPattern(inputs.get(0), inputs.get(1), 
							inputs.get(2)));
					inputs = new ArrayList<String>();
				}
				else {
					if(rand.nextBoolean()) {
						if(inputs.size() == 1) {
							subExpressions.add(oneInputPattern(inputs.get(0)));
							inputs = new ArrayList<String>();
						}
						else {
							subExpressions.add(twoInputPattern(inputs.get(0), inputs.get(1)));
							inputs = new ArrayList<String>();
						}
					}
				}				
			}
			
			
			// A leftover group holds one or two codes, because a third code always closes the
			// group inside the loop.
			if(!inputs.isEmpty()) {
				if(inputs.size() == 1) 
					subExpressions.add(oneInputPattern(inputs.get(0)));
				else if(inputs.size() == 2) 
					subExpressions.add(twoInputPattern(inputs.get(0), inputs.get(1)));
				else 
					subExpressions.add(threeInputPattern(inputs.get(0), inputs.get(1), 
							inputs.get(2)));
			}
			
			
			
			// Sub-expressions are joined by OR without parentheses, and the last one is appended
			// with no trailing operator.
			for(int i=0; i<subExpressions.size()-1; i++) {
				sb.append(subExpressions.get(i));
				sb.append(Operators.OR.getOperator());
			}
			sb.append(subExpressions.get(subExpressions.size()-1));
			
			return sb.toString();
		}
	}
	
	private static String oneInputPattern(String input1) {
		
		StringBuffer sb = new StringBuffer();
		sb.append(input1);
		
		return sb.toString();
	}
	
	/**
	 * Chooses OR or AND between the two codes with equal probability.
	 */
	private static String twoInputPattern(String input1, String input2) {

		Random rand = new Random();
		StringBuffer sb = new StringBuffer();
		
		sb.append(input1);
		if(rand.nextBoolean())
			sb.append(Operators.OR.getOperator());
		else
			sb.append(Operators.AND.getOperator());
		sb.append(input2);
		
		return sb.toString();
	}
	
	private static String threeInputPattern(String input1, String input2, String input3) {
		
		Random rand = new Random();
		StringBuffer sb = new StringBuffer();
		
		// Picks one of eight shapes with equal chance: all OR, all AND, three forms of one code
		// ORed with the other two ANDed, and three forms that repeat one code in two AND pairs.
		switch(rand.nextInt(8)) {
		
		case 0: sb.append(input1)
			.append(Operators.OR.getOperator())
			.append(input2)
			.append(Operators.OR.getOperator())
			.append(input3);
			break;
			
		case 1: sb.append(input1)
			.append(Operators.OR.getOperator())
			.append(input2)
			.append(Operators.AND.getOperator())
			.append(input3);
			break;
			
		case 2: sb.append(input2)
			.append(Operators.OR.getOperator())
			.append(input1)
			.append(Operators.AND.getOperator())
			.append(input3);
			break;
			
		case 3: sb.append(input3)
			.append(Operators.OR.getOperator())
			.append(input1)
			.append(Operators.AND.getOperator())
			.append(input2);
			break;
			
		case 4: sb.append(input1)
			.append(Operators.AND.getOperator())
			.append(input2)
			.append(Operators.OR.getOperator())
			.append(input1)
			.append(Operators.AND.getOperator())
			.append(input3);
			break;
			
		case 5: sb.append(input1)
			.append(Operators.AND.getOperator())
			.append(input2)
			.append(Operators.OR.getOperator())
			.append(input2)
			.append(Operators.AND.getOperator())
			.append(input3);
			break;
			
		case 6: sb.append(input1)
			.append(Operators.AND.getOperator())
			.append(input3)
			.append(Operators.OR.getOperator())
			.append(input2)
			.append(Operators.AND.getOperator())
			.append(input3);
			break;
			
		default: sb.append(input1)
			.append(Operators.AND.getOperator())
			.append(input2)
			.append(Operators.AND.getOperator())
			.append(input3);
			break;
			
		}
		
		return sb.toString();
	}
	
	/**
	 * orAndProbability is the chance of OR at each gap. Because nextDouble is in [0, 1), a value
	 * of 1.0 always gives OR and 0.0 always gives AND. An empty list makes get(-1) throw, here and
	 * in buildOrExpression and buildAndExpression.
	 */
	public static String buildRandomExpression(List<String> actionCodes, double orAndProbability) {
	
		Random rand = new Random();
		StringBuffer sb = new StringBuffer();
		
		for(int i=0; i<actionCodes.size()-1; i++) {
			sb.append(actionCodes.get(i));
			
			if(orAndProbability > rand.nextDouble())
				sb.append(Operators.OR.getOperator());
			else
				sb.append(Operators.AND.getOperator());
		}
		sb.append(actionCodes.get(actionCodes.size()-1));
		
		return sb.toString();
	}
	
	public static String buildOrExpression(List<String> actionCodes) {
		
		StringBuffer sb = new StringBuffer();
		
		for(int i=0; i<actionCodes.size()-1; i++) {
			sb.append(actionCodes.get(i));
			sb.append(Operators.OR.getOperator());
		}
		sb.append(actionCodes.get(actionCodes.size()-1));
		
		return sb.toString();
	}
	
	public static String buildAndExpression(List<String> actionCodes) {
		
		StringBuffer sb = new StringBuffer();
		
		for(int i=0; i<actionCodes.size()-1; i++) {
			sb.append(actionCodes.get(i));
			sb.append(Operators.AND.getOperator());
		}
		sb.append(actionCodes.get(actionCodes.size()-1));
		
		return sb.toString();
	}
	
	/**
	 * The existing expression is wrapped in parentheses so that it stays one operand of the new
	 * OR; appendAnd does the same with AND.
	 */
	public static String appendOr(String actionCode, String dsExpression) {
		
		StringBuffer sb = new StringBuffer();
		sb.append(actionCode);
		sb.append(Operators.OR.getOperator());
		sb.append("(").append(dsExpression).append(")");
		
		return sb.toString();
	}
	
	public static String appendAnd(String actionCode, String dsExpression) {
		
		StringBuffer sb = new StringBuffer();
		sb.append(actionCode);
		sb.append(Operators.AND.getOperator());
		sb.append("(").append(dsExpression).append(")");
		
		return sb.toString();
	}

	public static String changeOperator(String expression, double changingProbability) {
		
		Random rand = new Random();
		StringBuffer sb = new StringBuffer();
		
		// Each character is tested alone against the AND and OR tokens, so only operators written
		// as a single character are found. Each match is flipped to the other operator with
		// probability changingProbability, and every other character is copied as is.
		char[] exp = expression.toCharArray();
		
		for(int i=0; i<exp.length; i++) {
			
			if(Tokens.AND.matches(""+exp[i])) {
				
				if(changingProbability > rand.nextDouble())
					sb.append(Operators.OR.getOperator());	
				else
					sb.append(Operators.AND.getOperator());			
			}
			else if(Tokens.OR.matches(""+exp[i])) {
	
				if(changingProbability > rand.nextDouble())
					sb.append(Operators.AND.getOperator());	
				else
					sb.append(Operators.OR.getOperator());			
			}
			else
				sb.append(exp[i]);
		}
		
		return sb.toString();
	}
	
	/**
	 * Counts with the same one-character test as changeOperator; countORs does the same for the OR
	 * token.
	 */
	public static int countANDs(String expression) {
		
		int count = 0;
		
		char[] exp = expression.toCharArray();
		for(int i=0; i<exp.length; i++) {
			if(Tokens.AND.matches(""+exp[i])) 
				count++;
		}
		
		
		return count;
	}
	
	public static int countORs(String expression) {
		
		int count = 0;
		
		char[] exp = expression.toCharArray();
		for(int i=0; i<exp.length; i++) {
			if(Tokens.OR.matches(""+exp[i])) 
				count++;
		}
		
		
		return count;
	}
	
}
