/*
 * Static helpers that draw a random value for one criterion, or fold several values of one
 * criterion into a single value.
 */
package core.model.tasks;

import java.util.Collections;
import java.util.List;
import java.util.Random;

public class CriteriaFactory {

	public static Double generateValue(Criterion criterion) throws Exception {
		Random rand = new Random();
		
		switch (criterion) {
		case COST:
			// nextInt(6) yields 0 to 5, so the value is one of 0.5, 0.6 up to 1.0; all three
			// criteria use the same draw.
			return (5 + rand.nextInt(6)) / 10d;
			
		case QUALITY:
			return (5 + rand.nextInt(6)) / 10d;

		case TIME:
			return (5 + rand.nextInt(6)) / 10d;

		default:
			throw new Exception("Informed criterion is not valid, criterion: " + criterion);
		}
	}

	/**
	 * Cost sums, quality averages, and time takes the largest value plus one: for [0.5, 0.8] that
	 * gives 1.3, 0.65 and 1.8. An empty list gives 0 for cost, NaN for quality, and a
	 * NoSuchElementException for time.
	 */
	public static Double mergeValues(Criterion criterion, List<Double> values) throws Exception {
		Double quality, cost;
		
		switch (criterion) {
		case COST:
			cost = 0d;
			for(double value : values) {
				cost += value;
			}
			return cost;
			
		case QUALITY:
			quality = 0d;
			for(double value : values) {
				quality += value;
			}
			return quality / values.size();

		case TIME:
			return Collections.max(values) + 1;

		default:
			throw new Exception("Informed criterion is not valid, criterion: " + criterion);
		}
	}

}
