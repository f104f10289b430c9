/*
 * Checks that upgrade and downgrade move an AgentProfile one AgentExpertise level, stop at the
 * ends of the scale, and set the mistake probability expected for the resulting level.
 */
package core.model.agents;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class AgentProfileTest {

	@Test
	void upgradeClimbsOneLevelAndStopsAtMaster() {
		AgentProfile profile = new AgentProfile(AgentExpertise.COMPETENT, 0.5);
		profile.upgrade();
		assertEquals(AgentExpertise.PROFICIENT, profile.getExpertiseDegree());
		// The probability becomes 0.4, the value expected for PROFICIENT.
		assertEquals(0.4, profile.getMistakeProbability());

		profile = new AgentProfile(AgentExpertise.EXPERT, 0.15);
		profile.upgrade();
		assertEquals(AgentExpertise.MASTER, profile.getExpertiseDegree());
		assertEquals(0.0, profile.getMistakeProbability());

		// At MASTER the level stays put, yet the probability still goes from 0.05 to 0.0.
		profile = new AgentProfile(AgentExpertise.MASTER, 0.05);
		profile.upgrade();
		assertEquals(AgentExpertise.MASTER, profile.getExpertiseDegree());
		assertEquals(0.0, profile.getMistakeProbability());
	}

	@Test
	void downgradeDescendsOneLevelAndStopsAtBeginner() {
		AgentProfile profile = new AgentProfile(AgentExpertise.MASTER, 0.0);
		profile.downgrade();
		assertEquals(AgentExpertise.EXPERT, profile.getExpertiseDegree());
		assertEquals(0.2, profile.getMistakeProbability());

		profile = new AgentProfile(AgentExpertise.NOVICE, 0.7);
		profile.downgrade();
		assertEquals(AgentExpertise.BEGINNER, profile.getExpertiseDegree());
		assertEquals(1.0, profile.getMistakeProbability());

		// At BEGINNER the level stays put, yet the probability still goes from 0.9 to 1.0.
		profile = new AgentProfile(AgentExpertise.BEGINNER, 0.9);
		profile.downgrade();
		assertEquals(AgentExpertise.BEGINNER, profile.getExpertiseDegree());
		assertEquals(1.0, profile.getMistakeProbability());
	}
}
