/*
 * Static helpers that build an action code from agent, role and task ids joined by the agent, role
 * and task symbols. Other helpers parse those ids back out or wrap the task part in an execution
 * or delegation action. The parsers expect the layout that generateActionCode produces.
 */
package global.services;

import global.data.Symbols;

import java.io.Serializable;

public abstract class ActionGenerator implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/* **********
	 * Per "estrarre" informazioni dall'action code
	 */
	public static int getAgentIdFromActionCode(String actionCode) {
		// String.split treats each symbol as a regular expression. For the code that
		// generateActionCode(3, 1, 7) builds, the text after the agent symbol is cut at the role
		// symbol, giving 3. A missing symbol throws ArrayIndexOutOfBoundsException.
		return Integer.parseInt(actionCode.split(Symbols.AGENT.getSymbol())[1].split(Symbols.ROLE.getSymbol())[0]);
	}
	
	public static int getRoleIdFromActionCode(String actionCode) {
		return Integer.parseInt(actionCode.split(Symbols.ROLE.getSymbol())[1].split(Symbols.TASK.getSymbol())[0]);
	}
	
	public static int getTaskIdFromActionCode(String actionCode) {
		return Integer.parseInt(actionCode.split(Symbols.TASK.getSymbol())[1]);
	}
	
	/* **********
	 * Per dinamicamente creare un action code "standard"
	 */
	public static String generateActionCode(final int agentId, final int roleId, final int taskId) {
		return new StringBuilder()
				.append(Symbols.AGENT.getSymbol())
				.append(agentId)
				.append(Symbols.ROLE.getSymbol())
				.append(roleId)
				.append(Symbols.TASK.getSymbol())
				.append(taskId)
				.toString();
	}
	
	/* **********
	 * Converte l'action code in un'azione di esecuzione o di delega
	 * che conserva soltanto il task
	 */
	public static String convertToExecutionAction(final String actionCode) {
		// The task id is parsed to an int and printed again, so leading zeros are dropped. The
		// result is the execution symbol, then the task symbol and id in parentheses.
		final String task = Symbols.TASK.getSymbol() + getTaskIdFromActionCode(actionCode);
		return Symbols.EXECUTION.getSymbol() + "(" + task + ")";
	}
	
	public static String convertToDelegationAction(final String actionCode) {
		final String task = Symbols.TASK.getSymbol() + getTaskIdFromActionCode(actionCode);
		return Symbols.DELEGATION.getSymbol() + "(" + task + ")";
	}
	

}
