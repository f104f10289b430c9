/*
 * Checks how CriteriaFactory merges the values of one criterion.
 */
package core.model.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class CriteriaFactoryTest {

	@Test
	void costSumsQualityAveragesTimeTakesTheLongestPlusOne() throws Exception {
		List<Double> values = List.of(0.5, 0.8);
		// For 0.5 and 0.8, cost adds them to 1.3, quality averages them to 0.65, and time takes
		// the larger, 0.8, plus 1, giving 1.8.
		assertEquals(1.3, CriteriaFactory.mergeValues(Criterion.COST, values), 1e-12);
		assertEquals(0.65, CriteriaFactory.mergeValues(Criterion.QUALITY, values), 1e-12);
		assertEquals(1.8, CriteriaFactory.mergeValues(Criterion.TIME, values), 1e-12);
	}
}
