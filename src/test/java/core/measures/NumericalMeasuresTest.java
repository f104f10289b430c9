/*
 * Checks the sum, mean, extremes and standard deviation that NumericalMeasures computes, for a
 * three-value list and for an empty one.
 */
package core.measures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class NumericalMeasuresTest {

	@Test
	void standardDeviationIsOverN() {
		NumericalMeasures measures = new NumericalMeasures(List.of(2.0, 4.0, 6.0));
		assertEquals(12.0, measures.getSum());
		assertEquals(4.0, measures.getMean());
		assertEquals(2.0, measures.getMinValue());
		assertEquals(6.0, measures.getMaxValue());
		// The squared deviations from the mean 4 are 4, 0 and 4; their sum 8 is divided by n = 3,
		// not n − 1, so the expected value is sqrt(8/3), about 1.633.
		assertEquals(Math.sqrt(8.0 / 3), measures.getStandardDeviation(), 1e-12);
	}

	@Test
	void anEmptyListGivesZerosAndNoExtremes() {
		NumericalMeasures measures = new NumericalMeasures(new ArrayList<>());
		assertEquals(0.0, measures.getSum());
		assertEquals(0.0, measures.getMean());
		assertEquals(0.0, measures.getStandardDeviation());
		// An empty list gives NaN extremes, while sum, mean and deviation are 0.
		assertTrue(measures.getMinValue().isNaN());
		assertTrue(measures.getMaxValue().isNaN());
	}
}
